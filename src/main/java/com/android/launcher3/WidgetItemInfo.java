/*
 * An ItemInfo whose target component is the widget's provider name, null until set.
 */
package com.android.launcher3;

import android.content.ComponentName;

public class WidgetItemInfo extends ItemInfo {
    public ComponentName providerName;

    @Override
    public ComponentName getTargetComponent() {
        return providerName;
    }
}
