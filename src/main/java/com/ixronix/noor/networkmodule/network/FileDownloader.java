/*
 * Downloads a URL to a local file path in the background, reporting percentage progress and a
 * final success flag to an optional listener. A partial wake lock is acquired in onPreExecute and
 * released in onPostExecute, so the CPU stays on for the whole download. doInBackground stores the
 * result of downloadFile in isSuccessful, and onPostExecute passes that to onDownloadCompleted on
 * the main thread. setData must be called before execution, because doInBackground passes the URL
 * and path it stores.
 */
package com.ixronix.noor.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<Void, Integer, Void> {

    private Context mContext;
    private PowerManager.WakeLock wakeLock;
    /**
     * Written on the worker thread by doInBackground and read in onPostExecute, which AsyncTask
     * runs after doInBackground completes.
     */
    private boolean isSuccessful;
    private DownloadProgressListener downloadProgressListener;
    private String urlToDownload, urlToSave;


    public FileDownloader(Context mContext){
        this.mContext = mContext;
    }

    public void setData(String urlToDownload, String urlToSave){
        this.urlToDownload = urlToDownload;
        this.urlToSave = urlToSave;
    }

    /**
     * Both methods are called on the main thread: onProgress from onProgressUpdate and
     * onDownloadCompleted from onPostExecute.
     */
    public interface DownloadProgressListener{
        void onProgress(int progress);
        void onDownloadCompleted(boolean isSuccessful);
    }

    public void setDownloadProgressListener(DownloadProgressListener downloadProgressListener){
        this.downloadProgressListener = downloadProgressListener;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        keepDeviceAlive();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        isSuccessful = downloadFile(urlToDownload, urlToSave);
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if(downloadProgressListener != null){
            downloadProgressListener.onProgress(values[0]);
        }
        Log.d("Downloading", "Progress: "+values[0]+"%");
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        releaseDevice();
        if(downloadProgressListener != null){
            downloadProgressListener.onDownloadCompleted(isSuccessful);
        }
    }

    /**
     * Returns false without touching the file when no network is active, and false when any step
     * throws. It returns true only after every byte is written and both streams are closed.
     */
    public boolean downloadFile(String urlToDownload, String urlToSave){
        boolean isSuccess = false;
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            InputStream inputStream = null;
            OutputStream output = null;
            try {
                // getting file length
                int lengthOfFile;

                URL url = new URL(urlToDownload);
                URLConnection connection = url.openConnection();
                connection.connect();

                // This is -1 when the server sends no length, and progress is then never
                // published.
                lengthOfFile = connection.getContentLength();

                inputStream = new BufferedInputStream(connection.getInputStream());
                output = new FileOutputStream(urlToSave);

                byte data[] = new byte[1024];
                long total = 0;
                int count, progress, lastUpdatedProgress = -1;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;

                    // writing data to file
                    output.write(data, 0, count);

                    // publishing the progress....
                    progress = lengthOfFile > 0 ? (int) (total * 100 / lengthOfFile) : lastUpdatedProgress;
                    // Progress uses long arithmetic, so 512 of 2048 bytes gives 25. It is
                    // published only when the whole percentage changes, so many 1024-byte chunks
                    // can share one update.
                    if(lastUpdatedProgress != progress) {
                        publishProgress(progress);
                        lastUpdatedProgress = progress;
                    }
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                inputStream.close();

                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {}
                try {
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {}
            }
        }
        return isSuccess;
    }

    private PowerManager.WakeLock keepDeviceAlive() {
        PowerManager powerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running while the screen may turn off. The tag only labels
        // the lock.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BaseNetwork");
        wakeLock.acquire();
        return wakeLock;
    }

    private void releaseDevice(){
        if(wakeLock != null) {
            wakeLock.release();
        }
    }

}
