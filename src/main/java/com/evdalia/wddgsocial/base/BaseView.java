/*
 * Empty marker interface bounding BasePresenterImpl's view type; BaseFragment implements it.
 */
package com.evdalia.wddgsocial.base;

public interface BaseView {

}
