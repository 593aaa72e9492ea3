/*
 * Shows the details of one charity organisation that arrives in the launching intent as a
 * serialized ContentDetailsDataModel. onCreate reads the intent extras, inflates the layout, sets
 * up the toolbar and the two buttons, and then fills the views from the model; onDestroy reports
 * the time spent on the screen to analytics. The model's details text is split on "##" into a
 * subtitle and a body, its image link is moved from the "/Thumbnail/" path to the "/IGallery/"
 * path before loading, and its OpDetail value is the link the web button opens. The steps must run
 * in this order, because the view setup reads the toolbar text and the later steps use the view
 * fields.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class DatobboOrgDetailsActivity extends ToolBarActivity {
    /**
     * Both fields point at this activity once initialValue runs, and the analytics call in
     * onDestroy relies on mActivity having been set there.
     */
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText, mainMenuId, subMenuId;
    private LinearLayout llBtnCloseCancel, llBtnOfrBuyConfirm, llBtnDanKorun, llBtnWeb;

    private ImageView imgVwIcon;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt, txtVwDetails, txtVwTitle, txtVwSubTitle, txtVwOfrDtlsTitle,
            txtVwOfrDtls;
    private ContentDetailsDataModel contentDetailsDataModel;
    /**
     * Wall-clock milliseconds taken when onCreate starts, so that onDestroy can measure how long
     * the screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must come first, since initialView shows mToolBarText and setValues reads
        // contentDetailsDataModel, both of which it fills from the intent.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Runs last because it needs every view field, and it overwrites the title set in
        // initialView when a model is present.
        setValues();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        // The time span runs from creation to destruction and is sent under this activity's class
        // name.
        String totalTime = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", totalTime);
    }

    /**
     * it is used for make full screen
     */
    private void setFullScreen() {
        try {
            // Passing FLAG_FULLSCREEN as both the value and the mask turns on full screen without
            // touching other window flags; any failure is only logged.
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
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            // If this extra is missing, setValues leaves the layout's defaults in place and the
            // web button's handler ends in its catch without opening anything.
            contentDetailsDataModel = (ContentDetailsDataModel) getIntent().getSerializableExtra("charityDatobboModel");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    //--------- Initial all view -----------//

    private void initialView() {
        setContentView(R.layout.activity_datobbo_org_content_details);
        txtVwTitle = findViewById(R.id.txtVwTitle);
        txtVwSubTitle = findViewById(R.id.txtVwSubTitle);
        txtVwDetails = findViewById(R.id.txtVwDetails);
        imgVwIcon = findViewById(R.id.imgVwIcon);
        llBtnDanKorun = findViewById(R.id.llBtnDanKorun);
        llBtnWeb = findViewById(R.id.llBtnWeb);
        // Shows the toolbar text as a fallback title until setValues replaces it with the model's
        // title.
        if(mToolBarText!=null){
            txtVwTitle.setText(mToolBarText);
        }
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Starts with the progress overlay hidden; hideProgress does nothing if either progress
        // view is missing from the layout.
        hideProgress();

        txtVwOfrDtlsTitle = findViewById(R.id.txtVwOfrDtlsTitle);
        txtVwOfrDtls = findViewById(R.id.txtVwOfrDtls);
        llBtnOfrBuyConfirm = findViewById(R.id.llBtnOfrBuyConfirm);
        llBtnCloseCancel = findViewById(R.id.llBtnCloseCancel);
    }

    /**
     * this is used for make toolbar and add into its
     */
    private void setToolbar() {
        initCommonView();//use common tool bar header
        enableBackButton();
        // Sets the title only for non-empty text, so a missing or empty extra keeps the toolbar's
        // default title.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    //--------- Initial all listener here -----------//
    private void initialListener() {
        llBtnDanKorun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the donation screen with the same three extra keys this activity reads,
                // and takes the charity ids from AppConstant rather than from this intent.
                Intent intent = new Intent(mContext, DanKorunActivity.class);
                intent.putExtra("toolBarTitle", getString(R.string.noor_dan_text));
                intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getCharityId());
                intent.putExtra("subMenuId", AppConstant.getInstance(mContext).getCharityDanKorunId());
                startActivity(intent);
            }
        });

        llBtnWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // OpDetail is treated as a URL, and Uri.parse does not check it; any exception
                    // here, including a null model, is swallowed, so the tap does nothing.
                    String OpDetail = contentDetailsDataModel.getOpDetail();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(OpDetail));
                    // The chooser makes the user pick an app each time instead of using a default
                    // browser.
                    Intent chooser = Intent.createChooser(i, "Choose browser of your choice");
                    startActivity(chooser);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * set values to view
     */
    private void setValues() {
        if (contentDetailsDataModel != null) {
            try {
                txtVwTitle.setText(contentDetailsDataModel.getTitle());

                // For example, "Subtitle##Body" gives the subtitle "Subtitle" and the body
                // "Body\n"; text without "##" yields one element, so Details[1] throws into the
                // catch below, and the image and web-button state are never set.
                String[] Details = contentDetailsDataModel.getDetails().split("##");
                txtVwSubTitle.setText(Details[0]);
                txtVwDetails.setText(Details[1] + "\n");

                //setting icon url
                String icUrl = contentDetailsDataModel.getImageLink();
                // Replaces every occurrence, so ".../Thumbnail/a.jpg" becomes
                // ".../IGallery/a.jpg"; a link without that segment is loaded unchanged.
                icUrl = icUrl.replace("/Thumbnail/", "/IGallery/");
                // Glide loads the image in the background and center-crops it into the icon with a
                // cross-fade.
                Glide.with(mContext)
                        .load(icUrl)
                        .centerCrop()
                        .crossFade()
                        .into(imgVwIcon);

                String OpDetail = contentDetailsDataModel.getOpDetail();
                // With no link, the web button is disabled and drawn at half opacity to show it
                // cannot be used.
                if (OpDetail == null || OpDetail.isEmpty()) {
                    llBtnWeb.setEnabled(false);
                    llBtnWeb.setAlpha(0.5f);
                }


            } catch (Exception e) {

            }
        }
    }


    /**
     * Shows the overlay with a message; like hideProgress, it acts only when both progress views
     * exist.
     */
    private void showProgress(String text) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void initFunctionality() {

    }


}
