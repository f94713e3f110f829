package com.android.launcher3;

import android.os.Bundle;

/**
 * An event to bundle: its name and parameters.
 */
public final class BundleRequest {
    public final String name;
    public final Bundle params;

    public BundleRequest(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
