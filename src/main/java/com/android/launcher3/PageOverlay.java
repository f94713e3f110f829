package com.android.launcher3;

/** The page to the left of the workspace, shown by the Google app through its remote. */
public class PageOverlay {

    /**
     * Each overlay builds its own callback, which keeps a reference back to it.
     */
    public final PageCallback pageCallback = new PageCallback(this);
    public final Presenter presenter = new Presenter();

    /**
     * outer is set once, at construction, to the overlay that created this callback.
     */
    public static class PageCallback {
        public final PageOverlay outer;

        PageCallback(PageOverlay outer) {
            this.outer = outer;
        }
    }

    public static class Presenter {
        /** Set while the Google app's overlay is connected. */
        public OverlayRemote remote;
    }
}
