/*
 * One grid cell: its label, either a day number or a single space for padding, and whether it is
 * today, which stays false until setToday is called.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

public class IslamicCalendarModel {

    private String dayTxt;
    private boolean isToday;

    public IslamicCalendarModel(String dayTxt) {
        this.dayTxt = dayTxt;
    }

    public String getDayTxt() {
        return dayTxt;
    }

    public void setDayTxt(String dayTxt) {
        this.dayTxt = dayTxt;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
