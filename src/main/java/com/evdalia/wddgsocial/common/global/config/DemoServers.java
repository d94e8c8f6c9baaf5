/*
 * Picks API base URLs from the configured server environment.
 */
package com.evdalia.wddgsocial.common.global.config;

public class DemoServers {

    private static final String API_SERVER = "https://app.netease.im/api/";
    private static final String API_SERVER_TEST = "http://apptest.netease.im/api/";

    public static String apiServer() {
        // Only TEST yields the test host; PRE_REL and REL both resolve to the production URL.
        return ServerConfig.testServer() ? API_SERVER_TEST : API_SERVER;
    }

    public static String chatRoomAPIServer() {
        return apiServer() + "chatroom/";
    }
}
