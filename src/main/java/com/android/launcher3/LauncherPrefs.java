/*
 * Wraps one private SharedPreferences store and turns its raw values into the typed settings the
 * launcher reads: scales, colors, grid sizes, enum modes and icon shapes. Most getters pair a
 * toggle key with a value key and return the stored value only while the toggle is on, else a
 * neutral fallback (1.0f for scales, -1 for colors). Several getters also write to the store:
 * unsupported mode strings and unknown shapes are removed, and missing grid sizes are saved from
 * the caller's default. The constructor runs a one-time dock height migration before any getter
 * can be called.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.R;

public final class LauncherPrefs {

    /**
     * Used for resources, system services, theme style and accent color lookups on every call,
     * since no resolved value is cached.
     */
    public final Context context;
    /**
     * Opened once in the constructor; public, so callers can also read keys directly or register
     * for changes.
     */
    public final SharedPreferences prefs;

    public LauncherPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The file name is fixed, so every instance reads and writes the same store.
        SharedPreferences sharedPreferences = context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…RENCES_KEY, MODE_PRIVATE)");
        this.prefs = sharedPreferences;

        // Migrate the old dock height toggle: a disabled toggle drops the stored height.
        if (prefs.contains("dock_height_toggle")) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            // The toggle is known to exist here, so false is only a fallback. Example: toggle
            // false with dock_height 140 removes the height, and getDockHeight then reads its
            // default of 100.
            if (!prefs.getBoolean("dock_height_toggle", false)) {
                editor.remove("dock_height");
            }
            // The toggle is removed in both branches, so the migration runs at most once; commit
            // writes synchronously before the constructor returns.
            editor.remove("dock_height_toggle");
            editor.commit();
        }
    }

    /**
     * getDefaultTemperatureUnit returns the stored choice or a country-based default. An
     * unrecognized string is logged and its key removed, so this call returns CELSIUS and the next
     * call falls back to the country default.
     */
    public TemperatureUnit getTemperatureUnit() {
        TemperatureUnit unit = TemperatureUnit.CELSIUS;
        String value = getDefaultTemperatureUnit();
        switch (value) {
            case "use_celsius":
                break;
            case "use_fahrenheit":
                unit = TemperatureUnit.FAHRENHEIT;
                break;
            case "use_kelvin":
                unit = TemperatureUnit.KELVIN;
                break;
            default:
                PrefsUtils.logError("Weather unit {", value, "} not supported", "Prefs");
                PrefsUtils.removeKey(prefs, "editor", "pref_temperature_unit");
                break;
        }
        return unit;
    }

    public float getDockIconScale() {
        // Gated by the dock text color flag, not a separate size flag. The stored percent is
        // clamped to the resource range, then divided by 100: with a range of 50 to 120, a stored
        // 150 gives 1.2f.
        return isDockIconTextColorEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_dock_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public float getFolderIconScale() {
        // Same clamp-and-divide as the dock scale, gated by the folder tweaks flag, which also
        // gates the folder text scale below.
        return isCustomFolderTweaksEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_folder_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public float getFolderIconTextScale() {
        return isCustomFolderTweaksEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_folder_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public float getDockIconTextScale() {
        return isDockIconTextColorEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_dock_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public float getWorkspaceIconScale() {
        // Gated by the workspace text color flag; with the flag off any stored size is ignored and
        // 1.0f is returned.
        return isWorkspaceIconTextColorEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_workspace_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public float getIconTextScale() {
        // Shares its gate, the general icon text color flag, with getIconScale and the clamp range
        // with every other icon scale here.
        return isIconTextColorEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public int getFolderIconTextColor() {
        // As an int, -1 is the same value as 0xFFFFFFFF, so the off fallback and the unset default
        // both read as opaque white.
        return prefs.getBoolean("pref_custom_folder_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_folder_icon_text_color", 0xFFFFFFFF) : -1;
    }

    public int getWorkspaceIconTextColor() {
        return prefs.getBoolean("pref_custom_workspace_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_workspace_icon_text_color", 0xFFFFFFFF) : -1;
    }

    public int getIconTextColor() {
        return prefs.getBoolean("pref_custom_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_icon_text_color", 0xFFFFFFFF) : -1;
    }

    public float getTaskCornerRadius() {
        // Stored in dp (default 2) and converted to pixels with the system display metrics, not
        // the context's: 2 dp at density 2.75 gives 5.5 px.
        float radius = prefs.getInt("pref_task_corner_radius", 2);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, Resources.getSystem().getDisplayMetrics());
    }

    public int getNotificationBadgeColor() {
        return prefs.getBoolean("pref_notification_badge_color_toggle", false) ? prefs.getInt("pref_notification_badge_color", 0xFFFFFFFF) : -1;
    }

    public float getNotificationDotScale() {
        // Unlike the icon scales this percent is not clamped, so a stored 150 gives 1.5f.
        return prefs.getBoolean("pref_enable_custom_notification_dot_size", false) ? prefs.getInt("pref_notification_dot_size", 100) / 100f : 1.0f;
    }

    public String getWeatherLocation() {
        // Returns null while no location has been saved.
        return prefs.getString("pref_weather_owm_location", null);
    }

    public float getIconScale() {
        return isIconTextColorEnabled() ? MathUtils.clamp(prefs.getInt("pref_custom_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100f : 1.0f;
    }

    public int getIconographySizeMax() {
        // Read from resources on each call; both bounds feed every clamped icon scale.
        return context.getResources().getInteger(R.integer.iconography_size_max);
    }

    public int getIconographySizeMin() {
        return context.getResources().getInteger(R.integer.iconography_size_min);
    }

    public int getDockBackgroundColor() {
        return prefs.getBoolean("pref_dock_background_color_toggle", false) ? prefs.getInt("pref_dock_background_color", 0xFFFFFFFF) : -1;
    }

    public int getDockIndicatorColor() {
        return prefs.getBoolean("pref_dock_indicator_color_toggle", false) ? prefs.getInt("pref_dock_indicator_color", -1) : -1;
    }

    public int getCustomDrawerBackgroundColor() {
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ? prefs.getInt("pref_custom_drawer_background_color", 0xFFFFFFFF) : -1;
    }

    public int getDrawerScrollIndicatorColor() {
        // The accent color is both the fallback when the toggle is off and the default when it is
        // on but no color was stored.
        return prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false)
                ? prefs.getInt("pref_drawer_scroll_indicator", DeviceUtils.getAccentColor(context))
                : DeviceUtils.getAccentColor(context);
    }

    public int getFolderBackgroundColor() {
        return prefs.getBoolean("pref_folder_background_color_toggle", false) ? prefs.getInt("pref_folder_background_color", 0xFFFFFFFF) : -1;
    }

    public int getDrawIconShapeColor() {
        // Not gated by any toggle, unlike most colors here.
        return prefs.getInt("pref_draw_icon_shape_color_mode_color", 0xFFFFFFFF);
    }

    public boolean isDrawIconBackShape() {
        return prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    public int getWorkspaceQsbColor() {
        int color;
        // Precedence is the custom toggle first, then the colored G flag for the accent color,
        // then white.
        if (prefs.getBoolean("pref_workspace_qsb_color_toggle", false)) {
            color = prefs.getInt("pref_gicon_qsb_color", 0xFFFFFFFF);
        } else if (isColoredGSearchBar()) {
            color = DeviceUtils.getAccentColor(context);
        } else {
            color = 0xFFFFFFFF;
        }
        return color;
    }

    public int getDrawerQsbColor() {
        int color;
        if (prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            color = prefs.getInt("pref_gicon_qsb_drawer_color", 0xFFFFFFFF);
        } else if (isColoredGSearchBar()) {
            color = DeviceUtils.getAccentColor(context);
        } else {
            color = 0xFFFFFFFF;
        }
        return color;

    }

    public int getWorkspaceQsbBackgroundColor() {
        int color;
        if (prefs.getBoolean("pref_workspace_qsb_color_toggle", false)) {
            // Same toggle as getWorkspaceQsbColor but a separate key; when the toggle is off the
            // color comes from the theme style resource.
            color = prefs.getInt("pref_workspace_qsb_color", -1);
        } else {
            color = ContextUtils.getColor(context, getQsbBackgroundColorRes());
        }
        return color;
    }

    public int getDrawerQsbBackgroundColor() {
        int color;
        if (prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            // Pairs with getDrawerQsbColor in the same way as the workspace pair.
            color = prefs.getInt("pref_drawer_qsb_color", -1);
        } else {
            color = ContextUtils.getColor(context, getQsbBackgroundColorRes());
        }
        return color;
    }

    // Picks the search bar background for the current theme style.
    private int getQsbBackgroundColorRes() {
        switch (DeviceUtils.getThemeStyle(context)) {
            case DEFAULT:
                return R.color.qsb_background_hotseat_default;
            case DARK:
                return R.color.qsb_background_hotseat_dark;
            case BLACK:
                return R.color.qsb_background_hotseat_black;
            case TRANSPARENT:
                return R.color.qsb_background_hotseat_transparent;
            default:
                // Reached only if the theme style is none of the four listed values.
                throw new NoWhenBranchMatchedException();
        }
    }

    public int getDrawerBackgroundOpacity() {
        // Shares the drawer background toggle with getCustomDrawerBackgroundColor; -1 marks the
        // feature as off, otherwise the stored level defaults to 100.
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ? prefs.getInt("pref_drawer_opacity_level", 100) : -1;
    }

    public int getGlowOpacity() {
        // All four glow getters share this one toggle and return -1 while it is off.
        return isCustomGradientGlowEnabled() ? prefs.getInt("pref_glow_opacity", 100) : -1;
    }

    public int getGradientBottomGlowColor() {
        return isCustomGradientGlowEnabled() ? prefs.getInt("pref_enable_custom_gradient_bottom_glow_color", 0xFFFFFFFF) : -1;
    }

    public int getGlowOverflow() {
        return isCustomGradientGlowEnabled() ? prefs.getInt("pref_glow_overflow", 100) : -1;
    }

    public int getGradientTopGlowColor() {
        return isCustomGradientGlowEnabled() ? prefs.getInt("pref_enable_custom_gradient_top_glow_color", 0xFFFFFFFF) : -1;
    }

    public int getSmartspaceColor() {
        return prefs.getBoolean("pref_smartspace_color_toggle", false) ? prefs.getInt("pref_smartspace_color", 0xFFFFFFFF) : -1;
    }

    public String getIconPack() {
        // Empty string when no icon pack has been chosen.
        String value = prefs.getString("pref_icon_pack", "");
        Intrinsics.checkNotNull(value);
        return value;
    }

    public String getIconShapeOverride() {
        // The stored shape must appear in the resource array of allowed paths; an unknown value is
        // removed synchronously and the platform default returned instead.
        String value = prefs.getString("pref_override_icon_shape", getDefaultIconShape());
        Intrinsics.checkNotNull(value);
        String[] availableShape = context.getResources().getStringArray(R.array.icon_shape_override_paths_values);
        Intrinsics.checkNotNullExpressionValue(availableShape, "availableShape");
        if (MathUtils.indexOf(availableShape, value) == -1) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.remove("pref_override_icon_shape");
            editor.commit();
            value = getDefaultIconShape();
        }
        return value;
    }

    public String getIconShape() {
        // An empty override falls back to the platform default, so callers always get the stored
        // or default path.
        String shape = getIconShapeOverride();
        if (shape.isEmpty()) {
            shape = getDefaultIconShape();
        }
        return shape;
    }

    public String getDefaultIconShape() {
        // Looks up the platform's icon mask string by name; 0 means the platform has none, so the
        // launcher's own round path is used.
        int identifier = context.getResources().getIdentifier("config_icon_mask", "string", "android");
        if (identifier == 0) {
            identifier = R.string.round_icon_shape_path;
        }
        String value = context.getString(identifier);
        Intrinsics.checkNotNullExpressionValue(value, "context.getString(resId)");
        return value;
    }

    public boolean isWorkspaceSearchBarShown() {
        return prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    public int getDrawerColumnsDefault() {
        // Requires LauncherAppState to exist already, since getInvariantDeviceProfile never
        // creates it.
        return getDrawerColumns(getInvariantDeviceProfile().numColumns);
    }

    public int getDesktopColumnsDefault() {
        return getDesktopColumns(getInvariantDeviceProfile().numColumns);
    }

    public int getDrawerColumns(int defaultColumns) {
        // The first caller's default is saved, so it persists: a first call with 5 stores 5, and a
        // later call with 4 still returns 5.
        if (!prefs.contains("pref_drawer_columns")) {
            PrefsUtils.putInt(prefs, "editor", "pref_drawer_columns", defaultColumns);
        }
        return prefs.getInt("pref_drawer_columns", defaultColumns);
    }

    public int getDesktopColumns(int defaultColumns) {
        // Same save-on-first-read rule as drawer columns, under its own key.
        if (!prefs.contains("pref_desktop_columns")) {
            PrefsUtils.putInt(prefs, "editor", "pref_desktop_columns", defaultColumns);
        }
        return prefs.getInt("pref_desktop_columns", defaultColumns);
    }

    public int getDrawerRows(int defaultRows) {
        // Same save-on-first-read rule for drawer rows.
        if (!prefs.contains("pref_drawer_rows")) {
            PrefsUtils.putInt(prefs, "editor", "pref_drawer_rows", defaultRows);
        }
        return prefs.getInt("pref_drawer_rows", defaultRows);
    }

    public int getDesktopRows(int defaultRows) {
        // Same save-on-first-read rule for desktop rows.
        if (!prefs.contains("pref_desktop_rows")) {
            PrefsUtils.putInt(prefs, "editor", "pref_desktop_rows", defaultRows);
        }
        return prefs.getInt("pref_desktop_rows", defaultRows);
    }

    public boolean isSmartspaceInDock() {
        return prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    public boolean isSesameWorkspaceSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_workspace_search", false);
    }

    public boolean isSesameSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_search", false);
    }

    public boolean isSesameLongpressEnabled() {
        return prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    public boolean isOriginalGSearchBar() {
        boolean enable = prefs.getBoolean("pref_show_search_bar_original_g", false);
        return enable;
    }

    public boolean isColoredGSearchBar() {
        boolean coloredGSearchBar = prefs.getBoolean("pref_show_search_bar_colored_g", false);
        return coloredGSearchBar;
    }

    public boolean isMinusOneEnabled() {
        // Defaults to true, unlike most toggles here, so the feature is on until the user turns it
        // off.
        boolean enable = prefs.getBoolean("pref_enable_minus_one", true);
        return enable;
    }

    public boolean isPredictionsShown() {
        boolean enable = prefs.getBoolean("pref_show_predictions", false);
        return enable;
    }

    public boolean isDockEnabled() {
        boolean enable = prefs.getBoolean("pages_enable_dock", true);
        return enable;
    }

    public boolean isDockTwoRow() {
        boolean enable = prefs.getBoolean("pages_two_row_dock", false);
        return enable;
    }

    public int getDockHeight() {
        int dockHeightMin = context.getResources().getInteger(R.integer.dock_height_min);
        int dockHeightMax = context.getResources().getInteger(R.integer.dock_height_max);
        // Clamped to the resource bounds on every read, so an out-of-range stored height is never
        // returned, though it stays stored.
        return MathUtils.clamp(prefs.getInt("dock_height", 100), dockHeightMin, dockHeightMax);
    }

    public void registerPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // SharedPreferences keeps only a weak reference to listeners, so the caller must hold the
        // listener itself or it may stop receiving changes.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public SharedPreferences.Editor edit() {
        // Each call returns a new editor; changes take effect only after the caller commits or
        // applies it.
        return prefs.edit();
    }

    public boolean isAppSearchEnabled() {
        return prefs.getBoolean("pref_enable_app_search", true);
    }

    public String getSwipeUpAction() {
        String value = prefs.getString("pref_swipe_up_action", "all_apps");
        Intrinsics.checkNotNull(value);
        return value;
    }

    public boolean isScrollWallpaperEnabled() {
        boolean enable = prefs.getBoolean("key_scroll_wallpaper", false);
        return enable;
    }

    public boolean isWallpaperDimmerEnabled() {
        boolean enable = prefs.getBoolean("wallpaper_dimmer_toggle", false);
        return enable;
    }

    public void setIconPack(String value) {
        // commit writes synchronously, so getIconPack sees the new value as soon as this returns.
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("pref_icon_pack", value);
        editor.commit();
    }

    public boolean isSmartspaceShowEvents() {
        boolean eventOn = prefs.getBoolean("pref_smartspace_show_events", false);
        return eventOn;
    }

    public boolean isIconTextColorEnabled() {
        boolean enable = prefs.getBoolean("pref_enable_custom_icon_text_color", false);
        return enable;
    }

    public boolean isWorkTabShown() {
        boolean show = prefs.getBoolean("pref_show_work_tab", true);
        return show;
    }

    public ImmersiveMode getStatusNavigationBars() {
        ImmersiveMode immersive = ImmersiveMode.DISABLED;
        // Each value names the bars left shown: sb_only keeps the status bar and hides navigation,
        // nav_only does the reverse.
        String value = prefs.getString("status_navigation_bars", "show_both");
        if (value != null) {
            switch (value) {
                case "show_both":
                    return immersive;
                case "sb_only":
                    return ImmersiveMode.HIDE_NAVIGATION_BAR;
                case "nav_only":
                    return ImmersiveMode.HIDE_STATUS_BAR;
                case "hide_both":
                    return ImmersiveMode.ENABLED;
                default:
                    break;
            }
        }
        // Any other string is logged and its key removed, so the next read gets the show_both
        // default and DISABLED.
        PrefsUtils.logError("Immersive mode ", value, " not supported", "Prefs");
        PrefsUtils.removeKey(prefs, "editor", "status_navigation_bars");
        return immersive;
    }

    public ScreenLockMode getScreenLockMode() {
        ScreenLockMode mode = ScreenLockMode.DEVICE_ADMIN;
        // Unknown values are handled as in getStatusNavigationBars: logged, removed, and
        // DEVICE_ADMIN returned.
        String value = prefs.getString("pref_lock_screen_mode", "screen_lock_device_admin");
        if (value != null) {
            switch (value) {
                case "screen_lock_accessibility":
                    return ScreenLockMode.ACCESSIBILITY;
                case "screen_lock_rooted":
                    return ScreenLockMode.ROOT;
                case "screen_lock_device_admin":
                    return mode;
                default:
                    break;
            }
        }
        PrefsUtils.logError("Screen lock mode {", value, "} not supported", "Prefs");
        PrefsUtils.removeKey(prefs, "editor", "pref_lock_screen_mode");
        return mode;
    }

    public int getTextStyle() {
        // Stored as a string and parsed on each read, so a non-numeric value throws
        // NumberFormatException.
        String value = prefs.getString("pref_text_style", String.valueOf(0));
        Intrinsics.checkNotNull(value);
        return Integer.parseInt(value);
    }

    public boolean isDockSearchBarShown() {
        return prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public boolean isDrawerSearchBarShown() {
        return prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public boolean isDockIconTextShown() {
        // Dock labels stay shown unless dock customization is on, in which case the stored flag
        // decides and defaults to hidden.
        return isDockIconTextColorEnabled() ? prefs.getBoolean("pref_enable_dock_icon_text", false) : true;
    }

    public boolean isCondensedTextEnabled() {
        return prefs.getBoolean("pref_use_condensed_text", true);
    }

    public boolean isCustomFolderTweaksEnabled() {
        return prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    public boolean isCustomDockIconTextColorEnabled() {
        return prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    public boolean isCustomGradientGlowEnabled() {
        return prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    public boolean isDockIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    public boolean isWorkspaceIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public String getDefaultTemperatureUnit() {
        // Returns the stored unit, using a country-based default only when none is saved. The
        // network country is tried first and the default locale's country when it is empty;
        // without a TelephonyManager country stays null and the default is Celsius.
        TelephonyManager tm = ContextUtils.getSystemService(context, TelephonyManager.class);
        String country = (tm != null) ? tm.getNetworkCountryIso() : null;
        if (country != null) {
            if (country.length() == 0) {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                country = locale.getCountry();
                Intrinsics.checkNotNullExpressionValue(country, "Locale.getDefault().country");
            } else {
                Intrinsics.checkNotNull(country);
            }
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        // The network country code is lower case, the locale's is upper case.
        boolean convertsFahrenheit = country != null && country.equalsIgnoreCase(locale.getCountry());
        String defaultUnit = convertsFahrenheit
                ? "use_fahrenheit"
                : "use_celsius";
        String value = prefs.getString("pref_temperature_unit", defaultUnit);
        Intrinsics.checkNotNull(value);
        return value;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        // getInstanceNoCreate never creates the app state, so this throws if it does not exist
        // yet.
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        Intrinsics.checkNotNullExpressionValue(appState, "LauncherAppState.getInstanceNoCreate()");
        InvariantDeviceProfile profile = appState.getInvariantDeviceProfile();
        Intrinsics.checkNotNullExpressionValue(profile, "LauncherAppState.getInst…().invariantDeviceProfile");
        return profile;
    }

    public void setDrawerFolders(String value) {
        // Stored as given in one string and written synchronously with commit.
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public void setDrawerTabs(String value) {
        // Written the same way as setDrawerFolders, under its own key.
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("drawer_tabs", value);
        editor.commit();
    }
}
