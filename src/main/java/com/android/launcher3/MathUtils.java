/*
 * Integer clamping and a linear search that compares by equals.
 */
package com.android.launcher3;

public final class MathUtils {

    public static int clamp(int value, int min, int max) {
        // For example, clamp(12, 0, 10) gives 10; when min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            // Returns the first match or -1; a null element throws a NullPointerException.
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
