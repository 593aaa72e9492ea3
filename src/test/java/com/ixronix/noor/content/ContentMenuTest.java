/*
 * Walks the content screens opened from the home drawer, from sub menu to list to details, and
 * checks titles, counts and which parts of each screen are shown. The local tap picks a row of
 * mRecycleVideo and returns the screen that row opens. The last test views a dua list and the
 * names list while online, then goes offline and expects what was viewed to appear again, while a
 * list never opened online starts no screen.
 */
package com.ixronix.noor.content;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ContentListActivity;
import com.ixronix.noor.activitys.comonactivity.SubMenuActivity;
import com.ixronix.noor.activitys.featureactivity.hadith.HadithDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.constent.AppConstant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ContentMenuTest extends ContentTestCase {

    /**
     * Narrows the inherited tap to the mRecycleVideo list, which is the list every tap in these
     * tests uses.
     */
    private Activity tap(Activity screen, int pos) throws Exception {
        return tap(screen, R.id.mRecycleVideo, pos);
    }

    @Test
    public void subMenuOpensContentListAndDetails() throws Exception {
        MainActivity home = home(true);
        Activity subMenu = follow(openMenu(home, AppConstant.getInstance(app()).getNamazShikkhaId()));
        assertEquals(SubMenuActivity.class, subMenu.getClass());
        RecyclerView subs = subMenu.findViewById(R.id.mRecycleVideo);
        assertEquals(2, subs.getAdapter().getItemCount());
        assertEquals("অজু", title(subs, 0).toString());

        Activity list = tap(subMenu, 0);
        assertEquals(ContentListActivity.class, list.getClass());
        assertEquals("অজু ভঙ্গের কারণ", title(list.findViewById(R.id.mRecycleVideo), 1).toString());

        Activity details = tap(list, 0);
        assertEquals(ContentDetailsActivity.class, details.getClass());
        TextView text = details.findViewById(R.id.tvDetails);
        // The detail text arrives after the screen opens, so the test waits for it and compares
        // only its start.
        waitUntil(() -> text.getText().toString().startsWith("অজুর ফরজ চারটি"));
        assertEquals("অজুর ফরজ", ((TextView) details.findViewById(R.id.tvContTitl)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.imgVw).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llBtnMap).getVisibility());
    }

    @Test
    public void hadithListOpensNumberedHadith() throws Exception {
        MainActivity home = home(true);
        Activity list = follow(openMenu(home, AppConstant.getInstance(app()).getHadithId()));
        assertEquals(ContentListActivity.class, list.getClass());
        RecyclerView items = list.findViewById(R.id.mRecycleVideo);
        assertEquals(4, items.getAdapter().getItemCount());

        // Tapping row 1 opens the second hadith, whose counter is expected to read 02.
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
        // Opens the first dua sub menu and views both of its entries while online; offline, the
        // same list is expected to hold two entries and the first entry to show its text.
        Activity duaList = tap(follow(openMenu(home, ids.getDuaId())), 0);
        tap(duaList, 0);
        tap(duaList, 1);
        Activity names = follow(openMenu(home, ids.getIslamicNameId()));
        names.findViewById(R.id.llMey).performClick();
        RecyclerView girlNames = follow(next()).findViewById(R.id.mRecycleVideo);
        assertEquals("আয়েশা", title(girlNames, 0).toString());

        // From here the same home screen is reused without a network.
        goOffline();
        Activity subMenu = follow(openMenu(home, ids.getDuaId()));
        assertEquals(SubMenuActivity.class, subMenu.getClass());
        Activity list = tap(subMenu, 0);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.mRecycleVideo)).getAdapter().getItemCount());
        TextView text = tap(list, 0).findViewById(R.id.tvDetails);
        assertTrue(text.getText().toString().contains("বিসমিকা"));

        // a list never opened online is not there
        holderAt(subMenu.findViewById(R.id.mRecycleVideo), 1).itemView.performClick();
        idle();
        assertNull(nextStarted());
    }
}
