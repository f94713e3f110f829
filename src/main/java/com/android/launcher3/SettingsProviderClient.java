package com.android.launcher3;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

public final class SettingsProviderClient {
    /**
     * Built once when the class loads from the provider authority.
     */
    public static final Uri settingsUri;
    static {
        settingsUri = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/settings");
    }

    /**
     * Calls the provider method named by method with no argument or extras; the result may be null.
     */
    public static Bundle callSettings(final ContentResolver contentResolver, final String method) {
        return contentResolver.call(SettingsProviderClient.settingsUri, method, null, null);
    }
}
