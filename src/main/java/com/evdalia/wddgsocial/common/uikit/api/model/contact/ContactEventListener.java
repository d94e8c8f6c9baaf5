package com.evdalia.wddgsocial.common.uikit.api.model.contact;

import android.content.Context;

/**
 * 通讯录联系人点击事件, set on NimUIKit by the app (ContactHelper.init).
 */
public interface ContactEventListener {

    void onItemClick(Context context, String account);
}
