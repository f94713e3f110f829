/*
 * Sets the restore screen's controls for either an idle or a running backup when run. The apply
 * button and the progress view swap visibility. Each checkbox is enabled only while idle, and only
 * if the activity's matching restore flag is set. Each binding view is checked non-null before
 * use, so a missing view fails with an exception.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.activities.backupreset.RestoreActivity;

public final class BackupViewUpdater implements Runnable
{
    public final RestoreActivity activity;
    public final boolean backupRunning;

    public BackupViewUpdater(final RestoreActivity activity, final boolean backupRunning) {
        this.activity = activity;
        this.backupRunning = backupRunning;
    }

    @Override
    public final void run() {
        final View backupApply = RestoreActivity.getBinding(activity).backupApply;
        Intrinsics.checkNotNullExpressionValue(backupApply, "binding.backupApply");
        // Apply shows only while idle, progress only while running.
        backupApply.setVisibility(!backupRunning ? View.VISIBLE : View.GONE);
        final CheckBox checkboxWallpaper = RestoreActivity.getBinding(activity).checkboxWallpaper;
        Intrinsics.checkNotNullExpressionValue(checkboxWallpaper, "binding.checkboxWallpaper");
        // Example: when idle with restoreWallpaper false, the wallpaper box stays disabled; while
        // running, it is disabled regardless of the flag.
        checkboxWallpaper.setEnabled((!backupRunning && activity.restoreWallpaper));
        final CheckBox checkboxSettings = RestoreActivity.getBinding(activity).checkboxSettings;
        Intrinsics.checkNotNullExpressionValue(checkboxSettings, "binding.checkboxSettings");
        // The settings box follows restorePreferences, and the home screen box follows
        // restoreDatabase.
        checkboxSettings.setEnabled((!backupRunning && activity.restorePreferences));
        final CheckBox checkboxHomescreen = RestoreActivity.getBinding(activity).checkboxHomescreen;
        Intrinsics.checkNotNullExpressionValue(checkboxHomescreen, "binding.checkboxHomescreen");
        checkboxHomescreen.setEnabled((!backupRunning && activity.restoreDatabase));
        final View backupProgress = RestoreActivity.getBinding(activity).backupProgress;
        Intrinsics.checkNotNullExpressionValue(backupProgress, "binding.backupProgress");
        backupProgress.setVisibility(backupRunning ? View.VISIBLE : View.GONE);
    }
}
