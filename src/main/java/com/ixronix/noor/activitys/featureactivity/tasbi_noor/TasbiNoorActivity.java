/*
 * A tasbih counter screen. Each tap on the central image or the add button raises an in-memory
 * count. When the count passes a target it wraps to 1 and adds a round, and every tap also adds
 * one to a lifetime total stored in preferences. The target comes from the spinner and is
 * persisted under a preference key that progressByClickAdd reads back on every tap to turn the
 * progress image by count/target of a circle. Category arrows step through a string array and
 * clear the count and round. A reset overlay clears everything or only the current count, a mute
 * toggle is persisted, and onDestroy reports the time spent on the screen.
 */
package com.ixronix.noor.activitys.featureactivity.tasbi_noor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.Calendar;

/**
 * Count and round live only in fields and start at zero on each launch, while the target, lifetime
 * total and mute flag are read from and written to AppPreference.
 */
public class TasbiNoorActivity extends ToolBarActivity {

    //declared variable
    private ImageView imgProgress,imgCircleBg,imgVwSoundOn,imgVwSoundOff;
    private RelativeLayout rlCentralImg,rlBtnReset,rlSound;
    private Animation zoomIn;
    private Spinner spinnerTasbiCategory;
    private Activity mActivity;
    private Context mContext;
    private MediaPlayer mMediaPlayer;
    /**
     * Key for the current target, shared by setTarget, progressByClickAdd, showTerget and reset,
     * so all four see the same value.
     */
    private final String TASBI_PREF_KEY_TARGET_COUNT="targetCount";//particular tasbi target count
    private final String TASBI_PREF_KEY_TOTAL_COUNT="tasbiTotal";//total tasbi count
    private final String TASBI_PREF_KEY_MUTE="muteTasbi";

    /**
     * Runs from 1 to targetCount during counting and is set to 0 by clearShowData and
     * resetCurrentTotal.
     */
    private int count;//tasbi couting
    private int round;//tasbi round
    /**
     * Fallback of 33, used again whenever the stored target is zero or below.
     */
    private int targetCount=33;//tasbi target count
    private long timeA;//timer

    private LinearLayout llRightCategory,llLeftCategory,llBtnAdd,llAlertDialogReset,
            llBtnResetTotalCount,llBtnResetCurrentCount;
    private TextView txtVwShowTasbiCatego,txtVwCounter,txtVwTarget,
            txtVwRound,txtVwTotal;
    /**
     * Index into mTasbiCategory, kept within 0 to length-1 by changeTasbiCategory.
     */
    private int tasbiCategoryPOsition;

    /**
     * Progress angle in degrees, from 0 up to 360 when count reaches the target.
     */
    private float progressRotetCount;
    private String[] mTasbiCategory;//tasbi category from resource

    /**
     * Mirrors the stored mute flag and is refreshed only by setSoundMuteIcon.
     */
    private boolean isMute;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time, paired with the end time in onDestroy to measure how long the screen stayed
        // open.
        timeA= Calendar.getInstance().getTimeInMillis();//timer start
        viewInitialize();//find View
        setToolbar();
        clickListenMethod();//Listener
        // clickListenMethod runs first, so the spinner listener is already attached when this sets
        // the adapter and selects item 0.
        loadTasbiTargetLIst();//tasbi target from resource
        // Must run after viewInitialize, because it writes the first category into
        // txtVwShowTasbiCatego.
        loadTasbiCategory();//tasbi category from resource


        startAnimationsZoomIn();
        //showing data
        showCount(0);
        showRound(0);
        showTotal();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and set to null so it does not hold the audio resource after the
        // screen closes.
        if (mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
        //google analytics timer
        String timeRange=new CalendarUtility().timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        // Reports the elapsed time under this activity's class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),timeRange);
    }

    /*find View*/
    private void viewInitialize() {
        // The layout is set and mContext assigned before any findViewById, MediaPlayer.create or
        // AppPreference call below.
        setContentView(R.layout.activity_tasbi_noor);
        mContext=this;
        mActivity=this;
        llAlertDialogReset=(LinearLayout)findViewById(R.id.llAlertDialogReset);
        llBtnResetTotalCount=(LinearLayout)findViewById(R.id.llBtnResetTotalCount);
        llBtnResetCurrentCount=(LinearLayout)findViewById(R.id.llBtnResetCurrentCount);
        // The reset overlay starts hidden and is shown only by the reset button.
        hideShowResetDialog(false);


        mMediaPlayer= MediaPlayer.create(mContext,R.raw.second);
        rlSound=(RelativeLayout)findViewById(R.id.rlSound);
        imgVwSoundOn=(ImageView)findViewById(R.id.imgVwSoundOn);
        imgVwSoundOff=(ImageView)findViewById(R.id.imgVwSoundOff);
        // Needs both sound icons looked up above, and it also loads isMute before the first tap.
        setSoundMuteIcon();

        llBtnAdd=(LinearLayout)findViewById(R.id.llBtnAdd);
        imgProgress=(ImageView)findViewById(R.id.imgProgress);
        imgCircleBg=(ImageView)findViewById(R.id.imgCircleBg);
        rlCentralImg=(RelativeLayout)findViewById(R.id.rlCentralImg);
        zoomIn= AnimationUtils.loadAnimation(this,R.anim.zoom_in);
        spinnerTasbiCategory=(Spinner)findViewById(R.id.spinnerTAsbiCategory);
        txtVwShowTasbiCatego=(TextView)findViewById(R.id.txtVwShowTasbiCatego);
        txtVwCounter=(TextView)findViewById(R.id.txtVwCounter);
        txtVwTarget=(TextView)findViewById(R.id.txtVwTarget);
        txtVwRound=(TextView)findViewById(R.id.txtVwRound);
        txtVwTotal=(TextView)findViewById(R.id.txtVwTotal);
        rlBtnReset=(RelativeLayout) findViewById(R.id.rlBtnReset);
        llLeftCategory=(LinearLayout)findViewById(R.id.llLeftCategory);
        llRightCategory=(LinearLayout)findViewById(R.id.llRightCategory);

        // A missing language setting counts as Bangla, so the Bangla typeface is applied when the
        // value is null or "bn".
        String bangalaLang= AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (bangalaLang==null||bangalaLang.equalsIgnoreCase("bn")) {
            Typeface tf = FontsTypeFaceUtility.getBanglaFontTypeFace(mContext);
            txtVwShowTasbiCatego.setTypeface(tf);
            txtVwCounter.setTypeface(tf);
            txtVwRound.setTypeface(tf);
            txtVwTarget.setTypeface(tf);
            txtVwTotal.setTypeface(tf);
        }

    }
    /*-------------------------------------------------------------------------------*/


    /*method for tool bar init*/
    private void setToolbar() {
        initCommonView();//Initialise common view
        enableBackButton();
    }
    /*--------------------------------------------------------------------------------*/


    /*click listener method declaration*/
    private void clickListenMethod() {

        //Central image button add
        rlCentralImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countTasbi();
            }
        });

        //add button. add to count
        llBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countTasbi();
            }
        });

        //spinner tasbi target list change
        spinnerTasbiCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner selection replaces the target, but count is kept. With count 20,
                // choosing a target of 10 makes the next tap wrap to count 1 and add a round.
                setTarget(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rlBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowResetDialog(true);
            }
        });

        //change tasbi category for selection
        llLeftCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTasbiCategory(false);
            }
        });
        llRightCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTasbiCategory(true);
            }
        });

        llAlertDialogReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowResetDialog(false);
            }
        });

        llBtnResetTotalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTotalCount();
                hideShowResetDialog(false);
            }
        });

        llBtnResetCurrentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCurrentTotal();
                hideShowResetDialog(false);
            }
        });

        rlSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the current flag. changeSoundMutState stores it and then
                // reloads isMute from the preference.
                changeSoundMutState(!isMute);
            }
        });

    }






    /*
    method for change left and right category for tasbi
    */
    private void changeTasbiCategory(boolean nextCategory) {
        // Moves one step, then clamps below. At either end the index stays put and a snackbar
        // appears instead of a new title.
        if (nextCategory){
            tasbiCategoryPOsition++;
        }else {
            tasbiCategoryPOsition--;
        }

        int position=tasbiCategoryPOsition;
        int size=mTasbiCategory.length;
        // Example with 3 categories at index 2: next gives 3, which is reset to 2 with a "no more"
        // snackbar, and the title is unchanged.
        if (position>=size){
            tasbiCategoryPOsition=size-1;
            SnackUtility.getInstance().showSnackBar(rlBtnReset,mContext.getString(R.string.noMore),mContext.getString(R.string.ok));
        }else if (position<0){
            tasbiCategoryPOsition=0;
            SnackUtility.getInstance().showSnackBar(rlBtnReset,mContext.getString(R.string.noMore),mContext.getString(R.string.ok));
        }else {
            txtVwShowTasbiCatego.setText(mTasbiCategory[position]);
        }

        // Runs even when the step was refused at an end, so pressing an arrow at the boundary
        // still clears the count, round and progress.
        clearShowData();
        resetProgressImage();
    }

    /*show reset dialog */
    private void hideShowResetDialog(boolean isShowDialog){
        if (isShowDialog){
            llAlertDialogReset.setVisibility(View.VISIBLE);
        }else {
            llAlertDialogReset.setVisibility(View.GONE);
        }
    }


    /*
    progress image change degrees
    @targetCount for this tasbi target count
    */
    private void progressByClickAdd() {
        // The target is read from the preference and not from the field, so a value stored by
        // setTarget or reset takes effect on the next tap.
        targetCount= AppPreference.getInstance(mContext).getInteger(TASBI_PREF_KEY_TARGET_COUNT);
        if (targetCount<=0){
            targetCount=33;
            AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TARGET_COUNT,targetCount);
        }
        // Fractional step in degrees, so targetCount taps fill the whole circle.
        float divierResultDegn=360f/targetCount;
        // The angle follows the current count, so the first tap of a new round shows one step.
        progressRotetCount=divierResultDegn*count;
        TasbiNoorActivity.this.rotetTasbiProgress(progressRotetCount);
    }


    /*
    mathodfor count tasbi
    @count for current count
    @roung for current round
    @targetCount for this tasbi target count
    * */
    private void countTasbi(){
        // Example with target 33: at count 32 a tap gives 33, and at count 33 a tap gives count 1
        // and round+1. The progress then shows one step, not a full circle.
        if (count+1>targetCount){
            count=1;
            round++;
        }else {
            count++;
        }

        // Sound plays only when unmuted, and it uses the single player created in viewInitialize.
        if (!isMute){
            mMediaPlayer.start();
        }
        // Order matters: the total is saved first, then the progress is computed from the new
        // count, then the labels are updated.
        countTotal();
        progressByClickAdd();
        showCount(count);
        showRound(round);
    }


    /*method for total  tasbi count
    @prefTotalCount pref total count*/
    private void countTotal(){
        int prefTotalCount= AppPreference.getInstance(mContext).getInteger(TASBI_PREF_KEY_TOTAL_COUNT);
        // A stored value of zero or below restarts the total at 1, so a corrupt negative never
        // grows further negative.
        if (prefTotalCount>0)
            prefTotalCount=prefTotalCount+1;
        else
            prefTotalCount=1;
        AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TOTAL_COUNT,prefTotalCount);
        showTotal();
    }


    /*
    method for showing tasbi total count
    @prefTotalCount pref total count
    *  */
    private void showTotal(){
        int prefTotalCount= AppPreference.getInstance(mContext).getInteger(TASBI_PREF_KEY_TOTAL_COUNT);
        // Negative stored totals display as 0 without changing the preference.
        if (prefTotalCount<0)
            prefTotalCount=0;
        txtVwTotal.setText(""+prefTotalCount);
    }



    /*method for show current round*/
    private void showRound(int round) {
        txtVwRound.setText(""+round);
    }

    /*method for show current count*/
    private void showCount(int count) {
        txtVwCounter.setText(""+count);
    }

    /*method for show tasbi terget*/
    private void showTerget() {
        int prefTagetCount= AppPreference.getInstance(mContext).getInteger(TASBI_PREF_KEY_TARGET_COUNT);
        // Shows 33 when no target has been stored yet, which matches the fallback in
        // progressByClickAdd.
        if (prefTagetCount<=0)
            prefTagetCount=33;
        txtVwTarget.setText(""+prefTagetCount);
    }

    private void rotetTasbiProgress(float rotatedDegrees){
        // Sets an absolute angle, not an increment, so each tap redraws from the freshly computed
        // value.
        imgProgress.setRotation(rotatedDegrees);
    }

    private void resetProgressImage(){
        imgProgress.setRotation(0);
        progressRotetCount=0;
    }

    /*method for spinner adapter set*/
    private void loadTasbiTargetLIst(){
        String[] loadTasbiTargetList=mContext.getResources().getStringArray(R.array.newTasbiTargetList);
        ArrayAdapter<String> adapterTasbiCategory=new ArrayAdapter<>(mContext,R.layout.simple_spinner_tasbi_item,loadTasbiTargetList);
        spinnerTasbiCategory.setAdapter(adapterTasbiCategory);
        // Item 0 is selected only when the resource array is non-empty, because selecting in an
        // empty adapter would be invalid.
        if (loadTasbiTargetList.length>0){
            spinnerTasbiCategory.setSelection(0);
        }
    }

    /*method for tasbi category from resource*/
    private void loadTasbiCategory(){
        mTasbiCategory=mContext.getResources().getStringArray(R.array.newTasbiCategory);
        // Assumes the category array has at least one entry. The index field starts at 0 to match
        // this title.
        txtVwShowTasbiCatego.setText(mTasbiCategory[0]);
    }

    /*method for reset all data */
    private void reset(){
        // Returns the spinner to the first target. The stored target is also overwritten with 33
        // just below, whatever item 0 holds.
        spinnerTasbiCategory.setSelection(0);
        rotedAnimation(500,rlBtnReset,0,360);
        // A turn of 540 degrees, after which onAnimationEnd sets the rotation to 540, leaving the
        // background visually half a turn from where it started.
        rotedAnimation(800,imgCircleBg,0,360+180);
        // Both the target and the lifetime total are overwritten, which makes this the full reset
        // used by the "reset total" button.
        AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TARGET_COUNT,33);
        AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TOTAL_COUNT,0);
        resetProgressImage();
        targetCount=33;
        clearShowData();
        showTotal();
        showTerget();
    }

    /*clear showing data like current coun,current round*/
    private void clearShowData() {
        // Only the image is reset here, not progressRotetCount, which the next tap recomputes from
        // the cleared count.
        imgProgress.setRotation(0);
        count=0;
        round=0;
        showRound(0);
        showCount(0);
    }

    //reset Dialog
    private void resetShoDialog() {
        // Performs the same full reset as resetTotalCount.
        reset();
    }

    /*reset Current total count
    * reset progress image
    * reset current rounding image
    * */
    private void resetCurrentTotal(){
        // Clears only the count. Round and the lifetime total are kept, and the circle background
        // spins once as feedback.
        count=0;
        showCount(0);
        resetProgressImage();
        resetProgressImage();
        rotedAnimation(800,imgCircleBg,0,360);
    }


    //method for reset total count
    private void resetTotalCount(){
        reset();
    }


    /*this method for spinner item selection change to set target
    from spinner selection value array from resource
    @txtVwTarget
   targetCount=current target result
    be set in pref
    */
    public void setTarget(int position) {
        String[] loadTasbiTargetList=mContext.getResources().getStringArray(R.array.newTasbiTargetList);
        // The guard admits position equal to the array length. That index, like a non-numeric
        // entry, raises an exception that the catch turns into the default target.
        if (loadTasbiTargetList.length>=position){
           try {
               spinnerTasbiCategory.setSelection(position);
               targetCount= Integer.parseInt(loadTasbiTargetList[position]);
               AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TARGET_COUNT,targetCount);
            }catch (Exception e){
               // On failure only the preference is set to 33 and targetCount keeps its old value.
               // progressByClickAdd reloads the preference on the next tap, so counting then uses
               // 33.
               AppPreference.getInstance(mContext).setInteger(TASBI_PREF_KEY_TARGET_COUNT,33);
               if (spinnerTasbiCategory!=null)
                   spinnerTasbiCategory.setSelection(0);
            }
            showTerget();
        }
    }

    //method for set sound icon on off
    private void setSoundMuteIcon(){
        // Defaults to unmuted when nothing is stored, and exactly one of the two icons is visible
        // afterwards.
        isMute= AppPreference.getInstance(mContext).getBoolean(TASBI_PREF_KEY_MUTE,false);
        if (isMute){
            imgVwSoundOff.setVisibility(View.VISIBLE);
            imgVwSoundOn.setVisibility(View.GONE);
        }else {
            imgVwSoundOff.setVisibility(View.GONE);
            imgVwSoundOn.setVisibility(View.VISIBLE);
        }
    }

    private void changeSoundMutState(boolean isMute){
        // The parameter shadows the field. The field changes only through the reload in
        // setSoundMuteIcon.
        AppPreference.getInstance(mContext).setBoolean(TASBI_PREF_KEY_MUTE,isMute);
        setSoundMuteIcon();
    }

    /*method for view rotate*/
    private void rotedAnimation(long duretion,final View v, float start, final float end) {

        // Pivots at the view's own centre (0.5, 0.5 relative to self), so the view spins in place.
        RotateAnimation rotate = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duretion);
        rotate.setInterpolator(new LinearInterpolator());

        v.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // A RotateAnimation does not keep its final transform, so the rotation property is
                // set to the end angle to hold the view there once it finishes.
                v.setRotation(end);

            }
        });

    }


    /**
     * Plays the zoom animation loaded in viewInitialize, so it must run after that method.
     */
    private void startAnimationsZoomIn() {
        rlCentralImg.startAnimation(zoomIn);
    }
}
