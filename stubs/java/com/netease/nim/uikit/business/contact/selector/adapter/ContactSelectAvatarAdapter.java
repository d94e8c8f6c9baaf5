// Stand-in for NIM UIKit's ContactSelectAvatarAdapter: the picked contacts as small name tiles, plus one empty slot at the end.
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectAvatarAdapter extends BaseAdapter {
    private final Context context;
    private final List<IContact> selected = new ArrayList<>();

    public ContactSelectAvatarAdapter(Context context) {
        this.context = context;
    }

    public void addContact(IContact contact) {
        if (indexOf(contact) < 0) selected.add(contact);
    }

    public void removeContact(IContact contact) {
        int i = indexOf(contact);
        if (i >= 0) selected.remove(i);
    }

    public IContact remove(int position) {
        return selected.remove(position);
    }

    public List<IContact> getSelectedContacts() {
        return selected;
    }

    private int indexOf(IContact contact) {
        for (int i = 0; i < selected.size(); i++)
            if (selected.get(i).getContactId().equals(contact.getContactId())) return i;
        return -1;
    }

    @Override
    public int getCount() {
        return selected.size() + 1;
    }

    @Override
    public IContact getItem(int position) {
        return position < selected.size() ? selected.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int size = ScreenUtil.dip2px(40);
        tile.setLayoutParams(new AbsListView.LayoutParams(size, size));
        tile.setGravity(Gravity.CENTER);
        IContact c = getItem(position);
        String name = c == null ? null : c.getDisplayName();
        // Each tile shows only the first character of the contact's display name on a light gray
        // square; no avatar image is loaded, unlike the kit's adapter, which shows the contact's
        // avatar.
        tile.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1));
        tile.setBackgroundColor(c == null ? Color.TRANSPARENT : Color.LTGRAY);
        return tile;
    }
}
