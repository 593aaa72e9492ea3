/*
 * Starts radio playback for a stream URL from an Activity by starting and binding PlayerService,
 * then sends later play requests to the bound service. The shared instance keeps the Activity, the
 * bound service and a bound flag between calls. playByUrl must run first because it stores the
 * Activity that startRadioPlayer and onMyPlayerStop use. The status callbacks track a playing flag
 * and, on stop, unbind and stop the service.
 */
package com.ixronix.noor.audio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.noor.networkmodule.network.NetworkUtility;

public class PlayAudio implements PlayerStatusListeners {
    private Activity mActivity;
    private PlayerService mService;
    private boolean mBound = false;
    private Intent playerServiceIntent;
    /**
     * Lazily created shared instance returned by getInstence.
     */
    private static PlayAudio mPlayAudio;
    private boolean isPlayerPlaying;
    private AudioManager audioManager;

    public PlayAudio() {
        isPlayerPlaying = false;
    }
    /**
     * Returns the same instance on every call after the first, so the connection state held in its
     * fields survives across callers of playByUrl.
     */
    public static PlayAudio getInstence() {
        if(mPlayAudio==null){
            mPlayAudio = new PlayAudio();
        }
        return mPlayAudio;
    }

public void playByUrl(Activity mActivity, String url) {
    this.mActivity = mActivity;
    // The URL goes into a shared static field rather than being passed to the service, and it is
    // written before the service is started or told to play.
    ConstantsValue.RADIO_URL=url;
    audioManager = (AudioManager) this.mActivity.getSystemService(Context.AUDIO_SERVICE);
    startRadioPlayer();
}

    protected void startRadioPlayer() {
        // Without a network nothing happens: the service is not started and no message is shown.
        boolean isNetworkAvailable = NetworkUtility.isNetworkAvailable(mActivity);

        if (isNetworkAvailable) {

            // On first play the service is started so it outlives the binding, and bound so later
            // calls can reach it; onStartCommand then begins playback itself. Once connected,
            // later calls take the else branch and restart playback through the bound service.
            if (mService == null && !mBound) {

                playerServiceIntent = new Intent(mActivity, PlayerService.class);
                mActivity.getApplicationContext().startService(playerServiceIntent);
                mActivity.getApplicationContext().bindService(playerServiceIntent, mConnection, Context.BIND_AUTO_CREATE);

            } else {
                if (mService != null && mBound) {
                    mService.startPlayer();
                }
            }

        }
    }

    /**
     * Fills mService and mBound once binding completes and clears them if the service goes away,
     * which decides the branch startRadioPlayer takes.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // Bound to PlayerService: cast the IBinder and get the PlayerService instance
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
            mService = null;
        }
    };

    @Override
    public void onMyPlayerStartPlaying() {

        isPlayerPlaying = true;

    }

    @Override
    public void onMyPlayerPause() {

        isPlayerPlaying = false;

    }

    @Override
    public void onMyPlayerStop() {

        // Unbinding and stopping together let the service be destroyed; clearing the fields
        // afterwards sends the next startRadioPlayer back through the start-and-bind path.
        mActivity.getApplicationContext().unbindService(mConnection);

        Intent i = new Intent(mActivity, PlayerService.class);
        mActivity.getApplicationContext().stopService(i);

        mService = null;
        mBound = false;
        Toast.makeText(mActivity, "Radio stopped playing!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMyPlayerError() {
        Log.e("ExoPlayerTesting", "MainActivityNew -> onMyPlayerError");
    }

}
