/*
 * Holds the model and view passed to its constructor, plus one RxManager per presenter. It gives
 * subclasses fixed helpers for the error code, the error message, the success check and the
 * request timestamp.
 */
package com.evdalia.wddgsocial.base;

import com.evdalia.baselib.entity.wrapper.ResultEntity;
import com.evdalia.baselib.network.RxManager;

public abstract class BasePresenterImpl<M extends BaseModel, V extends BaseView> implements
        BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    protected RxManager mRxManager = new RxManager();

    public BasePresenterImpl(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }


    protected int getErrorCode(Throwable e) {
        return 500;
    }

    protected String getErrorMsg(Throwable e) {
        return "网络错误";
    }

    /**
     * A result counts as successful only when its code equals 200.
     */
    protected boolean checkResult(ResultEntity entity) {
        return 200 == entity.getCode();
    }

    protected String getTimeStamp() {
        // Whole seconds since the epoch, as a string; 12345678 ms gives "12345".
        return System.currentTimeMillis() / 1000 + "";
    }

    protected String getToken() {
        return null;
    }
}
