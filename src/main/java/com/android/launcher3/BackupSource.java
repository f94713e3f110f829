package com.android.launcher3;

import android.net.Uri;

/**
 * The backup zip a restore reads.
 */
public final class BackupSource {
    /**
     * Set once and never changed.
     */
    public final Uri uri;

    public BackupSource(Uri uri) {
        this.uri = uri;
    }
}
