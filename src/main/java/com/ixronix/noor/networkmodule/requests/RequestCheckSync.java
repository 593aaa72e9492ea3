/*
 * Issues a POST built from an ApiAgent's URL and parameter arrays through BaseNetwork and returns
 * the raw response string. The constructor sets the URL and parameters. onBackgroundTask keeps the
 * text in response, and onTaskComplete forwards that text to the listener if one is set.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.network.BaseNetwork;

import java.util.HashMap;

public class RequestCheckSync extends BaseNetwork {
    private String response;
    private ResponseListener responseListener;


    public RequestCheckSync(Context mContext, ApiAgent mApiAgent) {
        super(mContext);
        setRequestUrl(mApiAgent.getFullApiLink(), "POST", mApiAgent.getJsonArrayIndex(), mApiAgent.getResponseKeyArray());
        buildParams(mApiAgent.getRequestParameterArray(), mApiAgent.getRequestParameterValueArray());
    }

    /**
     * Both arrays must be non-null, since the lengths are read without checks. Values pair with
     * names by index, and missing values become ""; e.g. {"id","ts"} with {"5"} gives {id=5,
     * ts=""}. A duplicate name keeps the later value.
     */
    private void buildParams(String[] paramArray, String[] valueArray) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < paramArray.length; i++) {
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
     * Without a listener, onTaskComplete does nothing and the response is lost.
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
