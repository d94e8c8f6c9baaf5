package com.evdalia.baselib.constant;

/**
 * Values the requests and shares of the older version carry.
 */
public class Const {
    /** The platform sent with every signed request. */
    public static final String PLANT_FORM = "android";
    /** The page a shared dynamic opens; the caller appends "contentId=...". */
    public static final String SHARE_DYNAMIC = "http://app.example/share-dynamic/?";
}
