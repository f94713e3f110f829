/*
 * Inflates activity_restore and resolves its views into public fields: the wallpaper preview, a
 * loading view, one checkbox each for wallpaper, settings and homescreen, and the apply button
 * with its progress view. Root is exposed as a public field, and inflate is the only way to build
 * the binding.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import projekt.launcher.R;

/**
 * The views of activity_restore: the backup's wallpaper, one box per part, the apply button.
 */
public final class ActivityRestoreBinding {
    public final View root;
    public final ImageView wallpaper;
    public final View loading;
    public final CheckBox checkboxWallpaper;
    public final CheckBox checkboxSettings;
    public final CheckBox checkboxHomescreen;
    public final View backupApply;
    public final View backupProgress;

    /**
     * findViewById searches the whole inflated tree; an id absent from the layout leaves that
     * field null.
     */
    private ActivityRestoreBinding(View root) {
        this.root = root;
        wallpaper = root.findViewById(R.id.wallpaper);
        loading = root.findViewById(R.id.loading);
        checkboxWallpaper = root.findViewById(R.id.checkbox_wallpaper);
        checkboxSettings = root.findViewById(R.id.checkbox_settings);
        checkboxHomescreen = root.findViewById(R.id.checkbox_homescreen);
        backupApply = root.findViewById(R.id.backup_apply);
        backupProgress = root.findViewById(R.id.backup_progress);
    }

    public static ActivityRestoreBinding inflate(LayoutInflater inflater) {
        // Without a parent the root stays detached, and its XML layout params are not applied
        // until a caller adds it.
        return new ActivityRestoreBinding(inflater.inflate(R.layout.activity_restore, null));
    }
}
