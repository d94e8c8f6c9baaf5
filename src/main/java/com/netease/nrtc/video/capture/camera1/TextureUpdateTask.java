/*
 * Runnable that latches the latest camera frame into a SurfaceTexture, creating an EGL context and
 * storing it on the capturer the first time it runs.
 */
package com.netease.nrtc.video.capture.camera1;

import android.graphics.SurfaceTexture;

import com.netease.nrtc.video.gl.EglBase;

final class TextureUpdateTask implements Runnable {
    private final Camera1Capturer capturer;
    private final SurfaceTexture texture;

    TextureUpdateTask(Camera1Capturer capturer, SurfaceTexture texture) {
        this.capturer = capturer;
        this.texture = texture;
    }

    @Override
    public final void run() {
        // A current EGL context is needed before the texture can be updated
        if (capturer.eglBase == null) {
            // The context is kept on the capturer, so later runs reuse it; a surface is created
            // and made current before any texture update.
            capturer.eglBase = EglBase.create();
            capturer.eglBase.createSurface();
            capturer.eglBase.makeCurrent();
        }
        try {
            texture.updateTexImage();
        } catch (Exception e) {
            // ignored
        }
    }
}
