/*
 * Shows the title and full text of one story, passed in as a Serializable extra under
 * islamicStoryObj. onCreate sets the layout, reads the extra, finds the views and then fills them.
 * If the object is missing, a toast appears and the text stays as the layout defines it. onDestroy
 * reports to Firebase how long the screen was open.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_story;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class IslamicStoryDetailsActivity extends ToolBarActivity {

    private TextView txtIslamicStoryTitle;

    private TextView txtVwDtls;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private String mToolBarText;
    private int mHadithNo;
    private String mContentListTitle;
    private String mContentId;
    private ContentListDataModel mContentListDataModel;
    private ArrayList<ContentDetailsDataModel> mResponseData;
    private Context mContext;
    private  Activity mActivity;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initialView calls findViewById.
        setContentView(R.layout.activity_islamic_story_details);
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // This runs last because it needs both the views and the model.
        setDetailsValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility cu = new CalendarUtility();
        String timingValue = cu.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+ mActivity.getLocalClassName(), timingValue);
    }

    private void setDetailsValue() {
        // The model is null when the extra is missing or of another type, since initialValue
        // catches the resulting exception.
        if(mContentListDataModel == null)  {
            Toast.makeText(mContext, ""+mContext.getResources().getString(R.string.hjPkgDtlsBkingNoData),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Each field is checked on its own, so a null title or details value leaves only that view
        // unchanged.
        if (mContentListDataModel.getTitle() != null) {
            txtIslamicStoryTitle.setText(mContentListDataModel.getTitle());
        }

        if(mContentListDataModel.getDetails() != null) {
            txtVwDtls.setText(mContentListDataModel.getDetails());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // A missing extra returns null, and printValues then throws inside this try, so
            // mContentListDataModel stays null.
            mContentListDataModel = (ContentListDataModel) getIntent().getSerializableExtra("islamicStoryObj");
            Log.d("debug", "" + mContentListDataModel.printValues());
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initialView() {

        txtIslamicStoryTitle = findViewById(R.id.txtIslamicStoryTitle);
        txtVwDtls = findViewById(R.id.txtVwDtls);


        /*----------Progress view-----------*/
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();
        // Records this screen as an action in Google analytics.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialListener() {

    }

    private void initFunctionality() {
        mResponseData = new ArrayList<>();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void showProgress(String message) {
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
