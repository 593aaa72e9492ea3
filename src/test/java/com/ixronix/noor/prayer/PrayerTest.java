/*
 * Checks the prayer-time features: NamazTime's computed times for known places and dates, the azan
 * screen, its bell alarm and notification, the home page countdown, Namazer Dak's picture and
 * share, the Ramadan timetable from the server and its computed fallback, and the compass needle.
 * Most tests set the device's zone, by name or through zone and clockAt, and several place the
 * device with locatedAt. Expected times are then derived from NamazTime inside the test, so
 * assertions hold whatever the real date and time. Times are compared as minutes after midnight
 * parsed by minutes, and the zone and locale are put back after each test.
 */
package com.ixronix.noor.prayer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.AlarmClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Spinner;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.azan.AlarmReceiver;
import com.ixronix.noor.activitys.featureactivity.azan.AzanActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.home2020.NamazTimeNewFragment;
import com.ixronix.noor.activitys.featureactivity.namazerdak.NamazerDakActivity;
import com.ixronix.noor.activitys.featureactivity.ramadan_calendar.RojaCalendarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits AppTestCase's reset; ZONE and LOCALE are the JVM defaults when the class loads, before
 * any test changes them.
 */
public class PrayerTest extends AppTestCase {
    private static final TimeZone ZONE = TimeZone.getDefault();
    private static final Locale LOCALE = Locale.getDefault();
    private static final String PHONE = "8801812345678";

    /**
     * TimeZone.setDefault stays in force for the rest of the JVM, so without this a later test
     * would run in the zone an earlier one chose.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
        Locale.setDefault(LOCALE);
    }

    /**
     * The steps of subscribedHome with this class's number, then the screen the menu asks for is
     * started.
     */
    private Activity open(String menuId) throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        ContentServer.markSubscribed(PHONE, "243");
        return follow(openMenu(home(), menuId));
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Minutes after midnight of "h:mm am"/"h:mm pm". */
    private static int minutes(String time) {
        // Splits on colons and spaces; % 12 turns 12 o'clock into 0, so "12:05 am" is 5 and "12:05
        // pm" is 725, while "6:58 pm" is 6*60+58+720 = 1138.
        String[] p = time.split("[: ]");
        return Integer.parseInt(p[0]) % 12 * 60 + Integer.parseInt(p[1]) + (p[2].equals("pm") ? 720 : 0);
    }

    private void assertTimes(Calendar date, int... expected) {
        List<String> times = new NamazTime().getSahriIfterTime(app(), date);
        for (int i = 0; i < expected.length; i++) {
            // Expected times are written hhmm in 24 hours: 1626 becomes 16*60+26 = 986 minutes,
            // and the computed time may be off by at most 2; times beyond expected.length are not
            // checked.
            int diff = Math.abs(minutes(times.get(i)) - expected[i] / 100 * 60 - expected[i] % 100);
            assertTrue(i + ": " + times, diff <= 2);
        }
    }

    @Test
    public void prayerTimesMatchKnownPlacesAndDates() {
        // The expected values are Dhaka clock times, so the zone is set by name.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        Calendar date = Calendar.getInstance();
        // Dhaka, the default division; Karachi angles, Hanafi Asr: Fajr, sunrise, Dhuhr, Asr, sunset, Maghrib, Isha
        date.set(2024, Calendar.MARCH, 12);
        // In NamazTime's list sunset and Maghrib are the same time, here both 18:06, which is why
        // later tests use index 4 or 5 alike.
        assertTimes(date, 455, 610, 1208, 1626, 1806, 1806, 1921);
        date.set(2024, Calendar.JUNE, 21);
        assertTimes(date, 344, 512, 1200, 1641, 1848, 1848, 2016);

        // with location on, the device's own fix: Chattogram
        locatedAt(22.3569, 91.7832);
        // The fix now stands in place of the default division for the rest of this test.
        date.set(2024, Calendar.DECEMBER, 21);
        assertTimes(date, 508, 628, 1151, 1538, 1714, 1714, 1834);
    }

    @Test
    public void azanScreenShowsTheDayAndItsBellSetsAnAlarmThatNotifiesAndRearms() throws Exception {
        // a zone in which today's Maghrib falls at hh:58, so its shown time (+4 minutes) crosses the hour
        int offset = 360;
        // Steps the zone a minute at a time from UTC+6:01 until Maghrib reads :58, giving up at
        // UTC+8:00; each extra minute of offset moves the local time of the same instant a minute
        // later.
        do {
            zone(++offset);
        } while (minutes(new NamazTime().getSahriIfterTime(app(), Calendar.getInstance()).get(5)) % 60 != 58 && offset < 480);

        Activity azan = open(AppConstant.getInstance(app()).getAzanId());
        ArrayList<String> today = new NamazTime().getSahriIfterTime(app(), Calendar.getInstance());
        // Only the h:mm part of Fajr is compared, with the space after it.
        assertTrue(text(azan, R.id.txtVwAzanTimeFzazor), text(azan, R.id.txtVwAzanTimeFzazor).contains(today.get(0).split(" ")[0] + " "));
        int shown = minutes(today.get(5)) + 4;
        // Maghrib at hh:58 plus 4 is the next hour at :02; (h+11)%12+1 gives the 12-hour hour,
        // e.g. 18:58 gives 1142 minutes, hour 19, (19+11)%12+1 = 7, so "7:02 ".
        String maghribShown = (shown / 60 + 11) % 12 + 1 + ":02 ";
        assertTrue(text(azan, R.id.txtVwAzanTimeMagrib), text(azan, R.id.txtVwAzanTimeMagrib).contains(maghribShown));

        // the Fajr bell: an alarm for AlarmReceiver at the next Fajr
        azan.findViewById(R.id.llBellFazor).performClick();
        // The bell records its state under isSetAzan0 and schedules the next alarm.
        assertTrue(AppPreference.getInstance(app()).getBoolean("isSetAzan0", false));
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm must be at Fajr's clock minute and still in the future, so once today's Fajr
        // has passed it is tomorrow's.
        assertEquals(minutes(today.get(0)), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The PendingIntent's saved intent is the broadcast the alarm would send; passing it to
        // onReceive runs the receiver as the system would.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // it fires: the azan notification, and tomorrow's alarm
        new AlarmReceiver().onReceive(app(), fired);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.fazorerAzan), shadowOf(posted).getContentTitle());
        // The re-armed alarm falls one day later at today's Fajr minute.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        at.setTimeInMillis(shadowOf(am).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(minutes(today.get(0)), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // its share action hands the day's times to a share screen
        posted.actions[0].actionIntent.send();
        idle();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Fajr-"));
    }

    @Test
    public void azanScreenGivesMaghribAsTheNextAzanInTheHourBeforeItAndInItsOwnHour() throws Exception {
        // at 17:30, a place where the sun sets at 18:29, then one 15 degrees east (an hour earlier): 17:29,
        // so the clock is between sunset and Maghrib's azan (+4 minutes)
        clockAt(17, 30);
        // The raw offset in ms over 240000 (4 minutes of clock per degree) gives the longitude
        // where the sun keeps the zone's clock: UTC+6 is 21600000 ms, which gives 90 degrees.
        double east = TimeZone.getDefault().getRawOffset() / 240000.0;
        locatedAt(23.8, east);
        // Moves east by the sunset's error at 4 minutes a degree: a sunset of 18:33 is 4 minutes
        // late, so 1 degree east brings it to 18:29.
        east += (minutes(new NamazTime().getSahriIfterTime(app(), Calendar.getInstance()).get(4)) - (18 * 60 + 29)) / 4.0;
        locatedAt(23.8, east);
        // The first place is checked through the home drawer, the second by launching the screen
        // directly.
        assertNextAzanIsMaghrib(open(AppConstant.getInstance(app()).getAzanId()));
        locatedAt(23.8, east + 15);
        assertNextAzanIsMaghrib(launch(AzanActivity.class));
    }

    private void assertNextAzanIsMaghrib(Activity azan) {
        // Recomputed from the current fix, so each call checks the place set just before it; the
        // 12-hour hour and two-digit minutes are built as in the azan test.
        int shown = minutes(new NamazTime().getSahriIfterTime(app(), Calendar.getInstance()).get(5)) + 4;
        String next = text(azan, R.id.txtVwNxtAznTime);
        assertTrue(next, next.contains(" " + ((shown / 60 + 11) % 12 + 1) + String.format(Locale.ROOT, ":%02d ", shown % 60)));
    }

    @Test
    public void homePageCountsDownToTheNextPrayerAndAfterIshaToTomorrowsFajr() throws Exception {
        clockAt(23, 58);
        // a place whose sun keeps the zone's clock (15 degrees an hour), so the day's prayers fall before 23:58
        locatedAt(23.8, TimeZone.getDefault().getRawOffset() / 240000.0);
        // Minutes since the epoch before and after the page loads; the page read the clock in one
        // of these minutes, so either count is accepted.
        int before = (int) (Calendar.getInstance().getTimeInMillis() / 60000);
        MainActivity home = home();
        final Fragment[] page = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof NamazTimeNewFragment && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null && ((TextView) page[0].getView().findViewById(R.id.homTxtVw_timeH)).getText().length() > 0;
        });
        int after = (int) (Calendar.getInstance().getTimeInMillis() / 60000);
        View v = page[0].getView();
        assertEquals(app().getString(R.string.namazerNamFozor), ((TextView) v.findViewById(R.id.homTxtVw_namzerNam)).getText().toString());
        // the countdown's first tick, rounded up to whole minutes
        int shown = (Integer.parseInt(text(v, R.id.homTxtVw_timeH)) * 3600 + Integer.parseInt(text(v, R.id.homTxtVw_timeM)) * 60
                + Integer.parseInt(text(v, R.id.homTxtVw_timeS)) + 59) / 60;
        AppPreference pref = AppPreference.getInstance(app());
        // The page keeps Fajr's hour and minute in the preferences, taken here as minutes after
        // midnight.
        int fajr = Integer.parseInt(pref.getString("getFajorTimeH")) * 60 + Integer.parseInt(pref.getString("getFajorTimeM"));
        int offset = TimeZone.getDefault().getRawOffset() / 60000;
        // minutes to midnight, then to Fajr, counted from the minute the page read the clock
        int untilBefore = 24 * 60 - Math.floorMod(before + offset, 24 * 60) + fajr;
        int untilAfter = 24 * 60 - Math.floorMod(after + offset, 24 * 60) + fajr;
        // A worked case: at 23:58 local with Fajr at 5:10 (310), 1440 - 1438 + 310 = 312 minutes,
        // and the first tick rounded up gives the same 312.
        assertTrue(shown + " " + untilBefore, shown == untilBefore || shown == untilAfter);
    }

    @Test
    public void namazerDakShowsThePictureOfThePrayerHourAndSharesIt() throws Exception {
        // The clock is set before home(), so both the menu and the screen read 13:00.
        clockAt(13, 0);
        Activity dak = follow(openMenu(home(), AppConstant.getInstance(app()).getNamazerDak()));
        waitUntil(() -> dak.findViewById(R.id.llNamazerDakDialog).getVisibility() == View.VISIBLE);
        // 13:00 is Zuhr's window: the server's second picture
        assertEquals("যোহরের নামাজের ডাক", text(dak, R.id.txtTitle));

        // Empties the queue of started intents, so the one read after the tap comes from the share
        // button.
        while (nextStarted() != null) {
            idle();
        }
        dak.findViewById(R.id.llBtnShare).performClick();
        final Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the share intent in EXTRA_INTENT; the picture goes as EXTRA_STREAM
        // with an image type.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        assertEquals("নামাজের দিকে আসুন।\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // between Fajr and Zuhr there is no call: the screen says so
        clockAt(8, 0);
        // Launched directly, with the morning clock already in effect.
        Activity morning = launch(NamazerDakActivity.class);
        waitUntil(() -> morning.findViewById(R.id.llOkDialog).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.namazerDakBlackOutMessage), text(morning, R.id.txtOkMessage));
    }

    private Intent nextAlarm(Activity screen, int button) {
        // Empties the started intents first, so the one read after the click is the button's; the
        // button must start it at once, not later on the looper.
        while (nextStarted() != null) {
            idle();
        }
        screen.findViewById(button).performClick();
        Intent alarm = nextStarted();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        return alarm;
    }

    @Test
    public void ramadanTimetableComesFromTheServerWithTheDivisionsMinutes() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        Activity roja = follow(openMenu(home(), AppConstant.getInstance(app()).getRamadanId()));
        RecyclerView list = roja.findViewById(R.id.mRecycleVideo);
        // The rows come from the server after the screen opens, so the count is waited for.
        waitUntil(() -> list.getAdapter().getItemCount() == 33);
        // the server's season began 14 days ago: today is the 15th fast, its times as served
        assertEquals("15", text(roja, R.id.txtRojaCountDisplay));
        // The times are shown with spaces around them, so matching with the spaces keeps " 8:09 "
        // from passing inside " 18:09 ".
        assertEquals("4:40", text(holderAt(list, 1).itemView, R.id.rja_textView3).trim());
        assertTrue(text(roja, R.id.txtITime), text(roja, R.id.txtITime).contains(" 18:09 "));
        assertTrue(text(roja, R.id.txtSTime), text(roja, R.id.txtSTime).contains(" 4:26 "));

        // Chattogram: sehri 5 and iftar 6 minutes earlier; the iftar alarm goes to the clock app
        ((Spinner) roja.findViewById(R.id.s_division)).setSelection(1);
        idle();
        // Chattogram's minutes apply at once: 18:09 less 6 is 18:03.
        assertTrue(text(roja, R.id.txtITime), text(roja, R.id.txtITime).contains(" 18:03 "));
        Intent alarm = nextAlarm(roja, R.id.llIftarAlarm);
        // The clock app gets the 24-hour hour and the minute.
        assertEquals(18, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(3, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));

        // the iftar SMS alert (910) from the toolbar
        waitUntil(() -> roja.findViewById(R.id.imgArt).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, roja.findViewById(R.id.llAlrt).getVisibility());
        roja.findViewById(R.id.llAlrt).performClick();
        roja.findViewById(R.id.llBtnAction).performClick();
        waitUntil(() -> ContentServer.isAlertOn(PHONE, "910"));
    }

    @Test
    public void ramadanFallsBackToTheComputedCalendarWhereTheServerSaysSo() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        AppPreference pref = AppPreference.getInstance(app());
        MainActivity home = home();
        // the English app (set in the settings) has no timetable of its own on the server
        pref.setString("stngLangugeChange", "en");
        Activity manual = follow(openMenu(home, AppConstant.getInstance(app()).getRamadanId()));
        final Intent[] next = new Intent[1];
        // The Ramadan menu first opens another screen, which then asks for RojaCalendarActivity;
        // other requests are passed over until that one appears.
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(RojaCalendarActivity.class.getName()));
        Activity roja = follow(next[0]);

        // 30 days from the start the database gives (day 15 is today) with NamazTime's sehri (Fajr - 6) and iftar (sunset + 4)
        RecyclerView list = roja.findViewById(R.id.mRecycleVideo);
        assertEquals(33, list.getAdapter().getItemCount());
        assertEquals("15", text(roja, R.id.txtRojaCountDisplay));
        // Row 1 is the first day, whose date begins with the day of the month ContentServer gives
        // as the season's start.
        assertTrue(text(holderAt(list, 1).itemView, R.id.rja_textView2).startsWith(ContentServer.ramadanSeason()[0].getDayOfMonth() + " "));
        ArrayList<String> today = new NamazTime().getSahriIfterTime(app(), Calendar.getInstance());
        // E.g. Fajr 4:50 am (290) gives sehri 284, shown 4:44; sunset 6:00 pm (1080) gives iftar
        // 1084, shown 6:04 once 12 is taken from hour 18.
        int sehri = minutes(today.get(0)) - 6;
        int iftar = minutes(today.get(4)) + 4;
        assertTrue(text(roja, R.id.txtITime), text(roja, R.id.txtITime).contains(" " + (iftar / 60 - 12) + ":" + String.format(Locale.ROOT, "%02d", iftar % 60) + " "));
        assertTrue(text(roja, R.id.txtSTime), text(roja, R.id.txtSTime).contains(" " + sehri / 60 + ":" + String.format(Locale.ROOT, "%02d", sehri % 60) + " "));
        // The sehri alarm carries the same computed hour and minute as the shown time.
        Intent alarm = nextAlarm(roja, R.id.llSehoriAlarm);
        assertEquals(sehri / 60, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(sehri % 60, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
    }

    /** On a first visit, with no division chosen yet, the computed calendar lists the divisions and keeps the one picked. */
    @Test
    public void computedRamadanCalendarOffersTheDivisionsOnAFirstVisit() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        // Launched straight away, without home(), so no division has been picked yet.
        Activity roja = launch(RojaCalendarActivity.class);
        Spinner divisions = roja.findViewById(R.id.s_division);
        assertNotNull(divisions.getAdapter());
        // One spinner entry for each name in the division array.
        assertEquals(app().getResources().getStringArray(R.array.division_list).length, divisions.getAdapter().getCount());
        divisions.setSelection(1);
        idle();
        assertEquals("1", AppPreference.getInstance(app()).getString("currentDivisionIndex"));
    }

    @Test
    public void compassNeedleFollowsTheOrientationSensor() throws Exception {
        // The orientation sensor is added before the compass screen opens, so the screen finds it
        // when it registers its listener.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity compass = follow(openMenu(home(), AppConstant.getInstance(app()).getCompassId()));
        // One reading with heading 90, east; the screen answers by setting a rotate animation on
        // the needle.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[]{90f, 0f, 0f}).setTimestamp(1).build());
        Animation turn = compass.findViewById(R.id.compass_imgKata).getAnimation();
        // The animation is sampled at 0 to start it and again at 1000 ms; the matrix read
        // afterwards is its rotation at that time.
        turn.initialize(10, 10, 10, 10);
        Transformation t = new Transformation();
        turn.getTransformation(0, t);
        turn.getTransformation(1000, t);
        float[] m = new float[9];
        // A rotation matrix has cos at MSCALE_X and sin at MSKEW_Y, so atan2 of the two gives the
        // needle's angle.
        t.getMatrix().getValues(m);
        // the needle turns against the heading: 90 degrees east puts north at -90
        assertEquals(-90, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
    }
}
