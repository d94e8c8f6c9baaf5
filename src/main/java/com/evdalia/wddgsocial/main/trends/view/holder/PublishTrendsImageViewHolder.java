/*
 * Unlike the other holders, this is a plain field holder with no constructor, so all three views
 * stay null until the caller assigns them.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class PublishTrendsImageViewHolder {

    /**
     * 图片
     */
    public ImageView mIvImage;
    /**
     * 删除
     */
    public ImageView mIvDelete;

    /**
     * 添加图片
     */
    public TextView mTvAddImage;
}
