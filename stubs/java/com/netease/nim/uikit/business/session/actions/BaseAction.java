// Stand-in for NIM UIKit's BaseAction: an action of the chat's input panel (the panel shows its title) that sends into the chat it is shown in.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int titleId;
    private transient MessageFragment fragment;

    /** The icon is not drawn by the stand-in's panel. */
    protected BaseAction(int iconResId, int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** The chat the panel shows the action in. */
    public void setFragment(MessageFragment fragment) {
        this.fragment = fragment;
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

    protected void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }

    public abstract void onClick();
}
