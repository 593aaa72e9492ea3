/*
 * Lists the current user's donations and their total, parsed from the JSON string that
 * TotalDonatActivity passes in the intent, so this screen makes no network call. onCreate first
 * builds the views and the single-column RecyclerView, then initFunctionality attaches a
 * TotalUserDonationAdapter over mResponseData, and loadData parses the string and hands the
 * results to setValues. setValues writes the user's total to the header and rebuilds mResponseData
 * from the parsed rows before notifying the adapter. initFunctionality must run before loadData,
 * because setValues uses both the adapter and the list.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.charity.adapter.TotalUserDonationAdapter;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class TotalUserDonationActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mJsonResponse, mainMenuId;
    private HashMap<String, String> ogrNameId;

    private TextView txtVwTitle, txtVwUserTotal;
    private RecyclerView mRecycleVBundle;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt, tvTotalDonorCount, txtTotalAmount;
    private RecyclerView.Adapter mDataAdapter;

    /**
     * Created in initFunctionality and given to the adapter; setValues refills this same instance
     * and does not replace it.
     */
    private ArrayList<TotalUserDonationModel> mResponseData;
    private GridLayoutManager mLayoutManager;
    private RelativeLayout rlButtonDonate, rlButtonParticipate;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // initFunctionality comes before loadData because setValues needs mDataAdapter and
        // mResponseData to be non-null.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        loadData();
        initialListener();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        String totalTime = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", totalTime);
    }

    /**
     * it is used for make full screen
     */
    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    /**
     * this is used for initialize default values
     */
    private void initialValue() {
        mContext = this;
        mActivity = this;
        /*google analytics*/
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        try {
            // JSON handed over by TotalDonatActivity; it is null when that screen had no reply
            // yet.
            mJsonResponse = getIntent().getStringExtra("donationDetailsJsonResponse");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    //--------- Initial all view -----------//

    private void initialView() {
        setContentView(R.layout.activity_user_total_donation);
        txtVwTitle = findViewById(R.id.txtVwTitle);
        txtVwUserTotal = findViewById(R.id.txtVwUserTotal);
        mRecycleVBundle = findViewById(R.id.mRecycleVw);

        // A span count of 1 makes the grid a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();
        tvTotalDonorCount = findViewById(R.id.tvTotalDonorCount);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
    }


    private void initFunctionality() {
        mRecycleVBundle.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new TotalUserDonationAdapter(mContext, mResponseData, true);
        mRecycleVBundle.setAdapter(mDataAdapter);

        // The fall-down layout animation is attached here, and scheduleLayoutAnimation plays it on
        // the RecyclerView's next layout pass.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(mContext,
                R.anim.layout_animation_fall_down);
        mRecycleVBundle.setLayoutAnimation(animation);

        mRecycleVBundle.getAdapter().notifyDataSetChanged();
        mRecycleVBundle.scheduleLayoutAnimation();
    }

    /**
     * this is used to make toolbar and add into its
     */
    private void setToolbar() {
        initCommonView();//use common tool bar header
        // No title is set here, so the toolbar keeps its default title.
        enableBackButton();
    }

    //--------- Initial all listener here -----------//
    private void initialListener() {

    }

    private void loadData() {
        try {
            DataParser dataParser = new DataParser();
            String[] tags = {"totalDoner", "totalAmount", "totalAmountMy", "myDonations"};
            // Only index 2, totalAmountMy, is used from this result, as the user's total in the
            // header.
            String[] responseArray = dataParser.getSingleData(mJsonResponse, tags);
            Log.d("charityDonate", "response: " + mJsonResponse);
            String[] tags2 = {"myDonations"};
            // The myDonations value is itself JSON holding the donation entries; index 0 is the
            // nested string passed to getJSONByIndex.
            String[] responseArray2 = dataParser.getSingleData(mJsonResponse, tags2);
            Log.d("charityDonate", "responseArray: " + Arrays.toString(responseArray2));
            // The tag names must match the server's keys exactly as written, including
            // "DodnorEmail"; each returned String[] holds the fields in this order for
            // TotalUserDonationModel.
            String[] tags3 = {"OrgId", "InvoiceId", "CAmount", "Currency", "DonorName", "DonorPhone", "DodnorEmail", "DonorAddress", "DonationDate", "OrgTitle"};
            ArrayList<String[]> usrDonations = dataParser.getJSONByIndex(responseArray2[0], null, tags3);
            Log.d("charityDonate", "usrDonations : " + usrDonations.size());
            setValues(responseArray[2], usrDonations);
        } catch (Exception e) {
            // Any failure while parsing, such as a null or malformed string, is only logged,
            // leaving the list empty and the header at its layout text.
            Log.d("charityDonate", "Exception: " + e.getMessage());
        }
    }

    private void setValues(String totalAmount, ArrayList<String[]> usrDonations) {
        //filter for bangla language
        String langFlag = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // An unset language preference counts as Bangla, so the header then gets the Bangla
        // typeface.
        if (langFlag == null || langFlag.equalsIgnoreCase("bn")) {
            txtVwUserTotal.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
        // For example, a totalAmount of "500" is shown as the eStoreTakaSymble string, a space and
        // "500".
        txtVwUserTotal.setText(mContext.getString(R.string.eStoreTakaSymble)+" "+ totalAmount );
        // Clearing first means a repeat call replaces the rows instead of appending duplicates;
        // there is one model per parsed row, in the parser's order.
        mResponseData.clear();
        for (int i = 0; i < usrDonations.size(); i++) {
            TotalUserDonationModel model = new TotalUserDonationModel(usrDonations.get(i));
            mResponseData.add(model);
        }
        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the overlay with text only when both progress views exist.
     */
    private void showProgress(String text) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    /**
     * Hides the overlay and clears its text; it does nothing if either view is missing.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
