/*
 * Sends one HTTP request with optional custom headers as an AsyncTask and hands the response text
 * to the subclass. It is configured through setRequestUrl, setRequestParams and setHeaderKeyValue
 * before execution. sendRequest reads those fields on the worker thread and passes the text to
 * onBackgroundTask there, and onTaskComplete follows on the main thread. POST, GET and DELETE are
 * handled differently: DELETE is sent as a POST carrying an override header. A body is written
 * only for a non-empty map.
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

abstract public class BaseNetworkSubscribe extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String requestUrl;
    private String requestMethod;
    private String[] getResponseKeyArray;
    private HashMap<String, String> requestParams;
    private String mApiKey;
    private String headerKey[], headerValue[];

    public BaseNetworkSubscribe(Context mContext) {
        this.mContext = mContext;
    }

    public void setRequestUrl(String url, String requestMethod, String mApiKey, String[] getResponseKey) {
        this.requestUrl = url;
        this.requestMethod = requestMethod;
        this.mApiKey = mApiKey;
        this.getResponseKeyArray = getResponseKey;
    }

    public void setRequestParams(HashMap<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public void setHeaderKeyValue(String[] headerKey, String[] headerValue){
        this.headerKey = headerKey;
        this.headerValue = headerValue;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        // Without an active network the result stays null and onBackgroundTask is not called.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            result = sendRequest(requestUrl, requestMethod, requestParams);
            onBackgroundTask(result, mApiKey, getResponseKeyArray);

            Log.d("API", "requestUrl: "+requestUrl+"\nresponce: "+result+"\nrequestParams: "+requestParams);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String results) {
        super.onPostExecute(results);
        onTaskComplete();
    }

    private String sendRequest(String requestURL, String method, HashMap<String, String> postDataParams) {
        String response = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            // Set before the custom headers, so a header pair using the key Accept-Charset
            // replaces this value.
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            if(headerKey != null && headerValue != null) {
                for (int i = 0; i < headerKey.length && i < headerValue.length; i++) {
                    conn.setRequestProperty(headerKey[i], headerValue[i]);
                }
            }
            // Timeouts are in milliseconds: 40 s to read and 45 s to connect.
            conn.setReadTimeout(40000);
            conn.setConnectTimeout(45000);

            if(headerKey != null && headerValue != null && headerKey.length > 0 && headerValue.length > 0){
                for (int i = 0; i < headerKey.length && i < headerValue.length; i++) {
                    conn.setRequestProperty(headerKey[i], headerValue[i]);
                }
            }

            // Any method other than these three, such as PUT, keeps the connection's default
            // output setting.
            if (method.equals("POST")) {
                conn.setDoOutput(true);
            } else if (method.equals("GET")) {
                conn.setDoOutput(false);
            }else if(method.equals("DELETE")){
                // DELETE is tunnelled through POST with a method-override header
                conn.setRequestProperty("X-HTTP-Method-Override", "DELETE");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // DELETE requests also get a form Content-Type, matching the encoding
                // getPostDataString produces. Because it is set after the header loops, it
                // overrides a Content-Type given in the custom headers.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }

            // Unlike BaseNetwork, an empty map writes no body at all. A GET sends no body.
            if (postDataParams != null && !postDataParams.isEmpty() && !method.equals("GET")) {
                // The local method is still "DELETE" here, so a DELETE with parameters writes them
                // as the POST body.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
            }

            // The response stays null if anything above throws, including the IOException rethrown
            // by getResponseInString.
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
     * Returns the 200 body with line breaks dropped, or an empty string for any other status. The
     * status code, and the message of any IOException, are logged under the FCM_TEST tag before
     * the exception is rethrown.
     */
    private String getResponseInString(HttpURLConnection httpURLConnection) throws IOException {

        BufferedInputStream inputStream;
        BufferedReader reader;
        StringBuilder builder = new StringBuilder();

        try {
            Log.d("FCM_TEST", "httpURLConnection: "+httpURLConnection.getResponseCode());
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            httpURLConnection.disconnect();
        } catch (IOException e) {
            Log.d("FCM_TEST", "IOException: "+e.getMessage());
            e.printStackTrace();
            throw e;
        }

        return builder.toString();
    }

    /**
     * For example, {id=5, name=a&b} encodes to "id=5&name=a%26b" or the reverse order, since
     * HashMap order is not fixed.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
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
     * Called on the worker thread, with null results when the request failed or an empty string
     * for a non-200 status.
     */
    public abstract void onBackgroundTask(String results, String apiName, String[] getResponseKeyArray);

    public abstract void onTaskComplete();
}
