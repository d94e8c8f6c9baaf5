// Stand-in for the NIM SDK's AbortableFuture: a request whose callback can be cancelled before it arrives.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
    /** The request's effect stays; only its callback is dropped. */
    public boolean abort() {
        aborted = true;
        return true;
    }
}
