/*
 * Builds the app drawer grid from the launcher activities, the drawer folders and the drawer tabs,
 * keeping the folders and apps that belong to the selected tab and match the search text. setShown
 * triggers reload, and reload ends in filter; the search field and the tab row call filter again
 * on every change. adapter holds the filtered drawer entries, while folderAdapter holds the apps
 * of the folder opened by a click. Both grids draw BubbleTextView cells through one shared
 * BadgeRenderer. onFinishInflate must run before setShown, because it assigns the views that every
 * other method uses.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.utils.services.ProjektNotificationListener;
import projekt.launcher.views.AppInfoBottomSheet;

/**
 * The drawer shown in the ALL_APPS state: the launcher apps and the drawer folders of the chosen
 * tab, filtered by the search field, and the open folder's panel over them.
 */
public class AllAppsContainerView extends FrameLayout implements TextWatcher, TabLayout.OnTabSelectedListener {

    private final Launcher launcher;
    private final int iconSize;
    private final BadgeRenderer badgeRenderer;
    /**
     * Every launcher activity as an AppInfo, in sorted order; filter and open read it and keep its
     * order.
     */
    private final List<AppInfo> apps = new ArrayList<>();
    /**
     * Lets iconOf get an icon from an item's target component; a second activity with the same
     * component replaces the first.
     */
    private final Map<ComponentName, LauncherActivityInfo> activities = new HashMap<>();
    private final List<DrawerFolderInfo> tabs = new ArrayList<>();
    private final List<DrawerFolderInfo> folders = new ArrayList<>();
    /**
     * One tracker per folder in folders, rebuilt together with it; iconOf expects trackers.get to
     * find the folder's entry.
     */
    private final Map<DrawerFolderInfo, FolderFirstItemTracker> trackers = new HashMap<>();
    private final AppsAdapter adapter = new AppsAdapter();
    private final AppsAdapter folderAdapter = new AppsAdapter();
    public EditText search;
    private TabLayout tabRow;
    private View folderPanel;
    /**
     * Null while no folder is open; closeFolder uses this to decide whether there is anything to
     * close.
     */
    private DrawerFolderInfo openFolder;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        // 48 dp in pixels; at density 3 this is 144 px, used for icon bounds and for the badge
        // renderer.
        iconSize = Math.round(48 * getResources().getDisplayMetrics().density);
        badgeRenderer = new BadgeRenderer(iconSize);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        search = findViewById(R.id.search_box);
        search.addTextChangedListener(this);
        tabRow = findViewById(R.id.tabs);
        tabRow.addOnTabSelectedListener(this);
        folderPanel = findViewById(R.id.folder_panel);
        // A tap on the panel itself closes the open folder.
        folderPanel.setOnClickListener(v -> closeFolder());
        // Both grids read the column count only here, so a later change to the preference is not
        // seen by an inflated view.
        int columns = App.getPrefs().getDrawerColumnsDefault();
        RecyclerView list = findViewById(R.id.apps_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(adapter);
        RecyclerView folderList = findViewById(R.id.folder_list);
        folderList.setLayoutManager(new GridLayoutManager(getContext(), columns));
        folderList.setAdapter(folderAdapter);
    }

    /** Shows the drawer, with the apps, tabs and folders read anew, or hides it. */
    public void setShown(boolean shown) {
        // Runs when showing as well as when hiding, so the drawer never reopens with a folder
        // panel left up.
        closeFolder();
        if (shown) {
            badgeRenderer.loadPreferences(null);
            // Clearing the text notifies this watcher, so filter may run on the previous lists
            // before reload rebuilds them.
            search.getText().clear();
            reload();
        }
        // Visibility changes last, after reload has refilled the adapters.
        setVisibility(shown ? VISIBLE : GONE);
    }

    private void reload() {
        apps.clear();
        activities.clear();
        // Each activity becomes an AppInfo carrying its label, component and user; the activity
        // itself is kept for icon lookup.
        for (LauncherActivityInfo info : Utilities.getLauncherItems(getContext())) {
            AppInfo app = new AppInfo();
            app.title = info.getLabel();
            app.componentName = info.getComponentName();
            app.user = info.getUser();
            apps.add(app);
            activities.put(app.componentName, info);
        }
        // Sorted once here, so every list that filter and open build later follows this order.
        apps.sort(new AppInfoComparator(getContext()));
        folders.clear();
        trackers.clear();
        for (DrawerFolderInfo folder : DrawerFolderInfo.load("drawer_folders", false)) {
            folders.add(folder);
            trackers.put(folder, new FolderFirstItemTracker(folder));
        }
        tabs.clear();
        tabs.addAll(DrawerFolderInfo.load("drawer_tabs", true));
        tabRow.removeAllTabs();
        // Position 0 is the all-apps entry and position p shows tabs.get(p - 1), the mapping
        // filter relies on; with no tabs the row is hidden.
        if (!tabs.isEmpty()) {
            tabRow.addTab(tabRow.newTab().setText(R.string.all_apps_button_label));
            for (DrawerFolderInfo tab : tabs) {
                tabRow.addTab(tabRow.newTab().setText(tab.title));
            }
        }
        tabRow.setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
        filter();
    }

    /**
     * Lists the chosen tab's folders and apps (the first entry: the folders in no tab and every
     * app) whose labels hold the search text.
     */
    private void filter() {
        // Position 0 or -1 (no tab selected) gives a null tab, meaning all apps; position 2 gives
        // tabs.get(1).
        int position = tabRow.getSelectedTabPosition();
        DrawerFolderInfo tab = position > 0 ? tabs.get(position - 1) : null;
        // Both sides are lower-cased with Locale.ROOT, so matching does not depend on the device
        // locale; an empty query keeps every entry, since contains("") is true.
        String query = search.getText().toString().toLowerCase(Locale.ROOT);
        adapter.items.clear();
        for (DrawerFolderInfo folder : folders) {
            // With no tab, only folders whose tabIdForFolder is -1 are listed; in a tab, only
            // folders carrying that tab's tabId. Folders come before apps.
            if (folder.tabIdForFolder == (tab == null ? -1 : tab.tabId)) {
                adapter.items.add(folder);
            }
        }
        for (AppInfo app : apps) {
            if (tab == null || tab.holds(app.componentName)) {
                adapter.items.add(app);
            }
        }
        // The search is applied after collecting, to folders and apps alike; the query "ma" keeps
        // both "Maps" and "Gmail".
        adapter.items.removeIf(item -> !item.title.toString().toLowerCase(Locale.ROOT).contains(query));
        adapter.notifyDataSetChanged();
    }

    /**
     * Lists the folder's apps in their sorted order, without the search filter, and shows the
     * panel; setOpen(true) is undone in closeFolder.
     */
    private void open(DrawerFolderInfo folder) {
        openFolder = folder;
        folder.setOpen(true);
        folderAdapter.items.clear();
        for (AppInfo app : apps) {
            if (folder.holds(app.componentName)) {
                folderAdapter.items.add(app);
            }
        }
        folderAdapter.notifyDataSetChanged();
        folderPanel.setVisibility(VISIBLE);
    }

    /** Closes the open folder; false when none is open. */
    public boolean closeFolder() {
        if (openFolder == null) {
            return false;
        }
        openFolder.setOpen(false);
        openFolder = null;
        folderPanel.setVisibility(GONE);
        return true;
    }

    /** Redraws the cells with the notification counts now known. */
    public void onBadgesChanged() {
        // Both grids rebind every cell, so onBindViewHolder reads the counts again.
        adapter.notifyDataSetChanged();
        folderAdapter.notifyDataSetChanged();
    }

    private Drawable iconOf(ItemInfo item) {
        // A folder shows the icon of its tracker's first item; an empty folder, or a component
        // with no known activity, falls back to ic_folder.
        if (item instanceof DrawerFolderInfo folder) {
            item = folder.contents.isEmpty() ? null : trackers.get(folder).getFirstItem();
        }
        LauncherActivityInfo activity = item == null ? null : activities.get(item.getTargetComponent());
        return activity == null ? getContext().getDrawable(R.drawable.ic_folder) : activity.getIcon(0);
    }

    private void onClick(ItemInfo item) {
        // A folder opens its panel instead of launching.
        if (item instanceof DrawerFolderInfo folder) {
            open(folder);
            return;
        }
        ComponentName component = item.getTargetComponent();
        // Builds a MAIN/LAUNCHER intent for the component; ComponentLaunchListener adds NEW_TASK
        // and starts it once launchComponent runs it.
        launcher.launchComponent(component, new ComponentLaunchListener(launcher,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)));
    }

    private boolean onLongClick(ItemInfo item) {
        // Only apps get the info sheet; returning false for folders leaves the long press
        // unhandled.
        if (!(item instanceof AppInfo)) {
            return false;
        }
        ((AppInfoBottomSheet) LayoutInflater.from(launcher).inflate(R.layout.app_info_bottom_sheet, null))
                .populateAndShow(item);
        return true;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Every edit to the search text refilters the grid.
        filter();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a tab change refilters; unselecting or reselecting a tab does nothing.
        filter();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The outer class fills items directly and then calls notifyDataSetChanged; every cell has the
     * same view type.
     */
    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ItemInfo> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(new BubbleTextView(getContext(), badgeRenderer)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemInfo item = items.get(position);
            BubbleTextView cell = (BubbleTextView) holder.itemView;
            cell.setText(item.title);
            // Counts are looked up by package name, and a missing entry gives 0, meaning no badge;
            // folders are never badged.
            cell.setIcon(iconOf(item), iconSize, item instanceof AppInfo
                    ? ProjektNotificationListener.counts.getOrDefault(item.getTargetComponent().getPackageName(), 0) : 0);
            // Listeners are set again on every bind because cells are recycled and must capture
            // the item now shown.
            cell.setOnClickListener(v -> onClick(item));
            cell.setOnLongClickListener(v -> onLongClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
