/*
 * Displays a push notification passed through the intent extras "PUSH_TITLE", "pushDetails" and
 * "PUSH_LINK", using the activity_gcmpush layout, and times the screen's lifetime for analytics.
 * onCreate wires the views, reads the extras into fields, then writes them to the views. The image
 * container is shown and loaded in one step, and only when the link is longer than ten characters.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class GCMPushActivity extends ToolBarActivity {
    private TextView tvPushTitle,tvPushMsg;
    private ImageView ivPushImage;
    private LinearLayout llPushImage;
    private String title,message,imagelink;
    private Context mContext;

    /**
     * Creation time in millis; onDestroy subtracts it through CalendarUtility and reports the
     * result under the class name.
     */
    private long timeA;
    private Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        timeA = timeInMillis;

        // Kept for onDestroy, which uses it as the analytics context.
        mActivity=this;

        initialValue();
        initialView();
        setToolbar();
        loadData();
        setValue();
        initialListener();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String differnceTime= new CalendarUtility().timeDistance(timeA,timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "",differnceTime);
    }

    private void initialValue() {
        mContext=this;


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
            // With no extras, the getString call throws a NullPointerException, which the catch
            // logs. Title, message and link then stay null, and the views show empty text.
            Bundle extras = getIntent().getExtras();
            title = extras.getString("PUSH_TITLE");
            message = extras.getString("pushDetails");
            imagelink = extras.getString("PUSH_LINK");


        } catch (Exception e) {
            Log.d("GCM", "GCM Exception: " + e.toString());
        }





    }

    private void setValue() {

        tvPushTitle.setText(title);
        tvPushMsg.setText(message);

        // A null link, or one of ten characters or fewer, leaves the image container hidden and
        // skips the network load.
        if (imagelink!=null && imagelink.length()>10) {
            llPushImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(imagelink)
                    .placeholder(R.drawable.ic_wallpaper)
                    .crossFade()
                    .fitCenter()
                    .into(ivPushImage);
        }
    }

    private void initialListener() {

    }


    private void initializeComponent() {

        tvPushTitle = (TextView)findViewById(R.id.tvPushTitle);
        tvPushMsg= (TextView) findViewById(R.id.tvPushMsg);
        ivPushImage=(ImageView) findViewById(R.id.ivPushImage);
        llPushImage=(LinearLayout) findViewById(R.id.llPushImage);
        // Starts hidden; setValue shows it only for a link that passes its length check.
        llPushImage.setVisibility(View.GONE);



    }



}
