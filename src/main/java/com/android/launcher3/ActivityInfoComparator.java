/*
 * Sorts launcher activities alphabetically by label text, with case ignored, through the one
 * shared INSTANCE.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import java.util.Comparator;

/**
 * Orders launcher activities by label, ignoring case.
 */
public final class ActivityInfoComparator implements Comparator<LauncherActivityInfo> {
    public static final ActivityInfoComparator INSTANCE = new ActivityInfoComparator();

    @Override
    public int compare(LauncherActivityInfo first, LauncherActivityInfo second) {
        // Labels are CharSequences, so each is turned into a String first; labels such as "mail"
        // and "Mail" compare as equal and return 0.
        return first.getLabel().toString().compareToIgnoreCase(second.getLabel().toString());
    }
}
