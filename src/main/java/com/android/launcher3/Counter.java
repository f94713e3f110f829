package com.android.launcher3;

/** The notification count shown on a text badge. */
public interface Counter {
    /**
     * The number drawn on the badge; this interface sets no range.
     */
    int getCount();
}
