/*
 * Runs a tap counter against a target count, 33 by default, kept in AppPreference under
 * "tasbiNumbers". onCreate reads the intent extras, inflates the layout and loads the stored
 * target, sets up the toolbar, then wires the click listeners. The listeners share mCounter,
 * mUserCount, mCurrentMilestone and mIsSetMilestone. Each add press bumps the count, may play a
 * click sound and updates the remaining-count label, and once the target is reached the count
 * wraps back to zero. The edit and save icons let the user change the target, either saving it or
 * only applying it for this screen.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.Calendar;

public class TasbiActivity extends ToolBarActivity {


    private Context mContext;
    private Activity mActivity;
    /**
     * mMediaPlayer1 plays the R.raw.second click on add presses and is replaced by a fresh player
     * from the second press on; mMediaPlayer2 is created alongside it with R.raw.first.
     */
    private MediaPlayer mMediaPlayer1, mMediaPlayer2;
    private TextView mDisplay;
    private Button mBtnAdd;
    /**
     * The number on the big display; it falls back to 0 on reset, and when the target is completed
     * while mIsSetMilestone is true.
     */
    private int mCounter;
    private TextView cTxtVwMilestone;
    /**
     * mCurrentMilestone is the target; mUserCount copies mCounter after each press and is compared
     * with the target, except that it is set to 0 once the count passes the target.
     */
    private int mCurrentMilestone, mUserCount;
    private TextView mTxtVwLeft;
    private ImageView mReset;
    private String mContentId;
    private String mToolBarText;
    private Button mBtnSub;
    private EditText mEdtTxtCount;
    private LinearLayout mLlTasbiOption;
    /**
     * True once a target has been parsed from preferences or applied from the field; only then
     * does completing the target reset mCounter.
     */
    private boolean mIsSetMilestone;
    private RelativeLayout mRlTasbiOptionAdd;
    private ImageView mImgVwEdt;
    private ImageView mImgVwSave;
    private ImageView mIvSound;
    private ImageView mIvMut;
    private ImageView mImgCircleBg;
    /**
     * Creation time in milliseconds, used by onDestroy to measure how long the screen was open.
     */
    private long timeA;

    /**
     * Despite the name, true means the click sound plays: it starts true, the sound icon sets it
     * false and the mute icon sets it back.
     */
    private boolean mIsSoundOff = true;

    /**
     * Stays 0 until the first add press and picks whether to start the existing player or rebuild
     * it first.
     */
    int mFlag1 = 0;
    int mFflag2 = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA =Calendar.getInstance().getTimeInMillis();
        // initialValue must run first because it sets mContext, which initialView uses for the
        // players, preferences and fonts; initialListener comes last because it attaches to views
        // found in initialView.
        initialValue();
        initialView();
        setToolbar();
        initialListener();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility timeUtility = new CalendarUtility();
        // The span between timeA and now is formatted by CalendarUtility and reported under the
        // activity's class name.
        String distancetime = timeUtility.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",distancetime);
    }

    private void initialValue(){

        mContext = this;
        mActivity = this;


        try {
            Intent intent = getIntent();
            // Either extra may be absent and come back null; setToolbar then keeps the default
            // title.
            mToolBarText = intent.getStringExtra("toolBarTitle");
            mContentId = intent.getStringExtra("contentDetailsId");
            Log.d("debug","mToolBarText= "+ mToolBarText+ ", mContentId: "+ mContentId);
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView(){

        setContentView(R.layout.activity_tasbi);

        mDisplay=(TextView)findViewById(R.id.tasbi_imageView3);

        mMediaPlayer1 = MediaPlayer.create(mContext, R.raw.second);
        mMediaPlayer2 = MediaPlayer.create(mContext, R.raw.first);


        // mCounter is still 0 here, so the display starts at 0.
        mDisplay.setText(""+mCounter);

        mBtnAdd = (Button)findViewById(R.id.tasbi_countInc);
        mBtnSub = (Button)findViewById(R.id.tasbi_countSubtract);
        mReset = (ImageView)findViewById(R.id.tasbi_playBackward);

        cTxtVwMilestone = (TextView)findViewById(R.id.txtVwMilestone);

        mTxtVwLeft = (TextView)findViewById(R.id.txtVwLeft);

        mTxtVwLeft.setVisibility(View.VISIBLE);

        String languageName =AppPreference.getInstance(mContext).getString("stngLangugeChange");

        // A missing language preference counts as Bangla, so the Bangla typeface is the default;
        // any other value keeps the layout's fonts.
        if(languageName==null || languageName.equalsIgnoreCase("bn")){
            mDisplay.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            mTxtVwLeft.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            cTxtVwMilestone.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        String minNumber = "33";

        // Placeholder only: setTasdiMilestoneOption below overwrites this label with the stored
        // target when it parses.
        mTxtVwLeft.setText(minNumber);


        mLlTasbiOption = (LinearLayout) findViewById(R.id.llTasbiOption);
        mEdtTxtCount= (EditText) findViewById(R.id.edtTxtCount);

        // The target field stays read-only until the edit icon is tapped.
        mEdtTxtCount.setEnabled(false);

        if(languageName==null || languageName.equalsIgnoreCase("bn")){
            mEdtTxtCount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        mRlTasbiOptionAdd = (RelativeLayout) findViewById(R.id.rlTasbiOptionAdd);

        mImgCircleBg = (ImageView) findViewById(R.id.imgCircleBg);
        mImgVwEdt = (ImageView) findViewById(R.id.imgVwEdt);
        mImgVwSave = (ImageView) findViewById(R.id.imgVwSave);

        // Only one of each icon pair is shown at a time: edit or save, and sound or mute.
        mImgVwSave.setVisibility(View.GONE);

        mIvSound= (ImageView) findViewById(R.id.ivSound);
        mIvMut= (ImageView) findViewById(R.id.ivMut);

        mIvMut.setVisibility(View.GONE);



        setTasdiMilestoneOption();


        hideKeyboard();

    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard from opening when the window gains
     * focus, even though the layout holds an EditText.
     */
    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // A null or empty title leaves the title from the base toolbar setup.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener(){


        mIvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsSoundOff=false;
                mIvSound.setVisibility(View.GONE);
                mIvMut.setVisibility(View.VISIBLE);
            }
        });


        mIvMut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsSoundOff=true;
                mIvSound.setVisibility(View.VISIBLE);
                mIvMut.setVisibility(View.GONE);
            }
        });

        // Applies the field's text as the target for this screen without saving it. Empty text is
        // ignored. The field takes up to nine digits (its layout), so the text is always an int.
        mLlTasbiOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String numberCount = mEdtTxtCount.getText().toString().trim();

                if(numberCount!=null && numberCount.length()>0){
                    mCurrentMilestone = Integer.parseInt(numberCount);
                    cTxtVwMilestone.setText(""+mCurrentMilestone);
                    mTxtVwLeft.setText(""+mCurrentMilestone);
                    // With this flag set, completing the target wraps the count back to 0.
                    mIsSetMilestone = true;
                }
            }
        });

        mRlTasbiOptionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches to edit mode: save replaces edit, the field is enabled with the cursor
                // after its last character, and the soft keyboard is forced open.
                mImgVwSave.setVisibility(View.VISIBLE);
                mImgVwEdt.setVisibility(View.GONE);

                mEdtTxtCount.setEnabled(true);
                mEdtTxtCount.findFocus();
                mEdtTxtCount.setSelection(mEdtTxtCount.getText().length());

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        mImgVwSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String numberCount = mEdtTxtCount.getText().toString().trim();

                if(numberCount!=null && numberCount.length()>0){
                    // Saved first, so setTasdiMilestoneOption loads this target next time the
                    // screen opens; mCounter is left alone, so the left label shows the full
                    // target until the next add press recomputes it.
                    AppPreference.getInstance(mContext).setString("tasbiNumbers",numberCount);
                    mCurrentMilestone = Integer.parseInt(numberCount);
                    cTxtVwMilestone.setText(""+mCurrentMilestone);
                    mTxtVwLeft.setText(""+mCurrentMilestone);

                    mImgVwSave.setVisibility(View.GONE);
                    mImgVwEdt.setVisibility(View.VISIBLE);

                    // Back to read-only; with empty text nothing in this block runs, so edit mode
                    // stays open.
                    mEdtTxtCount.setEnabled(false);
                }
            }
        });



        mReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                mCounter=0;
                mUserCount = mCounter;
                mDisplay.setText(""+mCounter);

                // Reset shows 0 on the left label, not the target; the next press recomputes it,
                // e.g. target 33 gives 32.
                mTxtVwLeft.setText(""+0);

            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                mCounter=mCounter+1;

                // The first press starts the player created in initialView; later presses rebuild
                // it in the branch below.
                if(mFlag1==0){
                    if(mIsSoundOff){
                        mMediaPlayer1.start();
                    }

                }
                else{
                    // Recreate the player so the click sound restarts from the beginning
                    mMediaPlayer1.stop();
                    mMediaPlayer1.release();
                    mMediaPlayer1=MediaPlayer.create(mContext,R.raw.second);

                    if(mIsSoundOff){
                        mMediaPlayer1.start();
                    }

                }

                // mUserCount takes the count before any wrap below, so the comparisons see the
                // value just reached.
                mUserCount = mCounter;

                mDisplay.setText(""+mCounter);


                if(mUserCount < mCurrentMilestone){
                    // With target 33 and count 10, the left label reads 23.
                    int ageByCount = mCurrentMilestone-mUserCount;

                    mTxtVwLeft.setText(""+ageByCount);
                }else if(mUserCount==mCurrentMilestone){
                    // On hitting the target the left label shows the target itself; with
                    // mIsSetMilestone the counter wraps to 0 while the display still reads 33
                    // until the next press shows 1.
                    mTxtVwLeft.setText(""+mCurrentMilestone);
                    if(mIsSetMilestone){
                        mCounter=0;

                    }
                }
                else{

                    // Reached when the count is already past the target, e.g. the target lowered
                    // from 33 to 5 at count 10: the next press gives 11, the display wraps to 0 if
                    // mIsSetMilestone, and the left label shows 0.
                    if(mIsSetMilestone){
                        mCounter=0;
                        mDisplay.setText(""+mCounter);

                    }


                    mUserCount=0;
                    cTxtVwMilestone.setText(""+mCurrentMilestone);
                    mTxtVwLeft.setText(""+0);

                }
                mFlag1=1;

            }
        });

    }



    /**
     * Loads the target from "tasbiNumbers", saving "33" first when nothing is stored, and copies
     * it to the target label, the edit field and the left label. mUserCount is 0 when initialView
     * calls this, so the left label equals the target. If parsing throws, the exception is dropped
     * and mCurrentMilestone stays 0 with mIsSetMilestone false.
     */
    private void setTasdiMilestoneOption(){

        try{
            String strTasbiCounter = AppPreference.getInstance(mContext).getString("tasbiNumbers");
            if(strTasbiCounter==null){
                String temp = "33";
                AppPreference.getInstance(mContext).setString("tasbiNumbers",temp);
                strTasbiCounter = temp;

            }

            if(strTasbiCounter != null && strTasbiCounter.length()>0){

                mCurrentMilestone = Integer.parseInt(strTasbiCounter);
                cTxtVwMilestone.setText(""+strTasbiCounter);
                mEdtTxtCount.setText(""+strTasbiCounter);

                mTxtVwLeft.setText(""+(mCurrentMilestone-mUserCount));

                mIsSetMilestone = true;
            }


        }catch (Exception e){

        }
    }

}
