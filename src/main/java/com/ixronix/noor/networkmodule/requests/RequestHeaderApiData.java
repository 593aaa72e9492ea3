/*
 * Posts an ApiAgent's URL and parameters through BaseNetworkHeader, with headers optionally
 * supplied through setHeaderKeyValue, and returns the raw reply text. The constructor always uses
 * POST. onBackgroundTask stores the reply, and onTaskComplete delivers that stored string to the
 * listener, which gets null if nothing was stored.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.network.BaseNetworkHeader;

import java.util.HashMap;

public class RequestHeaderApiData extends BaseNetworkHeader {
    private String response;
    private ResponseListener responseListener;


    public RequestHeaderApiData(Context mContext, ApiAgent mApiAgent) {
        super(mContext);
        setRequestUrl(mApiAgent.getFullApiLink(), "POST", mApiAgent.getJsonArrayIndex(), mApiAgent.getResponseKeyArray());
        buildParams(mApiAgent.getRequestParameterArray(), mApiAgent.getRequestParameterValueArray());
    }


    /**
     * When either array is null the request gets an empty parameter map. Otherwise values pair
     * with names by index, and absent values become "": {"user","lang"} with {"42"} produces
     * {user=42, lang=""}. A duplicate name keeps the later value.
     */
    private void buildParams(String[] paramArray, String[] valueArray) {
        HashMap<String, String> params = new HashMap<>();

        if (paramArray != null && valueArray != null) {
            for (int i = 0; i < paramArray.length; i++) {
                if (i < valueArray.length) {
                    Log.d("API", "Param: " + paramArray[i] + ", Value: " + valueArray[i]);
                    params.put(paramArray[i], valueArray[i]);
                } else {
                    params.put(paramArray[i], "");
                }
            }
        }
        setRequestParams(params);
    }
    @Override
    public void setHeaderKeyValue(String  headerKey[],String headerValue[]){
        super.setHeaderKeyValue(headerKey,headerValue);
    }
    public interface ResponseListener {
        public void onResponse(Object mResult);
    }

    /**
     * Without a listener set before completion, the stored response is never delivered.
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
