/*
 * Shows a team's muted members as plain text rows and reports taps by position. The list is held
 * by reference, so the owner must call a notify method after changing it. Rows are bare TextViews
 * made in code, with no layout file.
 */
package com.evdalia.wddgsocial.main.sessions.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * The muted members of a team, one name per row; a tap is reported with the row's position.
 */
public class TeamManageMutedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * Held by reference, not copied, so the caller's changes show after the next notify.
     */
    private final List<TeamMember> mMembers;
    private OnItemClickListener mListener;

    public TeamManageMutedAdapter(Context context, List<TeamMember> members) {
        mContext = context;
        mMembers = members;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because ViewHolder is abstract; the TextView is the
        // whole row.
        return new RecyclerView.ViewHolder(new TextView(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(UserInfoHelper.getUserDisplayName(mMembers.get(position).getAccount()));
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at tap time rather than the bound one, so it stays right
                // after items move; while a layout is pending it can be NO_POSITION (-1).
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }
}
