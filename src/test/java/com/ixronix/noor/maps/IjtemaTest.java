/*
 * Checks the Bishwa Ijtema feature: the home screen with its live header, video list and content
 * list, and the location category screen whose entries open a map. Most taps go through the tap
 * helper, which clicks a view and waits for the next started Intent. That lets the tests check the
 * target activity and its extras without opening most targets. The map test places the device at a
 * fixed coordinate and computes the expected distance with Location.distanceBetween. It then
 * compares the marker snippet and the ends of the route polyline against that.
 */
package com.ixronix.noor.maps;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.ijtema.IjtemaLocationCategoryActivity;
import com.ixronix.noor.activitys.featureactivity.ijtema.IjtemaMapActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.hajj.Device;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IjtemaTest extends AppTestCase {

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then polls nextStarted. The one-slot array carries the Intent out of the lambda
     * passed to waitUntil.
     */
    private Intent tap(View view) throws Exception {
        view.performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void homeShowsTheLiveHeaderVideosAndContentsAndOpensTheLocations() throws Exception {
        Device.grantStorage(app());
        Activity ijtema = follow(openMenu(home(), AppConstant.getInstance(app()).getBishwaIjtemaId()));
        RecyclerView videos = ijtema.findViewById(R.id.mRecycleVideo);
        RecyclerView contents = ijtema.findViewById(R.id.mRecycleVw);
        // The video and content lists fill independently, so both counts are awaited in one
        // condition.
        waitUntil(() -> videos.getAdapter().getItemCount() == 2 && contents.getAdapter().getItemCount() == 2);
        assertEquals("বিশ্ব ইজতেমা ২০২০", text(ijtema.getWindow().getDecorView(), R.id.txtVwIjtemaTitle));
        assertEquals(View.VISIBLE, ijtema.findViewById(R.id.llLive).getVisibility());

        Intent live = tap(ijtema.findViewById(R.id.rlTopPart));
        assertEquals(YoutubeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=ijtema2020live", live.getStringExtra("yt"));
        // Video row 0 opens the YouTube screen and row 1 opens the in-app player, so the two rows
        // cover both targets.
        assertEquals(YoutubeActivity.class.getName(), tap(holderAt(videos, 0).itemView).getComponent().getClassName());
        Intent talk = tap(holderAt(videos, 1).itemView);
        assertEquals(VideoPlayerActivity.class.getName(), talk.getComponent().getClassName());
        assertTrue(talk.getStringExtra("contentFileVideoUrl").endsWith("/files/ijtema/9743.mp4"));
        Intent history = tap(holderAt(contents, 0).itemView);
        assertEquals(ContentDetailsActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("7741", history.getStringExtra("contentDetailsId"));

        Intent locations = tap(ijtema.findViewById(R.id.llBtnMap));
        assertEquals(IjtemaLocationCategoryActivity.class.getName(), locations.getComponent().getClassName());
        // The locations screen gets its category id in the contentFileSawabId extra. The second
        // test launches it the same way directly.
        assertEquals(AppConstant.getInstance(app()).getIjtemaLocationsId(), locations.getStringExtra("contentFileSawabId"));
    }

    @Test
    public void locationsShowOnTheMapWithDistanceDetailsAndRoute() throws Exception {
        // Turning the location setting on and fixing the device position give the map a start
        // point for both the distance and the route.
        AppPreference.getInstance(app()).setBoolean("stngLocation", true);
        Device.locateAt(app(), 23.8740, 90.4000);
        Intent intent = new Intent(app(), IjtemaLocationCategoryActivity.class)
                .putExtra("toolBarTitle", "Bishwa Ijtema").putExtra("contentFileSawabId", AppConstant.getInstance(app()).getIjtemaLocationsId());
        Activity category = follow(intent);
        RecyclerView places = category.findViewById(R.id.mRecycleVideo);
        waitUntil(() -> places.getAdapter().getItemCount() == 2);
        assertEquals("প্রবেশপথ ১: কামারপাড়া", text(holderAt(places, 0).itemView, R.id.txtVwTitle));

        // one entrance: its marker, its distance from the user and the route to it
        FragmentActivity entrance = (FragmentActivity) follow(tap(holderAt(places, 0).itemView));
        assertEquals(IjtemaMapActivity.class, entrance.getClass());
        GoogleMap map = Device.map(entrance);
        // Waiting for the single route polyline lets the map finish loading before the markers and
        // the spinner are read.
        waitUntil(() -> map.getPolylinesForTest().size() == 1);
        Marker kamarpara = map.getMarkersForTest().get(0);
        assertEquals("প্রবেশপথ ১: কামারপাড়া", kamarpara.getTitle());
        // this host's geocoder gives no address
        assertEquals("no address", ((Spinner) entrance.findViewById(R.id.idSpinnerFrom)).getSelectedItem());
        float[] metres = new float[1];
        // Uses the same start point the device was placed at, and the entrance position as the
        // end. The snippet must begin with metres / 1000 formatted to one decimal, about 2.4 km
        // for these points.
        Location.distanceBetween(23.8740, 90.4000, 23.8937, 90.3905, metres);
        // The snippet doubles as the failure message, so a mismatch shows the actual text. Only
        // the prefix is compared, since more text may follow the distance.
        assertTrue(kamarpara.getSnippet(), kamarpara.getSnippet().startsWith(String.format("%.1f km", metres[0] / 1000)));
        List<LatLng> route = map.getPolylinesForTest().get(0).getPoints();
        // The route must start at the device position and end at the entrance. A tolerance of 1e-5
        // degrees is roughly one metre.
        assertEquals(23.8740, route.get(0).latitude, 1e-5);
        assertEquals(23.8937, route.get(route.size() - 1).latitude, 1e-5);

        // parking places: a tap shows the place's details and the route to it
        category.findViewById(R.id.llBtnParking).performClick();
        // The parking button refilters the same list in place, so places now holds one row.
        assertEquals(1, places.getAdapter().getItemCount());
        FragmentActivity parking = (FragmentActivity) follow(tap(holderAt(places, 0).itemView));
        GoogleMap parkingMap = Device.map(parking);
        // Markers are read by index, so this check depends on the order in which the map adds
        // them.
        waitUntil(() -> parkingMap.getMarkersForTest().size() == 4);
        Marker bataGate = parkingMap.getMarkersForTest().get(2);
        assertEquals("পার্কিং ২: বাটা গেট", bataGate.getTitle());
        // The marker tap opens the details panel and draws a route to that place. The route is
        // awaited below.
        parkingMap.tapMarkerForTest(bataGate);
        assertEquals(View.VISIBLE, parking.findViewById(R.id.rlDetails).getVisibility());
        assertEquals("পার্কিং ২: বাটা গেট", text(parking.getWindow().getDecorView(), R.id.txtTitle));
        waitUntil(() -> parkingMap.getPolylinesForTest().size() == 1);
        List<LatLng> toGate = parkingMap.getPolylinesForTest().get(0).getPoints();
        assertEquals(23.8860, toGate.get(toGate.size() - 1).latitude, 1e-5);
    }
}
