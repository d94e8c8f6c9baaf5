/*
 * Fills each red-envelope record row with the sender label, the amount and the time. Every field
 * falls back to "--" when its value is empty, and all three fall back to "--" when the bean itself
 * is null. The list is only read, so the row count always equals its size.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.MathArith;
import com.evdalia.wddgsocial.main.mine.model.bean.RedEnvelopBean;
import com.evdalia.wddgsocial.main.mine.view.holder.RedEnvelopeRecordViewHolder;

import java.util.List;

/**
 * “红包记录” 页的适配器
 *
 */
public class RedEnvelopeRecordAdapter extends RecyclerView.Adapter<RedEnvelopeRecordViewHolder> {

    private Context mContext;
    private List<RedEnvelopBean> mBeanList;

    public RedEnvelopeRecordAdapter(Context context, List<RedEnvelopBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public RedEnvelopeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.layout_item_red_record, null);
        return new RedEnvelopeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RedEnvelopeRecordViewHolder viewHolder, int position) {
        RedEnvelopBean redEnvelopBean = mBeanList.get(position);
        if (redEnvelopBean != null){
            // An empty sender shows "--" instead of the prefixed sender text.
            if (TextUtils.isEmpty(redEnvelopBean.FromUser)){
                viewHolder.tv_from.setText("--");
            }else{
                viewHolder.tv_from.setText("近近红包-来自于"+redEnvelopBean.FromUser);
            }
            // 金额以分为单位，转换为元
            double price = MathArith.mul(redEnvelopBean.Amount.doubleValue(),0.01);
            // The double is turned into text by string concatenation, so an Amount of 150 shows
            // "1.5" and 100 shows "1.0", with no fixed count of decimals.
            viewHolder.tv_money.setText(price+"");

            // An empty time string becomes "--"; any other value is shown as it is.
            if (TextUtils.isEmpty(redEnvelopBean.Time)){
                viewHolder.tv_time.setText("--");
            }else{
                viewHolder.tv_time.setText(redEnvelopBean.Time);
            }
        }else{
            // A null entry in the list still binds a row, with every field set to the placeholder.
            viewHolder.tv_from.setText("--");
            viewHolder.tv_money.setText("--");
            viewHolder.tv_time.setText("--");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mBeanList == null ? 0 : mBeanList.size();
    }

}
