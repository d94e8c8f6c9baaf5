package com.evdalia.wddgsocial.main.model;

/** The answer of api/JJ_System/ConnectAlipayParams: Data is the auth info string the Alipay SDK is started with. */
public class PayData {
    private String Data;

    public String getData() {
        return Data;
    }
}
