/*
 * Checks LauncherPrefs against the SharedPreferences file it writes. Tests either seed raw keys
 * through store and read them back through typed getters, or write through a setter and read the
 * raw key. Several tests construct a fresh LauncherPrefs over that file, so constructor work such
 * as migration acts on whatever the store holds at that moment. Getters are called after each edit
 * commits, so they reflect the current store rather than a snapshot taken at construction.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.App;

@RunWith(RobolectricTestRunner.class)
public class LauncherPrefsTest {
    /**
     * Robolectric gives each test a new application, so store starts empty in every test;
     * unknownStoredValuesAreRemovedForTheDefault relies on this when it expects getAll() to be
     * empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences store =
            context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);

    @Test
    public void appHoldsOnePrefsOverTheRealFile() {
        LauncherPrefs prefs = App.getPrefs();
        // Every accessor on App must hand back the identical instance, checked by reference.
        assertTrue(prefs == App.Companion.getPrefs() && prefs == App.getLauncherPrefs() && prefs == App.prefs());
        prefs.setIconPack("pack");
        // The setter writes straight through to the file under pref_icon_pack, where a separate
        // SharedPreferences handle can see it.
        assertEquals("pack", store.getString("pref_icon_pack", null));
        assertEquals("all_apps", prefs.getSwipeUpAction());
    }

    @Test
    public void dockHeightToggleMigratesOnce() {
        // With the toggle off, construction drops both the stored height and the toggle.
        store.edit().putBoolean("dock_height_toggle", false).putInt("dock_height", 120).commit();
        new LauncherPrefs(context);
        assertFalse(store.contains("dock_height") || store.contains("dock_height_toggle"));
        // With the toggle on, the next construction keeps the height of 120 and deletes only the
        // toggle.
        store.edit().putBoolean("dock_height_toggle", true).putInt("dock_height", 120).commit();
        LauncherPrefs prefs = new LauncherPrefs(context);
        assertEquals(120, prefs.getDockHeight());
        assertFalse(store.contains("dock_height_toggle"));
    }

    @Test
    public void scalesHonourTheirToggleAndClamp() {
        LauncherPrefs prefs = new LauncherPrefs(context);
        // Sizes are stored while their toggles are still off, so the getters ignore them and icon
        // scale stays at 1.
        store.edit().putInt("pref_custom_icon_size", 500).putInt("pref_notification_dot_size", 300).commit();
        assertEquals(1f, prefs.getIconScale(), 0f);
        store.edit().putBoolean("pref_enable_custom_icon_text_color", true)
                .putBoolean("pref_enable_custom_notification_dot_size", true).commit();
        // Once both toggles are set, the stored 500 comes back capped at a scale of 1.5, while 300
        // comes back as 3.
        assertEquals(1.5f, prefs.getIconScale(), 0f);
        assertEquals(3f, prefs.getNotificationDotScale(), 0f);
        store.edit().putInt("dock_height", 999).commit();
        // A stored dock height of 999 is clamped to 200.
        assertEquals(200, prefs.getDockHeight());
        assertEquals(-1, prefs.getIconTextColor());
    }

    @Test
    public void unknownStoredValuesAreRemovedForTheDefault() {
        LauncherPrefs prefs = new LauncherPrefs(context);
        // Each stored string lies outside the values its getter accepts.
        store.edit().putString("pref_temperature_unit", "use_rankine").putString("status_navigation_bars", "x")
                .putString("pref_lock_screen_mode", "x").putString("pref_override_icon_shape", "M1").commit();
        // Each getter returns its default and removes the bad entry, which is why the store is
        // empty afterwards.
        assertEquals(TemperatureUnit.CELSIUS, prefs.getTemperatureUnit());
        assertEquals(ImmersiveMode.DISABLED, prefs.getStatusNavigationBars());
        assertEquals(ScreenLockMode.DEVICE_ADMIN, prefs.getScreenLockMode());
        assertEquals(prefs.getDefaultIconShape(), prefs.getIconShapeOverride());
        assertTrue(store.getAll().isEmpty());
        // Valid stored strings map onto enum constants: screen_lock_rooted reads as ROOT and
        // sb_only as HIDE_NAVIGATION_BAR.
        store.edit().putString("pref_lock_screen_mode", "screen_lock_rooted").putString("status_navigation_bars", "sb_only").commit();
        assertEquals(ScreenLockMode.ROOT, prefs.getScreenLockMode());
        assertEquals(ImmersiveMode.HIDE_NAVIGATION_BAR, prefs.getStatusNavigationBars());
    }

    @Test
    public void temperatureDefaultFollowsNetworkCountryThenLocale() {
        LauncherPrefs prefs = new LauncherPrefs(context);
        // A network country of us picks Fahrenheit before the locale is consulted.
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        assertEquals(TemperatureUnit.FAHRENHEIT, prefs.getTemperatureUnit());
        // With no network country, the default falls back to the default locale: Germany gives
        // Celsius and the US gives Fahrenheit.
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkCountryIso("");
        Locale.setDefault(Locale.GERMANY);
        assertEquals("use_celsius", prefs.getDefaultTemperatureUnit());
        Locale.setDefault(Locale.US);
        assertEquals("use_fahrenheit", prefs.getDefaultTemperatureUnit());
    }

    @Test
    public void gridSizeKeepsTheFirstDefault() {
        LauncherPrefs prefs = new LauncherPrefs(context);
        // The first call stores its default, so a later call with 6 still returns 4.
        assertEquals(4, prefs.getDrawerColumns(4));
        assertEquals(4, prefs.getDrawerColumns(6));
        assertEquals(3, prefs.getDesktopRows(3));
        // The rows value is persisted under pref_desktop_rows on its first read.
        assertEquals(3, store.getInt("pref_desktop_rows", 0));
    }
}
