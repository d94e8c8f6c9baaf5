/*
 * Main-screen presenter that always creates its own new MainModel for the view.
 */
package com.evdalia.wddgsocial.action.main;

class MainPresenter extends MainContract.MainPresenter {

    MainPresenter(MainContract.MainView $view) {
        super(new MainModel(), $view);
    }


}
