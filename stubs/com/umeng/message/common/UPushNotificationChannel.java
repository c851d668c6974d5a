// Stand-in for Umeng's notification channels: creates them (once: Android keeps an existing one).
package com.umeng.message.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class UPushNotificationChannel {

    public static NotificationChannel getDefaultMode(Context context) {
        return channel(context, "umeng_default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getSilenceMode(Context context) {
        return channel(context, "umeng_silence", "Silent notifications", NotificationManager.IMPORTANCE_LOW);
    }

    private static NotificationChannel channel(Context context, String id, String name, int importance) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(id, name, importance));
        return manager.getNotificationChannel(id);
    }
}
