/*
 * Shows a details screen: reads a toolbar title and a menu id from the launching intent, inflates
 * activity_roja_details, binds its alarm rows and hour/minute image views, and sets a toolbar with
 * a back button. Entry is reported through CustomGoogleAnalytics, and onDestroy reports time on
 * screen through CustomFirebaseAnalytics. initialListener attaches nothing, so the bound views get
 * no handlers here.
 */
package com.ixronix.noor.activitys.featureactivity.ramadan_calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class RojaDetailsActivity extends ToolBarActivity {
    private ImageView imageViewHour_1, imageViewHour_2, imageViewMinute_1, imageViewMinute_2;
    private LinearLayout ll_alarm_sheri;
    private LinearLayout ll_alarm_ifter;

    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private String mainMenuId;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start stamp in epoch milliseconds, kept until onDestroy measures the time spent against
        // it.
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue has to run before setToolbar, which reads the mToolBarText it fills in.
        initialValue();
        initialView();
        setToolbar();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Elapsed time from timeA to now is formatted by CalendarUtility and logged under the
        // activity's local class name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();

        String timeSpent = calendarUtility.timeDistance(timeA,timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+this.mActivity.getLocalClassName(),timeSpent);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // A missing extra yields null rather than an exception, and setToolbar checks for
            // that; mainMenuId is only logged in this class.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug","mToolBarText= " + mToolBarText +", mainMenuId: "+ mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {

        setContentView(R.layout.activity_roja_details);

        ll_alarm_sheri = (LinearLayout) findViewById(R.id.ll_alarm_sheri);
        ll_alarm_ifter = (LinearLayout) findViewById(R.id.ll_alarm_ifter);

        imageViewHour_1 	 = (ImageView) findViewById(R.id.imageViewHour_1);
        imageViewMinute_1 = (ImageView) findViewById(R.id.imageViewMinute_1);

        // The second hour/minute pair is bound to the views whose ids end in _0.
        imageViewHour_2 = (ImageView) findViewById(R.id.imageViewHour_0);
        imageViewMinute_2 = (ImageView) findViewById(R.id.imageViewMinute_0);
    }

    private void setToolbar(){
        initCommonView();

        enableBackButton();

        // A null or empty title leaves whatever title the activity already has.
        if ( (mToolBarText!=null) && (mToolBarText.length()>0) ) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
    }
}
