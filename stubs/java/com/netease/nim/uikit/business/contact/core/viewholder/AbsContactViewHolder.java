// Stand-in for NIM UIKit's AbsContactViewHolder: builds and refreshes the view of one contact-list row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    public abstract View create(Context context);

    public abstract void refresh(ContactSelectAdapter adapter, int position, T item);
}
