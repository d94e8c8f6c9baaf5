/*
 * Binds one blacklisted user to a list row showing an avatar and a display name. Clicks on the row
 * and on its remove button are forwarded to the owning BlackListAdapter's event listener. inflate
 * looks up the child views that refresh later fills. refresh stores the bound user in a field that
 * both click handlers read when they fire.
 */
package com.evdalia.wddgsocial.main.sessions.contact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.adapter.TViewHolder;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.evdalia.wddgsocial.main.sessions.contact.activity.BlackListAdapter;

public class BlackListViewHolder extends TViewHolder {

    private HeadImageView headImageView;
    private TextView accountText;
    private Button removeBtn;
    /**
     * Holds whichever user was bound last. The click handlers read this field at click time, not
     * when they are created.
     */
    private UserInfo user;

    @Override
    protected int getResId() {
        return R.layout.black_list_item;
    }

    @Override
    protected void inflate() {
        // refresh uses these three views, so it fails with a NullPointerException if it runs
        // before this lookup.
        headImageView = (HeadImageView) findView(R.id.head_image);
        accountText = (TextView) findView(R.id.account);
        removeBtn = (Button) findView(R.id.remove);
    }

    @Override
    protected void refresh(Object item) {
        // The item must be a NimUserInfo. Any other type throws ClassCastException here.
        user = (NimUserInfo) item;

        // The name shown is looked up from the account id, not taken from the user object's own
        // fields.
        accountText.setText(UserInfoHelper.getUserDisplayName(user.getAccount()));
        headImageView.loadBuddyAvatar(user.getAccount());     //加载头像方式
        // New listeners are set on every refresh and replace the previous ones. A reused row
        // therefore reports the user it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to the GrowingIO tracking agent before it is forwarded.
                VdsAgent.onClick(this, v);
                getAdapter().getEventListener().onItemClick(user);
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The remove button calls onRemove, not onItemClick. The listener is left to
                // decide what removal does.
                getAdapter().getEventListener().onRemove(user);
            }
        });
    }

    /**
     * Narrows the inherited adapter so that getEventListener returns the blacklist listener. If
     * the holder belongs to any other adapter type, the cast throws ClassCastException.
     */
    @Override
    protected final BlackListAdapter getAdapter() {
        return (BlackListAdapter) adapter;
    }
}
