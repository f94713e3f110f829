/*
 * Exercises the launcher activity end to end through Robolectric, starting each test from a
 * freshly set-up Launcher. Tests drive it with synthetic touch streams sent to its touch root,
 * with direct calls to the action dispatcher, or with clicks on drawer and popup rows. Results are
 * read from launcher state, views and shared preferences, from intents captured by the activity
 * shadow, and from the static action counter in FeatureFlags. Helpers idle the main looper for a
 * second after each step, so posted work has run before anything is asserted.
 */
package com.android.launcher3;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.google.android.material.tabs.TabLayout;

import com.android.launcher3.views.OptionsPopupView;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.TestApps;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.utils.services.ProjektAccessibilityService;
import projekt.launcher.utils.services.ProjektNotificationListener;
import projekt.launcher.views.AppInfoBottomSheet;

@RunWith(RobolectricTestRunner.class)
public class HomeCoreTest {
    /**
     * The second pointer's down and up actions carry pointer index 1 in the action's index bits,
     * which is how MotionEvent encodes multi-touch.
     */
    private static final int POINTER_1_DOWN = ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT);
    private static final int POINTER_1_UP = ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT);
    private final SharedPreferences prefs = App.getPrefs().prefs;
    private Launcher launcher;
    private long clock;

    @Before
    public void start() {
        // Committed synchronously before the activity is built, so the value is already in place
        // while setup runs.
        prefs.edit().putBoolean("pref_first_start", false).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        // Down time for every synthetic event. swipe and doubleTap move it forward a second per
        // gesture, so gestures never overlap in time.
        clock = SystemClock.uptimeMillis();
        // Static state that outlives one test. It is cleared after setup so that counts or a
        // service instance from an earlier test cannot leak in.
        FeatureFlags.actionCount = 0;
        ProjektAccessibilityService.instance = null;
    }

    private void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Builds one event with the given number of pointers: pointer i sits at x = 100 + 60*i, and
     * every pointer sits at y = 200 + dy. Two fingers therefore land at x 100 and 160. The event
     * is dispatched straight to the touch root.
     */
    private void touch(long t, int action, int fingers, float dy) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = 100 + 60 * i;
            pc[i].y = 200 + dy;
        }
        launcher.touchRoot.dispatchTouchEvent(MotionEvent.obtain(clock, t, action, fingers, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * One finger goes down and an optional second joins at the same instant; four moves then reach
     * dy in quarter steps over ms. With dy -150 and ms 30, the moves land at t+7, 15, 22 and 30
     * (long division) and at y 162.5, 125, 87.5 and 50. A negative dy is therefore an upward
     * swipe.
     */
    private void swipe(int fingers, float dy, long ms) {
        long t = clock += 1000;
        touch(t, ACTION_DOWN, 1, 0);
        if (fingers == 2) touch(t, POINTER_1_DOWN, 2, 0);
        for (int k = 1; k <= 4; k++) touch(t + ms * k / 4, ACTION_MOVE, fingers, dy * k / 4);
        if (fingers == 2) touch(t + ms, POINTER_1_UP, 2, dy);
        touch(t + ms, ACTION_UP, 1, dy);
        idle();
    }

    /**
     * Two taps 120 ms apart, each lasting 50 ms. In the two-finger form the second pointer is down
     * from +10 to +40, inside the first pointer's press.
     */
    private void doubleTap(int fingers) {
        long t = clock += 1000;
        for (long s : new long[]{t, t + 120}) {
            touch(s, ACTION_DOWN, 1, 0);
            if (fingers == 2) touch(s + 10, POINTER_1_DOWN, 2, 0);
            if (fingers == 2) touch(s + 40, POINTER_1_UP, 2, 0);
            touch(s + 50, ACTION_UP, 1, 0);
        }
        idle();
    }

    private boolean run(String action, String shortcut) {
        boolean ran = LauncherActionDispatcher.INSTANCE.runAction(launcher, action, shortcut, false, null, false);
        idle();
        return ran;
    }

    /** The labels of a drawer list's cells. */
    private List<String> cells(int list) {
        idle();
        ViewGroup cells = launcher.findViewById(list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) labels.add(((TextView) cells.getChildAt(i)).getText().toString());
        return labels;
    }

    private TextView cell(int list, int i) {
        idle();
        return (TextView) ((ViewGroup) launcher.findViewById(list)).getChildAt(i);
    }

    /**
     * Each call consumes one captured start and returns null once none remain. Tests use that null
     * to prove nothing else was started.
     */
    private Intent nextStarted() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    private void back() {
        launcher.onBackPressed();
        idle();
    }

    @Test
    public void gesturesRunTheirSavedActions() {
        prefs.edit().putString("pref_double_tap_action", "edit_page")
                .putString("pref_two_finger_double_tap_action", "launcher_settings")
                .putString("pref_two_finger_swipe_down_action", "default_page").commit();
        // No swipe-up action is saved, and the test expects the plain upward swipe to open all
        // apps and count as one action.
        swipe(1, -150, 30);
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
        assertEquals(1, FeatureFlags.actionCount);
        back();
        // The double tap runs edit_page, which is expected to land in the OVERVIEW state.
        doubleTap(1);
        assertTrue(launcher.isInState(LauncherState.OVERVIEW));
        back();
        doubleTap(2);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        launcher.workspace.setCurrentPage(1);
        swipe(2, 150, 30);
        assertEquals(0, launcher.workspace.currentPage);
        swipe(1, 150, 30);
        // Five actions are counted by now: the swipe up, both double taps, the two-finger swipe
        // and the plain swipe down. The last of these left no overlay open.
        assertEquals(5, FeatureFlags.actionCount);
        assertNull(OverlayHelper.getOverlay(launcher));
        // Driven directly through the touch controller: after arming, the two upward velocity
        // reports add a single action between them.
        launcher.touchController.onSwipeArmed(false);
        launcher.touchController.onSwipeVelocity(0, -3);
        launcher.touchController.onSwipeVelocity(0, -3);
        assertEquals(6, FeatureFlags.actionCount);
    }

    @Test
    public void gesturesBlockedBelowThresholdInAllAppsOverviewAndOverFloatingViews() {
        // A 100 px swipe over 400 ms is expected to fall below the gesture threshold and run
        // nothing.
        swipe(1, 100, 400);
        launcher.getStateManager().goToState(LauncherState.ALL_APPS);
        idle();
        swipe(1, 150, 30);
        back();
        launcher.getStateManager().goToState(LauncherState.OVERVIEW);
        idle();
        swipe(1, 150, 30);
        back();
        assertEquals(0, FeatureFlags.actionCount);
        // A popup is opened at (200, 300) before the swipe. The popup action and the swipe
        // together raise the count by one, and the overlay is gone afterwards.
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_overview", null, false, new PointF(200, 300), false);
        swipe(1, 150, 30);
        assertNull(OverlayHelper.getOverlay(launcher));
        assertEquals(1, FeatureFlags.actionCount);
        // In multi-window mode an upward swipe runs no counted action, and the launcher is
        // expected to be in SPLIT_SCREEN.
        launcher.onMultiWindowModeChanged(true);
        swipe(1, -150, 30);
        assertEquals(1, FeatureFlags.actionCount);
        assertTrue(launcher.isInState(LauncherState.SPLIT_SCREEN));
    }

    @Test
    public void actionsActOnTheLauncher() {
        // An unknown name and custom_app without a shortcut both return false, and neither is
        // counted.
        assertFalse(run("no_such_action", null));
        assertFalse(run("custom_app", null));
        assertEquals(0, FeatureFlags.actionCount);
        // The shortcut is this app's own package, so the captured start is the Launcher class
        // itself.
        assertTrue(run("custom_app", "projekt.launcher"));
        assertEquals(Launcher.class.getName(), nextStarted().getComponent().getClassName());
        run("show_iconpack", null);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<Integer> states = new ArrayList<>();
        // The presenter's remote hook is replaced with a list recorder, which captures the value
        // google_page sends.
        launcher.workspace.controller.presenter.remote = states::add;
        run("google_page", null);
        assertEquals(List.of(1), states);
        TestApps.add("com.zeta", "com.alpha");
        assertTrue(run("app_search", null));
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
        assertTrue(launcher.appsView.search.isFocused());
        // Upper-case ZET still matches com.zeta, so the filter ignores case. Clearing the text
        // restores the full list, alpha before zeta even though zeta was added first.
        launcher.appsView.search.setText("ZET");
        assertEquals(List.of("com.zeta"), cells(R.id.apps_list));
        launcher.appsView.search.setText("");
        assertEquals(List.of("com.alpha", "com.zeta"), cells(R.id.apps_list));
        // With the last argument true and no accessibility service instance set, the result is the
        // accessibility settings screen.
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_recent_apps", null, false, null, true);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        assertEquals(4, FeatureFlags.actionCount);
    }

    @Test
    public void hideContentTogglesEveryPage() {
        // Page 0 and page 1 both lose their contents, not just the current page, and the workspace
        // flag follows.
        run("hide_content", null);
        View current = ((CellLayout) launcher.workspace.getChildAt(0)).contents;
        View other = ((CellLayout) launcher.workspace.getChildAt(1)).contents;
        assertEquals(View.GONE, current.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
        assertFalse(launcher.workspace.contentsVisible);
        run("hide_content", null);
        assertEquals(1f, current.getAlpha(), 0f);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(launcher.workspace.contentsVisible);
    }

    @Test
    public void overviewPopupListsSavedItemsInOrderAndRunsThem() {
        // The press is held for a second before lifting. This long press is expected to open the
        // options popup at the touch x of 100 with five rows.
        touch(clock, ACTION_DOWN, 1, 0);
        idle();
        touch(clock + 1000, ACTION_UP, 1, 0);
        OptionsPopupView popup = (OptionsPopupView) OverlayHelper.getOverlay(launcher);
        assertEquals(List.of(100f, 5), List.of(popup.getX(), popup.rows.getChildCount()));
        assertTrue(popup.getY() + popup.getMeasuredHeight() <= launcher.touchRoot.getHeight());
        // Saved entries take the form name:position. A Set has no order, so the expected labels
        // prove rows are sorted by the number after the colon: edit_page 0, settings 1,
        // default_page 2.
        prefs.edit().putStringSet("key_overview_items", Set.of("settings:1", "edit_page:0", "default_page:2")).commit();
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_overview", null, false, new PointF(40, 60), false);
        popup = (OptionsPopupView) OverlayHelper.getOverlay(launcher);
        assertEquals(40f, popup.getX(), 0f);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < popup.rows.getChildCount(); i++) labels.add(((TextView) popup.rows.getChildAt(i)).getText().toString());
        assertEquals(List.of("Edit page", "Settings", "Default page"), labels);
        popup.rows.getChildAt(1).performClick();
        assertNull(OverlayHelper.getOverlay(launcher));
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        prefs.edit().putStringSet("key_overview_items", Set.of("widgets:0", "settings:1")).commit();
        // Anchored near the bottom-right at (310, 460), the popup is expected to be shifted so it
        // fits inside the root on both axes.
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_overview", null, false, new PointF(310, 460), false);
        popup = (OptionsPopupView) OverlayHelper.getOverlay(launcher);
        assertTrue(popup.getX() + popup.getMeasuredWidth() <= launcher.touchRoot.getWidth());
        assertTrue(popup.getY() + popup.getMeasuredHeight() <= launcher.touchRoot.getHeight());
        // Row 0 is widgets, which starts a widget pick carrying a newly allocated widget id.
        popup.rows.getChildAt(0).performClick();
        Intent pick = nextStarted();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.clock", "com.clock.Widget");
        // The provider is bound on the shadow before RESULT_OK is delivered. Under that setup, the
        // host view for the same id is expected as the first child of page 0.
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(id, provider);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, null);
        ViewGroup page = (ViewGroup) ((CellLayout) launcher.workspace.getChildAt(0)).contents;
        assertEquals(id, ((AppWidgetHostView) page.getChildAt(0)).getAppWidgetId());

        // Thirteen keys are numbered 0..12 in array order, so settings is the last row, index 12.
        String[] keys = {"wallpaper", "widgets", "iconpack", "edit_page", "default_page", "google_page", "google_search",
                "assistant", "lock_screen", "system_settings", "qs_expand", "qs_pulldown", "settings"};
        Set<String> all = new HashSet<>();
        for (int i = 0; i < keys.length; i++) all.add(keys[i] + ":" + i);
        prefs.edit().putStringSet("key_overview_items", all).commit();
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_overview", null, false, new PointF(0, 460), false);
        idle();
        popup = (OptionsPopupView) OverlayHelper.getOverlay(launcher);
        // With every row saved the popup must not exceed the root's height, so the last row is
        // reached by scrolling.
        assertTrue(popup.getHeight() <= launcher.touchRoot.getHeight());
        View last = popup.rows.getChildAt(12);
        popup.scrollTo(0, last.getBottom());
        // The screen y of the last row's middle, after subtracting the scroll. 200 is taken off
        // because touch adds 200 to dy. A tap there at x 100 is expected to start
        // SettingsActivity.
        float dy = popup.getY() + last.getTop() - popup.getScrollY() + last.getHeight() / 2f - 200;
        touch(clock += 1000, ACTION_DOWN, 1, dy);
        touch(clock + 50, ACTION_UP, 1, dy);
        idle();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lockScreenInEachMode() {
        ComponentName admin = new ComponentName(launcher, GesturesFragment.DeviceAdminHandler.class);
        // Without an active device admin, lock_screen asks for admin rights. With the admin
        // active, nothing is started and the keyguard reports locked.
        run("lock_screen", null);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, nextStarted().getAction());
        DevicePolicyManager dpm = launcher.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setActiveAdmin(admin);
        run("lock_screen", null);
        assertNull(nextStarted());
        assertTrue(launcher.getSystemService(KeyguardManager.class).isKeyguardLocked());

        // In accessibility mode with no service instance, lock_screen opens accessibility settings
        // and shows a toast. Once an instance is set, the lock runs as a global action on that
        // service.
        prefs.edit().putString("pref_lock_screen_mode", "screen_lock_accessibility").commit();
        run("lock_screen", null);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        assertNotNull(ShadowToast.getLatestToast());
        ProjektAccessibilityService service = Robolectric.setupService(ProjektAccessibilityService.class);
        ProjektAccessibilityService.instance = service;
        run("lock_screen", null);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());

        prefs.edit().putString("pref_lock_screen_mode", "screen_lock_rooted").commit();
        // Cleared first, so a non-null listener afterwards shows that the rooted mode set it.
        LauncherHelper.listener = null;
        run("lock_screen", null);
        assertNotNull(LauncherHelper.listener);
    }

    @Test
    public void enteringAllAppsSavesFlagClosesPopupAndAnnounces() {
        ShadowAccessibilityManager accessibility = shadowOf(launcher.getSystemService(AccessibilityManager.class));
        accessibility.setEnabled(true);
        List<String> modes = new ArrayList<>();
        launcher.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { modes.add("ended"); }
        });
        // An action mode and an options popup are both open before all_apps. This checks that
        // entering the drawer ends the one and closes the other.
        LauncherActionDispatcher.INSTANCE.runAction(launcher, "show_overview", null, false, new PointF(0, 0), false);
        run("all_apps", null);
        assertEquals(List.of("ended"), modes);
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
        assertTrue(prefs.getBoolean("launcher.apps_view_shown", false));
        assertNull(OverlayHelper.getOverlay(launcher));
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED. The workspace moves up by an eighth
        // of the screen height, e.g. -100 for a heightPx of 800.
        assertTrue(accessibility.getSentAccessibilityEvents().stream().anyMatch(e -> e.getEventType() == 32));
        assertEquals(-launcher.deviceProfile.heightPx / 8f, launcher.workspace.getTranslationY(), 0.01f);
    }

    @Test
    public void lockedAppsAskForTheCredentialFirst() {
        // Locked entries use the flattened package/class form, here the Launcher itself, on a
        // device marked secure.
        prefs.edit().putStringSet("locked_apps", Set.of("projekt.launcher/com.android.launcher3.Launcher")).commit();
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // The first prompt is cancelled and the second confirmed. Each round takes only the
        // confirm intent, so a cancel must start nothing, and the app start appears only after
        // RESULT_OK.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            run("custom_app", "projekt.launcher");
            Intent confirm = nextStarted();
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
            shadowOf(launcher).receiveResult(confirm, result, null);
        }
        assertEquals(Launcher.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        List<String> ran = new ArrayList<>();
        // A component outside the locked set runs its callback at once, with no idling needed.
        launcher.runForComponent(new ComponentName("other", "other.Main"), () -> ran.add("other"));
        assertEquals(List.of("other"), ran);
    }

    @Test
    public void swipeUpListsTheAppsInOrderAndATapStartsThemLockedOnesAfterTheCredential() {
        TestApps.add("com.zeta", "com.alpha");
        // Only zeta is locked, so alpha starts directly while zeta goes through the credential
        // prompt.
        prefs.edit().putStringSet("locked_apps", Set.of("com.zeta/com.zeta.Main")).commit();
        shadowOf(launcher.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        swipe(1, -150, 30);
        assertEquals(View.VISIBLE, launcher.appsView.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.tabs).getVisibility());
        assertEquals(List.of("com.alpha", "com.zeta"), cells(R.id.apps_list));
        cell(R.id.apps_list, 0).performClick();
        assertEquals("com.alpha.Main", nextStarted().getComponent().getClassName());
        cell(R.id.apps_list, 1).performClick();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, nextStarted().getAction());
        back();
        assertEquals(View.GONE, launcher.appsView.getVisibility());
        // An app added after the drawer was first shown appears in its sorted place on the next
        // swipe.
        TestApps.add("com.mail");
        swipe(1, -150, 30);
        assertEquals(List.of("com.alpha", "com.mail", "com.zeta"), cells(R.id.apps_list));
    }

    @Test
    public void longPressOpensTheAppInfoSheet() {
        TestApps.add("com.alpha");
        run("all_apps", null);
        cell(R.id.apps_list, 0).performLongClick();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The sheet is expected as the newest child of the content view, on top of the launcher
        // UI.
        View sheet = content.getChildAt(content.getChildCount() - 1);
        assertTrue(sheet instanceof AppInfoBottomSheet);
        assertEquals("com.alpha", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void savedTabsAndFoldersShowInTheDrawerAndATabFiltersIt() {
        TestApps.add("com.alpha", "com.mail", "com.zeta");
        // Each line is tab-separated: an id, a name, then flattened components. A folder's id ties
        // it to the tab with the same id, and -1 means the main list. Games therefore shows on the
        // main list, while Inbox (id 7) shows only under the Work tab, next to com.mail.
        App.getPrefs().setDrawerTabs("7\tWork\tcom.mail/com.mail.Main\n");
        App.getPrefs().setDrawerFolders("-1\tGames\n7\tInbox\tcom.zeta/com.zeta.Main\n");
        run("all_apps", null);
        assertEquals(List.of("Games", "com.alpha", "com.mail", "com.zeta"), cells(R.id.apps_list));
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        assertEquals("Work", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        assertEquals(List.of("Inbox", "com.mail"), cells(R.id.apps_list));
    }

    @Test
    public void aFolderShowsItsFirstItemsIconAndOpensToItsApps() {
        TestApps.add("com.alpha", "com.zeta");
        // Folders keep their saved order ahead of the apps. Gone, whose first saved component is
        // not installed, and Empty, which has none, get a GradientDrawable as their top icon.
        // Inbox, led by com.zeta, gets a different drawable.
        App.getPrefs().setDrawerFolders("-1\tGone\tcom.gone/com.gone.Main\tcom.zeta/com.zeta.Main\n"
                + "-1\tInbox\tcom.zeta/com.zeta.Main\tcom.alpha/com.alpha.Main\n-1\tEmpty\n");
        run("all_apps", null);
        assertEquals(List.of("Gone", "Inbox", "Empty", "com.alpha", "com.zeta"), cells(R.id.apps_list));
        assertTrue(cell(R.id.apps_list, 0).getCompoundDrawables()[1] instanceof GradientDrawable);
        assertFalse(cell(R.id.apps_list, 1).getCompoundDrawables()[1] instanceof GradientDrawable);
        assertTrue(cell(R.id.apps_list, 2).getCompoundDrawables()[1] instanceof GradientDrawable);
        // Inside the folder the apps are sorted by label, alpha before zeta, regardless of saved
        // order. Back then closes only the folder panel.
        cell(R.id.apps_list, 1).performClick();
        assertEquals(List.of("com.alpha", "com.zeta"), cells(R.id.folder_list));
        cell(R.id.folder_list, 1).performClick();
        assertEquals("com.zeta.Main", nextStarted().getComponent().getClassName());
        back();
        assertEquals(View.GONE, launcher.findViewById(R.id.folder_panel).getVisibility());
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostedNotificationBadgesItsAppUntilItIsRemoved() {
        TestApps.add("com.alpha");
        run("all_apps", null);
        ProjektNotificationListener service = Robolectric.setupService(ProjektNotificationListener.class);
        Bitmap plain = drawCell();
        String key = shadowOf(service).addActiveNotification("com.alpha", 1, new Notification());
        // The listener is passed null, so the badge seen below comes from the notification on the
        // shadow's active list. Pixel (50, 14) changes while the notification is active, and the
        // whole cell matches the unbadged drawing once it is cancelled.
        service.onNotificationPosted(null);
        assertNotEquals(plain.getPixel(50, 14), drawCell().getPixel(50, 14));
        service.cancelNotification(key);
        service.onNotificationRemoved(null);
        assertTrue(plain.sameAs(drawCell()));
    }

    /**
     * Renders the first drawer cell, at its laid-out size, into a fresh bitmap for pixel
     * comparison.
     */
    private Bitmap drawCell() {
        View cell = cell(R.id.apps_list, 0);
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        return bitmap;
    }
}
