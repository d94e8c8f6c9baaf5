/*
 * Groups the empty model, view and presenter base types for the location screen; MainPresenter
 * only passes its model and view on to BasePresenterImpl.
 */
package com.evdalia.wddgsocial.action.location;

import com.evdalia.wddgsocial.base.BaseModelImpl;
import com.evdalia.wddgsocial.base.BasePresenterImpl;
import com.evdalia.wddgsocial.base.BaseView;

interface LocationContract {


    abstract class MainModel extends BaseModelImpl{

    }

    interface MainView extends BaseView {

    }

    abstract class MainPresenter extends BasePresenterImpl<LocationContract.MainModel,LocationContract.MainView>{
        public MainPresenter(MainModel mainModel, MainView mainView) {
            super(mainModel, mainView);
        }
    }
}
