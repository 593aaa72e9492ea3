package com.ixronix.noor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.slide_splash.SplashSlideActivity;
import com.ixronix.noor.activitys.featureactivity.CompassActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsSlidesThenDownloadsMenuAndOpensHome() throws Exception {
        launch(SplashActivity.class);
        Intent slides = nextStarted();
        assertEquals(SplashSlideActivity.class.getName(), slides.getComponent().getClassName());

        Activity slide = follow(slides);
        View next = slide.findViewById(R.id.rlNxt);
        Intent back = null;
        for (int i = 0; i < 5 && back == null; i++) {
            next.performClick();
            idle();
            back = nextStarted();
        }
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(AppPreference.getInstance(app()).getBoolean("dontShowSlideSplash", true));

        follow(back);
        final Intent[] home = new Intent[1];
        waitUntil(() -> (home[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(new SawabDbController(app()).getAllMainMenuData().size() > 0);
    }

    @Test
    public void drawerOpensFreeMenusAndSendsNonSubscribersToSubscription() throws Exception {
        MainActivity home = home();
        String compass = AppConstant.getInstance(app()).getCompassId();
        Intent free = openMenu(home, compass);
        assertEquals(CompassActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(compass, free.getStringExtra("contentFileSawabId"));

        Intent gated = openMenu(home, AppConstant.getInstance(app()).getTasbiId());
        assertEquals(SubscriptionActivity.class.getName(), gated.getComponent().getClassName());
    }
}
