/*
 * Route path strings shared between modules; each has a leading slash and a group segment such as
 * chat or me.
 */
package com.evdalia.baselib.moudlebase.utils;

public class RouteUtils {

    public static final String Service_Chat = "/chat/service";
    public static final String Json_Service = "/jinjin/json";

    public static final String Chat_ForResult = "/chat/main/ForResult";
    public static final String Chat_Interceptor = "/chat/main/Interceptor";
    public static final String Me_Inject = "/me/main/Inject";
}
