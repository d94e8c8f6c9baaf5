package com.evdalia.moudle.usermoudle.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.evdalia.wddgsocial.video.controler.MediaFullController;

/** The detail screen's video control bar: the live version's, hidden once the video shows. */
public class MediaController extends MediaFullController {

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
