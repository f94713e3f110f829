/*
 * Base for blur implementations: copies mode and radius from a BlurConfig, and subclasses return
 * the blurred bitmap, with a flag asking for parallel work.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

public abstract class BlurProcessor {
    protected final int mode;
    protected final int radius;

    protected BlurProcessor(BlurConfig config) {
        mode = config.mode;
        radius = config.radius;
    }

    public abstract Bitmap blur(Bitmap bitmap, boolean parallel);
}
