/*
 * Shows one animated image passed in by intent and lets the user download it. The
 * ContentFileListSawabDataModel extra supplies the image link, which Glide loads into the view
 * while a progress overlay is visible. Either listener outcome hides that overlay. The download
 * button is disabled until a load has been started. A click runs checkFreeDownload and then
 * downloadFile, which proceeds only when the write-storage permission is already granted.
 * Otherwise a grant arriving in onRequestPermissionsResult calls downloadFile again with the
 * stored URL. The wallpaper, save-to-file and DownloadManager helpers are further paths, each with
 * its own permission check or callback. Time on screen is reported to Firebase analytics on
 * destroy.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.CustomDownload;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.ImageUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class AnimationActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private String mContentFileMainMenuId;
    private ContentFileListSawabDataModel mFileContentData;
    private ImageView mImgVwWallpaper;
    private ProgressBar mProgressBar;
    private RelativeLayout rlProgress;
    private long timeA = 0;
    private Bitmap mBitmap;
    private String mImgUrl;
    private LinearLayout bottomDownload;
    /**
     * Defaults to the first entry of ApiParams.FREE_DOWNLOADABLE_RESPONCE and is passed unchanged
     * to CustomDownload.
     */
    private String freeDownloadResponse = ApiParams.FREE_DOWNLOADABLE_RESPONCE[0];
    /**
     * Assigned only inside DownloadData.
     */
    DownloadManager downloadManager;

    private TextView txtVwImgStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        loadData();
        initialListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows the permission-not-granted snackbar whatever the request code was.
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            // The same request code as passed to isPermissionGranted, so a grant resumes the
            // pending download.
            if (requestCode == PermissionUtils.REQUEST_WRITE_STORAGE) {
                // Uses the URL stored in initialValue, so the download resumes with the same file.
                downloadFile(mImgUrl, freeDownloadResponse);
            }

        } else {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.permission_not_granted), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDistance = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDistance);
    }


    private void initialView() {
        setContentView(R.layout.activity_animation);
        // Runs right after setContentView, so the toolbar is set up against this layout.
        setToolbar();
        mImgVwWallpaper = (ImageView) findViewById(R.id.imgVwWallpaper);
        bottomDownload = (LinearLayout) findViewById(R.id.bottomDownload);
        // Stays disabled until loadData has a usable link and starts the Glide load.
        bottomDownload.setEnabled(false);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlProgress = (RelativeLayout) findViewById(R.id.rlProgress);
        // The overlay stays up until the Glide listener hides it after a success or a failure.
        rlProgress.setVisibility(View.VISIBLE);
        txtVwImgStatus = (TextView) findViewById(R.id.tvProgressTxt);
        txtVwImgStatus.setText("");

    }

    private void initialValue() {
        mContext = (Context) this;
        mActivity = (Activity) this;
        try {
            // If this extra is missing, the call on mFileContentData two lines below throws and is
            // caught. mImgUrl then stays null, and the title is not set because the exception
            // skips that step.
            mFileContentData = (ContentFileListSawabDataModel) getIntent().getSerializableExtra("contentFileSawabObject");
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentFileMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mImgUrl = mFileContentData.getImgLink();

            Log.d("contentFile", "Content File Object: mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId + "\n" + mFileContentData.toString());
            // if set tool title
            if (mToolBarText != null && mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }

        } catch (Exception e) {
            Log.d("contentFile", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }


    private void loadData() {
        // Requires a link of more than five characters; shorter or missing links leave the image
        // empty and the button disabled.
        if (mFileContentData != null && mFileContentData.getImgLink() != null && mFileContentData.getImgLink().length() > 5) {
            if (mFileContentData.getImgLink() != null && !mFileContentData.getImgLink().equals("")) {
                Glide.with(mContext).load(mFileContentData.getImgLink()).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Log.d("debug", "Glide loadImage Exception: " + e + "\nmodel: " + model + ", isFirstResource: " + isFirstResource);
                        rlProgress.setVisibility(View.GONE);
                        Toast.makeText(mContext, "" + mContext.getString(R.string.animationNotLoad), Toast.LENGTH_SHORT).show();
                        // Returning false lets Glide go on with its default failure handling on
                        // the target after the overlay is hidden and the toast is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.d("debug", "Glide onResourceReady: model: " + model + ", isFirstResource: " + isFirstResource + ", isFromMemoryCache: " + isFromMemoryCache);
                        rlProgress.setVisibility(View.GONE);
                        // False lets Glide place the loaded drawable into the view itself.
                        return false;
                    }
                }).crossFade()
                        .fitCenter()
                        .into(mImgVwWallpaper);
                // Enabled as soon as the request is issued, before the image has finished loading.
                bottomDownload.setEnabled(true);
            }


        }
    }

    private void initialListener() {
        bottomDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception in the download path is caught here and reported with a toast.
                    checkFreeDownload();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "" + mContext.getString(R.string.canNotDownload), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void checkFreeDownload() {
        downloadFile(mImgUrl, freeDownloadResponse);

    }

    /**
     * ImageUtility fetches the URL as a Bitmap, and its callback stores the bitmap and then asks
     * for storage permission before saving.
     */
    private void setWallpaper(String mImgUrl) {
        mProgressBar.setVisibility(View.VISIBLE);
        ImageUtility imageUtility = new ImageUtility();
        imageUtility.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap resultBitmap) {

                mBitmap = resultBitmap;

                permissionDownloadAndSave();
            }
        });
        imageUtility.execute(mImgUrl);
    }

    /**
     * A null bitmap shows the failed dialog. An IOException from WallpaperManager is only logged.
     */
    private void setAsWallpaper(Bitmap mBitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
        try {
            if (mBitmap != null) {
                wallpaperManager.setBitmap(mBitmap);
            } else {
                DialogUtility.getInstance(mContext).showOkDialog("", mContext.getString(R.string.failed));
            }
        } catch (IOException e) {
            Log.d("debug", "WallpaperException: " + e.toString());
        }
    }

    private void permissionDownloadAndSave() {
        // Uses the same request code as downloadFile, so a later grant is handled by
        // onRequestPermissionsResult, which calls downloadFile.
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
            downloadFileAndSave();
        }

    }

    /**
     * Builds a file under the external storage root in the MCC_SAWAB folder, creating the folder
     * if needed, and returns null when it cannot be created.
     */
    private File getOutputMediaFile() {
        String rootStorage = Environment.getExternalStorageDirectory() + "/MCC_SAWAB/";
        String ringToneStorage = rootStorage;
        // Create a media file name
        File mediaStorageDir = new File(ringToneStorage);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = "";
        CalendarUtility calendarUtility = new CalendarUtility();
        Date nowDate = Calendar.getInstance().getTime();
        // The name joins the current year, month, day, hour and minute, then "_" and the epoch
        // milliseconds, so two saves at least a millisecond apart get different names.
        timeStamp = "" + calendarUtility.getCurrentYear() + calendarUtility.getCurrentMonth() + calendarUtility.getCurrentDate() + calendarUtility.getCurrentHour() + calendarUtility.getCurrentMinutes() + "_" + nowDate.getTime();

        String mImageName = "SAWAB_" + timeStamp + ".gif";
        File mediaFile;
        Log.d("ImageFileName", "" + mImageName);
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    private void downloadFileAndSave() {
        File file = getOutputMediaFile();

        // A null file means the folder could not be made, so the user is asked to grant storage
        // permission.
        if (file == null) {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.provideStoragePermissions), "");
            Log.d("debug", "Error creating media file, " + "\u09b8\u09cd\u099f\u09cb\u09b0\u09c7\u099c \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8 ");
            return;
        }
        try {
            // The success snackbar is shown once the file opens and closes without an exception.
            // Each failure kind shows the failed snackbar and logs its message.
            FileOutputStream fos = new FileOutputStream(file);
            fos.close();
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.downloadComplete), "");
        } catch (FileNotFoundException e) {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.failed), "");
            Log.d("debug", "File not found: " + e.getMessage());
        } catch (IOException e) {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.failed), "");
            Log.d("debug", "Error accessing file: " + e.getMessage());
        }

    }

    /**
     * Builds a DownloadManager request with a title, a description and a fixed file name in this
     * app's external Downloads folder.
     */
    private long DownloadData(Uri uri, View view) {

        long downloadReference = 0;

        // Create request for android download manager
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //Setting title of request
        request.setTitle("Data Download");

        //Setting description of request
        request.setDescription("download using DownloadManager.");

        //Set the local destination for the downloaded file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "AndroidTutorialPoint.mp3");

        return downloadReference;
    }

    private void downloadFile(String fileUrl, String freeDownloadResponse) {
        // Without the permission nothing happens here. The grant callback calls this method again.
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
            // The extension keeps its dot. For a path ending in b.gif, the last segment is
            // "b.gif", the last dot is at index 1, and the result is ".gif". A null segment or a
            // name with no dot gives "".
            String lastSegment = Uri.parse(fileUrl).getLastPathSegment();
            int dotIndex = lastSegment == null ? -1 : lastSegment.lastIndexOf(".");
            String extention = dotIndex >= 0 ? lastSegment.substring(dotIndex) : "";
            Log.d("ImageFileName", "" + extention);
            // Hands the actual download to CustomDownload with the URL, extension, response
            // string, the item's id and title, and the tag "an".
            CustomDownload.download(mActivity, fileUrl, extention, freeDownloadResponse, mContext, mFileContentData.getId(), mFileContentData.getTitle(), "an");
        }
    }

}
