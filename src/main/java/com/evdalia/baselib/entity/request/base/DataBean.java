/*
 * Write-only envelope for a request body: the call's own parameters in data, plus the sign, app
 * version, device id, timestamp and platform set one by one, read only by whatever serializes the
 * object.
 */
package com.evdalia.baselib.entity.request.base;

/** A POST body: the call's parameters under data, with the signature fields beside them. */
public class DataBean<T> {
    private T data;
    private String sign;
    private String appVer;
    private String devid;
    private String timestamp;
    /**
     * The field is spelled plantform, so a field-name serializer sends it under that key.
     */
    private String plantform;

    public void setData(T data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPlantform(String plantform) {
        this.plantform = plantform;
    }
}
