/*
 * Returns a fixed-size List backed by the array: set writes through to the array, and add or
 * remove throw.
 */
package com.android.launcher3;

import android.content.ComponentName;

import java.util.Arrays;
import java.util.List;

public final class ComponentUtils {

    public static List<ComponentName> toList(ComponentName[] components) {
        return Arrays.asList(components);
    }
}
