/*
 * An immutable pair of blur mode and radius, copied by BlurProcessor's constructor.
 */
package com.android.launcher3;

public final class BlurConfig {
    public final int mode;
    public final int radius;

    public BlurConfig(int mode, int radius) {
        this.mode = mode;
        this.radius = radius;
    }
}
