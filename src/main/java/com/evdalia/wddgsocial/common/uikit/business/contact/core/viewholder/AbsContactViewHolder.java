package com.evdalia.wddgsocial.common.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;

import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.AbsContactItem;

/**
 * Builds and fills the view of one function row of the contacts list; ContactsFragment makes one per row
 * through the no-argument constructor.
 */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    public abstract View create(Context context);

    public abstract void refresh(T item);
}
