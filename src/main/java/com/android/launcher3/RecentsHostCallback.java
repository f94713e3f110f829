package com.android.launcher3;

/** The recents host's callback; this$0 is the host it acts for. */
public class RecentsHostCallback {
    public final RecentsHost this$0;

    public RecentsHostCallback(RecentsHost host) {
        this$0 = host;
    }
}
