/*
 * Pairs a Context with its InstanceProvider of ProvidedService, both set once at construction.
 */
package com.android.launcher3;

import android.content.Context;

public final class ContextComponent {
    public final Context context;
    public final InstanceProvider<ProvidedService> services;

    public ContextComponent(Context context, InstanceProvider<ProvidedService> services) {
        this.context = context;
        this.services = services;
    }
}
