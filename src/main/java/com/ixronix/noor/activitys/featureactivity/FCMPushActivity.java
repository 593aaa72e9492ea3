/*
 * Shows a push notification's title, message and optional image on a toolbar screen, and reports
 * how long the screen stayed open. onCreate inflates the layout and hides the image container
 * before loadData reads the intent extras, because loadData may reveal that container. setValue
 * then copies the fields loadData set into the views. The start time taken in onCreate is paired
 * with the end time in onDestroy to send one duration event.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class FCMPushActivity extends ToolBarActivity {
    private TextView mTvPushTitle, mTvPushMsg;
    private ImageView mIvPushImage;
    private LinearLayout mLlPushImage;
    /**
     * Filled from the extras "title", "message" and "pushLink". Each stays null when there are no
     * extras or the key is absent.
     */
    private String mTitle, mMessage,mImageLink;
    private Context mContext;

    /**
     * Wall-clock millis at creation; onDestroy measures the screen's lifetime from this value.
     */
    private long timeA;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        timeA = timeInMillis;

        mActivity = this;

        initialValue();
        initialView();
        setToolbar();
        // Must run after initialView, since loadData may change the visibility of the image
        // container found there.
        loadData();
        setValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String differnceTime = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", differnceTime);
    }

    private void initialValue() {
        mContext = this;
        // Logs the screen under its local class name with both analytics helpers.
        CustomGoogleAnalytics.getInstance(this).setAction(getLocalClassName());
        CustomFirebaseAnalytics.getInstance(this).setAction(getLocalClassName());

    }

    private void initialView() {
        setContentView(R.layout.activity_gcmpush);

        initializeComponent();


    }

    private void setToolbar() {
        // set Tool Bar Data
        initCommonView();
        enableBackButton();

    }

    private void loadData() {

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mTitle = extras.getString("title");
                mMessage = extras.getString("message");
                mImageLink = extras.getString("pushLink");


                // Only links longer than ten characters reveal the container. A link of one to ten
                // characters still reaches Glide in setValue, but its container stays hidden.
                if (mImageLink!=null && mImageLink.length()>10) {
                    mLlPushImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setValue() {

        mTvPushTitle.setText(mTitle);
        mTvPushMsg.setText(mMessage);

        if (mImageLink!=null && !mImageLink.isEmpty()) {
            // Shows the placeholder drawable until the image arrives, then cross-fades to it,
            // scaled to fit inside the view.
            Glide.with(mContext)
                    .load(mImageLink)
                    .placeholder(R.drawable.ic_wallpaper)
                    .crossFade()
                    .fitCenter()
                    .into(mIvPushImage);
        }

    }


    private void initializeComponent() {

        mTvPushTitle = (TextView) findViewById(R.id.tvPushTitle);
        mTvPushMsg = (TextView) findViewById(R.id.tvPushMsg);
        mIvPushImage = (ImageView) findViewById(R.id.ivPushImage);
        mLlPushImage= (LinearLayout) findViewById(R.id.llPushImage);
        // Hidden by default, so a push without an image shows only text.
        mLlPushImage.setVisibility(View.GONE);


    }

}
