/*
 * Opens the qurbani screens with a stored, subscribed phone number and follows them to their
 * lists, a map and the subscription screen. started waits past other intents until one names the
 * wanted screen, because permission requests and similar screens may come first. One test picks a
 * cattle market and checks that its map draws one route from a faked GPS location. Another reaches
 * the eid place and butcher lists both from the drawer and from two deep links. The last checks
 * which menu rows need a subscription.
 */
package com.ixronix.noor.charity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.EidGhaPlaceOnMapActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.KoshaiContentListActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.KurbaniActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.goruruhat.GorurHatListActivity;
import com.ixronix.noor.activitys.featureactivity.online_gorur_hat.OnlineGorurHatActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QurbaniTest extends AppTestCase {

    /** The next screen of the class asked for, skipping others (e.g. permission requests). */
    private Intent started(Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        // Each poll takes one intent from nextStarted and drops it unless its component names
        // screen, so implicit intents and earlier screens are skipped and lost.
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private Activity qurbani() throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", "8801812345678");
        ContentServer.markSubscribed("8801812345678", "243");
        Intent next = openMenu(home(), AppConstant.getInstance(app()).getQurbaniId());
        // The menu may open the qurbani screen at once or only after another screen, so the
        // returned intent is followed directly if it already names KurbaniActivity and is waited
        // for otherwise.
        Activity qurbani = follow(next.getComponent() != null && next.getComponent().getClassName().equals(KurbaniActivity.class.getName())
                ? next : started(KurbaniActivity.class));
        // Five rows; the tests below tap rows 2, 3 and 4.
        assertEquals(5, ((RecyclerView) qurbani.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());
        return qurbani;
    }

    @Test
    public void cattleMarketShownOnTheMapWithTheRouteFromTheUser() throws Exception {
        Activity qurbani = qurbani();
        holderAt(qurbani.findViewById(R.id.mRecycleVideo), 2).itemView.performClick();
        Activity markets = follow(started(GorurHatListActivity.class));
        RecyclerView list = markets.findViewById(R.id.mRecycleVw);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        holderAt(list, 0).itemView.performClick();
        Intent map = started(EidGhaPlaceOnMapActivity.class);
        // The market's latitude travels as a float extra and must be within 0.0001 of 23.7833.
        assertEquals(23.7833f, map.getFloatExtra("eidPlaceLatitude", 0), 1e-4);
        // The permissions, the provider and the last known location are all set before the map
        // screen is created from the intent, so the screen finds them when it starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = app().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.7509);
        here.setLongitude(90.3935);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity onMap = follow(map);
        // Waits for the screen's private polyLines list to hold exactly one entry.
        waitUntil(() -> ((List<?>) ReflectionHelpers.getField(onMap, "polyLines")).size() == 1);
    }

    /** The home screen opened by a deep link, as the system hands it over after the splash. */
    private void openLink(String link) throws Exception {
        AppPreference.getInstance(app()).setBoolean("dontShowSlideSplash", false);
        launch(SplashActivity.class);
        // The link is set as the data of the MainActivity intent that the splash started, before
        // that screen is created, the way a link from outside would arrive.
        follow(started(MainActivity.class).setData(Uri.parse(link)));
    }

    private void lists(Intent screen, int count) throws Exception {
        RecyclerView list = follow(screen).findViewById(R.id.mRecycleVideo);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void eidPlacesAndButchersFromTheDrawerAndTheDeepLinks() throws Exception {
        lists(openMenu(home(), AppConstant.getInstance(app()).getEidPlaceId()), 1);
        openLink("noor://app.example/mosque-locator-qurbani");
        lists(started(JamayetPlaceContentListActivity.class), 1);
        openLink("noor://app.example/qurbani-koshai");
        lists(started(KoshaiContentListActivity.class), 1);
    }

    @Test
    public void onlyTheOnlineMarketIsOpenWithoutASubscription() throws Exception {
        Activity qurbani = qurbani();
        // Set after qurbani() has shown the subscribed menu, so only the row taps that follow see
        // this value.
        AppPreference.getInstance(app()).setString("is7DayFreeUseActive", "0AK");
        RecyclerView menu = qurbani.findViewById(R.id.mRecycleVideo);
        // Row 3 leads to the subscription screen, while row 4, the online market, still opens with
        // content id 579.
        holderAt(menu, 3).itemView.performClick();
        assertEquals(SubscriptionActivity.class.getName(), started(SubscriptionActivity.class).getComponent().getClassName());
        holderAt(menu, 4).itemView.performClick();
        assertEquals("579", started(OnlineGorurHatActivity.class).getStringExtra("contentDetailsId"));
    }
}
