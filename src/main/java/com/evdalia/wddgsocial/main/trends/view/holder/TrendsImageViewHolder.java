package com.evdalia.wddgsocial.main.trends.view.holder;

import android.widget.ImageView;

/**
 * 时间轴ViewHolder类
 */
public class TrendsImageViewHolder {

    /**
     * 图片
     */
    public ImageView mIvImage;
}
