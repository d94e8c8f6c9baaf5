/*
 * Emits a countdown of whole seconds, delivered on the Android main thread.
 */
package com.evdalia.wddgsocial.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    /** Counts down on the main thread, one number a second: time, time - 1, ..., 0. */
    public static Observable<Integer> countDown(final int time) {
        // interval emits 0 at once, then once a second, and take(time + 1) stops after 0. So time
        // 3 gives 3, 2, 1, 0 over three seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long passed) {
                        return time - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
