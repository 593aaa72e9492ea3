/*
 * Streams a video from the "contentFileVideoUrl" extra in a full-screen VideoView with standard
 * media controls. A non-cancelable buffering dialog is shown before setup. It is dismissed when
 * the video is prepared, when playback reports an error, when setup throws, or in onDestroy if it
 * is still showing. Playback starts only from onPrepared. The screen also times how long it stays
 * open and reports that in onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.noor.R;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.Calendar;

public class VideoPlayerActivity extends AppCompatActivity {

    private Context mContext;
    private VideoView mVideoview;
    private ProgressDialog mProgDialog;
    private String mContentFileMainMenuId;
    private long timeA;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;

        timeA = Calendar.getInstance().getTimeInMillis();

        // setFullScreen must come before setContentView in initialView, because
        // requestWindowFeature fails once content has been added.
        setFullScreen();
        initialView();
        initialValue();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so it is not left attached to a window that
        // is going away.
        if (mProgDialog != null && mProgDialog.isShowing()) {
            mProgDialog.dismiss();
        }
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility timeUtility = new CalendarUtility();
        String distancetime = timeUtility.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",distancetime);
    }

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initialView() {
        setContentView(R.layout.activity_video_player);
        mVideoview = (VideoView) findViewById(R.id.myplaysurface);
    }

    private void initialValue() {

        try {

            Intent intent = getIntent();
            String contentFileVideoUrl = intent.getStringExtra("contentFileVideoUrl");

            // Runs before the id extra is read, so an exception escaping setup skips that
            // assignment; setVideoPlayer catches its own setup errors.
            setVideoPlayer(contentFileVideoUrl);

            mContentFileMainMenuId = intent.getStringExtra("contentFileSawabId");

        } catch (Exception e) {
            Log.d("debug", "Video Url Excp: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(this).setAction(this.getLocalClassName());

    }

    private void setVideoPlayer(String videoUrl) {

        mProgDialog = new ProgressDialog(VideoPlayerActivity.this, R.style.VideoProgressTheme);
        mProgDialog.setTitle("Video Streaming ...");
        mProgDialog.setMessage("Buffering...");
        mProgDialog.setIndeterminate(false);
        // The dialog can't be cancelled by the user. It closes in onPrepared, in onError or when
        // the setup below throws.
        mProgDialog.setCancelable(false);
        mProgDialog.show();

        try {

            MediaController mediaController = new MediaController(VideoPlayerActivity.this);
            // Anchoring places the play, pause and seek controls over the video view.
            mediaController.setAnchorView(mVideoview);
            Uri video = Uri.parse(videoUrl);
            mVideoview.setMediaController(mediaController);
            // A null URL makes Uri.parse throw, which the catch handles by closing the dialog; the
            // listeners below are still attached.
            mVideoview.setVideoURI(video);

        } catch (Exception e) {
            mProgDialog.dismiss();
            Log.d("test", "videoExcep: " + e.getMessage());
            e.printStackTrace();
        }
        mVideoview.requestFocus();

        mVideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mProgDialog.dismiss();
                // Playback begins only here, after buffering finishes.
                mVideoview.start();
            }
        });

        mVideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                mProgDialog.dismiss();
                // Returning false leaves the error unhandled, so VideoView goes on with its own
                // error handling.
                return false;
            }
        });

    }
}
