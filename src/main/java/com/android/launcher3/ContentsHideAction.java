/*
 * Ends a page's fade-out: hides the contents view and clears workspace.contentsVisible, so the
 * flag stays in step with the view.
 */
package com.android.launcher3;

import android.view.View;

/** Ends the fade out of a page's contents. */
public class ContentsHideAction implements Runnable {

    private final View contents;
    private final Workspace workspace;

    public ContentsHideAction(View contents, Workspace workspace) {
        this.contents = contents;
        this.workspace = workspace;
    }

    @Override
    public void run() {
        contents.setVisibility(View.GONE);
        workspace.contentsVisible = false;
    }
}
