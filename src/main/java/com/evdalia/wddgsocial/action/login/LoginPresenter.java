/*
 * Runs the contract's login and code requests off the main thread and delivers results on it. Each
 * Model Observable subscribes on Schedulers.io, observes on the Android main thread and is added
 * to mRxManager. ISubscriber's success or error step then calls the matching View method. The
 * presenter builds its own LoginModel, so callers pass only the View.
 */
package com.evdalia.wddgsocial.action.login;

import com.evdalia.baselib.entity.response.UserEntity;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.network.ISubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class LoginPresenter extends LoginContract.Presenter {

    UserEntity mUserEntity = null;

    public LoginPresenter(LoginContract.View view) {
        super(new LoginModel(), view);

    }

    @Override
    public void login(String phoneNum, String captcha) {
        // The subscription goes into mRxManager from the base class, next to any other running
        // requests.
        mRxManager.add(
                mModel.login(phoneNum, captcha)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ISubscriber<UserBean>() {
                            @Override
                            public void onNextStep(UserBean user) {
                                // Delivered on the main thread because of observeOn, so the View
                                // can touch widgets directly.
                                mView.onLoginSuccess(user);
                            }

                            @Override
                            public void onErrorStep(String error) {
                                // The error text is passed on for the View to show, unlike the
                                // code path below.
                                mView.onLoginFail(error);
                            }
                        })
        );
    }

    @Override
    void getCaptcha(String phoneNum) {
        getTimeStamp();

        mRxManager.add(
                mModel.getCaptcha(phoneNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ISubscriber<String>() {

                            @Override
                            public void onNextStep(String captcha) {
                                mView.onGetCaptchaSuccess(captcha);
                            }

                            @Override
                            public void onErrorStep(String error) {
                                // The error text is dropped here; the View shows its own retry
                                // string instead.
                                mView.onGetCaptchaFail();
                            }

                        })
        );
    }
}
