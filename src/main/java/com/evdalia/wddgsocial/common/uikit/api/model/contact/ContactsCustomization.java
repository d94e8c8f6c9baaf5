package com.evdalia.wddgsocial.common.uikit.api.model.contact;

import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.AbsContactItem;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.List;

/**
 * 通讯录列表定制: the function rows ContactsFragment shows above the friends, their view holder and what a tap
 * on one does.
 */
public interface ContactsCustomization {

    Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass();

    List<AbsContactItem> onGetFuncItems();

    void onFuncItemClick(AbsContactItem item);
}
