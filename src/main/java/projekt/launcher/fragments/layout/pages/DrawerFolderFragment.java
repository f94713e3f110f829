/*
 * Edits the drawer's tabs and folders as one list, folderItems, loaded with the tabs first and
 * then the folders. After each change the whole list is written back as two preference strings.
 * updateFolder rebuilds tabFolders, the spinner's entries, and refreshes the adapter, and
 * saveFolders serialises folderItems. A tab row opens an app picker, whose choice comes back as
 * the selected_items fragment result and is applied to editingFolder. Long presses rename, and
 * swipes ask before removing.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BaseSettingsFragment;
import com.android.launcher3.ConfirmDialog;
import com.android.launcher3.DialogViews;
import com.android.launcher3.FolderSelectClickListener;
import com.android.launcher3.RemoveItemClickListener;
import com.android.launcher3.RenameTextWatcher;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.TabSelectRunnable;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

/** The drawer's folders and tabs, saved as DrawerFolderInfo describes. */
public final class DrawerFolderFragment extends BaseSettingsFragment {

    /**
     * Holds the tabs and folders together. A row's adapter position is its index here.
     */
    public final List<DrawerFolderInfo> folderItems = new ArrayList<>();
    /** The spinner entries: null ("no tab") first, then the tabs of folderItems. */
    public final List<DrawerFolderInfo> tabFolders = new ArrayList<>();
    /**
     * The tab whose picker is open. openTabPicker sets it before navigating, and the
     * selected_items result is applied to it.
     */
    public DrawerFolderInfo editingFolder;
    /**
     * Created in onCreateView. updateFolder calls it, so updateFolder must not run before the view
     * exists.
     */
    public RenameListener renameListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderItems.addAll(DrawerFolderInfo.load("drawer_tabs", true));
        folderItems.addAll(DrawerFolderInfo.load("drawer_folders", false));
        // The listener is tied to this fragment's lifecycle, so a result sent while the picker is
        // on top is delivered once this page is started again. By then editingFolder and
        // renameListener are both set.
        getParentFragmentManager().setFragmentResultListener("selected_items", this, (key, result) -> {
            updateFolder((List<ComponentName>) result.getSerializable("selected_items"));
            saveFolders();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_folders, container, false);
        RecyclerView list = view.findViewById(R.id.drawer_folder_list);
        renameListener = new RenameListener(this);
        // Fills tabFolders before the adapter first binds rows, since folder rows build their
        // spinners from it.
        updateFolder(null);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(renameListener);
        new ItemTouchHelper(new FolderItemCallback(this)).attachToRecyclerView(list);
        view.findViewById(R.id.drawer_folder_add).setOnClickListener(v -> showNameDialog(null));
        return view;
    }

    /**
     * Puts the picked components, when given, into the folder being edited, then refreshes the
     * tab list and the rows.
     */
    public void updateFolder(List<ComponentName> items) {
        if (items != null) {
            // The picked list replaces the contents rather than merging into them, so an app left
            // unpicked is dropped from the tab.
            editingFolder.contents.clear();
            for (ComponentName component : items) {
                editingFolder.add(component);
            }
        }
        tabFolders.clear();
        // The null entry at index 0 stands for no tab, so spinner position p always maps to
        // tabFolders.get(p).
        tabFolders.add(null);
        for (DrawerFolderInfo info : folderItems) {
            if (info.tabId > -1) {
                tabFolders.add(info);
            }
        }
        renameListener.notifyDataSetChanged();
    }

    public void saveFolders() {
        StringBuilder folders = new StringBuilder();
        StringBuilder tabs = new StringBuilder();
        for (DrawerFolderInfo info : folderItems) {
            // Each entry goes to the tab string or the folder string. For example, a folder titled
            // Games in tab 2 holding one app becomes "2", a tab, "Games", a tab, that app's
            // flattened component, and a newline.
            StringBuilder out = info.tabId > -1 ? tabs : folders;
            out.append(info.tabId > -1 ? info.tabId : info.tabIdForFolder).append('\t').append(info.title);
            for (ShortcutInfo item : info.contents) {
                out.append('\t').append(item.getTargetComponent().flattenToString());
            }
            out.append('\n');
        }
        // Both strings are rewritten on every save, because one list holds both kinds.
        App.getPrefs().setDrawerFolders(folders.toString());
        App.getPrefs().setDrawerTabs(tabs.toString());
    }

    /**
     * Names a new folder or tab (info null) or renames info.
     */
    public void showNameDialog(DrawerFolderInfo info) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.drawer_folder_dialog, null);
        DialogViews views = new DialogViews(layout, layout.findViewById(R.id.drawer_folder_name),
                layout.findViewById(R.id.drawer_folder_radio), layout.findViewById(R.id.drawer_tab_radio));
        ConfirmDialog dialog = new ConfirmDialog(requireContext(),
                info == null ? R.string.drawer_folder_new : R.string.drawer_folder_rename, (d, which) -> {
            DrawerFolderInfo item = info;
            if (item == null) {
                item = new DrawerFolderInfo();
                // A new tab gets one more than the highest existing tabId, or 0 when there is
                // none. For example, tabs 0 and 3 give 4. Otherwise tabId stays -1 and the item is
                // a folder.
                if (views.secondRadio.isChecked()) {
                    item.tabId = 0;
                    for (DrawerFolderInfo tab : tabFolders) {
                        if (tab != null && tab.tabId >= item.tabId) {
                            item.tabId = tab.tabId + 1;
                        }
                    }
                }
                // Appended, so the new row appears last.
                folderItems.add(item);
            }
            item.title = views.editText.getText().toString();
            updateFolder(null);
            saveFolders();
        }, null);
        dialog.setView(views.layout);
        // A rename keeps the item's kind, so the folder/tab choice is hidden.
        if (info != null) {
            views.firstRadio.setVisibility(View.GONE);
            views.secondRadio.setVisibility(View.GONE);
        }
        views.editText.addTextChangedListener(new RenameTextWatcher(renameListener, dialog));
        dialog.show();
        // Set after the watcher is added and the dialog shown, so the watcher also sees the
        // starting text: empty for a new item, the current title for a rename.
        views.editText.setText(info == null ? "" : info.title);
    }

    public void openTabPicker(DrawerFolderInfo tab) {
        // Remembered so the selected_items result knows which tab to fill.
        editingFolder = tab;
        ComponentName[] items = new ComponentName[tab.contents.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = tab.contents.get(i).getTargetComponent();
        }
        Bundle args = new Bundle();
        // The tab's current components are passed under the same key the result uses.
        args.putParcelableArray("selected_items", items);
        NavHostFragment.findNavController(this).navigate(R.id.action_drawerFolderFragment_to_drawerTabSelectFragment, args);
    }

    /**
     * The rows: a tap opens the app picker, a long press renames, a folder's spinner picks its tab.
     */
    public static final class RenameListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * All three fields hold the same fragment passed to the constructor.
         */
        public final DrawerFolderFragment folder;
        public final DrawerFolderFragment fragment;
        public final DrawerFolderFragment drawerFragment;

        public RenameListener(DrawerFolderFragment fragment) {
            this.folder = fragment;
            this.fragment = fragment;
            this.drawerFragment = fragment;
        }

        @Override
        public int getItemCount() {
            // One row per entry in folderItems, tabs and folders alike.
            return folder.folderItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.drawer_folder_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DrawerFolderInfo info = folder.folderItems.get(position);
            View row = holder.itemView;
            Spinner spinner = row.findViewById(R.id.drawer_tab_spinner);
            ((TextView) row.findViewById(R.id.label)).setText(info.title);
            row.setOnLongClickListener(v -> {
                fragment.showNameDialog(info);
                return true;
            });
            // A tab has no spinner. Its tap opens the picker, and the return skips the folder
            // setup below.
            if (info.tabId > -1) {
                spinner.setVisibility(View.GONE);
                row.setOnClickListener(v -> fragment.openTabPicker(info));
                return;
            }
            row.setOnClickListener(new FolderSelectClickListener(this, row.findViewById(R.id.check), info));
            spinner.setVisibility(View.VISIBLE);
            List<CharSequence> names = new ArrayList<>();
            // Names are built from tabFolders in its order, so the spinner's selected position
            // indexes tabFolders directly.
            for (DrawerFolderInfo tab : drawerFragment.tabFolders) {
                names.add(tab == null ? row.getContext().getString(R.string.drawer_no_tab) : tab.title);
            }
            spinner.setAdapter(new ArrayAdapter<>(row.getContext(), android.R.layout.simple_spinner_item, names));
            // Set before the listener, so the spinner reports only this selection.
            new TabSelectRunnable(this, info, spinner).run();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                    DrawerFolderInfo tab = drawerFragment.tabFolders.get(selected);
                    // For example, choosing position 0, the no-tab entry, stores -1, and any other
                    // position stores that tab's tabId. The whole list is then saved.
                    info.tabIdForFolder = tab == null ? -1 : tab.tabId;
                    folder.saveFolders();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Swiping a row away asks first; cancelling brings the row back.
     */
    public static final class FolderItemCallback extends ItemTouchHelper.SimpleCallback {
        public final DrawerFolderFragment folder;

        public FolderItemCallback(DrawerFolderFragment folder) {
            // No drag directions; rows can only be swiped left or right.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            this.folder = folder;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            // Rows cannot be reordered by dragging.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            // The cancel action runs updateFolder, whose notifyDataSetChanged rebinds every row.
            new ConfirmDialog(folder.requireContext(), R.string.drawer_folder_remove,
                    new RemoveItemClickListener(this, holder), (d, which) -> folder.updateFolder(null)).show();
        }
    }
}
