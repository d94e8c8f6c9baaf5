package com.evdalia.baselib.network;

import com.evdalia.baselib.entity.ResultBean;

import rx.Subscriber;

/** Receives a server answer as it is: onNextStep with its result on success, onErrorStep with its errorDesc otherwise. */
public abstract class ISubscriber<T> extends Subscriber<ResultBean<T>> {

    public abstract void onNextStep(T t);

    public abstract void onErrorStep(String error);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onErrorStep("网络错误");
    }

    @Override
    public void onNext(ResultBean<T> result) {
        if (result.isSuccess()) {
            onNextStep(result.getResult());
        } else {
            onErrorStep(result.getErrorDesc());
        }
    }
}
