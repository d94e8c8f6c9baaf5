/*
 * Hands the screen-projection permission result, projection callback, texture helper, context and
 * capture observer given at construction on to a bound ScreenShareService. startService binds the
 * service, and once the binding arrives the connection initializes the service and starts capture
 * at the requested size. stopService unbinds, and changeCaptureFormat forwards a new size to the
 * service. Because binding completes later, changeCaptureFormat only has effect after
 * onServiceConnected has run; before that it logs an error and returns.
 */
package com.netease.lava.video.device.screencapture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.IBinder;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;

public class ScreenShareManager {
    private final String TAG = "ScreenShareManager";
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, so it stays null until
     * the binding completes.
     */
    public ScreenShareService mScreenShareService;
    public ServiceConnection mServiceConnection;
    Intent mediaProjectionPermissionResultData;
    MediaProjection.Callback mediaProjectionCallback;
    SurfaceTextureHelper surfaceTextureHelper;
    Context applicationContext;
    CapturerObserver capturerObserver;

    public ScreenShareManager(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback,
            SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    public void startService(int width, int height, int densityDpi) {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Only a binder of this service's own type is used; any other binder leaves
                // mScreenShareService null and capture unstarted.
                if (service instanceof ScreenShareService.ScreenShareBinder) {
                    mScreenShareService = ((ScreenShareService.ScreenShareBinder) service).getService();
                    mScreenShareService.initialize(mediaProjectionPermissionResultData, mediaProjectionCallback,
                            surfaceTextureHelper, applicationContext, capturerObserver);
                    // The width, height and densityDpi passed to startService are captured here,
                    // so capture always starts at the size requested at bind time.
                    mScreenShareService.startCapture(width, height, densityDpi);
                    Trace.i(TAG, "onServiceConnect");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The null check skips the stop when the binder never matched and no service was
                // stored.
                if (mScreenShareService != null) {
                    mScreenShareService.stopCapture();
                    mScreenShareService = null;
                    Trace.i(TAG, "onServiceDisconnected");
                }
            }
        };
        // The connection fields must be assigned before this call, because the callbacks above
        // read them when the binding arrives.
        ScreenShareService.bindService(applicationContext, mServiceConnection);
    }

    /**
     * The connection is cleared after unbinding, so a second call does nothing.
     */
    public void stopService(Context context) {
        if (mServiceConnection != null) {
            ScreenShareService.unbindService(context, mServiceConnection);
            mServiceConnection = null;
        }
    }

    public void changeCaptureFormat(int width, int height, int densityDpi) {
        // Null before the binding arrives or after a disconnect, so a resize in those windows is
        // dropped.
        if (mScreenShareService == null) {
            Trace.e(TAG, "ScreenShareService not created");
            return;
        }
        mScreenShareService.changeCaptureFormat(width, height, densityDpi);
    }
}
