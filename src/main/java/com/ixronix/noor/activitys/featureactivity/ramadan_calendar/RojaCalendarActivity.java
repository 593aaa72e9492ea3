/*
 * Shows the Ramadan sahri and iftar timetable. It builds 30 days of times, one row per day, and
 * lets the user hand today's times to the device alarm app. onCreate runs its steps in order: read
 * the intent and set up analytics, work out mDiff from the stored start date, inflate views, fill
 * the list, then attach listeners. The list rows, the two header time texts and the alarm handlers
 * all share mDiff, mResponseData, mAjSheri and mAjIfter. Changing the division spinner stores its
 * index in preferences and rebuilds every row.
 */
package com.ixronix.noor.activitys.featureactivity.ramadan_calendar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.RoajAdapter;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.RojaTimeModel;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RojaCalendarActivity extends ToolBarActivity {
    private static final String TAG = "RojaCalendarActivity";

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText, mainMenuId;
    private LinearLayout mRojaMainView, llNoOfRoja, llRojaCunterMessage, llSehoriAlarm, llIftarAlarm;
    private TextView txtRojaCountDisplay, txtSTime, txtITime, mTvRamadanListTitleCountdown;
    private RelativeLayout mRlvLoutProgress;

    private TextView mTvProgressTxt;

    private boolean mIsShowTodayRamadanCalendar;
    private Spinner mSDivision;

    /**
     * Days from today to the day before the stored start date. If the start is tomorrow, getJulian
     * differs by 1, and subtracting 1 gives 0. If the start is today it gives -1, the first fast.
     * So while fasting, -mDiff is today's fast number, and a positive value counts days before the
     * eve.
     */
    private int mDiff;
    /**
     * Today's sahri in unpadded 24-hour "H:M" form, set in loadData when a built day matches
     * today's fast number. It stays null when no row matches.
     */
    private String mAjSheri;
    private String mAjIfter;

    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;
    private ArrayList<RojaTimeModel> mResponseData;

    /**
     * Filled by loadData with the 24-hour times of each built day. Index i holds day i + 1 of the
     * 30 rows.
     */
    private String[] mAjSheriArry;
    private String[] mAjIfterArray;

    /**
     * Creation time in milliseconds. onDestroy measures the time spent on this screen from it.
     */
    private long timeA;

    private LinearLayout mLlRojaCountdown;

    /**
     * False until the spinner's first selection callback. That callback comes from the selection
     * restored in setDevitionList, so the list initFunctionality already built is not rebuilt at
     * once.
     */
    private boolean mShoDivision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken before any setup, so the time recorded in onDestroy includes building the screen.
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();

        // Must run before initialView, initFunctionality and initialListener, because they read
        // its results. It also needs mContext, which initialValue sets.
        try {
            swetchRamadanCalenderView();
        } catch (Exception e) {
            Log.d("debug", "swetchRamadanCalenderException: " + e.toString());
        }
        // initialView calls setContentView, so setToolbar, initFunctionality and initialListener
        // must come after it because they look up views.
        initialView();
        setToolbar();

        initFunctionality();
        initialListener();
        setSmsAlartCode("910");

        //set Ad
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //TimeDifference
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        // timeDistance formats the interval from timeA to now. It is sent with the class name as a
        // timed event.
        String callingTimeStamp = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), callingTimeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // A missing extra gives null, and setToolbar then leaves the title unchanged.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText+", mainMenuId: "+mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_roja_calendar);

        //Ramadan list or today calendar
        mRojaMainView = (LinearLayout) findViewById(R.id.roja_MainView);

        // mIsShowTodayRamadanCalendar is set by swetchRamadanCalenderView, which runs before
        // this method in onCreate.
        if (mIsShowTodayRamadanCalendar) {
            mRojaMainView.setVisibility(View.GONE);
        } else {
            mRojaMainView.setVisibility(View.VISIBLE);
        }

        mTvRamadanListTitleCountdown = (TextView) findViewById(R.id.txtVwHotTitle);

        mSDivision = (Spinner) findViewById(R.id.s_division);

        llNoOfRoja = (LinearLayout) findViewById(R.id.llNoOfRoja);
        llNoOfRoja.setVisibility(View.GONE);
        llRojaCunterMessage = (LinearLayout) findViewById(R.id.llRojaCunterMessage);
        txtRojaCountDisplay = (TextView) findViewById(R.id.txtRojaCountDisplay);
        llSehoriAlarm = (LinearLayout) findViewById(R.id.llSehoriAlarm);
        llIftarAlarm = (LinearLayout) findViewById(R.id.llIftarAlarm);
        txtITime = (TextView) findViewById(R.id.txtITime);
        txtSTime = (TextView) findViewById(R.id.txtSTime);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Starts with the progress overlay hidden and its text cleared. The views are looked up
        // just above, so the null guard passes.
        hideProgress();

        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // A missing language preference is treated the same as Bangla.
        if (language == null || language.equalsIgnoreCase("bn")) {
            txtSTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtITime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtSTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {
        try {
            mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
            // A one-column grid, which lays the rows out as a plain vertical list.
            mLayoutManager = new GridLayoutManager(mActivity, 1);
            mRecycleVSubMenu.setLayoutManager(mLayoutManager);

            mResponseData = new ArrayList<>();
            // setRojaAdapter later refills mResponseData in place and calls notifyDataSetChanged
            // instead of creating a new adapter.
            mDataAdapter = new RoajAdapter(mContext, mResponseData);
            mRecycleVSubMenu.setAdapter(mDataAdapter);

            // A failure in either call is only logged. It can leave the list empty or the spinner
            // without an adapter.
            loadData();
            setDevitionList();

        } catch (Exception e) {
            Log.d("debug", "Roja data load Exception: " + e.toString());
        }

    }

    private void initialListener() {
        llSehoriAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Fallback for when loadData matched no day, for example when mDiff is below
                    // -30. It takes the first row's sahri, which is in the 12-hour display form,
                    // and passes it through timeFormateChanger with mode 3 before use.
                    if (mAjSheri == null) {
                        RojaTimeModel sRtModel = mResponseData.get(0);
                        mAjSheri = sRtModel.getSahri();
                        CalendarUtility calendarUtility = new CalendarUtility();
                        mAjSheri = calendarUtility.timeFormateChanger(mAjSheri, 3);
                    }
                    // setCustomAlarm throws on a bad time string, or when no app handles the alarm
                    // intent. That exception is only logged here, so the tap then has no visible
                    // effect.
                    setCustomAlarm(mAjSheri, mContext.getResources().getString(R.string.ajkerSheehriShomoy));
                } catch (Exception e) {
                    Log.d("debug", "LLSheriAlarmSetException: " + e.toString());
                }
            }
        });
        llIftarAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same fallback as for sahri, using the first row's iftar string.
                    if (mAjIfter == null) {
                        RojaTimeModel sRtModel = mResponseData.get(0);
                        mAjIfter = sRtModel.getIftar();
                        CalendarUtility calendarUtility = new CalendarUtility();
                        mAjIfter = calendarUtility.timeFormateChanger(mAjIfter, 3);
                    }
                    setCustomAlarm(mAjIfter, mContext.getResources().getString(R.string.ajkerIftariShomoy));
                } catch (Exception e) {
                    Log.d("debug", "IftarAlarmSetException: " + e.toString());
                }
            }
        });


        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language == null || language.equalsIgnoreCase("bn")) {
            txtRojaCountDisplay.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            mTvRamadanListTitleCountdown.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }


        /*
         * Ramadan Header
         * */
        if (mDiff > 0) {
            mTvRamadanListTitleCountdown.setText(mContext.getString(R.string.rojaRamadanRamadan1) + " " + mDiff + " " + mContext.getString(R.string.rojaRamadanRamadan2));
        } else if (mDiff == 0) {
            mTvRamadanListTitleCountdown.setText(mContext.getString(R.string.ramadanStartTomorrow));
        } else if ((mDiff < 0) && (mDiff > -31)) {
            llNoOfRoja.setVisibility(View.VISIBLE);
            llRojaCunterMessage.setVisibility(View.GONE);
            txtRojaCountDisplay.setText("" + (mDiff * -1));
        } else {
            mTvRamadanListTitleCountdown.setText("" + mContext.getString(R.string.rojaSehariIftarTime));
        }

        /*
         * divion listener
         * */
        mSDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved as a string, which setDevitionList reads back with Integer.parseInt. It is
                // stored before loadData runs, so the rebuild sees the new division.
                AppPreference.getInstance(mContext).setString("currentDivisionIndex", "" + position);
                if (mShoDivision) {
                    loadData();
                } else {
                    mShoDivision = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showMsg() {
        DialogUtility dialogUtility = DialogUtility.getInstance(mContext);

        // Empty title. Both listener callbacks are empty, so a button press triggers nothing
        // further.
        dialogUtility.showOkDialog("", "" + mContext.getResources().getString(R.string.sutraMsg));
        dialogUtility.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
            @Override
            public void onYesClick(DialogInterface dialog, int id) {

            }

            @Override
            public void onNoClick(DialogInterface dialog, int id) {
            }
        });

    }

    private void loadData() {

        Calendar cal = Calendar.getInstance();
        ArrayList<RojaTimeModel> rojaTMArray = new ArrayList<>();

        // For mDiff from -29 to 0 the rows start at the stored start date. Otherwise, including
        // mDiff of exactly -30, they start at today.
        if (mDiff <= 0) {
            if (mDiff > -30) {
                String sRamadanStartDate = AppPreference.getInstance(mContext).getString("rojaStartDate");
                // A missing preference gives an empty array, the length check fails and the list
                // starts at today. A non-numeric part throws NumberFormatException out of
                // loadData.
                String[] ramadanStartDate = sRamadanStartDate == null ? new String[0] : sRamadanStartDate.split("-");
                if (ramadanStartDate != null && ramadanStartDate.length > 2) {
                    int year = Integer.parseInt(ramadanStartDate[0]);
                    // stored month is 1-based, Calendar months are 0-based
                    int month = Integer.parseInt(ramadanStartDate[1]) - 1;
                    int date = Integer.parseInt(ramadanStartDate[2]);

                    cal.set(year, month, date);
                }
            }
        }

        // Steps back one day because the loop adds a day before each use, so the first row is the
        // start date itself.
        cal.add(Calendar.DAY_OF_MONTH, -1);

        // Exactly 30 rows are built whatever the month length.
        mAjSheriArry = new String[30]; // Execting 30 roja of ramadan
        mAjIfterArray = new String[30];
        String str2 = "";
        for (int i = 0; i < 30; i++) { //loop for 30 roja
            str2 += ", i=" + i;
            cal.add(Calendar.DAY_OF_MONTH, 1);

            NamazTime nt = new NamazTime();
            // The first entry is used as sahri and the second as iftar, and any later entries are
            // ignored. If fewer come back, the missing time stays "" in the row.
            ArrayList<AzanTime> ftmArray = nt.getRozaTime(mContext, cal);

            String leterEnglish = "";
            String iDate = "";
            String sDate = "";

            CalendarUtility calendarUtility = new CalendarUtility();

            for (int j = 0; j < ftmArray.size(); j++) {
                str2 += ", j: " + j;
                if (j == 0) {
                    str2 += ", j==0, ";
                    int shareHour = Integer.parseInt(ftmArray.get(j).getHoure());
                    int shareMinute = Integer.parseInt(ftmArray.get(j).getMinut());

                    // calendar1 only normalises the hour and minute arithmetic; its date is not
                    // read. Lenient Calendar carries a negative minute into the hour: 4:03 minus 6
                    // gives minute -3, read back as 3:57. Minutes are not zero-padded, so 4:11
                    // becomes "4:5".
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(Calendar.HOUR_OF_DAY, shareHour);
                    calendar1.set(Calendar.MINUTE, shareMinute - 6);

                    int shareHourM = calendar1.get(Calendar.HOUR_OF_DAY);
                    int shareMinuteM = calendar1.get(Calendar.MINUTE);
                    sDate = "" + shareHourM + ":" + shareMinuteM;

                    str2 += " mDiff: " + mDiff + ", Sahri: " + sDate;


                    // Today's fast number: 0 before Ramadan or on its eve, otherwise -mDiff.
                    int roaNo = mDiff > 0 ? 0 : mDiff;
                    if (roaNo < 0) {
                        roaNo = roaNo * -1;
                    }
                    mAjSheriArry[i] = sDate;
                    // Day n of the fast sits at index n-1. When roaNo is 0 (before Ramadan or on
                    // its eve), the first row is used.
                    if (i == roaNo - 1 || (roaNo == 0 && i == 0)) {
                        mAjSheri = sDate;
                        str2 += ", mAjSheri: " + mAjSheri;
                    }
                    // The 24-hour form has been recorded above. The row from here on carries the
                    // 12-hour display form.
                    sDate = calendarUtility.timeFormateChanger12(sDate);
                } else if (j == 1) {
                    int iftarhour = Integer.parseInt(ftmArray.get(j).getHoure());
                    int iftarminute = Integer.parseInt(ftmArray.get(j).getMinut());

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.set(Calendar.HOUR_OF_DAY, iftarhour);
                    // Adds 4 minutes, normalised the same way: 18:58 becomes minute 62, read back
                    // as 19:2 and stored as "19:2".
                    calendar2.set(Calendar.MINUTE, iftarminute + 4);
                    int iftarhourM = calendar2.get(Calendar.HOUR_OF_DAY);
                    int iftarminuteM = calendar2.get(Calendar.MINUTE);
                    iDate = "" + iftarhourM + ":" + iftarminuteM;


                    str2 += " mDiff: " + mDiff + ", Iftar: " + sDate;

                    int roaNo = mDiff > 0 ? 0 : mDiff;
                    if (roaNo < 0) {
                        roaNo = roaNo * -1;
                    }
                    mAjIfterArray[i] = iDate;
                    if (i == roaNo - 1 || (roaNo == 0 && i == 0)) {
                        mAjIfter = iDate;
                    }
                    iDate = calendarUtility.timeFormateChanger12(iDate);
                    str2 += ", end j.";
                }
            }

            leterEnglish = calendarUtility.getShortWeekNameBn(cal, mContext);

            String monthMm = calendarUtility.getMonthNmae(mContext, cal.get(Calendar.MONTH));
            // Month names longer than three characters keep only their first three, so the label
            // is the day of month, a space and at most three characters.
            if (monthMm != null && monthMm.length() > 3) {
                monthMm = monthMm.substring(0, 3);
            }
            String dateLabel = cal.get(Calendar.DAY_OF_MONTH) + " " + monthMm;

            Log.d(TAG, "Date: " + dateLabel + ", Day: " + leterEnglish + ", Seheri: " + sDate + ", Ifter: " + iDate);
            // The first argument is the row's day number, 1 to 30. The other fields hold the
            // weekday text, the date label and both 12-hour times.
            RojaTimeModel rtModel = new RojaTimeModel(i + 1, leterEnglish, dateLabel, sDate, iDate);
            rojaTMArray.add(rtModel);
            str2 += ", end i\n\n";
        }

        setRojaAdapter(rojaTMArray);
    }

    private void setRojaAdapter(ArrayList<RojaTimeModel> rojaTMArray) {
        // An empty or null list changes nothing. The rows and both time texts keep their previous
        // contents.
        if (rojaTMArray != null && rojaTMArray.size() > 0) {
            mResponseData.clear();
            mResponseData.addAll(rojaTMArray);

            if (mDiff <= 0) {
                if (mDiff > -30) {
                    // Header rows carry only a message. Inserting at 0, then 11, then 22 after the
                    // days are in place puts headers before day 1, day 11 and day 21. That gives
                    // 33 rows in groups 1-10, 11-20 and 21-30.
                    RojaTimeModel heedColom = new RojaTimeModel();
                    heedColom.setMsg(mContext.getString(R.string.roja_group_title_rahmat));
                    mResponseData.add(0, heedColom);

                    RojaTimeModel heedColom2 = new RojaTimeModel();
                    heedColom2.setMsg(mContext.getString(R.string.roja_group_title_magfirat));
                    mResponseData.add(11, heedColom2);

                    RojaTimeModel heedColom3 = new RojaTimeModel();
                    heedColom3.setMsg(mContext.getString(R.string.roja_group_title_najater));
                    mResponseData.add(22, heedColom3);
                }
            }

            mDataAdapter.notifyDataSetChanged();

            // Used as a list position. Indices 0, 11 and 22 hold header rows with no times, so day n
            // sits at index n, n + 1 from day 11 and n + 2 from day 21 (the eve shows day 1). Before
            // Ramadan the list starts today, so index 0 is today.
            int roaNo = mDiff > 0 ? 0 : mDiff;
            if (roaNo < 0) {
                roaNo = roaNo * -1;
            }
            // Worked values: mDiff -15 gives 15, plus 1 gives 16, which is day 15. mDiff -25 gives
            // 27. mDiff 0 gives 1, the day-1 row. mDiff 4 gives 0, today's row.
            roaNo += roaNo > 20 ? 2 : roaNo > 10 || mDiff == 0 ? 1 : 0;

            // Defaults to the first row when roaNo runs past the end, for example mDiff -40 gives
            // 42, which is not below 30.
            String tAjIfter = mResponseData.get(0).getIftar();
            String tAjSheri = mResponseData.get(0).getSahri();

            if (roaNo < (mResponseData.size())) {
                tAjIfter = mResponseData.get(roaNo).getIftar();
                tAjSheri = mResponseData.get(roaNo).getSahri();

                // Scrolls so that the row after the selected one sits at the top edge with no
                // offset.
                mLayoutManager.scrollToPositionWithOffset(roaNo + 1, 0);
                mDataAdapter.notifyDataSetChanged();
            }

            // Lowercase "pm" and "am" are removed from the iftar and sahri strings before the
            // running text is built. Other casings are left in place.
            String msgSiferi = tAjIfter.replace("pm", "");
            String msgSheri = tAjSheri.replace("am", "");

            String fMsgScrollIftir = mContext.getString(R.string.ajkerRojaTitle) + " " + msgSiferi + " " + mContext.getString(R.string.minutes);
            //setRunning Text
            txtITime.setText(fMsgScrollIftir);

            String fMsgScrollSohori = mContext.getString(R.string.ajkerRojaTitle) + " " + msgSheri + " " + mContext.getString(R.string.minutes);
            txtSTime.setText(fMsgScrollSohori);

        }
    }

    /**
     * Converts a time to clock-hand angles in degrees: 30 per hour plus 0.5 per minute for the
     * hour hand, and 6 per minute for the minute hand. For 4:30 that is 135 and 180.
     * Float.parseFloat failures are outside the try and propagate.
     */
    private void setAjkerNamazClock(String hour, String minit, int roToneRepiteCount, ImageView ivHourClock, ImageView ivMinuteClock) {
        float hourM = Float.parseFloat(hour);
        float minitM = Float.parseFloat(minit);
        String klo1 = "H: " + hourM + ", M: " + minitM;
        float rhoteH = (hourM * 30) + (minitM / 2);
        float rhoteM = (minitM * 6);

        // Hands are turned only when the count is 0. A rotation failure is only appended to klo1.
        if (roToneRepiteCount == 0) {
            try {
                klo1 += "\nCallRotation:";
                ivHourClock.setRotation(rhoteH);
                ivMinuteClock.setRotation(rhoteM);
            } catch (Exception e) {
                klo1 += "\nException: " + e;
            }
        }
    }

    private void setDevitionList() {
        // A missing preference selects the first division. Integer.parseInt throws when the
        // preference is not numeric. The exception is caught in initFunctionality, after loadData
        // has already run.
        String sDistrictIndex = AppPreference.getInstance(mContext).getString("currentDivisionIndex");
        int distritIndex = sDistrictIndex == null ? 0 : Integer.parseInt(sDistrictIndex);

        String[] districtArray = mContext.getResources().getStringArray(R.array.division_list);
        ArrayAdapter aa = new ArrayAdapter(mContext, R.layout.itm_division, districtArray);
        mSDivision.setAdapter(aa);
        mSDivision.setSelection(distritIndex);
        aa.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Builds the day label for 1 to 30. Days 1 to 10 each have their own resource string, while 11
     * to 30 are written as the number followed by the ajker_roja_string_11 text, e.g. 15 gives "15
     * " plus that text. Values outside 1 to 30 return null.
     */
    private String getRomadanIndexName(int roto) {
        if (0 < roto && roto <= 30) {
            switch (roto) {
                case 1: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_1) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 2: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_2) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 3: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_3) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 4: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_4) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 5: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_5) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 6: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_6) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 7: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_7) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 8: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_8) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 9: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_9) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                case 10: {
                    return mContext.getResources().getString(R.string.ajker_roja_string_10) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
                default: {
                    return roto + " " + mContext.getResources().getString(R.string.ajker_roja_string_11) + " " + mContext.getResources().getString(R.string.ajker_roja_string);
                }
            }
        }
        return null;
    }

    //ramadan calendar view swetch to show today or ramadan calendar

    private void swetchRamadanCalenderView() throws Exception {
        CalendarUtility calendarUtility = new CalendarUtility();
        AppPreference appPref = AppPreference.getInstance(mContext);

        //get firebase Ramadan date
        String sRamadanTime = appPref.getString("rojaStartDate");
        // check is these the ramadan period
        int currentYear = calendarUtility.getCurrentYear();
        // Fallback start used when no date is stored or parsing fails: day 27, month 4, current
        // year. Fields parsed before a failure are kept, so a stored string with only a valid year
        // keeps that year.
        int ramadanCalenderNumYear = currentYear;
        int ramadanCalenderNumMonth = 4;
        int ramadanCalenderNumDate = 27;
        int currentIndex = 4;

        Log.d("MonthIndex", "Calender: " + currentIndex + ", FireBaseMonth: " + sRamadanTime + ", CurrentMonth: " + calendarUtility.getCurrentMonth());
        if (sRamadanTime != null) {
            try {
                // Expects a fixed layout: four-digit year, then month at characters 5-6 and day at
                // 8-9, with a one-character separator between them.
                ramadanCalenderNumYear = Integer.parseInt(sRamadanTime.substring(0, 4));
                ramadanCalenderNumMonth = Integer.parseInt(sRamadanTime.substring(5, 7));
                ramadanCalenderNumDate = Integer.parseInt(sRamadanTime.substring(8, 10));
            } catch (Exception e) {
                Log.d("roja", "set date time exception: " + sRamadanTime.toString() + ", " + e.toString());
            }
        }

        int ramadanInt = calendarUtility.getJulian(ramadanCalenderNumDate, ramadanCalenderNumMonth, ramadanCalenderNumYear);
        int currentInt = calendarUtility.getJulian(calendarUtility.getCurrentDate(), calendarUtility.getCurrentMonth(), calendarUtility.getCurrentYear());
        mDiff = ramadanInt - currentInt;
        Log.d(TAG, "RamadanInt: " + ramadanInt + ", currentInt: " + currentInt + ", Deference: " + mDiff);

        // Shifts by one so that the start date itself gives -1, and its eve gives 0.
        mDiff = mDiff - 1;
        // The full list (main view visible) is shown more than one day before the start or after
        // day 30. From the eve through day 30 the main view is hidden.
        if (mDiff > 0) {
            mIsShowTodayRamadanCalendar = false;
        } else if (mDiff < -30) {
            mIsShowTodayRamadanCalendar = false;
        } else {
            mIsShowTodayRamadanCalendar = true;
        }

        try {
            // A one-shot flag. "Y" forces the list view and is replaced by "B", and any other
            // value is reset to "N". A failure while reading it also writes "N".
            String ramadanCallFromHot = appPref.getString("callRamadanList");
            if (ramadanCallFromHot != null && ramadanCallFromHot.equals("Y")) {
                mIsShowTodayRamadanCalendar = false;
                appPref.setString("callRamadanList", "B");
            } else {
                appPref.setString("callRamadanList", "N");
            }

        } catch (Exception e) {
            appPref.setString("callRamadanList", "N");
        }
    }

    //////////////ALARM SET METHOD ////////////
    public void setCustomAlarm(String amalProcedureStartTime, String amalType) throws Exception {
        CalendarUtility calendarUtility = new CalendarUtility();
        // Expects "H:M" with the hour in 24-hour form, which matches what loadData stores in
        // mAjSheri and mAjIfter. Extra parts after the minute are ignored.
        List<String> spateList = calendarUtility.stringSpliter(amalProcedureStartTime, ":");
        int ahour = Integer.parseInt(spateList.get(0));
        int aminute = Integer.parseInt(spateList.get(1));
        // The alarm is handed to the device's alarm app through the standard intent rather than
        // scheduled by this activity.
        Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
        i.putExtra(AlarmClock.EXTRA_MESSAGE, "" + amalType);
        i.putExtra(AlarmClock.EXTRA_HOUR, ahour);
        i.putExtra(AlarmClock.EXTRA_MINUTES, aminute);
        startActivity(i);
    }


    //-------------------------------------------------------------------------------------
    private void showProgress(String msg) {
        // Null-guarded because the views exist only after initialView has looked them up.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void showNoorAd() {
        //set Ad
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }

}
