/*
 * Sends one HTTP request with caller-supplied headers as an AsyncTask, then hands the response
 * text to the subclass. Callers configure it with setRequestUrl, and can also call setMethod,
 * setRequestParams and setHeaderKeyValue, before executing it. The setters only store fields that
 * sendRequest reads later on the worker thread. onBackgroundTask receives the text on the worker
 * thread, and onTaskComplete runs afterwards on the main thread. Unlike BaseNetwork, it adds no
 * Accept-Charset header and always enables output.
 */
package com.ixronix.noor.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

abstract  public class BaseNetworkHeader extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String requestUrl;
    private String requestMethod;
    private String[] getResponseKeyArray;
    private HashMap<String, String> requestParams;
    private String mApiKey;
    /**
     * When non-null, this replaces the method given to setRequestUrl for the request this task
     * sends.
     */
    private String mMethod;
    private String headerKey[], headerValue[];


    public BaseNetworkHeader(Context mContext){
        this.mContext = mContext;
    }

    public void setMethod(String method){
        this.mMethod = method;
    }

    public void setRequestUrl(String url, String requestMethod, String mApiKey , String[] getResponseKey) {
        this.requestUrl = url;
        this.requestMethod = requestMethod;
        this.mApiKey = mApiKey;
        this.getResponseKeyArray = getResponseKey;
    }

    public void setRequestParams(HashMap<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * The two arrays are paired by index, and extra entries in the longer one are ignored.
     */
    public void setHeaderKeyValue(String[] headerKey, String[] headerValue){
        this.headerKey = headerKey;
        this.headerValue = headerValue;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        // With no active network the result stays null, and onTaskComplete still runs.
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            result = sendRequest(requestUrl, requestMethod, requestParams);
            onBackgroundTask(result, mApiKey, getResponseKeyArray);
            Log.d("API", "requestUrl: "+requestUrl+"\nresponce: "+result+"\nrequestParams: "+requestParams);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        onTaskComplete();
    }

    private String sendRequest(String requestURL, String method, HashMap<String, String> postDataParams) {
        String response = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestURL);
            conn =(HttpURLConnection) url.openConnection();

            if(mMethod != null){
                method = mMethod;
            }
            conn.setRequestMethod(method);
            conn.setReadTimeout(40000);
            conn.setConnectTimeout(45000);

            if(headerKey != null && headerValue != null){
                // Stops at the shorter array, so 3 keys with 2 values set only the first 2
                // headers.
                for(int i = 0; i < headerKey.length && i < headerValue.length; i++){
                    conn.setRequestProperty(headerKey[i], headerValue[i]);
                }
            }


            // Output is enabled for every method, and a body is written whenever the map is
            // non-null, GET included.
            conn.setDoOutput(true);

            if(postDataParams != null){
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
            }

            response = getResponseInString(conn);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Returns the body of a 200 response with line breaks dropped, an empty string for other
     * statuses, and null on an IOException. Here the exception is not passed back to sendRequest.
     */
    private String getResponseInString(HttpURLConnection httpURLConnection) throws IOException {

        BufferedInputStream inputStream;
        BufferedReader reader;
        StringBuilder builder = new StringBuilder();

        try {
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK){

                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while((line = reader.readLine()) != null){
                    builder.append(line);
                }
            }

            httpURLConnection.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return builder.toString();
    }

    /**
     * Joins URL-encoded key=value pairs with '&'. The order of pairs follows HashMap iteration and
     * is not fixed.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet()){
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * apiName receives the mApiKey set in setRequestUrl, and getResponseKey receives the array
     * passed there.
     */
    public abstract void onBackgroundTask(String results, String apiName, String[] getResponseKey);

    public abstract void onTaskComplete();
}
