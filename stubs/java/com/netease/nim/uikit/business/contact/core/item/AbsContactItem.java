// Stand-in for NIM UIKit's AbsContactItem: one row of a contact list (a contact or a group label).
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();

    /** The group key this item sorts into, e.g. its first letter. */
    public abstract String belongsGroup();
}
