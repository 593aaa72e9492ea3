/*
 * Covers push messages: registering the Firebase token with the stub server, notifications built
 * by MyFirebaseMessagingService, the screens those notifications open, and a Hajj location-sharing
 * payload. receive creates the service through Robolectric and calls onMessageReceived directly
 * with a RemoteMessage made from a Bundle. showsAnImage is polled until a push screen has put an
 * image into ivPushImage.
 */
package com.ixronix.noor.account;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.FCMPushActivity;
import com.ixronix.noor.activitys.featureactivity.GCMPushActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;
import com.ixronix.noor.pushnoty.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    private MyFirebaseMessagingService receive(Bundle message) {
        // Each call builds and creates a new service instance before handing it the message.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        return service;
    }

    private static boolean showsAnImage(ImageView image) {
        // True once the view holds a drawable not created from R.drawable.ic_wallpaper, so a
        // drawable from any other source counts as the shown image.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_wallpaper;
    }

    @Test
    public void tokenIsRegisteredAndAMessageOpensItsScreen() throws Exception {
        // the system creates the manifest's providers at process start; Robolectric leaves them
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ixronix.noor.firebaseinitprovider");
        home();
        // After home opens, registration is finished once "fcmRegByToken" reads "Y"; exactly one
        // DeviceReg.php post must then carry the current token and AppId 66.
        waitUntil(() -> "Y".equals(AppPreference.getInstance(app()).getString("fcmRegByToken")));
        List<Map<String, String>> devices = ContentServer.getPosted("DeviceReg.php");
        assertEquals(1, devices.size());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), devices.get(0).get("token"));
        assertEquals("66", devices.get(0).get("AppId"));

        Bundle message = new Bundle();
        // The title and message keys must become the notification's title and text, and pushLink
        // is the image the push screen later loads.
        message.putString("title", "Jumma Mubarak");
        message.putString("message", "Read Surah Al-Kahf today");
        message.putString("pushLink", ContentServer.start() + "/files/push/jumma.png");
        message.putString("from", "/topics/all");
        receive(message);
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Jumma Mubarak", shadowOf(shown).getContentTitle().toString());
        assertEquals("Read Surah Al-Kahf today", shadowOf(shown).getContentText().toString());

        // The notification's content intent is read out of its PendingIntent and followed, as a
        // tap would.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FCMPushActivity.class.getName(), open.getComponent().getClassName());
        Activity push = follow(open);
        assertEquals("Jumma Mubarak", ((TextView) push.findViewById(R.id.tvPushTitle)).getText().toString());
        assertEquals("Read Surah Al-Kahf today", ((TextView) push.findViewById(R.id.tvPushMsg)).getText().toString());
        assertEquals(View.VISIBLE, push.findViewById(R.id.llPushImage).getVisibility());
        waitUntil(() -> showsAnImage(push.findViewById(R.id.ivPushImage)));
    }

    @Test
    public void hajjLocationShareIsStoredAndHandedToTheReceiver() throws Exception {
        Bundle message = new Bundle();
        // A data payload of type sharing_my_location; the map screen is expected to get the
        // sender's number, fromPhone, as its target.
        message.putString("data", "{\"type\":\"sharing_my_location\", \"fromPhone\":\"8801812345678\", \"toPhone\":\"8801612345678\", \"latitude\":21.4225, \"longitude\": 39.8262}");
        receive(message);
        // Lets work the service posted to the main looper run before the started activity is read.
        idle();
        Intent map = nextStarted();
        assertEquals(HajjUserTrackerMapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("isCloseBootomSheet", false));
        HajjMapUsreLocationDataModel shared = (HajjMapUsreLocationDataModel) map.getSerializableExtra("loadLocationTheir");
        assertEquals("8801812345678", shared.getTargetPhoneNumber());
        // Besides opening the map, a notification must have been posted.
        assertNotNull(shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0));
    }

    @Test
    public void gcmPushShowsItsTitleTextAndImage() throws Exception {
        // GCMPushActivity takes its content from the intent extras PUSH_TITLE, pushDetails and
        // PUSH_LINK rather than from a RemoteMessage.
        Intent intent = new Intent(app(), GCMPushActivity.class);
        intent.putExtra("PUSH_TITLE", "Eid Mubarak");
        intent.putExtra("pushDetails", "Eid prayer at 8 am");
        intent.putExtra("PUSH_LINK", ContentServer.start() + "/files/push/eid.png");
        Activity push = launch(GCMPushActivity.class, intent);
        assertEquals("Eid Mubarak", ((TextView) push.findViewById(R.id.tvPushTitle)).getText().toString());
        assertEquals("Eid prayer at 8 am", ((TextView) push.findViewById(R.id.tvPushMsg)).getText().toString());
        assertEquals(View.VISIBLE, push.findViewById(R.id.llPushImage).getVisibility());
        waitUntil(() -> showsAnImage(push.findViewById(R.id.ivPushImage)));
    }
}
