package com.android.launcher3;

import android.app.Activity;

/**
 * Ends the intro; the launcher that opened it is in front again.
 */
public final class IntroCompleteRunnable implements Runnable {
    private final Activity activity;

    public IntroCompleteRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Finishing the intro returns to the activity beneath it in the task.
        activity.finish();
    }
}
