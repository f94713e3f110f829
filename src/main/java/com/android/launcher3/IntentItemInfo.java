package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * An item that starts its own intent in place of showing the app's details.
 */
public class IntentItemInfo extends ItemInfo {
    public Intent intent;

    public Intent getIntent(Context context) {
        // Returns the stored intent itself, so a caller's changes show here.
        return intent;
    }

    @Override
    public ComponentName getTargetComponent() {
        // The intent must be set; null when it names no component.
        return intent.getComponent();
    }
}
