package com.android.launcher3;

import android.content.Context;
import android.content.Intent;

/** Starts an app's intent, in a new task, once the launcher lets it. */
public class ComponentLaunchListener implements Runnable {

    private final Context context;
    private final Intent intent;

    public ComponentLaunchListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // addFlags changes the caller's intent itself, so the flag stays on it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
