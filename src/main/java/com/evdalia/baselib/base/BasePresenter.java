/*
 * Member-less presenter interface typed by model and view, implemented by BasePresenterImpl.
 */
package com.evdalia.baselib.base;

public interface BasePresenter<M, V> {
}
