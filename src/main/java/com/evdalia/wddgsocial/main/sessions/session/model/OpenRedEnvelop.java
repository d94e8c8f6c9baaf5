/*
 * Serializable result holding a status code and an amount, both exposed through getters and
 * setters.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;

public class OpenRedEnvelop implements Serializable{

    private int Status;
    private double Amount;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * The accessors use the name State for the Status field.
     */
    public int getState() {
        return Status;
    }

    public void setState(int state) {
        this.Status = state;
    }
}
