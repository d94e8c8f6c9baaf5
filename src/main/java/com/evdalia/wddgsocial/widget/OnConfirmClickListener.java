package com.evdalia.wddgsocial.widget;

/** The confirm button of a MyDialog; position is the button's (0). */
public interface OnConfirmClickListener {
    void onClick(int position);
}
