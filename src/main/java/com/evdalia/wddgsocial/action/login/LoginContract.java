/*
 * Declares the login MVP contract: a View that receives code and login outcomes, a Model whose
 * calls return Observables of ResultBean, and Presenters that pair a Model with a View through
 * BasePresenterImpl. SplashView and SplashPresenter declare nothing of their own.
 */
package com.evdalia.wddgsocial.action.login;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.wddgsocial.base.BaseModelImpl;
import com.evdalia.wddgsocial.base.BasePresenterImpl;
import com.evdalia.wddgsocial.base.BaseView;

import rx.Observable;

public interface LoginContract {
    interface View extends BaseView {
        void onGetCaptchaSuccess(String captcha);

        void onGetCaptchaFail();

        void onLoginSuccess(UserBean bean);

        void onLoginFail(String message);

    }


    interface SplashView extends BaseView {
    }

    abstract class Model extends BaseModelImpl {

        abstract Observable<ResultBean<UserBean>> login(String account, String captcha);

        abstract Observable<ResultBean<String>> getCaptcha(String account);

    }

    abstract class Presenter extends BasePresenterImpl<Model, View> {
        public Presenter(Model mModel, View mView) {
            super(mModel, mView);
        }

        /**
         * login is public while getCaptcha is package-private, so only classes in this package can
         * ask a presenter for a code.
         */
        public abstract void login(String phoneNum, String captcha);

        abstract void getCaptcha(String phoneNum);

    }

    abstract class SplashPresenter extends BasePresenterImpl<Model, SplashView> {
        public SplashPresenter(Model mModel, SplashView mView) {
            super(mModel, mView);
        }
    }

}
