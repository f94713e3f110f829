/*
 * Settings page that lists launchable apps with checkboxes and saves which ones are locked under
 * the "locked_apps" preference key. onCreateView returns the inflated layout at once and starts a
 * ViewCreator coroutine in the fragment's lifecycle scope. That coroutine fills
 * launcherActivityInfos and adapter, then ViewSetup fills recyclerView. onItemClick relies on
 * those three fields, and clicks reach it through the adapter, which is built with this fragment
 * as its listener. The page callbacks set the inherited pageCallbackCalled flag and forward to the
 * hosting SettingsActivity.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BaseSettingsFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.DrawerItemHelper;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.LockedAppsAdapter;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;

import projekt.launcher.App;
import projekt.launcher.activities.SettingsActivity;

public final class BiometricsFragment
        extends BaseSettingsFragment
        implements DrawerItemHelper.OnItemClickListener {

    /**
     * Sorted by name in ViewCreator and passed as is to the adapter, so an adapter position
     * indexes straight into this list.
     */
    public List<LauncherActivityInfo> launcherActivityInfos;

    /**
     * Its lockedApps set is both what the rows show and what onItemClick writes to preferences.
     */
    public LockedAppsAdapter adapter;

    /**
     * Assigned on the main dispatcher by ViewSetup.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is not attached here because onCreateView hands it back for the fragment
        // manager to attach.
        var binding = CommonRecyclerViewBinding.inflate(
                inflater, container, false
        );
        // Loads the app list in a coroutine, which then sets up the list view
        KotlinUtils.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(),
                null,
                new ViewCreator(
                        this,
                        binding,
                        null
                ),
                2,
                null
        );
        // Returned before loading finishes; the loading view stays visible until ViewSetup hides
        // it.
        return binding.root;
    }

    @Override
    public void onItemClick(int v) {
        // Negative positions, such as -1 for an item with no adapter position, are ignored.
        if (v > -1) {
            var launcherActivityInfo = launcherActivityInfos.get(v);
            var cn = launcherActivityInfo.getComponentName();
            var adapter = this.adapter;
            Objects.requireNonNull(adapter);

            // The set key is the flattened component name, in package/class form.
            String componentName = cn.flattenToString();
            RecyclerView recyclerView = this.recyclerView;
            if (adapter.lockedApps.contains(componentName)) {
                adapter.lockedApps.remove(componentName);
            } else {
                adapter.lockedApps.add(componentName);
            }

            Set<String> lockedApps = adapter.lockedApps;
            LauncherPrefs launcherPrefs = App.Companion.getPrefs();
            Objects.requireNonNull(launcherPrefs);
            SharedPreferences.Editor editor = launcherPrefs.prefs.edit();
            // The whole set is rewritten on each click, and commit writes it synchronously before
            // the checkbox is updated.
            editor.putStringSet("locked_apps", lockedApps);
            editor.commit();
            // The holder is null when the row is not currently laid out, and then no checkbox is
            // changed here.
            LockedAppsAdapter.AppViewHolder holder = (LockedAppsAdapter.AppViewHolder) recyclerView.findViewHolderForAdapterPosition(v);
            if (holder != null) {
                CheckBox cb = holder.checkBox;
                if (cb != null)
                    cb.setChecked(adapter.lockedApps.contains(componentName));
            }
        }
    }

    @Override
    public void onPageEntered() {
        pageCallbackCalled = true;
        // requireActivity throws if the fragment is detached, and the cast expects a
        // SettingsActivity host.
        var activity = requireActivity();
        ((SettingsActivity) activity).onPageEntered(true);
    }

    @Override
    public void onPageLeft() {
        pageCallbackCalled = true;
        var activity = requireActivity();
        ((SettingsActivity) activity).onPageLeft();
    }
}
