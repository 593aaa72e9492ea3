/*
 * Plays a bundled raw audio resource as soon as the service is created and keeps it playing until
 * the service is destroyed, when the player is stopped and released. Start commands do no work
 * beyond asking the system to recreate the service if it is killed.
 */
package com.ixronix.noor.activitys.featureactivity.azan;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

public class AzanService extends Service {

    private  MediaPlayer mp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        Uri uri = Uri.parse("android.resource://com.ixronix.noor/raw/mid_azan_fajr");
        // MediaPlayer.create returns an already prepared player, so start can follow directly
        // without a prepare call.
        mp = MediaPlayer.create(getApplicationContext(),uri);
        mp.start();
    }

    @Override
    public int onStartCommand(Intent intent,int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp!= null){
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
