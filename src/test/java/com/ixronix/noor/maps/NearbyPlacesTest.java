/*
 * Tests the nearby mosque and restaurant lists, which are fetched for the device position and a
 * range chosen on a seek bar. The @Before method turns the location setting on, grants storage and
 * fixes the position in Motijheel. Each test therefore starts with a location unless it turns the
 * setting off. Results are checked in the list, in the mapRangePoint preference and in the places
 * stored through SawabDbController. The restaurant test follows the map button to MapActivity and
 * checks the route drawn to a tapped marker.
 */
package com.ixronix.noor.maps;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.map.MapActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.datamodel.MapPlaceDataModel;
import com.ixronix.noor.hajj.Device;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;

public class NearbyPlacesTest extends AppTestCase {

    @Before
    public void inMotijheelWithLocationOn() {
        AppPreference.getInstance(app()).setBoolean("stngLocation", true);
        Device.grantStorage(app());
        Device.locateAt(app(), 23.7330, 90.4172);
    }

    /**
     * Reads the title of the row at pos. The list must already hold that row.
     */
    private String title(RecyclerView list, int pos) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(R.id.txtVwTitle)).getText().toString();
    }

    @Test
    public void mosquesWithinTheChosenRangeAreListedAndStored() throws Exception {
        Activity mosques = follow(openMenu(home(), AppConstant.getInstance(app()).getNearbyMosqueId()));
        RecyclerView list = mosques.findViewById(R.id.recycleVMapList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Baitul Mukarram National Mosque", title(list, 0));

        ((SeekBar) mosques.findViewById(R.id.seekBarNabiTimeLine)).setProgress(1);
        // Moving the seek bar to progress 1 widens the range, so a second mosque is listed. The
        // saved range point for that progress is 3.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(3, AppPreference.getInstance(app()).getInteger("mapRangePoint"));
        // The stored places now match the wider result: two rows, with Star Mosque second.
        List<MapPlaceDataModel> stored = new SawabDbController(app()).getAllMapplaceData();
        assertEquals(2, stored.size());
        assertEquals("Star Mosque", stored.get(1).getPlaceName());
    }

    @Test
    public void theRangeMovedWithoutALocationKeepsTheStoredPlaces() throws Exception {
        Intent open = openMenu(home(), AppConstant.getInstance(app()).getNearbyMosqueId());
        RecyclerView list = follow(open).findViewById(R.id.recycleVMapList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // the location setting is off now: the list opens again without a location and the range is moved
        AppPreference.getInstance(app()).setBoolean("stngLocation", false);
        // Reopening the same Intent starts a fresh screen, which now reads the location setting as
        // off.
        Activity mosques = follow(open);
        ((SeekBar) mosques.findViewById(R.id.seekBarNabiTimeLine)).setProgress(1);
        // Nothing visible changes here, so there is no condition to poll. The test waits up to ten
        // seconds for a task queued on appQueue after the range change, then idles, before
        // checking the result.
        CountDownLatch answered = new CountDownLatch(1);
        appQueue.execute(answered::countDown);
        answered.await(10, TimeUnit.SECONDS);
        idle();
        // With no location the range is still saved as 3, but the stored places keep the single
        // earlier result.
        assertEquals(3, AppPreference.getInstance(app()).getInteger("mapRangePoint"));
        List<MapPlaceDataModel> stored = new SawabDbController(app()).getAllMapplaceData();
        assertEquals(1, stored.size());
        assertEquals("Baitul Mukarram National Mosque", stored.get(0).getPlaceName());
    }

    @Test
    public void restaurantsOnTheMapWithTheRouteToOne() throws Exception {
        // the restaurant menu is for subscribers (or trial users) only
        AppPreference.getInstance(app()).setString("userPhone", "8801712345678");
        // Records a subscription for the same phone stored above, so the restaurant menu opens for
        // this user.
        ContentServer.markSubscribed("8801712345678", "243");
        Activity restaurants = follow(openMenu(home(), AppConstant.getInstance(app()).getNearbyRestaurentId()));
        RecyclerView list = restaurants.findViewById(R.id.recycleVMapList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        restaurants.findViewById(R.id.llBtnMap).performClick();
        // Read straight after the click with no wait, so the map button must start MapActivity as
        // part of the click.
        Intent next = nextStarted();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        GoogleMap map = Device.map((FragmentActivity) follow(next));
        waitUntil(() -> map.getMarkersForTest().size() == 4);
        Marker kacchiGhar = map.getMarkersForTest().get(2);
        assertEquals("Kacchi Ghar Paltan", kacchiGhar.getTitle());
        map.tapMarkerForTest(kacchiGhar);
        waitUntil(() -> map.getPolylinesForTest().size() == 1);
        List<LatLng> route = map.getPolylinesForTest().get(0).getPoints();
        // The route must run from the device position to the tapped restaurant's longitude.
        assertEquals(23.7330, route.get(0).latitude, 1e-5);
        assertEquals(90.4119, route.get(route.size() - 1).longitude, 1e-5);
    }
}
