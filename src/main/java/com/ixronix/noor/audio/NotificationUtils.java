package com.ixronix.noor.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivity;

/**
 * Builds the player notification that PlayerService shows while it is in the foreground. Its
 * play, pause and stop buttons broadcast to PlayerService.RadioActionReceiver.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "noorplayer";

    public static Notification generateNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the player notification makes no sound.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small_launcher)
                .setContentTitle(ConstantsValue.CHANNEL_NAME)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_play, "Play",
                        actionIntent(context, "com.ixronix.noor.audio.ACTION_PLAY", 1))
                .addAction(android.R.drawable.ic_media_pause, "Pause",
                        actionIntent(context, "com.ixronix.noor.audio.ACTION_PAUSE", 2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop",
                        actionIntent(context, "com.ixronix.noor.audio.ACTION_STOP", 3));

        // The thumbnail that NoorPlayerActivity loaded in the background, when it is ready.
        if (NoorPlayerActivity.mThumbBtmap != null) {
            mBuilder.setLargeIcon(NoorPlayerActivity.mThumbBtmap);
        }
        return mBuilder.build();
    }

    /**
     * Explicit broadcast to RadioActionReceiver. Each action has its own request code so the
     * three PendingIntents do not replace each other.
     */
    private static PendingIntent actionIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, PlayerService.RadioActionReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
