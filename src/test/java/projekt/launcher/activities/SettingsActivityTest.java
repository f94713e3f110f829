/*
 * Drives SettingsActivity through its navigation host. page reads the current destination and open
 * taps a list row by its label. Each test then works on that page's views and checks the same
 * SharedPreferences that the App-wide LauncherPrefs wraps. Overview items are stored as a string
 * set of action:index entries, where the suffix gives the order. Most steps end with idle, so
 * posted navigation and adapter updates land before the assertions run.
 */
package projekt.launcher.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.*;

import com.android.launcher3.Launcher;
import com.android.launcher3.OverlayHelper;
import com.android.launcher3.ScreenLockMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.TestApps;
import projekt.launcher.R;
import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.BiometricsFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static void idle() {
        // Runs main looper tasks that fall due within the next 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Fragment page(SettingsActivity a) {
        idle();
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The host's primary navigation fragment is the page currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static <T extends Fragment> T open(SettingsActivity a, String label) {
        ListView list = ((ListFragment) page(a)).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose text matches is clicked, and the new page is read after idling.
            if (label.equals(list.getItemAtPosition(i).toString())) list.performItemClick(null, i, i);
        }
        return (T) page(a);
    }

    private static SharedPreferences prefs() {
        return App.getPrefs().prefs;
    }

    /**
     * Reads only the laid-out child rows, not every adapter item.
     */
    private static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void listOpensEachPageAndBackReturns() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The top level lists four pages.
        assertEquals(4, ((ListFragment) page(a)).getListView().getCount());
        assertTrue(open(a, "Overview items") instanceof OverviewCustomizationFragment);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page(a) instanceof ListFragment);
        assertTrue(open(a, "Drawer folders") instanceof DrawerFolderFragment);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page(a) instanceof ListFragment);
        // Replaces the done button's action with a plain back-stack pop, so clicking done returns
        // to the list.
        a.setOnDoneClickListener(v -> a.backStack.pop());
        open(a, "Overview items");
        a.findViewById(R.id.done).performClick();
        assertTrue(page(a) instanceof ListFragment);
        a.hideDoneButton();
        assertEquals(View.GONE, a.findViewById(R.id.done).getVisibility());
        // Back from the top-level list finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void overviewSeedsDefaultsDragsAndAddsActions() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        OverviewCustomizationFragment f = open(a, "Overview items");
        // With nothing stored, the five default actions are seeded and saved with indices 0 to 4.
        assertEquals(Arrays.asList("Wallpapers", "Widgets", "Icon packs", "Edit page", "Settings"), rows(f.recyclerView, R.id.title));
        assertEquals(Set.of("wallpaper:0", "widgets:1", "iconpack:2", "edit_page:3", "settings:4"),
                prefs().getStringSet("key_overview_items", null));

        View row = f.recyclerView.getChildAt(0);
        View handle = row.findViewById(R.id.handle);
        // Presses the drag handle of the first row, just inside its left edge, at the row's
        // vertical middle.
        float x = handle.getLeft() + 1, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            // Three moves of 0.6 row height each, then a release 1.8 rows down, carry the first
            // row past the second.
            f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 0.6f * i, 0));
        }
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.8f, 0));
        idle();
        // The dragged rows swap places and are renumbered, and the new index is written back.
        assertEquals(Arrays.asList("widgets:0", "wallpaper:1"), f.items.subList(0, 2));
        assertTrue(prefs().getStringSet("key_overview_items", null).contains("wallpaper:1"));

        a.findViewById(R.id.create_button).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = d.getListView();
        // The add dialog's second choice is Default page; picking it appends the action with the
        // next index, 5.
        assertEquals("Default page", ((TextView) choices.getAdapter().getView(1, null, choices)).getText().toString());
        choices.performItemClick(null, 1, 1);
        idle();
        assertEquals("default_page:5", f.items.get(5));
        assertTrue(prefs().getStringSet("key_overview_items", null).contains("default_page:5"));
    }

    @Test
    public void overviewKeepsSavedOrderRenumbersOnSwipeAndTogglesRows() throws Exception {
        // Stored out of order, since a Set keeps no order; the page sorts the entries by their
        // index suffix.
        prefs().edit().putStringSet("key_overview_items", Set.of("wallpaper:2", "settings:0", "iconpack:1")).commit();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        OverviewCustomizationFragment f = open(a, "Overview items");
        assertEquals(Arrays.asList("settings:0", "iconpack:1", "wallpaper:2"), f.items);

        View iconpack = f.recyclerView.getChildAt(1), settings = f.recyclerView.getChildAt(0);
        CheckBox check = iconpack.findViewById(R.id.delete);
        // Tapping a row toggles its delete check.
        iconpack.performClick();
        assertTrue(check.isChecked());
        iconpack.performClick();
        assertFalse(check.isChecked());
        settings.performClick();
        // The Settings row stays unchecked when tapped.
        assertFalse(((CheckBox) settings.findViewById(R.id.delete)).isChecked());

        // The swipe callback is a private field of ItemTouchHelper, fetched by reflection so that
        // onSwiped can be called without a gesture.
        java.lang.reflect.Field cb = ItemTouchHelper.class.getDeclaredField("mCallback");
        cb.setAccessible(true);
        ((ItemTouchHelper.Callback) cb.get(f.touchHelper)).onSwiped(f.recyclerView.getChildViewHolder(iconpack), ItemTouchHelper.END);
        // Removing iconpack renumbers the rows after it, saves the set and returns the action to
        // the available list.
        assertEquals(Arrays.asList("settings:0", "wallpaper:1"), f.items);
        assertEquals(Set.of("settings:0", "wallpaper:1"), prefs().getStringSet("key_overview_items", null));
        assertTrue(Arrays.asList(f.availableActions).contains("iconpack"));

        // Inner adapter for the action picker; its labels start with None, and its count equals
        // its number of labels.
        OverviewCustomizationFragment.CustomActionAdapter labels = f.new CustomActionAdapter();
        assertEquals("None", labels.labels[0]);
        assertEquals("Icon packs", labels.labels[1]);
        assertEquals(labels.labels.length, labels.getCount());
    }

    /** Taps a row of the list, or keeps the open dialog when there is none, and picks a label. */
    private static void pick(ListView rows, int row, String label) {
        // With null rows, the latest dialog is used as it stands, as when choosing an app after
        // Open an app.
        if (rows != null) rows.performItemClick(null, row, row);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (label.equals(choices.getItemAtPosition(i).toString())) choices.performItemClick(null, i, i);
        }
    }

    private static String shown(ListView rows, int row) {
        // text2 of each row holds that row's current choice.
        return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(android.R.id.text2)).getText().toString();
    }

    @Test
    public void lockedAppsListsSortedAppsAndTogglesLock() throws Exception {
        // zeta is installed first, so the sort by label shows in the result.
        TestApps.add("com.zeta", "com.alpha");
        // Locked apps are stored as package/activity strings.
        prefs().edit().putStringSet("locked_apps", Set.of("com.zeta/com.zeta.Main")).commit();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        BiometricsFragment f = open(a, "Locked apps");
        // recyclerView stays null until the apps are loaded, so the test polls with up to 500
        // rounds of a 20 ms sleep and a looper idle.
        for (int i = 0; i < 500 && f.recyclerView == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // The page shows the up button, and leaving the page hides it again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.up).getVisibility());
        assertEquals(Arrays.asList("com.alpha", "com.zeta"), rows(f.recyclerView, R.id.label));
        CheckBox alpha = f.recyclerView.getChildAt(0).findViewById(R.id.check);
        assertFalse(alpha.isChecked());
        assertTrue(((CheckBox) f.recyclerView.getChildAt(1).findViewById(R.id.check)).isChecked());

        // Tapping a row toggles its check and adds or removes its component string in the stored
        // set.
        f.recyclerView.getChildAt(0).performClick();
        assertTrue(alpha.isChecked());
        assertEquals(Set.of("com.zeta/com.zeta.Main", "com.alpha/com.alpha.Main"), prefs().getStringSet("locked_apps", null));
        f.recyclerView.getChildAt(0).performClick();
        assertFalse(alpha.isChecked());
        assertEquals(Set.of("com.zeta/com.zeta.Main"), prefs().getStringSet("locked_apps", null));

        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.up).getVisibility());
    }

    @Test
    public void gesturesPageSavesEachChoiceAndTheLauncherRunsIt() {
        TestApps.add("com.alpha");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = ((ListFragment) open(a, "Gestures")).getListView();
        // Rows 0, 1 and 4 start at All apps, Notifications and None.
        assertEquals(List.of("All apps", "Notifications", "None"), List.of(shown(rows, 0), shown(rows, 1), shown(rows, 4)));
        // Rows 0, 4, 1 and 6 take None, Options menu, Open an app and Accessibility service. Open
        // an app opens a second dialog that lists the installed apps.
        pick(rows, 0, "None");
        pick(rows, 4, "Options menu");
        pick(rows, 1, "Open an app");
        pick(null, 0, "com.alpha");
        pick(rows, 6, "Accessibility service");
        // Row 7 toggles on click without a dialog, turning app search off.
        rows.performItemClick(null, 7, 7);
        // None is saved as an empty string and Options menu as show_overview; Open an app saves
        // custom_app plus the picked package.
        assertEquals("", prefs().getString("pref_swipe_up_action", null));
        assertEquals("show_overview", prefs().getString("pref_double_tap_action", null));
        assertEquals("custom_app", prefs().getString("pref_swipe_down_action", null));
        assertEquals("com.alpha", prefs().getString("pref_swipe_down_package", null));
        assertEquals(ScreenLockMode.ACCESSIBILITY, App.getPrefs().getScreenLockMode());
        assertFalse(App.getPrefs().isAppSearchEnabled());

        a.getOnBackPressedDispatcher().onBackPressed();
        // Reopening the page shows every saved choice as its row summary.
        rows = ((ListFragment) open(a, "Gestures")).getListView();
        assertEquals(List.of("None", "Open an app", "Options menu", "Accessibility service", "Off"),
                List.of(shown(rows, 0), shown(rows, 1), shown(rows, 4), shown(rows, 6), shown(rows, 7)));

        // Skips the intro so the Launcher stays in front.
        prefs().edit().putBoolean("pref_first_start", false).commit();
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        // Two taps 120 ms apart at the same point form a double tap, which runs the saved Options
        // menu action and shows an overlay.
        for (long t : new long[] {10_000, 10_120}) {
            l.touchRoot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
            l.touchRoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        }
        idle();
        assertNotNull(OverlayHelper.getOverlay(l));
    }
}
