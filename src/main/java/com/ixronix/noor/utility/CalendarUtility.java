package com.ixronix.noor.utility;

import android.content.Context;

import com.ixronix.noor.appdata.preferences.AppPreference;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date and time helpers: parts of the current date, 12/24-hour conversion, clock hand angles,
 * Julian day numbers and month/week names in Bangla or English. Months given as int follow
 * java.util.Calendar (0 = January) unless the method says otherwise.
 */
public class CalendarUtility {

    /** Format for a countdown or duration, e.g. "01:05:09". */
    private static final String TIME_FORMATE = "%02d:%02d:%02d";

    private static final String[] MONTH_NAME_BN = {"জানুয়ারি", "ফেব্রুয়ারি", "মার্চ", "এপ্রিল", "মে", "জুন",
            "জুলাই", "আগস্ট", "সেপ্টেম্বর", "অক্টোবর", "নভেম্বর", "ডিসেম্বর"};

    // Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
    private static final String[] WEEK_NAME_BN = {"রবিবার", "সোমবার", "মঙ্গলবার", "বুধবার",
            "বৃহস্পতিবার", "শুক্রবার", "শনিবার"};
    private static final String[] SHORT_WEEK_NAME_BN = {"রবি", "সোম", "মঙ্গল", "বুধ", "বৃহঃ", "শুক্র", "শনি"};

    // Hijri months, indexed like UmmalquraCalendar.MONTH (0 = Muharram).
    private static final String[] ISLAMIC_MONTH_NAME_BN = {"মহররম", "সফর", "রবিউল আউয়াল", "রবিউস সানি",
            "জমাদিউল আউয়াল", "জমাদিউস সানি", "রজব", "শাবান", "রমজান", "শাওয়াল", "জিলকদ", "জিলহজ"};
    private static final String[] ISLAMIC_MONTH_NAME_EN = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Sha'ban", "Ramadan", "Shawwal", "Dhu al-Qadah",
            "Dhu al-Hijjah"};

    /**
     * Time between two millisecond stamps as "HH:mm:ss", e.g. 65 seconds gives "00:01:05". The
     * order of the stamps does not matter.
     */
    public String timeDistance(long timeA, long timeB) {
        long difference = Math.abs(timeB - timeA) / 1000;
        long hours = difference / 3600;
        long minutes = (difference % 3600) / 60;
        long seconds = difference % 60;
        return String.format(Locale.US, TIME_FORMATE, hours, minutes, seconds);
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month counted from 1 (January is 1), ready for dates such as "2024-3-15" and for
     * getJulian.
     */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Current day of the month, 1 to 31.
     */
    public int getCurrentDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Current hour of the day, 0 to 23.
     */
    public int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrentMinutes() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Current minute as two digits, so that hour + minute reads as one number, e.g. 9:05 as 905.
     */
    public String getCurrentMinutsString() {
        return getMinutsString(getCurrentMinutes());
    }

    /**
     * A minute as two digits, e.g. 5 gives "05".
     */
    public String getMinutsString(int minute) {
        if (minute < 10) {
            return "0" + minute;
        }
        return "" + minute;
    }

    /**
     * Format string for String.format with hours, minutes and seconds.
     */
    public String getTimeFormate() {
        return TIME_FORMATE;
    }

    /**
     * Today's date at the given hour and minute (seconds cleared), in milliseconds.
     */
    public long date2Milisecond(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Julian day number of a date, month counted from 1. The difference of two results is the
     * number of days between the dates.
     */
    public int getJulian(int day, int month, int year) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /**
     * Splits the text at every delimiter and trims the parts. Returns null for null text.
     */
    public List<String> stringSpliter(String text, String delimiter) {
        if (text == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String part : text.split(Pattern.quote(delimiter))) {
            list.add(part.trim());
        }
        return list;
    }

    /**
     * Clock hand angles for a time, as "hourDegree,minuteDegree", e.g. 3:30 gives "105.0,180.0".
     * The hour may be 0 to 23.
     */
    public String convertHour2Digri(String hour, String minute) {
        int h = Integer.parseInt(hour.trim()) % 12;
        int m = Integer.parseInt(minute.trim());
        float hourDegree = h * 30 + m * 0.5f;
        float minuteDegree = m * 6;
        return hourDegree + "," + minuteDegree;
    }

    /**
     * Turns a 24-hour "H:M" time into 12-hour "h:mm am" / "h:mm pm", e.g. "19:2" gives
     * "7:02 pm". Text that does not parse is returned unchanged.
     */
    public String timeFormateChanger12(String time) {
        try {
            Date date = new SimpleDateFormat("H:m", Locale.ENGLISH).parse(time.trim());
            return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date).toLowerCase(Locale.ENGLISH);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Reformats a time given as "h:mm am"/"h:mm pm" (or already as 24-hour "H:mm"). Type 3
     * gives 24-hour "HH:mm", e.g. "6:12 pm" gives "18:12"; any other type gives 12-hour
     * "hh:mm am". Text that does not parse is returned unchanged.
     */
    public String timeFormateChanger(String time, int type) {
        Date date;
        try {
            date = new SimpleDateFormat("h:mm a", Locale.ENGLISH).parse(time.trim().toUpperCase(Locale.ENGLISH));
        } catch (ParseException e) {
            try {
                date = new SimpleDateFormat("H:mm", Locale.ENGLISH).parse(time.trim());
            } catch (ParseException e1) {
                return time;
            }
        }
        if (type == 3) {
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
        }
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date).toLowerCase(Locale.ENGLISH);
    }

    /**
     * Name of a month (0 = January) in the app language: Bangla when the language setting is
     * unset or "bn", English otherwise. Returns null for an index outside 0 to 11.
     */
    public String getMonthNmae(Context context, int month) {
        if (month < 0 || month > 11) {
            return null;
        }
        if (isBangla(context)) {
            return MONTH_NAME_BN[month];
        }
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month];
    }

    /**
     * English month name for a month number counted from 1, e.g. "03" gives "March". Returns ""
     * for a number outside 1 to 12.
     */
    public String getMonthNmaeByMonthNumber(String monthNumber) {
        int month = Integer.parseInt(monthNumber.trim());
        if (month < 1 || month > 12) {
            return "";
        }
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month - 1];
    }

    /**
     * Week day name of the calendar's date in the app language, e.g. "শুক্রবার" or "Friday".
     */
    public String getWeekNameBn(Calendar calendar, Context context) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (isBangla(context)) {
            return WEEK_NAME_BN[day - 1];
        }
        return new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[day];
    }

    /**
     * Short week day name of the calendar's date in the app language, e.g. "শুক্র" or "Fri".
     */
    public String getShortWeekNameBn(Calendar calendar, Context context) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (isBangla(context)) {
            return SHORT_WEEK_NAME_BN[day - 1];
        }
        return new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays()[day];
    }

    /**
     * Bangla name of a Hijri month (0 = Muharram). Returns "" for an index outside 0 to 11.
     */
    public String getIslamicMonthName(int month) {
        if (month < 0 || month >= ISLAMIC_MONTH_NAME_BN.length) {
            return "";
        }
        return ISLAMIC_MONTH_NAME_BN[month];
    }

    /**
     * English name of a Hijri month (0 = Muharram). Returns "" for an index outside 0 to 11.
     */
    public String getIslamicMonthNameEn(int month) {
        if (month < 0 || month >= ISLAMIC_MONTH_NAME_EN.length) {
            return "";
        }
        return ISLAMIC_MONTH_NAME_EN[month];
    }

    // Same rule as the screens: an unset language or "bn" means Bangla.
    private boolean isBangla(Context context) {
        String language = AppPreference.getInstance(context).getString("stngLangugeChange");
        return language == null || language.equalsIgnoreCase("bn");
    }
}
