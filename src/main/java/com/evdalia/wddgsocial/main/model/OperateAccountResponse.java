package com.evdalia.wddgsocial.main.model;

import java.util.List;

/**
 * The operator's accounts (api/JJ_User/GetOprAccUserList), split into male (M) and female (W).
 */
public class OperateAccountResponse {
    private List<UserInfoAccountBean> M;
    private List<UserInfoAccountBean> W;

    public List<UserInfoAccountBean> getM() {
        return M;
    }

    public List<UserInfoAccountBean> getW() {
        return W;
    }
}
