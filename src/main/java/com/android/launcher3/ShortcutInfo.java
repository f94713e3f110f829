/*
 * An ItemInfo whose target is its intent's component, or null when no intent is set.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

public class ShortcutInfo extends ItemInfo {
    public Intent intent;

    @Override
    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }
}
