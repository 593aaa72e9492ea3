/*
 * Starts a FileDownloader for a given URL and target path, and relays its progress and completion
 * callbacks to a single registered LoadImage listener. The instance is created lazily and shared.
 * setOnFileLoader must be called before download, because the callbacks call the listener without
 * checking for null.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.content.Context;

import com.ixronix.noor.networkmodule.network.FileDownloader;

public class AudioFileDownload {


    private static AudioFileDownload audioFileDownload;
    private LoadImage loadImage;


    private AudioFileDownload(){

    }

    public static AudioFileDownload getInstance(){
        if (audioFileDownload==null)
            audioFileDownload = new AudioFileDownload();
        return audioFileDownload;
    }

    public void download(Context context, String fileUrl , String filePath){

        FileDownloader mFileDownloader = new FileDownloader(context);
        mFileDownloader.setData(filePath,fileUrl);
        mFileDownloader.setDownloadProgressListener(new FileDownloader.DownloadProgressListener() {
            @Override
            public void onProgress(int result) {
                loadImage.loadFileProgress(result);
            }

            @Override
            public void onDownloadCompleted(boolean status) {
                loadImage.isFileLoaded(status);
            }
        });

        mFileDownloader.execute();
    }

    public void setOnFileLoader(LoadImage loadImage){
        // Only one listener is held, and a new one replaces the old. The callbacks read this field
        // each time they fire, so downloads already running report to whichever listener is
        // current at that moment.
        this.loadImage=loadImage;
    }

    public interface LoadImage{
        void loadFileProgress(int progress);
        void isFileLoaded(boolean status);
    }
}
