/*
 * App-wide constants: the media and video base addresses, the app name and a salt string.
 */
package com.evdalia.baselib.base;

public class Config {
    public static final String DOMAIN = "http://media.app.example/";
    public static final String VIDEODOMAIN = "http://video.app.example/";
    public static final String APP = "JinJinApp";
    public static final String SALT = "SALT_PLACEHOLDER";
}
