/*
 * Streams an audio URL passed in the launching intent, starts playing it as soon as it is
 * prepared, and lets the user download the same audio and make it the device ringtone. onCreate
 * reads the intent extras, binds the views, wires the buttons, starts asynchronous preparation and
 * fills the title, in that order, because the listeners and the prepared callback use the bound
 * views. Playback progress comes from a Runnable that reposts itself every 100 ms while the player
 * runs. The ringtone path runs: download button, storage permission, yes/no dialog,
 * FileDownloader, write-settings permission, setRingTone. Permission and settings-screen results
 * come back through onRequestPermissionsResult and onActivityResult.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.networkmodule.network.FileDownloader;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.RingToneUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class RingtoneAudioPlayerActivity extends ToolBarActivity {
    /**
     * Request code for the system write-settings screen opened in settingPermission;
     * onActivityResult matches it to retry setRingTone.
     */
    private static final int SETTING_PERMISSION = 200;
    private Context mContext;
    private Activity mActivity;
    private String mAudioUrl = null;
    private MediaPlayer mMediaPlayer;
    private ImageView mRingtAVImageBG,mRingtAVImageicon,mQuranPlay, mRingtoneDown;
    private TextView mRingtAVTitle,mRingtDurationTxt;
    private LinearLayout mRingtAVProgLout;
    private SeekBar mRingtAVSeekBar,mSeekBarProgress;
    private ProgressBar mRingtAVProgress;
    private RelativeLayout mRlShowProgress;
    private Handler mHandler;

    private ContentFileListSawabDataModel mContentFileListSawabDataModel;
    private String mToolBarText,mContentFileMainMenuId;
    /**
     * Wall-clock start of the screen in milliseconds, taken in onCreate and paired with the time
     * in onDestroy to report how long the screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        initialListener();
        // Must follow initialView: the prepared callback hides mRingtAVProgLout and starts the
        // progress loop, which posts through mHandler, and both are only set there.
        setAudioPlayer(mAudioUrl);
        setContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility mCalendarUtility = new CalendarUtility();
        // Screen time is whatever string timeDistance builds from the two millisecond stamps; it
        // is sent to analytics under the activity's class name.
        String screenTime = mCalendarUtility.timeDistance(timeA,timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",screenTime);
        // Runs after the analytics call and frees the native player; the MediaPlayer is not used
        // again after this.
        stopPlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            // REQUEST_WRITE_STORAGE comes from the download button's storage check and
            // REQUEST_SETTING from setRingTone's check; both are retried only once granted.
            switch (requestCode) {
                case PermissionUtils.REQUEST_WRITE_STORAGE: /*Storage permission*/
                    loadRingtone();
                    break;
                case PermissionUtils.REQUEST_SETTING:
                    settingPermission();
                    break;
            }
        } else {
            // Any denied result, for either request code, ends with the same snackbar and no
            // retry.
            SnackUtility.getInstance().showSnackBar(mRingtAVProgLout,getString(R.string.permission_not_granted),"");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // resultCode is not checked: after returning from the settings screen, setRingTone
            // runs again and applies its own permission check.
            case SETTING_PERMISSION:
                setRingTone();
                break;
        }
    }

    //2nd
    private void initialView() {
        setContentView(R.layout.activity_audio_player);
        mRingtAVProgLout = (LinearLayout)findViewById(R.id.ringtAV_progLout);
        mRingtAVTitle = (TextView)findViewById(R.id.ringtAV_Title);
        mRingtDurationTxt = (TextView)findViewById(R.id.ringt_durationTxt);
        mRingtAVImageicon = (ImageView)findViewById(R.id.ringtAV_imageicon);
        mRingtoneDown = (ImageView)findViewById(R.id.ringtAV_Down);
        mQuranPlay = (ImageView)findViewById(R.id.qran_play);
        mRingtAVProgress = (ProgressBar)findViewById(R.id.ringtAV_prog);
        mRingtAVSeekBar = (SeekBar)findViewById(R.id.ringtAV_seekBar);
        // The seek bar shows playback as a 0–100 value, matching what progressToTimer returns.
        mRingtAVSeekBar.setProgress(0);
        mRingtAVSeekBar.setMax(100);

        setToolbar();
        // Created on the thread running onCreate, so the progress Runnable posted through it runs
        // on the UI thread and may touch views.
        mHandler = new Handler();
        mRlShowProgress = (RelativeLayout)findViewById(R.id.rlShowProgress);
        // The download progress panel stays hidden until downloadFileAndSetRingTone shows it; the
        // bar is disabled so the user cannot drag it.
        mRlShowProgress.setVisibility(View.GONE);
        mSeekBarProgress = (SeekBar) findViewById(R.id.seekBarProgress);
        mSeekBarProgress.setEnabled(false);


    }

    //1st
    private void initialValue() {
        mContext = this;
        mActivity = RingtoneAudioPlayerActivity.this;
        // Extras that are missing come back as null; a wrong type for the serializable extra
        // throws on the cast and is only logged, leaving the later fields null.
        try {
            mAudioUrl = getIntent().getStringExtra("contentFileAudioUrl");
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentFileMainMenuId =getIntent().getStringExtra("contentFileSawabId");
            mContentFileListSawabDataModel = (ContentFileListSawabDataModel) getIntent().getSerializableExtra("contentFileSawabObject");
            Log.d("audio","MusicLink: "+mAudioUrl);
        }catch (Exception e){
            Log.d("debug","Audio Url Excp: "+e.toString());
        }
        //google Analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        //firebase Analytics
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    //3rd
    private void initialListener(){
        mQuranPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume and swaps the button icon to match the new
                // state.
                if(mMediaPlayer.isPlaying()){
                    if(mMediaPlayer!=null){
                        mMediaPlayer.pause();
                        mQuranPlay.setImageResource(R.drawable.ic_qrnply_pl);
                    }
                } else{
                    if(mMediaPlayer!=null){
                        mMediaPlayer.start();
                        mQuranPlay.setImageResource(R.drawable.ic_qrnply_ps);
                        // The update loop stops on its own once playback is paused, so resuming
                        // drops any update still queued through the seek bar and then starts the
                        // loop again.
                        mRingtAVSeekBar.removeCallbacks(mUpdateTimeTask);
                        updateProgressBar();

                    }

                }
            }
        });

        mRingtoneDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the flow if storage permission is already held; otherwise the result
                // arrives in onRequestPermissionsResult with REQUEST_WRITE_STORAGE.
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
                   // Reached directly only when storage permission is already held; otherwise the
                   // same call happens from onRequestPermissionsResult once granted.
                   loadRingtone();
                }
            }
        });
    }

    /**
     * Asks for confirmation before downloading: Yes starts downloadFileAndSetRingTone, No only
     * logs and leaves everything as it was.
     */
    private void loadRingtone() {
        DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
        dialogUtility.showYesNoDialog("", mContext.getString(R.string.setAsRingtone));
        dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
            @Override
            public void onYesClick(DialogInterface dialogInterface, int whichButton) {
                Log.d("dialog","Click on Yes");
                downloadFileAndSetRingTone();
            }

            @Override
            public void onNoClick(DialogInterface dialogInterface, int whichButton) {
                Log.d("dialog","Click on No");


            }
        });
    }


/**
 * Inserts a MediaStore row for a file at a fixed path from the filesystem root, with a fixed
 * artist and a duration of 500, and makes it the default ringtone. It is guarded by the
 * WRITE_SETTINGS check and does not delete an earlier row first.
 */
private void setRingToneOld(){

    if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.WRITE_SETTINGS, PermissionUtils.REQUEST_SETTING)) {
        File file = new File("/MCC_SAWAB/downloadsawabaudio.mp3");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, "artist");
        values.put(MediaStore.Audio.Media.DURATION, 500);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(mContext,mContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

}

    /**
     * Called from initialView after setContentView, so the toolbar views exist; the title is the
     * toolBarTitle extra and may be null.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        setTitle(mToolBarText);
    }

    /**
     * prepareAsync keeps the UI thread free while the stream loads; playback then starts in
     * onPrepared without a user tap. On IOException the player is left unprepared and the loading
     * views stay visible.
     */
    public void setAudioPlayer(String url){
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mRingtAVProgLout.setVisibility(View.INVISIBLE);
                    mRingtAVProgress.setVisibility(View.INVISIBLE);
                    updateProgressBar();
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.d("debug","Audio Play Excp: "+e.toString());
        }
    }
    /**
     * Stops only if currently playing but always releases; errors such as an illegal player state
     * are logged rather than thrown from onDestroy.
     */
    private void stopPlayer() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying())
                    mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        }catch (Exception e){
            Log.d("debug","MediaPlayer Exception: "+e.toString());
        }
    }

    /**
     * Leaves the layout's default title when no data model or title was passed.
     */
    private void setContent(){

        if(mContentFileListSawabDataModel!=null) {
            if (mContentFileListSawabDataModel.getTitle() != null) {
                mRingtAVTitle.setText(mContentFileListSawabDataModel.getTitle());
            }
        }

    }

    /**
     * The first tick runs 100 ms later; after that the Runnable reschedules itself.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
    private Runnable mUpdateTimeTask=new Runnable()
    {
        public void run()
        {
            try{
            // The loop reschedules itself every 100 ms only while playing; once playback stops it
            // ends, and onPrepared or the play button starts it again.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                // Both values are in milliseconds.
                long totalDuration = mMediaPlayer.getDuration();
                long currentDuration = mMediaPlayer.getCurrentPosition();
                System.out.println("### Call mUpdateTimeTask Runable | totalDuration: "+totalDuration+", currentDuration: "+currentDuration);
                int currentSeekPos = progressToTimer(currentDuration,totalDuration);
                Log.d("Progress",""+currentSeekPos+", totalDuration: "+totalDuration+", "+currentDuration);
                mRingtAVSeekBar.setProgress(currentSeekPos);
                // Reposted through the seek bar view; the check above ends the loop once playback
                // is no longer running.
                mRingtAVSeekBar.postDelayed(mUpdateTimeTask, 100);
            }
            }catch (Exception e){
                Log.d("debug","mUpdateTimeTask Exception: "+e.toString());
            }
        }
    };

    /**
     * Turns milliseconds into a 0–100 seek bar position. Both times become whole seconds. Under
     * 100 s the result is seconds times an integer step: a 45000 ms track gives step 100/45 = 2,
     * so 30000 ms maps to 60 and the end reaches 90. From 100 s up it is a plain percentage:
     * 125000 of 250000 ms maps to 125*100/250 = 50.
     */
    public int progressToTimer(long currentDuration, long totalDuration){
        System.out.println("totalDuration: " +totalDuration+", Courrent progress: "+currentDuration);
        Log.d("Progress","totalDuration: " +totalDuration+", Courrent progress: "+currentDuration);

        long totalDuration1 = totalDuration/1000;
        System.out.println("totalDuration/1000: " +totalDuration1+", Courrent progress: "+currentDuration);
        Log.d("Progress","totalDuration/1000: " +totalDuration1+", Courrent progress: "+currentDuration);

        // For long tracks this value is only logged; the returned percentage uses totalDuration1
        // directly.
        long utanitVal = totalDuration1<100?100/totalDuration1:totalDuration1/100;
        System.out.println("unitVal: " +utanitVal);
        Log.d("Progress","unitVal: " +utanitVal);

        long progress = currentDuration/1000;
        System.out.println("progress: " +progress);
        System.out.println("progress: " +progress);
        System.out.println("Final progress: " +utanitVal * progress);
        System.out.println("Final progress: " +utanitVal * progress);

        return (int)(totalDuration1<100? utanitVal* progress : progress*100/totalDuration1);
    }
    /**
     * Uses the WRITE_STORAGE check with the REQUEST_SETTING code, so a grant given at that point
     * comes back through settingPermission, which calls here again.
     */
    private void setRingTone(){
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.WRITE_STORAGE, PermissionUtils.REQUEST_SETTING)) {
            // Same path that downloadFileAndSetRingTone writes to.
            File sound = new File(Environment.getExternalStorageDirectory() + "/MCC_SAWAB/downloadsawabaudio.mp3");

            ContentValues content = new ContentValues();
            content.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
            content.put(MediaStore.MediaColumns.TITLE, sound.getName());
            content.put(MediaStore.MediaColumns.SIZE, sound.length());
            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            // Real length in milliseconds read from the file, or 0 when it cannot be read.
            content.put(MediaStore.Audio.Media.DURATION, getAudioDuration(sound));

            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            content.put(MediaStore.Audio.Media.IS_ALARM, false);
            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //Insert it into the database
            try {
                Log.i("debug","the absolute path of the file is :"+sound.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());
                // Removes any earlier MediaStore row for this same path first, so setting the
                // ringtone again replaces that row instead of adding a second entry for one file.
                final String where = MediaStore.MediaColumns.DATA + "=\"" + sound.getAbsolutePath() + "\"";
                mContext.getContentResolver().delete(uri, where, null);
                Uri newUri = mContext.getContentResolver().insert(uri, content);
                Log.i("debug","the ringtone uri is :"+newUri);
                // The default ringtone and the success toast are set only for a non-null uri.
                if(newUri != null){
                    // The application context is passed here, not the activity context.
                    RingtoneManager.setActualDefaultRingtoneUri(mContext.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(mContext,mContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext,mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.i("debug","RingtoneException:"+e.toString());
                // Any exception from the delete, insert or ringtone call ends up here as a failure
                // snackbar.
                SnackUtility.getInstance().showSnackBar(mRingtAVProgLout,mContext.getString(R.string.failed),mContext.getString(R.string.ok));
            }
        }
    }

    /**
     * Returns the duration metadata in milliseconds. A missing file, an unreadable source or
     * absent metadata (which makes parseLong fail) all return 0.
     */
    private long getAudioDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return Long.parseLong(duration);
        } catch (Exception e) {
            Log.d("debug","Duration Exception: "+e.toString());
            return 0;
        }
    }

    /**
     * From Android M on, changing the default ringtone needs the write-settings grant, which only
     * the system settings screen can give. When it is missing that screen opens and
     * onActivityResult resumes with setRingTone; otherwise, and on older versions, setRingTone
     * runs at once.
     */
    public void settingPermission(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, SETTING_PERMISSION);
            } else {
                setRingTone();
            }
        } else{
            setRingTone();
        }

    }

    /**
     * Makes sure the target folder exists, shows the progress panel and downloads the audio to the
     * path setRingTone reads. Success leads to settingPermission; failure shows a snackbar.
     */
    private void downloadFileAndSetRingTone(){
        Log.d("debug","Memory Path: /MCC_SAWAB/, isValidDirectory: "+RingToneUtility.createPahDirectory(Environment.getExternalStorageDirectory()+"/MCC_SAWAB/"));
        Log.d("debug","Ringtone URL: "+mAudioUrl);
        mRlShowProgress.setVisibility(View.VISIBLE);
        mSeekBarProgress.setVisibility(View.VISIBLE);

        mSeekBarProgress.setPressed(true);
        mSeekBarProgress.setMax(100);
        FileDownloader fileDownloader = new FileDownloader(mContext);
        fileDownloader.setData(mAudioUrl,Environment.getExternalStorageDirectory()+"/MCC_SAWAB/"+
                "downloadsawabaudio"+
                ".mp3");
        fileDownloader.setDownloadProgressListener(new FileDownloader.DownloadProgressListener() {
            @Override
            public void onProgress(int progress) {
                Log.d("debug","File download progress: "+progress);
                mSeekBarProgress.setProgress(progress);
                // At 100 the bar resets and the panel hides, before onDownloadCompleted reports
                // the result.
                if(progress==100) {
                    mSeekBarProgress.setProgress(0);
                    mRlShowProgress.setVisibility(View.GONE);

                }

            }
            @Override
            public void onDownloadCompleted(boolean result) {
                Log.d("debug","File download: "+result);
                if(result){
                    settingPermission();
                }else{
                    SnackUtility.getInstance().showSnackBar(mRingtAVProgLout,mContext.getString(R.string.failed),mContext.getString(R.string.ok));
                }
                // Hides the panel in every case, covering downloads that fail before reaching 100.
                mRlShowProgress.setVisibility(View.GONE);
            }
        });
        // Starts the download; progress and the result come back through the listener set above.
        fileDownloader.execute();
    }
}
