/*
 * Shows the participant screen with a Next button that opens the leaderboard and closes this
 * screen. onCreate runs its steps in a fixed order. initialValue first stores the context fields
 * and reads the intent extras. initialView then inflates the layout and binds the views, so that
 * setToolbar can use the title and initialListener can attach to the bound button. The creation
 * time kept in timeA is paired with the destroy time in onDestroy to report how long the screen
 * was open.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

/**
 * Same toolbar base and setup sequence as the profile form, but with no form fields and no network
 * calls.
 */
public class AzanCompetitionParticipantActivity extends ToolBarActivity {


    private LinearLayout llCustomDonationAmountHolder;
    private RelativeLayout rlButtonNext;
    private TextView tvTermsCondTitle;
    private String subMenuId, mToolBarText, mainMenuId;
    private Activity mActivity;
    private Context mContext;
    private ContentDetailsDataModel contentDetailsDataModel;
    /**
     * Wall-clock millis captured at creation; the only reader is onDestroy.
     */
    private long timeA;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup so that the measured duration includes layout inflation.
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        hideKeyboard();
        initFunctionality();
        setToolbar();
        initialListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CalendarUtility calendarUtility = new CalendarUtility();
        // Difference between creation and destruction; e.g. created at 1,000 ms and destroyed at
        // 61,000 ms spans 60,000 ms before timeDistance formats it.
        String dif = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());

        // mActivity is set in initialValue; the empty-string prefix turns the class name into the
        // event key.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), dif);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // Both analytics helpers record the local class name as the current screen.
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        // An absent serializable extra leaves contentDetailsDataModel null, so the log line
        // throws; the catch only logs, and extras read before it keep their values.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            contentDetailsDataModel = (ContentDetailsDataModel) getIntent().getSerializableExtra("charityDankorunContentDetailsModel");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId + ", " + contentDetailsDataModel.toString());
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_azan_competition_participant);

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden; nothing on this screen shows it.
        hideProgress();

        rlButtonNext = findViewById(R.id.rlButtonNext);
        llCustomDonationAmountHolder = findViewById(R.id.llCustomDonationAmountHolder);

        tvTermsCondTitle = findViewById(R.id.tvTermsCondTitle);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // A null or empty title keeps whatever title the base class set.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {
    }

    private void initialListener() {

        rlButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoLeaderBoard();
            }
        });
    }

    private void showProgress(String message) {
        // Both views must exist; if the layout lacks either one, the call does nothing.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void hideKeyboard() {
        // Keeps the soft keyboard closed when the window opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void gotoLeaderBoard() {
        // finish() removes this screen, so Back from the leaderboard does not return here.
        startActivity(new Intent(mContext, AzanCompetitionLeaderboardActivity.class));
        finish();
    }

}
