/*
 * The launcher state for the all-apps view. It reports zero extra height, a fixed column count,
 * and a spec whose columns all have the value zero. Its offsets shift content up by an eighth of
 * the screen height. Entering the state records the first showing in shared preferences, closes
 * open views, ends any auto-cancel action mode and announces a window change for accessibility.
 */
package com.android.launcher3;

import android.view.accessibility.AccessibilityEvent;

import projekt.launcher.R;

public class AllAppsState extends LauncherState {

    /**
     * Shared spec returned by getSpec. It ignores the column index and yields 0 for every column.
     */
    public static final ColumnSpec ZERO_SPEC = new ColumnSpec(Interpolators.DEFAULT) {

        @Override
        public float getColumnValue(int column) {
            return 0.0F;
        }
    };

    public AllAppsState(int id) {
        super(id, 4, 320, 2);
    }

    @Override
    public float getExtraHeight(LauncherActivity launcher) {
        return 0.0F;
    }

    @Override
    public int getColumnCount(LauncherActivity launcher) {
        return 28;
    }

    @Override
    public LauncherState.ColumnSpec getSpec(
        LauncherActivity launcher) {
        return ZERO_SPEC;
    }

    @Override
    public String getLabel(LauncherActivity launcher) {
        return launcher.getString(R.string.all_apps_button_label);
    }

    @Override
    public void onEnterState(LauncherActivity launcher) {
        // The flag is written only while it is still false, so later entries skip the preferences
        // edit.
        if (!launcher.sharedPrefs.getBoolean("launcher.apps_view_shown", false)) {
            launcher.sharedPrefs.edit()
                .putBoolean("launcher.apps_view_shown", true).apply();
        }
        OverlayHelper.closeOpenViews(launcher, true, 1023);
        launcher.finishAutoCancelActionMode();
        launcher.getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public float[] getOffsets(LauncherActivity launcher) {
        // The third offset is minus one eighth of heightPx. For a height of 1600 it is -200.
        return new float[]{1.0F, 0.0F, -launcher.deviceProfile.heightPx * 0.125F};
    }
}
