/*
 * Handles a tap on the snack bar shown for a missing internet connection by writing one debug log
 * line and doing nothing else.
 */
package com.ixronix.noor.activitys.featureactivity.dhormiosong;

import android.util.Log;
import android.view.View;

import com.ixronix.noor.utility.SnackUtility;

/**
 * Snack bar listener for the no internet connection message
 */
class NoInternetSnackListener implements SnackUtility.SnackListener{
    /**
     * Assigned once in the constructor from the caller.
     */
    final DhormioSongAlbumActivity albumActivity;

    NoInternetSnackListener(DhormioSongAlbumActivity albumActivity){
        this.albumActivity = albumActivity;
    }

    @Override
    public void onSnackClickListener(View v) {
        Log.d("debug", "no internet connection");
    }
}
