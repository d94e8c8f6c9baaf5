/*
 * Turns the contract's two calls into API requests. login sends phoneNumber and Vcode in one map.
 * getCaptcha sends only phoneNumber in an immutable single-entry map. Both return the API's
 * Observable unchanged, with no scheduler applied here.
 */
package com.evdalia.wddgsocial.action.login;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.response.user.UserBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginModel extends LoginContract.Model {

    @Override
    public Observable<ResultBean<UserBean>> login(String phoneNum, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNum);
        params.put("Vcode", captcha);
        return getApi().userLoginCheck(params);
    }

    @Override
    public Observable<ResultBean<String>> getCaptcha(String phoneNum) {
        return getApi().sendPhoneVcode(Collections.singletonMap("phoneNumber", phoneNum));
    }
}
