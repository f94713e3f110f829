package com.android.launcher3;

import android.view.inputmethod.InputMethodManager;

/** Runs once All Apps shows: starts the search there, in the drawer's search field. */
public class AppSearchCallback implements Runnable {

    private final Launcher launcher;

    public AppSearchCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.appsView.search.requestFocus();
        // The field takes focus first, since the keyboard opens for the focused view.
        launcher.getSystemService(InputMethodManager.class).showSoftInput(launcher.appsView.search, 0);
    }
}
