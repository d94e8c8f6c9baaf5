// Stand-in for LitePal's FindMultiExecutor: queries off the main thread, answers on it.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> {
    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) { this.query = query; }

    public void listen(FindMultiCallback<T> callback) {
        // The query runs only when listen is called, again on each call; LitePal's starts at
        // findAllAsync.
        new Thread(() -> {
            try {
                List<T> rows = query.call();
                new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rows));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "LitePal-find").start();
    }
}
