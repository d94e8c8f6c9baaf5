package com.evdalia.moudle.usermoudle.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The bottom input box of the detail and reply screens (and of MyBottomSheetDialog): a bottom sheet whose window
 * resizes for the keyboard and animates with the style given.
 */
public class MyBottonDialog extends BottomSheetDialog {

    public MyBottonDialog(Context context) {
        super(context);
    }

    public void setSoftInputMode(int mode) {
        getWindow().setSoftInputMode(mode);
    }

    public void setWindowAnimations(int style) {
        getWindow().setWindowAnimations(style);
    }
}
