/*
 * A drawer entry for one launcher activity; its target is the stored componentName.
 */
package com.android.launcher3;

import android.content.ComponentName;

public class AppInfo extends ItemInfo {
    public ComponentName componentName;

    @Override
    public ComponentName getTargetComponent() {
        return componentName;
    }
}
