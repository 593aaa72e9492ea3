/*
 * Shows one Hijri month of the Umm al-Qura calendar as a seven-column grid and lets the user mark
 * five namaz switches for a day, saving each change through NamazFastingTrackerUtility. onCreate
 * builds the views, loads the current month, wires the listeners and then uses today's azan times
 * to decide which of today's switches may be enabled. Next/previous paging reloads the grid
 * through loadIslamicCalendar and sets trackAble, which decides whether a tapped day takes the
 * switches and whether they are enabled. The fields mIslamicCalendarObjForTracker, mDiff and
 * clickedNextPri link the tap handler, the switch listeners and the save path. A save needs a
 * bound day (today on first load, or a tapped cell) and is refused after paging until a day is
 * tapped again.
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

public class NamazTrackerCalendarActivity extends ToolBarActivity {
	private GridLayoutManager mLayoutManager;
	private RecyclerView.Adapter mDataAdapter;
	private RecyclerView mRecycleVIslamicCal;
	private ArrayList<IslamicCalendarModel> mResponseData;
	private Context mContext;
    private Activity mActivity;

	private TextView txtVwArobiDate, txtVwEnglishDate;

	private TextView txtVwAzanTimeFzazor, txtVwAzanTimeSurjodoy, txtVwAzanTimeJohor, txtVwAzanTimeAsor, txtVwAzanTimeMagrib, txtVwAzanTimeEsha;
	private LinearLayout llNext;
	private LinearLayout llLftPrevious;
    /**
     * Fixed at five switches; array index 0 to 4 is passed on as namaz index 1 to 5 in
     * saveChangeNamazIndex.
     */
    private LinearLayout llNamazs[] = new LinearLayout[5];
	private Switch swNamazs[] = new Switch[5];
	/**
	 * Set by paging and cleared by a calendar tap; while true, saveChangeNamazIndex refuses every
	 * change with a toast.
	 */
	private boolean clickedNextPri;
	/**
	 * The day that switch changes are written to: today's cell on first load, then each tapped
	 * cell.
	 */
	private IslamicCalendarModel mIslamicCalendarObjForTracker;
	/**
	 * Julian-day difference between the tapped day and the day before today's Umm al-Qura date;
	 * negative means an earlier day, and it stays 0 until the first tap.
	 */
	private int mDiff;
	private int porobortiNamazIndex = 0;
	/**
	 * The Hijri month shown, 0 to 11, starting from the current Umm al-Qura month.
	 */
	private int monthIndex;
	/**
	 * Once true, later reloads no longer rebind the tracker to today's cell.
	 */
	private boolean isFirstTimeLoad;
	/**
	 * Set from the shown month against the current one: 1 for an earlier month, 2 for the current
	 * month or a reload with no index, 0 for a later month.
	 */
	private int trackAble;
	/**
	 * After any tap, each save marks the tapped cell again, because the reload resets the grid.
	 */
	private boolean clickedOnCalendar;
    private String mToolBarText, mContentId, mContentListTitle;
    private long timeA;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The order matters: views must exist before loadIslamicCalendar writes the headers, and
        // the adapter must exist before initialListener casts it. setCurrentTime runs last so
        // today's switches get enabled after the first load, which sees mDiff 0 and
        // porobortiNamazIndex 0 and so enables none.
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        setCurrentTime();
    }

    private void initialValue()
    {
        this.mContext = this;
        this.mActivity = this;
        // Missing extras give null strings; setToolbar only sets the title when it is non-empty.
        try {
            mToolBarText  = getIntent().getStringExtra("toolBarTitle");
            mContentId  =  getIntent().getStringExtra("contentDetailsId");
            mContentListTitle =  getIntent().getStringExtra("contentDetailsTitle");
            Log.d("debug", "mToolBarText= "+mToolBarText+", mContentId: "+mContentId+", mContentListTitle: "+mContentListTitle);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: "+ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Time from creation to destruction, recorded under the class name.
        String timeDistance = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), timeDistance);
    }

	private void initialView()
	{
        setContentView(R.layout.activity_namaz_tracker_calendar);
		llNext = (LinearLayout) findViewById(R.id.llNext);
		llLftPrevious = (LinearLayout) findViewById(R.id.llLftPrevious);
		txtVwArobiDate = (TextView) this.findViewById(R.id.txtVwArobiDate);
		txtVwEnglishDate = (TextView)this.findViewById(R.id.txtVwEnglishDate);
		swNamazs[0] = (Switch) findViewById(R.id.swNamaz1);
		swNamazs[1] = (Switch) findViewById(R.id.swNamaz2);
		swNamazs[2] = (Switch) findViewById(R.id.swNamaz3);
		swNamazs[3] = (Switch) findViewById(R.id.swNamaz4);
		swNamazs[4] = (Switch) findViewById(R.id.swNamaz5);
		// Switches start checked from today's stored status but disabled; loadNamaData or
		// updateSwitchState enables them later.
		boolean namazStatus[] = NamazFastingTrackerUtility.getInstance(mContext).getToDayNamazStatus();
		// Bounded by both lengths, so if the status array is shorter, the remaining switches keep
		// their layout state.
		for(int index = 0; index < swNamazs.length && index < namazStatus.length; index++)
		{
			swNamazs[index].setEnabled(false);
			swNamazs[index].setChecked(namazStatus[index]);
		}

		txtVwAzanTimeFzazor = (TextView) findViewById(R.id.txtVwAzanTimeFzazor);
		txtVwAzanTimeSurjodoy = (TextView) findViewById(R.id.txtVwAzanTimeSurjodoy);
		txtVwAzanTimeJohor = (TextView) findViewById(R.id.txtVwAzanTimeJohor);
		txtVwAzanTimeAsor = (TextView) findViewById(R.id.txtVwAzanTimeAsor);
		txtVwAzanTimeMagrib = (TextView) findViewById(R.id.txtVwAzanTimeMagrib);
		txtVwAzanTimeEsha = (TextView) findViewById(R.id.txtVwAzanTimeEsha);
		String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
		// A missing language preference is treated like "bn".
		if(language == null || language.equalsIgnoreCase("bn")) {
			txtVwAzanTimeFzazor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
			txtVwAzanTimeSurjodoy.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
			txtVwAzanTimeJohor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
			txtVwAzanTimeAsor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
			txtVwAzanTimeMagrib.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
			txtVwAzanTimeEsha.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
		}
	}
    private void initFunctionality()
    {
        mRecycleVIslamicCal = (RecyclerView)findViewById(R.id.recyclerViewIslamicCal);
        // Seven columns, one per weekday.
        mLayoutManager = new GridLayoutManager(mActivity, 7);
        mRecycleVIslamicCal.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The adapter keeps this same list object; loadIslamicCalendar refills it in place and
        // notifies, so the list must never be replaced.
        mDataAdapter = new NamazTrackerCalendarAdapter(mContext, mResponseData);
        mRecycleVIslamicCal.setAdapter(mDataAdapter);
        UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();
        monthIndex = ummalquraCalendar.get(UmmalquraCalendar.MONTH);
        manageDataWithDate();
    }

    private void manageDataWithDate() {
        loadData();
    }

    private void setToolbar()
    {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) setTitle(mToolBarText);
    }

    private void initialListener()
    {
        ((NamazTrackerCalendarAdapter)this.mDataAdapter).setOnItemClickListener(new NamazTrackerCalendarAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                clickedOnCalendar = true;
                // a tapped day takes the switches again; until then paging keeps them from saving
                clickedNextPri = false;
				// In a later month (trackAble 0), a tap clears every switch instead of binding the
				// day. Because setChecked fires the switch listeners on any state change,
				// programmatic changes also pass through saveChangeNamazIndex.
				if(trackAble != 0) {
                    setNamazStatusByDate(mResponseData.get(position));
                    updateClickedMark(position);
                } else resetAllSwitchs(false);
            }
        });

		llNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raised before nextPrevious unchecks the switches, so those programmatic changes
				// are refused and not saved.
				clickedNextPri = true;
				nextPrevious(1);
			}
		});
		llLftPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickedNextPri = true;
				nextPrevious(2);
			}
		});

		// Each listener passes a one-based namaz index: switch 0 gives 1, up to switch 4 giving 5.
		swNamazs[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveChangeNamazIndex(1, isChecked);
			}
		});
		swNamazs[1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveChangeNamazIndex(2, isChecked);
			}
		});
		swNamazs[2].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveChangeNamazIndex(3, isChecked);
			}
		});
		swNamazs[3].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveChangeNamazIndex(4, isChecked);
			}
		});
		swNamazs[4].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				saveChangeNamazIndex(5, isChecked);
			}
		});
    }

    private void updateClickedMark(int position) {
        // Only one cell carries the clicked flag at a time; the whole grid is redrawn to move it.
        for(int index = 0; index < mResponseData.size(); index++) mResponseData.get(index).setClicked(false);
        mResponseData.get(position).setClicked(true);
        mDataAdapter.notifyDataSetChanged();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, mResponseData.get(position).getmEYear());
		// The cell's month is set as is into Calendar.MONTH, which counts from 0.
		calendar.set(Calendar.MONTH, mResponseData.get(position).getmEMonth());
		calendar.set(Calendar.DATE, mResponseData.get(position).getmEDate());
		CalendarUtility calendarUtility = new CalendarUtility();
		String weekName = calendarUtility.getWeekNameBn(calendar, mContext);
		// The year shows as its last two digits; for example, 2024 becomes "24".
		String currentDate = calendar.get(Calendar.DATE)+" "+calendarUtility.getMonthNmae(mContext, calendar.get(Calendar.MONTH))+" "+(""+calendar.get(Calendar.YEAR)).substring(2);
		txtVwEnglishDate.setText(weekName+", "+currentDate);
		String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
		if(language == null || language.equalsIgnoreCase("bn")) txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        Log.d("calenderLog", "POsition clicked: "+(position)+" EDate: "+mResponseData.get(position).getEnglishYMD());
    }

	private void setNamazStatusByDate(IslamicCalendarModel model) {
		if(model == null) return;
		Log.d("calenderLog", "Clicked day: "+model.getDayTxt()+", Y-M-D: "+model.getYMD());
		Log.d("calenderLog", model.toString());
		mIslamicCalendarObjForTracker = model;
		CalendarUtility calendarUtility = new CalendarUtility();
		UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();
		// today as the grid marks it, the day before the Umm al-Qura date
		ummalquraCalendar.add(Calendar.DATE, -1);
		// Example: the tapped cell's Julian day is 10 and the reference day is 12, so mDiff is -2,
		// an earlier day; a later cell gives a positive value.
		mDiff = calendarUtility.getJulian(model.getmDate(), model.getmMonth(), model.getmYear()) - calendarUtility.getJulian(ummalquraCalendar.get(Calendar.DATE), ummalquraCalendar.get(Calendar.MONTH), ummalquraCalendar.get(Calendar.YEAR));
		// Only logged.
		String arbDate = ""+ummalquraCalendar.get(Calendar.YEAR)+ummalquraCalendar.get(Calendar.MONTH)+ummalquraCalendar.get(Calendar.DATE);
		Log.d("dateMDiff ","mDiff : "+mDiff+", arbDate: "+arbDate);
		updateSwitchState(model);
	}

	private void updateSwitchState(IslamicCalendarModel model) {
		boolean[] namazStatus = model.getAllNamazStatus();
		// For today's cell, mDiff picks the action: negative enables the switch, zero enables the
		// switches before porobortiNamazIndex, and positive disables it. For other cells, enabling
		// follows mDiff < 0 only when trackAble is above 0; with trackAble 0 the enabled state is
		// left alone.
		for(int index = 0; index < swNamazs.length && index < namazStatus.length; index++) {
			swNamazs[index].setChecked(namazStatus[index]);
			if(model.isToday()) {
				if(mDiff < 0) swNamazs[index].setEnabled(true);
				else if(mDiff == 0 ) loadNamaData(porobortiNamazIndex);
				else if(mDiff > 0) swNamazs[index].setEnabled(false);
				else loadNamaData(0);
			} else if (trackAble > 0) switchAllEnable(mDiff < 0);
		}
	}

	private void switchAllEnable(boolean isEnable) {
		for(int index = 0; index < swNamazs.length; index++) swNamazs[index].setEnabled(isEnable);
	}

	private void resetSwitchs() {
		for(int index = 0; index < swNamazs.length; index++) {
			swNamazs[index].setChecked(false);
		}
	}

	/**
	 * Sets every switch to the given value; each change goes through the save listeners.
	 */
	private void resetAllSwitchs(final boolean isActive){
		for(int index = 0; index < swNamazs.length; index++) {
			swNamazs[index].setChecked(isActive);
		}
	}

	/**
	 * namazIndex is one-based. The bound model is updated in memory and in storage, then the shown
	 * month is reloaded, which also recomputes trackAble and the enabled switches.
	 */
	private void saveChangeNamazIndex(int namazIndex, boolean isChecked) {
		if(clickedNextPri || mIslamicCalendarObjForTracker == null) {
			Toast.makeText(mContext, "Please select a date", Toast.LENGTH_LONG).show();
			return;
		}
		Log.d("saveChangeNamazIndex: ", "NamazIndex: "+namazIndex+", isChecked: "+isChecked+", date: "+mIslamicCalendarObjForTracker.getmDate());
		mIslamicCalendarObjForTracker.setSwitchStatusByIndex(namazIndex, isChecked);
		NamazFastingTrackerUtility.getInstance(mContext).saveNamazStatusByDate(namazIndex, isChecked, mIslamicCalendarObjForTracker.getmYear(), mIslamicCalendarObjForTracker.getmMonth(), mIslamicCalendarObjForTracker.getmDate());
		loadIslamicCalendar(monthIndex);
		// the reload shows today's date, so a tapped day is marked and shown again
		CalendarUtility calendarUtility = new CalendarUtility();
		// The tapped cell is found again by Julian day, because the reload refills the list and
		// the match must be by date rather than by object.
		int trackedJulian = calendarUtility.getJulian(mIslamicCalendarObjForTracker.getmDate(), mIslamicCalendarObjForTracker.getmMonth(), mIslamicCalendarObjForTracker.getmYear());
		for(int index = 0; clickedOnCalendar && index < mResponseData.size(); index++) {
			IslamicCalendarModel model = mResponseData.get(index);
			if(calendarUtility.getJulian(model.getmDate(), model.getmMonth(), model.getmYear()) == trackedJulian) {
				updateClickedMark(index);
				break;
			}
		}
	}


	private void nextPrevious(int type) {
		// This runs with clickedNextPri already true, so the unchecking is not saved.
		resetSwitchs();

		// type 1 moves to the next month and type 2 to the previous one, within the year's twelve
		// months. Any other value reloads the same month.
		if (type == 1 && monthIndex < 11) {
			// Example: the current month is 4 and monthIndex is 4. Next gives 5, so the reload
			// sees diff -1, sets trackAble 0 and disables every switch. Previous gives 3, diff 1,
			// trackAble 1, and every switch is enabled.
			trackAble = 0;
			++monthIndex;
		} else if (type == 2 && monthIndex > 0) {
			--monthIndex;
		}

		loadIslamicCalendar(monthIndex);
	}

	private void setCurrentTime() {
		CalendarUtility calendarUtility = new CalendarUtility();
		NamazTime namazTime = new NamazTime();
		ArrayList<AzanTime> azanTime = namazTime.getAzanTime(mContext);
		int currentHour = calendarUtility.getCurrentHour();
		int currentMin = calendarUtility.getCurrentMinutes();

		// Needs at least six azan entries with numeric hour and minute strings; these values are
		// only logged.
		int azantimeSuc = Integer.parseInt(azanTime.get(1).getHoure()); int azanminSuc = Integer.parseInt(azanTime.get(1).getMinut());
		int azantimeAs = Integer.parseInt(azanTime.get(5).getHoure()); int azanminAs = Integer.parseInt(azanTime.get(5).getMinut());
		Log.d("namazTime", ""+azanTime.size()+", "+(azantimeSuc)+":"+azanminSuc+", "+azantimeAs+":"+azanminAs);
		int lastNamazTime = azanminSuc-azanminAs;
		// The 12-hour text, for example "2:05 pm", is split on the space and then on ":" to get
		// the hour and minute strings passed to h2d.
		String timeStr[] = calendarUtility.timeFormateChanger12(currentHour + ":" + currentMin).split(" ");
		String[] timestr = timeStr[0].trim().split(":");
		h2d("" + timestr[0], "" + timestr[1]);
		porobortiNamazIndex = 0;
		// first azan time after the current hour, skipping indexes 1 and 5
		for(int index = 0; index < azanTime.size(); index++) {
			int ahour = Integer.parseInt(azanTime.get(index).getHoure());
            if(index == 1 || index == 5){ continue;}

			if(currentHour < ahour) {
				porobortiNamazIndex = index;
				break;
			}
		}
		// If the last entry's hour cannot be read, the catch keeps the index found by the loop.
		try {
			int lastNamazHour = Integer.parseInt(azanTime.get(azanTime.size() - 1).getHoure());
			// At or past the last azan hour, 6 makes loadNamaData enable all five switches.
			if (currentHour >= lastNamazHour) porobortiNamazIndex = 6;
		} catch (Exception ex){}

		loadNamaData(porobortiNamazIndex);
	}

	private List<Float> h2d(String hour, String min) {
		CalendarUtility azanCalendarUtility = new CalendarUtility();
		// The converted text must hold two comma-separated numbers; parseFloat throws otherwise.
		String degreeString = azanCalendarUtility.convertHour2Digri(hour, min);
		List<String> degreeStr = azanCalendarUtility.stringSpliter(degreeString, ",");
		float degreeH = Float.parseFloat(degreeStr.get(0));
		float degreeM = Float.parseFloat(degreeStr.get(1));
		List<Float> degreeList = new ArrayList<>();
		degreeList.add(degreeH);
		degreeList.add(degreeM);
		return degreeList;
	}

	private void loadData() {
		loadIslamicCalendar();
	}

	/**
	 * With no argument it shows the current Umm al-Qura month and sets trackAble to 2. With an
	 * index, that month is shown and trackAble comes from its difference to the current month.
	 */
	private void loadIslamicCalendar( int... monthIndex) {
		UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar();
		int month =ummalquraCalendar.get(UmmalquraCalendar.MONTH);
		// An explicit month index is one of the current Hijri year's, 0 to 11 (nextPrevious keeps it so).
		if(monthIndex.length > 0) month = monthIndex[0];

		CustomIslamicCalendarData customIslamicCalendarData = CustomIslamicCalendarData.getInstance();
		String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
		if(language == null || language.equalsIgnoreCase("bn")) txtVwArobiDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
		String currentIslamicDate = customIslamicCalendarData.getIslamicToDay(mContext, month);
		txtVwArobiDate.setText(currentIslamicDate);

		Calendar mCalender = Calendar.getInstance();
		CalendarUtility calendarUtility = new CalendarUtility();
		// The Gregorian header always shows today here; updateClickedMark replaces it with a
		// tapped day's date.
		String weekName = calendarUtility.getWeekNameBn(Calendar.getInstance(), mContext);
		String currentDate = mCalender.get(Calendar.DATE)+" "+calendarUtility.getMonthNmae(mContext, mCalender.get(Calendar.MONTH))+" "+(""+calendarUtility.getCurrentYear()).substring(2);
		txtVwEnglishDate.setText(weekName+", "+currentDate);
		if(language == null || language.equalsIgnoreCase("bn"))txtVwEnglishDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));

		ArrayList<IslamicCalendarModel> responseData = customIslamicCalendarData.getIslamicMonthData(mContext, month);
		for(int index = 0; index < responseData.size(); index++) {
			Log.d("dateChack", ""+responseData.get(index).toString());
		}
		if(responseData != null){
			mResponseData.clear();
			mResponseData.addAll(responseData);
			mDataAdapter.notifyDataSetChanged();
		}

		//swStatus set from today's data on first load
		for(int index = 0; index < mResponseData.size(); index++){
			// Only the first load binds the tracker to today, and only if today appears in the
			// loaded month.
			if(mResponseData.get(index).isToday() && !isFirstTimeLoad){
				isFirstTimeLoad = true;
				mIslamicCalendarObjForTracker = mResponseData.get(index);
				updateSwitchState(mIslamicCalendarObjForTracker);
				break;
			}
		}
		int currentMonth = ummalquraCalendar.get(UmmalquraCalendar.MONTH);
		if(monthIndex.length > 0) {
			// Example: the current month is 6 and the index is 4, so diff is 2; the month is
			// earlier, so trackAble is 1 and every switch is enabled.
			int diff = currentMonth - monthIndex[0];
			if(diff > 0){
				trackAble = 1;
				switchAllEnable(true);
			} else if(diff == 0){
				trackAble = 2;
				updateSwitchState(mIslamicCalendarObjForTracker);
			} else if(diff < 0){
				trackAble = 0;
				switchAllEnable(false);
			} else {
				trackAble = 0;
				switchAllEnable(false);
			}
		} else {
			trackAble = 2;
			updateSwitchState(mIslamicCalendarObjForTracker);
		}
	}

	/**
	 * Fills six labels with list indexes 0, 1, 2, 3, 5 and 6; index 4 is not shown. Each call
	 * rebuilds the time list once per label.
	 */
	public void setAzanTimes(Calendar cal) {
		txtVwAzanTimeFzazor.setText(namazTimeShowFormat(cal, 0));//fozar
		txtVwAzanTimeSurjodoy.setText(namazTimeShowFormat(cal, 1));//surjudoy
		txtVwAzanTimeJohor.setText(namazTimeShowFormat(cal, 2));//zahor
		txtVwAzanTimeAsor.setText(namazTimeShowFormat(cal, 3));//asor
		txtVwAzanTimeMagrib.setText(namazTimeShowFormat(cal, 5));//magrib
		txtVwAzanTimeEsha.setText(namazTimeShowFormat(cal, 6));//isa
	}

	private String namazTimeShowFormat(Calendar cal, int index) {
		NamazTime namazTime = new NamazTime();
		// Entries are read as strings like "6:12 pm". The 24-hour form picks the time-of-day name,
		// and the 12-hour text is what is displayed.
		ArrayList azanTime = namazTime.getSahriIfterTime(mContext, cal);
		String time = azanTime.get(index).toString();
		if(index >= 0 && index <= azanTime.size()) {
			CalendarUtility calendarUtility = new CalendarUtility();
			String timeFormate24 = calendarUtility.timeFormateChanger(time, 3);//24 hour
			String hourAMPM = time.replace(" am", "").replace(" pm", "");
			String hours[] = timeFormate24.split(":");
			// magrib is shown 4 minutes later
			if (index == 5) {
				try {
					// Example: "6:12 pm" gives 24-hour "18:12", so 12 + 4 = 16 and the display
					// becomes "6:16". A minute past 59 is carried into the hour.
					int minTime = Integer.parseInt(hours[1]) + 4;
					String hourText = minTime >= 60 ? "" + (Integer.parseInt(time.split(":")[0].trim()) + 1) : time.split(":")[0];
					hourAMPM = hourText + ":" + (minTime % 60 < 10 ? "0" : "") + (minTime % 60);
				} catch (Exception ex) {
				}
			}

			String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
			// Only a non-"bn" language drops the minute suffix; a missing preference gets the "bn"
			// form.
			if (language != null && !language.equalsIgnoreCase("bn")) return getTimeName(Integer.parseInt(hours[0])) + " " + hourAMPM + " ";
			else return getTimeName(Integer.parseInt(hours[0]))+" "+hourAMPM+" "+mContext.getString(R.string.minute);
		}
		return "";
	}

	private String getTimeName(int hour) {
		// Hours map to eight buckets: 6 to 9 gives 0, 10 to 11 gives 1, 12 to 14 gives 2, 15 to 17
		// gives 3, 18 to 19 gives 4, 20 to 23 gives 5, 0 to 3 gives 6 and 4 to 5 gives 7. For
		// example, 13 gives 2.
		String[] timeName = mContext.getResources().getStringArray(R.array.timeNames);
		int loadNatime = 0;
		if(hour >= 6 && hour <= 9) loadNatime = 0;
		else if(hour > 9 && hour < 12) loadNatime = 1;
		else if(hour >= 12 && hour < 15) loadNatime = 2;
		else if(hour >= 15 && hour < 18) loadNatime = 3;
		else if(hour >= 18 && hour < 20) loadNatime = 4;
		else if(hour >= 20 && hour <= 23) loadNatime = 5;
		else if(hour >= 0 && hour <= 3) loadNatime = 6;
		else if(hour > 3 && hour <= 5) loadNatime = 7;

		// If the array has fewer than eight names, the label is empty.
		if(timeName != null && timeName.length >= 8) return timeName[loadNatime];
		return "";
	}

	// enables the switches of the namaz times before the given index
	private void loadNamaData(int pNamazIndex) {
		// Example: 3 enables switches 0 and 1, 0 or 1 enables none, and 6 enables all five.
		// Switches are never disabled here.
		for(int index = 0; index < swNamazs.length; index++){
			if(index >= pNamazIndex - 1) break;
			swNamazs[index].setEnabled(true);
		}
	}
}
