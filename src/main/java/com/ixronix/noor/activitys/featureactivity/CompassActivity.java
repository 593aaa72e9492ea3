/*
 * Turns a needle image against the device's azimuth to act as a compass. The activity is its own
 * SensorEventListener. It registers for the orientation sensor in onResume and unregisters in
 * onPause, so readings arrive only while it is in the foreground. Each reading starts a short
 * rotation from the last end angle along the shorter way round. Tapping the title bar shows a
 * calibration panel, and tapping that panel hides it again. Time on screen is reported to Firebase
 * analytics, and a billboard ad is loaded at startup.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.Calendar;

public class CompassActivity extends ToolBarActivity
         implements SensorEventListener {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private String mContentId;
    private long timeA = 0;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private ImageView mCompassImgKata;
    /**
     * End angle of the last rotation. Because each step adds a delta between -180 and 180, it is
     * not kept within 0–360 and can drift past ±360 over several turns.
     */
    private float mCurrentDegree = 0f;
    private LinearLayout mLlCampsTitle, mLlCalibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        setToolbar();
        initialListener();
        showNoorAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mSensorManager is set in initialView during onCreate, so it exists by the first onPause.
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up on every resume. When the device has no such sensor, no listener is registered
        // and the needle never moves.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            Log.d("debug", "Registered for ORIENTATION Sensor");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDistance = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDistance);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // rotate the needle against the azimuth around its own centre
        float degree = Math.round(event.values[0]);
        // Each animation starts from the previous end angle and turns by the shortest way,
        // so going from -359 to -1 turns 2 degrees.
        float delta = (-degree - mCurrentDegree) % 360f;
        // Java's % keeps the dividend's sign, so delta lies in (-360, 360) and is folded into
        // [-180, 180]. With mCurrentDegree -350 and a reading of 10: -10 - (-350) = 340, which
        // becomes -20, giving a target of -370.
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta < -180f) {
            delta += 360f;
        }
        // Only the difference from mCurrentDegree matters to the animation, so a target outside
        // ±360 still draws correctly.
        float targetDegree = mCurrentDegree + delta;
        RotateAnimation rotateAnimation = new RotateAnimation(mCurrentDegree, targetDegree,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(210);
        // Keeps the needle at its end angle after the 210 ms animation, which matches the start
        // angle of the next animation.
        rotateAnimation.setFillAfter(true);
        mCompassImgKata.startAnimation(rotateAnimation);
        // The next reading starts from this target.
        mCurrentDegree = targetDegree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

    private void initialValue() {
        mContext = (Context) this;
        mActivity = (Activity) this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(this).setAction(getLocalClassName());
        CustomFirebaseAnalytics.getInstance(this).setAction(getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_compass);
        mSensorManager = (SensorManager)mContext.getSystemService(SENSOR_SERVICE);
        mCompassImgKata = (ImageView)findViewById(R.id.compass_imgKata);
        mLlCampsTitle = (LinearLayout) findViewById(R.id.llCampsTitle);
        mLlCalibrate = (LinearLayout) findViewById(R.id.llCalibrate);
        // The calibration panel starts hidden and is shown only through the title tap listener.
        mLlCalibrate.setVisibility(View.GONE);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // if set tool title
        if (mToolBarText != null && mToolBarText.length()>0){
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        mLlCalibrate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v){
            mLlCalibrate.setVisibility(View.GONE);
          }
        });

       mLlCampsTitle.setOnClickListener(new View.OnClickListener() {
         @Override
          public void onClick(View v){
             mLlCalibrate.setVisibility(View.VISIBLE);
        }
       });
    }
    private void showNoorAd() {
        try{
            // Loads a 720x180 billboard into the root view; any exception is ignored, so the
            // compass still runs without the ad.
            NoorAdParser.getInstance(mActivity).loadBillboardBannerAd(findViewById(android.R.id.content).getRootView(),720,180, AppConstant.ad720x180px);
        }catch (Exception e){

        }
    }
}
