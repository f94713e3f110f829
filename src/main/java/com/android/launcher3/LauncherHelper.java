package com.android.launcher3;

import java.io.IOException;

/** Locks the screen on rooted devices, by the power key sent through su. */
public final class LauncherHelper {

    public static Listener listener;

    public static void prepare(Launcher launcher) {
        // A null launcher clears the listener. The command needs root; an IOException from
        // starting it is dropped.
        listener = launcher == null ? null : () -> {
            try {
                Runtime.getRuntime().exec(new String[]{"su", "-c", "input keyevent 26"});
            } catch (IOException ignored) {
            }
        };
    }

    public interface Listener {
        void onLauncherReady();
    }
}
