package com.ixronix.noor.networkmodule.retrofitnetwork;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the azan audio upload. Like the other competition APIs it carries "success" ("true"
 * or "false") and "message"; any other field is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AzanAudioUploadModel {

    private String success;

    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
