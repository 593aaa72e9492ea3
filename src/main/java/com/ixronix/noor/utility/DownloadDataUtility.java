package com.ixronix.noor.utility;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the body of a URL as text off the main thread: set the listener, then
 * execute(url, isPost). isPost "Y" sends a POST, anything else a GET. The listener runs on the
 * main thread with the text, or with null when the request failed or the status was not 200.
 * Like any AsyncTask, an instance executes only once.
 */
public class DownloadDataUtility extends AsyncTask<String, Void, String> {

    private LoadData loadData;

    public void setLoadData(LoadData loadData) {
        this.loadData = loadData;
    }

    @Override
    protected String doInBackground(String... params) {
        String data = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            boolean isPost = params.length > 1 && "Y".equalsIgnoreCase(params[1]);
            connection.setRequestMethod(isPost ? "POST" : "GET");
            connection.setReadTimeout(40000);
            connection.setConnectTimeout(45000);
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                try {
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append('\n');
                    }
                    data = builder.toString();
                } finally {
                    reader.close();
                }
            }
        } catch (Exception e) {
            Log.d("DownloadDataUtility", "Download exception: " + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);
        if (loadData != null) {
            loadData.loadData(data);
        }
    }

    public interface LoadData {
        void loadData(Object object);
    }
}
