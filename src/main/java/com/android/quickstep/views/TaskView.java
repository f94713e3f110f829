package com.android.quickstep.views;

import android.content.Context;
import android.widget.FrameLayout;

/** One task's card in the recents host. */
public class TaskView extends FrameLayout {
    /**
     * For creating the card in code, with no XML attributes.
     */
    public TaskView(Context context) {
        super(context);
    }
}
