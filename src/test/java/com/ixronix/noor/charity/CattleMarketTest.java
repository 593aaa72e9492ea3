/*
 * Opens the online cattle market screen from the home drawer and waits until its area list holds
 * two rows and its online market list holds one. One test taps the online market and expects a
 * VIEW intent for the market page, then taps the first area and expects OnlineHatListActivity to
 * list two markets. The other cuts the network after the tap and expects the no-internet text on
 * screen with nothing started. Both tests first drain the intents queued while reaching the
 * screen, so the next one read comes from the tap.
 */
package com.ixronix.noor.charity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.online_gorur_hat.online_hut.OnlineHatListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CattleMarketTest extends AppTestCase {

    private Activity markets() throws Exception {
        Activity markets = follow(openMenu(home(), AppConstant.getInstance(app()).getOnlineGorurHutContentId()));
        waitUntil(() -> ((RecyclerView) markets.findViewById(R.id.recycler_view_area)).getAdapter().getItemCount() == 2
                && ((RecyclerView) markets.findViewById(R.id.recycler_view_online_hat)).getAdapter().getItemCount() == 1);
        return markets;
    }

    /**
     * Searches the view tree depth first and stops at the first TextView whose text equals text
     * exactly; a view that is neither a TextView nor a ViewGroup matches nothing.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void onlineMarketOpensInTheBrowserAndAnAreaListsItsMarkets() throws Exception {
        Activity markets = markets();
        while (nextStarted() != null) {
            idle();
        }
        holderAt(markets.findViewById(R.id.recycler_view_online_hat), 0).itemView.performClick();
        final Intent[] site = new Intent[1];
        // The one-cell array lets the lambda keep the intent that ended the wait, because a lambda
        // cannot assign a local variable.
        waitUntil(() -> (site[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, site[0].getAction());
        assertTrue(site[0].getDataString().endsWith("/files/hat/digital-haat.html"));

        holderAt(markets.findViewById(R.id.recycler_view_area), 0).itemView.performClick();
        Intent area = nextStarted();
        assertEquals(OnlineHatListActivity.class.getName(), area.getComponent().getClassName());
        RecyclerView list = follow(area).findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void losingTheNetworkBeforeTheSiteLoadsSaysSo() throws Exception {
        Activity markets = markets();
        while (nextStarted() != null) {
            idle();
        }
        holderAt(markets.findViewById(R.id.recycler_view_online_hat), 0).itemView.performClick();
        // the list request is answered; the network goes before the app asks for the site
        CountDownLatch answered = new CountDownLatch(1);
        appQueue.execute(answered::countDown);
        // The await result is ignored, so after ten seconds the test goes on even if appQueue has
        // not yet run the countdown.
        answered.await(10, TimeUnit.SECONDS);
        // From here the connectivity service reports no active network.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String noInternet = app().getString(R.string.noInternet);
        waitUntil(() -> shows(markets.getWindow().getDecorView(), noInternet));
        // Null here means the site was never opened.
        assertEquals(null, nextStarted());
    }
}
