/*
 * Runs one HTTP request off the main thread as an AsyncTask and hands the response text to a
 * subclass. A caller sets the URL, method, key and response-key array with setRequestUrl, can set
 * a parameter map with setRequestParams, and then executes the task. doInBackground checks
 * connectivity, sends the request, and passes the raw text to onBackgroundTask on the worker
 * thread. onPostExecute then calls onTaskComplete on the main thread. The response is null when
 * there is no connection or the request throws, and empty when the server answers with a status
 * other than 200.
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

abstract public class BaseNetwork extends AsyncTask <Void, Void, String> {

    private Context mContext;
    private String requestUrl;
    private String requestMethod;
    private String[] getResponseKeyArray;
    private HashMap<String, String> requestParams;
    private String mApiKey;

    public BaseNetwork(Context mContext){
        this.mContext = mContext;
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

    @Override
    protected String doInBackground(Void... params) {
        // Stays null if no network is active. In that case onBackgroundTask is skipped, but
        // onTaskComplete still runs from onPostExecute.
        String result = null;
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            result = sendRequest(requestUrl, requestMethod, requestParams);
            // Called on the worker thread with the same string that onPostExecute later receives.
            // mApiKey and the key array are passed through unchanged.
            onBackgroundTask(result, mApiKey, getResponseKeyArray);

            Log.d("API::", "requestUrl: "+requestUrl+"\nrequestParams: "+requestParams+"\nresponce: "+result);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String results) {
        super.onPostExecute(results);
        onTaskComplete();
    }

    /**
     * Returns the body of a 200 response, an empty string for any other status, or null if
     * opening, writing or reading throws. The finally block disconnects the connection in every
     * case.
     */
    static String sendRequest(String requestURL, String method, HashMap<String, String> postDataParams) {
        String response = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestURL);
            conn =(HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);

            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // Timeouts are in milliseconds: 40 s to wait for data and 45 s to connect.
            conn.setReadTimeout(40000);
            conn.setConnectTimeout(45000);
            if(method.equals("GET")) {
                conn.setDoOutput(false);
            }else{
                conn.setDoOutput(true);
            }
            // A GET or a null map sends no body. An empty map writes an empty body.
            if(postDataParams != null && !method.equals("GET")){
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
     * Reads the body line by line. readLine drops line breaks, so a body of "a\nb" comes back as
     * "ab". An IOException is rethrown to sendRequest, which turns it into a null response.
     */
    private static String getResponseInString(HttpURLConnection httpURLConnection) throws IOException {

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
            throw e;
        }

        return builder.toString();
    }

    /**
     * Builds a form-encoded body. For example, {q=a b, n=1} gives "q=a+b&n=1" or "n=1&q=a+b",
     * because HashMap iteration order is not fixed. An empty map gives "".
     */
    private static String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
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


    public abstract void onBackgroundTask(String results, String apiName, String[] getResponseKeyArray);

    public abstract void onTaskComplete();
}
