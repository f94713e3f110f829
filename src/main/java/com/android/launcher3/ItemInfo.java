package com.android.launcher3;

import android.content.ComponentName;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item on the home screen or in the drawer: its label, its user and its place.
 */
public class ItemInfo {
    public CharSequence title;
    /**
     * Defaults to this process's own user.
     */
    public UserHandle user = Process.myUserHandle();
    public int cellX;
    public int cellY;
    public int rank;

    public ComponentName getTargetComponent() {
        // Null here; subclasses with a target override it.
        return null;
    }
}
