package com.evdalia.moudle.usermoudle.view.video;

import android.content.Context;
import android.util.AttributeSet;

/** 全屏播放控制bar: the live version's, which also tells the length of the clip it controls. */
public class MediaFullController extends com.evdalia.wddgsocial.video.controler.MediaFullController {

    public MediaFullController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The clip's length in ms as the player reports it; the player stand-in decodes nothing, so none is known (0). */
    public long getVideoDuration() {
        return 0;
    }
}
