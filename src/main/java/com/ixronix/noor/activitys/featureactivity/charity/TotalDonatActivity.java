/*
 * Shows charity totals, namely the donor count and the total amount, fetched from the server for
 * the phone number saved in preferences. onCreate reads the intent extras, inflates the layout,
 * sets up the toolbar, starts the request and then wires the buttons. loadData posts the phone
 * number as UserId to MyCharity.php through RequestApiData; when a reply comes, it keeps the raw
 * string in mServerResponce and splits it with DataParser.getSingleData into four tagged values,
 * of which setValues shows the first two. The participate button hands that raw string on to
 * TotalUserDonationActivity, which parses the user's own donations from it.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class TotalDonatActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText, mainMenuId, subMenuId;
    /**
     * rlButtonDonate opens the donation screen; rlButtonParticipate opens the list of the user's
     * own donations.
     */
    private RelativeLayout rlButtonDonate,rlButtonParticipate;

    private RecyclerView mRecycleVBundle;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt,tvTotalDonorCount,txtTotalAmount;
    private RecyclerView.Adapter mDataAdapter;

    private ArrayList<ContentDetailsDataModel> mResponseData;
    private GridLayoutManager mLayoutManager;
    /**
     * Raw server reply, which stays null until a non-null response arrives; it is passed unchanged
     * to TotalUserDonationActivity.
     */
    private String mServerResponce;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        // The request is asynchronous, so the listeners set afterwards are in place before the
        // response; the participate listener reads mServerResponce at tap time, not when it is
        // attached.
        loadData();
        initialListener();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        // Measures the time from creation to destruction and reports it under this class name.
        String totalTime = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", totalTime);
    }

    /**
     * it is used for make full screen
     */
    private void setFullScreen() {
        try {
            // Using the same flag as value and mask switches on full screen and leaves other flags
            // alone; failures are only logged.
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
            // Missing extras come back as null; the toolbar title is applied only when it is
            // non-empty.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    //--------- Initial all view -----------//

    private void initialView() {
        setContentView(R.layout.activity_total_donat);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Hides the overlay at start; it is shown again only while the request is running.
        hideProgress();
        rlButtonDonate= findViewById(R.id.rlButtonDonate);
        rlButtonParticipate = findViewById(R.id.rlBtnParticipate);
        tvTotalDonorCount = findViewById(R.id.tvTotalDonorCount);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
    }


    /**
     * this is used to make toolbar and add into its
     */
    private void setToolbar() {
        initCommonView();//use common tool bar header
        enableBackButton();
        // An empty or missing title extra keeps the toolbar's default title.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    //--------- Initial all listener here -----------//
    private void initialListener() {
        rlButtonDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the donation screen with the charity ids from AppConstant, using the same
                // extra keys this activity reads.
                Intent intent = new Intent(mContext, DanKorunActivity.class);
                intent.putExtra("toolBarTitle", getString(R.string.noor_dan_text));
                intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getCharityId());
                intent.putExtra("subMenuId", AppConstant.getInstance(mContext).getCharityDanKorunId());
                startActivity(intent);
            }
        });

        rlButtonParticipate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TotalUserDonationActivity.class);
                // Passes whatever mServerResponce holds at tap time, so a tap before the reply
                // arrives, or while offline, sends a null extra.
                intent.putExtra("donationDetailsJsonResponse", mServerResponce);
                startActivity(intent);
            }
        });

    }

    private void loadData() {
        // The saved phone number becomes the UserId parameter of the request.
        String iPhone = AppPreference.getInstance(mContext).getString("userPhone");
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            // When offline, no request is sent; the snackbar is anchored to the progress layout,
            // and its retry action only logs, so the data stays empty until the screen is
            // reopened.
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress,
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View val) {
                    Log.d("debug", "no internet connection");
                }
            });
        } else {
            // Totals come from MyCharity.php on the CONTENT_HOST_24 host, with the "SubMenu" root
            // object and the sub-menu key set passed to ApiAgent.
            final String url = ApiParams.CONTENT_HOST_24 + "/mobsvc/MyCharity.php";
            final String JASONE_ROOT_OBJECT = "SubMenu";
            final String[] JASON_OBJECT_ARRAY_KEY = ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API;
            final boolean isProgress = true;
            final String[] paramKey = {"UserId"};
            final String[] paramValue = {iPhone};
            ApiAgent apiAgent = new ApiAgent(url, isProgress, paramKey, paramValue,
                    JASONE_ROOT_OBJECT, JASON_OBJECT_ARRAY_KEY);
            // The overlay is shown before the task starts and hidden first thing in onResponse.
            showProgress(mContext.getString(R.string.please_wait));
            RequestApiData requestApiData = new RequestApiData(mContext, apiAgent);
            requestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object dataObject) {
                    // The overlay is hidden for every reply, but a null reply leaves the totals
                    // and mServerResponce as they were.
                    hideProgress();
                    if(dataObject!=null){
                        Log.d("charityDonat","responce: "+dataObject);
                        mServerResponce =(String) dataObject;
                        DataParser dataParser = new DataParser();
                        String[] tags = {"totalDoner","totalAmount","totalAmountMy","myDonations"};
                        // The result is read by position in tag order: 0 is totalDoner, 1 is
                        // totalAmount, 2 is totalAmountMy and 3 is myDonations.
                        String[] responceArray = dataParser.getSingleData(mServerResponce,tags);
                        Log.d("charityDonat","responceArray: "+Arrays.toString(responceArray));
                        setValues(responceArray);
                    }
                }
            });
            //async task call
            requestApiData.execute();

        }
    }

    /**
     * Expects at least two entries, and each view is set only when its entry is non-null, so a
     * missing tag leaves the layout's text.
     */
    private void setValues(String[] responceArray) {
        if (responceArray[0] != null) {
            //filter for bangla language
            String langFlag = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            // A language preference that is unset counts as Bangla, so both total views then get
            // the Bangla typeface.
            if (langFlag == null || langFlag.equalsIgnoreCase("bn")) {
                tvTotalDonorCount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                txtTotalAmount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            }
            // For example, "120" is shown as "120" followed by a space and the donationPerson
            // string.
            tvTotalDonorCount.setText(responceArray[0]+" "+ mContext.getString(R.string.donationPerson));
        }
        if (responceArray[1] != null){
            // Values longer than 10 characters, such as "1,234,567.50" with 12, are shrunk to 22sp
            // so they fit; shorter ones keep the layout size.
            if (responceArray[1].length() > 10){
                txtTotalAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            }
            txtTotalAmount.setText(responceArray[1]);
        }

    }


    /**
     * Shows the overlay with the given text, but only if both progress views were found.
     */
    private void showProgress(String text) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    /**
     * Hides the overlay and clears its text; both views must exist.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void initFunctionality() {

    }
}
