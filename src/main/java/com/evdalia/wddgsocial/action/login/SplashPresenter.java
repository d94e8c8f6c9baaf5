/*
 * Binds a splash view to a new LoginModel through LoginContract's presenter base.
 */
package com.evdalia.wddgsocial.action.login;

public class SplashPresenter extends LoginContract.SplashPresenter {

    public SplashPresenter(LoginContract.SplashView splashView) {
        super(new LoginModel(), splashView);
    }
}
