/*
 * Declares the Retrofit endpoint that POSTs a multipart form with user_id, competition_id and an
 * audiofile part to the upload path, returning an AzanAudioUploadModel call.
 */
package com.ixronix.noor.networkmodule.retrofitnetwork;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @Multipart
    @POST(HttpParams.ASK_QUESTION)
    Call<AzanAudioUploadModel> askAQuestion(@Part("user_id") RequestBody user_id,
                                            @Part("competition_id") RequestBody competition_id,
                                            @Part MultipartBody.Part audiofile);
}
