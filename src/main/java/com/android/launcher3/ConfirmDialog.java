/*
 * An AlertDialog with a title and OK and cancel buttons labelled with the platform strings; it
 * cannot be cancelled, so back presses and outside taps leave it open.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog closed only through its OK and cancel buttons.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, int title, DialogInterface.OnClickListener onOk,
            DialogInterface.OnClickListener onCancel) {
        super(context);
        setTitle(title);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), onOk);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), onCancel);
        setCancelable(false);
    }
}
