/*
 * A FrameLayout of task views that fades a task view out, at once or animated, and removes it from
 * itself only when asked.
 */
package com.android.launcher3;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.quickstep.views.TaskView;

/** Holds the recent tasks' views and dismisses them. */
public class RecentsHost extends FrameLayout {
    public RecentsHost(Context context) {
        super(context);
    }

    public void handleTaskView(TaskView view, boolean animate, boolean removeTask) {
        Runnable end = () -> {
            if (removeTask) {
                removeView(view);
            }
        };
        if (animate) {
            // Removal waits for the end action, so the view stays attached while it fades.
            view.animate().alpha(0f).withEndAction(end);
        } else {
            view.setAlpha(0f);
            end.run();
        }
    }
}
