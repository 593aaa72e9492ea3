package com.ixronix.noor.content;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ContentListActivity;
import com.ixronix.noor.activitys.comonactivity.SubMenuActivity;
import com.ixronix.noor.activitys.featureactivity.hadith.HadithDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ContentMenuTest extends AppTestCase {

    static final String PHONE = "8801812345678";

    /** Logs a number in; a subscribed one is on the 7-day trial (service 243) Splash checks. */
    private MainActivity home(boolean subscribed) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        if (subscribed) {
            ContentServer.markSubscribed(PHONE, "243");
        }
        return home();
    }

    private CharSequence title(RecyclerView list, int pos) {
        return ((TextView) holderAt(list, pos).itemView.findViewById(R.id.txtVwTitle)).getText();
    }

    private Activity tap(Activity screen, int pos) throws Exception {
        RecyclerView list = screen.findViewById(R.id.mRecycleVideo);
        holderAt(list, pos).itemView.performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return follow(next[0]);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void subMenuOpensContentListAndDetails() throws Exception {
        MainActivity home = home(true);
        Activity subMenu = follow(openMenu(home, AppConstant.getInstance(app()).getDuaId()));
        assertEquals(SubMenuActivity.class, subMenu.getClass());
        RecyclerView subs = subMenu.findViewById(R.id.mRecycleVideo);
        assertEquals(2, subs.getAdapter().getItemCount());
        assertEquals("দৈনন্দিন দোয়া", title(subs, 0).toString());

        Activity list = tap(subMenu, 0);
        assertEquals(ContentListActivity.class, list.getClass());
        RecyclerView items = list.findViewById(R.id.mRecycleVideo);
        assertEquals(2, items.getAdapter().getItemCount());

        Activity details = tap(list, 1);
        assertEquals(ContentDetailsActivity.class, details.getClass());
        TextView text = details.findViewById(R.id.tvDetails);
        waitUntil(() -> text.getText().toString().contains("বিসমিল্লাহ"));
        assertEquals("খাওয়ার আগের দোয়া", ((TextView) details.findViewById(R.id.tvContTitl)).getText().toString());
    }

    @Test
    public void hadithListOpensNumberedHadith() throws Exception {
        MainActivity home = home(true);
        Activity list = follow(openMenu(home, AppConstant.getInstance(app()).getHadithId()));
        assertEquals(ContentListActivity.class, list.getClass());
        RecyclerView items = list.findViewById(R.id.mRecycleVideo);
        assertEquals(4, items.getAdapter().getItemCount());

        Activity hadith = tap(list, 1);
        assertEquals(HadithDetailsActivity.class, hadith.getClass());
        TextView text = hadith.findViewById(R.id.txtVwDtls);
        waitUntil(() -> text.getText().toString().contains("হাদিস ১০"));
        assertEquals("02", ((TextView) hadith.findViewById(R.id.txtVwTopCount)).getText().toString());
    }

    @Test
    public void offlineMenusShowWhatWasViewedOnline() throws Exception {
        MainActivity home = home(true);
        AppConstant ids = AppConstant.getInstance(app());
        Activity duaList = tap(follow(openMenu(home, ids.getDuaId())), 0);
        tap(duaList, 0);
        tap(duaList, 1);
        Activity names = follow(openMenu(home, ids.getIslamicNameId()));
        names.findViewById(R.id.llMey).performClick();
        final Intent[] girls = new Intent[1];
        waitUntil(() -> (girls[0] = nextStarted()) != null);
        RecyclerView girlNames = follow(girls[0]).findViewById(R.id.mRecycleVideo);
        assertEquals("আয়েশা", title(girlNames, 0).toString());

        goOffline();
        Activity subMenu = follow(openMenu(home, ids.getDuaId()));
        assertEquals(SubMenuActivity.class, subMenu.getClass());
        Activity list = tap(subMenu, 0);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());
        TextView text = tap(list, 0).findViewById(R.id.tvDetails);
        assertEquals(true, text.getText().toString().contains("বিসমিকা"));

        // a list never opened online is not there
        holderAt(subMenu.findViewById(R.id.mRecycleVideo), 1).itemView.performClick();
        idle();
        assertNull(nextStarted());
    }
}
