package com.ixronix.noor.pushnoty;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.FCMPushActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjLocationReceiver;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.UserTrackingAPI;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;

import java.util.Map;

/**
 * Receives the app's push messages.
 * A message whose "data" holds a hajj location share (the body HajjUserTrackerMapActivity sends to
 * SendMessage.php) is stored through UserTrackingAPI and handed to HajjLocationReceiver. Any other
 * message is shown as a notification that opens FCMPushActivity with its "title", "message" and
 * "pushLink", or MainActivity when it carries a "deepLink" (one of DeepLinkConstent's links).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM_TEST";
    private static final String CHANNEL_ID = "noorpush";

    /**
     * Starts receiving the messages sent to the signed-in user: subscribes to the topic named by the
     * "userPhone" preference, which is the topic hajj location shares are sent to.
     */
    public static void initReceiver(Context context) {
        String userPhone = AppPreference.getInstance(context).getString("userPhone");
        if (userPhone == null || userPhone.isEmpty()) {
            Log.d(TAG, "initReceiver: no user phone");
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(userPhone);
        Log.d(TAG, "initReceiver: subscribed to " + userPhone);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "Message data: " + data);

        String locationShare = data.get("data");
        if (locationShare != null) {
            receiveHajjLocationShare(locationShare);
            return;
        }

        String title = data.get("title");
        String message = data.get("message");
        String deepLink = data.get("deepLink");
        Intent openIntent;
        if (deepLink != null && !deepLink.isEmpty()) {
            // MainActivity's deep link handler opens the screen the link names
            openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink), this, MainActivity.class);
        } else {
            openIntent = new Intent(this, FCMPushActivity.class);
            openIntent.putExtra("title", title);
            openIntent.putExtra("message", message);
            openIntent.putExtra("pushLink", data.get("pushLink"));
        }
        showNotification(title, message, openIntent);
    }

    /**
     * Stores the share, hands it to HajjLocationReceiver (which reopens the tracker map on it) and
     * notifies the user, whose tap opens the tracker map on the sender's location.
     */
    private void receiveHajjLocationShare(String locationShare) {
        HajjMapUsreLocationDataModel model = UserTrackingAPI.getInstance(getApplicationContext()).shareTypeAndAction(locationShare);
        if (model == null) {
            Log.d(TAG, "Hajj location share not stored: " + locationShare);
            return;
        }

        Intent receiverIntent = new Intent(this, HajjLocationReceiver.class);
        receiverIntent.putExtra("loadLocationTheir", model);
        sendBroadcast(receiverIntent);

        String text;
        String status = model.getLocationStatus();
        if (HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE.equals(status)) {
            text = model.getTargetPhoneNumber() + " asks for your location";
        } else if (HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION.equals(status)) {
            text = model.getTargetPhoneNumber() + " sent you a location";
        } else {
            text = model.getTargetPhoneNumber() + " shared a location with you";
        }
        Intent mapIntent = new Intent(this, HajjUserTrackerMapActivity.class);
        mapIntent.putExtra("loadLocationTheir", model);
        showNotification(null, text, mapIntent);
    }

    /** Posts a notification whose tap starts openIntent; a missing title shows the app name. */
    private void showNotification(String title, String message, Intent openIntent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Each message gets its own id, so a new one does not replace the last
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, openIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small_launcher)
                .setContentTitle(title != null && !title.isEmpty() ? title : getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }
}
