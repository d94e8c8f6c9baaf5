package com.evdalia.wddgsocial.main.model;

/** Params of api/JJ_User/UntieUserFundAccount: the type of the account to unbind (1 Alipay). */
public class UnBindData {
    private int AccType;

    public void setAccType(int accType) {
        AccType = accType;
    }
}
