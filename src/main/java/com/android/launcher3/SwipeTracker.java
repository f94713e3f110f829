package com.android.launcher3;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import projekt.launcher.App;

/**
 * Detects a vertical swipe: armed once the finger passes the touch slop in an allowed direction,
 * then reports its velocity in pixels per millisecond (negative is upward) when it ends.
 */
public class SwipeTracker {

    public static final int DEFAULT_MODE = 0;

    /** Allowed directions: 1 up, 2 down, 3 both. */
    public int allowedDirections;
    /** The swipe is armed and owns the gesture. */
    public boolean ready;
    private final SwipeListener listener;
    private final float touchSlop;
    private final float minFlingVelocity;
    private final PointF down = new PointF();
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private boolean multiTouch;
    private boolean armedUp;
    private float endVelocity;

    public SwipeTracker(Context context, SwipeListener listener, int mode) {
        this.listener = listener;
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // Converts pixels per second to pixels per millisecond to match computeCurrentVelocity(1).
        // Example: 50 px/s gives 0.05.
        minFlingVelocity = config.getScaledMinimumFlingVelocity() / 1000F;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger resets the down point to the first pointer's current position
                // and clears the velocity, so the swipe is measured from there.
                multiTouch = event.getPointerCount() > 1;
                down.set(event.getX(), event.getY());
                velocityTracker.clear();
            }
            case MotionEvent.ACTION_MOVE -> {
                float dy = event.getY() - down.y;
                // Upward (dy < 0) is tested against bit 1 and downward against bit 2. Once armed,
                // later moves neither re-arm the tracker nor change armedUp.
                if (!ready && Math.abs(dy) > touchSlop && (allowedDirections & (dy < 0 ? 1 : 2)) != 0) {
                    ready = true;
                    armedUp = dy < 0;
                    listener.onSwipeArmed(false);
                }
            }
            case MotionEvent.ACTION_UP -> {
                // Adds the up event before computing, so the final movement counts. The return
                // skips the shared addMovement below, so the event is not added twice.
                velocityTracker.addMovement(event);
                if (ready) {
                    // A unit of 1 gives pixels per millisecond.
                    velocityTracker.computeCurrentVelocity(1);
                    endVelocity = velocityTracker.getYVelocity();
                    listener.onSwipeVelocity(velocityTracker.getXVelocity(), endVelocity);
                    // A fling needs a speed strictly above the minimum, in either direction.
                    listener.onSwipeEnd(endVelocity, Math.abs(endVelocity) > minFlingVelocity);
                }
                return;
            }
        }
        velocityTracker.addMovement(event);
    }

    public boolean consumeTouch() {
        return ready;
    }

    public interface SwipeListener {
        void onSwipeArmed(boolean fling);

        boolean onSwipeVelocity(float velocityX, float velocityY);

        void onSwipeEnd(float velocity, boolean fling);
    }

    /**
     * Runs after a swipe: a one-finger swipe up that ends moving up settles into All Apps when
     * that is the saved swipe up action (the action itself skips it during the swipe).
     */
    public class SwipeEndRunnable implements Runnable {
        @Override
        public void run() {
            if (armedUp && !multiTouch && endVelocity < 0
                    && "all_apps".equals(App.getPrefs().getSwipeUpAction())) {
                LauncherActionDispatcher.showAllApps();
            }
            // ready stays true after ACTION_UP, so consumeTouch keeps claiming touches until this
            // runs, whether or not All Apps was shown.
            ready = false;
        }
    }
}
