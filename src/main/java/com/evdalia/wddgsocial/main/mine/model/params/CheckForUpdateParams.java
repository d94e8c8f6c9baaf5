/*
 * Request body naming the app and its int type for an update check.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 版本更新参数类
 */

public class CheckForUpdateParams {
    private String AppName;
    private int AppType;

    /**
     * Leaves AppName null and AppType 0 until the setters are called.
     */
    public CheckForUpdateParams() {
    }

    public CheckForUpdateParams(String appName, int appType) {
        AppName = appName;
        AppType = appType;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }
}
