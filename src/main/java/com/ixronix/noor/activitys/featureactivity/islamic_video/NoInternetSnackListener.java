/*
 * Snackbar action listener that holds the category activity it was built with and only writes a
 * debug log entry when its action is tapped.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_video;

import android.util.Log;
import android.view.View;

import com.ixronix.noor.utility.SnackUtility;

class NoInternetSnackListener implements SnackUtility.SnackListener {
    final IslamicVideoCategoryActivity activity;

    NoInternetSnackListener(IslamicVideoCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnackClickListener(View view) {
        Log.d("debug", "no internet connection");
    }
}
