/*
 * Holds one cell of the Hijri month grid: either a blank placeholder whose day text is " " or a
 * day with its Hijri year, month and date, the Gregorian date shown for it, today and clickable
 * flags, five prayer flags and a fasting status. The grid builder fills a day cell in order: Hijri
 * date, flags, stored statuses, then the Gregorian date. getYMD gives back the Hijri date in the
 * same year-month-day text that is used inside the storage keys for that day's records.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar;

public class IslamicCalendarModel {
    /**
     * The constructor replaces this "0" with its argument; blank cells hold a single space, which
     * the Gregorian-date pass skips.
     */
    private String dayTxt="0";
    //Arabic date, month and year
    private int mDate,mMonth,mYear;
    //English date, month and year
    private int mEDate,mEMonth,mEYear;

    //is today
    private boolean isToday;
    //is clicked
    private boolean isClicked;
    //is recorded
    private boolean isRecorded;
    //whether the day can be clicked
    private boolean isClickAble=true;

    //Namaz Status'
    private boolean namaz1;
    private boolean namaz2;
    private boolean namaz3;
    private boolean namaz4;
    private boolean namaz5;

    //Fasting Status
    private Boolean fastingStatus=null;

    /**
     * Only the day text is set here; the dates stay 0 and clickable stays true until the builder
     * sets them.
     */
    public IslamicCalendarModel(String dayTxt){
        this.dayTxt=dayTxt;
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

    public boolean isRecorded() {
        return isRecorded;
    }

    public void setRecorded(boolean recorded) {
        isRecorded = recorded;
    }
    public boolean isClickAble() {
        return isClickAble;
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }

    /**
     * Prayer indexes 1 to 5 map to namaz1 to namaz5, which are array positions 0 to 4 in the array
     * overload and in getAllNamazStatus.
     */
    public void setAllNamazStatus(boolean namaz1, boolean namaz2, boolean namaz3, boolean namaz4, boolean namaz5) {
        this.namaz1 = namaz1;
        this.namaz2 = namaz2;
        this.namaz3 = namaz3;
        this.namaz4 = namaz4;
        this.namaz5 = namaz5;
    }
    /**
     * Fields are copied in order until one access fails and the exception is swallowed. For
     * example, a length-3 array sets namaz1 to namaz3 and leaves namaz4 and namaz5 unchanged, and
     * a null array changes nothing.
     */
    public void setAllNamazStatus(boolean[] namazTrackStausArray) {
        try {
            this.namaz1 = namazTrackStausArray[0];
            this.namaz2 = namazTrackStausArray[1];
            this.namaz3 = namazTrackStausArray[2];
            this.namaz4 = namazTrackStausArray[3];
            this.namaz5 = namazTrackStausArray[4];
        }catch (Exception e){}
    }

    /**
     * null means no status was stored for the day, as distinct from false for a stored "N".
     * Unboxing a null result to boolean throws, so callers must check for null first.
     */
    public void setFastingStatus(Boolean fastingStatus) {
        this.fastingStatus = fastingStatus;
    }

    public Boolean getFastingStatus() {
        return fastingStatus;
    }

    /**
     * A new array is built on each call, so changing it does not change the model.
     */
    public boolean[] getAllNamazStatus() {
        boolean[] namazStatus=new boolean[]{namaz1,namaz2,namaz3,namaz4,namaz5};
        return namazStatus;
    }

    public boolean isNamaz1() {
        return namaz1;
    }

    public void setNamaz1(boolean namaz1) {
        this.namaz1 = namaz1;
    }

    public boolean isNamaz2() {
        return namaz2;
    }

    public void setNamaz2(boolean namaz2) {
        this.namaz2 = namaz2;
    }

    public boolean isNamaz3() {
        return namaz3;
    }

    public void setNamaz3(boolean namaz3) {
        this.namaz3 = namaz3;
    }

    public boolean isNamaz4() {
        return namaz4;
    }

    public void setNamaz4(boolean namaz4) {
        this.namaz4 = namaz4;
    }

    public boolean isNamaz5() {
        return namaz5;
    }

    public void setNamaz5(boolean namaz5) {
        this.namaz5 = namaz5;
    }

    //save months and dte in model
    public void setYMD(int mYear,int mMonth,int mDate){
        // Month is zero-based, as read from Calendar.MONTH on the Umm al-Qura calendar; for
        // example, 1441, 1, 5 is the 5th of the second month.
        setmYear(mYear);
        setmMonth(mMonth);
        setmDate(mDate);

    }
    //save months and dte in model
    public String getYMD(){
        // Joins the fields with dashes and no padding, for example 1441-1-5.
        // NamazFastingTrackerUtility builds its preference keys from the same form.
        return getmYear()+"-"+getmMonth()+"-"+getmDate();
    }

    public int getmDate() {
        return mDate;
    }

    public void setmDate(int mDate) {
        this.mDate = mDate;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    //save months and dte in model
    public void setEnglishYMD(int mYear,int mMonth,int mDate){
        // Gregorian values with a zero-based month; blank cells never get here and keep 0-0-0.
        setmEYear(mYear);
        setmEMonth(mMonth);
        setmEDate(mDate);

    }
    //save months and dte in model
    public String getEnglishYMD(){
        return getmEYear()+"-"+getmEMonth()+"-"+getmEDate();
    }
    public int getmEDate() {
        return mEDate;
    }

    public void setmEDate(int mEDate) {
        this.mEDate = mEDate;
    }

    public int getmEMonth() {
        return mEMonth;
    }

    public void setmEMonth(int mEMonth) {
        this.mEMonth = mEMonth;
    }

    public int getmEYear() {
        return mEYear;
    }

    public void setmEYear(int mEYear) {
        this.mEYear = mEYear;
    }

    //set the namaz on off state by namaz index.
    public void setSwitchStatusByIndex(int namazIndex, boolean stats){
        // Any index outside 1 to 5 leaves all five flags unchanged.
        if (namazIndex>0 && namazIndex<=5) {
            switch (namazIndex) {
                case 1:
                    this.namaz1 = stats;
                    break;
                case 2:
                    this.namaz2 = stats;
                    break;
                case 3:
                    this.namaz3 = stats;
                    break;
                case 4:
                    this.namaz4 = stats;
                    break;
                case 5:
                    this.namaz5 = stats;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String toString() {
        // The grid builder logs every cell through this text.
        return "IslamicCalendarModel{" +
                "dayTxt='" + dayTxt + '\'' +
                ", mDate=" + mDate +
                ", mMonth=" + mMonth +
                ", mYear=" + mYear +
                ", mEDate=" + mEDate +
                ", mEMonth=" + mEMonth +
                ", mEYear=" + mEYear +
                ", isToday=" + isToday +
                ", isClicked=" + isClicked +
                ", isRecorded=" + isRecorded +
                ", isClickAble=" + isClickAble +
                ", namaz1=" + namaz1 +
                ", namaz2=" + namaz2 +
                ", namaz3=" + namaz3 +
                ", namaz4=" + namaz4 +
                ", namaz5=" + namaz5 +
                ", fastingStatus=" + fastingStatus +
                '}';
    }
}
