/*
 * Requests an API described by an ApiAgent through BaseNetwork and turns the JSON reply into a
 * list of String[] rows. The constructor chooses POST or GET and sets the URL, the array key, the
 * response keys and the parameters. onBackgroundTask parses the reply with DataParser into
 * arrayList. onTaskComplete delivers that list to the listener, or null if no parse has happened
 * yet.
 */
package com.ixronix.noor.networkmodule.requests;

import android.content.Context;
import android.util.Log;

import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.network.BaseNetwork;
import com.ixronix.noor.networkmodule.parser.DataParser;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestData extends BaseNetwork {
    /**
     * Filled from DataParser, which returns an empty list rather than null when the text is empty
     * or cannot be parsed.
     */
    private ArrayList<?> arrayList;
    private ResponseListener responseListener;


    public RequestData(Context mContext, ApiAgent mApiAgent) {
        super(mContext);
        // Defaults to POST and switches to GET only when the agent reports a non-POST request.
        String method ="POST";
        if(!mApiAgent.isPostRequest())
            method = "GET";

        setRequestUrl(mApiAgent.getFullApiLink(), method, mApiAgent.getJsonArrayIndex(), mApiAgent.getResponseKeyArray());
        buildParams(mApiAgent.getRequestParameterArray(), mApiAgent.getRequestParameterValueArray());
    }

    /**
     * paramArray and valueArray must both be non-null. Pairing is by index, and names beyond
     * valueArray get "", so {"q","page"} with {"tea"} gives {q=tea, page=""}.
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

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onBackgroundTask(String jsonData, String jsonKey, String[] jsonKeys) {
        DataParser parser = new DataParser();
        arrayList = parser.getJSONByIndex(jsonData, jsonKey, jsonKeys);
        if (arrayList != null)
            Log.d("test", "list Size: " + arrayList.size());
    }

    @Override
    public void onTaskComplete() {
        if (this.responseListener != null) {
            this.responseListener.onResponse(arrayList);
        }

    }
}
