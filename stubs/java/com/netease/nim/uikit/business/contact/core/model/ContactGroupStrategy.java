// Stand-in for NIM UIKit's ContactGroupStrategy: the groups (with order and label) contact items are sorted into.
package com.netease.nim.uikit.business.contact.core.model;

import java.util.HashMap;
import java.util.Map;

public class ContactGroupStrategy {
    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    protected final void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /** Groups "A" to "Z", each labelled by its letter. */
    protected final void addABC(int order) {
        for (char c = 'A'; c <= 'Z'; c++) add(String.valueOf(c), order, String.valueOf(c));
    }

    /** The registered group for a group key; unknown keys fall into "?" when it is registered. */
    public String belongs(String group) {
        return orders.containsKey(group) ? group : orders.containsKey("?") ? "?" : null;
    }

    public int order(String group) {
        Integer o = group == null ? null : orders.get(group);
        return o == null ? Integer.MAX_VALUE : o;
    }

    public String title(String group) {
        return group == null ? null : titles.get(group);
    }
}
