/*
 * Shows up to sixteen LocationBean entries as buttons built in code. Each button is sized to a
 * quarter of the screen width, less a margin, and is labelled with getIpositionname. Taps go to
 * OnHotItemClickListener by position. The constructor reads the screen width once, so the context
 * passed in must be an Activity.
 */
package com.evdalia.wddgsocial.action.location;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

public class LocationHotAdapter extends RecyclerView.Adapter<LocationHotAdapter.ItemViewHolder> {
    private Context mContext;
    private List<LocationBean> mDataList = new ArrayList<>();
    private OnHotItemClickListener mOnHotItemClickListener;
    int width1;
    private Button button ;

    public LocationHotAdapter(Context mContext, List<LocationBean> hotRecommend) {
        this.mContext = mContext;
        this.mDataList = hotRecommend;
        // The cast fails unless the context is an Activity.
        WindowManager wm1 = ((Activity)mContext).getWindowManager();
         width1= wm1.getDefaultDisplay().getWidth();
    }

    public void setOnHotItemClickListener(OnHotItemClickListener hotItemClickListener){
        mOnHotItemClickListener = hotItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       button = new Button(mContext);
        // 设置按钮属性
       button.setLayoutParams(new LinearLayout.LayoutParams((width1- PixelUtil.dp2px(mContext,32f))/4, PixelUtil.dp2px(mContext,40f)));
        // Adds 5dp of padding on the right and bottom only.
        button.setPadding(0,0,PixelUtil.dp2px(mContext,5f),PixelUtil.dp2px(mContext,5f));
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.white)));
        button.setGravity(Gravity.CENTER);

        return new ItemViewHolder(button);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
            ((Button)holder.itemView).setText(mDataList.get(position).getIpositionname());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed at bind time. setOnHotItemClickListener must be called
                    // before a tap, or this hits null.
                    mOnHotItemClickListener.onClick(position);
                }
            });
    }

    @Override
    public int getItemCount() {
        // Caps the count at sixteen: twenty entries show only the first sixteen, and five show all
        // five.
        return mDataList.size() <= 16 ? mDataList.size()  : 16;
    }

    public interface OnHotItemClickListener{
        void onClick(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
