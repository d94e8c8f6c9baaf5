// Stand-in for NIM UIKit's ContactsSelectHolder: a contact row for single selection (name only).
package com.netease.nim.uikit.business.contact.selector.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class ContactsSelectHolder extends AbsContactViewHolder<ContactItem> {
    private CheckBox box;

    protected boolean showCheckBox() {
        return false;
    }

    @Override
    public View create(Context context) {
        // The whole row is one CheckBox carrying the display name, with no avatar, unlike the
        // kit's row, which shows the contact's head image beside the name.
        box = new CheckBox(context);
        box.setClickable(false);
        box.setFocusable(false);
        if (!showCheckBox()) box.setButtonDrawable((Drawable) null);
        int p = ScreenUtil.dip2px(12);
        box.setPadding(p, p, p, p);
        return box;
    }

    @Override
    public void refresh(ContactSelectAdapter adapter, int position, ContactItem item) {
        box.setText(item.getContact().getDisplayName());
        box.setChecked(adapter.isSelected(position));
        box.setEnabled(adapter.isEnabled(position));
    }
}
