/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdalia.wddgsocial.common.custom;

public class SelectContentBean {
}
