/*
 * Subclasses turn a keyframe, together with the local progress inside it, into a value.
 * getLinearKeyframeProgress maps the overall progress to that local progress.
 */
package com.android.launcher3;

import java.util.List;

/**
 * Animates over keyframes; progress runs from 0 at the first keyframe's start to 1 at the last
 * one's end.
 */
public abstract class KeyframeAnimation {
    public final List<? extends Keyframe> keyframes;
    public ValueCallback valueCallback;
    public float progress;

    public KeyframeAnimation(List<? extends Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public float getLinearKeyframeProgress() {
        float start = keyframes.get(0).startFrame;
        // Maps progress to an absolute frame. With frames running from 0 to 100, progress 0.25
        // gives frame 25. An empty list throws at get(0).
        float frame = start + progress * (keyframes.get(keyframes.size() - 1).endFrame - start);
        for (Keyframe keyframe : keyframes) {
            // The first keyframe whose end is at or past the frame owns it. For example, frame 25
            // in a keyframe from 20 to 40 gives (25-20)/20 = 0.25. A frame past the last end, from
            // progress above 1, returns 1.
            if (frame <= keyframe.endFrame) {
                return (frame - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
            }
        }
        return 1;
    }

    public abstract Object getValue(Keyframe keyframe, float keyframeProgress);
}
