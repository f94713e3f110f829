package com.android.launcher3;

/** The name TaskViewRunnable holds for RecentsHostCallback. */
public class RecentsHost$Callback extends RecentsHostCallback {
    public RecentsHost$Callback(RecentsHost host) {
        super(host);
    }
}
