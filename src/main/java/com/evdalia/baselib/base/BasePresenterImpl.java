/*
 * Base presenter holding the model and view passed to its constructor, plus its own RxManager.
 * Subclasses can override the error, result, timestamp and token helpers.
 */
package com.evdalia.baselib.base;

import com.evdalia.baselib.entity.wrapper.ResultEntity;
import com.evdalia.baselib.network.RxManager;

public abstract class BasePresenterImpl<M extends BaseModel, V extends BaseView> implements BasePresenter<M, V> {

    protected M mModel;
    protected V mView;
    protected RxManager mRxManager = new RxManager();
    public BasePresenterImpl( M model, V rootView ) {
        this.mModel = model;
        this.mView = rootView;
    }

    protected int getErrorCode( Throwable throwable ) {
        // Always 500, whatever throwable is passed.
        return 500;
    }

    protected String getErrorMsg( Throwable throwable ) {
        return "网络错误";
    }

    protected boolean checkResult( ResultEntity resultEntity ) {
        // Success means exactly code 200; a null resultEntity throws.
        if ( resultEntity.getCode() == 200 ) {
            return true;
        } else {
            return false;
        }
    }
    protected String getTimeStamp() {
        // Whole seconds since the epoch as text, e.g. 1500000000999 ms gives "1500000000".
        return (System.currentTimeMillis() / 1000) + "";
    }

    protected String getToken() {
        // No token by default; subclasses override.
        return null;
    }
}
