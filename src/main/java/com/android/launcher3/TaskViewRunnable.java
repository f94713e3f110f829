package com.android.launcher3;

import com.android.quickstep.views.TaskView;

/**
 * Hands one task view back to the owner's outer instance.
 */
public final class TaskViewRunnable implements Runnable {
    public final RecentsHost$Callback owner;
    public final TaskView taskView;

    public TaskViewRunnable(RecentsHost$Callback ownerArg, TaskView taskView) {
        owner = ownerArg;
        this.taskView = taskView;
    }

    @Override
    public final void run() {
        RecentsHostCallback callback = owner;
        TaskView view = taskView;
        // Passes true, then false, as the two flags for this view.
        callback.this$0.handleTaskView(view, true, false);
    }
}
