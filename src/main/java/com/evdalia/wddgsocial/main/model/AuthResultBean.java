package com.evdalia.wddgsocial.main.model;

/** The answer of binding Alipay (api/JJ_System/GetAlipayUserInfo): data is the bound account id. */
public class AuthResultBean {
    public String data;
}
