// Stand-in for the NIM SDK's InvocationFuture: the pending answer of one request, handed to its callback on the main looper.
package com.netease.nimlib.sdk;

import com.netease.nimlib.impl.Store;

public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean ready, fired;
    boolean aborted;
    private int code;
    private T result;

    /** Called by the services once the request is done; the callback runs later on the main looper. */
    public InvocationFuture<T> done(int code, T result) {
        this.code = code;
        this.result = result;
        Store.post(() -> {
            ready = true;
            fire();
        });
        return this;
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        fire();
    }

    private void fire() {
        if (!ready || fired || aborted || callback == null) return;
        fired = true;
        if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
        else callback.onFailed(code);
    }
}
