package com.evdalia.wddgsocial.widget;

/** The older version's name for the update dialog's listener of the live code, common.iml.OnUpdateListener. */
public interface OnUpdateListener extends com.evdalia.wddgsocial.common.iml.OnUpdateListener {
}
