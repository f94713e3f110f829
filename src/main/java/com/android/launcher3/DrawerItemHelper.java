package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import java.util.Comparator;

/**
 * What the app list pages share: the row click listener and the order by component name.
 */
public class DrawerItemHelper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class NameComparator implements Comparator<LauncherActivityInfo> {
        @Override
        public int compare(LauncherActivityInfo first, LauncherActivityInfo second) {
            // ComponentName compares by package, then by class, not by the label shown.
            return first.getComponentName().compareTo(second.getComponentName());
        }
    }
}
