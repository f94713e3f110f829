/*
 * Three screen lock modes: DEVICE_ADMIN, ACCESSIBILITY and ROOT.
 */
package com.android.launcher3;

public enum ScreenLockMode {
    DEVICE_ADMIN, ACCESSIBILITY, ROOT
}
