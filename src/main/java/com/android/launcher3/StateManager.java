/*
 * Records the current launcher state and applies a new one: shows All Apps only for ALL_APPS, lets
 * the state run its entry work, labels the workspace and moves it to the scale and translation the
 * state supplies. The move is either animated with the state's duration and interpolator or
 * applied at once; in both cases isTransitioning stays true until it ends, and then onComplete
 * runs. The state is NORMAL until the first change.
 */
package com.android.launcher3;

/** Moves the launcher between its states, moving the workspace to each state's offsets. */
public class StateManager {

    private final LauncherActivity launcher;
    private LauncherState state = LauncherState.NORMAL;

    public StateManager(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    public LauncherState getState() {
        return state;
    }

    public void goToState(LauncherState state) {
        goToState(state, true, null);
    }

    /** Enters the state at once; onComplete runs when the workspace has reached it. */
    public void goToState(LauncherState state, boolean animated, Runnable onComplete) {
        this.state = state;
        launcher.appsView.setShown(state == LauncherState.ALL_APPS);
        state.onEnterState(launcher);
        Workspace workspace = launcher.workspace;
        workspace.setContentDescription(state.getLabel(launcher));
        // Index 0 is the scale for both axes, 1 the x translation and 2 the y translation, to
        // which the state's extra height is added.
        float[] offsets = state.getOffsets(launcher);
        float translationY = offsets[2] + state.getExtraHeight(launcher);
        Runnable end = () -> {
            workspace.isTransitioning = false;
            if (onComplete != null) {
                onComplete.run();
            }
        };
        workspace.isTransitioning = true;
        if (animated) {
            workspace.animate().scaleX(offsets[0]).scaleY(offsets[0]).translationX(offsets[1])
                    .translationY(translationY).setDuration(state.transitionDuration)
                    .setInterpolator(state.getSpec(launcher).interpolator).withEndAction(end).start();
        } else {
            // Cancelling first stops an earlier animated move, which would otherwise carry on past
            // these values.
            workspace.animate().cancel();
            workspace.setScaleX(offsets[0]);
            workspace.setScaleY(offsets[0]);
            workspace.setTranslationX(offsets[1]);
            workspace.setTranslationY(translationY);
            end.run();
        }
    }
}
