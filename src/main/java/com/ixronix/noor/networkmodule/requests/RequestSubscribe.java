/*
 * Sends a request through BaseNetworkSubscribe with a caller-chosen HTTP method and the URL and
 * parameters from an ApiAgent, then returns the unparsed reply. Optional headers go through
 * setHeaderKeyValue to the base class. onBackgroundTask keeps the reply in response, and
 * onTaskComplete hands that value to the listener, or null if no reply was stored.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.network.BaseNetworkSubscribe;

import java.util.HashMap;

public class RequestSubscribe extends BaseNetworkSubscribe {
    private String response;
    private ResponseListener responseListener;

    /**
     * requestMethod goes directly to setRequestUrl, while the URL and response keys come from the
     * agent.
     */
    public RequestSubscribe(Context mContext, ApiAgent mApiAgent,String requestMethod) {
        super(mContext);
        setRequestUrl(mApiAgent.getFullApiLink(), requestMethod, mApiAgent.getJsonArrayIndex(), mApiAgent.getResponseKeyArray());
        buildParams(mApiAgent.getRequestParameterArray(), mApiAgent.getRequestParameterValueArray());
    }

    /**
     * If either array is null, setRequestParams still receives an empty map. Otherwise a name with
     * no matching value gets "", e.g. {"topic","id"} with {"news"} gives {topic=news, id=""}, and
     * values beyond paramArray are ignored.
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
    public void setHeaderKeyValue(String[] headerKey, String[] headerValue) {
        super.setHeaderKeyValue(headerKey,headerValue);
    }

    public interface ResponseListener {
        public void onResponse(Object mResult);
    }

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
