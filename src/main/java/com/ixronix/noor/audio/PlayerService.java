/*
 * Runs radio playback as a started, bindable foreground service around the shared PlayerManager.
 * Each start command starts playback, posts the foreground notification and registers a call-state
 * listener. Playback callbacks record a playing flag in AppPreference under "isNoorPLay" and
 * broadcast the event name. RadioActionReceiver drives play, pause and stop through a static
 * reference to the last started service, so it depends on onStartCommand having run. The call
 * listener pauses on ringing or off-hook and resumes on idle only after a pause caused by a call.
 */
package com.ixronix.noor.audio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixronix.noor.appdata.preferences.AppPreference;

public class PlayerService extends Service {
    private static final String TAG = "PlayerService";
    private Context mContext;
    private final IBinder mBinder = new LocalBinder();
    private PlayerManager mPlayerManager;
    /**
     * Set in onStartCommand so the static RadioActionReceiver can reach the running service.
     */
    private static PlayerService playerService;
    /**
     * Static, so it is shared by every listener instance. It starts at 0, the value of
     * CALL_STATE_IDLE, so an idle report before any call counts as no change.
     */
    private static int lastState;
    private MyPhoneStateListener mPhoneStateListener;
    /**
     * Set only when a ringing or off-hook state paused playback; read and cleared on the next idle
     * state.
     */
    private boolean mPausedByCall;

    @Override
    public void onCreate() {
        super.onCreate();
         mContext=getApplicationContext();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command restarts the player, re-posts notification 200 and registers the
        // phone state listener if it is not registered yet.
        startPlayer();
        pushServiceToForeground();
        initializePhoneStateListener();
        playerService = this;
        // START_STICKY asks the system to recreate the service after killing it for memory.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returns the LocalBinder, whose getService hands this instance to in-process clients such
        // as PlayAudio.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("PlayService", "onDestroy()");

        // Unregisters the call listener with LISTEN_NONE so that call-state changes stop reaching
        // this service. Any failure is ignored, so teardown still reaches stopForeground and
        // super.onDestroy.
        if (mPhoneStateListener != null) {
            try {
                TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception ex) {
            }
            mPhoneStateListener = null;
        }

        stopForeground(true);

        super.onDestroy();
    }


    public void pushServiceToForeground() {
        try {
            // Every call reuses notification ID 200, so repeated start commands replace the same
            // notification. If startForeground throws, the error is logged and the service keeps
            // running without foreground status.
            startForeground(200, NotificationUtils.generateNotification(getApplicationContext()));
        }catch (Exception e){
            Log.d(TAG, "pushServiceToForeground: "+e.getMessage());
        }
    }

    public void startPlayer() {

        // Each call passes a fresh listener to the shared PlayerManager. Every callback first
        // writes the "isNoorPLay" preference, then broadcasts its own name as the message.
        mPlayerManager = PlayerManager.getInstance();
        mPlayerManager.startExoPlayer(getApplicationContext(), new PlayerListener() {
            @Override
            public void onStartPlaying() {
                AppPreference.getInstance(mContext).setBoolean("isNoorPLay", true);

                AudioActivityUtility.sendBroadCastMessages(getApplicationContext(),"onStartPlaying");
            }

            @Override
            public void onPlayerPause() {
                AppPreference.getInstance(mContext).setBoolean("isNoorPLay", false);

                AudioActivityUtility.sendBroadCastMessages(getApplicationContext(),"onPlayerPause");
            }

            @Override
            public void onPlayerStop() {
                AppPreference.getInstance(mContext).setBoolean("isNoorPLay", false);

                AudioActivityUtility.sendBroadCastMessages(getApplicationContext(),"onPlayerStop");

            }

            @Override
            public void onPlayerError() {
                AppPreference.getInstance(mContext).setBoolean("isNoorPLay", false);

                AudioActivityUtility.sendBroadCastMessages(getApplicationContext(),"onPlayerError");
            }
        });

    }

    public void pausePlayer() {

        // Passing false keeps the notification visible while the service leaves the foreground
        // state during the pause.
        stopForeground(false);

        // The flag is cleared here directly, not only through the onPlayerPause callback.
        AppPreference.getInstance(mContext).setBoolean("isNoorPLay", false);

        mPlayerManager.pauseExoPlayer();
    }

    public void resumePlayerWhenNetConnectionAvailable() {

        mPlayerManager.resumeExoPlayerWhenNetConnectionAvailable(getApplicationContext());
    }

    public void stopPlayer() {

        mPlayerManager.stopExoPlayer();

    }

    /**
     * Delegates to the shared PlayerManager; the call listener uses it to decide whether a call
     * should pause or resume playback.
     */
    public boolean isPlayerPlaying() {

        if (mPlayerManager.isExoPlayerPlaying()) {
            return true;
        } else {
            return false;
        }

    }

    public class LocalBinder extends Binder {
        public PlayerService getService() {

            return PlayerService.this;
        }
    }


    /**
     * Maps three fixed action strings to play, pause and stop on the service held in the static
     * field; any other action is ignored.
     */
    public static class RadioActionReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("com.ixronix.noor.audio.ACTION_PLAY")) {

                playerService.startPlayer();

            } else if (action.equals("com.ixronix.noor.audio.ACTION_PAUSE")) {

                playerService.pausePlayer();
            } else if (action.equals("com.ixronix.noor.audio.ACTION_STOP")) {
                Log.d("PlayService", "ACTION_STOP");

                playerService.stopPlayer();
                // The system then calls onDestroy, which leaves the foreground.
                playerService.stopSelf();
            }
        }
    }

    private void initializePhoneStateListener() {

        // onStartCommand runs on every start, so this guard keeps a single listener registered.
        if (mPhoneStateListener != null) {
            return;
        }
        // If getting the telephony service or registering throws, the exception is swallowed and
        // mPhoneStateListener stays null, so the next start command tries again.
        try {
            TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            MyPhoneStateListener listener = new MyPhoneStateListener();
            mgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            mPhoneStateListener = listener;
        } catch (Exception ex) {
        }


    }

    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // A repeated report of the same state returns early without updating anything.
            if (lastState == state) {
                //No change, debounce extras
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //Incoming call: Pause music

                    if (isPlayerPlaying()) {

                        pausePlayer();
                        mPausedByCall = true;

                    }
                    break;
                // When a call ends, playback starts again only if a call paused it.
                case TelephonyManager.CALL_STATE_IDLE:
                    //Not in call: Play music


                    if (mPausedByCall && !isPlayerPlaying()) {

                        startPlayer();

                    }
                    // Cleared on every idle state, so a later idle after a user pause does not
                    // start playback.
                    mPausedByCall = false;
                    break;

                // Going off-hook after ringing finds the player already paused, so this branch is
                // skipped and mPausedByCall keeps the true value set while ringing.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //A call is dialing, active or on hold
                    if (isPlayerPlaying()) {

                        pausePlayer();
                        mPausedByCall = true;

                    }
                    break;

                default:
                    break;
            }
            // Updated only after handling, so the early return above compares against the last
            // handled state.
            lastState = state;
        }
    }
}
