/*
 * Shows one track's title, artist and album on a player screen and starts playback through
 * PlayerService. onCreate reads the toolbar title and a NoorMediaModel from the launching Intent,
 * binds the views, sets the toolbar and fills the text fields, then starts and binds the service.
 * tstAudioPlay and the mConnection callbacks share the service reference and the mBound flag,
 * which are set once binding completes.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.audio.PlayerService;

public class NoorPlayerActivity_bkp_try_radio extends ToolBarActivity {

    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private NoorMediaModel mNoorMediaModel;
    private Intent playerServiceIntent;
    private boolean mBound = false;
    private PlayerService mService;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private ImageView imgThum,imgPlayPause;
    private TextView txtTitle,txtArtist,txtAlbumName;
    private RelativeLayout rlBtnPrevious,rlBtnPlayPus,rlBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noor_payer);

        // The order matters: initialValue supplies mToolBarText and mNoorMediaModel for setToolbar
        // and loadData, and initialView must bind the text views before loadData writes to them.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();
        tstAudioPlay();
    }

    private void tstAudioPlay(){

        // Starting the service as well as binding it keeps it running after this activity unbinds;
        // BIND_AUTO_CREATE creates it if the start has not yet done so.
        playerServiceIntent = new Intent(this, PlayerService.class);
        startService(playerServiceIntent);
        bindService(playerServiceIntent, mConnection, Context.BIND_AUTO_CREATE);


        // mService and mBound are set only inside onServiceConnected, so this call has an effect
        // only if that callback has already run.
        if(mService != null && mBound){
            mService.startPlayer();
        }
    }

    private void initialValue(){
        mContext = this;
        mActivity = this;

        // A missing model extra leaves the model null; an extra of another type makes the cast
        // throw, which is logged, and the model stays null, so loadData leaves the views as they
        // are.
        try{
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mNoorMediaModel = (NoorMediaModel) getIntent().getSerializableExtra(NoorPlayerConestent.INTENT_KEY_MODEL);
        }catch (Exception e){
            Log.d("debug","mNoorMediaModel: " + e.toString());
        }
    }

    private void initialView(){
        mRlvLoutProgress = (RelativeLayout)findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView)findViewById(R.id.tvProgressTxt);
        // Hide the loading overlay so the screen opens without it.
        hideProgress();

        imgThum = (ImageView)findViewById(R.id.imgThum);
        imgPlayPause = (ImageView)findViewById(R.id.imgPlayPause);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtArtist = (TextView)findViewById(R.id.txtArtist);
        txtAlbumName = (TextView)findViewById(R.id.txtAlbumName);
        rlBtnPrevious = (RelativeLayout)findViewById(R.id.rlBtnPrevious);
        rlBtnPlayPus = (RelativeLayout)findViewById(R.id.rlBtnPlayPus);
        rlBtnNext = (RelativeLayout)findViewById(R.id.rlBtnNext);

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void setToolbar(){
        initCommonView();
        enableBackButton();
        // Only a non-empty title extra replaces the title; otherwise the toolbar keeps its
        // default.
        if(mToolBarText!=null && mToolBarText.length()>0){
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality(){

    }

    private void initialListener(){

    }

    private void loadData(){

        if(mNoorMediaModel!=null){
            Log.d("debug","mNoorMediaModel: " + mNoorMediaModel.toString());
            setDataOnView(mNoorMediaModel);
        }
    }

    private void showProgress(String txt){
        // Guarded because findViewById returns null if the layout lacks these views; hideProgress
        // also clears the text.
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(txt);
        }
    }

    private void hideProgress(){
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    public void setDataOnView(NoorMediaModel noorMediaModel) {

        // A field is overwritten only when its model value is non-null, so missing values keep the
        // layout's text; a null model throws inside the try and is only logged.
        try{
            if(noorMediaModel.getTitle()!=null){
                txtTitle.setText(noorMediaModel.getTitle());
            }

            if(noorMediaModel.getArtist()!=null){
                txtArtist.setText(noorMediaModel.getArtist());
            }

            if(noorMediaModel.getAlbum()!=null){
                txtAlbumName.setText(noorMediaModel.getAlbum());
            }
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: " + e.toString());
        }




    }


    /*
     * Service Connection
     * */

    /** Defines callbacks for service binding, passed to bindService() */
    private ServiceConnection mConnection = new ServiceConnection() {

        // Runs on the main thread after bindService has returned; the LocalBinder cast holds only
        // when PlayerService runs in this process.
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to PlayerService, cast the IBinder and get the PlayerService instance
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // bindService returns before this runs, so the player starts here
            mService.startPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }

    };


}
