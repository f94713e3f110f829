package com.android.launcher3;

/** The recents host's callback; host is the host it acts for. */
public class RecentsHostCallback {
    /**
     * Set once at construction, so the callback always acts for this host.
     */
    public final RecentsHost host;

    public RecentsHostCallback(RecentsHost host) {
        this.host = host;
    }
}
