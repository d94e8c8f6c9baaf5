// Stand-in for NIM UIKit's LabelHolder: the group label row of a contact list.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class LabelHolder extends AbsContactViewHolder<AbsContactItem> {
    private TextView label;

    @Override
    public View create(Context context) {
        label = new TextView(context);
        label.setTextColor(Color.GRAY);
        label.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4));
        return label;
    }

    @Override
    public void refresh(ContactSelectAdapter adapter, int position, AbsContactItem item) {
        label.setText(item.belongsGroup());
    }
}
