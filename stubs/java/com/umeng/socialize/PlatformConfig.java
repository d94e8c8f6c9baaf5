// Stand-in for Umeng Share's PlatformConfig: platform keys are accepted; no platform can be reached here anyway.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) { }

    public static void setWXFileProvider(String authority) { }

    public static void setQQZone(String appId, String appKey) { }

    public static void setQQFileProvider(String authority) { }

    public static void setWXWork(String corpId, String secret, String agentId, String schema) { }

    public static void setWXWorkFileProvider(String authority) { }
}
