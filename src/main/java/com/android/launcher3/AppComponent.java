/*
 * Holds the application context for process-wide use; Factory.create always passes the given
 * context's getApplicationContext, so an Activity handed in is not retained.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * The process-wide component, bound to the application context.
 */
public class AppComponent {
    public final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    public static final class Factory {
        public static final Factory INSTANCE = new Factory();

        public AppComponent create(Context context) {
            return new AppComponent(context.getApplicationContext());
        }
    }
}
