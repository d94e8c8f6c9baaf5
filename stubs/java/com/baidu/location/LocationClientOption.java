// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

/**
 * Only the scan span, address and POI-list settings change what the stand-in client reports; fixes are BD09LL.
 */
public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    int scanSpan;
    boolean needAddress, needPoiList;

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }

    public void setCoorType(String coorType) { }

    public void setLocationMode(LocationMode mode) { }

    public void setOpenGps(boolean open) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setEnableSimulateGps(boolean enable) { }
}
