package com.evdalia.baselib.network;

import android.app.Activity;
import android.content.Context;

import rx.Subscriber;

/**
 * Receives the result of one call: onNextStep with the data, onErrorStep with the server's message (MyNetException)
 * or "网络错误" when the server could not be reached.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Context context;

    public BaseSubscriber() {
    }

    /** Tied to a screen: nothing is delivered once that activity is finishing. */
    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onNextStep(T t);

    public abstract void onErrorStep(String message);

    private boolean gone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (!gone()) onErrorStep(e instanceof MyNetException ? e.getMessage() : "网络错误");
    }

    @Override
    public void onNext(T t) {
        if (!gone()) onNextStep(t);
    }
}
