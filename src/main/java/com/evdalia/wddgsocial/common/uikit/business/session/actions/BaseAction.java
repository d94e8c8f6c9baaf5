package com.evdalia.wddgsocial.common.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * One button of a chat's "+" panel (icon and title); it acts for the chat it is placed in.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient MessageFragment fragment;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Places the action in a chat, as the index-th button of its panel.
     */
    public void setFragment(MessageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public String getAccount() {
        return fragment.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return fragment.getSessionType();
    }

    /**
     * A request code that brings the activity's result back to this action: the action's place above the low 8 bits,
     * which keep the action's own code (see MessageFragment.onActivityResult).
     */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    protected void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }
}
