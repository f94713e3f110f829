/*
 * A content provider that exposes the app's shared preferences only through call. query, insert,
 * update, delete and getType return null or 0.
 */
package com.android.launcher3;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import projekt.launcher.App;

/**
 * Answers call(method) with the launcher setting named by method, or null when it has none.
 */
public final class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "projekt.launcher.settings";

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method name serves as the preference key, and the value keeps its stored type. For
        // example, call("pref_first_start") returns a Bundle holding that boolean under the same
        // key.
        Object value = App.getPrefs().prefs.getAll().get(method);
        return value == null ? null : BundleKt.bundleOf(new Pair<>(method, value));
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because the preferences are read afresh on each call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
