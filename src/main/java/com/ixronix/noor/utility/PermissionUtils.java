/*
 * Groups Android runtime permissions into named sets, each with its own request code, and checks
 * them in two steps. isPermissionGranted checks a set and, if anything is missing, starts the
 * system request and returns false. The user's answer then arrives in the activity's permission
 * result callback with the same request code, where isPermissionResultGranted reads the grant
 * results.
 */
package com.ixronix.noor.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * The codes 111 to 116 are distinct, so the result callback can tell which request answered.
     */
    public static final int REQUEST_SMS = 111;
    public static final int REQUEST_WRITE_STORAGE = 112;
    public static final int REQUEST_LOCATION = 113;
    public static final int REQUEST_CALL = 114;
    public static final int REQUEST_SETTING = 115;
    public static final int REQUEST_RECORD_AUDIO = 116;

    public static String[] SMS_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_SMS};

    public static String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    public static String[] SAWAB_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String[] SD_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String[] WRITE_SETTINGS = {Manifest.permission.WRITE_SETTINGS};

    public static String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] WRITE_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Returns true only when every permission in the array is already granted. At the first
     * missing one, it stops checking and requests the whole array again, including entries already
     * granted. A null or empty array returns true without any request.
     */
    public static boolean isPermissionGranted(Activity mActivity,
                                              String[] permissions, int requestCode) {
        boolean isPermissionNeedtoRequest = false;

        int permissionCheck = 0;
        if (permissions != null && permissions.length > 0)
            for (String permission : permissions) {
                permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                        permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    isPermissionNeedtoRequest = true;
                    break;
                }
            }

        // If any of the permission is  denied then am going to ask for permissions once again
        if (isPermissionNeedtoRequest) {
            ActivityCompat.requestPermissions(mActivity, permissions,
                    requestCode);
            return false;
        } else
            return true;
    }

    /**
     * Returns true when every result is PERMISSION_GRANTED. Example: {GRANTED, DENIED} gives
     * false. A null or empty array, which the platform can deliver when a request is cancelled,
     * gives true.
     */
    public static boolean isPermissionResultGranted(int[] grantResults) {
        boolean isPermissionsDenied = false;
        if (grantResults != null && grantResults.length > 0)
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermissionsDenied = true;
                    break;
                }
            }

        if (!isPermissionsDenied) {
            return true;
        }
        return false;
    }

}
