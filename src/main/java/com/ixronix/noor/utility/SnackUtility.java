/*
 * Shows a five-second Snackbar with one action button and forwards taps on that button to a single
 * listener held by a shared, lazily created instance.
 */
package com.ixronix.noor.utility;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackUtility {

    private static SnackUtility snackUtility;
    private SnackListener snackListener;

    public static SnackUtility getInstance(){
        // Created on the first call; later calls return the same object, so the listener set here
        // applies to every Snackbar it shows.
        if (snackUtility == null) snackUtility = new SnackUtility();

        return snackUtility;
    }

    public void showSnackBar(View view, String text, String action){
        try{
            // 5000 is a custom duration in milliseconds.
            Snackbar.make(view, text, 5000)
                    .setAction(action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so one set after showing still
                            // receives the tap.
                            if (snackListener != null) snackListener.onSnackClickListener(v);
                        }
                    })
                    .show();
        }catch (Exception e){

        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setSnackListener(SnackListener snackListener) {
        this.snackListener = snackListener;
    }

    public interface SnackListener{
        void onSnackClickListener(View view);
    }
}
