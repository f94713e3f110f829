/*
 * Wraps the LauncherApps system service to open an app's details screen for a given user. Each
 * getInstance call builds a new wrapper and fetches the service again, so nothing is cached
 * between callers.
 */
package com.android.launcher3.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

public class LauncherAppsCompat {
    private final LauncherApps launcherApps;

    private LauncherAppsCompat(Context context) {
        launcherApps = context.getSystemService(LauncherApps.class);
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    public void showAppDetailsForProfile(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        // The component, user, bounds and options pass straight through to the platform call.
        launcherApps.startAppDetailsActivity(component, user, sourceBounds, opts);
    }
}
