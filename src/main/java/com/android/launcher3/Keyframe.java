/*
 * One animation segment: a start value and an end value held as plain objects, and the frame range
 * from startFrame to endFrame that the segment covers.
 */
package com.android.launcher3;

public class Keyframe {
    public final Object startValue;
    public final Object endValue;
    public final float startFrame;
    public final float endFrame;

    public Keyframe(Object startValue, Object endValue, float startFrame, float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
