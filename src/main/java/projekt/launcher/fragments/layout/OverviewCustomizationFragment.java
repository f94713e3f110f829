/*
 * Shows the overview menu entries in a list that the user can edit, and keeps them in shared
 * preferences under "key_overview_items" as a string set of "key:index" entries. onCreate loads
 * and sorts the entries, or seeds and saves defaults, then works out which actions are still
 * unused. ItemAdapter renders the shared items list, and an ItemTouchHelper rewrites it on each
 * drag or swipe, renumbers the suffixes and saves at once. CustomActionAdapter reads
 * availableActions, so it must be built after onCreate has called updateAvailableActions.
 */
package projekt.launcher.fragments.layout;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BaseFragment;
import com.android.launcher3.CreateClickListener;
import com.android.launcher3.DragTouchListener;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.OverviewItemOrder;
import com.android.launcher3.ToggleCheckListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;

public class OverviewCustomizationFragment extends BaseFragment {

    /**
     * Default keys end in a colon so that onCreate only appends the index, giving "wallpaper:0"
     * through "settings:4"; getItemViewType also treats these keys as the fixed rows.
     */
    public static final String[] ITEM_KEYS = new String[] {
            "wallpaper:",
            "widgets:",
            "iconpack:",
            "edit_page:",
            "settings:"
    };

    /**
     * Display order is list order, and each entry's suffix after the colon is meant to equal its
     * position; onMove and onSwiped rewrite suffixes to keep that true.
     */
    public final List<String> items = new ArrayList<>();

    public RecyclerView recyclerView;
    public ItemTouchHelper touchHelper;
    public String pendingItem;
    /**
     * Null until onCreate runs; holds action values from the overview_actions_values array that no
     * current item uses.
     */
    public String[] availableActions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A string set carries no order, so a non-empty result is sorted with
        // OverviewItemOrder.COMPARATOR before use.
        var stored = App.getPrefs().prefs.getStringSet("key_overview_items", new LinkedHashSet<>());
        items.addAll(stored);

        // A first run with nothing stored seeds the five defaults and writes them at once, so
        // later launches load them from preferences.
        if (items.isEmpty()) {
            for (int i = 0; i < ITEM_KEYS.length; i++) {
                items.add(ITEM_KEYS[i] + i);
            }
            saveItems();
        } else {
            items.sort(OverviewItemOrder.COMPARATOR);
        }

        updateAvailableActions();
    }

    public final void saveItems() {
        LauncherPrefs prefs = App.getPrefs();
        // Order is lost in the HashSet; only the index suffixes carry it, which is why every edit
        // renumbers before saving.
        var set = new HashSet<>(items);
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putStringSet("key_overview_items", set);
        // commit writes synchronously and returns only when the write is done, so the next read in
        // this process sees the new set.
        editor.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        var v = inflater.inflate(R.layout.overview_customize_fragment, null, false);
        FloatingActionButton fab = v.findViewById(R.id.create_button);
        fab.setOnClickListener(new CreateClickListener(this));

        var adapter = new ItemAdapter();
        recyclerView = v.findViewById(R.id.recycler_view);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.setAdapter(adapter);

        var callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off; onBindViewHolder attaches a DragTouchListener to
                // each row's handle instead.
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            // 3 is UP|DOWN (1|2) and 48 is START|END (16|32); view type 1 is the removable type
            // from getItemViewType.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Vertical drag for all items; horizontal swipe only for removable ones.
                return makeMovementFlags(3,
                        (viewHolder.getItemViewType() == 1 ? 48 : 0));
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Each call swaps only the two rows, and each takes the index of the slot it lands
                // in; for example, with ["wallpaper:0","widgets:1"], moving 0 to 1 gives
                // ["widgets:0","wallpaper:1"].
                var from = items.get(fromPosition).split(":");
                var to = items.get(toPosition).split(":");
                items.set(fromPosition, to[0] + ":" + fromPosition);
                items.set(toPosition, from[0] + ":" + toPosition);

                adapter.notifyItemMoved(fromPosition, toPosition);
                // Saving on every step keeps the stored order current even if the drag is cut
                // short.
                saveItems();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The item is removed before the notify call, so the RecyclerView sees the
                // shrunken count when it animates the removal.
                items.remove(position);
                adapter.notifyItemRangeRemoved(position, 1);

                var tmpList = new ArrayList<>(items);
                // position is reused here as the count of remaining items; for example,
                // ["wallpaper:0","iconpack:1","settings:2"] with row 1 swiped becomes
                // ["wallpaper:0","settings:1"].
                position = tmpList.size();
                items.clear();

                // Renumber the remaining items by their new positions.
                for (int i = 0; i < position; i++) {
                    var key = tmpList.get(i);
                    if (key != null) {
                        var keyParts = key.split(":")[0];
                        items.add(keyParts + ":" + i);
                    }
                }
                saveItems();
                // The removed key becomes available again for CustomActionAdapter.
                updateAvailableActions();
            }
        };
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        return v;
    }

    public final void updateAvailableActions() {
        // The result follows the order of the resource array, not the list; with no items, every
        // action is available.
        var actions = getResources().getStringArray(R.array.overview_actions_values);
        var currentActions = new ArrayList<String>();
        for (var item : items) {
            var itemKey = item.split(":")[0];
            currentActions.add(itemKey);
        }

        var list = new ArrayList<String>();
        for (var action : actions) {
            if (!currentActions.contains(action)) {
                list.add(action);
            }
        }
        availableActions = list.toArray(new String[0]);
    }

    /** The label of an overview item key. */
    public static int itemLabel(String key) {
        // Unknown keys fall back to R.string.none, so onBindViewHolder always gets a valid string
        // id.
        return switch (key) {
            case "wallpaper" -> R.string.wallpaper_button_text;
            case "widgets" -> R.string.widget_button_text;
            case "iconpack" -> R.string.icon_pack_button_text;
            case "edit_page" -> R.string.gesture_action_edit_page;
            case "settings" -> R.string.settings_button_text;
            case "default_page" -> R.string.gesture_action_default_page;
            case "google_page" -> R.string.gesture_action_google_page;
            case "google_search" -> R.string.gesture_action_google_search;
            case "assistant" -> R.string.gesture_action_open_assistant;
            case "lock_screen" -> R.string.gesture_action_lock_screen_admin;
            case "system_settings" -> R.string.system_settings_button_text;
            case "qs_expand" -> R.string.gesture_action_qs_expand;
            case "qs_pulldown" -> R.string.gesture_action_qs_pulldown;
            default -> R.string.none;
        };
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returns 2 for wallpaper, widgets and settings, which are fixed rows that cannot be
         * swiped and have a disabled checkbox. It returns 1 for iconpack, edit_page and any key
         * outside ITEM_KEYS.
         */
        @Override
        public int getItemViewType(int position) {
            var key = items.get(position).split(":")[0];
            for (var item : ITEM_KEYS) {
                if (!(key.equals("iconpack") || key.equals("edit_page")) &&
                        item.split(":")[0].equals(key)) {
                    return 2;
                }
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types use the same layout; they differ only in the checkbox state and the
            // swipe flags.
            var v = getLayoutInflater().inflate(R.layout.overview_customize_item, parent, false);
            return new ItemViewHolder(v);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the part before the colon picks the label and icon; the index suffix is ignored
            // here.
            var key = items.get(position).split(":")[0];
            var item = (ItemViewHolder) holder;
            TextView title = holder.itemView.findViewById(R.id.title);
            ImageView handle = holder.itemView.findViewById(R.id.handle);
            CheckBox checkBox = holder.itemView.findViewById(R.id.delete);
            ImageView overviewIcon = holder.itemView.findViewById(R.id.overview_icon);

            title.setText(getString(itemLabel(key)));
            int iconRes = switch (key) {
                case "wallpaper" -> R.drawable.ic_wallpaper;
                case "widgets" -> R.drawable.ic_widget;
                case "iconpack" -> R.drawable.ic_icon_pack;
                case "edit_page" -> R.drawable.ic_edit_page;
                case "settings" -> R.drawable.ic_setting;
                case "default_page" -> R.drawable.ic_default_page_overview;
                case "google_page" -> R.drawable.ic_google;
                case "google_search" -> R.drawable.ic_search;
                case "assistant" -> R.drawable.ic_assistant;
                case "lock_screen" -> R.drawable.ic_lock;
                case "system_settings" -> R.drawable.ic_system_settings;
                case "qs_expand" -> R.drawable.ic_quicksettings;
                case "qs_pulldown" -> R.drawable.ic_notifications;
                default -> 0;
            };
            // Unknown keys leave the icon as it is.
            if (iconRes != 0) {
                overviewIcon.setImageDrawable(getContext().getDrawable(iconRes));
            }

            // Only removable rows (type 1) get an enabled checkbox.
            checkBox.setEnabled(getItemViewType(position) == 1);
            handle.setOnTouchListener(new DragTouchListener(this, item));
            item.itemView.setOnClickListener(new ToggleCheckListener(checkBox));
        }
    }

    /**
     * Builds picker labels for unused actions; it assumes overview_actions_entries and
     * overview_actions_values line up index by index.
     */
    public class CustomActionAdapter extends BaseAdapter {

        public String[] labels;

        public CustomActionAdapter() {
            // These locals shadow the fragment's items field and this adapter's labels field; only
            // the final toArray assigns the field.
            var items = new ArrayList<String>();
            var labels = getResources().getStringArray(R.array.overview_actions_entries);
            var values = getResources().getStringArray(R.array.overview_actions_values);

            // The first entry is always kept, whatever its value; the rest are kept only if their
            // matching value is in availableActions.
            items.add(labels[0]);
            for (int i = 1; i < labels.length; i++) {
                if (Arrays.asList(availableActions).contains(values[i])) {
                    items.add(labels[i]);
                }
            }

            this.labels = items.toArray(new String[0]);
        }

        @Override
        public int getCount() {
            // The row count comes from availableActions, so that array must be non-null when the
            // adapter is queried.
            return availableActions.length;
        }

        @Override
        public Object getItem(int position) {
            // The position itself is returned as the item, boxed as an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ActionViewHolder holder;
            // A new view is inflated only when none can be recycled; the holder rides in the
            // view's tag so a reused view skips the lookup.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.select_custom_action_dialog_item, parent, false);
                holder = new ActionViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ActionViewHolder) view.getTag();
            }
            ((TextView) holder.titleView).setText(labels[position]);
            return view;
        }

        public class ActionViewHolder {

            /**
             * This is the whole inflated row, which getView casts to TextView, so the root of
             * select_custom_action_dialog_item must be a TextView.
             */
            public View titleView;

            public ActionViewHolder(View view) {
                titleView = view;
            }
        }
    }
}
