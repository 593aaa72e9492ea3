/*
 * Shows one track and drives PlayerService from a play/pause button and next/previous buttons.
 * onCreate reads the track and its list index from the launching intent, builds the views, and
 * restores the play/pause state from the "isNoorPLay" preference. It then registers a local status
 * receiver and, when the track has a URL, starts playback. A track is handed over through the
 * static ConstantsValue fields, and the service is then started and bound; once the binding
 * arrives, restorePlayerControllerView starts or stops the player according to isPlay. Status
 * broadcasts update the icon and hide the progress overlay. Next and previous walk the static
 * NoorTrackList.noorMediaModels list by index.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.audio.ConstantsValue;
import com.ixronix.noor.audio.PlayerService;
import com.ixronix.noor.audio.PlayerStatusListeners;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.ImageUtility;

import java.util.Calendar;

public class NoorPlayerActivity extends ToolBarActivity implements PlayerStatusListeners {

    private Activity  mActivity;
    private Context mContext;
    private String mToolBarText;
    private NoorMediaModel mNoorMediaModel;
    /**
     * Mirrors the play/pause icon. changePlayIcon writes it together with the isNoorPLay
     * preference, so the state outlives this screen.
     */
    private boolean isPlay;
    private ImageView imgThum,imgPlayPause;
    private TextView txtTitle,txtArtist,txtAlbumName,mTvProgressTxt;
    private RelativeLayout rlBtnPrevious,rlBtnPlayPus, rlBtnNext,mRlvLoutProgress;
    private PlayerService mService;
    private boolean mBound = false;
    private Intent playerServiceIntent;
    /**
     * Static bitmap that the thumbnail load in loadBitmapForNotification fills in the background
     * and loadData clears. When the load finishes after loadData, the loaded bitmap is the value
     * that remains; otherwise it is null.
     */
    public static Bitmap mThumbBtmap;
    private BroadcastReceiver myBroadCastReceiver;
    /**
     * Creation time in milliseconds; onDestroy reports the time spent on this screen from it.
     */
    private long timeA;
    /**
     * isNextPrivious marks a track switch in progress, so playAudio starts the new track after
     * stopping the old one instead of treating the call as a pause. autoPlay is decided once, in
     * initialValue.
     */
    private boolean isNextPrivious,autoPlay;
    /**
     * Position of the current track in NoorTrackList.noorMediaModels; it is 0 when the intent
     * carries no index.
     */
    private int mModelIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: the intent is read first, and the layout must be inflated before
        // initFunctionality sets the icon, before initialListener attaches clicks, and before
        // loadData fills the text.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();

        // The same receiver object is unregistered in onDestroy.
        initializeBroadCastReceiver();
        registerReceivers(myBroadCastReceiver);

        // autoPlay is set only when the intent model has a non-null audio URL. An empty URL is
        // still skipped inside playModelData. The chosen track plays even if the saved flag says
        // the last one still plays, so the state is set to stopped first.
        if(autoPlay){
            changePlayIcon(false);
            playModelData(mNoorMediaModel);
        }
    }
    /**
     * Publishes the title and URL through the static ConstantsValue.CHANNEL_NAME and RADIO_URL
     * fields, then calls playAudio. A null model, or a null or empty URL, does nothing.
     */
    private void playModelData(NoorMediaModel model) {
        if(model!=null) {
            if (model.getAudioUrl() != null && !model.getAudioUrl().isEmpty()) {
                ConstantsValue.CHANNEL_NAME =model.getTitle();
                ConstantsValue.RADIO_URL =model.getAudioUrl();
                playAudio();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time since timeA is formatted by CalendarUtility and sent as an analytics event
        // keyed by the class name.
        String mActionLable = new CalendarUtility().timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",mActionLable);
        unRegisterReceivers(myBroadCastReceiver);
        // The binding made in playAudio goes with the screen; the started service plays on.
        if (playerServiceIntent != null) unbindService(mConnection);
    }
    /**
     * Acts as both pause and play. Example, tapping next while playing: isPlay is true and the
     * service is playing, so the player is stopped and changePlayIcon(false) clears isPlay.
     * Because isNextPrivious is set, the method does not return; it starts and binds again, and
     * since it is already bound with isPlay false, the flag is cleared and startPlayer runs. A
     * plain tap while playing stops the player and returns. On the first call mService is null, so
     * only the start and bind happen here.
     */
    private void playAudio() {
        if (isPlay&& mService!=null) {
            if(mService.isPlayerPlaying()) {
                mService.stopPlayer();
                changePlayIcon(false);
                if(!isNextPrivious){
                    return;
                }
            }
        }
          {
            // The overlay stays up until a start, pause, stop or error broadcast calls
            // hideProgress.
            showProgress("");
            playerServiceIntent = new Intent(this,PlayerService.class);
            startService(playerServiceIntent);
            // Binding completes asynchronously, so on the first call mService is still null. In
            // that case playback starts later, in onServiceConnected through
            // restorePlayerControllerView.
            bindService(playerServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
            if (mService != null && mBound) {
                if (isPlay) {
                    mService.stopPlayer();
                } else {
                    if(isNextPrivious) {
                        isNextPrivious = false;
                    }
                    mService.startPlayer();
                }
            }
        }

    }

    /**
     * Runs when the binding arrives. With isPlay false (autoplay, or after playAudio reset the
     * icon) it starts the player; with isPlay true it stops it.
     */
    private void restorePlayerControllerView() {
        if (mService != null && mBound) {
            if (isPlay) {
                mService.stopPlayer();
            } else {
                mService.startPlayer();
            }
        }
    }

    /**
     * Reads the toolbar title, the track and its index from the intent. Any exception, for example
     * a failed cast of the extra, is only logged and leaves the fields at their defaults.
     */
    private void initialValue() {
        mContext = this;
        mActivity = this ;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mNoorMediaModel = (NoorMediaModel)getIntent().getSerializableExtra("playModel");
            mModelIndex = getIntent().getIntExtra("playModelIndex",0);

            if(mNoorMediaModel!=null) {
                if(mNoorMediaModel.getAudioUrl()!=null) {
                    autoPlay = true;
                }
                // The thumbnail is fetched even when there is no audio URL.
                loadBitmapForNotification(mNoorMediaModel);
            }

        }catch (Exception e ){
            Log.d("debug","mNoorMediaModel: "+e.toString());
        }
    }

    /**
     * Runs ImageUtility on the thumbnail URL and stores the bitmap from the callback in
     * mThumbBtmap. A null thumbnail URL leaves mThumbBtmap as it was.
     */
    private void loadBitmapForNotification(NoorMediaModel model) {
        if (model.getThumbImage() != null) {
            ImageUtility mImageUtility = new ImageUtility();
            mImageUtility.setLoadImage(new ImageUtility.LoadImage() {
                @Override
                public void loadImageBackground(Bitmap mBitmap) {
                  mThumbBtmap = mBitmap;
                }
            });
            mImageUtility.execute(model.getThumbImage());
        }
    }
    private void initialView() {
        setContentView(R.layout.activity_noor_payer);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden; playAudio shows it.
        hideProgress();

        imgThum = findViewById(R.id.imgThum);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        txtTitle=findViewById(R.id.txtTitle);
        txtArtist=findViewById(R.id.txtArtist);
        txtAlbumName=findViewById(R.id.txtAlbumName);
        rlBtnPrevious = findViewById(R.id.rlBtnPrevious);
        rlBtnPlayPus = findViewById(R.id.rlBtnPlayPus);
        rlBtnNext = findViewById(R.id.rlBtnNext);


        CustomGoogleAnalytics.getInstance(mActivity)
                .setAction(mActivity.getLocalClassName());
    }
    private void initFunctionality() {
        setViewCOntrolIcon();
        setMediaControlIcon();
    }

    /**
     * Restores isPlay and the icon from the isNoorPLay preference, which defaults to false when it
     * was never saved.
     */
    private void setMediaControlIcon() {
        if (mContext!=null) {
            boolean mState = AppPreference.getInstance(mContext).getBoolean("isNoorPLay", false);
            isPlay=mState;
            changePlayIcon(mState);
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // A null or empty title leaves the toolbar title unchanged.
        if(mToolBarText!=null && mToolBarText.length()>0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
        rlBtnPlayPus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        rlBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nexPrivious(true);
            }
        });
        rlBtnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nexPrivious(false);
            }
        });
    }

    /**
     * Steps the index, then either loads the new track or undoes the step. Example with 3 tracks:
     * at index 2, next gives 3, which is out of range, so the index goes back to 2 and nothing
     * plays. At index 0, previous gives -1 and is restored to 0. A null or empty list ignores the
     * tap.
     */
    private void nexPrivious(boolean isNext) {
        if(NoorTrackList.noorMediaModels!=null && NoorTrackList.noorMediaModels.size()>0){

            if(isNext){
                mModelIndex=mModelIndex+1;
            }else
            {
                mModelIndex=mModelIndex-1;
            }
            if(mModelIndex>=0 && NoorTrackList.noorMediaModels.size()>mModelIndex){
            mNoorMediaModel = NoorTrackList.noorMediaModels.get(mModelIndex);
            // Set before playModelData so playAudio starts the new track instead of only pausing
            // the old one.
            isNextPrivious=true;
            playModelData(mNoorMediaModel);
            loadData();
            }else
            {
                // out of range: undo the index step
                if(isNext){
                    mModelIndex=mModelIndex-1;
                }else
                {
                    mModelIndex=mModelIndex+1;
                }
            }
        }
    }

    /**
     * Clears the shared bitmap before showing the new track; the views are filled only when a
     * model exists.
     */
    private void loadData() {
        mThumbBtmap = null;
        if (mNoorMediaModel!=null) {
           Log.d("debug", "mNoorMediaModel: " + mNoorMediaModel.toString());
            setDataOnView(mNoorMediaModel);
        }
    }
    private void showProgress(String strProgress){
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(strProgress);
        }
    }
    private void hideProgress(){
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
    /**
     * Each view is set only for a non-null field, so a null field leaves that view's current text
     * or image unchanged. The thumbnail URL is also stored in
     * ConstantsValue.NOTIFICATION_IMAGE_URL, and Glide shows a placeholder while the image loads.
     * An exception is logged, and any remaining fields are skipped.
     */
    public void setDataOnView(NoorMediaModel model) {
        try {
            if (model.getTitle() != null) {
                txtTitle.setText(model.getTitle());
            }
            if (model.getArtist() != null) {
                txtArtist.setText(model.getArtist());
            }
            if (model.getAlbum() != null) {
                txtAlbumName.setText(model.getAlbum());
            }
            if (model.getThumbImage() != null) {
                ConstantsValue.NOTIFICATION_IMAGE_URL = model.getThumbImage();

                Glide.with(mContext)
                        .load(model.getThumbImage())
                        .placeholder(R.drawable.ic_dflt_notification)
                        .crossFade()
                        .fitCenter()
                        .into(imgThum);
            }
        } catch (Exception e) {
           Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }
    private void setViewCOntrolIcon() {
        if (mService != null && mBound) {
            if(mService.isPlayerPlaying()) {
                changePlayIcon(true);
            }else {
                changePlayIcon(true);
            }
        }

    }


    /**
     * Keeps isPlay, the isNoorPLay preference and the button image in step: true shows the pause
     * image and false the play image. It touches imgPlayPause, so it must run after initialView.
     */
    public void changePlayIcon(boolean isPlaya) {
        this.isPlay = isPlaya;
        if(isPlay){
            AppPreference.getInstance(mContext).setBoolean("isNoorPLay", true);
            imgPlayPause.setImageResource(R.drawable.apollo_holo_dark_pause);

        }else
            {
            AppPreference.getInstance(mContext).setBoolean("isNoorPLay", false);
            imgPlayPause.setImageResource(R.drawable.apollo_holo_dark_play);
        }
    }
    /**
     * On connect, takes the service from the LocalBinder, sets mBound and applies isPlay.
     * Disconnect does nothing, so mService and mBound keep their last values.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            restorePlayerControllerView();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
    /*---------------------Broadcast receiver register-----------------------------*/

    /* register BroadcastReceivers */
    protected void registerReceivers(BroadcastReceiver mMyBroadCastReceiver) {
        // Only local broadcasts within this app with the action my_broad_cast_receiver reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMyBroadCastReceiver,
                new IntentFilter("my_broad_cast_receiver"));
    }

    /* Unregister BroadcastReceivers */
    protected void unRegisterReceivers(BroadcastReceiver mBroadCastReceiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
    }
    private void initializeBroadCastReceiver() {
        myBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Status broadcasts are ignored until the service connection exists.
                if(mBound) {
                    final String status = intent.getStringExtra("STATUS");
                    // Maps the STATUS extra to 0 to 3; an unknown value leaves -1 and nothing
                    // happens.
                    int pos = -1;
                    switch (status) {
                        case "onStartPlaying":
                            pos = 0;
                            break;
                        case "onPlayerPause":
                            pos = 1;
                            break;
                        case "onPlayerStop":
                            pos = 2;
                            break;
                        case "onPlayerError":
                            pos = 3;
                            break;
                    }
                    if (pos != -1) {
                        switch (pos) {
                            case 0:
                                onMyPlayerStartPlaying();
                                break;
                            case 1:
                                onMyPlayerPause();
                                break;
                            case 2:
                                onMyPlayerStop();
                                break;
                            case 3:
                                onMyPlayerError();
                                break;
                        }
                    }
                }

            }
        };
    }

    /**
     * Each status callback shows a toast, sets the icon and hides the overlay; only this one shows
     * the pause image.
     */
    @Override
    public void onMyPlayerStartPlaying() {
        Toast.makeText(this, "Player Started!", Toast.LENGTH_SHORT).show();
        changePlayIcon(true);
        hideProgress();
    }

    @Override
    public void onMyPlayerPause() {
        Toast.makeText(this, "Player Pause!", Toast.LENGTH_SHORT).show();
        changePlayIcon(false);
        hideProgress();
    }

    @Override
    public void onMyPlayerStop() {
        Toast.makeText(this, "Player Stop!", Toast.LENGTH_SHORT).show();
        changePlayIcon(false);
        hideProgress();
    }

    @Override
    public void onMyPlayerError() {
        Toast.makeText(this, "Player Error!", Toast.LENGTH_SHORT).show();
        changePlayIcon(false);
        hideProgress();
    }
}
