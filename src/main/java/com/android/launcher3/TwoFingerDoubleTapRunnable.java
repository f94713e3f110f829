/*
 * Runs the action saved under the two-finger double tap keys, not the double tap ones.
 */
package com.android.launcher3;

import android.graphics.PointF;

public class TwoFingerDoubleTapRunnable extends TapRunnable {

    public TwoFingerDoubleTapRunnable(TouchSwipeController controller, PointF point) {
        super(controller, point, "pref_two_finger_double_tap");
    }
}
