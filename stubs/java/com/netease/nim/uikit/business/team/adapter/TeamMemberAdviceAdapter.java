// Stand-in for NIM UIKit's TeamMemberAdviceAdapter: the muted members of a team, each with an unmute button.
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class TeamMemberAdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface TeamMemberMuteCallback {
        void removeMuteMember(int position, String teamId, String account);
    }

    private final Context context;
    private final List<TeamMemberItem> data;
    private final TeamMemberMuteCallback callback;

    public TeamMemberAdviceAdapter(Context context, List<TeamMemberItem> data, TeamMemberMuteCallback callback) {
        this.context = context;
        this.data = data;
        this.callback = callback;
    }

    public void refreshTeamMemberAdviceList(List<TeamMemberItem> list) {
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Drops the row at position, e.g. after its member was unmuted. */
    public void refreshMuteMember(int position) {
        if (position >= 0 && position < data.size()) data.remove(position);
        notifyDataSetChanged();
    }

    public void removeMuteMemberWithAccount(String account) {
        for (int i = data.size() - 1; i >= 0; i--) if (account.equals(data.get(i).getAccount())) data.remove(i);
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(ScreenUtil.dip2px(12), 0, ScreenUtil.dip2px(12), 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, ScreenUtil.dip2px(56)));
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, -2, 1));
        Button unmute = new Button(context);
        unmute.setText("解除禁言");
        row.addView(unmute);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TeamMemberItem item = data.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(UserInfoHelper.getUserDisplayName(item.getAccount()));
        row.getChildAt(1).setOnClickListener(v -> callback.removeMuteMember(holder.getAdapterPosition(), item.getTid(), item.getAccount()));
    }
}
