/*
 * Records the azan from the microphone into one fixed file and uploads it to the competition. A
 * single button toggles between startRecording and stopRecording, and the upload button only shows
 * once stopRecording has kept a usable file. isRecording, mRecordFile and mAudioPath tie these
 * steps together: mAudioPath is cleared when a new recording starts and set only when a stop
 * succeeds. uploadRecord sends that path with the user and competition ids read from AppPreference
 * through InvokeApi, and onDestroy releases the recorder and a pending request.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.retrofitnetwork.AzanAudioUploadListener;
import com.ixronix.noor.networkmodule.retrofitnetwork.AzanAudioUploadModel;
import com.ixronix.noor.networkmodule.retrofitnetwork.InvokeApi;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.io.File;
import java.util.Calendar;

/**
 * Records the user's azan from the microphone and uploads it to the competition. The leaderboard
 * finishes itself when it opens this screen, so this screen opens it again after a successful
 * upload. User and competition ids are the ones the leaderboard stored in AppPreference.
 */
public class AzanCompetitionRecorderActivity extends ToolBarActivity {

    private static final String TAG = "AzanRecorder";

    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private TextView txtVwRecordStatus;
    private LinearLayout llBtnRecord, llBtnUpload;

    /**
     * Non-null only between startRecording and releaseRecorder; isRecording turns true only after
     * start() succeeded, and isUploading stays true while the upload request is pending so
     * onDestroy knows to cancel it.
     */
    private MediaRecorder mMediaRecorder;
    private boolean isRecording;
    private boolean isUploading;
    /**
     * Path of the last finished recording; null until one is made.
     */
    private String mAudioPath;
    /**
     * File the running recording is written to.
     */
    private File mRecordFile;
    /**
     * Creation time, used by onDestroy for the time-spent analytics event.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue runs first because the later steps read mContext and mActivity, and the
        // layout must be set before setToolbar looks for the toolbar.
        initialValue();
        initialView();
        setToolbar();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording left running is stopped and discarded with the screen.
        releaseRecorder();
        // When an upload is still pending, InvokeApi's cancelAskAQuestion is called before the
        // screen goes.
        if (isUploading) {
            InvokeApi.getInstance().cancelAskAQuestion();
        }
        // Time spent on the screen is the distance from timeA to now.
        String distanceTimes = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", distanceTimes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the record-audio request is handled; on a grant recording starts at once, so the
        // user does not have to tap again.
        if (requestCode == PermissionUtils.REQUEST_RECORD_AUDIO) {
            if (PermissionUtils.isPermissionResultGranted(grantResults)) {
                startRecording();
            } else {
                SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, getString(R.string.permission_not_granted), "");
            }
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_azan_competition_recorder);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The progress overlay stays hidden until an upload starts.
        hideProgress();

        txtVwRecordStatus = findViewById(R.id.txtVwRecordStatus);
        llBtnRecord = findViewById(R.id.llBtnRecord);
        llBtnUpload = findViewById(R.id.llBtnUpload);
        // Nothing to upload until a recording is finished.
        llBtnUpload.setVisibility(View.GONE);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void initialListener() {
        llBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles: while recording a tap stops it, otherwise a tap starts a new
                // recording once the permission is held.
                if (isRecording) {
                    stopRecording();
                } else if (PermissionUtils.isPermissionGranted(mActivity,
                        new String[]{Manifest.permission.RECORD_AUDIO}, PermissionUtils.REQUEST_RECORD_AUDIO)) {
                    // The file goes to app-specific storage, so only the microphone permission is
                    // needed. Without it the request result arrives in onRequestPermissionsResult.
                    startRecording();
                }
            }
        });

        llBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadRecord();
            }
        });
    }

    /**
     * Starts a new recording, replacing any earlier one, as AAC in an MPEG-4 file.
     */
    private void startRecording() {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is used instead.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The name is fixed, so each new recording replaces the previous file instead of piling up
        // files.
        File file = new File(dir, "azan_record.m4a");
        if (file.exists()) {
            file.delete();
        }
        mRecordFile = file;
        // The old path is cleared and the upload button hidden first, so a stale or half-written
        // file can't be uploaded while this recording runs or after it fails.
        mAudioPath = null;
        llBtnUpload.setVisibility(View.GONE);

        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start; a
        // call out of order or a busy microphone throws, and the catch below frees the recorder.
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Set only after start() returns, so a failed start never leaves the screen thinking
            // it records.
            isRecording = true;
            txtVwRecordStatus.setText("Recording... tap again to stop");
            Log.d(TAG, "recording to: " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.d(TAG, "startRecording: " + e.toString());
            // On failure isRecording is still false, so releaseRecorder frees the recorder without
            // calling stop().
            releaseRecorder();
            Toast.makeText(mContext, "" + mContext.getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the recording and keeps the file for upload. A recording stopped too early holds no
     * audio, MediaRecorder then throws, and the file is dropped.
     */
    private void stopRecording() {
        // path stays null when stop() throws, and that null later selects the "too short" message.
        String path = null;
        try {
            mMediaRecorder.stop();
            isRecording = false;
            path = mRecordFile.getAbsolutePath();
        } catch (Exception e) {
            Log.d(TAG, "stopRecording: " + e.toString());
        }
        // If stop() threw, isRecording is still true, so releaseRecorder tries stop() once more
        // inside its own catch before release() and then clears the flag.
        releaseRecorder();

        mAudioPath = path;
        if (mAudioPath != null) {
            txtVwRecordStatus.setText("Recorded. Upload it or record again");
            llBtnUpload.setVisibility(View.VISIBLE);
        } else {
            txtVwRecordStatus.setText("Recording too short, record again");
        }
    }

    /**
     * Stops only a recording that is running, always releases and drops the recorder, and clears
     * isRecording; with no recorder it only clears the flag.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            if (isRecording) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "releaseRecorder: " + e.toString());
                }
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecording = false;
    }

    private void uploadRecord() {
        // The path must be set and the file still present; otherwise nothing is sent.
        if (mAudioPath == null || !new File(mAudioPath).exists()) {
            Toast.makeText(mContext, "Record your azan first", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a network a snackbar offers retry, and the retry runs this whole method again,
        // including the checks above.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress
                    , mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    uploadRecord();
                }
            });
            return;
        }

        // Both ids are stored by the leaderboard when it loads the profile.
        String userId = AppPreference.getInstance(mContext).getString("azanCOmpetitiorUserId");
        String competitionId = AppPreference.getInstance(mContext).getString("competitionId");
        // userId is required; competitionId falls back to "1" when none is stored.
        if (userId == null) {
            Toast.makeText(mContext, "Reopen this app, and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (competitionId == null) {
            competitionId = "1";
        }

        // The overlay and isUploading are set before the request starts, so onDestroy can cancel
        // it while it is pending.
        showProgress(mContext.getString(R.string.please_wait));
        isUploading = true;
        InvokeApi.getInstance().azanAudio(new AzanAudioUploadListener() {
            @Override
            public void onRequestComplete(AzanAudioUploadModel response) {
                // Both callbacks clear isUploading and the overlay before anything else.
                isUploading = false;
                hideProgress();
                // A null response is treated like a failure.
                if (response == null) {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, "upload: " + response.getSuccess() + ", " + response.getMessage());
                // The server's message is shown whether or not the upload succeeded.
                if (response.getMessage() != null) {
                    Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Only a success value equal to "true", in any case, leaves the screen; any other
                // value keeps the recording here so the user can try again.
                if ("true".equalsIgnoreCase(response.getSuccess())) {
                    gotoLeaderBoard();
                }
            }

            @Override
            public void onRequestFailed(String message) {
                isUploading = false;
                hideProgress();
                Log.d(TAG, "upload failed: " + message);
                Toast.makeText(mContext, "" + mContext.getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
            }
        }, userId, competitionId, mAudioPath);
    }

    private void gotoLeaderBoard() {
        startActivity(new Intent(mContext, AzanCompetitionLeaderboardActivity.class));
        // The recorder screen finishes, so back from the leaderboard doesn't return to it.
        finish();
    }

    private void showProgress(String message) {
        // Both views are null-checked because hideProgress also runs from initialView.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
