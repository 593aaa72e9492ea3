/*
 * Runs the home screen: a billboard pager filled from the content service, a bottom menu read from
 * the local Sawab database, a countdown to the next prayer, and background work that registers the
 * FCM token, follows the Ramadan dates in Firebase Realtime Database and refreshes the
 * subscription flags on every resume. onCreate must call initialValue first, because the context,
 * appPreference and the static prayScheduleId it sets are read by the later steps and by
 * HomePagerAdapter. getNamazTime3 and setNamazTimer share timerValu and namazIndex, and the timer
 * calls getNamazTime3 again when it ends, so the countdown rolls on to the next prayer. Deep links
 * and the switchToFeature extra are routed to selectNextActivity or straight to the qurbani list
 * screens.
 */
package com.ixronix.noor.activitys.featureactivity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.NavigationBaseActivity;
import com.ixronix.noor.activitys.featureactivity.home2020.FeatureFragment;
import com.ixronix.noor.activitys.featureactivity.home2020.NamazTimeNewFragment;
import com.ixronix.noor.activitys.featureactivity.kurbani.KoshaiContentListActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.adapter.BottomMainMenuAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.HomeBillboardModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.networkmodule.requests.RequestSubscribe;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DeviceUtility;
import com.ixronix.noor.utility.GpsUtility;
import com.ixronix.noor.utility.JsonUtility;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity extends NavigationBaseActivity {

    /**
     * The subscription service's reply is compared, ignoring case, with these two codes; any other
     * reply counts as not subscribed.
     */
    private static final String SUCCESS_RESPONSE = "1AK";
    private static final String FAILED_RESPONSE = "0AK";
    /**
     * Packs are checked in this order; the second is queried only when the first gets the failed
     * reply.
     */
    private static final String FIRST_PACK_ID = "244";
    private static final String SECOND_PACK_ID = "245";

    private LinearLayout ll0Fzr, ll1Zor, ll3Asr, ll4Mrgb, ll5Esa, llYsNoDialog;
    private LinearLayout llCountDownDisplay, llHotOption, llBtnNo, llBtnYes;
    private ImageView imgVwHotOptionIcon;
    private TextView txtVwHotTitle, txtMessage2;
    private String hotOptionSeclecterMenuID, hotOptionSeclecterMenuTitle;
    private Context mContext;
    private Activity mActivity;
    private ArrayList<MainMenuDataModel> mResponseData;
    private String mNextNamazMessage;
    /**
     * namazIndex is the azan list index of the upcoming prayer, or 99 when every counted prayer
     * today has passed and the countdown runs to tomorrow's Fajr.
     */
    private int nextH, nextM, namazIndex;
    private int h = 0, m = 0;
    private int tH = 0, tM = 0;
    /**
     * timeA is the creation time for the time-spent event in onDestroy; timerValu is the countdown
     * length in milliseconds handed from getNamazTime3 to setNamazTimer.
     */
    private long timeA, timerValu = 0L;
    private String mNextNamazName = "";
    private boolean canShowNamazName;
    private ViewPager vpPager;
    private HomePagerAdapter adapterViewPager;
    /**
     * Static so the static HomePagerAdapter can spot the prayer-time page; it is set in
     * initialValue before any adapter is built.
     */
    private static String prayScheduleId;
    private int nextNamazIndex;
    private AppPreference appPreference;
    /**
     * Kept so a new countdown can cancel the old one and onDestroy can stop the chain.
     */
    private CountDownTimer reciprocalTimer;
    /**
     * References and listeners are kept so onDestroy can detach both Realtime Database listeners.
     */
    private DatabaseReference myRefRS, myRefRE;
    private ValueEventListener rojaStartListener, rojaEndListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before the app activation event is logged.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        timeA = Calendar.getInstance().getTimeInMillis();
        // initialValue goes first because the later steps read mContext, mActivity and
        // appPreference.
        initialValue();
        initialView();
        setToolbar();
        setSmsAlartCode("909");
        // The permission step may start the prayer countdown; the billboard and bottom menu below
        // load independently of it.
        takeLocationPermission();
        loadHomeBillboardNew();
        loadBottomMenu();
        initialListener();
        getFCMRegisterID();
        getRamadanStartEnd();
        deepLinkHandler();

        CustomGoogleAnalytics.getInstance(mActivity).getDeviceInfoForAnalytic(mContext, 1, "");
        CustomFirebaseAnalytics.getInstance(mActivity).getDeviceInfoForFirebaseAnalytic(mContext, 1, "");

        try {
            // When started with switchToFeature, the home screen only forwards to the feature
            // whose id and title come in the extras and then finishes, so the user lands on that
            // feature.
            if (getIntent().getBooleanExtra("switchToFeature", false)) {
                showProgress(mContext.getString(R.string.please_wait));
                String toolBarTitle = getIntent().getStringExtra("toolBarTitle");
                selectNextActivity(getIntent().getStringExtra("contentFileSawabId"), toolBarTitle);
                finish();
            }
        } catch (Exception e) {
            // If forwarding throws, the overlay is cleared.
            Log.e("MainActivity", "switchToFeature: " + e.toString());
            hideProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown restarts itself from onFinish, so it has to be cancelled here or it keeps
        // running after the screen is gone.
        if (reciprocalTimer != null) {
            reciprocalTimer.cancel();
        }
        // Each Realtime Database listener is removed only if it was attached.
        if (myRefRS != null && rojaStartListener != null) {
            myRefRS.removeEventListener(rojaStartListener);
        }
        if (myRefRE != null && rojaEndListener != null) {
            myRefRE.removeEventListener(rojaEndListener);
        }

        // Time spent on the home screen is the distance from timeA to now.
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeZ = Calendar.getInstance().getTimeInMillis();
        String timeSpent = calendarUtility.timeDistance(timeA, timeZ);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeSpent);
    }

    private void deepLinkHandler() {
        Intent intent = getIntent();
        // The intent's data URI is matched in full, ignoring case; a link that matches no branch
        // is ignored and the home screen shows as usual.
        if (intent != null && intent.getData() != null) {
            String deepData = intent.getData().toString();
            Log.d("deepData", "" + deepData);
            if (deepData != null && !deepData.isEmpty()) {
                if (deepData.equalsIgnoreCase("noor://app.example/hajj")) {
                    // Most links map to a menu id from AppConstant that selectNextActivity opens.
                    selectNextActivity(AppConstant.getInstance(mContext).getHajjId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/hajj_video")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getHajjVideoId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/qurbani")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getQurbaniId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/dua")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getDuaId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/hadith")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getHadithId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/namaz_shikkha")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getNamazShikkhaId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/names_of_allah")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getNameOfAllahaId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/mosque-locator")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getNearbyMosqueId());
                }else if(deepData.equalsIgnoreCase("noor://app.example/mosque-locator-qurbani")){
                    // These two qurbani links skip selectNextActivity and open their list screens
                    // directly, with an empty title, the deepLink flag "y" and a fixed content id.
                    Intent nextActivity = new Intent(mContext, JamayetPlaceContentListActivity.class);
                    nextActivity.putExtra("toolBarTitle", "");
                    nextActivity.putExtra("deepLink", "y");
                    nextActivity.putExtra("contentFileSawabId", "2606");
                    startActivity(nextActivity);
                }else if(deepData.equalsIgnoreCase("noor://app.example/qurbani-koshai")){
                    Intent nextActivity = new Intent(mContext, KoshaiContentListActivity.class);
                    nextActivity.putExtra("toolBarTitle", "");
                    nextActivity.putExtra("deepLink", "y");
                    nextActivity.putExtra("contentFileSawabId", "2624");
                    startActivity(nextActivity);
                } else if (deepData.equalsIgnoreCase("noor://app.example/hajj_package")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getHajjPackageId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/eid_e_miladunnabi")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getEidEMiladUnNabiId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/bishwa_ijtema")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getBishwaIjtemaId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/charity")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getCharityId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/my_robi_account")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getMyPlanId());
                } else if (deepData.equalsIgnoreCase("noor://app.example/learn_quran")) {
                    selectNextActivity(AppConstant.getInstance(mContext).getQuranLearn27Id());
                }
            }

        }
    }

    private void loadBottomMenu() {
        RecyclerView rvH = findViewById(R.id.rvH);
        LinearLayoutManager llT = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvH.setLayoutManager(llT);
        mResponseData = new ArrayList<>();
        SawabDbController controller = new SawabDbController(mContext);
        // The menu comes from the local SQLite database, and the connection is closed as soon as
        // the list is read, since the adapter only works on the list.
        mResponseData = controller.getAllMainMenuData();
        controller.closeSawabDB();
        RecyclerView.Adapter bottomMainMenuAdapter = new BottomMainMenuAdapter(mContext, mResponseData);
        rvH.setAdapter(bottomMainMenuAdapter);
        if (bottomMainMenuAdapter instanceof BottomMainMenuAdapter) {
            ((BottomMainMenuAdapter) bottomMainMenuAdapter).setOnItemClickListener(new BottomMainMenuAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(int itemIndex, View v) {
                    // The clicked position indexes mResponseData, the same list the adapter shows,
                    // to get the menu id.
                    selectNextActivity(mResponseData.get(itemIndex).getMenuId());
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refreshes the menu and checks the subscription again, starting with the
        // first pack; nothing is checked while no userPhone is stored.
        refreshMenuList();
        checkSyncStatus(AppPreference.getInstance(mContext).getString("userPhone"), FIRST_PACK_ID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Back never leaves directly: it shows the in-screen yes/no panel and returns false, and
        // only Yes finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeThisApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 113 is the code takeLocationPermission uses for the location permissions, and a grant
        // starts the prayer countdown; for any other code only a denial is reported.
        if (requestCode == 113) {
            if (PermissionUtils.isPermissionResultGranted(grantResults)) {
                initFunctionality();
            }
        } else {
            // Show an error message when the permission has been denied.
            if (!PermissionUtils.isPermissionResultGranted(grantResults)) {
                SnackUtility.getInstance().showSnackBar(txtMessage2, getString(R.string.permission_not_granted), "");
            }
        }
    }

    private void takeLocationPermission() {
        // The storage check may start a permission request, but its outcome gates nothing here.
        // With the location setting on, the location permissions are checked or requested and
        // initFunctionality runs either way, so the countdown starts before any grant and a later
        // grant runs it again. With the setting off, no countdown is started.
        if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE)) {
            if (appPreference.getBoolean("stngLocation", false)) {
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SAWAB_PERMISSION, 113)) {
                    initFunctionality();
                } else {
                    initFunctionality();
                }
            }
        } else {
            if (appPreference.getBoolean("stngLocation", false)) {
                if (PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SAWAB_PERMISSION, 113)) {

                    initFunctionality();
                } else {
                    initFunctionality();
                }
            }
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_new_main);
        // Reaching the home screen clears the first-run flag.
        AppPreference.getInstance(mContext).setBoolean("isFirstTime", false);
        ll0Fzr = (LinearLayout) findViewById(R.id.ll0Fzr);
        ll1Zor = (LinearLayout) findViewById(R.id.ll1Zor);
        ll3Asr = (LinearLayout) findViewById(R.id.ll3Asr);
        ll4Mrgb = (LinearLayout) findViewById(R.id.ll4Mrgb);
        ll5Esa = (LinearLayout) findViewById(R.id.ll5Esa);
        llCountDownDisplay = (LinearLayout) findViewById(R.id.llCountDownDisplay);
        vpPager = (ViewPager) findViewById(R.id.pagerView);
        llYsNoDialog = (LinearLayout) findViewById(R.id.llYsNoDialog);
        // The exit panel stays hidden until back is pressed.
        llYsNoDialog.setVisibility(View.GONE);
        llBtnNo = (LinearLayout) findViewById(R.id.llBtnNo);
        llBtnYes = (LinearLayout) findViewById(R.id.llBtnYes);
        txtMessage2 = (TextView) findViewById(R.id.txtMessage2);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // Read into the static field before the pager adapter can need it.
        prayScheduleId = AppConstant.getInstance(this).getPrayScheduleId();
        mNextNamazMessage = mContext.getString(R.string.nextNamazMessage);
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        appPreference = AppPreference.getInstance(mContext);
    }

    private void initFunctionality() {

        NamazTime namazTime = new NamazTime();
        try {
            // Only a hint to the user: prayer times are computed whether or not GPS is on.
            if (mContext != null && !GpsUtility.isGpsActive(mContext) && appPreference.getBoolean("stngLocation", false)) {
                Toast.makeText(mContext, mContext.getString(R.string.gpsOn), Toast.LENGTH_LONG).show();
            }
        } catch (Exception eN) {
            Log.d("debug", "namazTimeExcep:" + eN.toString() + "\n" + namazTime.getMsg());
        }
        // Any exception from the prayer-time step, such as a time that fails to parse, is
        // swallowed, and no new countdown is started.
        try {
            getNamazTime3();
        } catch (Exception e) {

        }
    }

    private void setToolbar() {
        initCommonView();
    }

    private void closeThisApp() {
        // The buttons are wired again on each back press; Yes finishes only this activity and No
        // just hides the panel.
        txtMessage2.setText("" + mContext.getString(R.string.appExit));
        llYsNoDialog.setVisibility(View.VISIBLE);
        llBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        llBtnNo.setOnClickListener(v -> llYsNoDialog.setVisibility(View.GONE));
    }

    private void setClickHotOption() {
        selectNextActivity(hotOptionSeclecterMenuID, hotOptionSeclecterMenuTitle);
    }

    /**
     * Finds the next prayer later than now and starts a countdown to it. Times are compared as
     * integers made of the hour followed by the minute string: with two-digit minutes 13:05
     * becomes 1305 and 4:45 becomes 445, which keeps clock order. The list needs more than four
     * entries; with fewer nothing is started.
     */
    private void getNamazTime3() {
        CalendarUtility calendarUtility = new CalendarUtility();
        boolean namazShow = false;
        NamazTime namazTime = new NamazTime();
        String currentTime_ = calendarUtility.getCurrentHour() + ":" + calendarUtility.getCurrentMinutes() + ";-;";
        String currentTime = calendarUtility.getCurrentHour() + "" + calendarUtility.getCurrentMinutsString();
        int currentTimeInt = Integer.parseInt(currentTime);
        String namazNameTxt = "";
        ArrayList<AzanTime> mAzanTime = namazTime.getAzanTime(mContext);
        if (mAzanTime != null && mAzanTime.size() > 4) {
            for (int i = 0; i < mAzanTime.size(); i++) {
                // Entries 1 and 4 are never counted down to and never stored.
                if (i == 1 || i == 4) {
                    continue;
                } else {
                    int tH = Integer.parseInt(mAzanTime.get(i).getHoure());
                    int tM = Integer.parseInt(mAzanTime.get(i).getMinut());
                    AppPreference appPreference = AppPreference.getInstance(mContext);
                    // Esha (index 6) and Fajr (index 0) are saved for setNamazTimer's after-Esha
                    // case. Fajr is always saved, being first, but Esha is saved only when the
                    // loop reaches it, that is when every earlier counted prayer has passed.
                    if (i == 6) {
                        appPreference.setString("getEshaTime", tH + ":" + tM);
                        appPreference.setString("getEshaTimeH", "" + tH);
                        appPreference.setString("getEshaTimeM", "" + tM);
                    }
                    if (i == 0) {
                        appPreference.setString("grtFajorTime", tH + ":" + tM);
                        appPreference.setString("getFajorTimeH", "" + tH);
                        appPreference.setString("getFajorTimeM", "" + tM);
                    }

                    int time = Integer.parseInt(tH + calendarUtility.getMinutsString(tM));
                    namazNameTxt += "NamazIndex: " + i + ", Time: " + time + ",currentTime: " + currentTimeInt + "\nTimerValue: " + timerValu;
                    // The first remaining prayer later than now wins: at 1305 with Asr at 1530,
                    // timerValu becomes 2h25m = 8,700,000 ms and the loop stops.
                    if (currentTimeInt < time) {
                        namazShow = true;
                        timerValu = getDifference3(tH, tM);
                        namazIndex = i;
                        setNamazTimer();
                        break;
                    }
                    currentTime_ = currentTime_ + tH + ":" + tM + "; ";
                }

            }
            // Every counted prayer today has passed, so namazIndex 99 makes setNamazTimer replace
            // this timerValu with the time left until tomorrow's Fajr.
            if (!namazShow) {
                int tH = Integer.parseInt(mAzanTime.get(0).getHoure());
                int tM = Integer.parseInt(mAzanTime.get(0).getMinut());
                timerValu = getDifference3(tH, tM);
                Integer.parseInt(tH + "" + tM);
                namazIndex = 99;
                setNamazTimer();
            }
        }

    }

    /**
     * For namazIndex 99 it recomputes timerValu as the time left today plus the stored Fajr time;
     * for any other index it counts down the timerValu already set.
     */
    private void setNamazTimer() {
        int ftH = 0;
        int ftM = 0;

        AppPreference appPreference = AppPreference.getInstance(mContext);
        if (namazIndex == 99) {
            String eshaTime = appPreference.getString("getEshaTimeH");
            // Fajr is read only if an Esha time was stored; otherwise ftH and ftM stay 0. If
            // parsing fails, a part still at 0 falls back to 4 and 45.
            if (eshaTime != null) {
                try {
                    ftH = Integer.parseInt(appPreference.getString("getFajorTimeH"));
                    ftM = Integer.parseInt(appPreference.getString("getFajorTimeM"));
                } catch (Exception e) {

                    if (ftH == 0) {
                        ftH = 4;
                    }
                    if (ftM == 0) {
                        ftM = 45;
                    }
                }
            }
            CalendarUtility calendarUtility = new CalendarUtility();
            // At 21:30 with Fajr at 4:45, rmH = 2 and rmM = 30, so thH = 6 and thM = 75, which
            // carries to 7h15m = 26,100,000 ms.
            int rmH = 23 - calendarUtility.getCurrentHour();
            int rmM = 60 - calendarUtility.getCurrentMinutes();
            int thH = rmH + ftH;
            int thM = rmM + ftM;
            if (thM > 59) {
                thM = thM - 60;
                thH++;
            }
            timerValu = ((long) ((thH * 60) + thM) * 60 * 1000);
        }
        // Only one countdown runs at a time, so the previous one is cancelled first.
        if (reciprocalTimer != null) {
            reciprocalTimer.cancel();
        }
        reciprocalTimer = new CountDownTimer(timerValu, 1000) {
            public void onTick(long millisUntilFinished) {
                CalendarUtility calendarUtility = new CalendarUtility();
                // Splits the remaining time into hours, minutes and seconds with CalendarUtility's
                // pattern; 8,700,000 ms gives 2, 25 and 0.
                String formattedText = String.format(calendarUtility.getTimeFormate(),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        ));
                String time = "" + formattedText;
                List<String> list = calendarUtility.stringSpliter("" + time, ":");
                if (list != null) {
                    list.size();
                }
            }

            // When the countdown reaches zero the next prayer is looked up and a new countdown
            // starts, so one chain of timers runs until onDestroy cancels it.
            public void onFinish() {
                // recalculate the next prayer time when the countdown ends
                getNamazTime3();
            }
        };
        reciprocalTimer.start();
    }

    private long getDifference3(int nextH, int nextM) {
        CalendarUtility calendarUtility = new CalendarUtility();
        return getDifference4(calendarUtility.getCurrentHour(), calendarUtility.getCurrentMinutes(), nextH, nextM);
    }

    /**
     * Parses both times as HH:mm:ss on the same day and subtracts them; 13:05 to 15:30 gives
     * 8,700,000 ms. The hour, minute and second split only goes to standard output, and the raw
     * milliseconds are returned.
     */
    private long getDifference4(int cH, int cM, int nH, int nM) {
        long difference = 0;
        //Creating SimpleDateFormat to parse the String to Date
        String currentTime = cH + ":" + cM + ":00";
        String startTime = nH + ":" + nM + ":00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            //Parsing the String
            date1 = simpleDateFormat.parse(currentTime);
            date2 = simpleDateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //logic to get the difference
        difference = date2.getTime() - date1.getTime();
        long seconds = (difference / 1000) % 60;
        long minutes = (difference / (1000 * 60)) % 60;
        long hours = (difference / (1000 * 60 * 60));
        System.out.println("Time in seconds: " + seconds + " seconds.");
        System.out.println("Time in minutes: " + minutes + " minutes.");
        System.out.println("Time in hours: " + hours + " hours.");
        return difference;
    }

    public void getFCMRegisterID() {
        try {
            // The token string may be a JSON object; when its "token" key can be read, that value
            // replaces the raw string.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            JsonUtility jsonUtility = new JsonUtility();
            String[] returnKeys = new String[1];
            returnKeys[0] = "token";
            ArrayList<String> tokenData = jsonUtility.jsonObjectToArray(refreshedToken, returnKeys);
            Log.d("FCM_TEST", "Refreshed token received");
            if (tokenData != null && tokenData.size() > 0) {
                refreshedToken = tokenData.get(0);
            }
            DeviceUtility deviceUtility = new DeviceUtility();
            String deviceUniqueId = "";
            try {
                deviceUniqueId = DeviceUtility.getUniqueId(mContext);
            } catch (Exception e) {
                Log.d("FCM_TEST", "deviceUniqueId: " + deviceUniqueId);
            }
            Log.d("FCM_TEST", "deviceMAC:" + deviceUtility.getMACAddress(mContext) + ", deviceId; " + deviceUniqueId);

            String deviceInfo = "Name: " + deviceUtility.getDeviceName() +
                    ", API version: " + deviceUtility.getDeviceVersion() +
                    ", OS version: " + deviceUtility.getversionRelease();

            if (refreshedToken != null && refreshedToken.length() > 0) {
                // The request sends fixed values along with the token, the device name and
                // versions, and the device's unique id, which is empty if it couldn't be read.
                String[] params = {"66",
                        refreshedToken,
                        "1",
                        deviceInfo,
                        "" + deviceUniqueId};

                Log.d("FCM_TEST", "FCM DeviceID received");
                boolean isDeviceTokenValid = true;

                AppPreference appPreference = AppPreference.getInstance(mContext);
                if (refreshedToken != null) {
                    // Registration is sent when no token was stored, when the token changed (the
                    // flag is then reset to N), or when the same token is stored but was never
                    // confirmed (flag missing or N); a confirmed, unchanged token skips the
                    // request.
                    String spFCMFToken = appPreference.getString("fcmToken");
                    if (spFCMFToken == null) {
                        appPreference.setString("fcmToken", refreshedToken);
                    } else if (spFCMFToken.equals(refreshedToken)) {
                        String fcmRegByToken = appPreference.getString("fcmRegByToken");
                        isDeviceTokenValid = fcmRegByToken == null || fcmRegByToken.equals("N");
                    } else {
                        appPreference.setString("fcmToken", refreshedToken);
                        appPreference.setString("fcmRegByToken", "N");
                    }
                } else {
                    isDeviceTokenValid = false;
                }

                // Without a network nothing is sent and the flag is left as it is.
                if (isDeviceTokenValid && NetworkUtility.isNetworkAvailable(mContext)) {
                    ApiAgent apiAgent = new ApiAgent(ApiParams.DEVICE_REG_HOST + "/mobsvc/DeviceReg.php",
                            true,
                            ApiParams.REQUEST_PARAM_LOCAL_FCM, params, "success", ApiParams.RESPONSE_KEY_ARRAY_FCM);

                    RequestApiData data = new RequestApiData(mContext, apiAgent);
                    data.setResponseListener(new RequestApiData.ResponseListener() {
                        public void onResponse(Object response) {
                            if (response != null) {
                                String fcmResponse = (String) response;
                                Log.d("FCM_TEST", "FCM response: " + fcmResponse);
                                if (fcmResponse != null) {
                                    // An empty or "null" body leaves the flag unchanged.
                                    if (fcmResponse.isEmpty() || fcmResponse.equals("null")) {

                                    } else {
                                        // Either of the first two AppConstant replies marks the
                                        // token as registered; any other reply sets N, so the next
                                        // launch sends the token again.
                                        if (fcmResponse.equals(AppConstant.FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE[0])) {
                                            appPreference.setString("fcmRegByToken", "Y");
                                        } else if (fcmResponse.equals(AppConstant.FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE[1])) {
                                            appPreference.setString("fcmRegByToken", "Y");
                                        } else {
                                            appPreference.setString("fcmRegByToken", "N");
                                        }
                                    }
                                }
                            }
                        }
                    });
                    data.execute();
                } else {
                    Log.d("FCM_TEST", "Device token registered");
                }

            } else {
                Log.d("FCM_TEST", "FCM Device ID null: ");
            }
        } catch (Exception e) {
            Log.d("FCM_TEST", "FCMException: " + e.toString());
        }
    }

    private void loadHomeBillboard() {
        showProgress("");
        String[] params = {"66"};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/Billboard.php",
                true,
                ApiParams.REQUEST_PARAM_BILLBOARD_API, params, "Billboard", ApiParams.RESPONSE_KEY_ARRAY_BILLBOARD_API);

        RequestData data = new RequestData(mContext, apiAgent);
        data.setResponseListener(new RequestData.ResponseListener() {
            public void onResponse(Object response) {
                hideProgress();
                if (response == null) {
                    setPagerAdapter(null);
                } else {
                    ArrayList<String[]> responseData = (ArrayList) response;
                    if (responseData != null) {
                        Log.d("debug", "responseData size: " + responseData.size());

                        ArrayList<HomeBillboardModel> dataList = new ArrayList<>();
                        dataList.addAll(stringArray2HomeBillboardModels(responseData));
                        setPagerAdapter(dataList);
                    } else {
                        setPagerAdapter(null);
                        Log.d("debug", "responseData size: null");
                    }
                }
            }
        });
        data.execute();
    }

    private void loadHomeBillboardNew() {
        // Asks the content-list service for the billboard's entries, using the app id and the
        // billboard id.
        String[] params = {ApiParams.getInstance(mContext).getAppId(),
                AppConstant.getInstance(mContext).getBillBoardId()};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php",
                true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, params, "contentfilelist",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData data = new RequestData(mContext, apiAgent);
        data.setResponseListener(new RequestData.ResponseListener() {
            public void onResponse(Object response) {
                // A null reply and an empty list both fall back to the single prayer-time page
                // built in setPagerAdapter.
                if (response == null) {
                    setPagerAdapter(null);
                } else {
                    ArrayList<String[]> responseData = (ArrayList) response;
                    if (responseData != null && responseData.size() > 0) {
                        Log.d("debug", "responseData size: " + responseData.size());

                        ArrayList<HomeBillboardModel> dataList = new ArrayList<>();
                        dataList.addAll(stringArray2HomeBillboardModels(responseData));
                        setPagerAdapter(dataList);
                    } else {
                        setPagerAdapter(null);
                        Log.d("debug", "responseData size: null");
                        Log.d("debug", "Content File List Sawab, return no data find for this id");
                    }
                }
            }
        });
        data.execute();
    }

    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> dataListString) {
        ArrayList<ContentFileListSawabDataModel> dataList = new ArrayList<>();
        for (String[] data : dataListString) {
            Log.d("debug", "ContentList: " + Arrays.toString(data));
            dataList.add(new ContentFileListSawabDataModel(data));
        }
        return dataList;
    }

    private void setPagerAdapter(ArrayList<HomeBillboardModel> dataList) {

        // The pager is never left empty: with no billboard data it gets one model whose menu id is
        // the prayer schedule id, which getItem turns into the prayer-time page.
        if (dataList == null || dataList.size() == 0) {
            HomeBillboardModel dataModel = new HomeBillboardModel();
            dataModel.setMenuId(AppConstant.getInstance(mContext).getPrayScheduleId());
            ArrayList<HomeBillboardModel> dataListTemp = new ArrayList<>();
            dataListTemp.add(dataModel);
            dataList = dataListTemp;
        }

        adapterViewPager = new HomePagerAdapter(getSupportFragmentManager(), dataList);
        vpPager.setAdapter(adapterViewPager);

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set, so it shows one dot per page.
        indicator.setViewPager(vpPager);
    }

    /**
     * Builds one page per billboard model: a menu id equal to the prayer schedule id gives the
     * prayer-time fragment, and any other id a feature fragment.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<HomeBillboardModel> mResponseData;

        public HomePagerAdapter(FragmentManager fragmentManager, ArrayList<HomeBillboardModel> dataList) {
            super(fragmentManager);
            mResponseData = dataList;
        }

        @Override
        public int getCount() {
            return mResponseData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            String menuId = mResponseData.get(position).getMenuId();
            // A null menuId gets a feature fragment.
            if (menuId != null && menuId.equals(prayScheduleId)) {
                return NamazTimeNewFragment.newInstance(position, mResponseData.get(position));
            } else {
                return FeatureFragment.newInstance(position, mResponseData.get(position));
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }
    }

    private ArrayList<HomeBillboardModel> stringArray2HomeBillboardModels(ArrayList<String[]> dataListString) {
        ArrayList<HomeBillboardModel> dataList = new ArrayList<>();
        // Each row of strings becomes one model, in reply order.
        for (String[] data : dataListString) {
            dataList.add(new HomeBillboardModel(data));
        }
        return dataList;
    }


    public void getRamadanStartEnd() {
        AppPreference appPreference = AppPreference.getInstance(mContext);
        String startDate = appPreference.getString("rojaStartDate");
        String endDate = appPreference.getString("rojaEndDate");
        // Default dates are written only while no start date is stored, and the end date is
        // written along with it.
        if (startDate == null) {
            appPreference.setString("rojaStartDate", "2021-03-14");
            appPreference.setString("rojaEndDate", "2021-04-13");
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRefRS = database.getReference("roja_start_date");
        myRefRE = database.getReference("roja_end_date");

        // Both listeners fire once with the current value and again on every change, until
        // onDestroy removes them.
        rojaStartListener = myRefRS.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String value = dataSnapshot.getValue(String.class);
                Log.d("FCDB", "Value is: " + value);
                // Values of 8 characters or fewer are ignored, so a yyyy-MM-dd date (10
                // characters) is stored while a blank or partial value keeps the previous date.
                if (value != null && value.length() > 8) {
                    appPreference.setString("rojaStartDate", value);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("FCDB", "Failed to read value.", error.toException());
            }
        });

        rojaEndListener = myRefRE.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String value = dataSnapshot.getValue(String.class);
                Log.d("FCDB_TEST", "Value is: " + value);
                // The end date follows the same length rule as the start date.
                if (value != null && value.length() > 8) {
                    appPreference.setString("rojaEndDate", value);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("FCDB", "Failed to read value.", error.toException());
            }
        });
    }

    // subscription status check for the given pack
    private void checkSyncStatus(String number, String packId) {
        // Nothing is checked while no phone number is stored.
        if (number != null) {
            // The number and pack id go into the query string of a GET request.
            String subscriptionCheckUrl = ApiParams.CONTENT_HOST_20 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + number + "&ServiceID=" + packId;
            ApiAgent apiagent = new ApiAgent(subscriptionCheckUrl, false, null, null, null, null);
            RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiagent, "GET");
            requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // A null reply changes no flag.
                    if (response != null) {
                        String responce = (String) response;
                        // Trace: if the first pack gets the failed reply, the second pack is
                        // queried; success there stores Y with the second pack id, and failure
                        // stores N with it. Any other reply stores N for the pack being checked.
                        if (responce.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                            // user subscribed
                            sawabSubscribe(packId);
                        } else if (responce.equalsIgnoreCase(FAILED_RESPONSE)) {
                            // user not subscribed to this pack, try the second pack
                            if (packId.equals(FIRST_PACK_ID)) {
                                checkSyncStatus(number, SECOND_PACK_ID);
                            } else {
                                sawabUnsubscribe(packId);
                            }
                        } else {
                            // unsubscribe for failed result
                            sawabUnsubscribe(packId);
                        }
                    }
                }
            });
            requestSubscribe.execute();
        }
    }

    /**
     * Both outcomes store the pack id that was checked, so after both packs fail, subscribeType
     * holds the second pack's id.
     */
    private void sawabSubscribe(String packId) {
        AppPreference.getInstance(mContext).setString("userIsSubscribe", "Y");
        AppPreference.getInstance(mContext).setString("subscribeType", packId);
    }

    private void sawabUnsubscribe(String packId) {
        AppPreference.getInstance(mContext).setString("userIsSubscribe", "N");
        AppPreference.getInstance(mContext).setString("subscribeType", packId);
    }

    public void getDeviceInfoForAnalytic() {
        DeviceUtility deviceUtility = new DeviceUtility();
        String deviceName = deviceUtility.getManufacturer();
        String deviceMode = deviceUtility.getDeviceName();
        String deviceDimention = deviceUtility.getDimension();
        String userPhone = AppPreference.getInstance(mContext).getString("userPhone");
        // The same eight category and value pairs go to both analytics wrappers; a missing phone
        // number is sent as empty text.
        if (userPhone == null) {
            userPhone = "";
        }
        DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy, HH:mm a");
        Date date = new Date();
        String timeStamp = dateFormat.format(date);
        CustomGoogleAnalytics.getInstance(mActivity);
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("SOURCE_URL", "" + "" + "MOBILE-API");// 1
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("HANDSET_MANUFACTURER", "" + deviceName);// 2
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("HS_MODEL", "" + deviceMode);// 3
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("HS_DIMENSION", "" + deviceDimention);// 4
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("OPERATOR", "" + userPhone);// 5
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("TIME_STAMP", "" + timeStamp);// 6
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("HS_OS", "" + "" + "Android");// 7
        CustomGoogleAnalytics.getInstance(mActivity).setCategoryAction("BROWSER", "" + "" + "mobile");// 8
        CustomFirebaseAnalytics.getInstance(mActivity);
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("SOURCE_URL", "" + "" + "MOBILE-API");// 1
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("HANDSET_MANUFACTURER", "" + deviceName);// 2
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("HS_MODEL", "" + deviceMode);// 3
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("HS_DIMENSION", "" + deviceDimention);// 4
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("OPERATOR", "" + userPhone);// 5
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("TIME_STAMP", "" + timeStamp);// 6
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("HS_OS", "" + "" + "Android");// 7
        CustomFirebaseAnalytics.getInstance(mActivity).setCategoryAction("BROWSER", "" + "" + "mobile");// 8
    }

    private void initialListener() {
    }
}
