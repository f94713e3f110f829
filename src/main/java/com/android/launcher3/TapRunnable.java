/*
 * Reads the saved action and package for a gesture key and hands them to the dispatcher, together
 * with the launcher and the tap point.
 */
package com.android.launcher3;

import android.graphics.PointF;

import projekt.launcher.App;

/** Runs the action saved for a double tap, at the tap's down point. */
public class TapRunnable implements Runnable {

    private final TouchSwipeController controller;
    private final PointF point;
    private final String key;

    public TapRunnable(TouchSwipeController controller, PointF point) {
        this(controller, point, "pref_double_tap");
    }

    /**
     * Subclasses pass their own key; the preferences read are the key plus _action and the key
     * plus _package.
     */
    TapRunnable(TouchSwipeController controller, PointF point, String key) {
        this.controller = controller;
        this.point = point;
        this.key = key;
    }

    @Override
    public void run() {
        // Prefs are read on every run, so a changed setting applies to the next tap; unset values
        // arrive as empty strings.
        LauncherPrefs prefs = App.getPrefs();
        LauncherActionDispatcher.INSTANCE.runAction(controller.launcher,
                prefs.prefs.getString(key + "_action", ""), prefs.prefs.getString(key + "_package", ""),
                false, point, false);
    }
}
