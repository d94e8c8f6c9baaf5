// Stand-in for PLDroid Player's PLVideoTextureView: a FrameLayout keeping the player state; nothing is decoded.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * start() with a path marks it playing, hides the buffering view and reports the first frame as drawn.
 */
public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    private String path;
    private boolean playing, looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private AVOptions options;
    private View bufferingIndicator, mediaController;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;

    public PLVideoTextureView(Context context) { super(context); }

    public PLVideoTextureView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAVOptions(AVOptions options) { this.options = options; }

    public void setBufferingIndicator(View view) { bufferingIndicator = view; }

    /** The app's own control bar; this stand-in does not drive it. */
    public void setMediaController(View controller) { mediaController = controller; }

    public void setDisplayAspectRatio(int ratio) { aspectRatio = ratio; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public void setOnInfoListener(PLOnInfoListener l) { infoListener = l; }

    /**
     * Stored only: nothing here ever calls the completion or error listener. PLDroid Player calls
     * them when playback ends or fails.
     */
    public void setOnCompletionListener(PLOnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(PLOnErrorListener l) { errorListener = l; }

    public void setVideoPath(String path) { this.path = path; }

    public void start() {
        if (path == null || playing) return;
        playing = true;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        post(() -> { if (playing && infoListener != null) infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0); });
    }

    public void pause() { playing = false; }

    public void stopPlayback() {
        playing = false;
        path = null;
    }

    public boolean isPlaying() { return playing; }
}
