/*
 * Holds a single SPhone string, set by the constructor or the setter. The no-arg constructor
 * leaves it null.
 */
package com.evdalia.wddgsocial.signin.model.params;

public class VerifyCodeParams {

    /**
     * SPhone : string
     */

    private String SPhone;

    public VerifyCodeParams() {
    }

    public VerifyCodeParams(String SPhone) {
        this.SPhone = SPhone;
    }


    public String getSPhone() {
        return SPhone;
    }

    public void setSPhone(String SPhone) {
        this.SPhone = SPhone;
    }

}
