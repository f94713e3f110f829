package com.android.launcher3.folder;

import com.android.launcher3.ItemInfo;

import java.util.Comparator;

/**
 * Integer.compare avoids the overflow that subtracting two extreme int values could cause.
 */
public class Folder {
    /** Orders folder items by rank, then row, then column. */
    public static final Comparator<ItemInfo> ITEM_POS_COMPARATOR = (a, b) -> a.rank != b.rank
            ? Integer.compare(a.rank, b.rank)
            : a.cellY != b.cellY ? Integer.compare(a.cellY, b.cellY) : Integer.compare(a.cellX, b.cellX);
}
