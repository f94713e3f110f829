package com.android.launcher3;

import android.view.View;

import com.android.launcher3.views.OptionsPopupView;

/** Finds and closes the floating views open over the launcher. */
public final class OverlayHelper {

    /**
     * Scans from the last child, which draws on top, so the topmost OptionsPopupView is returned;
     * null when none is open.
     */
    public static View getOverlay(LauncherActivity launcher) {
        for (int i = launcher.touchRoot.getChildCount() - 1; i >= 0; i--) {
            View child = launcher.touchRoot.getChildAt(i);
            if (child instanceof OptionsPopupView) {
                return child;
            }
        }
        return null;
    }

    /** Closes the open floating views whose type is in the mask. */
    public static void closeOpenViews(LauncherActivity launcher, boolean animate, int mask) {
        View open;
        // Removes popups one at a time, topmost first, until getOverlay finds none; does nothing
        // when the mask lacks OptionsPopupView.TYPE.
        while ((mask & OptionsPopupView.TYPE) != 0 && (open = getOverlay(launcher)) != null) {
            launcher.touchRoot.removeView(open);
        }
    }
}
