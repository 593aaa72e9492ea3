package com.ixronix.noor.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.TasbiActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.namaztracker.NamazTrackerCalendarActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.fastingtracker.FastingTrackerCalendarActivity;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatActivity;
import com.ixronix.noor.activitys.featureactivity.zakat.ZakatCalcActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.utility.CalendarUtility;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TrackerTest extends AppTestCase {
    private static final TimeZone ZONE = TimeZone.getDefault();
    private static final Locale LOCALE = Locale.getDefault();
    private static final String PHONE = "8801812345678";

    @After
    public void restore() {
        TimeZone.setDefault(ZONE);
        Locale.setDefault(LOCALE);
    }

    /** A subscriber opens the menu from the home screen's drawer. */
    private Activity open(String menuId) throws Exception {
        AppPreference.getInstance(app()).setString("userPhone", PHONE);
        ContentServer.markSubscribed(PHONE, "243");
        return follow(openMenu(home(), menuId));
    }

    private Activity tap(Activity screen, int id) throws Exception {
        while (nextStarted() != null) {
            idle();
        }
        screen.findViewById(id).performClick();
        idle();
        return follow(nextStarted());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The grid cell showing the day number, or -1. */
    private int cell(RecyclerView grid, int day) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (text(holderAt(grid, i).itemView, R.id.txtVw1).equals(String.valueOf(day))) {
                return i;
            }
        }
        return -1;
    }

    private int dayCells(RecyclerView grid) {
        int days = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            days += text(holderAt(grid, i).itemView, R.id.txtVw1).trim().isEmpty() ? 0 : 1;
        }
        return days;
    }

    /**
     * A zone in which the Hijri date is not the 1st, since the app marks the day before the
     * Umm al-Qura date as today; returns that day.
     */
    private int appToday() {
        for (String zone : new String[]{"Asia/Dhaka", "Etc/GMT-14", "Etc/GMT+12"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            if (new UmmalquraCalendar().get(Calendar.DAY_OF_MONTH) > 1) {
                break;
            }
        }
        return new UmmalquraCalendar().get(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * 07:20 at a place whose sun keeps the zone's clock, on a day whose app-today has a cell (a zone a day
     * apart when the Hijri date is the 1st); returns that day.
     */
    private int morning() {
        clockAt(7, 20);
        if (new UmmalquraCalendar().get(Calendar.DAY_OF_MONTH) == 1) {
            int offset = TimeZone.getDefault().getRawOffset() / 60000;
            zone(offset > 0 ? offset - 24 * 60 : offset + 24 * 60);
        }
        locatedAt(23.8, TimeZone.getDefault().getRawOffset() / 240000.0);
        return new UmmalquraCalendar().get(Calendar.DAY_OF_MONTH) - 1;
    }

    /** At 07:20 only Fajr's time has come: its switch takes taps, Dhuhr's does not. */
    private static void assertOnlyFajrIsOpen(Activity screen) {
        assertTrue(screen.findViewById(R.id.swNamaz1).isEnabled());
        assertFalse(screen.findViewById(R.id.swNamaz2).isEnabled());
    }

    private void assertShowsToday(Activity screen) {
        assertShowsDate(screen, Calendar.getInstance());
    }

    private void assertShowsDate(Activity screen, Calendar day) {
        String date = ", " + day.get(Calendar.DAY_OF_MONTH) + " " + new CalendarUtility().getMonthNmae(app(), day.get(Calendar.MONTH))
                + " " + String.valueOf(day.get(Calendar.YEAR)).substring(2);
        assertTrue(text(screen.getWindow().getDecorView(), R.id.txtVwEnglishDate), text(screen.getWindow().getDecorView(), R.id.txtVwEnglishDate).contains(date));
    }

    /** A tapped day of another month reads the day after the Umm al-Qura date of its Hijri date, as today's cell does. */
    private void assertShowsHijriDay(Activity screen, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.setTime(new UmmalquraCalendar(new UmmalquraCalendar().get(Calendar.YEAR), month, day).getTime());
        date.add(Calendar.DAY_OF_MONTH, 1);
        assertShowsDate(screen, date);
    }

    /** How many cells are framed as today. */
    private int framed(RecyclerView grid) {
        int framed = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            framed += holderAt(grid, i).itemView.findViewById(R.id.llBg).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return framed;
    }

    /** Whether the day cell is enabled, i.e. not locked. */
    private boolean takesTaps(RecyclerView grid, int day) {
        return holderAt(grid, cell(grid, day)).itemView.findViewById(R.id.llMainLayout).isEnabled();
    }

    @Test
    public void islamicCalendarShowsTheHijriMonthPagesAndHolidays() throws Exception {
        appToday();
        Activity cal = open(AppConstant.getInstance(app()).getIslamicCalenderId());
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        RecyclerView grid = cal.findViewById(R.id.recyclerViewIslamicCal);
        assertEquals(hijri.lengthOfMonth(), dayCells(grid));
        assertEquals(1, framed(grid));
        assertEquals(" " + new CalendarUtility().getIslamicMonthName(hijri.get(Calendar.MONTH)) + " " + hijri.get(Calendar.YEAR),
                text(cal.getWindow().getDecorView(), R.id.txtVwArobiDate));
        // the Bangla holiday list from the assets
        RecyclerView holidays = cal.findViewById(R.id.recyclerViewIslamicChhuti);
        assertEquals(6, holidays.getAdapter().getItemCount());
        assertEquals("শবে বরাত", text(holderAt(holidays, 1).itemView, R.id.txtVwTitle));

        // paging on to Dhul-Hijja: its own days only, not those of the next Muharram
        for (int m = hijri.get(Calendar.MONTH); m < 11; m++) {
            cal.findViewById(R.id.llNext).performClick();
        }
        UmmalquraCalendar dhulHijja = new UmmalquraCalendar();
        dhulHijja.set(Calendar.MONTH, 11);
        assertEquals(dhulHijja.lengthOfMonth(), dayCells(grid));
        // today is framed in its own month only
        assertEquals(hijri.get(Calendar.MONTH) == 11 ? 1 : 0, framed(grid));
        assertPagingStopsAtTheYearsEnds(cal);
    }

    /** Paging on past Dhul-Hijja, or back past Muharram, stays on that month of the Hijri year (calendar and trackers). */
    private void assertPagingStopsAtTheYearsEnds(Activity screen) {
        for (int end : new int[]{11, 0}) {
            for (int i = 0; i < 12; i++) {
                screen.findViewById(end == 11 ? R.id.llNext : R.id.llLftPrevious).performClick();
            }
            assertEquals(" " + new CalendarUtility().getIslamicMonthName(end) + " " + new UmmalquraCalendar().get(Calendar.YEAR),
                    text(screen.getWindow().getDecorView(), R.id.txtVwArobiDate));
        }
    }

    /**
     * A tapped day's date line gives that day's own weekday and year (taps this month's 10th and 11th: one is not
     * today's weekday; and its 1st and 29th, one of which falls in another year around the new year).
     */
    private void assertTappedDaysShowTheirWeekdayAndYear(Activity screen, RecyclerView grid) {
        CalendarUtility utility = new CalendarUtility();
        for (int day : new int[]{1, 10, 11, 29}) {
            holderAt(grid, cell(grid, day)).itemView.performClick();
            String[] shown = text(screen.getWindow().getDecorView(), R.id.txtVwEnglishDate).split(", ");
            String[] date = shown[1].split(" ");
            Calendar tapped = Calendar.getInstance();
            int month = 0;
            while (!utility.getMonthNmae(app(), month).equals(date[1])) {
                month++;
            }
            tapped.set(Calendar.MONTH, month);
            tapped.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
            // this month's days lie within weeks of today, whichever year that is
            long days = (tapped.getTimeInMillis() - System.currentTimeMillis()) / 86400000L;
            tapped.add(Calendar.YEAR, days > 180 ? -1 : days < -180 ? 1 : 0);
            assertEquals(shown[1], utility.getWeekNameBn(tapped, app()), shown[0]);
            assertEquals(shown[1], String.valueOf(tapped.get(Calendar.YEAR)).substring(2), date[2]);
        }
    }

    @Test
    public void namazTrackerKeepsEachPrayerOfADay() throws Exception {
        int today = morning();
        Activity tracker = open(AppConstant.getInstance(app()).getNamazFastingTrackId());
        Activity namaz = tap(tracker, R.id.rlTrackerNamaz);
        assertOnlyFajrIsOpen(namaz);
        RecyclerView grid = namaz.findViewById(R.id.recyclerViewIslamicCal);
        holderAt(grid, cell(grid, today)).itemView.performClick();
        assertShowsToday(namaz);
        assertOnlyFajrIsOpen(namaz);

        assertTappedDaysShowTheirWeekdayAndYear(namaz, grid);

        // last month's 10th: Fajr and Asr prayed
        namaz.findViewById(R.id.llLftPrevious).performClick();
        holderAt(grid, cell(grid, 10)).itemView.performClick();
        assertShowsHijriDay(namaz, Math.max(0, new UmmalquraCalendar().get(Calendar.MONTH) - 1), 10);
        Switch fajr = namaz.findViewById(R.id.swNamaz1);
        Switch asr = namaz.findViewById(R.id.swNamaz3);
        assertTrue(fajr.isEnabled());
        fajr.performClick();
        asr.performClick();
        // paging away and back leaves the day as it was
        namaz.findViewById(R.id.llNext).performClick();
        namaz.findViewById(R.id.llLftPrevious).performClick();
        holderAt(grid, cell(grid, 10)).itemView.performClick();
        assertTrue(fajr.isChecked() && asr.isChecked());
        assertFalse(((Switch) namaz.findViewById(R.id.swNamaz2)).isChecked());

        // and on a new visit, the cell counts two prayers
        Activity again = launch(NamazTrackerCalendarActivity.class);
        again.findViewById(R.id.llLftPrevious).performClick();
        RecyclerView grid2 = again.findViewById(R.id.recyclerViewIslamicCal);
        assertEquals(View.VISIBLE, holderAt(grid2, cell(grid2, 10)).itemView.findViewById(R.id.llBgTracked2).getVisibility());
        assertPagingStopsAtTheYearsEnds(again);
    }

    @Test
    public void fastingTrackerKeepsAFastedOrMissedDay() throws Exception {
        int today = appToday();
        Activity tracker = open(AppConstant.getInstance(app()).getNamazFastingTrackId());
        Activity fasting = tap(tracker, R.id.rlTrackerRoja);
        RecyclerView grid = fasting.findViewById(R.id.recyclerViewIslamicCal);
        assertTappedDaysShowTheirWeekdayAndYear(fasting, grid);
        holderAt(grid, cell(grid, today)).itemView.performClick();
        assertShowsToday(fasting);
        fasting.findViewById(R.id.llFastingYes).performClick();

        Activity again = launch(FastingTrackerCalendarActivity.class);
        RecyclerView grid2 = again.findViewById(R.id.recyclerViewIslamicCal);
        View day = holderAt(grid2, cell(grid2, today)).itemView;
        assertEquals(View.VISIBLE, day.findViewById(R.id.llBgTracked5).getVisibility());
        day.performClick();
        again.findViewById(R.id.llFastingTrackerMissed).performClick();
        assertEquals(View.VISIBLE, holderAt(grid2, cell(grid2, today)).itemView.findViewById(R.id.llNoFasting).getVisibility());

        // last month (within the Hijri year) has no today and all its days are open: its 29th is marked as kept
        int month = new UmmalquraCalendar().get(Calendar.MONTH);
        if (month > 0) {
            again.findViewById(R.id.llLftPrevious).performClick();
            assertEquals(0, framed(grid2));
            assertTrue(takesTaps(grid2, 29));
            holderAt(grid2, cell(grid2, 29)).itemView.performClick();
            assertShowsHijriDay(again, month - 1, 29);
            again.findViewById(R.id.llFastingYes).performClick();
            assertEquals(View.VISIBLE, holderAt(grid2, cell(grid2, 29)).itemView.findViewById(R.id.llBgTracked5).getVisibility());
            again.findViewById(R.id.llNext).performClick();
        }
        // next month's days are all locked
        if (month < 11) {
            again.findViewById(R.id.llNext).performClick();
            assertEquals(0, framed(grid2));
            assertFalse(takesTaps(grid2, 1));
        }
        assertPagingStopsAtTheYearsEnds(again);
    }

    @Test
    public void tasbihCountsToTheTargetThenStartsARoundAndKeepsTheTotal() throws Exception {
        Activity tasbih = open(AppConstant.getInstance(app()).getTasbiId());
        View root = tasbih.getWindow().getDecorView();
        assertEquals("33", text(root, R.id.txtVwTarget));
        tasbih.findViewById(R.id.rlSound).performClick();
        for (int i = 0; i < 34; i++) {
            tasbih.findViewById(R.id.llBtnAdd).performClick();
        }
        assertEquals("1", text(root, R.id.txtVwCounter));
        assertEquals("1", text(root, R.id.txtVwRound));
        assertEquals("34", text(root, R.id.txtVwTotal));
        // the lifetime total is kept
        assertEquals(34, AppPreference.getInstance(app()).getInteger("tasbiTotal"));
    }

    @Test
    public void theTasbihTargetFieldTakesANumberThatFits() throws Exception {
        Activity tasbih = launch(TasbiActivity.class); // declared, opened by no menu
        tasbih.findViewById(R.id.rlTasbiOptionAdd).performClick();
        ((EditText) tasbih.findViewById(R.id.edtTxtCount)).setText("99999999999");
        tasbih.findViewById(R.id.imgVwSave).performClick();
        assertEquals("999999999", text(tasbih.getWindow().getDecorView(), R.id.txtVwMilestone));
        assertEquals("999999999", AppPreference.getInstance(app()).getString("tasbiNumbers"));
    }

    @Test
    public void zakatIsTwoAndAHalfPercentOfTheNetAndIsSavedEditedAndDeleted() throws Exception {
        Activity list = open(AppConstant.getInstance(app()).getZakatId());
        Activity calc = tap(list, R.id.llNewCal);
        ((EditText) calc.findViewById(R.id.edtTxtNogotTaka)).setText("100000");
        ((EditText) calc.findViewById(R.id.edtTxtGoald)).setText("50000");
        ((EditText) calc.findViewById(R.id.edtTxtLibrtiCreditCardPayment)).setText("30000");
        calc.findViewById(R.id.llNewCal).performClick();
        assertEquals("120000", text(calc.getWindow().getDecorView(), R.id.txtShowTotalMony));
        assertEquals("3000", text(calc.getWindow().getDecorView(), R.id.txtShowZakatTotalMony));

        Activity saved = launch(ZakatActivity.class);
        RecyclerView rows = saved.findViewById(R.id.mRecycleVideo);
        assertEquals(1, rows.getAdapter().getItemCount());
        // open it, raise the cash and save: still one calculation, with the new figures
        while (nextStarted() != null) {
            idle();
        }
        holderAt(rows, 0).itemView.performClick();
        Activity edit = follow(nextStarted());
        assertEquals("100000", ((EditText) edit.findViewById(R.id.edtTxtNogotTaka)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtTxtNogotTaka)).setText("200000");
        edit.findViewById(R.id.llNewCal).performClick();
        saved = launch(ZakatActivity.class);
        rows = saved.findViewById(R.id.mRecycleVideo);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(text(holderAt(rows, 0).itemView, R.id.txtTotalZakat).contains("5500"));

        holderAt(rows, 0).itemView.findViewById(R.id.llDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** An amount that is no number (a lone decimal point) is refused with a message, and nothing is saved. */
    @Test
    public void zakatRefusesAnAmountThatIsNoNumber() throws Exception {
        Activity calc = launch(ZakatCalcActivity.class);
        ((EditText) calc.findViewById(R.id.edtTxtNogotTaka)).setText("100000");
        ((EditText) calc.findViewById(R.id.edtTxtGoald)).setText(".");
        calc.findViewById(R.id.llNewCal).performClick();
        assertEquals(app().getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        RecyclerView rows = launch(ZakatActivity.class).findViewById(R.id.mRecycleVideo);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
