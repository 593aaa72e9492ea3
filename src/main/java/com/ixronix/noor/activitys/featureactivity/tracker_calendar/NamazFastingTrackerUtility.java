/*
 * Stores and reads per-day prayer and fasting records in AppPreference string entries, keyed by a
 * Hijri date written as year-month-day with the zero-based month from Calendar.MONTH. One shared
 * instance keeps the Context from its first getInstance call. Saving writes "Y" or "N" under a key
 * built from the date, plus a prayer index of 1 to 5 for prayers. Reading turns a missing or "N"
 * prayer entry into false and anything else into true; for fasting it returns null when nothing is
 * stored. A comma-separated list under trackNamazDates records dates, and isThisDateHaveData
 * searches it.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar;

import android.content.Context;
import android.util.Log;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.appdata.preferences.AppPreference;

import java.util.Calendar;

public class NamazFastingTrackerUtility {
    /**
     * Set once, by the first getInstance call; later calls that pass another Context still get the
     * instance holding this one.
     */
    private Context mContext=null;
    private static NamazFastingTrackerUtility namazTrackerUtility=null;

    private NamazFastingTrackerUtility(Context context){
        this.mContext=context;
    }
    public static NamazFastingTrackerUtility getInstance(Context context){
        if (namazTrackerUtility==null){
            namazTrackerUtility=new NamazFastingTrackerUtility(context);
        }
        return namazTrackerUtility;
    }

    //indexNamaz is 1,2,3,4,or 5. date=calnderdate  &value True or False
    public void saveNamazStatus(int indexNamaz,boolean value,int year,int month,int date) {
        // Date text has no padding and uses the month as passed, so callers using Calendar.MONTH
        // give a zero-based value, for example 1441-1-5.
        String arbDate=year + "-" + month + "-" + date;
        Log.d("dateMDiff ", "indexNamaz : "+indexNamaz +", arbDate: "+arbDate);
        try {
            // Every call appends the date and a comma, even when the date is already listed. If
            // this throws, the entry is overwritten with this date alone.
            String dates = AppPreference.getInstance(mContext).getString("trackNamazDates");
            AppPreference.getInstance(mContext).setString("trackNamazDates", dates + arbDate+",");
        }catch (Exception e){
            AppPreference.getInstance(mContext).setString("trackNamazDates", arbDate+",");
        }
        // The index follows the day directly: date 1441-1-5 with prayer 3 gives
        // trackNamazWacket_1441-1-53. Both getters rebuild the key the same way.
        String key="trackNamazWacket_"+arbDate+indexNamaz;
        if (value){
            AppPreference.getInstance(mContext).setString(key, "Y");
            Log.d("dateMDiff ", "indexNamaz : "+indexNamaz +", arbDate: "+arbDate+"Save : Y"+" in "+"trackNamazWacket_"+arbDate+indexNamaz);
        }else {
            AppPreference.getInstance(mContext).setString(key, "N");
            Log.d("dateMDiff ", "indexNamaz : "+indexNamaz +", arbDate: "+arbDate+"Save : N"+" in "+"trackNamazWacket_"+arbDate+indexNamaz);

        }
    }

    //to save fasting status
    public void saveFastingStatus(boolean value,int year,int month,int date) {
        String arbDate=year + "-" + month + "-" + date;
        Log.d("dateMDiff ", "indexNamaz : "+", arbDate: "+arbDate);
        if (value){
            // The key is trackFastingDates followed directly by the date, for example
            // trackFastingDates1441-8-3, which is the key getDayFastingStatusByDate reads. Nothing
            // is added to the trackNamazDates list.
            AppPreference.getInstance(mContext).setString("trackFastingDates" +arbDate, "Y");
            Log.d("dateMDiff ", ", arbDate: "+arbDate+"Save : Y"+" in "+"trackFastingDates" +arbDate);

        }else {
            AppPreference.getInstance(mContext).setString("trackFastingDates" +arbDate, "N");
            Log.d("dateMDiff ", ", arbDate: "+arbDate+"Save : N"+" in "+"trackFastingDates" +arbDate);
        }
    }

    //save namaz date
    public void saveNamazDate(int indexNamaz,int date,int month) {
        // This entry is built as index-month-date: index 2, date 5 and month 9 give 2-9-5. It goes
        // into the same list that saveNamazStatus fills with year-month-date entries, and
        // isThisDateHaveData looks up this same index-month-date form.
        String arbDate=indexNamaz + "-" + month + "-" + date;
        Log.d("dateMDiff ", ", arbDate: "+arbDate);
        try {
            String dates = AppPreference.getInstance(mContext).getString("trackNamazDates");
            AppPreference.getInstance(mContext).setString("trackNamazDates", dates + arbDate+",");
        }catch (Exception e){
            AppPreference.getInstance(mContext).setString("trackNamazDates", arbDate+",");
        }
    }

    //check whether this date is in the saved namaz dates
    public boolean isThisDateHaveData(int indexNamaz, int date, int month) {
        String arbDate=indexNamaz + "-" + month + "-" + date;
        Log.d("dateMDiff ", ", arbDate: "+arbDate);
        try {
            boolean isTodalwd=false;
            String dates = AppPreference.getInstance(mContext).getString("trackNamazDates");
            // String.split drops the empty piece after the final comma, and a match must equal a
            // whole entry. A null list makes split throw, so the method returns false.
            String[] dateLength=dates.split(",");
            for (int i = 0; i < dateLength.length; i++) {
                if (arbDate.equals(dateLength[i])){
                    isTodalwd=true;
                    break;
                }
            }
            return isTodalwd;
        }catch (Exception e){
        }
        return false;
    }

    //indexNamaz is 1,2,3,4,or 5. value True or False
    public void saveToDayNamazStatus(int indexNamaz, boolean value) {
        // Uses today's Umm al-Qura date with the zero-based month from Calendar.MONTH, the same
        // form the month grid uses for its cells' keys.
        UmmalquraCalendar calendarUtility=new UmmalquraCalendar();
        int month=calendarUtility.get(Calendar.MONTH);
        int year=calendarUtility.get(Calendar.YEAR);
        int day=calendarUtility.get(Calendar.DAY_OF_MONTH);
        //get Calender Date
        saveNamazStatus(indexNamaz,value,year,month,day);
    }
    //indexNamaz is 1,2,3,4,or 5. value True or False
    public void saveNamazStatusByDate(int indexNamaz, boolean value,int year,int month,int day) {
        //get Calender Date
        saveNamazStatus(indexNamaz,value,year,month,day);
    }
    //retun all namazStatus by return array
    public boolean[] getToDayNamazStatus() {
        // Builds the same today date as saveToDayNamazStatus, so it reads what that method wrote.
        UmmalquraCalendar calendarUtility=new UmmalquraCalendar();
        int month=calendarUtility.get(Calendar.MONTH);
        int year=calendarUtility.get(Calendar.YEAR);
        int day=calendarUtility.get(Calendar.DAY_OF_MONTH);
        //get Calender Date
        String arbDate=year + "-" + month + "-" + day;

        // Positions 0 to 4 hold prayer indexes 1 to 5. Any stored value other than "N" (any case)
        // counts as true, and a missing one as false. If any read throws, every position is reset
        // to false.
        boolean[] namazStatus=new boolean[5];
        try {
            String key="trackNamazWacket_"+arbDate+1;
            Log.d("dateMDiff ", "arbDate: "+arbDate+"Save : Y"+" in "+"trackNamazWacket_"+arbDate+1);
            String namaz1Status = AppPreference.getInstance(mContext).getString(key);
            if (namaz1Status==null || namaz1Status.equalsIgnoreCase("N")){
                namazStatus[0]=false;
            }else {
                namazStatus[0]=true;
            }
            //namaz2
            String namaz2Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+2);
            if (namaz2Status==null || namaz2Status.equalsIgnoreCase("N")){
                namazStatus[1]=false;
            }else {
                namazStatus[1]=true;
            }

            //namaz3
            String namaz3Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+3);
            if (namaz3Status==null || namaz3Status.equalsIgnoreCase("N")){
                namazStatus[2]=false;
            }else {
                namazStatus[2]=true;
            }
            //namaz4
            String namaz4Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+4);
            if (namaz4Status==null || namaz4Status.equalsIgnoreCase("N")){
                namazStatus[3]=false;
            }else {
                namazStatus[3]=true;
            }
            //namaz5
            String namaz5Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+5);
            if (namaz5Status==null || namaz5Status.equalsIgnoreCase("N")){
                namazStatus[4]=false;
            }else {
                namazStatus[4]=true;
            }
        }catch (Exception e){
            for (int i=0;i<5;i++){
                namazStatus[i]=false;
            }
        }
        return namazStatus;
    }

    //return all namaz status by date
    public boolean[] getDayNamazStatusByDate(String arbDate) {
        // arbDate must be in year-month-day form exactly as the savers build it, for example
        // 1441-1-5. A padded or one-based month matches no keys and gives all false.
        boolean[] namazStatus=new boolean[5];
        try {
            String key="trackNamazWacket_"+arbDate+1;
            Log.d("dateMDiff ", "arbDate: "+arbDate+"Save : Y"+" in "+"trackNamazWacket_"+arbDate+1);

            String namaz1Status = AppPreference.getInstance(mContext).getString(key);
            if (namaz1Status==null || namaz1Status.equalsIgnoreCase("N")){
                namazStatus[0]=false;
            }else {
                namazStatus[0]=true;
            }
            //namaz2
            String namaz2Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+2);
            if (namaz2Status==null || namaz2Status.equalsIgnoreCase("N")){
                namazStatus[1]=false;
            }else {
                namazStatus[1]=true;
            }

            //namaz3
            String namaz3Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+3);
            if (namaz3Status==null || namaz3Status.equalsIgnoreCase("N")){
                namazStatus[2]=false;
            }else {
                namazStatus[2]=true;
            }
            //namaz4
            String namaz4Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+4);
            if (namaz4Status==null || namaz4Status.equalsIgnoreCase("N")){
                namazStatus[3]=false;
            }else {
                namazStatus[3]=true;
            }
            //namaz5
            String namaz5Status = AppPreference.getInstance(mContext).getString("trackNamazWacket_"+arbDate+5);
            if (namaz5Status==null || namaz5Status.equalsIgnoreCase("N")){
                namazStatus[4]=false;
            }else {
                namazStatus[4]=true;
            }
        }catch (Exception e){
            for (int i=0;i<5;i++){
                namazStatus[i]=false;
            }
        }
        return namazStatus;
    }

    //return fasting status by date, null if nothing is saved
    public Boolean getDayFastingStatusByDate(String arbDate) {
        // There are three results: null when no entry exists or reading throws, false for "N" in
        // any case, and true for any other stored value. The month grid stores this value in its
        // cell model unchanged, null included.
        Boolean namazStatus=null;
        try {
            Log.d("dateMDiff ", "arbDate: "+arbDate+"Save : Y"+" in "+"trackFastingDates" +arbDate);

            String fastingStatus = AppPreference.getInstance(mContext).getString("trackFastingDates"+arbDate);
            if (fastingStatus!=null) {
                if (fastingStatus.equalsIgnoreCase("N")) {
                    namazStatus = false;
                } else {
                    namazStatus = true;
                }
            }
        }catch (Exception e){

        }
        return namazStatus;
    }

}
