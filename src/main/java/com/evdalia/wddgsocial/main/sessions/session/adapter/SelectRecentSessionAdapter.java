/*
 * Lists recent conversations so the user can pick one from the chat screen, and reports the chosen
 * row's position through a callback. For each row, the session type selects the source of the
 * avatar and name: one-to-one chats use the contact's title name or the sender's nickname, and
 * team chats use the team provider. The caller supplies the list, which is held by reference, and
 * registers the click callback separately; the callback must be set before any row can be tapped.
 */
package com.evdalia.wddgsocial.main.sessions.session.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.SelectRecentViewHolder;

import java.util.List;

/**
 * 界面描述：聊天界面选择最近会话
 *
 */
public class SelectRecentSessionAdapter extends RecyclerView.Adapter<SelectRecentViewHolder> {

    private Context mContext;
    private List<RecentContact> mDataList;
    private OnAdapterItemClickListener onAdapterItemClickListener;

    public SelectRecentSessionAdapter(Context context, List<RecentContact> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @NonNull
    @Override
    public SelectRecentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.layout_item_recent_session, null);
        return new SelectRecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectRecentViewHolder viewHolder, int position) {
        RecentContact data = mDataList.get(position);
        // Session types other than one-to-one and team set nothing, so a recycled holder keeps the
        // avatar and name from its previous binding.
        switch (data.getSessionType()) {
            case P2P:
                viewHolder.iv_head.loadBuddyAvatar(data.getContactId());
                // A null or empty title name falls back to the nickname stored on the recent
                // contact.
                String meName = UserInfoHelper.getUserTitleName(data.getContactId(), data.getSessionType());
                if (!TextUtils.isEmpty(meName)) {
                    viewHolder.tv_name.setText(meName);
                } else {
                    viewHolder.tv_name.setText(data.getFromNick());
                }
                break;
            case Team:
                // The team is looked up through the team provider; when it is not cached the
                // contact id is shown as the name.
                Team team = NimUIKit.getTeamProvider().getTeamById(data.getContactId());
                viewHolder.iv_head.loadTeamIconByTeam(team);
                viewHolder.tv_name.setText(team != null ? team.getName() : data.getContactId());
                break;
            default:
                break;
        }

        // A new listener is attached on every bind and captures the position at bind time; if
        // items move without a rebind, the reported index can be out of date.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is first passed to the GrowingIO SDK agent, then forwarded.
                VdsAgent.onClick(this, view);
                // There is no null check here, so setOnAdapterItemClickListener must run before
                // the first click or a NullPointerException follows.
                onAdapterItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }


    /**
     * Receives the adapter position of the tapped row; the caller maps it back to its own list.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(int position);
    }
}
