/*
 * Callback pair that receives either the parsed upload response or a failure message.
 */
package com.ixronix.noor.networkmodule.retrofitnetwork;

public interface AzanAudioUploadListener {
    void onRequestComplete(AzanAudioUploadModel response);

    void onRequestFailed(String message);
}
