package com.evdalia.baselib.entity;

/** A web page to open. */
public class WebBean {
}
