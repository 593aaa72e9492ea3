package com.ixronix.noor;

import android.app.Activity;

import com.ixronix.noor.activitys.comonactivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(a);
    }
}
