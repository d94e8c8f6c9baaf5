package com.evdalia.wddgsocial.video.controler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 全屏播放控制bar, given to the player; hidden once the video shows. */
public class MediaFullController extends FrameLayout {

    public MediaFullController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
