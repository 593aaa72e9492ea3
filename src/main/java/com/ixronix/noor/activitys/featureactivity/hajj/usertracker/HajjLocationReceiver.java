/*
 * Turns a received broadcast into a launch of HajjUserTrackerMapActivity: it copies the
 * serializable "loadLocationTheir" record from the broadcast and adds "isCloseBootomSheet" set to
 * true for the map screen to read.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixronix.noor.appdata.sqlite.HajjMapUsreLocationDataModel;

public class HajjLocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("HajjLocationReceiver",""+intent.getAction());
        Intent myIntent = new Intent();
        myIntent.putExtra("loadLocationTheir",(HajjMapUsreLocationDataModel)intent.getSerializableExtra("loadLocationTheir"));
        myIntent.putExtra("isCloseBootomSheet", true);
        myIntent.setClassName("com.ixronix.noor","com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity");
        // A receiver's context is not an activity, so startActivity needs the new-task flag to
        // succeed.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(myIntent);
    }
}
