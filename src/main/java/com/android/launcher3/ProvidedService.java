/*
 * Bundles a Context with one PrimaryDependency and one SecondaryDependency, each set once by the
 * constructor.
 */
package com.android.launcher3;

import android.content.Context;

public final class ProvidedService {
    public final Context context;
    public final PrimaryDependency first;
    public final SecondaryDependency second;

    public ProvidedService(Context context, PrimaryDependency first, SecondaryDependency second) {
        this.context = context;
        this.first = first;
        this.second = second;
    }
}
