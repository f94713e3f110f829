/*
 * A page frame that creates a full-size inner FrameLayout at construction and exposes it as
 * contents, so items and visibility changes such as ContentsHideAction's apply to that child
 * rather than to the page.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** One workspace page; its items sit in {@link #contents}. */
public class CellLayout extends FrameLayout {

    public final View contents;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contents = new FrameLayout(context);
        addView(contents, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
