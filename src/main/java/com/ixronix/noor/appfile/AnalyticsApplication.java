package com.ixronix.noor.appfile;

import android.app.Application;

import com.ixronix.noor.base.BaseApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixronix.noor.R;

/**
 * The app's Application: holds the Google Analytics tracker and the Firebase Analytics instance
 * that CustomGoogleAnalytics and CustomFirebaseAnalytics log through.
 */
public class AnalyticsApplication extends BaseApplication {

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Gets the default {@link Tracker} for this {@link Application}, made on first use from
     * R.xml.global_tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    /**
     * Gets the {@link FirebaseAnalytics} instance of this app, made on first use.
     */
    synchronized public FirebaseAnalytics getFirebaseAnalytic() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }
}
