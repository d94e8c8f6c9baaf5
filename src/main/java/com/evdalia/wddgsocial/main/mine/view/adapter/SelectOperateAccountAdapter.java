/*
 * Lists switchable accounts with a circular bordered avatar, a nickname and a badge with the count
 * from getCnt. The switch button does not talk to the account code directly. It posts two EventBus
 * events on the default bus: first a ChangeAccountEvent carrying the mobile and nickname, then a
 * ReLoginEvent(false).
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.main.mine.view.holder.AccountViewHolder;
import com.evdalia.wddgsocial.main.model.UserInfoAccountBean;
import com.evdalia.wddgsocial.map.event.ChangeAccountEvent;
import com.evdalia.wddgsocial.map.event.ReLoginEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOperateAccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

    private Context mContext;
    private List<UserInfoAccountBean> mData;

    public SelectOperateAccountAdapter(Context context, List<UserInfoAccountBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_select_operate_account_item, null);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder viewHolder, int position) {
        UserInfoAccountBean accountBean = mData.get(position);
        GlideUtil.loadWebPictureCircleBorder(mContext, accountBean.getUserAvatar(), viewHolder.iv_head);
        viewHolder.tvText.setText(accountBean.getNickName());
        // The badge is hidden on every bind and shown again only for a non-zero count, so a reused
        // row does not keep an earlier row's badge. Any non-zero count shows it, negative counts
        // included.
        viewHolder.ll_tip_show.setVisibility(View.GONE);
        if (accountBean.getCnt() != 0){
            viewHolder.ll_tip_show.setVisibility(View.VISIBLE);
            // 展示数字
            viewHolder.tv_tip_num.setText(accountBean.getCnt() +"");
        }

        // The two events are posted one after the other on the default bus, the account change
        // first and the re-login second. The handler captures this row's accountBean.
        viewHolder.tv_change_account.setOnClickListener(v -> {
            // accountBean notify change
            EventBus.getDefault().post(new ChangeAccountEvent(accountBean.getMobile(), accountBean.getNickName()));
            // re login
            EventBus.getDefault().post(new ReLoginEvent(false));

        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }
}
