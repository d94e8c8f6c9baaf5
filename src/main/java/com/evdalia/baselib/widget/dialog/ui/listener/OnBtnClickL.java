package com.evdalia.baselib.widget.dialog.ui.listener;

/**
 * A click on one button of a NormalDialog or MaterialDialog.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
