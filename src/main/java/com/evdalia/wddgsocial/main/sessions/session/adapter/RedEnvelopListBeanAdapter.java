/*
 * Binds a list of claimed red-envelope records into rows showing the amount in yuan, the claimer's
 * name and avatar, and the claim time. The list is held by reference from the constructor, and the
 * adapter does not copy it.
 */
package com.evdalia.wddgsocial.main.sessions.session.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.MathArith;
import com.evdalia.wddgsocial.main.sessions.session.model.TakeRedEnvelopeList;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.RedEnvelopViewHolder;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.List;

/**
 * 界面描述：领取红包列表界面Adapter
 *
 */
public class RedEnvelopListBeanAdapter extends RecyclerView.Adapter<RedEnvelopViewHolder> {

    private Context mContext;
    private List<TakeRedEnvelopeList> mBeanList;


    /**
     * The context must be an Activity, because binding casts it to load the avatar.
     */
    public RedEnvelopListBeanAdapter(Context context, List<TakeRedEnvelopeList> data) {
        this.mContext = context;
        this.mBeanList = data;
    }

    @NonNull
    @Override
    public RedEnvelopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // to the row.
        return new RedEnvelopViewHolder(View.inflate(mContext, R.layout.layout_item_red_envelop, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RedEnvelopViewHolder viewHolder, int position) {
        TakeRedEnvelopeList redEnvelopeList = mBeanList.get(position);
        // The stored amount is scaled by 0.01 through MathArith.mul and suffixed with 元, so an
        // amount stored in hundredths is shown in yuan.
        viewHolder.tv_money.setText(MathArith.mul(redEnvelopeList.getAmount(),0.01)+"元");
        // Logs the raw amount, the plain double product and the MathArith.mul result side by side.
        LogUtils.log("data=="+redEnvelopeList.getAmount()+",=="+(redEnvelopeList.getAmount()*0.01)+"===,="+(MathArith.mul(redEnvelopeList.getAmount(),0.01)));
        // A null or empty name falls back to the def_string resource; the time uses the same rule.
        if (TextUtils.isEmpty(redEnvelopeList.getUserName())) {
            viewHolder.tv_nike.setText(R.string.def_string);
        } else {
            viewHolder.tv_nike.setText(redEnvelopeList.getUserName());
        }
        // Loads the avatar with a corner value of 10; the cast throws ClassCastException if the
        // context is not an Activity.
        GlideUtil.loadWebPictureRoundRd((Activity) mContext, redEnvelopeList.getAvatar(), 10L, viewHolder.iv_head);
        if (TextUtils.isEmpty(redEnvelopeList.getCreateTm())) {
            viewHolder.tv_time.setText(R.string.def_string);
        } else {
            viewHolder.tv_time.setText(redEnvelopeList.getCreateTm());
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return mBeanList == null ? 0 : mBeanList.size();
    }
}
