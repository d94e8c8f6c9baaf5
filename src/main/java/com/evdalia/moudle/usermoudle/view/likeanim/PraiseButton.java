package com.evdalia.moudle.usermoudle.view.likeanim;

import android.content.Context;
import android.util.AttributeSet;

/** 点赞动画 of the older screens: the live version's PraiseButton (showClick, DoFinish). */
public class PraiseButton extends com.evdalia.wddgsocial.common.custom.praise.PraiseButton {

    public PraiseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
