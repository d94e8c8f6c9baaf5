package com.evdalia.wddgsocial.common.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An alert with a title, a message and its buttons; EasyAlertDialogHelper builds it.
 */
public class EasyAlertDialog extends AlertDialog {

    public EasyAlertDialog(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
    }
}
