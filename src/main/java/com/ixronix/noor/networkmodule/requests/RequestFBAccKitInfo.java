/*
 * BaseNetwork subclass that configures no URL or parameters and whose two callbacks are empty, so
 * running it delivers nothing to any caller.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;

import com.ixronix.noor.networkmodule.network.BaseNetwork;

public class RequestFBAccKitInfo extends BaseNetwork {

    private ResponseListener responseListener;
    /**
     * Holds the same context that the constructor also passes to BaseNetwork.
     */
    private Context mContext =null;

    public RequestFBAccKitInfo(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    public interface ResponseListener {
        public void onResponse(Object mResult);
    }

    @Override
    public void onBackgroundTask(String jsonData, String jsonKey, String[] jsonKeys) {

    }

    @Override
    public void onTaskComplete() {

    }
}
