/*
 * Shows the logged-in account's recent sessions, newest first, and reports their unread total to a
 * host callback. onCreateView sets up an adapter over one shared items list, starts observing
 * recent-contact changes and then queries the full list once. The query result and each observed
 * batch both end in refresh, which sorts by time, redraws, toggles the empty view and sums the
 * unread counts. onDestroyView stops observing and nulls the adapter, which the asynchronous paths
 * check before touching views. A row's digest prefers the callback's text for attachments and
 * falls back to fixed labels or the message content.
 */
package com.evdalia.wddgsocial.common.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TFragment;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The logged-in account's recent sessions, latest first: avatar, name, the last message's digest, its time and the
 * unread count, kept current by the recent-contact observer. The host's callback opens a session and hears the
 * unread total.
 */
public class RecentContactsFragment extends TFragment {

    /**
     * Shared by the adapter, the observer and the query callback; refresh re-sorts it, so a
     * position is valid only until the next change.
     */
    private final List<RecentContact> items = new ArrayList<>();
    /**
     * May be null; each use is guarded, so the list still works without a host, but load, unread
     * and click events then reach no one.
     */
    private RecentContactsCallback callback;
    /**
     * Null before onCreateView and after onDestroyView; refresh and the query callback treat null
     * as having no view and do nothing.
     */
    private RecyclerView.Adapter<RecentViewHolder> adapter;
    private View emptyBg;

    /**
     * Merges a batch of changed sessions: any old entry with the same contact id and session type
     * is removed and the new one appended, so each session appears once; refresh restores the
     * order.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact recent : changed) {
            // Removing through the iterator lets entries go while items is being scanned.
            for (Iterator<RecentContact> it = items.iterator(); it.hasNext(); ) {
                RecentContact old = it.next();
                // Entries with the same id but a different session type are kept as separate rows.
                if (old.getContactId().equals(recent.getContactId()) && old.getSessionType() == recent.getSessionType()) {
                    it.remove();
                }
            }
            items.add(recent);
        }
        refresh();
    };

    /**
     * Events raised before this is set are not replayed.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        emptyBg = root.findViewById(R.id.emptyBg);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecentViewHolder>() {
            @NonNull
            @Override
            public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Registered before the query starts; when the query returns, its result replaces the
        // whole list, changes merged in the meantime included.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // A null list leaves the current items in place, and a null adapter means the view
                // is gone; in both cases the host hears no load event.
                if (recents == null || adapter == null) {
                    return;
                }
                items.clear();
                items.addAll(recents);
                refresh();
                if (callback != null) {
                    // Fired after refresh, so the host already has the unread total when it learns
                    // the list is loaded.
                    callback.onRecentContactsLoaded();
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; without it the observer would keep changing
        // items and refreshing after the view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Sorts newest first by getTime, so times 300, 100, 200 become 300, 200, 100; the full redraw
     * follows because the sort can move any row.
     */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        items.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        // emptyBg is found in the same onCreateView that creates the adapter, so it is set
        // whenever adapter is non-null.
        emptyBg.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Recomputed over all sessions on every refresh rather than tracked by changes, so unread
        // counts 2, 0 and 5 report 7.
        int unread = 0;
        for (RecentContact recent : items) {
            unread += recent.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    /**
     * The callback's text wins for any attachment it describes. Otherwise a file attachment gets a
     * fixed file label, and another attachment shows the content unless that is empty, when a
     * generic custom-message label is used. A session with no attachment always shows its content,
     * even when empty.
     */
    private String digest(RecentContact recent) {
        MsgAttachment attachment = recent.getAttachment();
        String digest = attachment == null || callback == null ? null : callback.getDigestOfAttachment(recent, attachment);
        if (digest != null) {
            return digest;
        }
        if (attachment instanceof FileAttachment) {
            return "[文件]";
        }
        return attachment == null || !TextUtils.isEmpty(recent.getContent()) ? recent.getContent() : "[自定义消息]";
    }

    /**
     * An inner class, so bind can reach the fragment's digest and callback.
     */
    private class RecentViewHolder extends RecyclerView.ViewHolder {
        private final HeadImageView head;
        private final TextView name;
        private final TextView message;
        private final TextView time;
        private final TextView unread;

        RecentViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.img_head);
            name = itemView.findViewById(R.id.tv_nickname);
            message = itemView.findViewById(R.id.tv_message);
            time = itemView.findViewById(R.id.tv_date_time);
            unread = itemView.findViewById(R.id.unread_number_tip);
        }

        void bind(RecentContact recent) {
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                // Team sessions load the icon from the team record looked up by contact id; every
                // other session type is treated as one person's avatar.
                head.loadTeamIconByTeam(NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId()));
            } else {
                head.loadBuddyAvatar(recent.getContactId());
            }
            name.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
            message.setText(digest(recent));
            // Today's times use the hour:minute pattern and older ones month-day; a new formatter
            // is built on each bind.
            time.setText(new SimpleDateFormat(DateUtils.isToday(recent.getTime()) ? "HH:mm" : "MM-dd", Locale.CHINA).format(new Date(recent.getTime())));
            int count = recent.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Counts over 99 are capped in the text, so 120 shows as 99+; zero hides the badge,
            // though its text is still set.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // The listener is replaced on every bind, so a recycled row always reports the session
            // it shows now.
            itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
        }
    }
}
