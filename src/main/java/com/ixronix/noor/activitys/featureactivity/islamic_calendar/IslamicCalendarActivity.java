/*
 * Shows one month of the current Hijri year as a seven-column grid that the previous and next
 * buttons move through. It also shows today's Gregorian date with its weekday, and a list of
 * Islamic holidays read from a JSON asset picked by the language preference. onCreate runs a fixed
 * chain of setup steps that ends in loadData, which fills the holiday list once and builds the
 * grid for the current month. Both RecyclerViews use adapters over lists this activity owns, so
 * reloads change those lists in place and notify. indexDay holds the month shown, and onDestroy
 * sends the time spent on the screen to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IslamicCalendarActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;

    private RecyclerView.Adapter mDataAdapter;
    private RecyclerView.Adapter mDataAdapterIslCht;
    private RecyclerView mRecycleVIslamicCal;
    private RecyclerView mRecycleVIslamicChhuti;
    private ArrayList<IslamicCalendarModel> mResponseData;
    private ArrayList<IslamicChhutiModel> mResponseDataIslCht;
    private GridLayoutManager mLayoutManager;
    private GridLayoutManager mLayoutManagerIslCht;
    private String mToolBarText;

    private TextView txtVwEnglishDate, txtVwArobiDate;
    private LinearLayout llNext, llLftPrevious;

    private int indexDay;

    private String mContentId;
    private String mContentListTitle;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters: initialValue sets mContext and mActivity, which every later step
        // uses; initialView inflates the layout that the next steps look up; and initFunctionality
        // creates the adapters and lists that loadData fills.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        setCurrentTime();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // timeA was taken at creation, so this is the time spent on the screen, reported under the
        // activity's local class name.
        String timeDValue = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics customFirebaseAnalytics = CustomFirebaseAnalytics.getInstance(mActivity);
        customFirebaseAnalytics.setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDValue);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // Missing extras leave these fields null, and a null or empty toolbar title keeps the
            // default title in setToolbar.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");

            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId+ ", mContentListTitle: " + mContentListTitle);

        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }

        CustomGoogleAnalytics customGoogleAnalytics = CustomGoogleAnalytics.getInstance(mActivity);
        String scrName = mActivity.getLocalClassName();
        customGoogleAnalytics.setAction(scrName);
    }

    private void initialView() {
        setContentView(R.layout.activity_islamic_calendar);

        llNext = (LinearLayout) findViewById(R.id.llNext);
        llLftPrevious = (LinearLayout) findViewById(R.id.llLftPrevious);
        txtVwArobiDate = (TextView) findViewById(R.id.txtVwArobiDate);
        txtVwEnglishDate = (TextView) findViewById(R.id.txtVwEnglishDate);
    }

    private void initFunctionality() {
        mRecycleVIslamicChhuti = (RecyclerView) findViewById(R.id.recyclerViewIslamicChhuti);
        mLayoutManagerIslCht = new GridLayoutManager(mActivity, 1);
        mRecycleVIslamicChhuti.setLayoutManager(mLayoutManagerIslCht);
        mResponseDataIslCht = new ArrayList<IslamicChhutiModel>();

        mDataAdapterIslCht = new IslamicChhutiAdapter(mContext, mResponseDataIslCht);
        mRecycleVIslamicChhuti.setAdapter(mDataAdapterIslCht);


        mRecycleVIslamicCal = (RecyclerView) findViewById(R.id.recyclerViewIslamicCal);
        // Seven columns, so each grid row holds seven consecutive cells of the list from
        // getIslamicMonthData, leading blanks included.
        mLayoutManager = new GridLayoutManager(mActivity, 7);
        mRecycleVIslamicCal.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<IslamicCalendarModel>();

        mDataAdapter = new IslamicCalendarAdapter(mContext, mResponseData);
        mRecycleVIslamicCal.setAdapter(mDataAdapter);

        UmmalquraCalendar hijriCal = new UmmalquraCalendar();

        // Zero-based month index of the current Hijri year, which the buttons keep within 0..11.
        indexDay = hijriCal.get(Calendar.MONTH);
    }

    private void setToolbar() {

        initCommonView();
        enableBackButton();

        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPrevious(1);
            }
        });

        llLftPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPrevious(2);
            }
        });
    }

    /**
     * 1 moves to the next month and 2 to the previous one, within the year's twelve months. Any
     * other value reloads the same month.
     */
    private void nextPrevious(int nxtPrevious) {
        // Example: at month 11 a next press leaves indexDay at 11 and only rebuilds that month; at
        // month 0 a previous press does the same for month 0.
        if (nxtPrevious == 1 && indexDay < 11) {
            indexDay++;
        } else if (nxtPrevious == 2 && indexDay > 0) {
            indexDay--;
        }
        loadIslamicCalendar(indexDay);
    }

    /**
     * Reads the prayer times from NamazTime and takes the hour and minute of entries 1 and 5. It
     * then turns the current time into 12-hour hour and minute strings, passes them through h2d,
     * and looks for the first entry other than 1 and 5 whose hour is past the current hour. It
     * needs at least six entries with numeric hour and minute strings; otherwise get or parseInt
     * throws.
     */
    private void setCurrentTime() {
        CalendarUtility calendarUtility = new CalendarUtility();

        NamazTime namazTime = new NamazTime();
        ArrayList<AzanTime> namazTimes = namazTime.getAzanTime(mContext);

        int cHour = calendarUtility.getCurrentHour();
        int cMinute = calendarUtility.getCurrentMinutes();

        int indexA = 1;
        int rh = Integer.parseInt(namazTimes.get(indexA % 6).getHoure());
        int rm = Integer.parseInt(namazTimes.get(indexA % 6).getMinut());

        indexA = 5;
        int eh = Integer.parseInt(namazTimes.get(indexA % 6).getHoure());
        int em = Integer.parseInt(namazTimes.get(indexA % 6).getMinut());


        Log.d("namazTime", namazTimes.size() + ", " + rh + ":" + rm + ", " + eh + ":" + em);


        int oritent = rm - em;

        String currenTime = calendarUtility.timeFormateChanger12(cHour + ":" + cMinute);
        String[] timeFormat = currenTime.split(" ");

        // Expects the first space-separated token of the formatted time to be hour:minute; a
        // result such as "3:07 PM" would give hour "3" and minute "07".
        timeFormat = timeFormat[0].trim().split(":");
        List<Float> floats = h2d(timeFormat[0] + "", timeFormat[1] + "");


        int indexNamaz = 0;
        // The loop stops at the first match; if no entry's hour is past the current hour,
        // indexNamaz stays 0.
        for (int i = 0; i < namazTimes.size(); i++) {
            int temHr = Integer.parseInt(namazTimes.get(i).getHoure());
            if ((i != 1) && (i != 5) && (cHour < temHr)) {
                indexNamaz = i;
                break;
            }
        }
    }

    /**
     * Splits the comma-separated string from convertHour2Digri and returns its first two parts as
     * floats, in that order. Fewer than two parts or non-numeric text makes it throw.
     */
    private List<Float> h2d(String h, String m) {
        CalendarUtility calendarUtility = new CalendarUtility();
        String hd = calendarUtility.convertHour2Digri(h, m);

        List<String> hourDigree = calendarUtility.stringSpliter(hd, ",");
        float hurDigri = Float.parseFloat(hourDigree.get(0));
        float minDigri = Float.parseFloat(hourDigree.get(1));

        List<Float> lngLat = new ArrayList<>();
        lngLat.add(hurDigri);
        lngLat.add(minDigri);

        return lngLat;
    }


    /**
     * Only the upper bound is checked: an index at or past the array length gives null, while a
     * negative one throws ArrayIndexOutOfBoundsException. getBanglaWeekName below follows the same
     * rule.
     */
    public String getBanglaMonthName(int monthIndex) {
        String[] monthName = mContext.getResources().getStringArray(R.array.monthName);

        if (monthName.length > monthIndex) {
            return monthName[monthIndex];
        } else {
            return null;
        }
    }

    public String getBanglaWeekName(int weekIndex) {
        String[] weekName = mContext.getResources().getStringArray(R.array.weekName);

        if (weekName.length > weekIndex) {
            return weekName[weekIndex];
        } else {
            return null;
        }
    }

    private void loadData() {
        loadIslamicChhutiData();
        loadIslamicCalendar();
    }

    /**
     * With no argument, as from loadData, the current Hijri month is shown; nextPrevious passes
     * indexDay. Arguments after the first are ignored.
     */
    private void loadIslamicCalendar(int... args) {

        int monthIndex = new UmmalquraCalendar().get(Calendar.MONTH);

        if (args.length > 0) {
            monthIndex = args[0];
        }

        CustomIslamicCalendarData customIslamicCalendarData = CustomIslamicCalendarData.getInstance();

        String lang = AppPreference.getInstance(mContext)
                .getString("stngLangugeChange");
        // A null preference counts as Bangla for the font here, while loadIslamicChhutiData treats
        // null as English when choosing the holiday file.
        if (lang == null || lang.equalsIgnoreCase("bn")) {
            txtVwArobiDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        txtVwArobiDate.setText(customIslamicCalendarData.getIslamicToDay(mContext, monthIndex));

        // This line shows today's Gregorian date whichever Hijri month is displayed.
        Calendar calendar = Calendar.getInstance();
        CalendarUtility calendarUtility = new CalendarUtility();
        String weekName = calendarUtility.getWeekNameBn(Calendar.getInstance(), mContext);

        int year = calendarUtility.getCurrentYear();
        String monthName = calendarUtility.getMonthNmae(mContext, calendar.get(Calendar.MONTH));
        // Keeps the year's last two digits by dropping the first two characters of a four-digit
        // year.
        String yearTxt = (year + "").substring(2);
        String dateTxt = calendar.get(Calendar.DATE) + " " + monthName + " " + yearTxt;

        txtVwEnglishDate.setText(weekName + ", " + dateTxt);


        if (lang == null || lang.equalsIgnoreCase("bn")) {
            txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        // This local list shadows the field. The field is the list the grid adapter holds, so it
        // is cleared and refilled in place rather than replaced. A null result, which comes only
        // from a negative index, leaves the previous month on screen.
        ArrayList<IslamicCalendarModel> mResponseData = customIslamicCalendarData.getIslamicMonthData(monthIndex);
        if (mResponseData != null) {
            this.mResponseData.clear();
            this.mResponseData.addAll(mResponseData);
            mDataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the Bangla asset, then swaps in the English one when the preference is null or "en".
     * Each element of the "iChhuti" array is read by the four keys into a String[] and becomes an
     * IslamicChhutiModel. Rows are appended without clearing, and the method runs once from
     * onCreate. A missing asset gives null, and jsnData.toString() then throws.
     */
    private void loadIslamicChhutiData() {
        String jsnData = loadJSONFromAsset("islamic_chuti.json");

        String lang = AppPreference.getInstance(mContext)
                .getString("stngLangugeChange");
        if (lang == null || lang.equalsIgnoreCase("en")) {
            jsnData = loadJSONFromAsset("islamic_chuti_en.json");
        }

        String[] jsonKeys = {"id", "chutiTitle", "iDate", "gragrian"};

        DataParser dataParser = new DataParser();
        ArrayList<String[]> respnseArrayList = dataParser.getJSONByIndex("" + jsnData.toString(), "iChhuti", jsonKeys);
        if (respnseArrayList != null && respnseArrayList.size() > 0) {
            for (int i = 0; i < respnseArrayList.size(); i++) {
                IslamicChhutiModel islamicChhutiModel = new IslamicChhutiModel(respnseArrayList.get(i));
                mResponseDataIslCht.add(islamicChhutiModel);
            }
            mDataAdapterIslCht.notifyDataSetChanged();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; a null
     * name or an IOException gives null.
     */
    public String loadJSONFromAsset(String fname) {
        if (fname == null) {
            return null;
        }

        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(fname);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
