/*
 * Finds the Launcher behind a context: either the context itself, or the base context of a
 * ContextWrapper.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;

public class Launcher extends LauncherActivity {

    public static Launcher getLauncher(Context context) {
        return context instanceof Launcher ? (Launcher) context
                : (Launcher) ((ContextWrapper) context).getBaseContext();
    }
}
