/*
 * Routes launcher touches to a gesture detector, a swipe tracker and a two-finger tap detector,
 * and turns their results into launcher actions. On each first or extra pointer down, onTouch
 * decides whether the rest of the gesture is ignored and which swipe directions are allowed, then
 * feeds events to all three detectors. The tracker calls back onSwipeArmed, onSwipeVelocity and
 * onSwipeEnd. The swipeReady flag, set when armed, lets onSwipeVelocity fire at most one action
 * until it is armed again. Actions run through LauncherActionDispatcher with touchDownPoint as the
 * position.
 */
package com.android.launcher3;

import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import projekt.launcher.App;

public class TouchSwipeController implements TouchGestureHandler, SwipeTracker.SwipeListener {

    public final Handler handler = new Handler();
    public final SwipeTracker swipeTracker;
    public final Launcher launcher;
    public boolean allowTwoFingerSwipe;
    public final GestureDetector gestureDetector;
    public final TapState tapState;
    /**
     * Position of the latest down or pointer-down. Tap and long-press runnables copy it so that
     * later touches can't move the point they use, while swipe actions pass it as is.
     */
    public final PointF touchDownPoint = new PointF();
    public boolean swipeReady;
    public boolean swipeUpEnabled;
    public boolean twoFingers;
    /**
     * Decided on each down event and kept for the rest of the gesture. While true, onTouch returns
     * false without feeding any detector.
     */
    public boolean consumed;

    public TouchSwipeController(final Launcher launcher, boolean allowTwoFingerSwipe) {
        this.launcher = launcher;
        this.swipeTracker = new SwipeTracker(launcher, this, SwipeTracker.DEFAULT_MODE);
        this.allowTwoFingerSwipe = allowTwoFingerSwipe;

        gestureDetector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!launcher.isInState(LauncherState.ALL_APPS)) {
                    final PointF p = new PointF(touchDownPoint.x, touchDownPoint.y);
                    handler.post(new TapRunnable(TouchSwipeController.this, p));
                }
                return true;
            }

            // A long press opens the options popup at the down point, as show_overview does.
            @Override
            public void onLongPress(MotionEvent e) {
                if (!launcher.isInState(LauncherState.ALL_APPS)) {
                    final PointF p = new PointF(touchDownPoint.x, touchDownPoint.y);
                    handler.post(() -> LauncherActionDispatcher.INSTANCE.runAction(launcher,
                            "show_overview", null, false, p, false));
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return !launcher.isInState(LauncherState.ALL_APPS);
            }

        });

        tapState = new TapState() {
            // Called once a two-finger double tap has been detected
            @Override
            public void onDoubleTap() {
                if (!launcher.isInState(LauncherState.ALL_APPS)) {
                    final PointF p = new PointF(touchDownPoint.x, touchDownPoint.y);
                    handler.post(new TwoFingerDoubleTapRunnable(TouchSwipeController.this, p));
                }
            }
        };

        // Check if either the primary or the two-finger swipe up action is set
        swipeUpEnabled = !TextUtils.isEmpty(App.getPrefs().getSwipeUpAction())
                || !TextUtils.isEmpty(App.getPrefs().prefs.getString("pref_two_finger_swipe_up_action", ""));
    }

    @Override
    public void onSwipeEnd(float velocity, boolean fling) {
        // Disarm first so that a velocity report arriving after the end can't fire an action. The
        // tracker's end handling is posted rather than run inline.
        swipeReady = false;

        handler.post(swipeTracker.new SwipeEndRunnable());
    }

    @Override
    public boolean onTouch(final MotionEvent event) {
        final int action = event.getAction();
        // The masked compare catches an extra finger landing, and ACTION_DOWN matches the first
        // finger. twoFingers is recomputed each time, so a gesture counts as two-finger when its
        // latest down saw exactly two pointers.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_DOWN) {
            twoFingers = event.getPointerCount() == 2;
            // The checks below can only set consumed, never clear it. dispatchTouch runs even when
            // an earlier check already blocked the gesture, so touchRoot still receives the down
            // event.
            consumed = launcher.isInState(LauncherState.ALL_APPS);
            if (launcher.touchHelper.isTouchBlocked(event)) {
                consumed = true;
            }
            if (launcher.touchHelper.dispatchTouch(launcher.touchRoot, event)) {
                consumed = true;
            }
            if (OverlayHelper.getOverlay(launcher) != null) {
                consumed = true;
            }
            if (launcher.isInState(LauncherState.OVERVIEW)) {
                consumed = true;
            }
            // In split screen, swipe up needs allowTwoFingerSwipe as well as a configured action;
            // elsewhere a configured action is enough. allowedDirections becomes 3 when swipe up
            // may start and 2 otherwise.
            boolean canSwipeUpStart = launcher.isInState(LauncherState.SPLIT_SCREEN) ?
                    allowTwoFingerSwipe && swipeUpEnabled : swipeUpEnabled;
            swipeTracker.allowedDirections = canSwipeUpStart ? 3 : 2;
            swipeTracker.ready = false;
            touchDownPoint.set(event.getX(), event.getY());
        }

        if (consumed) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        swipeTracker.handleTouch(event);
        tapState.handleTouch(event);
        // Only the swipe tracker decides whether the event is claimed. The gesture detector and
        // tap state just trigger their own actions.
        return swipeTracker.consumeTouch();
    }

    @Override
    public boolean onSwipeVelocity(float velocityX, float velocityY) {
        if (swipeReady) {
            // Only vertical velocity counts. With velocityY -3, the swipe-up action runs if
            // enabled; with 3, the swipe-down action runs. With 1, swipeReady stays set, so a
            // later, faster report in the same swipe can still fire.
            if (velocityY < -2.25F) {
                if (swipeUpEnabled) {
                    // Special action
                    if (twoFingers) {
                        LauncherActionDispatcher.INSTANCE.runAction(launcher, App.Companion.getPrefs()
                                        .prefs.getString("pref_two_finger_swipe_up_action", ""),
                                App.Companion.getPrefs().prefs.getString("pref_two_finger_swipe_up_package", ""),
                                false, touchDownPoint, false);
                    } else {
                        // The one-finger swipe up is the only call that passes true as
                        // isLongPressing.
                        LauncherActionDispatcher.INSTANCE.runAction(launcher, App.Companion.getPrefs().getSwipeUpAction(),
                                App.Companion.getPrefs().prefs.getString("pref_swipe_up_package", ""), true, touchDownPoint, false);
                    }
                }
                // Disarmed even when swipe up is disabled, so a fast upward swipe does nothing
                // more until it is armed again.
                swipeReady = false;
            } else if (velocityY > 2.25F) {
                if (twoFingers) {
                    LauncherActionDispatcher.INSTANCE.runAction(launcher, App.Companion.getPrefs()
                                    .prefs.getString("pref_two_finger_swipe_down_action", ""),
                            App.Companion.getPrefs().prefs.getString("pref_two_finger_swipe_down_package", ""),
                            false, touchDownPoint, false);
                } else {
                    // Unlike the other three swipes, which fall back to an empty action, a
                    // one-finger swipe down falls back to qs_pulldown when no action is stored.
                    LauncherActionDispatcher.INSTANCE.runAction(launcher, App.Companion.getPrefs()
                                    .prefs.getString("pref_swipe_down_action", "qs_pulldown"),
                            App.Companion.getPrefs().prefs.getString("pref_swipe_down_package", ""), false, touchDownPoint, false);
                }
                // A swipe down disarms here too, so each swipe runs its action once.
                swipeReady = false;
            }
        }
        return true;
    }

    @Override
    public void onSwipeArmed(boolean fling) {
        swipeReady = true;
    }

    @Override
    public boolean onTouchForSwipe(MotionEvent event) {
        // Feeds only the tracker, skipping the consumed check and the other two detectors.
        swipeTracker.handleTouch(event);
        return true;
    }

}
