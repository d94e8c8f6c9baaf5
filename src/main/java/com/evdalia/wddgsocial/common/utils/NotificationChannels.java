/*
 * Builds and posts local notifications through a context wrapper. On Android O and later, each
 * send first registers the fixed channel and then builds a Notification.Builder bound to it;
 * earlier versions use a NotificationCompat.Builder with no channel. The NotificationManager is
 * fetched lazily and cached in a field. The O branches of both send methods read that field
 * directly and rely on createNotificationChannel having filled it. Plain notifications use id 2
 * and progress-style ones id 1, so each kind replaces its own previous notification but not the
 * other.
 */
package com.evdalia.wddgsocial.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;

/**
 * 通知渠道
 */
public class NotificationChannels extends ContextWrapper {

    /**
     * The same id is used for channel creation and for every O builder, so all notifications from
     * this class land in one channel.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    private NotificationManager notificationManager;

    public NotificationChannels(Context context) {
        super(context);
    }

    /**
     * 创建第一条渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        // The can*, should* and get* calls only read values and discard them; only the set* and
        // enable* calls change the channel before it is registered.
        channel.canBypassDnd();//获取是否绕过请勿打扰模式
        channel.canShowBadge();//获取是否显示角标
        channel.enableLights(true);//设置是否显示指示灯
        channel.shouldShowLights();
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//设置是否在锁定屏幕上显示此频道的通知
        channel.enableVibration(true);//设置是否震动
        // Pattern in milliseconds: wait 100, vibrate 100, then stay off 200.
        long[] longs = {100, 100, 200};  //震动
        channel.setVibrationPattern(longs);
        channel.getAudioAttributes();
        channel.getGroup();//获取渠道组
        channel.setBypassDnd(true);//设置是否绕过请勿打扰模式
        channel.setDescription("description");
        channel.setLightColor(0xff00ff00);//设置通知出现时的灯光颜色
        channel.setShowBadge(true);//设置是否显示角标

        // Registering an id that already exists does not reset the user's settings for it, so
        // repeated calls from the send methods leave an existing channel as the user configured
        // it.
        getNotificationManager().createNotificationChannel(channel);
    }

    public NotificationManager getNotificationManager() {
        // Fetched once and cached; createNotificationChannel calls this, which is what fills the
        // field before the send methods' O branches use it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(int icon, String title, String context, PendingIntent pendingIntent) {
        // Built with the application context; auto-cancel removes the notification once the user
        // taps it and the content intent fires.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), id);
        builder.setSmallIcon(icon);
        builder.setAutoCancel(true);
        builder.setChannelId(id);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(context);
        builder.setNumber(3);
        builder.setContentIntent(pendingIntent);
        return builder;
    }


    public NotificationCompat.Builder getNotificationAPI25(int icon, String title, String context, PendingIntent pendingIntent) {
        // This constructor takes no channel, which fits the pre-O path it serves.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(icon);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(context);
        builder.setContentIntent(pendingIntent);
        return builder;
    }


    /**
     * 发送通知
     */
    public void sendNotification(int icon, String title, String context, PendingIntent pendingIntent) {
        // createNotificationChannel must run before the notificationManager field is used on this
        // branch, since that call is what fills the field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification.Builder builder = getChannelNotification(icon, title, context, pendingIntent);
            Notification build = builder.build();
            // The id is fixed at 2, so each call replaces the notification from the previous one;
            // VdsAgent is then told of the same id and notification.
            notificationManager.notify(2, build);
            VdsAgent.onNotify(notificationManager, 2, build);
        } else {
            NotificationCompat.Builder builder = getNotificationAPI25(icon, title, context, pendingIntent);
            Notification build = builder.build();
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.notify(2, build);
            VdsAgent.onNotify(notificationManager, 2, build);
        }

    }

    /**
     * 发送通知，Android O及以上使用自定义布局
     */
    public void sendProgressNotification(int icon, String title, String context, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification.Builder builder = getChannelNotification(icon, title, context, pendingIntent);
            builder.setDefaults(8);
            // Title and text go into the custom layout's views, and a tap on its icon view fires
            // the same pending intent as the notification itself.
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_remote);
            remoteViews.setTextViewText(R.id.remote_title, title);
            remoteViews.setTextViewText(R.id.remote_content, context);
            remoteViews.setOnClickPendingIntent(R.id.remote_icon, pendingIntent);
            builder.setCustomContentView(remoteViews);

            Notification build = builder.build();
            notificationManager.notify(1, build);
            VdsAgent.onNotify(notificationManager, 1, build);
        } else {
            NotificationCompat.Builder builder = getNotificationAPI25(icon, title, context, pendingIntent);
            builder.setDefaults(8);
            Notification build = builder.build();
            NotificationManager notificationManager = getNotificationManager();
            // Uses id 1, so it never replaces the notification posted by sendNotification under id
            // 2.
            notificationManager.notify(1, build);
            VdsAgent.onNotify(notificationManager, 1, build);
        }

    }

}
