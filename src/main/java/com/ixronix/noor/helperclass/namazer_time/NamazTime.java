package com.ixronix.noor.helperclass.namazer_time;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ixronix.noor.appdata.preferences.AppPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times worked out from the sun for a place and a date. The sun's declination and the
 * equation of time come from the low-precision solar formulas; each time is then the hour angle
 * at which the sun reaches the altitude of that prayer.
 * Method of the University of Islamic Sciences, Karachi, as used in Bangladesh: Fajr and Isha at
 * the sun 18 degrees below the horizon, Asr by the Hanafi shadow factor 2, Maghrib at sunset.
 * Every list is in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha (index 0 to 6).
 * The place is the device's last known fix when location is on in the settings ("stngLocation"),
 * else the division chosen on the Ramadan screen ("currentDivisionIndex"), Dhaka when none is.
 * The time zone is the device's.
 */
public class NamazTime {
    private static final double FAJR_ANGLE = 18;
    private static final double ISHA_ANGLE = 18;
    // Hanafi: Asr begins when a shadow is twice the object's length plus its noon shadow
    private static final double ASR_SHADOW_FACTOR = 2;
    // sunrise and sunset: the sun's radius plus refraction at the horizon
    private static final double HORIZON_ANGLE = 0.833;

    /**
     * Division centres (latitude, longitude), in the order of R.array.division_list: Dhaka,
     * Chattogram, Rajshahi, Khulna, Barishal, Sylhet, Rangpur, Mymensingh.
     */
    private static final double[][] DIVISION_PLACES = {
            {23.8103, 90.4125},
            {22.3569, 91.7832},
            {24.3745, 88.6042},
            {22.8456, 89.5403},
            {22.7010, 90.3535},
            {24.8949, 91.8687},
            {25.7439, 89.2752},
            {24.7471, 90.4203}
    };

    private String msg = "";

    /**
     * Today's seven times at the current place, hour and minute on the 24-hour clock.
     */
    public ArrayList<AzanTime> getAzanTime(Context context) {
        double[] times = getTimes(Calendar.getInstance(), getPlace(context));
        ArrayList<AzanTime> azanTimes = new ArrayList<>();
        for (double time : times) {
            azanTimes.add(toAzanTime(time));
        }
        return azanTimes;
    }

    /**
     * The seven times of the calendar's date at the current place, as 12-hour text, e.g.
     * "5:07 am", "12:04 pm".
     */
    public ArrayList<String> getSahriIfterTime(Context context, Calendar calendar) {
        double[] times = getTimes(calendar, getPlace(context));
        ArrayList<String> sahriIfterTimes = new ArrayList<>();
        for (double time : times) {
            int minutes = toMinutes(time);
            int hour = minutes / 60;
            int hour12 = (hour % 12 == 0) ? 12 : hour % 12;
            sahriIfterTimes.add(String.format(Locale.ENGLISH, "%d:%02d %s", hour12, minutes % 60, hour < 12 ? "am" : "pm"));
        }
        return sahriIfterTimes;
    }

    /**
     * Sehri (index 0, at Fajr) and iftar (index 1, at sunset) of the calendar's date, for the
     * chosen division when one is stored, else for the current place.
     */
    public ArrayList<AzanTime> getRozaTime(Context context, Calendar calendar) {
        double[] place;
        if (AppPreference.getInstance(context).getString("currentDivisionIndex") != null) {
            place = getDivisionPlace(context);
        } else {
            place = getPlace(context);
        }
        double[] times = getTimes(calendar, place);
        ArrayList<AzanTime> rozaTimes = new ArrayList<>();
        rozaTimes.add(toAzanTime(times[0]));
        rozaTimes.add(toAzanTime(times[5]));
        return rozaTimes;
    }

    /**
     * What the last calculation used: place, time zone and date, then the times.
     */
    public String getMsg() {
        return msg;
    }

    private double[] getTimes(Calendar calendar, double[] place) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        double timeZone = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 3600000.0;

        double[] times = computeTimes(year, month, day, place[0], place[1], timeZone);

        msg = String.format(Locale.ENGLISH, "lat/lng: %.4f,%.4f, timeZone: %.2f, date: %d-%02d-%02d, times:",
                place[0], place[1], timeZone, year, month, day);
        for (double time : times) {
            int minutes = toMinutes(time);
            msg += String.format(Locale.ENGLISH, " %02d:%02d", minutes / 60, minutes % 60);
        }
        return times;
    }

    private double[] getPlace(Context context) {
        if (AppPreference.getInstance(context).getBoolean("stngLocation", false)) {
            Location location = getLastLocation(context);
            if (location != null) {
                return new double[]{location.getLatitude(), location.getLongitude()};
            }
        }
        return getDivisionPlace(context);
    }

    private double[] getDivisionPlace(Context context) {
        int index = 0;
        String divisionIndex = AppPreference.getInstance(context).getString("currentDivisionIndex");
        if (divisionIndex != null) {
            try {
                index = Integer.parseInt(divisionIndex);
            } catch (NumberFormatException e) {
                index = 0;
            }
        }
        if (index < 0 || index >= DIVISION_PLACES.length) {
            index = 0;
        }
        return DIVISION_PLACES[index];
    }

    /**
     * Newest last-known fix of the enabled providers; null without the permission or a fix.
     */
    private Location getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /*-------------------Sun position and times-------------------*/

    /**
     * Clock times in hours (local, time zone hours from UTC) of Fajr, Sunrise, Dhuhr, Asr,
     * Sunset, Maghrib, Isha.
     */
    private double[] computeTimes(int year, int month, int day, double latitude, double longitude, double timeZone) {
        // Julian date of the day's start at this longitude's mean solar time
        double jDate = julianDate(year, month, day) - longitude / (15 * 24.0);

        // first guesses in local solar hours; each pass takes the sun's place at the time found
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < 2; i++) {
            times = new double[]{
                    sunAngleTime(jDate, latitude, FAJR_ANGLE, times[0], true),
                    sunAngleTime(jDate, latitude, HORIZON_ANGLE, times[1], true),
                    midDay(jDate, times[2]),
                    asrTime(jDate, latitude, times[3]),
                    sunAngleTime(jDate, latitude, HORIZON_ANGLE, times[4], false),
                    sunAngleTime(jDate, latitude, HORIZON_ANGLE, times[5], false),
                    sunAngleTime(jDate, latitude, ISHA_ANGLE, times[6], false)
            };
        }

        // local solar time to clock time
        for (int i = 0; i < times.length; i++) {
            times[i] += timeZone - longitude / 15;
        }
        return times;
    }

    /**
     * Julian date at 0h UT of a Gregorian date (month 1 to 12).
     */
    private double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Declination (degrees) and equation of time (hours) of the sun at a Julian date.
     */
    private double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d); // mean anomaly
        double q = fixAngle(280.459 + 0.98564736 * d); // mean longitude
        double l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g)); // ecliptic longitude
        double e = 23.439 - 0.00000036 * d; // obliquity of the ecliptic

        double rightAscension = fixHour(dArcTan2(dCos(e) * dSin(l), dCos(l)) / 15);
        double equationOfTime = q / 15 - rightAscension;
        double declination = dArcSin(dSin(e) * dSin(l));
        return new double[]{declination, equationOfTime};
    }

    /**
     * Solar noon in local solar hours, for the sun's place at hour t.
     */
    private double midDay(double jDate, double t) {
        double equationOfTime = sunPosition(jDate + t / 24)[1];
        return fixHour(12 - equationOfTime);
    }

    /**
     * When the sun is the given angle below the horizon, before noon if morning is true.
     */
    private double sunAngleTime(double jDate, double latitude, double angle, double t, boolean morning) {
        double declination = sunPosition(jDate + t / 24)[0];
        double noon = midDay(jDate, t);
        double cosHourAngle = (-dSin(angle) - dSin(declination) * dSin(latitude))
                / (dCos(declination) * dCos(latitude));
        // far from the equator the sun may not reach the angle: take the nearest it comes
        cosHourAngle = Math.max(-1, Math.min(1, cosHourAngle));
        double hourAngle = dArcCos(cosHourAngle) / 15;
        return noon + (morning ? -hourAngle : hourAngle);
    }

    /**
     * Asr: the sun's altitude at which a shadow is the shadow factor times the object's length
     * plus its noon shadow.
     */
    private double asrTime(double jDate, double latitude, double t) {
        double declination = sunPosition(jDate + t / 24)[0];
        double altitude = dArcCot(ASR_SHADOW_FACTOR + dTan(Math.abs(latitude - declination)));
        return sunAngleTime(jDate, latitude, -altitude, t, false);
    }

    private AzanTime toAzanTime(double time) {
        int minutes = toMinutes(time);
        return new AzanTime(String.format(Locale.ENGLISH, "%02d", minutes / 60),
                String.format(Locale.ENGLISH, "%02d", minutes % 60));
    }

    /**
     * Hours to whole minutes after midnight, rounded to the nearest minute.
     */
    private int toMinutes(double time) {
        return (int) Math.round(fixHour(time) * 60) % (24 * 60);
    }

    private double fixAngle(double angle) {
        return angle - 360 * Math.floor(angle / 360);
    }

    private double fixHour(double hour) {
        return hour - 24 * Math.floor(hour / 24);
    }

    private double dSin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private double dCos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    private double dTan(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    private double dArcSin(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    private double dArcCos(double x) {
        return Math.toDegrees(Math.acos(x));
    }

    private double dArcTan2(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    private double dArcCot(double x) {
        return Math.toDegrees(Math.atan(1 / x));
    }
}
