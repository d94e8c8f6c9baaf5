/*
 * Groups the main screen's model, view and presenter types; the abstract presenter passes its
 * MainModel and MainView straight to BasePresenterImpl's constructor for subclasses to use.
 */
package com.evdalia.wddgsocial.action.main;

import com.evdalia.wddgsocial.base.BaseModelImpl;
import com.evdalia.wddgsocial.base.BasePresenterImpl;
import com.evdalia.wddgsocial.base.BaseView;

interface MainContract {

    public abstract class MainModel extends BaseModelImpl {

    }

    interface MainView extends BaseView {

    }

    public abstract class MainPresenter extends BasePresenterImpl<MainModel,MainView> {
        public MainPresenter(MainModel $model,MainView $view) {
            super($model, $view);
        }
    }

}
