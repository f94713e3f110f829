/*
 * Keeps a confirm dialog's positive button enabled only while the watched text is non-empty,
 * rechecking after every edit. The other two watcher callbacks do nothing.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;

public class RenameTextWatcher implements TextWatcher{
    public final ConfirmDialog dialog;

    public RenameTextWatcher(final DrawerFolderFragment.RenameListener listener, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void afterTextChanged(Editable editable) {
        Button button;
        // An empty or null Editable disables the button, so a blank name can't be confirmed. Any
        // single character, even a space, enables it.
        if (TextUtils.isEmpty(editable)) {
            button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setEnabled(false);
        } else {
            button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setEnabled(true);
        }
    }
}
