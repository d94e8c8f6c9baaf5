/*
 * Builds one mixed list: AbsContactItem objects from the customization, followed by friend account
 * strings. reload rebuilds it from FriendService each time it is triggered by
 * setContactsCustomization, by onCreateView, or by the friend and black-list observers registered
 * from onCreate to onDestroy. The adapter and the click listener tell the two kinds of row apart
 * by type, so rows must only ever hold AbsContactItem or String. Function rows get their view
 * holder from the customization; friend rows use nim_contacts_item with avatar and display name.
 */
package com.evdalia.wddgsocial.common.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.api.model.contact.ContactsCustomization;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.AbsContactItem;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.query.PinYin;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TFragment;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: the customization's function rows, then the friends that are not on the black list, in the order of
 * their display names (pinyin order, PinYin). A tap on a friend goes to NimUIKit's contact event
 * listener. The list follows friend, alias and black-list changes.
 */
public class ContactsFragment extends TFragment {

    private ContactsCustomization customization;
    /**
     * Shared by reload, the adapter and the click listener; holds AbsContactItem for function rows
     * and String accounts for friends.
     */
    private final List<Object> rows = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * Any change notification triggers a full rebuild rather than a patch of single rows.
     */
    private final Observer<FriendChangedNotify> friendObserver = notify -> reload();
    private final Observer<BlackListChangedNotify> blackListObserver = notify -> reload();

    /**
     * May run before the view exists; the rows are then filled, and onCreateView reloads again
     * once the adapter is made.
     */
    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy with the same observer objects; the pair must
        // stay symmetric, or reload keeps running for a destroyed fragment.
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        FriendServiceObserve observe = NIMClient.getService(FriendServiceObserve.class);
        observe.observeFriendChangedNotify(friendObserver, register);
        observe.observeBlackListChangedNotify(blackListObserver, register);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types, so convertView recycling never hands a function row's view to a
                // friend row.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // 0 for function rows and 1 for friend accounts, matching the two layouts in
                // getView.
                return rows.get(position) instanceof AbsContactItem ? 0 : 1;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                Object row = rows.get(position);
                if (row instanceof AbsContactItem) {
                    try {
                        // A new holder is made by reflection for every function row, so its class
                        // needs an accessible no-argument constructor; a reflective failure is
                        // rethrown as IllegalStateException.
                        AbsContactViewHolder<AbsContactItem> holder = (AbsContactViewHolder<AbsContactItem>)
                                customization.onGetFuncViewHolderClass().newInstance();
                        View view = holder.create(getActivity());
                        holder.refresh((AbsContactItem) row);
                        return view;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // Friend rows may reuse convertView; the view type guarantees it was inflated from
                // nim_contacts_item.
                View view = convertView != null ? convertView : inflater.inflate(R.layout.nim_contacts_item, parent, false);
                ((HeadImageView) view.findViewById(R.id.img_head)).loadBuddyAvatar((String) row);
                ((TextView) view.findViewById(R.id.tv_nickname)).setText(UserInfoHelper.getUserDisplayName((String) row));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object row = rows.get(position);
            if (row instanceof AbsContactItem) {
                customization.onFuncItemClick((AbsContactItem) row);
            } else {
                // Friend accounts go to the app-wide listener, with this fragment's activity as
                // the context.
                NimUIKit.getContactEventListener().onItemClick(getActivity(), (String) row);
            }
        });
        reload();
        return listView;
    }

    private void reload() {
        // Cleared and refilled in place, so the adapter's and the click listener's reference to
        // rows stays valid.
        rows.clear();
        if (customization != null) {
            rows.addAll(customization.onGetFuncItems());
        }
        FriendService friendService = NIMClient.getService(FriendService.class);
        List<String> friends = new ArrayList<>();
        // Black-listed friends are skipped here, so a black-list change hides or shows them on the
        // next notification.
        for (String account : friendService.getFriendAccounts()) {
            if (!friendService.isInBlackList(account)) {
                friends.add(account);
            }
        }
        // Sorted by display name rather than account id, so a name such as an alias decides the
        // place; an alias change reorders the list on reload.
        friends.sort((a, b) -> PinYin.compare(UserInfoHelper.getUserDisplayName(a), UserInfoHelper.getUserDisplayName(b)));
        rows.addAll(friends);
        // Null until onCreateView runs; a reload before then only fills rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
