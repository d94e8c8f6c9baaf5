// Stand-in for PLDroid Player's PLVideoView: the same stand-in player as PLVideoTextureView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PLVideoTextureView {
    public PLVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
