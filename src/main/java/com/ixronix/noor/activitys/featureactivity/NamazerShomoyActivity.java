/*
 * Shows a static screen from the activity_namazer_shomoy layout, titled from the launching intent,
 * and reports its use to analytics. onCreate records a start time, inflates the layout, then runs
 * initialValue, initialView, setToolbar and initialListener in that order. setToolbar depends on
 * the mToolBarText that initialValue reads from the intent. onDestroy measures the time since the
 * start stamp and sends it as a Firebase event named after the local class name.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class NamazerShomoyActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText, mContentId;

    // time spent
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        // Start of the visit in epoch milliseconds; onDestroy pairs it with its own clock reading
        // to work out the time spent on this screen.
        this.timeA = calendar.getTimeInMillis();

        setContentView(R.layout.activity_namazer_shomoy);

        // initiate all values
        initialValue();
        // initiate all views
        initialView();
        // initiate toolbar
        setToolbar();
        // initiate listiner
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Calendar calendar = Calendar.getInstance();
        long timeB = calendar.getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        String timeSpent = calendarUtility.timeDistance(this.timeA, timeB);

        // mActivity is assigned in initialValue, so this line relies on onCreate having run that
        // step first; the event name is the class name relative to the app package.
        CustomFirebaseAnalytics.getInstance(this.mActivity).setActionEventTimeStamp("" + this.mActivity.getLocalClassName(), timeSpent);

    }

    /**
     * >----->> # start > initiate all values
     */
    private void initialValue() {
        // self class instance
        NamazerShomoyActivity.this.mContext = NamazerShomoyActivity.this;
        // Both fields point at this activity itself and give the analytics calls and onDestroy a
        // reference to use.
        NamazerShomoyActivity.this.mActivity = NamazerShomoyActivity.this;
        // toolBarTitle
        try {
            // Either extra may be absent from the intent, in which case getStringExtra leaves the
            // field null; setToolbar then keeps the default title.
            NamazerShomoyActivity.this.mToolBarText = getIntent().getStringExtra("toolBarTitle");
            NamazerShomoyActivity.this.mContentId = getIntent().getStringExtra("contentDetailsId");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics customGoogleAnalytics = CustomGoogleAnalytics.getInstance(this);
        customGoogleAnalytics.setAction(getLocalClassName());

        CustomFirebaseAnalytics customFirebaseAnalytics = CustomFirebaseAnalytics.getInstance(this);
        customFirebaseAnalytics.setAction(getLocalClassName());
    }
    /**
     * >----->> # End > initiate all values
     */

    /**
     * >----->> # start > initiate all views
     */
    private void initialView() {

    }/**
     * >----->> # End > initiate all views
     */

    /**
     * >----->> # start > toolBar initialization
     */
    private void setToolbar() {
        initCommonView();

        enableBackButton();

        // A null or empty title from the intent is skipped, so the toolbar keeps whatever title it
        // already shows.
        if (this.mToolBarText != null && this.mToolBarText.length() > 0)
            NamazerShomoyActivity.this.setTitle(this.mToolBarText);

    }
    /**
     * >----->> # End > toolBar initialization
     */

    /**
     * >----->> # start > initiate all listener
     */
    private void initialListener() {

    }
    /**
     * >----->> # End > initiate all listener
     */
}
