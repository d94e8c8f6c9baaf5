/*
 * Static entry points that look up the IChatModuleService provider through ARouter on every call
 * and pass the call on to it. When no implementation is registered, navigation returns null and
 * the call does nothing.
 */
package com.evdalia.baselib.moudlebase.route_service;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalia.baselib.moudlebase.provider.IChatModuleService;

public class ModuleRouteService {

    public static void getUserName(String userid, Context context) {
        IChatModuleService chatModuleService = ARouter.getInstance().navigation(IChatModuleService.class);
        if (chatModuleService != null) {
            chatModuleService.getUserName(userid, context);
        }
    }
    public static void logout(Context context){
        IChatModuleService chatModuleService = ARouter.getInstance().navigation(IChatModuleService.class);
        if (chatModuleService != null) {
            chatModuleService.logout(context);
        }
    }
}
