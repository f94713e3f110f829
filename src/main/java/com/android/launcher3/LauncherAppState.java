/*
 * A lazily created singleton: getInstance creates it on its first call, while getInstanceNoCreate
 * returns null until then.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * Process-wide launcher state: the device profile and the launcher activity while it exists.
 */
public final class LauncherAppState {
    public static LauncherAppState instance;

    public final InvariantDeviceProfile invariantDeviceProfile = new InvariantDeviceProfile();
    /**
     * Set by the launcher activity in onCreate and cleared in its onDestroy; null while no
     * launcher exists.
     */
    public Launcher launcher;

    public static LauncherAppState getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherAppState();
        }
        return instance;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return instance;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
