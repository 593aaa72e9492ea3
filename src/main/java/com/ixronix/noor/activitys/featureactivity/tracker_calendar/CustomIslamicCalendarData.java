package com.ixronix.noor.activitys.featureactivity.tracker_calendar;

import android.content.Context;
import android.util.Log;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

//Custom Islamic Calendar Data
public class CustomIslamicCalendarData {
    /**
     * Created on the first getInstance call and reused afterwards. The class keeps no state, so
     * each method works only from its arguments and the current date.
     */
    private static CustomIslamicCalendarData islamicCalendarData=null;
    private CustomIslamicCalendarData(){
        //init the blank creator
    }
    public static CustomIslamicCalendarData getInstance(){
        if (islamicCalendarData==null){
            islamicCalendarData=new CustomIslamicCalendarData();
        }
        return islamicCalendarData;
    }
    /**
     * Builds the cells for one Hijri month: leading blank cells, then one cell per day with a
     * clickable flag, a today flag, stored namaz status and a Gregorian date. month is zero-based,
     * as in Calendar.MONTH. A negative month returns null, so callers must check for it.
     */
    public ArrayList<IslamicCalendarModel> getIslamicMonthData(Context context,int month){
        if (month<0){
            return null;
        }
        ArrayList<IslamicCalendarModel> calendarData=new ArrayList<>();
        UmmalquraCalendar ummalquraCalendar=new UmmalquraCalendar();
        // month set state
        // "0 = next month"
        // "1 = past month"
        // "2 = same month"
        int monthSetState=0;
        // The current Hijri month minus the requested one decides the state. A positive difference
        // means the requested month is earlier (1), zero means the same month (2), and a negative
        // one means a later month (0).
        if ((ummalquraCalendar.get(Calendar.MONTH)-month)>0){
            monthSetState=1;
        }
        if ((ummalquraCalendar.get(Calendar.MONTH)-month)==0){
            monthSetState=2;
        }else if ((ummalquraCalendar.get(Calendar.MONTH)-month)<0){
            monthSetState=0;

        }
        //get current day in this month
        int todayPosition=(int) ummalquraCalendar.get(Calendar.DAY_OF_MONTH);

        // set the month first then day to 1
        ummalquraCalendar.set(Calendar.MONTH,month);
        ummalquraCalendar.set(Calendar.DAY_OF_MONTH,1);

        //get weak day diff from Arabic weak day sat to month first day
        int diff = ummalquraCalendar.get(Calendar.DAY_OF_WEEK);

        //-1 position is used for every thing is start from 1
        todayPosition--;

        //add blank space
        calendarData.add(new IslamicCalendarModel(" "));

        //if month first day is not sat then add first blanc days. Example: Islamic month first day is On tuesday..So first blank will be 4. like, sat,sun,mon,tue
        if (diff!=7){
            // With the blank added above, a month starting on Saturday (DAY_OF_WEEK 7) gets one
            // blank. Any other start gets DAY_OF_WEEK + 1 blanks, with Sunday as 1, so a Sunday
            // start gives 2.
            for (int i=0;i<diff;i++) {
                calendarData.add(new IslamicCalendarModel(" "));
            }
        }
        ummalquraCalendar.lengthOfMonth();

        boolean isPastDayButNotToday=false;
        // At most 32 days are walked. The walk ends early once the next month's 1st comes round.
        for (int i=0;i<32;i++) {
            if (i>0){
                //add next day then day position is more this
                ummalquraCalendar.add(Calendar.DAY_OF_MONTH,1);
            }
            int eYear=ummalquraCalendar.get(Calendar.YEAR);
            int eMonth=ummalquraCalendar.get(Calendar.MONTH);
            int day=ummalquraCalendar.get(Calendar.DAY_OF_MONTH);

            //loop will break when the next month starts
            if (i>0 && day==1){
                break;
            }
            //have day to set model
            IslamicCalendarModel calanderDay=new IslamicCalendarModel(day+"");
            //set arabic yaear month and date
            calanderDay.setYMD(eYear,eMonth,day);

            ////MonthSetState For Calendar How month is set
            ////month state "0 = is next month"
            // "1 = is past month"
            // "2 = is same month"
            //to set the dat is clickable
            if (isPastDayButNotToday){
                calanderDay.setClickAble(false);
                isPastDayButNotToday=false;
            }
            // In a later month every day is locked and in an earlier month every day is open. In
            // the current month, days before today are open, days after it are locked, and today
            // keeps the default clickable value.
            if (monthSetState==0){
                //if is next month then all day is not clickable
                calanderDay.setClickAble(false);
                //unable the past day click if current day click enable then all next day will not click able
                isPastDayButNotToday=false;
            }else if(monthSetState==1){
                //if is past month then all day is clickable
                calanderDay.setClickAble(true);
                //unable the past day click if current day click enable then all next day will not click able
                isPastDayButNotToday=true;
            }else {
                //if week day position is euqual to today position then it today
                if (day == (todayPosition)) {
                    // todayPosition was decremented after it was read. The cell marked today is
                    // therefore the one whose day number is one less than the current Hijri day,
                    // and on the 1st no cell matches.
                    calanderDay.setToday(true);
                    //unable the past day click if current day click enable then all next day will not click able
                    isPastDayButNotToday = true;
                } else if (day < (todayPosition)) {
                    //if today is here now then all day is clickable
                    calanderDay.setClickAble(true);
                } else if (day > (todayPosition)) {
                    //if today is not clicked then some day will clickable and all next will not property
                    calanderDay.setClickAble(false);
                } else {
                    calanderDay.setToday(false);
                }
            }
            // The key is year-month-day with the zero-based Hijri month and no padding, e.g. year
            // 1445, month 8, day 1 gives 1445-8-1. It must match the form
            // NamazFastingTrackerUtility.saveNamazStatus stores under. A failed lookup is dropped
            // and the cell keeps all five statuses false.
            try {
                // have month and year to save in like 2019-11-3
                String istYmd = eYear + "-" + eMonth + "-" + day;

                //get the day's namaz status and save it to the calanderDay model class
                calanderDay.setAllNamazStatus(NamazFastingTrackerUtility.getInstance(context).getDayNamazStatusByDate(istYmd));
            }catch (Exception e){}
            calendarData.add(calanderDay);
        }

        setEnglishDates(calendarData);
        return calendarData;
    }

    //set the english date for every day cell of both grids
    private void setEnglishDates(ArrayList<IslamicCalendarModel> calendarData) {
        //calandar get example: 2019-11-12
        Calendar calander = Calendar.getInstance();

        //set the english date for every day cell
        for (int i = 0; i <calendarData.size() ; i++) {
            //get day date only
            String dayTxt=calendarData.get(i).getDayTxt();
            // Blank cells hold " " and keep the Gregorian date 0-0-0. A day cell gets the day after
            // the Umm al-Qura date of its own Hijri date, so the today cell gets today's date. The
            // Gregorian month is zero-based.
            if (dayTxt!=null && !dayTxt.isEmpty() && !dayTxt.equalsIgnoreCase(" ")) {
                calander.setTime(new UmmalquraCalendar(calendarData.get(i).getmYear(),
                        calendarData.get(i).getmMonth(), calendarData.get(i).getmDate()).getTime());
                calander.add(Calendar.DAY_OF_MONTH, 1);
                //set calendar data in calender model
                calendarData.get(i).setEnglishYMD(calander.get(Calendar.YEAR),
                        calander.get(Calendar.MONTH),
                        calander.get(Calendar.DAY_OF_MONTH));
            }

            // Logs every cell, blanks included, on each call.
            Log.d("engMonInImrCln", calendarData.get(i).toString());
        }
    }

    //Get Islamice Today
    public String getIslamicToDay(Context context,int month){
        // Only the day (set to the 1st) and the month are replaced on the current Hijri date, so
        // the year shown is the current Hijri year whatever month is passed.
        UmmalquraCalendar ummalquraCalendar=new UmmalquraCalendar();
        ummalquraCalendar.set(Calendar.DAY_OF_MONTH,1);
        //set month
        ummalquraCalendar.set(Calendar.MONTH,month);

        CalendarUtility calendarUtils=new CalendarUtility();
        String banglaMonthName=calendarUtils.getIslamicMonthNameEn( ummalquraCalendar.get(Calendar.MONTH));
        String appLanguage= AppPreference.getInstance(context).getString("stngLangugeChange");
        // English month names are the default. A missing language setting or "bn" switches to the
        // Bangla names. The result starts with a space, as in " <month name> 1445".
        if (appLanguage==null || appLanguage.equalsIgnoreCase("bn")){
            //language bangla
            banglaMonthName=calendarUtils.getIslamicMonthName( ummalquraCalendar.get(Calendar.MONTH));
        }

        String monthYear=ummalquraCalendar.get(Calendar.YEAR)+"";
        String fullName=" "+banglaMonthName+" "+monthYear;
        return fullName;
    }
    //Fasting Data
    public ArrayList<IslamicCalendarModel> getFastingMonthData(Context context,int month){
        // Same grid as getIslamicMonthData: today and the lock after it apply only in the current
        // month, an earlier month's days are all open and a later month's all locked. A negative
        // month returns null.
        if (month<0){
            return null;
        }
        ArrayList<IslamicCalendarModel> calendarData=new ArrayList<>();
        UmmalquraCalendar ummalquraCalendar=new UmmalquraCalendar();
        //current month minus the requested one: positive for an earlier month, negative for a later
        int monthDiff=ummalquraCalendar.get(Calendar.MONTH)-month;
        //get current day in this month
        int todayPosition=(int) ummalquraCalendar.get(Calendar.DAY_OF_MONTH);

        // set the month first then day to 1
        ummalquraCalendar.set(Calendar.MONTH,month);
        ummalquraCalendar.set(Calendar.DAY_OF_MONTH,1);

        //get weak day diff from Arabic weak day sat to month first day
        int diff = ummalquraCalendar.get(Calendar.DAY_OF_WEEK);

        //-1 position is used for every thing is start from 1
        todayPosition--;

        //add blank space
        calendarData.add(new IslamicCalendarModel(" "));

        //if month first day is not sat then add first blanc days. Example: Islamic month first day is On tuesday..So first blank will be 4. like, sat,sun,mon,tue
        if (diff!=7){
            for (int i=0;i<diff;i++) {
                calendarData.add(new IslamicCalendarModel(" "));
            }
        }
        ummalquraCalendar.lengthOfMonth();

        boolean isPastDayButNotToday=false;
        for (int i=0;i<32;i++) {
            if (i>0){
                //add next day then day position is more this
                ummalquraCalendar.add(Calendar.DAY_OF_MONTH,1);
            }
            int eYear=ummalquraCalendar.get(Calendar.YEAR);
            int eMonth=ummalquraCalendar.get(Calendar.MONTH);
            int day=ummalquraCalendar.get(Calendar.DAY_OF_MONTH);

            //loop will break when the next month starts
            if (i>0 && day==1){
                break;
            }
            //have day to set model
            IslamicCalendarModel calanderDay=new IslamicCalendarModel(day+"");
            //set arabic yaear month and date
            calanderDay.setYMD(eYear,eMonth,day);

            //every day after today, and every day of a later month, is not clickable
            if (isPastDayButNotToday || monthDiff<0){
                // The flag is never cleared, so once the today cell is passed every later day
                // stays unclickable. Days up to and including today keep the default clickable
                // value.
                calanderDay.setClickAble(false);
            }
            {
                //if week day position is euqual to today position then it today
                if (monthDiff==0 && day == (todayPosition)) {
                    calanderDay.setToday(true);
                    //unable the past day click if current day click enable then all next day will not click able
                    isPastDayButNotToday = true;
                }
                else {
                    calanderDay.setToday(false);
                }
            }
            // Uses the same year-month-day key as getIslamicMonthData. With nothing stored the
            // status stays null, meaning no record.
            try {
                // have month and year to save in like 2019-11-3
                String istYmd = eYear + "-" + eMonth + "-" + day;

                //get the day's fasting status and save it to the calanderDay model class
                calanderDay.setFastingStatus(NamazFastingTrackerUtility.getInstance(context).getDayFastingStatusByDate(istYmd));
            }catch (Exception e){}
            calendarData.add(calanderDay);
        }

        setEnglishDates(calendarData);
        return calendarData;
    }
}
