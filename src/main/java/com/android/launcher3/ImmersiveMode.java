/*
 * Four immersive-mode choices; their declared order fixes the ordinal of each constant.
 */
package com.android.launcher3;

public enum ImmersiveMode {
    DISABLED, HIDE_NAVIGATION_BAR, HIDE_STATUS_BAR, ENABLED
}
