/*
 * Covers the Eid-e-Miladunnabi and Islamic event screens, which mostly reach a feature by sending
 * an Intent back to MainActivity rather than starting it themselves. Tests start from home(true),
 * open a menu entry and check each hop. That means the Intent sent to the home screen, then the
 * activity home starts once that Intent is followed. The last test drives IslamicEventActivity
 * through an ActivityController. It can then stop and resume the screen and check that the
 * progress overlay is hidden on return.
 */
package com.ixronix.noor.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi.EidMilanbiActivity;
import com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi.NabiLifeActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_event.IslamicEventActivity;
import com.ixronix.noor.activitys.featureactivity.islamic_story.IslamicStoryActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.content.ContentTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventsTest extends ContentTestCase {

    /**
     * Item count of the list with the given id. It is polled by waitUntil while the content loads.
     */
    private int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void miladunnabiArticlesAndLifeTimelineWhosePagesOpenTheirFeature() throws Exception {
        MainActivity home = home(true);
        Activity articles = follow(openMenu(home, AppConstant.getInstance(app()).getEidEMiladUnNabiId()));
        assertEquals(EidMilanbiActivity.class, articles.getClass());
        waitUntil(() -> count(articles, R.id.mRecycleVideo) == 2);

        // The article text arrives after the screen opens, so its opening words are polled rather
        // than asserted at once.
        TextView article = tap(articles, R.id.mRecycleVideo, 0).findViewById(R.id.tvDetails);
        waitUntil(() -> article.getText().toString().startsWith("রবিউল আউয়াল"));

        Activity life = tap(articles, R.id.mRecycleVideo, 1);
        assertEquals(NabiLifeActivity.class, life.getClass());
        ViewPager pages = life.findViewById(R.id.pagerView);
        waitUntil(() -> pages.getAdapter() != null);
        // Three timeline pages, matching seek bar positions 0 to 2.
        assertEquals(3, pages.getAdapter().getCount());
        TextView title = life.findViewById(R.id.txtVwTitle);
        assertEquals("মক্কায় জন্ম (৫৭০ খ্রি.)", title.getText().toString());
        ((SeekBar) life.findViewById(R.id.seekBarNabiTimeLine)).setProgress(2);
        // idle lets the seek bar change move the pager, so page 2 and its title are current
        // afterwards.
        idle();
        assertEquals(2, pages.getCurrentItem());
        assertEquals("বিদায় হজ (৬৩২ খ্রি.)", title.getText().toString());

        ((SeekBar) life.findViewById(R.id.seekBarNabiTimeLine)).setProgress(0);
        idle();
        // The first fragment in the manager is taken as the first page, whose feature image is
        // tapped.
        Fragment first = ((FragmentActivity) life).getSupportFragmentManager().getFragments().get(0);
        first.getView().findViewById(R.id.imgFeature).performClick();
        // The tap sends an Intent to MainActivity first. Following it makes home start the story
        // screen.
        Intent viaHome = next();
        assertEquals(MainActivity.class.getName(), viaHome.getComponent().getClassName());
        follow(viaHome);
        assertEquals(IslamicStoryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void islamicEventsOpenTheirFeatureThroughTheHomeScreen() throws Exception {
        MainActivity home = home(true);
        Activity events = follow(openMenu(home, AppConstant.getInstance(app()).getIslamicEventMainMenuId()));
        assertEquals(IslamicEventActivity.class, events.getClass());
        waitUntil(() -> count(events, R.id.mRecycleIslamic) == 3);
        assertEquals("ঈদে মিলাদুন্নবী", title(events.findViewById(R.id.mRecycleIslamic), 0).toString());

        holderAt(events.findViewById(R.id.mRecycleIslamic), 0).itemView.performClick();
        // The progress overlay shows as soon as the row is tapped, while the hop through home is
        // still pending.
        assertEquals(View.VISIBLE, events.findViewById(R.id.rlvLoutProgressIslamic).getVisibility());
        Intent viaHome = next();
        // Home receives the switch flag and the event's id. Following that Intent leads on to the
        // Miladunnabi screen.
        assertTrue(viaHome.getBooleanExtra("switchToFeature", false));
        assertEquals("645", viaHome.getStringExtra("contentFileSawabId"));
        follow(viaHome);
        assertEquals(EidMilanbiActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anEventOpenedThroughTheHomeScreenLeavesTheListUncoveredOnReturn() throws Exception {
        Intent open = openMenu(home(true), AppConstant.getInstance(app()).getIslamicEventMainMenuId());
        // Built through a controller rather than follow, so the test can drive pause, stop and
        // restart itself.
        ActivityController<IslamicEventActivity> controller = Robolectric.buildActivity(IslamicEventActivity.class, open).setup();
        Activity events = controller.get();
        waitUntil(() -> count(events, R.id.mRecycleIslamic) == 3);

        // Qurbani (608), neither of the two ids the screen treats on its own
        holderAt(events.findViewById(R.id.mRecycleIslamic), 1).itemView.performClick();
        // Stops the list as leaving it would, before the hop through home is followed.
        controller.pause().stop();
        Intent viaHome = next();
        assertEquals("608", viaHome.getStringExtra("contentFileSawabId"));
        follow(viaHome);
        next();
        // Coming back after the hop must clear the overlay that the tap showed.
        controller.restart().start().resume();
        idle();
        assertEquals(View.GONE, events.findViewById(R.id.rlvLoutProgressIslamic).getVisibility());
    }
}
