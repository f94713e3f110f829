package com.android.launcher3;

import android.os.Build;

public final class FeatureFlags {

    /** Locking through the accessibility service needs GLOBAL_ACTION_LOCK_SCREEN. */
    public static final boolean accessibilityEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** Gesture actions run since start. */
    public static int actionCount;

    /**
     * The count is a plain int and wraps past Integer.MAX_VALUE.
     */
    public static void recordAction() {
        actionCount++;
    }
}
