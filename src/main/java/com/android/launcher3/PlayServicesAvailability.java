package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 0 when Google Play services is installed at the given version or later, 1 when it is missing,
 * 2 when it is older.
 */
public final class PlayServicesAvailability {
    /**
     * Holds no state, so every caller can share this one instance.
     */
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    public int checkAvailability(Context context, int minVersion) {
        try {
            // A missing package throws NameNotFoundException and gives 1; an installed version
            // below minVersion gives 2.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
