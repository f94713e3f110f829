package com.android.launcher3;

/**
 * Overrides an animated value; null keeps the animation's own value.
 */
public interface ValueCallback {
    /**
     * Receives linear and interpolated keyframe progress as well as overall progress.
     */
    Object getValueInternal(float startFrame, float endFrame, Object startValue, Object endValue,
            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress);
}
