package com.evdalia.wddgsocial.main.sessions.contact.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdalia.wddgsocial.main.sessions.contact.viewholder.BlackListViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * The black list, one BlackListViewHolder per row; the rows report taps and removals to the event listener.
 */
public class BlackListAdapter extends BaseAdapter {

    public interface ViewHolderEventListener {
        void onItemClick(UserInfo user);

        void onRemove(UserInfo user);
    }

    private final List<UserInfo> mUsers;
    private final ViewHolderEventListener mEventListener;

    public BlackListAdapter(List<UserInfo> users, ViewHolderEventListener eventListener) {
        mUsers = users;
        mEventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return mEventListener;
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            BlackListViewHolder holder = new BlackListViewHolder();
            convertView = holder.getView(parent, this);
            convertView.setTag(holder);
        }
        ((BlackListViewHolder) convertView.getTag()).show(mUsers.get(position));
        return convertView;
    }
}
