package com.android.launcher3;

/** The grid size that does not change with the screen's orientation. */
public final class InvariantDeviceProfile {
    /**
     * Starts at five; any holder of the instance can change it.
     */
    public int numColumns = 5;
}
