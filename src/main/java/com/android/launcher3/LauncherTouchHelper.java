package com.android.launcher3;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Decides, at the start of a gesture, whether something else owns it. */
public class LauncherTouchHelper {

    private final LauncherActivity launcher;

    public LauncherTouchHelper(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    /** Touches wait while the workspace moves between states. */
    public boolean isTouchBlocked(MotionEvent event) {
        // The event is not read; every touch waits until the transition ends.
        return launcher.workspace.isTransitioning;
    }

    /**
     * Offers the touch to the open floating view, which owns it; a touch outside the view closes
     * it. Returns false when no floating view is open.
     */
    public boolean dispatchTouch(ViewGroup root, MotionEvent event) {
        View open = OverlayHelper.getOverlay(launcher);
        if (open == null) {
            return false;
        }
        Rect bounds = new Rect();
        open.getHitRect(bounds);
        // The hit rect is in the open view's parent coordinates, so that parent and the view
        // receiving the event must share coordinates.
        if (!bounds.contains((int) event.getX(), (int) event.getY())) {
            root.removeView(open);
        }
        // True even after closing, so the outside touch that closed the view goes no further.
        return true;
    }
}
