/*
 * Shows one Hijri month from UmmalquraCalendar as a seven-column grid of days and lets the user
 * mark each of five daily prayers as done for a chosen day, using five switches. onCreate runs a
 * fixed sequence: it reads the intent extras, binds the views, builds the grid and loads the
 * current month, sets up the toolbar, wires the listeners, and then enables switches by comparing
 * the current hour with the azan times. Tapping a day sets mIslamicCalendarObjForTracker and
 * mDiff, and the next and previous buttons move monthIndex and reload the grid. A switch change
 * saves its status through NamazFastingTrackerUtility and reloads the month. The shared flags
 * clickedNextPri, isResettingSwitchs and trackAble decide whether a switch change is saved and
 * which switches are enabled.
 */
package com.ixronix.noor.activitys.featureactivity.tracker_calendar.namaztracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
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

public class NamazTrackerCalendarActivity_bkp extends ToolBarActivity {

    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecycleVIslamicCal;
    private RecyclerView.Adapter mDataAdapter;
    private String mContentListTitle;
    private String mContentId;
    private String mToolBarText;
    private TextView txtVwArobiDate;
    private TextView txtVwEnglishDate;
    private ArrayList<IslamicCalendarModel> mResponseData;
    private Context mContext;
    private Activity mActivity;
    private LinearLayout llNext;
    private LinearLayout llLftPrevious;
    private TextView txtVwAzanTimeFzazor;
    private TextView txtVwAzanTimeSurjodoy;
    private TextView txtVwAzanTimeJohor;
    private TextView txtVwAzanTimeAsor;
    private TextView txtVwAzanTimeMagrib;
    private TextView txtVwAzanTimeEsha;
    /**
     * Zero-based Hijri month shown in the grid, first taken from UmmalquraCalendar.MONTH; next
     * adds 1 and previous subtracts 1, with no wrap applied here before it is passed to
     * loadIslamicCalendar.
     */
    private int monthIndex;
    private LinearLayout[] llNamazs = new LinearLayout[5];
    /**
     * Switches in prayer order; switch i is saved as prayer number i + 1 by its listener.
     */
    private Switch[] swNamazs = new Switch[5];
    /**
     * Set to true by next and previous and cleared by a permitted day tap; while it is true,
     * saveChangeNamazIndex refuses to save and shows a toast instead.
     */
    private boolean clickedNextPri;
    private boolean clickedOnCalendar;
    /**
     * True only while nextPrevious clears the switches, so the listeners fired by those setChecked
     * calls return early instead of saving false for every prayer.
     */
    private boolean isResettingSwitchs;
    /**
     * Day whose statuses the switches show and save to; on the first load it is set to today's
     * grid item.
     */
    private IslamicCalendarModel mIslamicCalendarObjForTracker;
    /**
     * Selected day's Julian number minus today's, so -3 means three days ago, 0 means today and a
     * positive value means a future day.
     */
    private int mDiff;
    /**
     * Once true, later reloads no longer reset the tracked day to today.
     */
    private boolean isFirstTimeLoad;
    //0 disable, 1 enable all, 2 update
    private int trackAble;
    /**
     * Creation time in milliseconds, used by onDestroy to report how long the screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // Order matters: views must be bound before initFunctionality, whose first load writes to
        // the date labels and switches. The adapter must exist before initialListener casts
        // mDataAdapter, and setCurrentTime runs last so its enabling step applies to switches that
        // are already bound.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        setCurrentTime();
    }


    private void initialValue() {
        mContext = this;
        mActivity = this;
        // getStringExtra returns null for a missing extra, so these fields may stay null;
        // setToolbar only uses the title if it is non-empty.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId
                    + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        // send action to analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        // Elapsed time from timeA to now is sent as a Firebase event named after the activity's
        // local class name.
        String actionTime = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), actionTime);
    }


    private void initialView() {
        setContentView(R.layout.activity_namaz_tracker_calendar);

        llNext = (LinearLayout) findViewById(R.id.llNext);
        llLftPrevious = (LinearLayout) findViewById(R.id.llLftPrevious);
        txtVwArobiDate = (TextView) findViewById(R.id.txtVwArobiDate);
        txtVwEnglishDate = (TextView) findViewById(R.id.txtVwEnglishDate);

        //namaz swithc
        swNamazs[0] = (Switch) findViewById(R.id.swNamaz1);
        swNamazs[1] = (Switch) findViewById(R.id.swNamaz2);
        swNamazs[2] = (Switch) findViewById(R.id.swNamaz3);
        swNamazs[3] = (Switch) findViewById(R.id.swNamaz4);
        swNamazs[4] = (Switch) findViewById(R.id.swNamaz5);
        //set switchs
        boolean[] toDayNamazStatus = NamazFastingTrackerUtility.getInstance(mContext).getToDayNamazStatus();
        for (int i = 0; i < swNamazs.length; i++) {
            if (i < toDayNamazStatus.length) {
                swNamazs[i].setEnabled(false);
                swNamazs[i].setChecked(toDayNamazStatus[i]);
            }
        }

        txtVwAzanTimeFzazor = (TextView) findViewById(R.id.txtVwAzanTimeFzazor);
        txtVwAzanTimeSurjodoy = (TextView) findViewById(R.id.txtVwAzanTimeSurjodoy);
        txtVwAzanTimeJohor = (TextView) findViewById(R.id.txtVwAzanTimeJohor);
        txtVwAzanTimeAsor = (TextView) findViewById(R.id.txtVwAzanTimeAsor);
        txtVwAzanTimeMagrib = (TextView) findViewById(R.id.txtVwAzanTimeMagrib);
        txtVwAzanTimeEsha = (TextView) findViewById(R.id.txtVwAzanTimeEsha);

        //font Type
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // The Bangla typeface is applied when the language preference is unset or "bn"; the same
        // rule is repeated wherever a label is styled.
        if (language == null || language.equalsIgnoreCase("bn")) {
            txtVwAzanTimeFzazor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeSurjodoy.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeJohor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeAsor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeMagrib.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeEsha.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

    }


    /**
     * init functionality code here
     */
    private void initFunctionality() {
        mRecycleVIslamicCal = (RecyclerView) findViewById(R.id.recyclerViewIslamicCal);
        // Seven columns, one per weekday.
        mLayoutManager = new GridLayoutManager(mActivity, 7);
        mRecycleVIslamicCal.setLayoutManager(mLayoutManager);

        //adapter
        mResponseData = new ArrayList<>();
        // The adapter holds this same list; later reloads clear and refill it in place rather than
        // replacing it, so notifyDataSetChanged is enough to refresh the grid.
        mDataAdapter = new NamazTrackerCalendarAdapter(mContext, mResponseData);
        NamazTrackerCalendarAdapter namazTrackerCalendarAdapter = (NamazTrackerCalendarAdapter) mDataAdapter;
        mRecycleVIslamicCal.setAdapter(namazTrackerCalendarAdapter);

        //first time
        UmmalquraCalendar calendar = new UmmalquraCalendar();
        // The first grid shows the current Hijri month.
        monthIndex = calendar.get(Calendar.MONTH);

        manageDataWithDate();
    }


    /**
     * load calendar data
     */
    private void manageDataWithDate() {
        loadData();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {

        ((NamazTrackerCalendarAdapter) mDataAdapter).setOnItemClickListener(new NamazTrackerCalendarAdapter.ListItemClickListener() {
            // When trackAble is 0 (a later month, or straight after pressing next), a tap only
            // unchecks all switches. Otherwise the tapped day becomes the tracked day,
            // clickedNextPri is cleared so saving is allowed again, and the highlight and date
            // label move to that day.
            @Override public void onItemClick(int position, View v) {
                clickedOnCalendar = true;
                if(trackAble!=0) {
                    clickedNextPri = false;
                    // This runs before updateClickedMark so that mDiff is computed before the
                    // switch states are applied.
                    setNamazStatusByDate(mResponseData.get(position));
                    updateClickedMark(position);
                }else{
                    resetAllSwitchs(false);
                }
            }
        });

        // nextPrevious reads 1 as next and 2 as previous.
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clickedNextPri = true;
                nextPrevious(1);

            }
        });

        llLftPrevious.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clickedNextPri = true;
                nextPrevious(2);
            }
        });

        swNamazs[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener passes a one-based prayer number (1 to 5), while swNamazs is
                // zero-based. setChecked from code also fires these listeners when the state
                // changes, so programmatic resets reach saveChangeNamazIndex too.
                //fajr, 0
                saveChangeNamazIndex(1, isChecked);
            }
        });

        swNamazs[1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //johor 1
                saveChangeNamazIndex(2, isChecked);
            }
        });

        swNamazs[2].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //asor 2
                saveChangeNamazIndex(3, isChecked);
            }
        });

        swNamazs[3].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //maghreb, 3
                saveChangeNamazIndex(4, isChecked);
            }
        });

        swNamazs[4].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Esha
                saveChangeNamazIndex(5, isChecked);
            }
        });
    }

    //update selected mark
    private void updateClickedMark(int pos) {
        // Every highlight is cleared before the tapped one is set, so exactly one item is marked
        // as clicked.
        for (int i = 0; i < mResponseData.size(); i++) {
            mResponseData.get(i).setClicked(false);
        }
        mResponseData.get(pos).setClicked(true);
        mDataAdapter.notifyDataSetChanged();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mResponseData.get(pos).getmEYear());
        // The item's month is passed straight to Calendar.MONTH, so it must follow Calendar's
        // zero-based numbering; the time of day stays at the device's current time.
        calendar.set(Calendar.MONTH, mResponseData.get(pos).getmEMonth());
        calendar.set(Calendar.DATE, mResponseData.get(pos).getmEDate());
        CalendarUtility obj = new CalendarUtility();
        String weekNameEng = obj.getWeekNameBn(calendar, mContext);
        String y = calendar.get(Calendar.YEAR) + "";
        // Two-digit year, so 2024 becomes "24".
        String yr = y.substring(2);
        String engText = calendar.get(Calendar.DATE) + " " + obj.getMonthNmae(mContext, calendar.get(Calendar.MONTH)) + " " + yr;
        txtVwEnglishDate.setText(weekNameEng + ", " + engText);

        //font Type
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language == null || language.equalsIgnoreCase("bn")) {
            txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        Log.d("calenderLog", "POsition clicked: " + pos + " EDate: " + mResponseData.get(pos).getEnglishYMD());
    }

    /**
     * show namaz status of the selected date and store its day distance from today
     *
     * @param islamicCalendarModel selected day
     */
    private void setNamazStatusByDate(IslamicCalendarModel islamicCalendarModel) {
        // A null day is ignored and the tracked day is left unchanged.
        if (islamicCalendarModel == null) {
            return;
        }
        Log.d("calenderLog", "Clicked day: " + islamicCalendarModel.getDayTxt()
                + ", Y-M-D: " + islamicCalendarModel.getYMD());
        Log.d("calenderLog", "" + islamicCalendarModel.toString());
        mIslamicCalendarObjForTracker = islamicCalendarModel;

        CalendarUtility obj = new CalendarUtility();
        // A new UmmalquraCalendar holds today's Hijri date, which is the reference point for
        // mDiff.
        UmmalquraCalendar calendar = new UmmalquraCalendar();
        //select day date julian date
        int selectedJulaianDate = obj.getJulian(islamicCalendarModel.getmDate(),
                islamicCalendarModel.getmMonth(),
                islamicCalendarModel.getmYear());


        //current day julian date
        int currentJulaianDate = obj.getJulian(calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR));

        // Example: selected Julian 100 and today 103 give mDiff = -3, so updateSwitchState treats
        // the day as past and enables its switches.
        mDiff = selectedJulaianDate - currentJulaianDate;

        // Used only in the log; the parts are joined without separators, so year 1445, month 8 and
        // day 5 give "144585".
        String arbDate = calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.MONTH) + "" + calendar.get(Calendar.DAY_OF_MONTH);

        Log.d("dateMDiff ", "mDiff : " + mDiff + ", arbDate: " + arbDate);


        updateSwitchState(islamicCalendarModel);
    }

    //update switch status
    private void updateSwitchState(IslamicCalendarModel islamicCalendarModel) {
        // Each switch with a stored status is set from it. For today, or when trackAble is 2, the
        // enabled state follows mDiff: a past day enables the switch, today enables only prayers
        // whose time has passed via porobortiNamazIndex, and a future day disables it. For other
        // days every switch is enabled when trackAble is above 0, and nothing changes when it is
        // 0.
        boolean[] namazInfo = islamicCalendarModel.getAllNamazStatus();
        for (int i = 0; i < swNamazs.length; i++) {
            if (i < namazInfo.length) {
                swNamazs[i].setChecked(namazInfo[i]);
                if(islamicCalendarModel.isToday() || trackAble==2){
                    if(mDiff<0){
                        //all switch enable
                        swNamazs[i].setEnabled(true);
                    }else if(mDiff==0){
                        loadNamaData(porobortiNamazIndex);
                    }else if(mDiff>0){
                    //all switch disable
                        swNamazs[i].setEnabled(false);
                    }else{
                        loadNamaData(0);
                    }
                }else {
                    if(trackAble>0){
                        switchAllEnable(true);
                    }
                }
            }
        }
    }

    /**
     * Enables or disables all five switches together.
     */
    private void switchAllEnable(boolean isEnable) {
        for (int i = 0; i < swNamazs.length; i++) {
            swNamazs[i].setEnabled(isEnable);
        }
    }

    private void resetSwitchs() {
        //set switchs
        for (int i = 0; i < swNamazs.length; i++) {
            // Unchecks each switch; if a switch was checked, its listener fires.
            swNamazs[i].setChecked(false);
        }
    }

    private void resetAllSwitchs(boolean isChecked) {
        for (int i = 0; i < swNamazs.length; i++) {
            swNamazs[i].setChecked(isChecked);
        }
    }

    /**
     * when state changed
     *
     * @param namazIndex 1 Fozor, 2 johor, 3 assor, 4 magrib, 5 esha
     * @param isEnable checked state of the switch
     */
    private void saveChangeNamazIndex(int namazIndex, boolean isEnable) {
        // Ignores listener calls caused by nextPrevious clearing the switches.
        if (isResettingSwitchs) {
            return;
        }
        // Saving needs a tracked day and a tap since the last month change.
        if(clickedNextPri ||mIslamicCalendarObjForTracker==null){
            Toast.makeText(mContext, "Please select a date", Toast.LENGTH_LONG).show();
            return;
        }else {
            Log.d("saveChangeNamazIndex: ", "NamazIndex: " + namazIndex
                    + ", isChecked: " + isEnable
                    + ", date: " + mIslamicCalendarObjForTracker.getmDate());
            // The in-memory model and the persisted store are both updated; the store is keyed by
            // the tracked day's Hijri year, month and date plus the one-based prayer number. The
            // current month is then reloaded so the grid reflects the new status.
            mIslamicCalendarObjForTracker.setSwitchStatusByIndex(namazIndex, isEnable);
            NamazFastingTrackerUtility.getInstance(mContext).saveNamazStatusByDate(namazIndex, isEnable,
                    mIslamicCalendarObjForTracker.getmYear(),
                    mIslamicCalendarObjForTracker.getmMonth(),
                    mIslamicCalendarObjForTracker.getmDate());

            //calender change flag
            loadIslamicCalendar(monthIndex);
        }
    }

    /**
     * For example, with the current month at 8, next gives monthIndex 9, and the reload sets
     * trackAble to 0 and disables the switches. Previous gives 7, and the reload sets trackAble to
     * 1 and enables them all.
     */
    private void nextPrevious(int i) {
        //reset switchs
        isResettingSwitchs = true;
        // Runs under isResettingSwitchs, so these unchecks are not saved for the tracked day.
        resetSwitchs();
        if (i == 1) {
            trackAble = 0;
            monthIndex += 1;

        } else if (i == 2) {
            monthIndex -= 1;
        }
        loadIslamicCalendar(monthIndex);
        // The flag is cleared only after the reload, because the reload's updateSwitchState can
        // also change the checked states.
        isResettingSwitchs = false;
    }

    /**
     * Finds porobortiNamazIndex: it is the first azan entry, skipping entries 1 and 5, whose hour
     * is later than the current hour. It becomes 6 when the current hour is at or past the last
     * entry's hour, and stays 0 otherwise. loadNamaData then enables the switches before that
     * point.
     */
    private void setCurrentTime() {
        CalendarUtility obj = new CalendarUtility();
        ArrayList<AzanTime> namazTime = new NamazTime().getAzanTime(mContext);
        int currentHour = obj.getCurrentHour();
        int currentMin = obj.getCurrentMinutes();

        // The azan list must have at least six entries, and its hour and minute strings must parse
        // as integers, or setCurrentTime throws.
        int johorHour = Integer.parseInt(namazTime.get(1).getHoure());
        int johorMin = Integer.parseInt(namazTime.get(1).getMinut());
        int estHour = Integer.parseInt(namazTime.get(5).getHoure());
        int estMin = Integer.parseInt(namazTime.get(5).getMinut());
        Log.d("namazTime", namazTime.size()+", "+johorHour + ":" + johorMin + ", " + estHour + ":" + estMin);

        int extramin = johorMin - estMin;

        String time12 = currentHour + ":" + currentMin;
        String time12Clock = obj.timeFormateChanger12(time12);
        // The 12-hour string is expected as hour:minute followed by a space and the suffix; the
        // hour and minute parts are handed to h2d.
        String[] ampmSplit = time12Clock.split(" ");
        String[] hourMin = ampmSplit[0].trim().split(":");
        h2d("" + hourMin[0], "" + hourMin[1]);
        porobortiNamazIndex = 0;
        for (int i = 0; i < namazTime.size(); i++) {
            int namazHour = Integer.parseInt(namazTime.get(i).getHoure());
            if (i == 1 || i==5) {
                continue;
            }

            // Only hours are compared, so at 12:50 an entry at 12:30 is not later, and neither is
            // one at 12:55; the loop moves on to the next entry.
            if (currentHour < namazHour) {
                porobortiNamazIndex = i;
                break;
            }


        }

        // Parse failures here are swallowed, so the index found by the loop is kept.
        try {
            int namazHour = Integer.parseInt(namazTime.get(namazTime.size() - 1).getHoure());
            if (currentHour >= namazHour) {
                porobortiNamazIndex = 6;
            }
        }catch (Exception ex){

        }

        loadNamaData(porobortiNamazIndex);
    }

    /**
     * Set by setCurrentTime and read by updateSwitchState when the selected day is today.
     */
    private int porobortiNamazIndex = 0;
    /**
     * convertHour2Digri returns a comma-separated pair, and both parts are parsed as floats and
     * returned in that order. A non-numeric part throws NumberFormatException, and fewer than two
     * parts throws IndexOutOfBoundsException.
     */
    private List<Float> h2d(String hour, String min) {
        CalendarUtility unilyObj = new CalendarUtility();
        String timeLatlong = unilyObj.convertHour2Digri(hour, min);
        List<String> latLong = unilyObj.stringSpliter(timeLatlong, ",");
        float hlat = Float.parseFloat(latLong.get(0));
        float hlong = Float.parseFloat(latLong.get(1));

        float a = hlat;
        float b = hlong;
        List<Float> cal = new ArrayList<>();
        cal.add(a);
        cal.add(b);
        return cal;
    }


    private void loadData() {
        //load islamic calendar first time
        loadIslamicCalendar();
    }

    /**
     * The month argument is optional; without it the current Hijri month is used. The Hijri header
     * shows the requested month, the grid is refilled with its days, and trackAble and the switch
     * states are then recomputed.
     */
    private void loadIslamicCalendar(int... valu) {
        UmmalquraCalendar calendar = new UmmalquraCalendar();
        int moth = calendar.get(Calendar.MONTH);
        if(valu.length>0){
            moth = valu[0];
        }
        CustomIslamicCalendarData customCalendar = CustomIslamicCalendarData.getInstance();
        //set current day
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if(language==null || language.equalsIgnoreCase("bn")) {
            txtVwArobiDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
        txtVwArobiDate.setText(customCalendar.getIslamicToDay(mContext,moth));

        //english Date
        Calendar calendarObj = Calendar.getInstance();
        CalendarUtility obj = new CalendarUtility();
        // The Gregorian label always shows today's date, whatever month the grid shows.
        String weekNameEng = obj.getWeekNameBn(Calendar.getInstance(), mContext);
        String y = obj.getCurrentYear() + "";
        String yr = y.substring(2);
        String engText = calendarObj.get(Calendar.DATE) + " " + obj.getMonthNmae(mContext, calendarObj.get(Calendar.MONTH)) + " " + yr;
        txtVwEnglishDate.setText(weekNameEng + ", " + engText);
        //font Type
        if(language==null || language.equalsIgnoreCase("bn")) {
            txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        //day list
        ArrayList<IslamicCalendarModel> moonsData = customCalendar.getIslamicMonthData(mContext,moth);
        //page change
        for (int i = 0; i < moonsData.size(); i++) {
            Log.d("dateChack", moonsData.get(i).toString()+"");
        }
        // The adapter's list is replaced in place so the grid refreshes without a new adapter.
        if (moonsData != null) {
            mResponseData.clear();
            mResponseData.addAll(moonsData);
            mDataAdapter.notifyDataSetChanged();
        }

        //on first load track today and show its switch state
        for (int i = 0; i < mResponseData.size(); i++) {
            // Only on the first load does the first item marked as today become the tracked day
            // and set the switches.
            if(mResponseData.get(i).isToday()){
                if (!isFirstTimeLoad){
                    isFirstTimeLoad = true;
                    mIslamicCalendarObjForTracker = mResponseData.get(i);
                    updateSwitchState(mIslamicCalendarObjForTracker);
                    break;
                }
            }
        }

        int calenderMonth = calendar.get(Calendar.MONTH);
        if(valu.length>0){
            // Only month indices are compared, not years. With the current month at 8, a request
            // for 7 gives 1 and enables all switches, 8 gives 2 and uses updateSwitchState, and 9
            // gives a negative difference, so trackAble is 0 and all switches are disabled.
            if((calenderMonth-valu[0])>0){
            //all switch enable
                trackAble =1;
                switchAllEnable(true);

            }else if((calenderMonth-valu[0])==0){
                trackAble =2;
                updateSwitchState(mIslamicCalendarObjForTracker);
            }else if((calenderMonth-valu[0])<0){
                trackAble =0;
                //all switch disable
                switchAllEnable(false);
            }else{
                trackAble =0;
                switchAllEnable(false);
            }
        }else{
            // A call with no argument, as on the first load, is treated as the current month.
            trackAble =2;
            updateSwitchState(mIslamicCalendarObjForTracker);
        }

    }

    /************************************************************************************************************
     * azon time show
     * Fozor
     * Surjodoy
     * Johor
     * Asor
     * Magrib
     * Esha
     *************************************************************************************************************/
    public void setAzanTimes(Calendar calendar) {
        // Fills six labels from time-list entries 0, 1, 2, 3, 5 and 6, skipping entry 4; each call
        // to namazTimeShowFormat computes the whole list again for the given date.
        txtVwAzanTimeFzazor.setText(namazTimeShowFormat(calendar, 0));
        txtVwAzanTimeSurjodoy.setText(namazTimeShowFormat(calendar, 1));
        txtVwAzanTimeJohor.setText(namazTimeShowFormat(calendar, 2));
        txtVwAzanTimeAsor.setText(namazTimeShowFormat(calendar, 3));
        txtVwAzanTimeMagrib.setText(namazTimeShowFormat(calendar, 5));
        txtVwAzanTimeEsha.setText(namazTimeShowFormat(calendar, 6));
    }


    private String namazTimeShowFormat(Calendar calendar, int index) {
        ArrayList<String> namazTime = new NamazTime().getSahriIfterTime(mContext, calendar);
        // The entry is read before the range check, so an out-of-range index throws here.
        String time = namazTime.get(index).toString();
        if (index >= 0 && index <= namazTime.size()) {
            CalendarUtility calendarUtility = new CalendarUtility();
            // The 24-hour form (mode 3) chooses the period name, while the displayed time is the
            // original string with " am" or " pm" removed.
            String t24 = calendarUtility.timeFormateChanger(time, 3);
            String tFinal = time.replace(" am", "").replace(" pm", "");
            String[] s = t24.split(":");
            // Entry 5 is shown four minutes later. Example: "6:58 pm" with t24 "18:58" gives m =
            // 62, so the hour becomes 6 % 12 + 1 = 7 and the time becomes "7:02". Any parse error
            // leaves the time unchanged.
            if(index==5){
                try {
                    int m = Integer.parseInt(s[1]) + 4;
                    String h = tFinal.split(":")[0];
                    if (m >= 60) {
                        h = "" + (Integer.parseInt(h.trim()) % 12 + 1);
                    }
                    tFinal = h + ":" + (m % 60 < 10 ? "0" : "") + (m % 60);
                }catch (Exception ex){}
            }

            //font Type
            String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            // The Bangla form adds the minute string after the time; other languages end with a
            // space instead.
            if (language == null || language.equalsIgnoreCase("bn")) {
                //bangla shows minute suffix
                return getTimeName(Integer.parseInt(s[0]))
                        + " " + tFinal + " " + mContext.getString(R.string.minute);
            }else{
                return getTimeName(Integer.parseInt(s[0]))
                        + " " + tFinal + " ";
            }
        }
        return "";
    }

    /**
     * Maps a 24-hour value to one of eight names from R.array.timeNames: 6–9 gives 0, 10–11 gives
     * 1, 12–14 gives 2, 15–17 gives 3, 18–19 gives 4, 20–23 gives 5, 0–3 gives 6 and 4–5 gives 7.
     * Any other hour uses 0, and an array with fewer than eight names returns an empty string.
     */
    private String getTimeName(int houre) {
        String[] namazTimeShow = mContext.getResources().getStringArray(R.array.timeNames);
        int selIndex = 0;
        if (namazTimeShow != null && namazTimeShow.length >= 8) {
            if (houre >= 6 && houre <= 9) {
                selIndex = 0;
            } else if (houre > 9 && houre < 12) {
                selIndex = 1;
            } else if (houre >= 12 && houre < 15) {
                selIndex = 2;
            } else if (houre >= 15 && houre < 18) {
                selIndex = 3;
            } else if (houre >= 18 && houre < 20) {
                selIndex = 4;
            } else if (houre >= 20 && houre <= 23) {
                selIndex = 5;
            } else if (houre >= 0 && houre <= 3) {
                selIndex = 6;
            } else if (houre > 3 && houre <= 5) {
                selIndex = 7;
            }
            return namazTimeShow[selIndex];
        }
        return "";
    }

    //active namaz
    private void loadNamaData(int index) {
        // Only enables switches, never disables them. Switches with an index below index - 1 are
        // enabled, so 4 enables switches 0 to 2, 6 enables all five, and 0 or 1 enables none.
        for (int i = 0; i < swNamazs.length; i++) {
            if(i<index-1) {
                swNamazs[i].setEnabled(true);
            }
        }
    }


}
