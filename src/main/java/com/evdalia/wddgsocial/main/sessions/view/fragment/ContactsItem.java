package com.evdalia.wddgsocial.main.sessions.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.AbsContactItem;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The function rows above the friends in ContactsActivity: the phone's address book (手机通讯录).
 */
public class ContactsItem extends AbsContactItem {

    private static final ContactsItem PHONE_CONTACTS = new ContactsItem();

    public static List<AbsContactItem> provide() {
        List<AbsContactItem> items = new ArrayList<>();
        items.add(PHONE_CONTACTS);
        return items;
    }

    public static void handle(Context context, AbsContactItem item) {
        if (item == PHONE_CONTACTS) {
            ContactListActivity.start(context);
        }
    }

    public static final class ContactsViewHolder extends AbsContactViewHolder<ContactsItem> {

        private TextView mTvName;

        @Override
        public View create(Context context) {
            mTvName = new TextView(context);
            return mTvName;
        }

        @Override
        public void refresh(ContactsItem item) {
            mTvName.setText(R.string.phone_contact_list);
        }

        /** Called when the contacts screen closes; no function row here shows an unread count, so none is registered. */
        public static void unRegisterUnreadNumChangedCallback() {
        }
    }
}
