/*
 * A FrameLayout that keeps a PLVideoView field and calls initVideoView from its single
 * constructor, which takes only a Context.
 */
package com.evdalia.moudle.usermoudle.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.pili.pldroid.player.widget.PLVideoView;

public class JJVideoView extends FrameLayout{

    private static final String TAG = "JJVideoView";

    private PLVideoView plVideoView;

    public JJVideoView(@NonNull Context context) {
        super(context);
        initVideoView();
    }

    private void initVideoView() {
    }
}
