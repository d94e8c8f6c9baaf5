/*
 * Shows up to 16 location names as white-tinted buttons and reports a tapped button's position to
 * an OnHotItemClickListener. Each button's width is a quarter of the screen width minus 32 dp. The
 * screen width is read once, in the constructor, and every button created later is sized from that
 * value. The list passed in is held directly and read on every bind.
 */
package com.evdalia.wddgsocial.map.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.map.model.LocationBean;
import com.evdalia.wddgsocial.map.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationHotAdapter extends RecyclerView.Adapter<LocationHotAdapter.ItemViewHolder> {
    private OnHotItemClickListener mOnHotItemClickListener;
    private List<LocationBean> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Holds only the most recently created button, because each onCreateViewHolder call overwrites
     * it.
     */
    private Button button;
    int width1;
    public LocationHotAdapter(Context mContext, List<LocationBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        // The context must be an Activity, or this cast throws ClassCastException. The display
        // width is in pixels.
        width1 = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
    }

    public void setOnHotItemClickListener(OnHotItemClickListener onHotItemClickListener) {
        mOnHotItemClickListener = onHotItemClickListener;
    }

    @Override
    public LocationHotAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        button = new Button(mContext);
        // Example: if width1 is 1080 and dp2px gives 96 for 32, each button is (1080 - 96) / 4 =
        // 246 pixels wide. Integer division drops any remainder.
        button.setLayoutParams(new LinearLayout.LayoutParams((width1 - PixelUtil.dp2px(mContext,32f)) / 4, PixelUtil.dp2px(mContext,40f)));
        // Padding only on the right and bottom shifts the centered text slightly up and to the
        // left.
        button.setPadding(0, 0, PixelUtil.dp2px(mContext,5f), PixelUtil.dp2px(mContext,5f));
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white)));
        button.setGravity(Gravity.CENTER);
        return new ItemViewHolder(button);
    }

    @Override
    public void onBindViewHolder(LocationHotAdapter.ItemViewHolder holder, final int position) {
        ((Button) holder.itemView).setText(mDataList.get(position).getPositionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // There is no null check, so setOnHotItemClickListener must be called before any
                // tap. The position is the one captured at bind time.
                mOnHotItemClickListener.onClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Caps the count at 16. With 20 locations, only indexes 0 to 15 are ever bound, and
        // shorter lists are returned at full size.
        if (mDataList.size() > 16) {
            return 16;
        } else {
            return mDataList.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 各种点击事件的监听
     */

    public interface OnHotItemClickListener {
        //点击事件
        void onClick(int position);
    }
}
