package com.android.launcher3;

import android.view.MotionEvent;

/** Takes the touches of the launcher's root view. */
public interface TouchGestureHandler {

    /** Sees every touch before the pages do; true takes the rest of the gesture. */
    boolean onTouch(MotionEvent event);

    /** Gets the rest of a gesture that onTouch took. */
    boolean onTouchForSwipe(MotionEvent event);
}
