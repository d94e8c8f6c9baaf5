/*
 * Empty marker interface that bounds the model type of BasePresenterImpl.
 */
package com.evdalia.wddgsocial.base;

public interface BaseModel {

}
