/*
 * Serializable holder of five public string fields with no logic. Callers read and write the
 * fields directly.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;

public class NotifiMessageBean implements Serializable{
    public String Type;

    public String openId;

    public String openNike;

    public String sendId;

    public String sendNike;
}
