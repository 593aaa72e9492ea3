/*
 * Shows a list of sehri and iftar times for Ramadan. The times come from base times sent by the
 * server, shifted by minute offsets for the division picked in a spinner. The screen also shows a
 * countdown or a counter for the current fast, and buttons that send today's times to the system
 * alarm app. onCreate binds the views and a RecyclerView whose adapter was built over
 * mResponseData, then loadRamadanTime fetches the content. loadManualData parses that response and
 * computes mDiff, which setCountdownTitle, setRojaAdapter and the alarm buttons depend on. Only
 * inside the Ramadan window does it call loadDevition, which fills the list through
 * setDivisionList, loadRamadanCalender and setRojaAdapter. If the content's loadThisData flag is
 * "no", the activity opens RojaCalendarActivity and finishes instead.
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
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.RojaTimeModel;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RojaManualCalendarActivity extends ToolBarActivity {
   /**
    * Today's sehri time as "H:M" text; setRojaAdapter sets it from today's row, and the sehri
    * alarm button passes it to setCustomAlarm, which reads the hour before the colon and the
    * minutes after it.
    */
   private String mAjSheri;
   /**
    * Today's iftar time, filled and used the same way as mAjSheri.
    */
   private String mAjIfter;

   private RecyclerView mRecycleVSubMenu;
   private GridLayoutManager mLayoutManager;
   private RecyclerView.Adapter mDataAdapter;
   /**
    * Rows shown by the list: day rows plus, during Ramadan, three group title rows; setRojaAdapter
    * refills this same list in place and then notifies mDataAdapter, which was built over it in
    * initFunctionality.
    */
   private ArrayList<RojaTimeModel> mResponseData ;
   private Context mContext;
   private Activity mActivity;
   private String mToolBarText;
   private String mainMenuId;

   private TextView txtRojaCountDisplay,txtITime,txtSTime, mTvRamadanListTitleCountdown;
   private LinearLayout llNoOfRoja, llRojaCunterMessage ;
   private LinearLayout mRojaMainView;
   private LinearLayout llSehoriAlarm,llIftarAlarm, mLlRojaCountdown;


   /**
    * Day offset from the Ramadan start, computed as the start's day number minus today's minus
    * one: a positive value counts days still to wait, 0 means Ramadan starts tomorrow, and -k
    * means today is fast k, so the start day itself gives -1.
    */
   private int mDiff;

   private Spinner mSDivision;
   /**
    * False until the spinner's first selection callback, which is ignored; later selections reload
    * the calendar.
    */
   private boolean mShoDivision;
   private String[] mAjSheriArry;
   private String[] mAjIfterArray;
   private boolean mIsShowTodayRamadanCalendar;

   //time var
   private long timeA;


   /**
    * Rows of startDate, endDate and loadThisData; only row 0 is read, and its startDate must be
    * yyyyMMdd text.
    */
   private ArrayList<String[]> ramadanStartEnd;
   /**
    * One row per division: name, sehri offset and iftar offset in whole minutes as text; the row
    * index matches the spinner position.
    */
   private ArrayList<String[]> ramadanDivisionAdjusts;
   /**
    * One row per fast: ramadan, day name, date as yyyyMMdd, then sehri and iftar as 12-hour text
    * with AM or PM, the form rojaTimeAdjust parses.
    */
   private ArrayList<String[]> ramadanBaseTime;

   /**
    * Minute offsets of the selected division, added by rojaTimeAdjust to every base sehri and
    * iftar time; both stay 0 until setDivisionList finds the selected row.
    */
   private int shehariAdjustDevition;
   private int ifterAdjustDevition;
   private RelativeLayout mRlvLoutProgress;
   private TextView mTvProgressTxt;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Calling the initializations method
     timeA = Calendar.getInstance().getTimeInMillis();
    // initialValue must run first because later steps use mContext and the title; initialView must
    // run before initialListener and loadRamadanTime, which use the bound views.
    initialValue();
    initialView();
    setToolbar();
    initFunctionality();
    initialListener();
    setSmsAlartCode("910");

    // The list stays empty until this request's response reaches loadManualData.
    loadRamadanTime(AppConstant.getInstance(mContext).getRamadanManualCalcId());

    showNoorAd();


  }

  @Override
  protected void onDestroy() {
super.onDestroy();
    // The time elapsed since onCreate, formatted by CalendarUtility, is logged against this
    // activity's class name.
    String timeDifference = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
    CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"", timeDifference);
  }

  /**
   * This Method is used to initialize variable and objects declared.
   */
  private void initialValue() {
    mContext = this;
    mActivity = this;

    try {
      mToolBarText = getIntent().getStringExtra("toolBarTitle");
      mainMenuId = getIntent().getStringExtra("contentFileSawabId");

      Log.d("debug", "mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
    } catch (Exception e) {
      Log.d("debug", "ExceptionRingtone: " + e.toString());
    }
    //Analytics
    CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
  } // End of InitialValue()

  /**
   * This Method is used to initialize the layout views.
   */
  private void initialView() {
    setContentView(R.layout.activity_roja_calendar);

    mRojaMainView = (LinearLayout) findViewById(R.id.roja_MainView);
    if (mIsShowTodayRamadanCalendar) {
      mRojaMainView.setVisibility(View.GONE);
    } else {
      mRojaMainView.setVisibility(View.VISIBLE);
    }

// Menual Ramadan

    mTvRamadanListTitleCountdown = (TextView) findViewById(R.id.txtVwHotTitle);
    mSDivision =(Spinner) findViewById(R.id.s_division);
    llNoOfRoja = (LinearLayout) findViewById(R.id.llNoOfRoja);
    // Stays hidden until the countdown logic finds that Ramadan has begun and shows the fast
    // counter in place of the message.
    llNoOfRoja.setVisibility(View.GONE);
    llRojaCunterMessage = (LinearLayout) findViewById(R.id.llRojaCunterMessage);
    txtRojaCountDisplay = (TextView) findViewById(R.id.txtRojaCountDisplay);
    llSehoriAlarm = (LinearLayout) findViewById(R.id.llSehoriAlarm);
    llIftarAlarm = (LinearLayout) findViewById(R.id.llIftarAlarm);
    txtITime = (TextView) findViewById(R.id.txtITime);
    txtSTime = (TextView) findViewById(R.id.txtSTime);

    String currentLanguage = AppPreference.getInstance(mContext).getString("stngLangugeChange");
    // A missing language preference counts as Bangla, so a fresh install gets the Bangla typeface.
    if (currentLanguage == null || currentLanguage.equalsIgnoreCase("bn")) {
      txtSTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
      txtITime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
      txtSTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
       }


    mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
    mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
    // Starts with the progress overlay hidden; loadRamadanTime shows it again while the request
    // runs.
    hideProgress();
  }

  /**
   * This method is used to set the tool bar name
   * and put the back button in toolbar.
   */
  private void setToolbar() {
    // Calling the initCommonView() method to inflate the
    // included views(Toolbar, ui_call_view)
    // to parent view(LinearLayout)
    initCommonView();

    // Show the back button on the toolbar.
    enableBackButton();

    // Replace the current title with custom title
    if (mToolBarText != null && mToolBarText.length() > 0)
      setTitle(mToolBarText);

  } // End of setToolbar()

  /**
   * This Method is used to implements all methods
   */
  private void initFunctionality() {
    try {
      // The one-column grid acts as a vertical list; a failure here is only logged.
      mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
      mLayoutManager = new GridLayoutManager(mActivity, 1);
      mRecycleVSubMenu.setLayoutManager(mLayoutManager);
      mResponseData = new ArrayList<>();
      mDataAdapter = new RoajAdapter(mContext, mResponseData);
      mRecycleVSubMenu.setAdapter(mDataAdapter);
    } catch (Exception ex) {
      Log.d("debug", "Roja data load Exception: "+ex.toString());
    }
  } // End of initFunctionality()

  /**
   * This methode is used to implements all listener
   */
  private void initialListener() {
    llSehoriAlarm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try{
          // Falls back to the first row's sehri when no time has been set yet; with an empty list,
          // get(0) throws and the catch below only logs it.
          if (mAjSheri == null) {
            RojaTimeModel rojMdl = mResponseData.get(0);
            mAjSheri = rojMdl.getSahri();
            CalendarUtility clndrUtility = new CalendarUtility();
            mAjSheri = clndrUtility.timeFormateChanger(mAjSheri, 3);
          }

          // A value that setCustomAlarm cannot split or parse throws and is logged here, and the
          // alarm app is not opened.
          setCustomAlarm(mAjSheri, mContext.getResources().getString(R.string.ajkerSheehriShomoy));

        }catch(Exception e){
          Log.d("debug", "LLSheriAlarmSetException: " + e.toString());
        }
      }
    });

    llIftarAlarm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try{
          // Same fallback as the sehri button, using the first row's iftar.
          if (mAjIfter == null) {
            RojaTimeModel rojMdl = mResponseData.get(0);
            mAjIfter = rojMdl.getIftar();
            CalendarUtility clndrUtility = new CalendarUtility();
            mAjIfter = clndrUtility.timeFormateChanger(mAjIfter, 3);

          }
          setCustomAlarm(mAjIfter, mContext.getResources().getString(R.string.ajkerIftariShomoy));
        }catch(Exception e){
          Log.d("debug", "IftarAlarmSetException: " + e.toString());
        }
      }
    });


    // RamadanListCountDown
    String currentLanguage = AppPreference.getInstance(mContext).getString("stngLangugeChange");
    if (currentLanguage == null || currentLanguage.equalsIgnoreCase("bn")) {
      txtRojaCountDisplay.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
      mTvRamadanListTitleCountdown.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
    }


    // The selected index matches the row order of ramadanDivisionAdjusts, because loadDevition
    // builds the spinner items from column 0 in that order.
    mSDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
        // The first selection comes from setting the adapter, so it is skipped.
        if (mShoDivision) setDivisionList(index);
        else mShoDivision = true;
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

  } // End of initialListener()

  /**
   * Sets the countdown title once mDiff is known.
   */
  private void setCountdownTitle() {
    // For example, mDiff 9 shows 9 between the two rojaRamadanRamadan strings, and mDiff -3 shows
    // the counter with 3, the current fast. mDiff -31 or lower falls through to the plain sehri
    // and iftar title.
    if (mDiff > 0) {
      mTvRamadanListTitleCountdown.setText(mContext.getString(R.string.rojaRamadanRamadan1)+""+mDiff+""+mContext.getString(R.string.rojaRamadanRamadan2));
    }else if (mDiff == 0) {
      mTvRamadanListTitleCountdown.setText(mContext.getString(R.string.ramadanStartTomorrow));
    }else if (mDiff < 0 && mDiff > -31) {
      llNoOfRoja.setVisibility(View.VISIBLE);
      llRojaCunterMessage.setVisibility(View.GONE);
      txtRojaCountDisplay.setText(""+((mDiff)*-1));

    } else {
      mTvRamadanListTitleCountdown.setText(""+mContext.getString(R.string.rojaSehariIftarTime));
    }
  }



  /**
   * Shows an OK dialog with an empty title and the sutraMsg text; both button callbacks do
   * nothing.
   */
  private void showMsg() {
    DialogUtility mDialog = DialogUtility.getInstance(mContext);
    mDialog.showOkDialog("", ""+mContext.getResources().getString(R.string.sutraMsg));
    mDialog.setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
      @Override
      public void onYesClick(DialogInterface dialog, int which) {

      }

      @Override
      public void onNoClick(DialogInterface dialog, int which) {

      }
    });
  }

  /**
   * Finishing after the start means the back button does not return to this manual calendar.
   */
  private void loadAutoCalendar() {
    Intent rojaIntent = new Intent(mContext, RojaCalendarActivity.class);
    startActivity(rojaIntent);
    finish();
  }


  /**
   * To load the calculated sehri and iftar times of 30 days for show on this activity.
   */
  private void loadData() {
    Calendar cal = Calendar.getInstance();
    ArrayList<RojaTimeModel> rojaTimeList = new ArrayList<>();
    // Inside the Ramadan window, the walk starts from the stored rojaStartDate, split on "-" and
    // passed to Calendar.set as year, month and day; otherwise it starts from today.
    if(mDiff <=0 && mDiff>-30) {
      if (mDiff <=0 && mDiff>-30) {
        String[] dHMS = AppPreference.getInstance(mContext).getString("rojaStartDate").split("-");
        if (dHMS != null && dHMS.length>2) cal.set(Integer.parseInt(dHMS[0]), Integer.parseInt(dHMS[1]), Integer.parseInt(dHMS[2]));
      }
    }
    // step back one day, the loop moves forward one day before each entry
    cal.add(Calendar.DATE, -1);


    mAjSheriArry = new String[30];
    mAjIfterArray = new String[30];
    for (int i=0; i<30; i++) {
      // add 1 to current day
      cal.add(Calendar.DATE, +1);


      // Entry 0 of the day's times feeds sehri and entry 1 feeds iftar; any further entries are
      // ignored.
      ArrayList<AzanTime> Data = new NamazTime().getRozaTime(mContext, cal);
      CalendarUtility clndrUtility = new CalendarUtility();
      String iftarST="",sheriST="";
      for (int j = 0; j < Data.size(); j++) {
        if (j==0) {
          int H = Integer.parseInt(Data.get(j).getHoure());
          int M = Integer.parseInt(Data.get(j).getMinut()) ;

          // sehri ends 6 minutes earlier
          Calendar calAdd = Calendar.getInstance();
          calAdd.set(Calendar.HOUR_OF_DAY, H);
          // A minute below zero rolls back into the previous hour because the Calendar is lenient:
          // 4:03 becomes 3:57.
          calAdd.set(Calendar.MINUTE, M-6);
          // The stored text is unpadded 24-hour time, for example "4:7", which is the form
          // setCustomAlarm parses; only the displayed copy is converted by timeFormateChanger12.
          sheriST=""+calAdd.get(Calendar.HOUR_OF_DAY)+":"+calAdd.get(Calendar.MINUTE);
          int rozaIndex = mDiff;
          if (rozaIndex<0) rozaIndex *= -1;
          mAjSheriArry[i] = sheriST;
	        // The row at index rozaIndex - 1 is today's fast, so with mDiff -3 the row with i = 2
	        // supplies mAjSheri.
	        if (i==rozaIndex-1||rozaIndex==0) {
	          mAjSheri = sheriST;
          }
          sheriST = clndrUtility.timeFormateChanger12(sheriST);
        } else if (j == 1) {
          int H = Integer.parseInt(Data.get(j).getHoure());
          int M = Integer.parseInt(Data.get(j).getMinut());
          // iftar starts 4 minutes later
          Calendar calAdd = Calendar.getInstance();
          calAdd.set(Calendar.HOUR_OF_DAY, H);
          // Adding 4 past minute 59 carries into the next hour: 18:58 becomes 19:2.
          calAdd.set(Calendar.MINUTE, M+4);
          iftarST=""+calAdd.get(Calendar.HOUR_OF_DAY)+":"+calAdd.get(Calendar.MINUTE);
	        int rozaIndex = mDiff;
	        if (rozaIndex<0) rozaIndex *= -1;
	        mAjIfterArray[i] = iftarST;
	        if (i==rozaIndex-1||rozaIndex==0) {
		        mAjIfter = iftarST;
	        }
          iftarST = clndrUtility.timeFormateChanger12(iftarST);
        }
      }
      String dayName = clndrUtility.getShortWeekNameBn(cal, mContext);
      Date date = new Date(cal.getTimeInMillis());
      SimpleDateFormat format = new SimpleDateFormat("dd MMM");
      String mnthNm = clndrUtility.getMonthNmae(mContext, cal.get(Calendar.MONTH));
      // Month names are cut to their first three characters for the "day month" label.
      if (mnthNm != null && mnthNm.length() > 3) mnthNm = mnthNm.substring(0,3);
      String date1= cal.get(Calendar.DAY_OF_MONTH)+" "+ mnthNm;
      rojaTimeList.add(new RojaTimeModel(i+1, dayName, date1, sheriST, iftarST));
    }
    setRojaAdapter(rojaTimeList);
  } // End of loadData()




  /**
   * To refresh RecyclerView adapter data.
   * @param newResponseData
   */
  private void setRojaAdapter(ArrayList<RojaTimeModel> newResponseData) {
    // A null or empty list leaves the current rows, mAjSheri and mAjIfter unchanged.
    if (newResponseData != null && newResponseData.size() > 0) {
      //Clear old data before adding the new list
      mResponseData.clear();

      mResponseData.addAll(newResponseData);

      // Group titles are added only during the Ramadan window. The inserts at 11 and 22 shift
      // later rows, so a 30-day list becomes: title, days 1-10, title, days 11-20, title, days
      // 21-30. add(22) needs at least 20 day rows.
      if (mDiff <=0 && mDiff>-30) {
        RojaTimeModel grp = new RojaTimeModel();
        grp.setMsg(mContext.getString(R.string.roja_group_title_rahmat));
        mResponseData.add(0, grp);
        RojaTimeModel grp1 = new RojaTimeModel();
        grp1.setMsg(mContext.getString(R.string.roja_group_title_magfirat));
        mResponseData.add(11, grp1);
        RojaTimeModel grp2 = new RojaTimeModel();
        grp2.setMsg(mContext.getString(R.string.roja_group_title_najater));
        mResponseData.add(22, grp2);
      }


      mDataAdapter.notifyDataSetChanged();
      // Maps mDiff to today's row: mDiff -12 gives day 12 at index 13, and mDiff 0 gives index 1,
      // so the day before Ramadan shows day 1.
      int rozaIndex = mDiff;
      if (rozaIndex<0) rozaIndex *= -1;
      // skip the group title rows: day n sits at index n, n + 1 from day 11 and n + 2 from day 21
      rozaIndex += rozaIndex > 20 ? 2 : rozaIndex > 10 || rozaIndex == 0 ? 1 : 0;
      String iftar = mResponseData.get(0).getIftar(), shesri = mResponseData.get(0).getSahri();
      // When today's row is past the end, the first row's values are kept; otherwise the list
      // scrolls so that row rozaIndex + 1 sits at the top.
      if (rozaIndex < mResponseData.size()) {
        iftar = mResponseData.get(rozaIndex).getIftar();
        shesri = mResponseData.get(rozaIndex).getSahri();
        mLayoutManager.scrollToPositionWithOffset(rozaIndex + 1, 0);
        mDataAdapter.notifyDataSetChanged();
      }
      // Stripping "am" and "pm" covers 12-hour text; times from rojaTimeAdjust are already
      // 24-hour, such as "18:12", and pass through unchanged in a form setCustomAlarm can parse.
      mAjIfter = iftar.replace("pm", "");

      mAjSheri = shesri.replace("am", "");
      txtITime.setText(mContext.getString(R.string.ajkerRojaTitle)+" "+mAjIfter+" "+mContext.getString(R.string.minutes));
      txtSTime.setText(mContext.getString(R.string.ajkerRojaTitle)+" "+mAjSheri+" "+mContext.getString(R.string.minutes));


    }
  }

  /**
   * ajkrSheri is read as the hour and ajkrIftar as the minute: for 5 and 30, img turns 5*30 + 30/2
   * = 165 degrees and img1 turns 30*6 = 180 degrees. The images rotate only when clock is 0.
   */
  private void setAjkerNamazClock(String ajkrSheri, String ajkrIftar, int clock, ImageView img, ImageView img1) {
    float H = Float.parseFloat(ajkrSheri);
    float M = Float.parseFloat(ajkrIftar);
    String abc = "H: "+H+", M: "+M;
    float degree2 = H*30.0F+M/2.0F;
    float degree3 = M*6.0F;
    if (clock == 0) {
      try{
        abc += "\nCallRotation:";
        img.setRotation(degree2);
        img1.setRotation(degree3);
      } catch (Exception e) {
        abc += "\nException: "+e;
      }
    }
  }


  /**
   * Fills the spinner with the division names from column 0, then loads the calendar for the first
   * division directly, because the listener ignores the first selection callback.
   */
  private void loadDevition() {
	  String[] divisionName = null;
    if (ramadanDivisionAdjusts != null && ramadanDivisionAdjusts.size() > 0) {
	    divisionName = new String[ramadanDivisionAdjusts.size()];
      for (int i=0; i<ramadanDivisionAdjusts.size(); i++) {
        divisionName[i] = ramadanDivisionAdjusts.get(i)[0];
      }
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.itm_division, divisionName);


    mSDivision.setAdapter(adapter);
    mSDivision.setSelection(0);
    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    setDivisionList(0);
  }


  /**
   * Copies the sehri and iftar offsets from row devition, then rebuilds the list; an index with no
   * matching row keeps the previous offsets, and offset text that is not an integer throws
   * NumberFormatException.
   */
  private void setDivisionList(int devition) {
    if (ramadanDivisionAdjusts != null && ramadanDivisionAdjusts.size() > 0) {
      String[] divisionName = new String[ramadanDivisionAdjusts.size()] ;
      for (int i=0; i<ramadanDivisionAdjusts.size(); i++) {
      	String[] row = ramadanDivisionAdjusts.get(i);
        divisionName[i] = row[0];
        if (devition == i) {
	        shehariAdjustDevition = Integer.parseInt(row[1]);
	        ifterAdjustDevition = Integer.parseInt(row[2]);
        }
      }
    }
    loadRamadanCalender();
  }


  /**
   * Days 1 to 10 use their own ordinal strings, days 11 to 30 use the number followed by
   * ajker_roja_string_11, and any other day gives null; every text result ends with
   * ajker_roja_string.
   */
  private String getRomadanIndexName(int day) {
    if (day > 0 && day <= 30) {
      switch (day) {
        case 1:
          return mContext.getResources().getString(R.string.ajker_roja_string_1)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 2:
          return mContext.getResources().getString(R.string.ajker_roja_string_2)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 3:
          return mContext.getResources().getString(R.string.ajker_roja_string_3)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 4:
          return mContext.getResources().getString(R.string.ajker_roja_string_4)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 5:
          return mContext.getResources().getString(R.string.ajker_roja_string_5)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 6:
          return mContext.getResources().getString(R.string.ajker_roja_string_6)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 7:
          return mContext.getResources().getString(R.string.ajker_roja_string_7)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 8:
          return mContext.getResources().getString(R.string.ajker_roja_string_8)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 9:
          return mContext.getResources().getString(R.string.ajker_roja_string_9)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        case 10:
          return mContext.getResources().getString(R.string.ajker_roja_string_10)+" "+mContext.getResources().getString(R.string.ajker_roja_string);
        default: {
          return (day) + " "+mContext.getResources().getString(R.string.ajker_roja_string_11) + " "+mContext.getResources().getString(R.string.ajker_roja_string);
        }
      }
    } else return null;
  }


  /**
   * Reads rojaStartDate as yyyy-MM-dd by fixed positions. If the value is missing or fails to
   * parse, it keeps the current year and the built-in month and day, along with any part already
   * parsed before the failure.
   */
  private void swetchRamadanCalenderView() throws Exception {
    CalendarUtility clndUtility = new CalendarUtility();
    AppPreference stng = AppPreference.getInstance(mContext);
    String date = stng.getString("rojaStartDate");
    stng.getString("rojaEndDate");

    int year = clndUtility.getCurrentYear(), month = 4, day = 27;
    Log.d("MonthIndex", "Calender: "+month+", FireBaseMonth: "+date +", CurrentMonth: "+clndUtility.getCurrentMonth());
    if (date != null) {
      try {
        year = Integer.parseInt(""+date.substring(0, 4));
        month = Integer.parseInt(""+date.substring(5, 7));
        day = Integer.parseInt(""+date.substring(8, 10));

      } catch (Exception e) {
        String dateTimeSplitError = "set date time exception: "+date.toString() + ", "+e.toString();
        Log.d("roja", dateTimeSplitError);
      }
    }

    int currentDate = clndUtility.getCurrentDate();

    int startDateJulianForRamadan = clndUtility.getJulian(day, month, year);
    int todayJulian = clndUtility.getJulian(currentDate, clndUtility.getCurrentMonth(), clndUtility.getCurrentYear());

    // When the start's day number is 10 above today's, mDiff is 9; on the start day itself it is
    // -1.
    mDiff = startDateJulianForRamadan - todayJulian;
    mDiff = mDiff-1;
    // The flag is set only when mDiff is between -1 and -30.
    if (mDiff >= 0) {
      mIsShowTodayRamadanCalendar = false;
    }else if (mDiff < -30) {
      mIsShowTodayRamadanCalendar = false;
    } else {
      mIsShowTodayRamadanCalendar = true;
    }


    try {
      String isRamadanListView = stng.getString("callRamadanList");
      // A stored "Y" forces the list view once and is replaced by "B"; any other value, or an
      // exception, resets the preference to "N".
      if (isRamadanListView!=null && isRamadanListView.equals("Y")) {
        mIsShowTodayRamadanCalendar = false;

        stng.setString("callRamadanList", "B");
      } else {
        stng.setString("callRamadanList", "N");
      }
    } catch (Exception e) {
      stng.setString("callRamadanList", "N");
    }
  }


  /**
   *
   * For Setting Alarm in Android
   * Method Name : setCustomAlarm
   * Return Value : void
   * @param time : alarm time as hour:minute. example : 5:30
   * @param message : Alarm for Namaz. example : Isha's Time Alarm
   */
  public void setCustomAlarm(String time, String message) throws Exception {
    CalendarUtility calendarUtility = new CalendarUtility();
    // For "17:32", hour 17 and minute 32 go into ACTION_SET_ALARM. A value without a colon, or
    // with non-numeric parts, throws to the caller, as does startActivity when no app handles the
    // intent.
    List<String> intentDetail = calendarUtility.stringSpliter(time,":");

    // getting hour and minute from string characters
    String strHr = intentDetail.get(0); // Hour is in 0th index
    int hour = Integer.parseInt(strHr);

    String strMin = intentDetail.get(1); // Time is in 1st index
    int min = Integer.parseInt(strMin);

	  Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
	  i.putExtra(AlarmClock.EXTRA_MESSAGE, ""+message);
	  i.putExtra(AlarmClock.EXTRA_HOUR, hour);
	  i.putExtra(AlarmClock.EXTRA_MINUTES, min);
    startActivity(i);
  }

  /**
   * Converts the raw response rows to content details models.
   */
  private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> dataList) {
    // Builds one model per raw row, in response order; loadRamadanTime uses only the first.
    ArrayList<ContentDetailsDataModel> data = new ArrayList<>();
    for (String[] value : dataList) {
      Log.d("debug", "ContentList: " + Arrays.toString(value));
      data.add(new ContentDetailsDataModel(value));
    }
    return data;
  }

	private void loadRamadanTime(String contFileSaboId) {
		Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: "+contFileSaboId);
		// param[0] carries the app id and param[1] the content id.
		String[] param = new String[2];
		param[0] = ApiParams.getInstance(mContext).getAppId();
		param[1] = contFileSaboId;
		ApiAgent apiAgent = new ApiAgent(
						ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php", // URL for API Request
						true, // use POST Method
						ApiParams.REQUEST_PARAM_CONT_DTLS_API,  // For API Agent to know about Parameters.
						param, // Parameter Values
						"content", // if Response is String then its value-key will set here
						ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API
		); // Array Key List for Specifing Response Data Array
		showProgress(mContext.getString(R.string.please_wait));
		RequestData requestData = new RequestData(mContext, apiAgent);
		// The result is cast to a list of String[] rows; a null or empty result is only logged,
		// leaving the overlay hidden and the list empty.
		requestData.setResponseListener(new RequestData.ResponseListener() {
			@Override
			public void onResponse(Object result) {
				hideProgress();
				ArrayList<String[]> dataList = (ArrayList<String[]>) result;
				if (dataList != null && dataList.size()>0) {
					Log.d("ContentDetails", Arrays.toString(dataList.get(0)));
					ArrayList<ContentDetailsDataModel> responseData = new ArrayList<>();
					responseData.addAll(stringArray2ContentDetailsDataModel(dataList));
					if (responseData.size() > 0)
						loadManualData(responseData.get(0));
				} else Log.d("debug", "ContentDetails, return no data find for this id");
			}
		});
		requestData.execute();
	}


	private void loadManualData(ContentDetailsDataModel contentDetailsDataModel) {
		// The overlay was hidden when the response arrived, so it is shown again during parsing;
		// the return branch, the normal end and the catch all hide it.
		showProgress(mContext.getString(R.string.please_wait));
    try {
      String content = contentDetailsDataModel.getDetails();
      DataParser dataParser = new DataParser();

      String[] colum = {"startDate", "endDate", "loadThisData"};
      ramadanStartEnd = dataParser.getJSONByIndex(""+content, "startEndTime", colum);
      Log.d("ramadanMenual", " StartEndTime: "+ Arrays.toString(ramadanStartEnd.get(0)));
      // Only row 0 is checked; "no" in any letter case hands over to the automatic calendar and
      // finishes this screen.
      if (ramadanStartEnd.get(0)[2].equalsIgnoreCase("no")) {
	      startActivity(new Intent(mContext, RojaCalendarActivity.class));
	      hideProgress();
	      finish();
	      return;
      }

      String[] colum1 = {"dName", "sehri", "Ifter"};
      ramadanDivisionAdjusts = dataParser.getJSONByIndex(""+content, "adjust", colum1);
      Log.d("ramadanMenual", " divisionAdjusts: "+ ramadanDivisionAdjusts.size()+", ");

      String[] colum2 = {"ramadan", "day", "date", "sehri", "ifter"};
	    ramadanBaseTime = dataParser.getJSONByIndex(""+content, "baseTime", colum2);
      Log.d("ramadanMenual", " baseTime: "+ ramadanBaseTime.size()+", ");

      CalendarUtility util = new CalendarUtility();
        	// The server's start date is compact yyyyMMdd, unlike the dashed rojaStartDate
        	// preference; a shorter string throws and ends in the catch below.
        	int  startYear = Integer.parseInt(ramadanStartEnd.get(0)[0].substring(0,4)), startMonth = Integer.parseInt(ramadanStartEnd.get(0)[0].substring(4,6)), startDay = Integer.parseInt(ramadanStartEnd.get(0)[0].substring(6,8));

        int startDateJulianForRamzan = util.getJulian(startDay, startMonth, startYear);
        Log.d("TAG", "swetchRamadanCalenderView: "+util.getCurrentDate());
        Log.d("TAG", "swetchRamadanCalenderView: "+util.getCurrentMonth());
        Log.d("TAG", "swetchRamadanCalenderView: "+util.getCurrentYear());

        int todayJulian = util.getJulian(util.getCurrentDate(), util.getCurrentMonth(), util.getCurrentYear());

		  // Same derivation as in swetchRamadanCalenderView, but from the server's start date.
		  mDiff = startDateJulianForRamzan - todayJulian;
		  mDiff = mDiff-1;
		  if (mDiff >= 0) {
			  mIsShowTodayRamadanCalendar = false;
		  }else if (mDiff < -30) {
			  mIsShowTodayRamadanCalendar = false;
		  } else {
			  mIsShowTodayRamadanCalendar = true;
		  }

		  AppPreference stng = AppPreference.getInstance(mContext);
		  try {
		  	String isRamadanListView = stng.getString("callRamadanList");
			  if (isRamadanListView!=null && isRamadanListView.equals("Y")) {
				  mIsShowTodayRamadanCalendar = false;

				  stng.setString("callRamadanList", "B");
			  } else {
			  	stng.setString("callRamadanList", "N");
			  }
		  } catch (Exception e) {
			  stng.setString("callRamadanList", "N");
		  }
		  // swetchRamadanCalenderView overwrites mDiff and the flag from the preference, so both
		  // are saved and restored, and only its preference writes last. If it throws, the restore
		  // is skipped and the catch below ends loading.
		  int serverDiff = mDiff;
		  boolean serverShowToday = mIsShowTodayRamadanCalendar;
	  	swetchRamadanCalenderView();
		  mDiff = serverDiff;
		  mIsShowTodayRamadanCalendar = serverShowToday;
		  setCountdownTitle();


		  // The spinner and the list are loaded only when mDiff is between 0 and -29; outside that
		  // range only the countdown title is set and the list stays empty.
		  if (mDiff <=0 && mDiff>-30) {
			  loadDevition();
			  llNoOfRoja.setVisibility(View.VISIBLE);
			  llRojaCunterMessage.setVisibility(View.GONE);
			  txtRojaCountDisplay.setText(""+((mDiff)*-1));

		  }
	  hideProgress();
    }catch (Exception e) {
	  hideProgress();
      Log.d("ramadanMenual", "Exception: "+e.getMessage());
    }
	}


	/**
	 * Builds one row per base time, numbered from 1, with the row's day name, a "day month" label
	 * from its yyyyMMdd date, and both times shifted by the selected division's offsets. Any parse
	 * error abandons the rebuild silently, and the list keeps its previous rows.
	 */
	private void loadRamadanCalender() {
		ArrayList<RojaTimeModel> rojaTimeList = new ArrayList<>();
		try {
		CalendarUtility util = new CalendarUtility();
		Calendar cal = Calendar.getInstance();

			for (int i=0; i<ramadanBaseTime.size(); i++) {
				cal.set(Integer.parseInt(ramadanBaseTime.get(i)[2].substring(0,4)), Integer.parseInt(ramadanBaseTime.get(i)[2].substring(4,6))-1, Integer.parseInt(ramadanBaseTime.get(i)[2].substring(6,8)));
				String mnthNm = util.getMonthNmae(mContext, Integer.parseInt(ramadanBaseTime.get(i)[2].substring(4,6))-1);
				if (mnthNm != null && mnthNm.length() > 3) mnthNm = mnthNm.substring(0,3);
				String date1 = Integer.parseInt(ramadanBaseTime.get(i)[2].substring(6,8))+" "+ mnthNm;

				rojaTimeList.add(new RojaTimeModel(i + 1, ramadanBaseTime.get(i)[1], date1, rojaTimeAdjust(ramadanBaseTime.get(i)[3], shehariAdjustDevition), rojaTimeAdjust(ramadanBaseTime.get(i)[4], ifterAdjustDevition)));
			}

			setRojaAdapter(rojaTimeList);
		} catch (Exception ex) {

		}

	}


	/**
	 * For "5:30 PM" with adjust 2, pm is true, the text becomes "5:30", H = 5 % 12 + 12 = 17, and
	 * the result is "17:32". "12:10 AM" gives hour 0 and "12:45 PM" hour 12. A negative adjust
	 * that takes the minute below zero rolls into the previous hour, and a parse error returns the
	 * partly stripped text.
	 */
	private String rojaTimeAdjust(String time, int adjust) {
		try {
			// "PM" times become 24-hour, as the iftar alarm reads the hour from the result
			boolean pm = time.contains("PM");
			time = time.replace("AM", "");
			time = time.replace("PM", "");
			time = time.replace(" ", "");
			String[] stime = time.split(":");
			int H = Integer.parseInt(stime[0]) % 12 + (pm ? 12 : 0);
			int M = Integer.parseInt(stime[1]);
			Calendar calAdd = Calendar.getInstance();
			calAdd.set(Calendar.HOUR_OF_DAY, H);
			calAdd.set(Calendar.MINUTE, M+adjust);
			// Minutes are zero-padded with an English-locale format so the digits stay ASCII; the
			// hour is not padded.
			time=""+calAdd.get(Calendar.HOUR_OF_DAY)+":"+String.format(Locale.ENGLISH, "%02d", calAdd.get(Calendar.MINUTE));
			return time;
		} catch (Exception e) {
			return time;
		}
	}


	/**
	 * This method is used to Show the Progress in UI
	 * @param msg
	 */
	private void showProgress(String msg) {
		// Does nothing until initialView has bound both views; hideProgress has the same guard.
		if (mRlvLoutProgress !=null && mTvProgressTxt != null) {
			mRlvLoutProgress.setVisibility(View.VISIBLE);
			mTvProgressTxt.setText(msg);
		}
	}

	/**
	 * This method is used to Hide the Progress from UI
	 */
	private void hideProgress() {
		if (mRlvLoutProgress !=null && mTvProgressTxt != null) {
			mRlvLoutProgress.setVisibility(View.GONE);
			mTvProgressTxt.setText("");
		}
	}


	private void showNoorAd() {
		NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
	}


}
