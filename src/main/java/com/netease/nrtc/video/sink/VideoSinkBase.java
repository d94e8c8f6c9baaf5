/*
 * Declares the abstract contract a video sink implements: taking frames, reporting preparation and
 * capture state, accepting format, rotation, mirroring, zoom, flash, autofocus and render
 * settings, and starting and stopping. It holds no state or logic of its own; subclasses supply
 * all behavior.
 */
package com.netease.nrtc.video.sink;

import com.netease.nrtc.video.config.VideoConfig;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

public abstract class VideoSinkBase {

    public abstract void onFrame(int width, byte[] data, int rotation);

    public abstract boolean isPrepared();

    public abstract VideoConfig getVideoConfig();

    public abstract boolean isCapturing();

    public abstract boolean isFrameDue(long timestamp);

    public abstract boolean isZoomSupported();

    public abstract void setFormatIndex(int index);

    public abstract void setRotation(int rotation);

    public abstract void setMirror(boolean mirror);

    public abstract void setZoomLevel(int level);

    public abstract void setFlashEnabled(boolean enabled);

    public abstract boolean attachRender(IVideoRender render, boolean mirror, int scalingType);

    public abstract boolean attachEglContext(EglBase.Context context);

    public abstract void setAutoFocusEnabled(boolean enabled);

    public abstract void stop();

    public abstract void start();
}
