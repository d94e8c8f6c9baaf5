package com.evdalia.baselib.entity.response.dynamic;

/** A page of dynamics. */
public class DynamicResultPageBean<T> {
}
