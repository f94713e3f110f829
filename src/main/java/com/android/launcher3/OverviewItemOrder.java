package com.android.launcher3;

import java.util.Comparator;

/** Orders "key:position" entries by their position suffix. */
public final class OverviewItemOrder {

    /**
     * Example: "a:b:12" sorts by 12. An entry with no colon is parsed whole; a non-int suffix
     * throws NumberFormatException.
     */
    public static final Comparator<String> COMPARATOR =
            Comparator.comparingInt(s -> Integer.parseInt(s.substring(s.lastIndexOf(':') + 1)));
}
