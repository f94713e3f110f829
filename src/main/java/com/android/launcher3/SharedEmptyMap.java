package com.android.launcher3;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The one empty, unmodifiable map, used raw so it stands for a map of any types.
 */
public final class SharedEmptyMap extends AbstractMap {
    public static final SharedEmptyMap INSTANCE = new SharedEmptyMap();

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
