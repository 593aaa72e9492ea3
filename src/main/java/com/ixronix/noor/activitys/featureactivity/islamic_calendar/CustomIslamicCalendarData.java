/*
 * Builds the data for a Hijri month grid and its header label, always for a month of the current
 * Hijri year taken from UmmalquraCalendar. The single shared instance holds no other state, so
 * each call starts from a fresh calendar set to today and then moved to the requested zero-based
 * month.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

import android.content.Context;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomIslamicCalendarData {
    private static CustomIslamicCalendarData islamicCalendarData;

    private CustomIslamicCalendarData() {

    }

    public static CustomIslamicCalendarData getInstance() {
        if (islamicCalendarData == null) {
            islamicCalendarData = new CustomIslamicCalendarData();
        }

        return islamicCalendarData;
    }


    /**
     * Cells come out as one blank, then one blank per DAY_OF_WEEK value of the month's first day
     * unless that day is Saturday, then the day numbers from 1 to the month's end. For example, a
     * first day on Sunday (value 1) gives two leading blanks, and one on Monday (value 2) gives
     * three. A negative index returns null.
     */
    public ArrayList<IslamicCalendarModel> getIslamicMonthData(int monthIndex) {
        if (monthIndex < 0) {
            return null;
        }

        ArrayList<IslamicCalendarModel> mResponseData = new ArrayList<>();

        UmmalquraCalendar hijriCal = new UmmalquraCalendar();
        int currentIslamicDate = hijriCal.get(Calendar.DAY_OF_MONTH);
        int currentIslamicMonth = hijriCal.get(Calendar.MONTH);
        hijriCal.set(Calendar.MONTH, monthIndex);
        hijriCal.set(Calendar.DAY_OF_MONTH, 1);

        int weekDay1 = hijriCal.get(Calendar.DAY_OF_WEEK);
        // the day marked as today is one day before the computed Hijri date
        currentIslamicDate = currentIslamicDate - 1;

        mResponseData.add(new IslamicCalendarModel(" "));
        if (weekDay1 != Calendar.SATURDAY) {
            for (int i = 0; i < weekDay1; i++) {
                mResponseData.add(new IslamicCalendarModel(" "));
            }
        }

        // Reads at most 32 days. The loop stops when the next month's 1st comes round.
        for (int i = 0; i < 32; i++) {
            // The first pass reads the 1st itself and later passes step one day, so the check
            // below ends the loop when the date wraps to the next month's 1st.
            if (i > 0) {
                hijriCal.add(Calendar.DATE, 1);
            }
            int year = hijriCal.get(Calendar.YEAR);
            int monthA = hijriCal.get(Calendar.MONTH);
            int dayOfMonth = hijriCal.get(Calendar.DAY_OF_MONTH);

            if (i > 0 && dayOfMonth == 1) {
                break;
            }

            IslamicCalendarModel model = new IslamicCalendarModel(dayOfMonth + "");
            // Today is flagged only in the current Hijri month.
            if (monthIndex == currentIslamicMonth && dayOfMonth == currentIslamicDate) {
                model.setToday(true);
            } else {
                model.setToday(false);
            }

            mResponseData.add(model);
        }

        return mResponseData;
    }


    public String getIslamicToDay(Context mContext, int monthH) {
        UmmalquraCalendar hijriCal = new UmmalquraCalendar();
        // Pinning the day to 1 keeps a late day of today's month from rolling the result into the
        // following month when the target month is shorter.
        hijriCal.set(Calendar.DAY_OF_MONTH, 1);
        hijriCal.set(Calendar.MONTH, monthH);
        CalendarUtility calendarUtility = new CalendarUtility();
        String monthText = calendarUtility.getIslamicMonthName(hijriCal.get(Calendar.MONTH));


        String lang = AppPreference.getInstance(mContext)
                .getString("stngLangugeChange");
        // A null language preference counts as English here, so the English month name replaces
        // the other one.
        if (lang == null || lang.equalsIgnoreCase("en")) {
            monthText = calendarUtility.getIslamicMonthNameEn(hijriCal.get(Calendar.MONTH));
        }

        int year = hijriCal.get(Calendar.YEAR);
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(monthText);
        sb.append(" ");
        sb.append(year);

        return sb.toString();
    }
}
