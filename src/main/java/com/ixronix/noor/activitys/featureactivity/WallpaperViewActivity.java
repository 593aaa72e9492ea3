/*
 * Shows one wallpaper image passed in through the launching Intent and lets the user download it.
 * onCreate builds the views and reads the Intent's content object and title. It then starts an
 * asynchronous Glide load that hides the progress overlay on success or failure, and wires the
 * download button, which loadData enables only for a usable link. A click goes through
 * checkFreeDownload to downloadFile, which needs storage permission and hands the link, its
 * extension and the item's id and title to CustomDownload. A second path fetches a Bitmap and
 * saves it as a JPEG, and setAsWallpaper applies a Bitmap through WallpaperManager.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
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

public class WallpaperViewActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private String mContentFileMainMenuId;
    /**
     * Deserialized from the contentFileSawabObject extra. When that extra is missing it stays
     * null, so loadData skips the image and the download button stays disabled.
     */
    private ContentFileListSawabDataModel mFileContentData;

    private ImageView mImgVwWallpaper;
    private LinearLayout bottomDownload;
    private ProgressBar mProgressBar;
    private Bitmap mBitmap;
    /**
     * Copied from mFileContentData in initialValue. Both the click path and the permission-grant
     * retry pass this URL to downloadFile.
     */
    private String mImgUrl;
    private RelativeLayout rlProgress;
    private static final int SETTING_PERMISSION = 200;
    /**
     * Start time in milliseconds, taken at the top of onCreate. onDestroy reports the span from
     * here to destruction.
     */
    private long timeA;
    /**
     * First entry of the shared free-download response table. It is passed unchanged to
     * CustomDownload as the download hint.
     */
    private String freeDownloadResponse = ApiParams.FREE_DOWNLOADABLE_RESPONCE[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA= Calendar.getInstance().getTimeInMillis();
        // initialView runs first so the views and toolbar exist. loadData and the click handler
        // use mContext, which initialValue assigns, and they also touch views from initialView, so
        // both run after those two.
        initialView();
        initialValue();
        loadData();
        initialListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            // The request code passed to isPermissionGranted. On grant this always
            // retries downloadFile, even if permissionDownloadAndSave made the request.
            if (requestCode==PermissionUtils.REQUEST_WRITE_STORAGE){
                downloadFile(mImgUrl,freeDownloadResponse);
            }
        } else {
            // Any result the helper does not report as granted, whatever its request code, only
            // shows this snackbar. Nothing is retried.
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.permission_not_granted), "");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeDistance formats the span from timeA to now. It is sent to Firebase under the local
        // class name, so each visit to the screen logs its duration.
        String time=new CalendarUtility().timeDistance(timeA,Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",time);
    }

    private void initialView() {
        setContentView(R.layout.activity_wallpaper);
        setToolbar();
        mImgVwWallpaper = (ImageView) findViewById(R.id.imgVwWallpaper);
        bottomDownload=(LinearLayout)findViewById(R.id.bottomDownload);
        // Stays disabled until loadData queues an image load. While disabled, the view ignores
        // clicks even though it has a listener.
        bottomDownload.setEnabled(false);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        rlProgress = (RelativeLayout) findViewById(R.id.rlProgress);
        // Hidden again only by one of the Glide callbacks in loadData. If no load is started, the
        // overlay stays visible.
        rlProgress.setVisibility(View.VISIBLE);
    }

    private void initialValue() {
        mContext = this;
        mActivity=this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName()+"");

        CustomFirebaseAnalytics firebaseAnalytics=CustomFirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.setAction(mActivity.getLocalClassName()+"");

        // Any exception here, such as from a missing content extra, skips the rest of the block.
        // mImgUrl then stays null and no title is set.
        try {
            mFileContentData = (ContentFileListSawabDataModel) getIntent().getSerializableExtra("contentFileSawabObject");
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentFileMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mImgUrl=mFileContentData.getImgLink();
            Log.d("contentFile", "Content File Object: mToolBarText= " + mToolBarText + ", mContentFileMainMenuId: " + mContentFileMainMenuId + "\n" + mFileContentData.toString());

            if (mToolBarText != null && mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }
        } catch (Exception e) {
            Log.d("contentFile", "ExceptionRingtone: " + e.toString());
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void loadData() {
        // Only a link longer than five characters is loaded. A null or shorter link leaves the
        // overlay showing and the button disabled.
        if (mFileContentData != null && mFileContentData.getImgLink() != null
                && mFileContentData.getImgLink().length() > 5) {
            if (mFileContentData.getImgLink() != null && !mFileContentData.getImgLink().equals("")) {
                // Glide loads asynchronously. The button below is therefore enabled as soon as the
                // request is queued, before the image arrives.
                Glide.with(mContext)
                        .load(mFileContentData.getImgLink())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                rlProgress.setVisibility(View.GONE);

                                Toast.makeText(mContext,""+mContext.getString(R.string.wallpaperNotLoad), Toast.LENGTH_SHORT).show();
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target after the overlay is hidden and the
                                // toast shown.
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                           boolean
                                                                   isFromMemoryCache, boolean isFirstResource) {
                                rlProgress.setVisibility(View.GONE);
                                // Returning false lets Glide place the drawable into
                                // mImgVwWallpaper itself.
                                return false;
                            }
                        })
                        .into(mImgVwWallpaper);
                bottomDownload.setEnabled(true);
            }
        }
    }

    private void initialListener() {
        bottomDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null link throws inside downloadFile. That exception lands here and
                    // shows the cannot-download toast.
                    checkFreeDownload();


                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(mContext,mContext.getString(R.string.canNotDownload)+"", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches imgUrl as a Bitmap through ImageUtility. The callback hides the spinner, keeps the
     * Bitmap in mBitmap, and only then runs the permission check and save, so mBitmap is set
     * before downloadFileAndSave reads it.
     */
    private void loadWallpaper(String imgUrl) {
        mProgressBar.setVisibility(View.VISIBLE);

        ImageUtility loadImage = new ImageUtility();

        mProgressBar.setVisibility(View.VISIBLE);
        loadImage.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap bitmap) {
                mProgressBar.setVisibility(View.GONE);
                mBitmap = bitmap;
                permissionDownloadAndSave();
            }
        });
        loadImage.execute(imgUrl);
    }

    private void permissionDownloadAndSave() {
        // When permission is missing, nothing is saved here. The later REQUEST_WRITE_STORAGE result goes to
        // downloadFile, not back to this save.
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
            downloadFileAndSave();
        }
    }

    /**
     * Writes mBitmap as a JPEG at quality 90 into the new file from getOutputMediaFile, then
     * reports completion with a snackbar.
     */
    private void downloadFileAndSave() {
        File pictureFile = getOutputMediaFile();
        // A null file means the folder could not be created. This is reported to the user as a
        // storage-permission problem.
        if (pictureFile == null) {
            SnackUtility.getInstance().showSnackBar(rlProgress,getString(R.string.provideStoragePermissions), "");
            Log.d("debug",
                    "Error creating media file, স্টোরেজ পারমিশন প্রদান করুন ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.downloadComplete), "");

            mProgressBar.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.failed), "");

            Log.d("debug", "File not found: " + e.getMessage());
        } catch (IOException e) {
            SnackUtility.getInstance().showSnackBar(rlProgress, getString(R.string.failed), "");

            Log.d("debug", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Returns the path for a new save without creating the file. The path is a MCC_SAWAB folder at
     * the root of external storage, made on demand, holding SAWAB_ plus year, month, date, hour
     * and minutes as CalendarUtility returns them, then an underscore, epoch milliseconds and
     * .jpg. The parts have no separators between them, so the millisecond suffix keeps saves made
     * in different milliseconds apart. Returns null only when the folder is missing and mkdirs
     * fails.
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        String mainDir = Environment.getExternalStorageDirectory() + "/MCC_SAWAB/";
        File mediaStorageDir = new File(mainDir);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        CalendarUtility calendarUtility = new CalendarUtility();
        Date d = Calendar.getInstance().getTime();
        String imgID = "" + calendarUtility.getCurrentYear() + calendarUtility.getCurrentMonth()
                + calendarUtility.getCurrentDate() + calendarUtility.getCurrentHour()
                + calendarUtility.getCurrentMinutes() + "_" + d.getTime();
        String mImageName = "SAWAB_" +imgID + ".jpg";

        Log.d("ImageFileName", mImageName + "");
        File file = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return file;
    }

    /**
     * Proceeds only when the permission helper reports storage access as granted. Otherwise the
     * grant arrives later through onRequestPermissionsResult, which calls this method again with
     * the same arguments.
     */
    private void downloadFile(String link, String downloadHint) {
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)){
            // Takes the extension, dot included, from the last path segment. For a link ending
            // /wall/pic.jpg the segment is pic.jpg, lastIndexOf gives 3 and extString is .jpg. A
            // segment with no dot, or a link with no path, gives an empty string.
            String lastSegment = Uri.parse(link).getLastPathSegment();
            int dotIndex = lastSegment == null ? -1 : lastSegment.lastIndexOf(".");
            String extString = dotIndex >= 0 ? lastSegment.substring(dotIndex) : "";
            Log.d("ImageFileName", extString+"");
            // mFileContentData is non-null whenever mImgUrl is, since both come from the same
            // extra. The fixed tag wp travels with the item's id and title.
            CustomDownload.download(mActivity, link, extString, downloadHint, mContext,mFileContentData.getId(),mFileContentData.getTitle(),"wp");
        }
    }

    private void checkFreeDownload(){
        downloadFile(mImgUrl,freeDownloadResponse);
    }

    /**
     * Sets the Bitmap as the device wallpaper. A null Bitmap shows a failed dialog instead, and an
     * IOException from WallpaperManager is only logged.
     */
    private void setAsWallpaper(Bitmap bitmap) {

        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(mContext);
        try {
            if (bitmap!=null){
                myWallpaperManager.setBitmap(bitmap);

            }else {
                DialogUtility.getInstance(mContext).showOkDialog("",mContext.getString(R.string.failed));
            }
        } catch (IOException e) {
            Log.d("debug", "WallpaperException: " + e.toString());
        }
    }
}
