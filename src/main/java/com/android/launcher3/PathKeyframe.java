/*
 * A Keyframe that also holds a Path, stored as given alongside the frame range.
 */
package com.android.launcher3;

import android.graphics.Path;

public class PathKeyframe extends Keyframe {
    public final Path path;

    public PathKeyframe(Object startValue, Object endValue, float startFrame, float endFrame, Path path) {
        super(startValue, endValue, startFrame, endFrame);
        this.path = path;
    }
}
