/*
 * Shows a menu screen with two rows, each opening another screen with no extras: rlTrackerNamaz
 * starts NamazTrackerCalendarActivity and rlTrackerRoja starts FastingTrackerCalendarActivity.
 * onCreate runs a fixed series of setup steps that read intent extras, inflate the layout and
 * attach the click listeners. The creation time kept in timeA lets onDestroy report how long the
 * screen stayed open through CustomFirebaseAnalytics.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.fastingtracker.FastingTrackerCalendarActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.namaztracker.NamazTrackerCalendarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class TrackerActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private int index;
    private String mainMenuId;
    private RelativeLayout rlTrackerNamaz, rlTrackerRoja;
    /**
     * Wall-clock milliseconds captured at creation; onDestroy subtracts it from the time of
     * destruction to get the visit length.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any other setup, so the measured duration includes layout inflation and
        // listener setup.
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        // initialValue must run before setToolbar, which reads mToolBarText, and initialView must
        // run before initialListener, which attaches listeners to views found there.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeS = Calendar.getInstance().getTimeInMillis();
        // CalendarUtility.timeDistance formats the gap between the two timestamps, and the result
        // is logged under the activity's local class name.
        String timeDis = new CalendarUtility().timeDistance(timeA, timeS);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDis);
    }

    private void setFullScreen() {
        try {
            // If setting the flag throws, the exception is only logged and the screen keeps its
            // normal window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        FacebookAnalyticsUtility.getInstance(this).facebookAnalyticCustomActivity(mActivity, "Tracker");
        try {
            // getStringExtra returns null when the extra is absent, which setToolbar tolerates by
            // keeping the default title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_tracker);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Starts with the progress overlay hidden and its text cleared; the null checks in
        // hideProgress skip this if the layout lacks either view.
        hideProgress();

        rlTrackerNamaz = findViewById(R.id.rlTrackerNamaz);
        rlTrackerRoja = findViewById(R.id.rlTrackerRoja);
    }

    private void initFunctionality() {

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only by a non-null, non-empty extra, so an empty string leaves the
        // default toolbar title in place.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        rlTrackerNamaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so FastingTrackerCalendarActivity reads null for
                // toolBarTitle, contentDetailsId and contentDetailsTitle and keeps its default
                // title.
                Intent intentObj = new Intent(mContext, NamazTrackerCalendarActivity.class);
                startActivity(intentObj);
            }
        });

        rlTrackerRoja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentObj = new Intent(mContext, FastingTrackerCalendarActivity.class);
                startActivity(intentObj);
            }
        });
    }

    private void showProgress(String progressText) {
        // Both views must exist; if either is missing, the call does nothing instead of showing a
        // partial overlay.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressText);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
