/*
 * Computes a point along a keyframe's path for progress n. A keyframe without a path yields its
 * start value, and a value callback may supply the point instead. Otherwise the path is measured
 * and the point is taken at n times its length. The PathMeasure, position array and PointF are
 * reused, so each returned point is overwritten by the next call.
 */
package com.android.launcher3;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeEvaluator extends KeyframeAnimation {

    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public PathMeasure pathMeasure;
    public PathKeyframe lastKeyframe;

    public PathKeyframeEvaluator(final List list) {
        super(list);
        pathMeasure = new PathMeasure();
    }

    @Override
    public Object getValue(final Keyframe keyframe, final float n) {
        final PathKeyframe pathKeyframe = (PathKeyframe)keyframe;
        final Path path = pathKeyframe.path;
        if (path == null) {
            return keyframe.startValue;
        }
        final ValueCallback valueCallback = super.valueCallback;
        if (valueCallback != null) {
            final PointF pointF = (PointF)valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, this.getLinearKeyframeProgress(), n, this.progress);
            if (pointF != null) {
                return pointF;
            }
        }
        // The path is re-measured only when the keyframe instance changes, which avoids measuring
        // the same path on every frame.
        if (lastKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastKeyframe = pathKeyframe;
        }
        final float length = pathMeasure.getLength();
        // With n 0.5 and a length of 200, the position is read at a distance of 100 along the
        // path.
        pathMeasure.getPosTan(n * length, position, null);
        point.set(position[0], position[1]);
        return point;
    }
}
