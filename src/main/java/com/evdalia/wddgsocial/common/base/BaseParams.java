/*
 * Holds the common fields sent with API requests. createBasicParams fills every field except Sign
 * and Data, which stay null for the caller to set.
 */
package com.evdalia.wddgsocial.common.base;

import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;

import java.util.UUID;

/**
 * INFO : 公共参数封装
 */
public class BaseParams {

    private long Uid;
    private long TimeStamp;
    private String Nonce;
    private String Token;
    private String Sign;
    private String AppKey;
    private String Data;

    public BaseParams(){ }

    public BaseParams(long uid, long timeStamp, String nonce, String token, String sign, String appKey, String data) {
        Uid = uid;
        TimeStamp = timeStamp;
        Nonce = nonce;
        Token = token;
        Sign = sign;
        AppKey = appKey;
        Data = data;
    }

    public static BaseParams createBasicParams(){
        BaseParams baseParams = new BaseParams();
        // Local seconds minus the offset saved by BaseActivity.initTimeStamp approximate the
        // server's clock: an offset of 10 turns local 1010 into 1000.
        baseParams.setTimeStamp(System.currentTimeMillis() / 1000 - SpUtil.getLong("timeStampDistance"));
        // A fresh random UUID on every call, so requests built back to back carry different
        // nonces.
        baseParams.setNonce(UUID.randomUUID().toString());
        baseParams.setAppKey("JinJin");
        // Uid falls back to 0 and Token to an empty string when nothing is stored under userId or
        // userToken.
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        return baseParams;
    }

    /** The request body for the backend: data as Data, signed, with the stored session. */
    public static String createSignedJson(String data) {
        BaseParams baseParams = createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        return JsonUtil.toJson(baseParams);
    }

    public long getUid() {
        return Uid;
    }

    public void setUid(long uid) {
        Uid = uid;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
