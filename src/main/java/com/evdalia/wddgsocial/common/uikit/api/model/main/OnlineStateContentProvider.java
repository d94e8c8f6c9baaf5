package com.evdalia.wddgsocial.common.uikit.api.model.main;

/** The online-state text shown for an account (null shows none). */
public interface OnlineStateContentProvider {
    /** Short form, as in the recent contacts list. */
    String getSimpleDisplay(String account);

    /** Long form, as in a chat's title. */
    String getDetailDisplay(String account);
}
