/*
 * Deferred action that, when run, passes the stored TaskView to the owner's host handleTaskView
 * with the flags true and false.
 */
package com.android.launcher3;

import com.android.quickstep.views.TaskView;

public final class TaskViewRunnable implements Runnable {
    public final RecentsHostCallback owner;
    public final TaskView taskView;

    public TaskViewRunnable(RecentsHostCallback owner, TaskView taskView) {
        this.owner = owner;
        this.taskView = taskView;
    }

    @Override
    public final void run() {
        owner.host.handleTaskView(taskView, true, false);
    }
}
