/*
 * Tests location sharing between two numbers. The user, at a fixed GPS fix, shares with a number
 * through a SendMessage.php post. Pushes delivered through MyFirebaseMessagingService record a
 * sharer, send a track request and show the reply on a map. Each step is stored in SQLite under a
 * location type and status. The @Before step stores ME as the phone, grants storage and sets the
 * fix before any screen opens. push builds a RemoteMessage as the push service would hand it over
 * and returns the screen the app starts.
 */
package com.ixronix.noor.hajj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.RemoteMessage;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.StreetViewMapsActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.pushnoty.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HajjLocationShareTest extends AppTestCase {

    private static final String ME = "8801712345678";
    /**
     * FRIEND is what the share form should produce from the ten-digit entry 1812345678, with 880
     * put in front.
     */
    private static final String FRIEND = "8801812345678";

    @Before
    public void loggedInAtTheHaram() {
        AppPreference.getInstance(app()).setString("userPhone", ME);
        Device.grantStorage(app());
        // Sets location permission, an enabled GPS provider and a fix at 21.4225, 39.8262 through
        // Device, before the tracker asks for it.
        Device.locateAt(app(), 21.4225, 39.8262);
    }

    private FragmentActivity openTracker() throws Exception {
        // The cast is needed because Device.map looks up the map fragment through the support
        // fragment manager.
        return (FragmentActivity) follow(openMenu(home(), AppConstant.getInstance(app()).getShareHajjLocation()));
    }

    private int sheetState(Activity tracker) {
        return BottomSheetBehavior.from(tracker.findViewById(R.id.bottom_sheet)).getState();
    }

    private List<HajjMapUsreLocationDataModel> stored(String type) {
        // Rows are filtered on the locationtype column, whose share and track values keep the two
        // lists apart.
        return new SawabDbController(app()).getAllHajjMapUsreLocationData("locationtype", type);
    }

    /** A push as the push service hands it to the app; returns the screen HajjLocationReceiver opens. */
    private Intent push(String data) {
        Bundle message = new Bundle();
        // "from" names the topic of this user's number; "data" carries the JSON payload the app
        // parses.
        message.putString("from", "/topics/" + ME);
        message.putString("data", data);
        // A fresh service handles each push. idle() runs the work it posted, and nextStarted
        // returns the screen that work started.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        idle();
        return nextStarted();
    }

    @Test
    public void sharesMyLocationWithANumberAsAPush() throws Exception {
        FragmentActivity tracker = openTracker();
        // When opened from the menu the sheet starts expanded; when opened from a share push it
        // starts collapsed, as checked later.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(tracker));
        // The first marker is the user's own fix, checked by its latitude.
        Marker me = Device.map(tracker).getMarkersForTest().get(0);
        assertEquals(21.4225, me.getPosition().latitude, 1e-6);

        tracker.findViewById(R.id.llDoShare).performClick();
        EditText number = tracker.findViewById(R.id.edtTxtMobileNumber);
        // An eight-digit entry is refused: nothing is stored, and the later wait expects exactly
        // one post in all.
        number.setText("12345678");
        tracker.findViewById(R.id.llBtnShare).performClick();
        assertTrue(stored(HajjMapUsreLocationDataModel.LOCATION_TYPE_SHARE).isEmpty());
        number.setText("1812345678");
        tracker.findViewById(R.id.llBtnShare).performClick();
        // The share is posted asynchronously, so the test waits for the single SendMessage.php
        // request.
        waitUntil(() -> ContentServer.getPosted("SendMessage.php").size() == 1);
        Map<String, String> sent = ContentServer.getPosted("SendMessage.php").get(0);
        assertEquals(FRIEND, sent.get("topic"));
        // The check matches the payload text exactly, including the space after the comma, so a
        // change in how the JSON is written breaks it.
        assertTrue(sent.get("data").contains("\"type\":\"sharing_my_location\", \"fromPhone\":\"" + ME + "\""));
        assertEquals(FRIEND, stored(HajjMapUsreLocationDataModel.LOCATION_TYPE_SHARE).get(0).getTargetPhoneNumber());
        RecyclerView history = tracker.findViewById(R.id.recycleVShareHistory);
        // The history list shows the one stored share.
        assertEquals(1, history.getAdapter().getItemCount());

        // nobody shares with me yet: the track tab lists nothing
        tracker.findViewById(R.id.imgBack).performClick();
        // Going back and choosing the track tab makes the same RecyclerView list track rows, of
        // which there are none yet.
        tracker.findViewById(R.id.llDoTraker).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void tracksANumberThatSharesWithMe() throws Exception {
        Intent shared = push("{\"type\":\"sharing_my_location\", \"fromPhone\":\"" + FRIEND + "\"}");
        // A sharing push from FRIEND stores a track row before its screen is even followed.
        assertEquals(FRIEND, stored(HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK).get(0).getTargetPhoneNumber());

        FragmentActivity tracker = (FragmentActivity) follow(shared);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(tracker));
        tracker.findViewById(R.id.llDoTraker).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(tracker));
        // The track tab swaps the sheet title and hides the share button.
        assertEquals(app().getString(R.string.hajjBtmShtTrackKorun), ((TextView) tracker.findViewById(R.id.txtVwTopTtile)).getText().toString());
        assertEquals(View.GONE, tracker.findViewById(R.id.llBtnShare).getVisibility());
        RecyclerView history = tracker.findViewById(R.id.recycleVShareHistory);
        assertEquals(FRIEND, ((TextView) holderAt(history, 0).itemView.findViewById(R.id.txtVwUsername)).getText().toString());
        // Tapping the friend's row sends an ask_share push. The stored status changes only once
        // the server answers, hence the wait below.
        holderAt(history, 0).itemView.performClick();
        // the app records its ask when the server answers; the friend's reply comes after that
        waitUntil(() -> HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE.equals(
                stored(HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK).get(0).getLocationStatus()));
        // The ask is the first and only SendMessage.php post in this test.
        Map<String, String> ask = ContentServer.getPosted("SendMessage.php").get(0);
        assertEquals(FRIEND, ask.get("topic"));
        assertTrue(ask.get("data").contains("\"type\":\"ask_share\""));

        // the friend's app answers with its place; the push opens the map on it
        Intent map = push("{\"type\":\"reply_share\", \"fromPhone\":\"" + FRIEND + "\", \"latitude\":21.4133, \"longitude\": 39.8938}");
        // The reply_share push carries the friend's latitude and longitude and starts
        // HajjUserTrackerMapActivity.
        assertEquals(HajjUserTrackerMapActivity.class.getName(), map.getComponent().getClassName());
        FragmentActivity shown = (FragmentActivity) follow(map);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(shown));
        GoogleMap friendMap = Device.map(shown);
        Marker friendMarker = null;
        // The friend's marker is found by its title, the phone number, rather than by its index.
        for (Marker marker : friendMap.getMarkersForTest()) {
            if (marker.getTitle().equals(FRIEND)) {
                assertEquals(21.4133, marker.getPosition().latitude, 1e-4);
                assertEquals(39.8938, marker.getPosition().longitude, 1e-4);
                friendMarker = marker;
            }
        }
        assertNotNull(friendMarker);
        // The reply also moves the stored track row to the reply-current-location status.
        assertEquals(HajjMapUsreLocationDataModel.LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION,
                stored(HajjMapUsreLocationDataModel.LOCATION_TYPE_TRACK).get(0).getLocationStatus());

        // a tap on a marker opens the street view
        friendMap.tapMarkerForTest(friendMarker);
        // The marker tap starts the street view screen at once, so it is read with nextStarted and
        // no wait.
        Activity street = follow(nextStarted());
        assertEquals(StreetViewMapsActivity.class, street.getClass());
        // The panorama fragment is looked up through the platform fragment manager, not the
        // support one.
        assertNotNull(street.getFragmentManager().findFragmentById(R.id.streetviewpanorama));
    }
}
