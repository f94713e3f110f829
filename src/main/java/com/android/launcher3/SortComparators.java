/*
 * Exposes the shared ActivityInfoComparator instance as LABEL_COMPARATOR.
 */
package com.android.launcher3;

public final class SortComparators {
    public static final ActivityInfoComparator LABEL_COMPARATOR = ActivityInfoComparator.INSTANCE;
}
