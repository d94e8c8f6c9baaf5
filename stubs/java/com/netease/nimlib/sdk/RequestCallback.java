// Stand-in for the NIM SDK's RequestCallback: the outcome of one SDK request (code 200 is success).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
