package com.ixronix.noor.audio;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Helpers for passing player status from PlayerService to the player screens.
 */
public class AudioActivityUtility {

    /**
     * Sends the status as a local broadcast with the action "my_broad_cast_receiver" and the
     * status text in the "STATUS" extra, which NoorPlayerActivity's receiver reads.
     */
    public static void sendBroadCastMessages(Context context, String status) {
        Intent intent = new Intent("my_broad_cast_receiver");
        intent.putExtra("STATUS", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
