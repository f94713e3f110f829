/*
 * Records the display height in pixels once, when the profile is built.
 */
package com.android.launcher3;

import android.content.Context;

public class DeviceProfile {
    public final int heightPx;

    public DeviceProfile(Context context) {
        heightPx = context.getResources().getDisplayMetrics().heightPixels;
    }
}
