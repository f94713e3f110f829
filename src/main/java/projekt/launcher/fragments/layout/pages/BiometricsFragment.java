package projekt.launcher.fragments.layout.pages;

import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.CABqwqwyGxJLJgO;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.MGselv1xJy7QhkqRSxyOaLPaU;
import com.android.launcher3.MH690VGVTwBOwCERWt0AKbBSBP;
import com.android.launcher3.SwUsVjkr0TRaGlfn1;
import com.android.launcher3.wmrXXp0dzS7oe0n;
import com.android.launcher3.xyk8QEk7IFFWqfP10CHCen;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.activities.SettingsActivity;

/**
 * Settings page listing launcher apps, where each row's checkbox marks the app as locked in the
 * "locked_apps" preference.
 */
public final class BiometricsFragment
        extends xyk8QEk7IFFWqfP10CHCen
        implements CABqwqwyGxJLJgO.hYG7OFcIdDyyuLEi6MUzs {

    public List<LauncherActivityInfo> launcherActivityInfos;

    public MGselv1xJy7QhkqRSxyOaLPaU adapter;

    public RecyclerView recyclerView;

    @Override
    public View rROwewq5gkp(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        var binding = CommonRecyclerViewBinding.inflate(
                inflater, container, false
        );
        // Loads the app list in a coroutine, which then sets up the list view
        SwUsVjkr0TRaGlfn1.LUYXhclRHOF3QGHDreUAAt7z2PWu(
                MH690VGVTwBOwCERWt0AKbBSBP.XDsyAVX0e52pcJCUoZGcnWaq(this),
                wmrXXp0dzS7oe0n.XDsyAVX0e52pcJCUoZGcnWaq,
                null,
                new ViewCreator(
                        this,
                        binding,
                        null
                ),
                2,
                null
        );
        return binding.root;
    }

    @Override
    public void GDmFaTI3wqnmFLq0zwW5F9e9jU(int v) {
        // A negative position means no valid row, so nothing is toggled.
        if (v > -1) {
            // The position indexes the sorted list built in ViewCreator, which is the same list
            // the adapter was given.
            var launcherActivityInfo = launcherActivityInfos.get(v);
            var cn = launcherActivityInfo.getComponentName();
            var adapter = this.adapter;
            Objects.requireNonNull(adapter);

            String componentName = cn.flattenToString();
            RecyclerView recyclerView = this.recyclerView;
            // Each tap flips membership, so a second tap on the same row unlocks the app again.
            if (adapter.Bkob5M6a3KTeArai.contains(componentName)) {
                adapter.Bkob5M6a3KTeArai.remove(componentName);
            } else {
                adapter.Bkob5M6a3KTeArai.add(componentName);
            }

            Set<String> lockedApps = adapter.Bkob5M6a3KTeArai;
            LauncherPrefs launcherPrefs = App.Companion.getPrefs();
            Objects.requireNonNull(launcherPrefs);
            SharedPreferences.Editor editor = launcherPrefs.prefs.edit();
            // The whole set is written each time, so the stored value always mirrors the adapter's
            // set after a toggle.
            editor.putStringSet("locked_apps", lockedApps);
            // commit() writes synchronously, so the preference is saved before the checkbox is
            // updated.
            editor.commit();
            // The holder is null when the row is scrolled off screen; it then gets its state from
            // the set when it is bound again.
            MGselv1xJy7QhkqRSxyOaLPaU.qHWvqRRAexCJL9 holder = (MGselv1xJy7QhkqRSxyOaLPaU.qHWvqRRAexCJL9) recyclerView.findViewHolderForAdapterPosition(v);
            if (holder != null) {
                CheckBox cb = holder.r0iorYEVLVd8Os27ysSB;
                if (cb != null)
                    cb.setChecked(adapter.Bkob5M6a3KTeArai.contains(componentName));
            }
        }
    }

    @Override
    public void YgVeQhTG2SAwKdHzZ2OZ() {
        // Both page callbacks set this flag before notifying the activity.
        dGyAxunar0oaDbNg8ueI = true;
        var activity = NC9mznUP6vbY9XN9IsFC();
        ((SettingsActivity) activity).onPageEntered(true);
    }

    @Override
    public void LUYXhclRHOF3QGHDreUAAt7z2PWu() {
        dGyAxunar0oaDbNg8ueI = true;
        var activity = NC9mznUP6vbY9XN9IsFC();
        ((SettingsActivity) activity).onPageLeft();
    }
}
