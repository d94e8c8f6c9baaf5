/*
 * Runs as a bound foreground service that mirrors the screen through a MediaProjection into a
 * VirtualDisplay, which draws onto the SurfaceTexture of a SurfaceTextureHelper. Binding puts the
 * service in the foreground with a notification and returns a binder that exposes the instance
 * itself. The client must call initialize before startCapture: startCapture builds the projection
 * from the stored permission result and creates the display at the stored width, height and dpi.
 * changeCaptureFormat rebuilds the display on the helper's handler thread, and unbinding stops
 * capture and leaves the foreground. The isCaptureStarted flag decides whether stopCapture
 * releases anything.
 */
package com.netease.lava.video.device.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Surface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.ThreadUtils;

import javax.annotation.Nullable;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShareService extends Service {
    private static final String TAG = "ScreenShareService";
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "ScreenShareService";
    private ScreenShareBinder mScreenShareBinder = new ScreenShareBinder();
    VirtualDisplay virtualDisplay;
    MediaProjection mediaProjection;
    MediaProjectionManager mediaProjectionManager;
    SurfaceTextureHelper surfaceTextureHelper;
    private int width;
    private int height;
    private int densityDpi;
    /**
     * Set only after startCapture fully succeeds, and cleared at the end of stopCapture.
     */
    private boolean isCaptureStarted = false;
    /**
     * Wraps the helper's SurfaceTexture; each createVirtualDisplay replaces it, and stopCapture
     * releases it.
     */
    private Surface virtualDisplaySurface;

    Intent mediaProjectionPermissionResultData;
    MediaProjection.Callback mediaProjectionCallback;
    Context applicationContext;
    CapturerObserver capturerObserver;

    private ScreenShareNotification screenShareNotification;

    /**
     * Returns the outer instance, so a client in the same process calls the service's methods
     * directly.
     */
    public class ScreenShareBinder extends Binder {
        public ScreenShareService getService() {
            return ScreenShareService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Trace.i(TAG, "onBind ");
        // Enters the foreground before returning the binder, so the service is already in the
        // foreground when the client's onServiceConnected calls startCapture.
        startForeground();
        return mScreenShareBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Trace.i(TAG, "onUnbind");
        // Stops capture first (this does nothing if capture never started), then removes the
        // notification.
        stopCapture();
        stopForeground(true);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Trace.i(TAG, "onDestroy");
        super.onDestroy();
    }

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, ScreenShareService.class);
        // BIND_AUTO_CREATE creates the service if it is not running.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so below that no channel is made and the
        // builder gets no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("ScreenShareService");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    private void createNotification() {
        screenShareNotification = new ScreenShareNotification() {
            @Override
            public Notification getNotification() {
                Notification notification = null;
                // The intent opens the app's launch activity, falling back to the application
                // context's class when the package declares none.
                Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (notificationIntent == null) {
                    notificationIntent = new Intent(getApplicationContext(), getApplicationContext().getClass());
                }
                Context context = getApplicationContext();
                VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, notificationIntent, 0);
                // Uses request code 0 and no flags.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        notificationIntent, 0);
                VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, notificationIntent, 0, pendingIntent);
                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentTitle(TAG).setContentIntent(pendingIntent).setContentText(TAG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(CHANNEL_ID);
                }
                notification = builder.build();
                return notification;
            }
        };
    }

    /**
     * Makes the virtual display both a presentation display and a public one.
     */
    private static final int DISPLAY_FLAGS =
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;

    private void startForeground() {
        createNotificationChannel();
        createNotification();
        // On API 29 and later, asks for the media-projection foreground type; if the platform
        // throws IllegalArgumentException, it leaves the foreground and retries without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.i(TAG, "sdkVer:" + Build.VERSION.SDK_INT + " using FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION");
            try {
                startForeground(NOTIFICATION_ID, screenShareNotification.getNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                stopForeground(true);
                startForeground(NOTIFICATION_ID, screenShareNotification.getNotification());
            }
        } else {
            startForeground(NOTIFICATION_ID, screenShareNotification.getNotification());
        }

    }

    /**
     * Only stores the references; startCapture and createVirtualDisplay read them, so this call
     * must come first.
     */
    public void initialize(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback,
            SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    /**
     * Failure at any step stops any obtained projection and reports onCapturerStarted(false);
     * isCaptureStarted stays false, so a later stopCapture does nothing.
     */
    public void startCapture(int width, int height, int densityDpi) {
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
        try {
            mediaProjectionManager = (MediaProjectionManager) applicationContext.getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE);
            // Passes RESULT_OK together with the stored permission result data to obtain the
            // projection.
            mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK,
                    mediaProjectionPermissionResultData);
            // Projection callbacks are delivered on the helper's handler thread.
            mediaProjection.registerCallback(mediaProjectionCallback, surfaceTextureHelper.getHandler());
            createVirtualDisplay();
        } catch (Exception e) {
            e.printStackTrace();
            // A projection obtained before a later step threw is stopped here, so a failed start
            // leaves no projection running.
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
            capturerObserver.onCapturerStarted(false);
            return;
        }
        capturerObserver.onCapturerStarted(true);
        isCaptureStarted = true;
    }

    /**
     * With no display yet, the call returns before the new size is stored, so the next
     * startCapture still uses the old values.
     */
    public void changeCaptureFormat(int width, int height, int densityDpi) {
        if (virtualDisplay == null) {
            Trace.i(TAG, "VirtualDisplay is null");
            return;
        }
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
        // Runs the rebuild at the front of the helper handler's queue and blocks until it
        // finishes. For example, a switch from 1280x720 to 720x1280 resizes the texture, releases
        // the old surface, and creates a new 720x1280 display.
        ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                // Release the current virtual display and recreate it with the new size.
                virtualDisplay.release();
                createVirtualDisplay();
            }
        });
    }

    public void stopCapture() {
        if (!isCaptureStarted) {
            Trace.w(TAG, "ScreenShare Capture is not started!");
            return;
        }
        // The helper is dropped here, so capture cannot start again until initialize supplies a
        // new helper.
        surfaceTextureHelper = null;
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }

        // Releases the display before the surface it draws into, and stops the projection last,
        // after removing its callback.
        try {
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            if (virtualDisplaySurface != null) {
                virtualDisplaySurface.release();
                virtualDisplaySurface = null;
            }
            if (mediaProjection != null) {
                mediaProjection.unregisterCallback(mediaProjectionCallback);
                mediaProjection.stop();
                mediaProjection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if a release step threw, so a second stopCapture returns early.
        isCaptureStarted = false;
    }

    private void createVirtualDisplay() {
        // Sizes the texture to match the display, so the frames that arrive have the requested
        // dimensions.
        surfaceTextureHelper.setTextureSize(width, height);
        // Releases the previous surface when the display is being recreated for a new size.
        if (virtualDisplaySurface != null) {
            virtualDisplaySurface.release();
        }
        virtualDisplaySurface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        // No display callback or handler is given.
        virtualDisplay = mediaProjection.createVirtualDisplay("NERTC_ScreenCapture", width, height, densityDpi,
                DISPLAY_FLAGS, virtualDisplaySurface, null, null);
    }
}
