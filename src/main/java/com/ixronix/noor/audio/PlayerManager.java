package com.ixronix.noor.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.ixronix.noor.networkmodule.network.NetworkUtility;

/**
 * Shared instance from getInstance(). It streams ConstantsValue.RADIO_URL with the platform
 * MediaPlayer and reports state changes to the listener of the last startExoPlayer call. The
 * method names are kept from the earlier ExoPlayer version because PlayerService calls them.
 */
public class PlayerManager {
    private static final String TAG = "PlayerManager";
    private static PlayerManager mPlayerManager;
    private MediaPlayer mMediaPlayer;
    private PlayerListener mPlayerListener;
    /**
     * True once the current MediaPlayer has finished preparing, so it may be paused or resumed.
     */
    private boolean isPrepared;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (mPlayerManager == null) {
            mPlayerManager = new PlayerManager();
        }
        return mPlayerManager;
    }

    /**
     * Releases any current player and starts streaming ConstantsValue.RADIO_URL. Preparing is
     * asynchronous; onStartPlaying is reported once the stream actually starts.
     */
    public void startExoPlayer(Context context, PlayerListener playerListener) {
        mPlayerListener = playerListener;
        releasePlayer();

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                mp.start();
                if (mPlayerListener != null) {
                    mPlayerListener.onStartPlaying();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releasePlayer();
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayerStop();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onError: what=" + what + " extra=" + extra);
                releasePlayer();
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayerError();
                }
                // handled here, so no completion callback follows
                return true;
            }
        });

        try {
            mMediaPlayer.setDataSource(context, Uri.parse(ConstantsValue.RADIO_URL));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A null, malformed or unreachable URL ends here.
            Log.d(TAG, "startExoPlayer: " + e.getMessage());
            releasePlayer();
            if (mPlayerListener != null) {
                mPlayerListener.onPlayerError();
            }
        }
    }

    /**
     * Pauses a prepared player. The stream stays open, so it can be resumed.
     */
    public void pauseExoPlayer() {
        if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (mPlayerListener != null) {
            mPlayerListener.onPlayerPause();
        }
    }

    /**
     * With a network, resumes a paused player, or starts the stream again when the player was
     * released (for example after an error from a lost connection). Without a network it does
     * nothing.
     */
    public void resumeExoPlayerWhenNetConnectionAvailable(Context context) {
        if (!NetworkUtility.isNetworkAvailable(context)) {
            return;
        }
        if (mMediaPlayer != null && isPrepared) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                if (mPlayerListener != null) {
                    mPlayerListener.onStartPlaying();
                }
            }
        } else if (mMediaPlayer == null) {
            startExoPlayer(context, mPlayerListener);
        }
    }

    public void stopExoPlayer() {
        if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        releasePlayer();
        if (mPlayerListener != null) {
            mPlayerListener.onPlayerStop();
        }
    }

    public boolean isExoPlayerPlaying() {
        return mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPrepared = false;
    }
}
