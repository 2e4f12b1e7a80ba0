/*
 * Registers a notification channel with lock-screen privacy set, so callers can post notifications
 * under that channel id.
 */
package com.zalmetix.library.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtils {

    /**
     *  Notification channels are required from API 26 onwards; on earlier versions this does nothing.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // Private visibility shows the notification on a secure lock screen but hides its
            // content.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Calling again with an existing id does not create a duplicate channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
