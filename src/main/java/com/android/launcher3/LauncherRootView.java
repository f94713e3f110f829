/*
 * Intercepts touches through TouchSwipeController.onTouch and handles the events it claimed
 * through onTouchForSwipe. The launcher is looked up from the view's context on each event.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The launcher's root view; hands every touch to the launcher's gesture controller. */
public class LauncherRootView extends FrameLayout {

    public LauncherRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture away from the child views, so the events that follow
        // arrive at onTouchEvent.
        return Launcher.getLauncher(getContext()).touchController.onTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return Launcher.getLauncher(getContext()).touchController.onTouchForSwipe(event);
    }
}
