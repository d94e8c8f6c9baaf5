/*
 * Describes an available app update: version bounds, a download address, display text and two int
 * codes. Nothing here compares versions or acts on the codes.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

/**
 * 版本更新bean类
 */

public class VersionUpdateBean {

    /**
     * Versions are Strings, so any ordering between MaxVersion, MinVersion and an installed
     * version must be worked out by the caller.
     */
    private String MaxVersion;
    private String MinVersion;
    private String SoftWareUrl;
    private String Text;
    /**
     * UpdateType and AppType are raw ints whose values are not defined in this class; unset, they
     * read as 0.
     */
    private int UpdateType;
    private int AppType;

    public String getMaxVersion() {
        return MaxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        MaxVersion = maxVersion;
    }

    public String getMinVersion() {
        return MinVersion;
    }

    public void setMinVersion(String minVersion) {
        MinVersion = minVersion;
    }

    public String getSoftWareUrl() {
        return SoftWareUrl;
    }

    public void setSoftWareUrl(String softWareUrl) {
        SoftWareUrl = softWareUrl;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }
}
