/*
 * Contract for the "my" feature, grouping a view, presenter and model that work together. The
 * presenter is built from a model and a view through BasePresenterImpl. Callers ask it to upload
 * or revise an avatar. The model returns Rx Observables, and the results go back to the view as
 * callbacks carrying a success flag, code, message and data.
 */
package com.evdalia.wddgsocial.action.my;

import com.evdalia.baselib.entity.response.ReviseAvatarResponse;
import com.evdalia.baselib.entity.response.UploadAvatarResponse;
import com.evdalia.baselib.entity.wrapper.ResultDataEntity;
import com.evdalia.wddgsocial.base.BaseModelImpl;
import com.evdalia.wddgsocial.base.BasePresenterImpl;
import com.evdalia.wddgsocial.base.BaseView;

import java.io.File;
import java.util.List;

import rx.Observable;

interface MyContract {

    interface MyView extends BaseView {

        /**
         * Gets the upload outcome. taskOkFlag marks success, and code and message carry the server
         * status.
         */
        void onUploadAvatar(boolean taskOkFlag, int code,String message,String data);

        void onReviseAvatar(boolean taskOkFlag, int code,String message,String data);
    }

    abstract class MyPresenter extends BasePresenterImpl<MyModel, MyView> {

        /**
         * Package-private. The model and view are bound once here through the base class, so
         * subclasses receive both at construction.
         */
        MyPresenter(MyModel model, MyView view) {
            super(model, view);
        }
        public abstract void uploadAvatar(final String filePath);
        public abstract void reviseAvatar(final String vuseravatar);
    }

    abstract class MyModel extends BaseModelImpl {

        /**
         * Emits a wrapped list of upload results for the given user and file. Callers subscribe to
         * get the response.
         */
        abstract Observable<ResultDataEntity<List<UploadAvatarResponse>>> uploadAvatar(String userId,File file);

        abstract Observable<ReviseAvatarResponse> reviseAvatar(String iuserid,File file);
    }
}
