package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public final class Utilities {

    /** The current user's launcher activities, in a list the caller may sort. */
    public static List<LauncherActivityInfo> getLauncherItems(Context context) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        // A null package lists every app. The copy lets callers sort without touching the list
        // LauncherApps returned.
        return new ArrayList<>(launcherApps.getActivityList(null, Process.myUserHandle()));
    }
}
