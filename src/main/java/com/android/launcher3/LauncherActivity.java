/*
 * Builds the home screen in onCreate: it sets up the views, the state manager, the touch helper
 * and the gesture controller, and registers itself in LauncherAppState so other code can reach it.
 * onStart and onStop keep isStarted current and start or stop the widget host's listening. A back
 * press first closes an open folder; otherwise it closes the floating views and returns to NORMAL.
 * Launches go through runForComponent, which may first pass through a credential prompt. The
 * prompt's result, like the widget picker's, returns through onActivityResult, where the request
 * code picks the branch and a saved pending action or widget id carries the context.
 */
package com.android.launcher3;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ViewGroup;

import java.util.Collections;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.IntroActivity;

/** The home screen: the workspace pages, their states and the gestures over them. */
public class LauncherActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the credential prompt apart from the widget
     * picker.
     */
    private static final int REQUEST_UNLOCK = 1;
    private static final int REQUEST_PICK_WIDGET = 2;
    /**
     * Host id under which this activity's AppWidgetHost keeps its widget ids.
     */
    private static final int APPWIDGET_HOST_ID = 1024;

    public SharedPreferences sharedPrefs;
    public DeviceProfile deviceProfile;
    public LauncherRootView touchRoot;
    public Workspace workspace;
    public AllAppsContainerView appsView;
    public LauncherTouchHelper touchHelper;
    public TouchSwipeController touchController;
    public boolean isStarted;
    /** True while a locked app's credential prompt covers the launcher. */
    public boolean isForceInvisible;
    private StateManager stateManager;
    private ActionMode actionMode;
    /**
     * Action held while the credential prompt is showing; onActivityResult takes it and clears it.
     */
    private Runnable pendingAction;
    private AppWidgetHost appWidgetHost;
    /**
     * Widget id allocated before the picker opens; it is either shown or freed when the picker
     * returns.
     */
    private int pendingWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = App.getPrefs().prefs;
        // The preference defaults to true, so the intro opens on every create until the preference
        // is stored as false.
        if (sharedPrefs.getBoolean("pref_first_start", true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        // The cast requires this instance to be a Launcher; onDestroy clears the reference again.
        LauncherAppState.getInstance(this).launcher = (Launcher) this;
        deviceProfile = new DeviceProfile(this);
        stateManager = new StateManager(this);
        setContentView(R.layout.launcher);
        touchRoot = findViewById(R.id.launcher_root);
        workspace = findViewById(R.id.workspace);
        appsView = findViewById(R.id.apps_view);
        touchHelper = new LauncherTouchHelper(this);
        touchController = new TouchSwipeController((Launcher) this, false);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        appWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
        appWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only while it still points here, so a newer launcher
        // created before this one is destroyed stays registered.
        if (LauncherAppState.getInstanceNoCreate().launcher == this) {
            LauncherAppState.getInstanceNoCreate().launcher = null;
        }
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public boolean isInState(LauncherState state) {
        return stateManager.getState() == state;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window mode moves the launcher to SPLIT_SCREEN; leaving it goes back to
        // NORMAL.
        stateManager.goToState(isInMultiWindowMode ? LauncherState.SPLIT_SCREEN : LauncherState.NORMAL, false, null);
    }

    @Override
    public void onBackPressed() {
        // An open folder uses up the back press on its own, so floating views and the state stay
        // as they are.
        if (appsView.closeFolder()) {
            return;
        }
        OverlayHelper.closeOpenViews(this, true, 1023);
        if (!isInState(LauncherState.NORMAL)) {
            stateManager.goToState(LauncherState.NORMAL);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    public void finishAutoCancelActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void launchComponent(ComponentName component, ComponentLaunchListener listener) {
        runForComponent(component, listener);
    }

    /**
     * Runs the action at once, unless the component is in the locked apps: then the device
     * credential is asked for first and the action runs only when it is confirmed. A device
     * without a credential has nothing to confirm.
     */
    public void runForComponent(ComponentName component, Runnable action) {
        // Keys are flattened component names, the same form LockedAppsAdapter checks its rows
        // against.
        Intent confirm = sharedPrefs.getStringSet("locked_apps", Collections.emptySet())
                .contains(component.flattenToString())
                ? getSystemService(KeyguardManager.class).createConfirmDeviceCredentialIntent(null, null)
                : null;
        if (confirm == null) {
            action.run();
            return;
        }
        // isForceInvisible stays true until onActivityResult sees REQUEST_UNLOCK. A second locked
        // launch before then replaces the pending action.
        pendingAction = action;
        isForceInvisible = true;
        startActivityForResult(confirm, REQUEST_UNLOCK);
    }

    /** Asks the system's widget picker for a widget to put on the current page. */
    public void pickWidget() {
        // The id is allocated first so that the picker can bind the chosen widget to it.
        pendingWidgetId = appWidgetHost.allocateAppWidgetId();
        startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId), REQUEST_PICK_WIDGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK) {
            // The action is taken and cleared before it runs, so one result never runs it twice; a
            // cancelled prompt drops it.
            Runnable action = pendingAction;
            pendingAction = null;
            isForceInvisible = false;
            if (resultCode == RESULT_OK && action != null) {
                action.run();
            }
        } else if (requestCode == REQUEST_PICK_WIDGET) {
            // The new widget view goes into the contents of the workspace's current CellLayout
            // page.
            if (resultCode == RESULT_OK) {
                ((ViewGroup) ((CellLayout) workspace.getChildAt(workspace.currentPage)).contents).addView(
                        appWidgetHost.createView(this, pendingWidgetId,
                                AppWidgetManager.getInstance(this).getAppWidgetInfo(pendingWidgetId)));
            } else {
                // A cancelled pick frees the allocated id, so it does not stay held by the host.
                appWidgetHost.deleteAppWidgetId(pendingWidgetId);
            }
        }
    }
}
