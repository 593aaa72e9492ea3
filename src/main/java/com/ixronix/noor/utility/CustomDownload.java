/*
 * Downloads a file from a URL into the public Downloads directory behind a progress dialog. On
 * success it asks the media scanner to index the file and posts a download log to a server. The
 * eight-argument download stores the content details and free flag in static fields, then calls
 * the three-argument form. That form builds a time-stamped file name, copies those statics into
 * final locals and starts a FileDownloader, whose completion callback passes the copies to
 * sendDownloadLog. Calling the three-argument form directly logs whatever values the last
 * eight-argument call left in the statics.
 */
package com.ixronix.noor.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscribeContent;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.FileDownloader;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;

import java.io.File;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CustomDownload {
    /**
     * This one static value is shared by all calls. Each download call overwrites it, and the
     * completion callback uses a copy taken when its download started.
     */
    private static String fullPath;
    private static Activity mActivity;
    private static Context mContext;
    private static String sContentCode;
    private static String sContentTitle;
    private static String sContentTypeShortCode;
    private static  boolean isFreeDownload;


    public static void download(Activity activity, String url, String extension, String sIsFree, Context c, String contentCode, String contentTitle, String shortCode) {
        mActivity = activity;
        mContext = c;
        sContentCode = contentCode;
        sContentTitle = contentTitle;
        sContentTypeShortCode = shortCode;
        // The download counts as free only when sIsFree is non-null and matches element 0 of
        // FREE_DOWNLOADABLE_RESPONCE, ignoring case. Null or any other value marks it as not free.
        if (sIsFree!=null && sIsFree.equalsIgnoreCase(ApiParams.FREE_DOWNLOADABLE_RESPONCE[0])){
            isFreeDownload = true;
        }else {
            isFreeDownload = false;
        }
        download(activity, url, extension);
    }

    public static void download(final Activity activity, String url, String extension) {

        final ProgressDialog pd = new ProgressDialog(activity, R.style.DialogTheme);
        pd.setMessage("Downloading, please wait...");
        pd.setIndeterminate(true);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.setMax(100);
        pd.setProgressNumberFormat("%1d/%2d");
        pd.setProgressPercentFormat(NumberFormat.getPercentInstance());
        pd.show();
        CalendarUtility utility = new CalendarUtility();
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();


        // Year, month, date, hour and minutes are joined with no separators, followed by an
        // underscore, the epoch milliseconds and the extension. The milliseconds keep two
        // downloads in the same minute apart. No dot is added, so the extension must carry its
        // own, such as ".jpg".
        String fileName = ""+utility.getCurrentYear() + utility.getCurrentMonth()+utility.getCurrentDate()+utility.getCurrentHour()+utility.getCurrentMinutes() + "_"+date.getTime() + extension;
        fullPath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName);
        final String filePath = fullPath;
        // If another download call overwrites the statics before this one finishes, this callback
        // still scans this file and logs this download's code, title, type and free flag.
        final Context logContext = mContext;
        final String logContentCode = sContentCode;
        final String logContentTitle = sContentTitle;
        final String logShortCode = sContentTypeShortCode;
        final boolean logIsFree = isFreeDownload;
        FileDownloader fileDownloader = new FileDownloader(activity.getBaseContext());
        fileDownloader.setData(url, fullPath);
        fileDownloader.setDownloadProgressListener(new FileDownloader.DownloadProgressListener() {
            @Override
            public void onProgress(int progress) {
                // The first progress report switches the dialog from indeterminate to a bar
                // measured against the maximum of 100 set above.
                pd.setIndeterminate(false);
                pd.setProgress(progress);
            }

            @Override
            public void onDownloadCompleted(boolean success) {
                pd.dismiss();
                if (success) {

                    // The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with the file's URI asks the
                    // media scanner to index the new file so that gallery and music apps can list
                    // it.
                    activity.sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(filePath)))
                    );
                    Toast.makeText(mActivity, mActivity.getString(R.string.success), Toast.LENGTH_SHORT).show();
                    // The log is sent only after a successful download, and a failure shows just
                    // the failed toast.
                    sendDownloadLog(logContext, logContentCode, logContentTitle, logShortCode, logIsFree);
                } else
                    Toast.makeText(activity, activity.getString(R.string.failed), Toast.LENGTH_SHORT).show();
            }
        });
        fileDownloader.execute();
    }

    /**
     * typeShortCode must not be null, because equalsIgnoreCase is called on it. The user's phone
     * and subscription type are read from AppPreference under the keys userPhone and
     * subscribeType.
     */
    private static void sendDownloadLog(Context context, String contentCode, String contentTitle, String typeShortCode, boolean isFree) {
        DeviceUtility deviceUtility = new DeviceUtility();
        String mobileNumber = AppPreference.getInstance(context).getString("userPhone");
        String subscription = AppPreference.getInstance(context).getString("subscribeType");
        String deviceId = deviceUtility.getUserAgent();
        Log.d("userAgent", deviceId);
        // An unmatched short code keeps the defaults "file" and "0". Matched codes are wp, vd, rt,
        // bft and an, each of which takes element 1 of its SubscribeContent array as its product
        // code.
        String snContentTypeName = "file";
        String contentProductCode = "0";
        if (typeShortCode.equalsIgnoreCase("wp")) {
            snContentTypeName = "wallpaper";
            contentProductCode = SubscribeContent.ISLAMIC_WALLPAPER[1];
        } else if (typeShortCode.equalsIgnoreCase("vd")) {
            snContentTypeName = "video";
            contentProductCode = SubscribeContent.ISLAMIC_ISLAMIC_VIDEO[1];
        } else if (typeShortCode.equalsIgnoreCase("rt")) {
            snContentTypeName = "ringtone";
            contentProductCode = SubscribeContent.ISLAMIC_RING_TONE[1];
        } else if (typeShortCode.equalsIgnoreCase("bft")) {
            snContentTypeName = "fullsong";
            contentProductCode = SubscribeContent.ISLAMIC_ISLAMIC_SONG[1];
        } else if (typeShortCode.equalsIgnoreCase("an")) {
            snContentTypeName = "animation";
            contentProductCode = SubscribeContent.ISLAMIC_ANIMATION[1];
        }
        String deviceName = deviceUtility.getManufacturer();
        String deviceModel = deviceUtility.getModel();
        String dimension = deviceUtility.getDimension();
        // Name, version and release are joined with commas into a single value.
        String osInfo = deviceUtility.getOSName() + "," + deviceUtility.getOSVersion() + "," + deviceUtility.getOSVersionRelease();
        String operatorName = "ROBI/WAP";
        // A free download always sends product code "0", even when a known type code has already
        // set a different one.
        if (isFree) {
            contentProductCode = "0";
        }
        // These fourteen values go to ApiAgent together with DOWNLOAD_LOG_REQUEST_PARAM. isFree is
        // sent as the text "true" or "false".
        String RequestValue[] = {mobileNumber, subscription, contentCode, contentTitle, typeShortCode, snContentTypeName,
                deviceId, deviceName, deviceModel, dimension, osInfo, operatorName, isFree + "", contentProductCode + ""};
        Log.d("RequestValue", "" + Arrays.toString(RequestValue));

        // The dialog and toast use mActivity, the activity from the most recent eight-argument
        // call, not necessarily the one whose download just finished.
        final ProgressDialog pd = new ProgressDialog(mActivity, R.style.DialogTheme);
        pd.setMessage("please wait...");
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.show();
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/Download.php",
                true, ApiParams.DOWNLOAD_LOG_REQUEST_PARAM, RequestValue, "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);
        RequestForResponse requestForResponse = new RequestForResponse(context, apiAgent, "POST");
        requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object result) {
                pd.dismiss();
                // A null result only closes the dialog, with no toast. Any other result is cast to
                // String for logging, so a non-String result would throw ClassCastException.
                if (result == null) {
                    return;
                }
                Toast.makeText(mActivity, mActivity.getString(R.string.success), Toast.LENGTH_SHORT).show();
                String dHistory = (String) result;
                Log.d("dHistory", dHistory);
            }
        });
        requestForResponse.execute();
    }

}
