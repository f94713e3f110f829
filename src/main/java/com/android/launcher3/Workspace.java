/*
 * A FrameLayout of pages that shows one child at a time by making each other child INVISIBLE,
 * starting at page 0 once inflated. The editPageOpen and openIconPacks flags are requests that
 * applyPendingState carries out and clears: the first moves the launcher to OVERVIEW, the second
 * opens SettingsActivity. It also holds the PageOverlay and the isTransitioning flag that
 * StateManager sets while a state change runs.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import projekt.launcher.activities.SettingsActivity;

/** The home screen pages (CellLayouts), one shown at a time. */
public class Workspace extends FrameLayout {

    public final PageOverlay controller = new PageOverlay();
    public int currentPage;
    public boolean editPageOpen;
    public boolean openIconPacks;
    public boolean contentsVisible = true;
    public boolean isTransitioning;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        goToDefaultPage();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            // INVISIBLE keeps hidden pages laid out; a page index beyond the children hides them
            // all.
            getChildAt(i).setVisibility(i == page ? VISIBLE : INVISIBLE);
        }
    }

    public void goToDefaultPage() {
        setCurrentPage(0);
    }

    /** Does what the pending flags ask for, once each. */
    public void applyPendingState() {
        Launcher launcher = Launcher.getLauncher(getContext());
        if (editPageOpen) {
            // Cleared before acting, so the request runs once even if this method is called again.
            editPageOpen = false;
            launcher.getStateManager().goToState(LauncherState.OVERVIEW);
        }
        if (openIconPacks) {
            openIconPacks = false;
            launcher.startActivity(new Intent(launcher, SettingsActivity.class));
        }
    }

    /** Touches on the pages belong to the workspace, so the root keeps seeing them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface ItemPredicate {
        boolean test(ItemInfo info, View view);
    }
}
