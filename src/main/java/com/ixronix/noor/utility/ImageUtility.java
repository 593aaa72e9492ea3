package com.ixronix.noor.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a bitmap from a URL off the main thread: set the listener, then execute(url). The
 * listener runs on the main thread with the bitmap, or with null when loading failed. Like any
 * AsyncTask, an instance executes only once.
 */
public class ImageUtility extends AsyncTask<String, Void, Bitmap> {

    private LoadImage loadImage;

    public void setLoadImage(LoadImage loadImage) {
        this.loadImage = loadImage;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            Log.d("ImageUtility", "Image load exception: " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.d("ImageUtility", "Image stream close exception: " + e.toString());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (loadImage != null) {
            loadImage.loadImageBackground(bitmap);
        }
    }

    /**
     * Saves the bitmap as a PNG in MCC_SAWAB on external storage and returns its file uri for a
     * share intent. Returns null for a null bitmap or when the file can't be written.
     */
    public Uri getLocalBitmapUri(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Uri bmpUri = null;
        try {
            File directory = new File(Environment.getExternalStorageDirectory() + "/MCC_SAWAB/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // A file:// uri in an intent is refused from Android 7 on unless the VM policy is
            // relaxed, as AlarmReceiver does for its share action.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            Log.d("ImageUtility", "Bitmap save exception: " + e.toString());
        }
        return bmpUri;
    }

    public interface LoadImage {
        void loadImageBackground(Bitmap bitmap);
    }
}
