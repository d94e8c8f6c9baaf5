package com.evdalia.baselib.entity.wrapper;

/** A result carrying data. */
public class ResultDataEntity<T> {
}
