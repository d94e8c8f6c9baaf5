/*
 * Defines server environments and tells whether the build targets test.
 */
package com.evdalia.wddgsocial.common.global.config;

public final class ServerConfig {

    public static boolean testServer() {
        // Enum constants are singletons, so == checks identity exactly.
        return ServerEnvs.SERVER == ServerEnv.TEST;
    }

    public enum ServerEnv {
        TEST("t"),
        PRE_REL ("p"),
        REL("r");

        String tag;
        ServerEnv(String tag) {
            this.tag = tag;
        }
    }
}
