/*
 * Shows one month of UmmalquraCalendar data as a seven-column grid, lets the user pick a day and
 * record a yes or missed status for it through NamazFastingTrackerUtility.saveFastingStatus, and
 * then reloads the month so the grid shows the change. mResponseData is the single list backing
 * the adapter; every load refills it in place. indexDay holds the month being shown, and
 * mIslamicCalendarObjForTracker holds the day that saves apply to. Selection comes from cell
 * clicks or from the today cell found on load. onCreate also parses prayer times from NamazTime
 * and must create the adapter before the listeners cast it.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar.fastingtracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.CustomIslamicCalendarData;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.IslamicCalendarModel;
import com.ixronix.noor.activitys.featureactivity.tracker_calendar.NamazFastingTrackerUtility;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FastingTrackerCalendarActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;

    private LinearLayout llNext, llLftPrevious;
    private TextView txtVwArobiDate, txtVwEnglishDate;
    private RecyclerView mRecycleVIslamicCal;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;
    /**
     * The same list instance is handed to the adapter, so loads clear and refill it rather than
     * replacing it; assigning a new list would leave the adapter showing stale data.
     */
    private ArrayList<IslamicCalendarModel> mResponseData;
    private String mContentId, mContentListTitle;
    /**
     * Target of every save: set when a cell is clicked and also by each load when that month
     * contains a today cell.
     */
    private IslamicCalendarModel mIslamicCalendarObjForTracker;
    /**
     * mDiff is the whole-number gap between the clicked day's Julian value and today's; indexDay
     * is the displayed month index passed to loadFastingDataWithCalendar.
     */
    private int mDiff, indexDay;
    private LinearLayout llFastingTrackerMissed, llFastingYes;
    /**
     * Creation time in milliseconds; onDestroy turns the span up to destruction into an analytics
     * timestamp.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        // initialView must run before initFunctionality and initialListener, because both use
        // views it looks up; initFunctionality creates the adapter that initialListener casts.
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // Runs last and parses prayer times from NamazTime; a list with fewer than six entries, or
        // a non-numeric hour or minute, throws during onCreate.
        setCurrentTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeS = Calendar.getInstance().getTimeInMillis();
        String timeDis = new CalendarUtility().timeDistance(timeA, timeS);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDis);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);


        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_fasting_tracker_calendar);
        llNext = findViewById(R.id.llNext);
        llLftPrevious = findViewById(R.id.llLftPrevious);
        txtVwArobiDate = findViewById(R.id.txtVwArobiDate);
        txtVwEnglishDate = findViewById(R.id.txtVwEnglishDate);
        llFastingTrackerMissed = findViewById(R.id.llFastingTrackerMissed);
        llFastingYes = findViewById(R.id.llFastingYes);
    }

    private void initFunctionality() {
        mRecycleVIslamicCal = findViewById(R.id.recyclerViewIslamicCal);
        // Seven columns, so each grid row holds one week of cells.
        mLayoutManager = new GridLayoutManager(mActivity, 7);
        mRecycleVIslamicCal.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new FastingTrackerCalendarAdapter(mContext, mResponseData);
        mRecycleVIslamicCal.setAdapter(mDataAdapter);
        // Starts at the current month as UmmalquraCalendar.MONTH reports it. Next and Previous
        // keep it within the current Hijri year's twelve months (0..11).
        indexDay = new UmmalquraCalendar().get(UmmalquraCalendar.MONTH);
        // Called without an argument, so the first load shows the current month from a fresh
        // UmmalquraCalendar.
        loadFastingDataWithCalendar();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((FastingTrackerCalendarAdapter) mDataAdapter).setOnItemClickListener(new FastingTrackerCalendarAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int clickedItemIndex, View view) {
                // The clicked item becomes the save target before the highlight is moved to it.
                setNamazStatusByDate(mResponseData.get(clickedItemIndex));
                updateClickedMark(clickedItemIndex);
            }
        });

        llFastingTrackerMissed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false records the selected day as missed, and true (the Yes row below) records
                // it as kept; both reload the shown month afterwards.
                saveChangeNamazIndex(false);
            }
        });

        llFastingYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChangeNamazIndex(true);
            }
        });


        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 means next month and 2 means previous month; nextPrevious stops at the bounds
                // instead of wrapping.
                nextPrevious(1);
            }
        });
        llLftPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPrevious(2);
            }
        });
    }

    private void updateClickedMark(int index) {
        // Clears every flag first, so exactly one cell is marked after a click.
        for (int i = 0; i < mResponseData.size(); i++) {
            mResponseData.get(i).setClicked(false);
        }
        mResponseData.get(index).setClicked(true);
        mDataAdapter.notifyDataSetChanged();

        // The day, month and year shown come from the clicked cell's Gregorian fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mResponseData.get(index).getmEYear());
        calendar.set(Calendar.MONTH, mResponseData.get(index).getmEMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mResponseData.get(index).getmEDate());

        CalendarUtility calendarUtility = new CalendarUtility();
        String dayName = calendarUtility.getWeekNameBn(calendar, mContext);
        String monthName = calendarUtility.getMonthNmae(mContext, calendar.get(Calendar.MONTH));
        String year = calendar.get(Calendar.YEAR) + "";
        // Keeps the last two digits of the year, e.g. 2024 becomes "24".
        year = year.substring(2);
        String calDay = calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + year;
        txtVwEnglishDate.setText(dayName + ", " + calDay);
        String langKey = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // A missing language setting is treated like "bn", so the Bangla typeface is applied by
        // default; any other key keeps the current typeface.
        if (langKey == null || langKey.equalsIgnoreCase("bn")) {
            txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
        Log.d("calenderLog", "POsition clicked: " + index + " EDate: " + mResponseData.get(index).getEnglishYMD());
    }

    private void setNamazStatusByDate(IslamicCalendarModel islamicCalendarObj) {
        Log.d("calenderLog", "Clicked day: " + islamicCalendarObj.getDayTxt() + ", Y-M-D: " + islamicCalendarObj.getYMD());

        mIslamicCalendarObjForTracker = islamicCalendarObj;

        CalendarUtility calendarUtility = new CalendarUtility();
        UmmalquraCalendar mUmmalquraCalendar = new UmmalquraCalendar();
        double julianD = calendarUtility.getJulian(islamicCalendarObj.getmDate(), islamicCalendarObj.getmMonth(), islamicCalendarObj.getmYear());
        double julianT = calendarUtility.getJulian(mUmmalquraCalendar.get(UmmalquraCalendar.DAY_OF_MONTH), mUmmalquraCalendar.get(UmmalquraCalendar.MONTH), mUmmalquraCalendar.get(UmmalquraCalendar.YEAR));
        // The cast truncates toward zero; a clicked cell two days after today gives julianD -
        // julianT = 2.0, so mDiff is 2, and a past day gives a negative value.
        mDiff = (int) (julianD - julianT);

        // The fields are joined with no separators, e.g. year 1445, month 8, day 15 gives
        // "1445815", so this string is only useful in the log.
        String arbiDate = "" + mUmmalquraCalendar.get(UmmalquraCalendar.YEAR) + mUmmalquraCalendar.get(UmmalquraCalendar.MONTH) + mUmmalquraCalendar.get(UmmalquraCalendar.DAY_OF_MONTH);
        Log.d("dateMDiff ", "mDiff : " + mDiff + ", arbDate: " + arbiDate);


    }


    private void saveChangeNamazIndex(boolean isChecked) {
        Log.d("saveChangeNamazIndex: ", ", isChecked: " + isChecked);
        // Stays null only while no cell has been clicked and no load has found a today cell.
        // Paging to another month does not reset it, so a save afterwards still targets the
        // earlier selection.
        if (mIslamicCalendarObjForTracker != null) {
            NamazFastingTrackerUtility.getInstance(mContext).saveFastingStatus(isChecked, mIslamicCalendarObjForTracker.getmYear(), mIslamicCalendarObjForTracker.getmMonth(), mIslamicCalendarObjForTracker.getmDate());
            // Reloads the month currently shown rather than the current month, so the user stays
            // on the page they were editing.
            loadFastingDataWithCalendar(indexDay);
        } else {
            Toast.makeText(mContext, "Please select a date", Toast.LENGTH_LONG).show();
        }

    }

    private void nextPrevious(int index) {
        // 1 moves forward and 2 moves back, within the year's twelve months. Any other value reloads the same month.
        if (index == 1 && indexDay < 11) {
            // Example: at indexDay 11, pressing Next leaves it at 11 but still reloads that month.
            indexDay++;
        } else if (index == 2 && indexDay > 0) {
            indexDay--;
        }
        loadFastingDataWithCalendar(indexDay);
    }

    private void setCurrentTime() {
        CalendarUtility calendarUtility = new CalendarUtility();
        ArrayList<AzanTime> azanTimeArrayList = new NamazTime().getAzanTime(mContext);

        int currentHour = calendarUtility.getCurrentHour();
        int currentMinute = calendarUtility.getCurrentMinutes();

        // Entries 1 and 5 of the azan list supply the two hour and minute pairs; both are parsed
        // with Integer.parseInt, so values padded with spaces or suffixes would throw.
        int magribHour = Integer.parseInt(azanTimeArrayList.get(1).getHoure());
        int magribMinute = Integer.parseInt(azanTimeArrayList.get(1).getMinut());

        int johorHour = Integer.parseInt(azanTimeArrayList.get(5).getHoure());
        int johorMinute = Integer.parseInt(azanTimeArrayList.get(5).getMinut());

        Log.d("namazTime", "" + azanTimeArrayList.size() + ", " + magribHour + ":" + magribMinute + ", " + johorHour + ":" + johorMinute);

        // Only the minute fields are subtracted and the hours are ignored, e.g. 18:10 against
        // 12:45 gives -35.
        int rSahar = magribMinute - johorMinute;

        // The parts are joined without zero padding, e.g. 9 and 5 give "9:5", before
        // timeFormateChanger12 reformats them.
        String timeHourMinuteSource = "" + currentHour + ":" + currentMinute;
        String timeHourMinuteFormatedSource = calendarUtility.timeFormateChanger12(timeHourMinuteSource);

        // Splitting on the first space drops any trailing part of the formatted time, and
        // splitting on ':' leaves the hour at index 0 and the minute at index 1.
        String timeHourMinute24Hr[] = timeHourMinuteFormatedSource.split(" ")[0].trim().split(":");
        h2d(timeHourMinute24Hr[0] + "", timeHourMinute24Hr[1] + "");
    }

    private List<Float> h2d(String changhToDigri, String houreStatic) {
        CalendarUtility calendarUtility = new CalendarUtility();
        // convertHour2Digri returns a comma-separated pair that is split into degree and minute
        // strings; both must parse as floats or Float.parseFloat throws.
        String digreeMinute = calendarUtility.convertHour2Digri(changhToDigri, houreStatic);
        List<String> digreeMinuteList = calendarUtility.stringSpliter(digreeMinute, ",");

        float digree = Float.parseFloat(digreeMinuteList.get(0));
        float minute = Float.parseFloat(digreeMinuteList.get(1));

        // The result is a two-element list in the order [degree, minute].
        List<Float> digreeMinuteFloatList = new ArrayList<>();
        digreeMinuteFloatList.add(digree);
        digreeMinuteFloatList.add(minute);

        return digreeMinuteFloatList;
    }

    public String getBanglaMonthName(int position) {
        String[] monthName = mContext.getResources().getStringArray(R.array.monthName);
        // A position at or past the array's end returns null, but a negative position passes this
        // check and throws ArrayIndexOutOfBoundsException.
        if (monthName.length > position) {
            return monthName[position];
        }
        return null;
    }

    public String getBanglaWeekName(int position) {
        String[] weekName = mContext.getResources().getStringArray(R.array.weekName);
        // Same bounds rule as getBanglaMonthName: null past the end, and an exception for negative
        // positions.
        if (weekName.length > position) {
            return weekName[position];
        }
        return null;
    }


    private void loadFastingDataWithCalendar(int... datIndex) {
        UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();
        // Defaults to the current Hijri month unless a month index is passed
        int diff = ummalquraCalendar.get(UmmalquraCalendar.MONTH);
        // Only the first varargs value is used; any extra values are ignored.
        if (datIndex.length > 0) {
            diff = datIndex[0];
        }

        CustomIslamicCalendarData customIslamicCalendarData = CustomIslamicCalendarData.getInstance();

        String langKey = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (langKey == null || langKey.equalsIgnoreCase("bn")) {
            txtVwArobiDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
        // The Hijri heading follows the requested month index, while the Gregorian line below
        // always shows today's date.
        txtVwArobiDate.setText(customIslamicCalendarData.getIslamicToDay(mContext, diff));

        Calendar calendar = Calendar.getInstance();
        CalendarUtility calendarUtility = new CalendarUtility();
        // Built from a fresh Calendar.getInstance(), so paging months does not change this label;
        // only a cell click updates it through updateClickedMark.
        String dayName = calendarUtility.getWeekNameBn(Calendar.getInstance(), mContext);
        String monthName = calendarUtility.getMonthNmae(mContext, calendar.get(Calendar.MONTH));
        String year = calendarUtility.getCurrentYear() + "";
        year = year.substring(2);
        String calDay = calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + year;
        txtVwEnglishDate.setText(dayName + ", " + calDay);

        if (langKey == null || langKey.equalsIgnoreCase("bn")) {
            txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }


        ArrayList<IslamicCalendarModel> resposeData = customIslamicCalendarData.getFastingMonthData(mContext, diff);
        // A null result leaves the previous month's cells and adapter contents in place.
        if (resposeData != null) {
            mResponseData.clear();
            mResponseData.addAll(resposeData);
            mDataAdapter.notifyDataSetChanged();
        }

        for (int index = 0; index < mResponseData.size(); index++) {
            // The first cell flagged as today becomes the default save target. If the month has
            // none, the previous selection is kept.
            if (mResponseData.get(index).isToday()) {
                mIslamicCalendarObjForTracker = mResponseData.get(index);
                break;
            }
        }
    }

    private String namazTimeShowFormat(Calendar currentDate, int NamazIndex) {
        ArrayList sahriIfterTime = new NamazTime().getSahriIfterTime(mContext, currentDate);
        // The list entry's toString is used as the raw time text, and its " am" or " pm" suffix is
        // removed for display.
        String time = sahriIfterTime.get(NamazIndex).toString();
        if (NamazIndex >= 0 && NamazIndex <= sahriIfterTime.size()) {
            CalendarUtility calendarUtility = new CalendarUtility();
            // timeFormateChanger with mode 3 gives an hour:minute string whose hour picks the
            // label from getTimeName and whose minute is used by the index-5 adjustment.
            String splitTime = calendarUtility.timeFormateChanger(time, 3);
            String split2[] = splitTime.split(":");
            String dayTime = time.replace(" am", "");
            dayTime = dayTime.replace(" pm", "");


            // Entry 5 gets four minutes added without carry or padding, e.g. a minute of "12"
            // gives 16 and "05" gives 9; a parse failure is swallowed and the time is left
            // unchanged.
            if (NamazIndex == 5) {
                try {
                    int currentMinut = Integer.parseInt(split2[1]);
                    currentMinut = currentMinut + 4;
                    String activityDate = dayTime.split(":")[0];
                    dayTime = activityDate + ":" + currentMinut;
                } catch (Exception e) {
                }
            }
            String langKey = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            // A missing language or "bn" appends the localized minute string; other languages end
            // with a trailing space instead.
            if (langKey == null || langKey.equalsIgnoreCase("bn")) {
                return getTimeName(Integer.parseInt(split2[0])) + " " + dayTime + " " + mContext.getString(R.string.minute);
            } else {
                return getTimeName(Integer.parseInt(split2[0])) + " " + dayTime + " ";
            }

        }

        return "";
    }

    private String getTimeName(int hour) {
        String[] timeName = mContext.getResources().getStringArray(R.array.timeNames);
        // Needs at least eight labels, or the method returns an empty string.
        if (timeName != null && timeName.length >= 8) {
            int index = 0;
            // Hour buckets: 6-9 give 0, 10-11 give 1, 12-14 give 2, 15-17 give 3, 18-19 give 4,
            // 20-23 give 5, 0-3 give 6 and 4-5 give 7. For example, 16 selects label 3, and an
            // hour outside 0-23 falls back to label 0.
            if (hour >= 6 && hour <= 9) {
                index = 0;
            } else if (hour > 9 && hour < 12) {
                index = 1;
            } else if (hour >= 12 && hour < 15) {
                index = 2;
            } else if (hour >= 15 && hour < 18) {
                index = 3;
            } else if (hour >= 18 && hour < 20) {
                index = 4;
            } else if (hour >= 20 && hour <= 23) {
                index = 5;
            } else if (hour >= 0 && hour <= 3) {
                index = 6;
            } else if (hour > 3 && hour <= 5) {
                index = 7;
            }
            return timeName[index];

        }
        return "";
    }

    private void reloadData() {

    }
}
