/*
 * Streams one sura of the Quran as an MP3 from a content host and gives play/pause, previous/next
 * and volume controls for it. The sura index comes from the launching intent. Each load releases
 * the old MediaPlayer, builds the URL from the index, and prepares a new player asynchronously; it
 * starts in the prepared callback. A handler loop reads the player position every 100 ms to move a
 * percentage seek bar, and a second seek bar sets the music stream volume. The radio methods only
 * forward to a PlayerService when one is held, and onDestroy reports time on screen before
 * releasing the player.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.audio.PlayerService;
import com.ixronix.noor.audio.PlayerStatusListeners;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.IOException;
import java.util.Calendar;

public class QuranPlayerActivity extends ToolBarActivity implements PlayerStatusListeners {

    private TextView mTvSura;
    private SeekBar mQrnPlayerVloSeekBar, mSeekBar;
    private ImageView mBtnPlayer,mBtnForward,mBtnBackward;
    private LinearLayout mQuranProgLayout;
    private ProgressBar mQuranProgressBar;

    /**
     * One player per loaded sura, replaced on every load; null when nothing is loaded or loading
     * failed, which every user of it checks.
     */
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private int mSuraIndex;
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    /**
     * Creation time in milliseconds, read in onDestroy to report how long the screen was open.
     */
    private long timeA;

    private Handler mHandler;

    /**
     * The radio control methods below act on the service only when this is non-null.
     */
    private PlayerService mService;
    private boolean mBound = false;

    private boolean isPlayerPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        // The order matters: views must exist before the toolbar and listeners are set, and
        // loading runs last because it writes to the title view and play button.
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        loadAndPlaySura(mSuraIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility myCalendarUtility = new CalendarUtility();
        String elapsTime = myCalendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        // The event is keyed by the activity's local class name, with the formatted elapsed time
        // as its value.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", elapsTime);

        // Runs after the analytics report so the stream is stopped and its player released when
        // the screen goes away.
        stopPlayer();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The seek bar is on a 0 to 100 scale because the update loop feeds it percentages, then
        // polling starts.
        mSeekBar.setProgress(0);
        mSeekBar.setMax(100);
        updateProgressBar();
    }

    //Initial value
    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // Without the extra the index falls back to 0, the first sura.
            mSuraIndex = getIntent().getIntExtra("quranSuraIndex", 0);
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            Log.d("debug","mSuraIndex= "+mSuraIndex);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(this).setAction(getLocalClassName());
        CustomFirebaseAnalytics.getInstance(this).setAction(getLocalClassName());
    }//initialValue()

    //Initial UI view
    private void initialView() {
        setContentView(R.layout.activity_quran_player);
        mTvSura = (TextView) findViewById(R.id.qrnPlar_surarNam);
        // Left empty until loadAndPlaySura puts the sura name in it.
        mTvSura.setText("");
        mQuranProgLayout= (LinearLayout) findViewById(R.id.qrn_progLayout);
        mQuranProgressBar= (ProgressBar) findViewById(R.id.qran_progressBar);
        mBtnPlayer = (ImageView) findViewById(R.id.qran_play);
        mBtnForward= (ImageView) findViewById(R.id.qran_playForward);
        mBtnBackward= (ImageView) findViewById(R.id.qran_playBackward);
        mSeekBar= (SeekBar) findViewById(R.id.qrnPlar_seekBar);
        // Created on the main thread, so the update runnable posted here runs where it may touch
        // views.
        mHandler = new Handler();
    }//UI view

    //Set toolbar
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // Only a non-empty title from the intent replaces the toolbar's default title.
        if (mToolBarText!=null&&mToolBarText.length()>0){
            setTitle(mToolBarText);
        }
    }

    //Initial Listener
    private void initialListener() {
        mBtnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index moves before loading and stays within the first and the last sura
                // (0-based 0 and 113); a button is disabled when its end is reached.
                if (mSuraIndex>=113){
                    return;
                }
                ++mSuraIndex;
                if (mSuraIndex==113){
                    mBtnForward.setEnabled(false);
                }
                mBtnBackward.setEnabled(true);
                loadAndPlaySura(mSuraIndex);
            }
        });
        mBtnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the forward rule: from index 1 a press moves to 0 and disables this
                // button, and forward is enabled again.
                if (mSuraIndex <=0){
                    return;
                }
                --mSuraIndex;
                if (mSuraIndex ==0){
                    mBtnBackward.setEnabled(false);
                }
                mBtnForward.setEnabled(true);
                loadAndPlaySura(mSuraIndex);
            }
        });

        mBtnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the next action: the play icon after pausing, the pause icon
                // after starting.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                        mBtnPlayer.setImageResource(R.drawable.ic_qrnply_pl);
                    }
                } else {
                    // With no player, for example after a failed load, the press does nothing.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mBtnPlayer.setImageResource(R.drawable.ic_qrnply_ps);
                    }
                }
            }
        });

    }

    //Load Sura and play
    private void loadAndPlaySura(int suraIndex) {
        try {
            // The previous stream is stopped and released first so two suras never play at once.
            stopPlayer();
            // An index outside the name array loads nothing and leaves the title unchanged.
            if (suraIndex<AppConstant.QURAN_SURA_ARRAY.length){
                mTvSura.setText(AppConstant.QURAN_SURA_ARRAY[suraIndex]);
                // The file number is 1-based and zero-padded to three digits: index 0 gives "001",
                // index 113 gives "114", so the URL ends in "/quran/114.mp3".
                String suraId =  String.format("%03d", (suraIndex+1));
                final String QuranSuraUrl=ApiParams.CONTENT_HOST_24 + "/quran/"+suraId+".mp3";
                Log.d("debug","QuranSuraUrl: "+QuranSuraUrl);
                setAudioPlayer(QuranSuraUrl);
            }
        } catch (Exception e) {
            Log.d("debug", "QuranSuraUrl: " + e.getMessage());
            e.printStackTrace();
        }
        playByUrl(ApiParams.CONTENT_HOST_24 + "/quran/003.mp3");
        // Runs after every load, so the volume bar is re-read from the current stream volume each
        // time.
        initControls();
    }//loadAndPlaySura

    public void playByUrl(String streamName) {
    }

    //Stream Player
    public void setAudioPlayer(String suraUrl){
        mMediaPlayer = new MediaPlayer();
        mSeekBar.setProgress(0);
        // Uses the music stream, the same stream the volume bar reads and sets.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(suraUrl);
            // prepareAsync returns at once, so network buffering does not block the UI; playback
            // starts only once preparation is done, and the loading views are hidden then.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    mBtnPlayer.setImageResource(R.drawable.ic_qrnply_ps);
                    mQuranProgLayout.setVisibility(View.GONE);
                    mQuranProgressBar.setVisibility(View.INVISIBLE);
                }
            });
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            Log.d("debug", "Audio Play Excp: " + e.toString());
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }//setAudioPlayer()


    //Sound controller
    private void initControls() {
        try {
            mQrnPlayerVloSeekBar= (SeekBar) findViewById(R.id.qrnPlar_volium);
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The bar's range is the device's music stream range, so each step equals one volume
            // step.
            mQrnPlayerVloSeekBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mQrnPlayerVloSeekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mQrnPlayerVloSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Applied on every change, including the programmatic setProgress above, since
                    // fromUser is not checked; flag 0 shows no system volume UI.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
            Log.d("debug", "AudioExceprion: " + e.toString());
        }
    }

    private void stopPlayer() {
        try {
            // Resets the button to the play icon even when no player exists.
            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_pl);
            if (mMediaPlayer != null) {
                // stop is called only while playing, but the player is always released and
                // dropped.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            // On failure the reference is still dropped so a new player can replace it.
            mMediaPlayer = null;
            Log.d("debug", "MediaPlayer Exception: " + e.toString());
        }
    }

    //ProgressBar
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage;
        // Both durations are cut to whole seconds before dividing: 61500 ms of 123000 ms gives
        // 61/123, about 49.59, returned as 49.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        percentage =(((double)currentSeconds/totalSeconds)*100);
        // return percentage
        return percentage.intValue();
    }

    /**
     * Runnable that periodically updates the seek bar
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // The loop reposts itself only while a player exists; once the reference is null the
            // chain ends until updateProgressBar runs again.
            if (mMediaPlayer!=null){
                long totalDuration = mMediaPlayer.getDuration();
                long currentDuration = mMediaPlayer.getCurrentPosition();
                System.out.println("### Call mUpdateTimeTask Runable | totalDuration: "+totalDuration+", currentDuration: "+currentDuration);
                // Updating progress bar
                int progress = (int)(getProgressPercentage(currentDuration, totalDuration));
                mSeekBar.setProgress(progress);
                // Running this again after 100 milliseconds
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // The first update comes 100 ms after this call, and the runnable then schedules itself.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    protected void pauseRadioPlayer() {
        if (mService!=null){
            mService.pausePlayer();
        }
    }
    protected void resumeRadioPlayer() {
        if (mService!=null){
            mService.resumePlayerWhenNetConnectionAvailable();
        }
    }

    protected void stopRadioPlayer() {
        if (mService!=null){
            mService.stopPlayer();
            // The activity finishes whether or not a service is held; only the service stop
            // depends on it.
            finish();
        }else {
            finish();
        }
    }

    /**
     *Check radio Play service is running or not
     */
    protected boolean isPlayerServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on the number of services listed; a match is any
        // running service whose class name is this package name plus ".audio.PlayerService".
        for (ActivityManager.RunningServiceInfo myService : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ((getPackageName() + ".audio.PlayerService").equals(myService.service.getClassName()))
                return true;
        }

        return false;
    }

    @Override
    public void onMyPlayerStartPlaying() {
    }

    @Override
    public void onMyPlayerStop() {
    }

    @Override
    public void onMyPlayerPause() {
    }

    @Override
    public void onMyPlayerError() {
    }

    private void restorePlayerControllerView(){
    }

    public void showSnackBar(){
    }
}
