/*
 * Schedules a one-shot wake-up alarm for one entry of the prayer time list, delivering a broadcast
 * to AlarmReceiver with that entry's index in the "AzanIndex" extra. The hour and minute are read
 * from the list at the given index. If the flag does not already ask for the next day, the method
 * checks whether that time has passed today and moves it to tomorrow if so. A single shared
 * instance is handed out by getInstance.
 */
package com.ixronix.noor.activitys.featureactivity.azan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;

import java.util.ArrayList;
import java.util.Calendar;

public class SetAzanAlarm {

    private static SetAzanAlarm setAzanAlarm;

    public static SetAzanAlarm getInstance() {
        if (setAzanAlarm == null) {
            setAzanAlarm = new SetAzanAlarm();
        }
        return setAzanAlarm;
    }

    private SetAzanAlarm(){
    }

    public void setAlarm(int azanTimeIndex, Context context, boolean tomarrow){
        NamazTime namazTime = new NamazTime();
        ArrayList<AzanTime> azanTimes = namazTime.getAzanTime(context);
        AzanTime azanTime = azanTimes.get(azanTimeIndex);

        int houre  = Integer.parseInt(azanTime.getHoure());
        int minute = Integer.parseInt(azanTime.getMinut());

        // The extra minutes may push the minute past 59. Both Calendar.set and Calendar.add roll
        // the overflow into the hour, so 18:58 at index 5 becomes 19:02.
        if(azanTimeIndex==5){ //4 minutes added for index 5
            minute = minute+4;
        }

        Calendar cal = Calendar.getInstance();

        if(!tomarrow) {
            long now = cal.getTimeInMillis();
            Calendar alarmCal = Calendar.getInstance();
            alarmCal.set(Calendar.HOUR_OF_DAY,houre);
            alarmCal.set(Calendar.MINUTE,minute);
            long timeSet = alarmCal.getTimeInMillis();
            // A time equal to or earlier than now counts as passed, so an alarm is never set for
            // the current moment.
            if(now >= timeSet){
                tomarrow = true;
            }
        }
        if(tomarrow){
            cal.add(Calendar.DATE,1);
        }
        // Resets to midnight and then adds the hours and minutes, so any minute overflow carries
        // forward; the seconds field is set to 1.
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.add(Calendar.HOUR_OF_DAY,houre);
        cal.set(Calendar.MINUTE,0);
        cal.add(Calendar.MINUTE,minute);
        cal.set(Calendar.SECOND,1);

        long startTime = cal.getTimeInMillis();
        long triggerTime = startTime;

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context,AlarmReceiver.class);
        myIntent.putExtra("AzanIndex", azanTimeIndex);
        // Request code index + 100 gives each index its own PendingIntent. FLAG_UPDATE_CURRENT
        // means setting the same index again replaces that alarm's extras and trigger time, not
        // adding a second alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, azanTimeIndex+100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime,pending);
    }
}
