/*
 * Logs a message joined from three parts under a tag, and removes or writes one preference key
 * through a fresh editor. The write helpers use commit, which writes synchronously, so the change
 * is stored when they return.
 */
package com.android.launcher3;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * The small preference and logging steps that LauncherPrefs and its readers repeat.
 */
public final class PrefsUtils {

    public static void logError(String prefix, String value, String suffix, String tag) {
        Log.e(tag, prefix + value + suffix);
    }

    public static void warn(String prefix, String value, String suffix, String tag) {
        Log.w(tag, prefix + value + suffix);
    }

    public static void removeKey(SharedPreferences prefs, String editorName, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        // Throws with editorName in the message if edit returned null, before anything is changed.
        Intrinsics.checkNotNullExpressionValue(editor, editorName);
        editor.remove(key);
        editor.commit();
    }

    public static void putInt(SharedPreferences prefs, String editorName, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, editorName);
        editor.putInt(key, value);
        editor.commit();
    }
}
