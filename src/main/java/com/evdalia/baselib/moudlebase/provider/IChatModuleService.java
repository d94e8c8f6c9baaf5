/*
 * ARouter provider contract for the chat module's user-name lookup and logout, each taking a
 * Context.
 */
package com.evdalia.baselib.moudlebase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChatModuleService extends IProvider {
    void getUserName(String userid, Context context);
    void logout(Context context);
}
