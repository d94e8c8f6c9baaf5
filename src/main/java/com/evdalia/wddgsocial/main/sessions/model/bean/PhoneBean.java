/*
 * Holds one contact's name, an int status and a phone number, either mapped from JSON by Gson or
 * built by hand.
 */
package com.evdalia.wddgsocial.main.sessions.model.bean;

import com.google.gson.annotations.SerializedName;

public class PhoneBean {
    public String name;
    //状态
    public int Status;
    //手机号
    @SerializedName("Mobile")
    public String telPhone;

    public PhoneBean() {
    }

    @Override
    public String toString() {
        return "PhoneBean{" +
                "name='" + name + '\'' +
                ", Status=" + Status +
                ", telPhone='" + telPhone + '\'' +
                '}';
    }

    /**
     * Arguments come as name, phone, status, which is not the order the fields are declared in.
     */
    public PhoneBean(String name, String telPhone, int status) {
        this.name = name;
        Status = status;
        this.telPhone = telPhone;
    }
}
