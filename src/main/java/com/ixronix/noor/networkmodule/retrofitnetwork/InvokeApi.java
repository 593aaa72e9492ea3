/*
 * Sends an audio upload as a multipart POST through the shared Retrofit ApiInterface and reports
 * the result to the caller's AzanAudioUploadListener. Callers get the single instance from
 * getInstance, call azanAudio to start an asynchronous request, and may call cancelAskAQuestion to
 * cancel it. The most recent call is kept in a static field so that it can be cancelled later.
 */
package com.ixronix.noor.networkmodule.retrofitnetwork;

import android.util.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvokeApi {
    private final String TAG = getClass().getSimpleName();
    private static InvokeApi invokeApiInstance;
    /**
     * Holds only the latest call, so each new upload overwrites it and cancelAskAQuestion cannot
     * reach earlier ones.
     */
    private static Call<AzanAudioUploadModel> azanAudioListenerCall;

    private InvokeApi() {

    }

    /**
     * The instance is created on first use and returned on every later call.
     */
    public static InvokeApi getInstance() {
        if (invokeApiInstance == null) {
            invokeApiInstance = new InvokeApi();
        }
        return invokeApiInstance;
    }

    public void azanAudio(final AzanAudioUploadListener azanAudioUploadListener,
                          String user_id, String competition_id, String audio_path) {

        // Both IDs are sent as plain-text form parts.
        RequestBody userID = RequestBody.create(MediaType.parse("text/plain"), user_id);
        RequestBody competitionID = RequestBody.create(MediaType.parse("text/plain"), competition_id);

        MultipartBody.Part filePart = null;

        //keep the audio file path only if the file exists
        try {
            // A null path makes the File constructor throw NullPointerException; the catch turns
            // that into a null path, so the file part is skipped.
            File f = new File(audio_path);
            if (!f.exists()) {
                audio_path = null;
            }
        } catch (Exception e) {
            audio_path = null;
        }

        // When no existing path remains, filePart stays null and the request carries only the two
        // ID parts.
        if (audio_path != null && !audio_path.isEmpty()) {
            Log.e("AudioFileUpload: ", audio_path);
            File file = new File(audio_path);

            RequestBody requestFile = RequestBody.create(MediaType.parse("audio/wave"), file);
            // The form field is named audiofile, and the file's own name is used as the upload
            // filename.
            filePart = MultipartBody.Part.createFormData("audiofile", file.getName(), requestFile);
        }

        azanAudioListenerCall = RetrofitClient.getApiInterface().askAQuestion(userID, competitionID, filePart);
        azanAudioListenerCall.enqueue(new Callback<AzanAudioUploadModel>() {
            @Override
            public void onResponse(Call<AzanAudioUploadModel> call, Response<AzanAudioUploadModel> response) {
                // Runs for any HTTP response; for a non-success status Retrofit's body() is null,
                // so the listener can receive null.
                azanAudioUploadListener.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<AzanAudioUploadModel> call, Throwable t) {
                // Network and conversion failures arrive here and are passed on as the throwable's
                // text.
                azanAudioUploadListener.onRequestFailed(t.toString());
            }
        });
    }


    /**
     * Cancels the last started upload, if there is one; Retrofit then reports the cancellation
     * through that call's onFailure.
     */
    public void cancelAskAQuestion() {
        if (azanAudioListenerCall != null) {
            azanAudioListenerCall.cancel();
            Log.d(TAG, "AskAQuestionApiCall is Cancelled");
        }
    }

}
