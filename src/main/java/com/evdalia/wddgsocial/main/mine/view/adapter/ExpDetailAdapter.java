/*
 * Shows a list of experience records in a RecyclerView, one row per record, with a title picked
 * from the record's type code, its creation time and the points gained. Rows are inflated from a
 * single item layout and filled from the list held by the adapter.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.model.bean.ExpDetailBean;
import com.evdalia.wddgsocial.main.mine.view.holder.ExpDetailViewHolder;

import java.util.List;

public class ExpDetailAdapter extends RecyclerView.Adapter<ExpDetailViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference, so the caller's later changes show up once the adapter
     * is notified.
     */
    private List<ExpDetailBean.RecordListBean> mBeanList;

    public ExpDetailAdapter(Context context,
                            List<ExpDetailBean.RecordListBean> list) {
        this.mContext = context;
        this.mBeanList = list;
    }

    @NonNull
    @Override
    public ExpDetailViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's own layout params
        // are kept.
        ExpDetailViewHolder holder = new ExpDetailViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_exp_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpDetailViewHolder holder, int position) {
        final ExpDetailBean.RecordListBean bean = mBeanList.get(position);
        // Type codes 1 to 4 each have their own title; any other code, including 0 or a negative
        // value, falls through to the invite title.
        switch (bean.getType()) {
            case 1:
                holder.mTvItemTitle.setText(R.string.daily_sign_in);
                break;

            case 2:
                holder.mTvItemTitle.setText(R.string.support);
                break;

            case 3:
                holder.mTvItemTitle.setText(R.string.publish_trends);
                break;

            case 4:
                holder.mTvItemTitle.setText(R.string.comment);
                break;

            default:
                holder.mTvItemTitle.setText(R.string.invite_new_user);
                break;
        }

        final String createTm = bean.getCreateTm();
        // A null or empty time string shows the placeholder text instead of a blank.
        if (TextUtils.isEmpty(createTm)) {
            holder.mTvItemTime.setText(R.string.def_string);
        } else {
            holder.mTvItemTime.setText(createTm);
        }
        // Prefixes a plus sign, so an experience value of 5 shows as "+5".
        holder.mTvItemValue.setText("+" + bean.getExpNum());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound.
        return mBeanList == null ? 0 : mBeanList.size();
    }
}
