/*
 * Sends a fixed POST request, with the URL and parameters taken from an ApiAgent, through
 * BaseNetwork and hands back the raw response text. The constructor configures the URL and
 * parameters. onBackgroundTask stores the text in response, and onTaskComplete passes that stored
 * value to the listener, so the listener gets null if no text was stored first.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.network.BaseNetwork;

import java.util.HashMap;

public class RequestApiData extends BaseNetwork {
    private String response;
    private ResponseListener responseListener;


    public RequestApiData(Context mContext, ApiAgent mApiAgent) {
        super(mContext);
        setRequestUrl(mApiAgent.getFullApiLink(), "POST", mApiAgent.getJsonArrayIndex(), mApiAgent.getResponseKeyArray());
        buildParams(mApiAgent.getRequestParameterArray(), mApiAgent.getRequestParameterValueArray());
    }

    /**
     * Pairs names and values by index. Names beyond valueArray get "", extra values are ignored,
     * and a repeated name keeps its last value. For example {"a","b"} with {"1"} gives {a=1,
     * b=""}. A null paramArray yields an empty map.
     */
    private void buildParams(String[] paramArray, String[] valueArray) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; paramArray != null && i < paramArray.length; i++) {
            if (i < valueArray.length) {
                Log.d("API", "Param: " + paramArray[i] + ", Value: " + valueArray[i]);
                params.put(paramArray[i], valueArray[i]);
            } else {
                params.put(paramArray[i], "");
            }
        }
        setRequestParams(params);
    }

    public interface ResponseListener {
        public void onResponse(Object mResult);
    }

    /**
     * Must be set before onTaskComplete runs, otherwise the result is dropped.
     */
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onBackgroundTask(String jsonData, String jsonKey, String[] jsonKeys) {
        this.response = jsonData;
        if (this.response != null) Log.d("debud", "Responce: "+this.response);
    }

    @Override
    public void onTaskComplete() {
        if (this.responseListener != null) {
            this.responseListener.onResponse(response);
        }
    }
}
