package com.android.launcher3;

import android.view.animation.Interpolator;

/** A state of the launcher; the base gives the plain home screen. */
public class LauncherState {

    /**
     * Of the constructor's arguments, only transitionDuration is stored.
     */
    public static final LauncherState NORMAL = new LauncherState(0, 1, 250, 0);
    public static final LauncherState ALL_APPS = new AllAppsState(1);
    /** The page overview, where the workspace shrinks so its pages can be edited. */
    public static final LauncherState OVERVIEW = new LauncherState(2, 3, 250, 0) {
        @Override
        public float[] getOffsets(LauncherActivity launcher) {
            // The workspace shrinks to 70 percent, with no translation.
            return new float[]{0.7F, 0.0F, 0.0F};
        }
    };
    /** The launcher shares the screen with another app. */
    public static final LauncherState SPLIT_SCREEN = new LauncherState(3, 1, 0, 0);

    public final int transitionDuration;

    public LauncherState(int id, int containerType, int transitionDuration, int flags) {
        this.transitionDuration = transitionDuration;
    }

    public float getExtraHeight(LauncherActivity launcher) {
        // The defaults give no extra height, no columns, the zero spec and no label; states
        // override what they need.
        return 0.0F;
    }

    public int getColumnCount(LauncherActivity launcher) {
        return 0;
    }

    public ColumnSpec getSpec(LauncherActivity launcher) {
        return AllAppsState.ZERO_SPEC;
    }

    public String getLabel(LauncherActivity launcher) {
        return null;
    }

    public void onEnterState(LauncherActivity launcher) {
    }

    /** Scale, x and y translation of the workspace in this state. */
    public float[] getOffsets(LauncherActivity launcher) {
        // Full size, with no translation.
        return new float[]{1.0F, 0.0F, 0.0F};
    }

    public abstract static class ColumnSpec {
        public final Interpolator interpolator;

        public ColumnSpec(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        public abstract float getColumnValue(int column);
    }
}
