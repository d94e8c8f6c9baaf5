/*
 * Builds EasyAlertDialog instances. The one-button notice is shown at once. The OK/Cancel question
 * is returned without being shown, so the caller must call show on it. Button clicks are passed on
 * to the caller's listener.
 */
package com.evdalia.wddgsocial.common.uikit.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evdalia.wddgsocial.R;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** Shows a notice with one button; the listener, if any, hears the button's click. */
    public static void showOneButtonDiolag(Context context, CharSequence title, CharSequence message, CharSequence okText,
                                           boolean cancelable, View.OnClickListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context, title, message, cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, (d, which) -> {
            if (listener != null) {
                // The listener gets the positive button's view, found by the which index the
                // dialog hands to the click callback.
                listener.onClick(dialog.getButton(which));
            }
        });
        dialog.show();
    }

    /** Builds, without showing, a question with OK and Cancel. */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context, title, message, cancelable);
        // Both buttons call the listener without a null check, so callers must pass one. OK runs
        // doOkAction and Cancel runs doCancelAction.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), (d, which) -> listener.doOkAction());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, which) -> listener.doCancelAction());
        return dialog;
    }
}
