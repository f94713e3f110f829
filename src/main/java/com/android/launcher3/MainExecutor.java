/*
 * Posts a runnable to the main thread's looper, creating a new Handler for each call.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

public final class MainExecutor {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
