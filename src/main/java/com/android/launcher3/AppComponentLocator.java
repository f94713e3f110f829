/*
 * Lazily creates one process-wide AppComponent and returns that same instance to every later
 * caller. The component comes from the application context when that context implements
 * AppComponentProvider; otherwise it comes from the factory.
 */
package com.android.launcher3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppComponentLocator {
    public static final AppComponentLocator lock = new AppComponentLocator();

    public static volatile AppComponent component;

    public static final AppComponent getInstance(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked locking: the volatile field makes a value written inside the lock visible
        // to later unlocked reads, and the second check stops two racing threads from both
        // creating a component.
        if (AppComponentLocator.component == null) {
            synchronized (AppComponentLocator.lock) {
                if (AppComponentLocator.component == null) {
                    AppComponentProvider provider = null;
                    final Context applicationContext = context.getApplicationContext();
                    if (applicationContext instanceof AppComponentProvider) {
                        provider = (AppComponentProvider) applicationContext;
                    }
                    if (provider != null) {
                        AppComponentLocator.component = provider.getAppComponent();
                    }
                    // Also covers a provider whose getAppComponent returns null, which falls back
                    // to the factory with the caller's context.
                    if (AppComponentLocator.component == null) {
                        AppComponentLocator.component = AppComponent.Factory.INSTANCE.create(context);
                    }
                }
            }
        }
        return AppComponentLocator.component;
    }
}
