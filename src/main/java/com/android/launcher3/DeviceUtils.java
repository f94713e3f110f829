/*
 * Static helpers that read the device's look from a context: the accent color from the current
 * theme, and a theme style chosen by the night-mode bits of the configuration.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

public final class DeviceUtils {

    public static int getAccentColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // Index 0 is colorAccent, the only attribute requested; 0 comes back when the theme does
        // not define it.
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /** The dark style while the device is in night mode, else the default one. */
    public static ThemeStyle getThemeStyle(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? ThemeStyle.DARK : ThemeStyle.DEFAULT;
    }
}
