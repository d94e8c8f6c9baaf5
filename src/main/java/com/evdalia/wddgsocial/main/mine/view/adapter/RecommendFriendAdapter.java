/*
 * Shows up to four recommended strangers, each with an avatar, nickname, online description,
 * distance, gender icon and add button. The add button's background depends on IsSend. A tap on
 * the add button goes to the registered OnAdapterItemClickListener. Taps on the avatar or the
 * nickname open UserProfileActivity for the row's ImId, and a toast is shown instead when ImId is
 * empty.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.StrangerListBean;
import com.evdalia.wddgsocial.main.mine.view.holder.RecommendFriendViewHold;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;

import java.util.List;

public class RecommendFriendAdapter extends RecyclerView.Adapter<RecommendFriendViewHold> {

    private Context mCtx;
    private List<StrangerListBean> mDataList;
    private OnAdapterItemClickListener onAdapterItemClickListener;

    public RecommendFriendAdapter(Context context, List<StrangerListBean> dataList) {
        mCtx = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecommendFriendViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mCtx, R.layout.layout_recommend_friend, null);
        return new RecommendFriendViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendFriendViewHold holder, int position) {
        // Every view hidden below is shown again when its row has a value, so a recycled holder
        // does not keep a view hidden from an earlier row.
        StrangerListBean strangerListBean = mDataList.get(position);
        GlideUtil.loadWebPictureCircle(mCtx, strangerListBean.UserAvatar,holder.iv_head);
        holder.tv_nick_name.setText(strangerListBean.NickName);
        // tv_point is made visible first, then either empty field below hides it again. It
        // therefore shows only when both OnlineStsDesc and DistanceStr have text; for example, a
        // description with an empty distance leaves it hidden.
        holder.tv_point.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(strangerListBean.OnlineStsDesc)) {
            holder.tv_other.setVisibility(View.GONE);
            holder.tv_point.setVisibility(View.GONE);
        } else {
            holder.tv_other.setVisibility(View.VISIBLE);
            holder.tv_other.setText(strangerListBean.OnlineStsDesc);
        }

        if (TextUtils.isEmpty(strangerListBean.DistanceStr)) {
            holder.tv_distance.setVisibility(View.GONE);
            holder.tv_point.setVisibility(View.GONE);
        } else {
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_distance.setText(strangerListBean.DistanceStr);
        }

        // A true IsSend gives the grey background and false gives the app colour. One of the two
        // is always set, so a reused row cannot keep the other state.
        if (strangerListBean.IsSend) {
            holder.tv_add.setBackground(mCtx.getDrawable(R.drawable.shape_common_round_app_color_gay_6dp));
        } else {
            holder.tv_add.setBackground(mCtx.getDrawable(R.drawable.shape_common_round_app_color));
        }
        // Gender 1 is male and 2 is female; any other value clears the icon, so a
        // recycled row does not show the previous row's icon.
        switch (strangerListBean.Gender) {
            case 1:
                holder.iv_gender.setImageDrawable(mCtx.getDrawable(R.mipmap.icon_mine_gender_male));
                break;
            case 2:
                holder.iv_gender.setImageDrawable(mCtx.getDrawable(R.drawable.icon_mine_gender_female));
                break;
            default:
                holder.iv_gender.setImageDrawable(null);
                break;
        }

        // The listener is called without a null check, so it has to be registered before any add
        // tap. It receives the bean and the bound position.
        holder.tv_add.setOnClickListener(view -> {
            onAdapterItemClickListener.onItemClick(strangerListBean, position);
        });

        // The avatar and nickname handlers do the same thing. With an empty ImId, the toast is
        // shown and the return stops the profile from opening.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imId = strangerListBean.ImId;
                if(TextUtils.isEmpty(imId)){
                    ToastUtil.shortShow(R.string.no_im_account);
                    return;
                }
                UserProfileActivity.start(mCtx, imId);
            }
        });

        holder.tv_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imId = strangerListBean.ImId;
                if(TextUtils.isEmpty(imId)){
                    ToastUtil.shortShow(R.string.no_im_account);
                    return;
                }
                UserProfileActivity.start(mCtx, imId);
            }
        });

    }

    @Override
    public int getItemCount() {
        // At most four rows: null gives 0, 3 items give 3, and 6 items give 4.
        return mDataList == null ? 0 : mDataList.size() <=4 ? mDataList.size() : 4 ;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(StrangerListBean strangerListBean, int position);
    }

}
