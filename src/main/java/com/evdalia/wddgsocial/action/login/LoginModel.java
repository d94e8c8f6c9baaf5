package com.evdalia.wddgsocial.action.login;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.response.user.UserBean;

import rx.Observable;

public class LoginModel extends LoginContract.Model {

    @Override
    public Observable<ResultBean<UserBean>> login(String phoneNum, String captcha) {
        return null;
    }

    @Override
    public Observable<ResultBean<String>> getCaptcha(String phoneNum) {
        return null;
    }
}
