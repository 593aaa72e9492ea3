/*
 * Prints what the home screen shows after a launcher start in Asia/Dhaka, asserting nothing. It
 * follows the launcher intent to whatever screen the app asks for next. If that is not
 * MainActivity, it taps Next through the first-start slides until they ask for the splash again,
 * then follows the splash and waits for home. Finally it lists the drawer and bottom-bar titles.
 * For each billboard page it prints the menu that page carries, and on the prayer page the clock,
 * the five prayer times and the count-down.
 */
package com.ixronix.noor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.datamodel.HomeBillboardModel;

import org.junit.Test;

import java.util.TimeZone;

/**
 * Not a test: starts the app from its launcher under Robolectric against the stand-in servers,
 * with the device in Asia/Dhaka (the app's default place), goes through the first-start slides and
 * prints what the home screen shows. Run it with
 * mvn -q -B -o test -Dtest=ShowHome -Dsurefire.failIfNoSpecifiedTests=false
 */
public class ShowHome extends AppTestCase {

    @Test
    public void show() throws Exception {
        // Set before launching, so every time the app works out, including the prayer page's clock
        // and times, falls in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        follow(launcher);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        if (!next[0].getComponent().getClassName().equals(MainActivity.class.getName())) {
            android.app.Activity slides = follow(next[0]); // a first start shows the slides
            Intent splash;
            // Each click moves one slide on. Once Done on the last slide is clicked, the slides
            // ask for the next screen and the loop ends.
            while ((splash = nextStarted()) == null) {
                slides.findViewById(R.id.rlNxt).performClick(); // Next, and Done on the last slide
                idle();
            }
            follow(splash);
            waitUntil(() -> (next[0] = nextStarted()) != null);
        }
        MainActivity home = (MainActivity) follow(next[0]);
        ViewPager pager = home.findViewById(R.id.pagerView);
        waitUntil(() -> pager.getAdapter() != null);

        System.out.println("Drawer: " + titles(home.findViewById(R.id.recycleVDrawerMenu)));
        System.out.println("Bottom bar: " + titles(home.findViewById(R.id.rvH)));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            idle();
            // The fragment pager adapter tags its pages "android:switcher:<pager id>:<position>".
            // So after selecting page i and idling, its fragment is found by that tag.
            Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerView + ":" + i);
            // Each billboard page carries its HomeBillboardModel in its arguments under dataObj.
            HomeBillboardModel item = (HomeBillboardModel) page.getArguments().getSerializable("dataObj");
            System.out.println("Billboard page " + i + ": menu " + item.getMenuId() + " " + item.getName()
                    + " (" + page.getClass().getSimpleName() + ")");
            View v = page.getView();
            // Only the prayer page has txtTitle1, so feature pages print just their menu line.
            if (v.findViewById(R.id.txtTitle1) != null) {
                int[] titles = {R.id.txtTitle1, R.id.txtTitle2, R.id.txtTitle3, R.id.txtTitle4, R.id.txtTitle5};
                int[] times = {R.id.txtFazorTime, R.id.txtZohorTime, R.id.txtAsorTime, R.id.txtMugribTime, R.id.txtEshaTime};
                System.out.println("  now " + text(v, R.id.txtCurrentTime) + ", " + text(v, R.id.txtCurrentDate));
                for (int k = 0; k < 5; k++) {
                    System.out.println("  " + text(v, titles[k]) + ": " + text(v, times[k]));
                }
                // The count-down to the next prayer, shown as separate hour, minute and second
                // views.
                System.out.println("  " + text(v, R.id.homTxtVw_msg) + ": " + text(v, R.id.homTxtVw_timeH) + ":"
                        + text(v, R.id.homTxtVw_timeM) + ":" + text(v, R.id.homTxtVw_timeS));
            }
        }
    }

    private String titles(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binds a fresh holder for each adapter position through holderAt, so titles of rows
            // scrolled off screen are read too.
            all.append(i == 0 ? "" : ", ").append(text(holderAt(list, i).itemView, R.id.txtVwTitle));
        }
        return all.toString();
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }
}
