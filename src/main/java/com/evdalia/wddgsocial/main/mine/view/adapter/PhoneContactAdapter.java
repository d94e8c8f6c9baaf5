/*
 * Binds a list of PhoneBean to rows that show a name, a phone number and an action button. The
 * button's label and colour come from bean.Status. A tap on the button hands the bean, its
 * position and the button view itself to the registered OnAdapterItemClickListener, so the caller
 * can update that button.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.view.holder.RecommendFriendViewHold;
import com.evdalia.wddgsocial.main.sessions.model.bean.PhoneBean;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<RecommendFriendViewHold> {

    private Context mCtx;
    private List<PhoneBean> mDataList;
    private PhoneContactAdapter.OnAdapterItemClickListener onAdapterItemClickListener;

    public PhoneContactAdapter(Context context, List<PhoneBean> dataList) {
        mCtx = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecommendFriendViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mCtx, R.layout.layout_phone_item, null);
        return new RecommendFriendViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendFriendViewHold holder, int position) {
        PhoneBean bean = mDataList.get(position);
        holder.tv_nick_name.setText("名字："+bean.name);
        holder.tv_other.setText("电话："+bean.telPhone);
        // A listener must be set through setOnAdapterItemClickListener before the first tap,
        // because it is called without a null check.
        holder.tv_add.setOnClickListener(view -> {
            onAdapterItemClickListener.onItemClick(bean, position, holder.tv_add);
        });

        // The default background and text colour are applied before the status branch, so a reused
        // row that last showed the grey status-3 style goes back to the app colour.
        holder.tv_add.setBackground(mCtx.getDrawable(R.drawable.shape_common_round_app_color));
        holder.tv_add.setTextColor(mCtx.getResources().getColor(R.color.white));
        // Status from QueryLocalMobileStatus: 1 can be invited, 2 already registered, 3 invited (grey).
        if (bean.Status == 1){
            holder.tv_add.setText("邀请");
        }else if (bean.Status == 2){
            holder.tv_add.setText("已注册");
        }else if (bean.Status == 3){
            holder.tv_add.setText("已邀请");
            holder.tv_add.setBackground(mCtx.getDrawable(R.drawable.shape_common_round_app_color_gay_6dp));
            holder.tv_add.setTextColor(mCtx.getResources().getColor(R.color.white));
        }else{
            holder.tv_add.setText("邀请");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnAdapterItemClickListener(PhoneContactAdapter.OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(PhoneBean phoneBean, int position, TextView tv);
    }

}
