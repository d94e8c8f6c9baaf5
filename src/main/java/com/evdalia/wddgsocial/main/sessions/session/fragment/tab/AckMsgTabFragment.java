/*
 * Shows one tab of a group message's read receipt as a plain list of display names. The tab must
 * be given through attachTabData before the view is created, because the observer reads
 * tab.reminderId. The message comes from the hosting activity's intent rather than from fragment
 * arguments. Each update from AckModelRepository's LiveData clears and refills the list.
 */
package com.evdalia.wddgsocial.main.sessions.session.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TabFragment;
import com.evdalia.wddgsocial.main.sessions.session.model.AckModelRepository;
import com.evdalia.wddgsocial.main.sessions.session.model.AckMsgReminderId;
import com.evdalia.wddgsocial.main.sessions.session.model.AckMsgTab;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One page of a group message's read receipt (see AckMsgTab): the names of the members who have read, or not read,
 * the message that the hosting screen's intent carries under EXTRA_MESSAGE.
 */
public class AckMsgTabFragment extends TabFragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private AckMsgTab tab;
    private ArrayAdapter<String> adapter;

    /**
     * Must be called before onViewCreated, because tab is read inside the observer.
     */
    public void attachTabData(AckMsgTab tab) {
        this.tab = tab;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        IMMessage message = (IMMessage) requireActivity().getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // the adapter of a dead view is not touched.
        new AckModelRepository().getMsgAckInfo(message).observe(getViewLifecycleOwner(), info -> {
            adapter.clear();
            // The READ tab lists the accounts that acknowledged the message; the UNREAD tab lists
            // the rest.
            for (String account : tab.reminderId == AckMsgReminderId.READ ? info.getAckAccountList() : info.getUnAckAccountList()) {
                adapter.add(UserInfoHelper.getUserDisplayName(account));
            }
        });
    }
}
