package com.android.launcher3;

import android.view.View;
import android.widget.CheckBox;

/** A tap on the row toggles its checkbox unless the checkbox is disabled. */
public final class ToggleCheckListener implements View.OnClickListener {

    public final CheckBox checkBox;

    public ToggleCheckListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // A disabled checkbox keeps its state when the row is tapped.
        if (checkBox.isEnabled()) checkBox.toggle();
    }
}
