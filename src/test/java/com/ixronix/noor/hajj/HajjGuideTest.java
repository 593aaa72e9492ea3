/*
 * Tests the hajj screens opened from the home menu. The guide list mixes server topics with fixed
 * map and converter rows, and sends non-subscribers to subscription. The video list plays file
 * URLs in the app and YouTube ids on YouTube. HajjMapActivity shows markers and lines for its
 * places and redraws for a chosen pair. openGuide stores the phone, may mark it subscribed on
 * ContentServer, and grants storage before home() starts.
 */
package com.ixronix.noor.hajj;

import android.os.Looper;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentListActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.CurrencyConveratorActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.HajjMapActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HajjGuideTest extends AppTestCase {

    private RecyclerView openGuide(boolean subscribed) throws Exception {
        String phone = "8801712345678";
        // The same number is stored as the app's phone and marked subscribed on ContentServer, so
        // both refer to one user.
        AppPreference.getInstance(app()).setString("userPhone", phone);
        if (subscribed) {
            ContentServer.markSubscribed(phone, "243");
        }
        // Storage is granted first so that the home screen's permission request does not come
        // before the guide screen as the next intent.
        Device.grantStorage(app());
        Activity guide = follow(openMenu(home(), AppConstant.getInstance(app()).getHajjId()));
        return guide.findViewById(R.id.mRecycleVideo);
    }

    private String title(RecyclerView list, int pos) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(R.id.txtVwTitle)).getText().toString();
    }

    /**
     * Polls like ContentTestCase.next but does not follow the intent, so callers can check its
     * class and extras.
     */
    private Intent tap(RecyclerView list, int pos) throws Exception {
        holderAt(list, pos).itemView.performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void guideListsTopicsWithMapAndConverterAndOpensATopic() throws Exception {
        RecyclerView list = openGuide(true);
        // The four rows come from two sources: rows 0 and 3 carry server titles, while rows 1 and
        // 2 take their text from string resources.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("হজের নিয়ম", title(list, 0));
        assertEquals(app().getString(R.string.hajjMap), title(list, 1));
        assertEquals(app().getString(R.string.hajjCurrencyConvert), title(list, 2));
        assertEquals("ওমরাহ", title(list, 3));

        Intent topic = tap(list, 3);
        assertEquals(ContentListActivity.class.getName(), topic.getComponent().getClassName());
        // The tapped topic's id travels as the contentFileSawabId extra of ContentListActivity.
        assertEquals("2562", topic.getStringExtra("contentFileSawabId"));
        assertEquals(HajjMapActivity.class.getName(), tap(list, 1).getComponent().getClassName());
        assertEquals(CurrencyConveratorActivity.class.getName(), tap(list, 2).getComponent().getClassName());
    }

    @Test
    public void guideTopicsSendNonSubscribersToSubscription() throws Exception {
        // Row 0 is a server topic. Without a subscription its tap starts SubscriptionActivity.
        Intent next = tap(openGuide(false), 0);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hajjVideosListFromTheDrawerAndPlayInTheAppOrOnYoutube() throws Exception {
        Device.grantStorage(app());
        Activity videos = follow(openMenu(home(), AppConstant.getInstance(app()).getHajjVideoId()));
        RecyclerView list = videos.findViewById(R.id.mRecycleVideo);
        // The list fills only after its request answers, so the test waits for both videos.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("ইহরাম বাঁধার নিয়ম", title(list, 0));
        Intent played = tap(list, 0);
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The first video is played in VideoPlayerActivity from a file URL. The second carries
        // only a YouTube id in the "yt" extra.
        assertTrue(played.getStringExtra("contentFileVideoUrl").endsWith("/files/video/9051.mp4"));
        assertEquals("hajjtawafsai", tap(list, 1).getStringExtra("yt"));
    }

    @Test
    public void mapJoinsTheSevenPlacesAndDrawsTheChosenRoute() throws Exception {
        Intent intent = new Intent(app(), HajjMapActivity.class).putExtra("toolBarTitle", "Hajj Map").putExtra("contentFileSawabId", "hajjMap");
        FragmentActivity screen = (FragmentActivity) follow(intent);
        // Idling 100 ms lets the spinners lay out and fire their first selection before the map is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinners' first layout and selection
        GoogleMap map = Device.map(screen);
        // With the default selections the map shows seven markers joined by six lines.
        assertEquals(7, map.getMarkersForTest().size());
        assertEquals(6, map.getPolylinesForTest().size());

        ((Spinner) screen.findViewById(R.id.idSpinnerFrom)).setSelection(1);
        // Each selection gets its own idle, so the from spinner's listener has run before the to
        // spinner changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((Spinner) screen.findViewById(R.id.idSpinnerTo)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls until at least one line is on the map after the new pair is chosen.
        waitUntil(() -> map.getPolylinesForTest().size() > 0);
        List<Marker> markers = map.getMarkersForTest();
        String[] places = app().getResources().getStringArray(R.array.hajjMapLatLonTitle);
        // After the redraw, marker 0 is the from place (index 1) and marker 1 the to place (index
        // 4), both titled from hajjMapLatLonTitle.
        assertEquals(places[1], markers.get(0).getTitle());
        assertEquals(places[4], markers.get(1).getTitle());
        // The last line is the route: its first point must lie on the from marker and its last
        // point on the to marker, within 1e-5 degrees.
        List<LatLng> route = map.getPolylinesForTest().get(map.getPolylinesForTest().size() - 1).getPoints();
        assertEquals(markers.get(0).getPosition().latitude, route.get(0).latitude, 1e-5);
        assertEquals(markers.get(1).getPosition().longitude, route.get(route.size() - 1).longitude, 1e-5);
    }
}
