/*
 * Starts the system assist action in a new task from App.instance, and does nothing when no
 * activity handles it.
 */
package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import projekt.launcher.App;

public final class AssistantLauncher {

    public static void launch() {
        try {
            App.instance.startActivity(new Intent(Intent.ACTION_ASSIST).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
