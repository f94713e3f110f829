/*
 * Bundles a dialog's layout, text field and two radio buttons in final fields, set once by the
 * constructor, so code can pass all four as one object.
 */
package com.android.launcher3;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public final class DialogViews {
    public final LinearLayout layout;
    public final EditText editText;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public DialogViews(LinearLayout layout, EditText editText, RadioButton firstRadio, RadioButton secondRadio) {
        this.layout = layout;
        this.editText = editText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }
}
