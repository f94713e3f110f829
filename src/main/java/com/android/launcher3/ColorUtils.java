/*
 * Replaces a colour's alpha byte, so alpha 0x80 on 0xFF112233 gives 0x80112233, and reads relative
 * luminance through Color.
 */
package com.android.launcher3;

import android.graphics.Color;

public final class ColorUtils {

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static double luminance(int color) {
        return Color.luminance(color);
    }
}
