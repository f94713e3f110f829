package com.android.launcher3;

/** Runs once All Apps shows: starts the search there. */
public class AppSearchCallback implements Runnable {

    private final Launcher launcher;

    public AppSearchCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.onSearchRequested();
    }
}
