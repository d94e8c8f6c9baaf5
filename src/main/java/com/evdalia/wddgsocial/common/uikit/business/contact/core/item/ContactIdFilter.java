package com.evdalia.wddgsocial.common.uikit.business.contact.core.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Filters the contact selector's accounts by id: with exclude the listed accounts are dropped, without it
 * every account not listed is dropped.
 */
public class ContactIdFilter implements Serializable {

    private final ArrayList<String> ids;
    private final boolean exclude;

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = new ArrayList<>(ids);
        this.exclude = exclude;
    }

    /** true when the account is left out */
    public boolean filter(String account) {
        return exclude == ids.contains(account);
    }
}
