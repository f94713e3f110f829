/*
 * Counts qualifying taps across gestures and calls onDoubleTap on the second one. A tap qualifies
 * when exactly two pointers were down at the last pointer-down and the lift comes within the
 * timeout of the first touch. With a 300 ms timeout, a qualifying tap ending at 120 ms and a
 * second tap starting at 350 ms, the second lift fires the callback; starting at 500 ms instead
 * resets the count first.
 */
package com.android.launcher3;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Detects a two-finger double tap: two short two-finger taps within the double tap timeout. */
public abstract class TapState {

    private int taps;
    private long downTime;
    private long lastTapTime;
    private boolean twoFingers;

    public abstract void onDoubleTap();

    public void handleTouch(MotionEvent event) {
        long timeout = ViewConfiguration.getDoubleTapTimeout();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // The gap is measured from the previous lift to this touch.
                if (event.getEventTime() - lastTapTime > timeout) {
                    taps = 0;
                }
                downTime = event.getEventTime();
                twoFingers = false;
            }
            case MotionEvent.ACTION_POINTER_DOWN -> twoFingers = event.getPointerCount() == 2;
            case MotionEvent.ACTION_UP -> {
                // A one-finger tap or a held press resets the count to zero.
                taps = twoFingers && event.getEventTime() - downTime <= timeout ? taps + 1 : 0;
                lastTapTime = event.getEventTime();
                if (taps == 2) {
                    taps = 0;
                    onDoubleTap();
                }
            }
            case MotionEvent.ACTION_CANCEL -> taps = 0;
        }
    }
}
