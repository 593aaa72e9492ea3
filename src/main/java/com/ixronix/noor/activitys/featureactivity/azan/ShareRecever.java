/*
 * Handles a broadcast with the action "share" by building a one-line text of the day's prayer
 * times and opening the system share sheet with it. The times come from the same prayer time list
 * used elsewhere. Selected entries are converted to 12-hour form and joined with fixed offsets for
 * other districts. Broadcasts without an action, or with any other action, are ignored.
 */
package com.ixronix.noor.activitys.featureactivity.azan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;

public class ShareRecever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
         // A null action is skipped so that equals is never called on null.
         if(action!=null){
            if(action.equals("share")){
                share(context);
            }
        }
    }

    private void share(Context context){
        String shareDetailsText = getShareText(context);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The activity is started from a receiver context, which is not an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareDetailsText);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    private String getShareText(Context context){
        NamazTime namazTime = new NamazTime();
        ArrayList<AzanTime> azanTimes = namazTime.getAzanTime(context);
        // When the list has fewer than five entries, an empty string is returned and shared.
        String customDays = "";

        if(azanTimes.size()>=5) {
            CalendarUtility calendarUtility = new CalendarUtility();
            // Only entries 0, 2, 3, 5 and 6 are used. Each is joined as "hour:minute" and passed
            // through timeFormateChanger12 before being placed after its prayer label.
            customDays = "Namaz Time: Dhaka (Fajr-"+
                    calendarUtility.timeFormateChanger12(azanTimes.get(0).getHoure()+":"+ azanTimes.get(0).getMinut())+",Zuhr-"+
                    calendarUtility.timeFormateChanger12(azanTimes.get(2).getHoure()+":"+ azanTimes.get(2).getMinut())+",Asr-"+
                    calendarUtility.timeFormateChanger12(azanTimes.get(3).getHoure()+":"+ azanTimes.get(3).getMinut())+",Maghrib-"+
                    calendarUtility.timeFormateChanger12(azanTimes.get(5).getHoure()+":"+ azanTimes.get(5).getMinut())+",Isha-"+
                    calendarUtility.timeFormateChanger12(azanTimes.get(6).getHoure()+":"+ azanTimes.get(6).getMinut())+
                    ". Other Districts (+/-): Raj: +6, Ctg: -5, Cum: -3, Syl: -5, Bar: +1, Khl: +3, Ran: +6 minutes. " +
                    "Noor App Link: https://goo.gl/KvU8Zq)";
        }
        return customDays;
    }

}
