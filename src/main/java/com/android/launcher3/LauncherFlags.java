package com.android.launcher3;

public final class LauncherFlags {
    public static boolean enabled;
}
