/*
 * Empty generic marker interface pairing a model type M with a view type V.
 */
package com.evdalia.wddgsocial.base;

public interface BasePresenter<M, V> {

}
