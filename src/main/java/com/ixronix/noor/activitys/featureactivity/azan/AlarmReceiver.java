/*
 * Handles an azan alarm broadcast by reading the prayer index from the "AzanIndex" extra and
 * acting only when the matching "isSetAzan<index>" preference is on. It then asks SetAzanAlarm to
 * schedule that index again, picks a title and a raw sound for the index, and posts a
 * high-importance notification. Tapping the notification opens AzanActivity, and its action
 * broadcasts "share" to ShareRecever. AzanActivity's bell buttons flip the same preference, so
 * clearing it means a later firing posts nothing and schedules nothing.
 */
package com.ixronix.noor.activitys.featureactivity.azan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.CalendarUtility;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CallRecever", "--CallRecever");
        // -1 stands for a null intent or a missing extra, which makes the preference key
        // "isSetAzan-1"; if that flag is on, the index reaches the clock-based branch below.
        int azanName = -1;
        if (intent != null) {
            azanName = intent.getIntExtra("AzanIndex", -1);
        }
        boolean isSetAzan = AppPreference.getInstance(context).getBoolean("isSetAzan" + azanName, false);
        if (isSetAzan) {
            String notificationName = "";
            // Default sound. Only index 0 and the in-window fallback keep it; every other branch
            // replaces it.
            String soundName = "mid_azan_fajr";
            // Only a real index is scheduled again, so a firing without the extra is not
            // rescheduled.
            if (context != null && azanName >= 0) {
                //call again
                SetAzanAlarm.getInstance().setAlarm(azanName, context, true);
            }

            // Index mapping shared with AzanActivity's bells: 0 fazorerAzan, 1 sunrise, 2
            // johorerAzan, 3 asorerAzan, 5 magriberAzan, 6 esharAzan; 4 has no case of its own.
            if (azanName == 0) {
                notificationName = context.getString(R.string.fazorerAzan);
            } else if (azanName == 1) {
                notificationName = context.getString(R.string.sunrise);
                soundName = "mid_analog_watch_alarm";
            } else if (azanName == 2) {
                notificationName = context.getString(R.string.johorerAzan);
                soundName = "mid_azan_common";
            } else if (azanName == 3) {
                notificationName = context.getString(R.string.asorerAzan);
                soundName = "mid_azan_common";
            } else if (azanName == 5) {
                notificationName = context.getString(R.string.magriberAzan);
                soundName = "mid_azan_common";
            } else if (azanName == 6) {
                notificationName = context.getString(R.string.esharAzan);
                soundName = "mid_azan_common";
            } else {
                CalendarUtility cu = new CalendarUtility();
                long fazrRange[] = new long[]{cu.date2Milisecond(1, 0), cu.date2Milisecond(5, 20)};
                long currentTime = cu.date2Milisecond(cu.getCurrentHour(), cu.getCurrentMinutes());
                Log.d("namazerDak", "fazrRange: " + fazrRange[0] + " to " + fazrRange[1]);
                if (currentTime >= fazrRange[0] && currentTime <= fazrRange[1]) {
                    Log.d("namazerDak", "fazr");
                    notificationName = context.getString(R.string.fazorerAzan);
                } else {
                    notificationName = "";
                    soundName = "mid_azan_common";
                }
            }

            //for share
            final Intent shareRecIntent = new Intent(context, ShareRecever.class);
            shareRecIntent.setAction("share");
            final PendingIntent shareReceverIntent = PendingIntent.getBroadcast(context, 0, shareRecIntent, 0);

            final Intent notificationIntent = new Intent(context, AzanActivity.class);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            // FLAG_ONE_SHOT lets the tap intent be sent once. The back stack built here holds only
            // AzanActivity.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            //for sound
            final String path = "android.resource://" + "com.ixronix.noor" + "/raw/" + soundName;
            // An android.resource URI finds the raw resource by name under the fixed package, so
            // soundName must match a file in res/raw.
            Uri notificationSound = Uri.parse(path);


            // The id is derived from the sound name, so the three sounds used here map to three
            // separate channel ids.
            final String channelId = "noornotification_" + soundName;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_small_launcher)
                    .setContentTitle(notificationName)
                    .setChannelId(channelId)
                    .addAction(R.drawable.ic_launcher, context.getString(R.string.share),
                    shareReceverIntent)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // The channel's sound is fixed once a channel id exists. Creating the same id again
            // keeps its first sound, so on O and later each sound uses its own channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Installs a VM policy built with no checks enabled, replacing whatever VM policy
                // the process had.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());


                NotificationChannel notificationChannel =
                        new NotificationChannel(channelId,
                                context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                // On O and later the channel's sound is what plays; the Notification.sound set
                // below is what earlier releases use.
                notificationChannel.setSound(notificationSound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                mNotificationManager.createNotificationChannel(notificationChannel);
            }


            Notification mayaNotification = mBuilder.build();
            // Lights and vibration come from system defaults; leaving DEFAULT_SOUND out of the
            // flags keeps the custom sound URI in effect.
            mayaNotification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
            // The notification is then posted with the fixed id 0, so a new azan notification
            // replaces one still showing.
            mayaNotification.sound = notificationSound;
            // Issues the notification.
            mNotificationManager.notify(0, mayaNotification);
        }
    }
}
