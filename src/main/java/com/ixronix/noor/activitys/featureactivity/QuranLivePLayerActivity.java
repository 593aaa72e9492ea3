/*
 * Streams a live Quran audio feed and lets the user pause and resume it with one button. onCreate
 * records a start time, runs the value, view, toolbar and listener setup, and starts playback from
 * the default stream under ApiParams.RADIO_HOST. It then subscribes to the Firebase Realtime
 * Database key quran_audio_url. Each pushed URL longer than ten characters is stored in
 * preferences and replaces the current player, so mMediaPlayer is shared by the button handler,
 * the database callback and teardown. onDestroy logs the time spent, detaches the database
 * listener and releases the player.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.io.IOException;
import java.util.Calendar;

public class QuranLivePLayerActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText;

    private MediaPlayer mMediaPlayer;
    private ImageView mBtnPlayer;
    private ProgressBar mQuranProgressBar;

    // time spent
    private long timeA;

    /**
     * Kept so that onDestroy can remove exactly the listener that firebaseAudio registered.
     */
    private DatabaseReference mAudioUrlRef;
    private ValueEventListener mAudioUrlListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        this.timeA = calendar.getTimeInMillis();

        // initiate all values
        initialValue();
        // initiate all views
        initialView();
        // initiate toolbar
        setToolbar();
        // initiate listiner
        initialListener();

        //load and play online audio
        loadAndPlaySura(ApiParams.RADIO_HOST + "/;stream.nsv");

        // Runs after the first loadAndPlaySura, so a URL from the database restarts playback
        // through stopPlayer rather than playing alongside it.
        firebaseAudio();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Calendar calendar = Calendar.getInstance();
        long timeB = calendar.getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        String timeSpent = calendarUtility.timeDistance(this.timeA, timeB);
        CustomFirebaseAnalytics.getInstance(this.mActivity).setActionEventTimeStamp("" + this.mActivity.getLocalClassName(), timeSpent);

        // Removing the listener stops later database updates from building a new player after this
        // activity is gone.
        if (mAudioUrlRef != null && mAudioUrlListener != null)
            mAudioUrlRef.removeEventListener(mAudioUrlListener);

        stopPlayer();
    }

    /**
     * listens for the live quran audio url in firebase
     **/
    private void firebaseAudio() {

        final AppPreference appPreference = AppPreference.getInstance(mContext);
        String liveUrl = appPreference.getString("quranAudioLiveUrl");
        // Stores the default stream as the live URL only when none has been saved yet.
        if (liveUrl == null)
            appPreference.setString("quranAudioLiveUrl", ApiParams.RADIO_HOST + "/;stream.nsv");


        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("quran_audio_url");
        mAudioUrlRef = myRef;
        mAudioUrlListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue(String.class) yields null when the key holds no data, which the check
                // below ignores.
                String value = dataSnapshot.getValue(String.class);
                Log.d("FCDB_TEST", "Value is: " + value);

                // Values of ten characters or fewer are ignored and the current stream keeps
                // playing; a longer one restarts playback from it.
                if (value != null && value.length() > 10) {
                    appPreference.setString("quranAudioLiveUrl", value);

                    // stopPlayer releases the old instance before loadAndPlaySura overwrites the
                    // field, so only one player is held at a time.
                    stopPlayer();
                    loadAndPlaySura(value);
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a read failure nothing changes and the current stream keeps playing.
                Log.w("FCDB_TEST", "Failed to read value.", error.toException());
            }
        });

    }

    /**
     * >----->> # start > initiate all values
     */
    private void initialValue() {

        // self class instance
        QuranLivePLayerActivity.this.mContext = QuranLivePLayerActivity.this;
        QuranLivePLayerActivity.this.mActivity = QuranLivePLayerActivity.this;

        try {
            // toolBarTitle
            QuranLivePLayerActivity.this.mToolBarText = getIntent().getStringExtra("toolBarTitle");

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics customGoogleAnalytics = CustomGoogleAnalytics.getInstance(this);
        // Only the Google Analytics action is recorded here; onDestroy still sends the time spent
        // to Firebase.
        customGoogleAnalytics.setAction(getLocalClassName());
    }
    /**
     * >----->> # End > initiate all values
     */

    /**
     * >----->> # start > initiate all views
     */
    private void initialView() {

        setContentView(R.layout.activity_quran_live_player);

        this.mBtnPlayer = (ImageView) findViewById(R.id.qran_play);
        this.mQuranProgressBar = (ProgressBar) findViewById(R.id.qran_progressBar);

    }/**
     * >----->> # End > initiate all views
     */

    /**
     * >----->> # start > toolBar initialization
     */
    private void setToolbar() {

        initCommonView();

        enableBackButton();

        if (this.mToolBarText != null && this.mToolBarText.length() > 0)
            QuranLivePLayerActivity.this.setTitle(this.mToolBarText);

    }
    /**
     * >----->> # End > toolBar initialization
     */

    /**
     * >----->> # start > initiate all listener
     */
    private void initialListener() {

        // The network check comes first; with no connection only a snackbar is shown and the
        // player is left as it is.
        mBtnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtility.isNetworkAvailable(mContext)) {

                    // With no player the tap does nothing; a paused player resumes and a playing
                    // one pauses.
                    if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_ps);
                        }
                    } else {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            Log.d("dbug", "QuranPouse");
                            mQuranProgressBar.setVisibility(View.INVISIBLE);
                            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_pl);
                        } else {
                            mMediaPlayer.start();
                            Log.d("dbug", "QuranStart");
                            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_ps);
                        }
                    }

                } else {

                    SnackUtility.getInstance().showSnackBar(mBtnPlayer, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });

                }
            }
        });

    }
    /**
     * >----->> # End > initiate all listener
     */

    /***
     * @param audioUrl: Passsing audio that u want to play
     */
    private void loadAndPlaySura(String audioUrl) {

        // A new player is made on every call, so callers release the previous one first, as the
        // database callback does through stopPlayer.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mMediaPlayer.setDataSource(audioUrl);
            // Playback and the pause icon start only once preparation finishes.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mBtnPlayer.setImageResource(R.drawable.ic_qrnply_ps);
                    mQuranProgressBar.setVisibility(View.INVISIBLE);
                }
            });

            // prepareAsync returns at once, so network buffering does not block the UI thread.
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            // On a failed setDataSource the progress bar is hidden and the play icon is shown.
            Log.d("debug", "Audio Play Excp: " + e.toString());
            mQuranProgressBar.setVisibility(View.INVISIBLE);
            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_pl);
        }


    }

    /**
     * stop player for both local/online
     */
    private void stopPlayer() {
        try {
            // The icon is reset even when there is no player.
            mBtnPlayer.setImageResource(R.drawable.ic_qrnply_pl);
            if (mMediaPlayer != null) {
                // stop is called only while playing; release then frees the player, and clearing
                // the field makes later taps see no player.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        } catch (Exception e) {
            // If stop or release throws, the reference is still dropped, so the next load starts
            // from a fresh player.
            mMediaPlayer = null;
            Log.d("debug", "MediaPlayer Exception: " + e.toString());
        }
    }

}
