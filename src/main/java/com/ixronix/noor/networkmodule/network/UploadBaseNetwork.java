package com.ixronix.noor.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;

public class UploadBaseNetwork extends AsyncTask<Object, Void, String> {

    private UploadFileInterface uploadFileInterface;
    private static UploadBaseNetwork uploadBaseNetwork;
    private Context mContext;

    public UploadBaseNetwork() {

    }

    /**
     * Returns the shared instance while it has not yet been executed. Like any AsyncTask it can
     * execute only once, so a new instance is created once the previous one has started.
     */
    public static UploadBaseNetwork getInstance() {
       if(uploadBaseNetwork == null || uploadBaseNetwork.getStatus() != AsyncTask.Status.PENDING) {
           uploadBaseNetwork = new UploadBaseNetwork();
       }
        return uploadBaseNetwork;
    }

    public interface UploadFileInterface{
        String onBackground(Object... params);
        void onPostExec(String result);
    }

    public void setUploadFile(UploadFileInterface uploadFileInterface){
        this.uploadFileInterface = uploadFileInterface;
    }

    /**
     * setUploadFile must be called before execute(). onBackground runs on the worker thread and
     * onPostExec on the main thread.
     */
    @Override
    protected String doInBackground(Object... params) {
        String response= uploadFileInterface.onBackground(params);
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        uploadFileInterface.onPostExec(response);
    }
}
