/*
 * Runs the launch screen. On creation it records a start time, sets up analytics, loads the splash
 * layout and stores an install date if none exists. It then either hands off to the slide intro
 * screen or starts a chain of subscription-status requests. Each request asks about one ServiceID
 * for the stored phone number and writes the answer to the shared preference
 * "is7DayFreeUseActive". Each later step reads that preference back and jumps to data loading once
 * it holds "1AK". Data loading fetches and filters the main menu, writes it to SQLite, and opens
 * MainActivity only when the local menu table has rows.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.accountkit.AccountKit;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.quranLurn27.AudioFileDownload;
import com.ixronix.noor.activitys.featureactivity.setting.LanguageSelectUtility;
import com.ixronix.noor.activitys.featureactivity.slide_splash.SplashSlideActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.networkmodule.requests.RequestSubscribe;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Launch activity. All work is started from onCreate and continues through network callbacks, each
 * of which calls the next step.
 */
public class SplashActivity extends AppCompatActivity {
    private Activity mActivity;
    /**
     * Application context used for preferences, strings and requests. It is set in initVars, so
     * any method that reads it must run after initVars.
     */
    private Context mContext;
    /**
     * Delay in milliseconds used by splashTimer. It stays at 120000 unless splashTimer lowers it
     * to 2000.
     */
    private int mSplashTime = 120000;
    /**
     * mIsFirstTime is read from preferences in initialView. mIsCopyDB and mIsLoadedData are only
     * read here at their default of false.
     */
    private boolean mIsCopyDB, mIsLoadedData, mIsFirstTime;
    private boolean loadFromOnline;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private final int SET_SUBSCRIBE = 1;
    private final int DELETE_SUBSCRIBE = 0;
    private final int CHECK_SUBSCRIBE = 2; //CHEK SUBSCRIPTION STATUS FROM SERVER
    /**
     * Creation time in milliseconds, taken in onCreate and compared with the time in onDestroy to
     * report how long the screen was alive.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKit.initialize(getApplicationContext());
        // Captured before any other setup, so the measured duration includes layout inflation and
        // the network chain.
        timeA = Calendar.getInstance().getTimeInMillis();

        // initVars must come before initialView, because initialView calls mContext.getString and
        // reads preferences through mContext, which would still be null.
        initVars();
        initialView();
        //get and set Value facebook event for activity
        FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticAllActivity(mActivity);

        // setSlideSplash may call finish() and start another activity. finish() does not end
        // onCreate, so setDefaultLanguage below still runs in both branches.
        setSlideSplash();
        // Ensures a language preference exists, falling back to "bn", and applies it to this
        // activity.
        setDefaultLanguage(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The duration between creation and destruction, as the string returned by
        // CalendarUtility.timeDistance. It is sent as an analytics event keyed by this activity's
        // class name.
        String tonsumda = calendarUtility.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", tonsumda);
    }

    private void setSlideSplash() {
        // The preference defaults to true when absent, so a fresh install takes the slide branch.
        // The subscription checks below run only once the stored value is false.
        boolean showSlideSplash = AppPreference.getInstance(mContext).getBoolean("dontShowSlideSplash", true);
        if (showSlideSplash) {

            Intent intentMainActivity = new Intent(mContext, SplashSlideActivity.class);
            // finish() only schedules this activity to close, so the startActivity call after it
            // still launches the slide screen from this instance.
            finish();
            startActivity(intentMainActivity);
        } else {
            check7DayFreeTrailStatus();
        }
    }

    /**
     * Requests a full-screen window. Any exception from the window call is logged instead of being
     * thrown.
     */
    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_splash);
        // Defaults to true when the key is missing. splashTimer uses it to choose the long or the
        // short delay.
        mIsFirstTime = AppPreference.getInstance(mContext).getBoolean("isFirstTime", true);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        mTvProgressTxt.setText(mContext.getString(R.string.download));

        // The overlay starts hidden. showProgress makes it visible only while a request is in
        // flight.
        setInstallDate();
        hideProgress();

        // "N" is written only when this read throws an exception. When the read returns normally,
        // whatever it returns, nothing is stored.
        try {
            AppPreference.getInstance(mContext).getString("userIsSubscribe");
        } catch (Exception ex) {
            AppPreference.getInstance(mContext).setString("userIsSubscribe", "N");
        }
    }

    private void initVars() {
        mActivity = this;
        mContext = getApplicationContext();
        // ApiParams is given the activity itself rather than the application context stored in
        // mContext.
        ApiParams.setContext(SplashActivity.this);

        // Both analytics helpers record the screen under the same name, taken from
        // getLocalClassName.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    private void setInstallDate() {
        String installDate = AppPreference.getInstance(mContext).getString("installDate");
        // Written only once, on the first launch where no value exists. The current year, month
        // and day are joined with hyphens, so later launches keep the first recorded date.
        if (installDate == null) {
            CalendarUtility calendarUtility = new CalendarUtility();
            AppPreference.getInstance(mContext).setString("installDate", calendarUtility.getCurrentYear() + "-" + calendarUtility.getCurrentMonth() + "-" + calendarUtility.getCurrentDate());
        }
    }

    private void splashTimer() {
        // Either flag shortens the wait to 2000 ms. Otherwise the 120000 ms set on the field stays
        // in effect.
        if (mIsCopyDB || !mIsFirstTime) {
            mSplashTime = 2000;
        }
        // After the delay, the runnable hides the overlay, opens MainActivity and closes this
        // screen, in that order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                Intent intentMainActivity = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intentMainActivity);
                finish();
            }
        }, mSplashTime);
    }

    //check free trail for 7 days //243
    private void check7DayFreeTrailStatus() {
        // First step of the status chain, for ServiceID 243, run as a GET request with the stored
        // "userPhone". If that preference is null, Java string concatenation puts the text "null"
        // into the query.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=243";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        // The callback maps the reply to one of three stored values. "1AK" and "3AK" are matched
        // ignoring case and stored in that exact case, and any other string stores "0AK". A null
        // reply leaves the preference unchanged, so a value from an earlier launch carries
        // forward.
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }
                // The chain always moves to the next step, whatever the reply was, including a
                // null one.
                check1DayFreeTrailStatus();

            }
        });
        // execute() starts the request and returns at once. Every later step runs only from the
        // callback above.
        requestSubscribeDeactive.execute();
    }

    //check free trail for 1 day //242
    private void check1DayFreeTrailStatus() {
        // Reads back the value the previous step stored, or a value left from an earlier launch.
        // "1AK" stops the chain: for example, if 243 answered "1AK", no further request is made
        // and the menu loads at once.
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Second step, for ServiceID 242. The request and reply handling match the 243 step.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=242";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }
                // Continues with the ServiceID 241 step on every reply.
                ijtemaFreeTrailStatus();

            }
        });
        requestSubscribeDeactive.execute();
    }

    //check ijtema free trail //241
    private void ijtemaFreeTrailStatus() {
        // Only "1AK" stops the chain. A stored "3AK" lets the next request run, and the next reply
        // overwrites it, so "3AK" followed by any other answer leaves "0AK".
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Third step, for ServiceID 241.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=241";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }

                // Continues with the ServiceID 235 step.
                check1DayFreeTrailStatusFor235();

            }
        });
        requestSubscribeDeactive.execute();
    }

    //check free trail for 1 day //235
    private void check1DayFreeTrailStatusFor235() {
        // Same "1AK" check as the earlier steps, applied to the value from the 241 step.
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Fourth step, for ServiceID 235.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=235";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }
                // Continues with the ServiceID 236 step.
                check1DayFreeTrailStatusFor236();

            }
        });
        requestSubscribeDeactive.execute();
    }

    //check free trail for 1 day //236
    private void check1DayFreeTrailStatusFor236() {
        // Same "1AK" check, applied to the value from the 235 step.
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Fifth step, for ServiceID 236.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=236";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }

                // Continues with the ServiceID 238 step.
                check1DayFreeTrailStatusFor238();

            }
        });
        requestSubscribeDeactive.execute();
    }

    //check free trail for 1 day //238
    private void check1DayFreeTrailStatusFor238() {
        // Same "1AK" check, applied to the value from the 236 step.
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Sixth step, for ServiceID 238.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=238";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }

                // Continues with the last step, ServiceID 239.
                checkWeeklyFreeTrailStatusFor239();

            }
        });
        requestSubscribeDeactive.execute();
    }

    //check weekly free trail //239
    private void checkWeeklyFreeTrailStatusFor239() {
        // Same "1AK" check, applied to the value from the 238 step. The full order without an
        // early stop is 243, 242, 241, 235, 236, 238, 239.
        String is7DayFreeUseActive = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");

        if (is7DayFreeUseActive != null && is7DayFreeUseActive.equalsIgnoreCase("1AK")) {
            loadData();
            return;
        }
        // Last step, for ServiceID 239.
        String subscribeURL = ApiParams.CONTENT_HOST_10 + "/sdpdcg/SubscriptionStatus.aspx?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=239";
        ApiAgent apiAgent = new ApiAgent(subscribeURL, false, null, null, null, null);
        showProgress(mContext.getString(R.string.pleaseWait));
        RequestSubscribe requestSubscribeDeactive = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribeDeactive.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                hideProgress();
                if (responseData != null) {
                    String responseActive = (String) responseData;
                    Log.d("subscribeResponse", responseActive);
                    if (responseActive == null) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    } else if (responseActive.equalsIgnoreCase("1AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "1AK");
                    } else if (responseActive.equalsIgnoreCase("3AK")) {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "3AK");
                    } else {
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", "0AK");
                    }
                }

                // The chain always ends here. The menu loads whatever the final reply was, so the
                // stored status only decides how many requests are made before loading.
                loadData();

            }
        });
        requestSubscribeDeactive.execute();
    }

    /**
     * Called before each request, and hideProgress is called first thing in each callback, so the
     * overlay shows only while one request is pending.
     */
    private void showProgress(String progressText) {
        mRlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(progressText);
    }

    /**
     * Hides the overlay and clears its text, so stale text is not shown the next time it appears.
     */
    private void hideProgress() {
        mRlvLoutProgress.setVisibility(View.GONE);
        mTvProgressTxt.setText("");
    }

    //load data from server to local sqlite
    private void loadData() {
        // Only exceptions thrown while the request is being built and started are caught here.
        // Failures inside the later response callback are not covered by this block.
        try {
            loadMainMenu();
        } catch (Exception e) {
            Log.d("Database", "" + e.toString());
        }

    }

    //load and insert main menu
    private void loadMainMenu() {
        // When offline, no request is made and startMainActivity decides the next screen from
        // whatever menu rows are already stored in SQLite.
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            // The single request parameter is the app id, paired with the names in
            // REQUEST_PARAM_MAIN_MENU_API.
            String[] params = {ApiParams.getInstance(mContext).getAppId()};

            ApiAgent apiAgent = new ApiAgent(
                    ApiParams.CONTENT_HOST_20 + "/mobsvc/MainMenu.php",
                    true,
                    ApiParams.REQUEST_PARAM_MAIN_MENU_API,
                    params,
                    "MainMenu",
                    ApiParams.RESPONSE_KEY_ARRAY_MAINMENU_API);

            showProgress(mContext.getString(R.string.downloading));
            RequestData requestData = new RequestData(mContext, apiAgent);

            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseResult) {

                    hideProgress();
                    // The response is cast to a list of string arrays, one array per menu row.
                    ArrayList<String[]> responseData = (ArrayList<String[]>) responseResult;

                    if (responseData != null) {

                        Log.d("debug", "responseData MainMenu size: " + responseData.size());

                        ArrayList<MainMenuDataModel> mainMenuDataModelArray = new ArrayList<>();
                        mainMenuDataModelArray.addAll(stringArray2MainMenuDataModel(responseData));

                        // There are four outcomes. A failed SQL insert shows "Server unreachable"
                        // and closes without opening MainActivity. A successful insert goes to
                        // startMainActivity. An empty filtered list shows "Content unreachable"
                        // and closes. A null response falls back to the stored rows.
                        if (mainMenuDataModelArray.size() > 0) {
                            ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                            boolean insertMainMenuSQL = apiToSqlDataLoader.insertMainMenuSQL(mainMenuDataModelArray);

                            if (!insertMainMenuSQL) {
                                Toast.makeText(mContext, "Server unreachable", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                // startMainActivity finishes this activity itself when rows exist.
                                // The extra finish() also closes the screen when the table is
                                // still empty.
                                startMainActivity();
                                finish();
                            }
                            Log.d("debug", "MainMenuDataModelArray  size: " + mainMenuDataModelArray.size() + ", isLoadedData: ");
                        } else {
                            Log.d("debug", "MainMenu: don't have any MainMenu Item");
                            Toast.makeText(mContext, "Content unreachable", Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    } else {
                        Log.d("debug", "responseData MainMenu size: null");
                        // No finish() here. If the table is empty, startMainActivity shows a
                        // snackbar and the splash screen stays open.
                        startMainActivity();
                    }
                }
            });

            requestData.execute();

        } else {

            // Offline path. MainActivity opens only if rows exist from a previous load.
            startMainActivity();//Start home activity
        }
    }

    //This model convert to MainMenuDataModel
    private ArrayList<MainMenuDataModel> stringArray2MainMenuDataModel(ArrayList<String[]> responseData) {
        // Converts raw rows into models and drops menu entries that should not appear. The result
        // may be empty, which loadMainMenu treats as unreachable content.
        ArrayList<MainMenuDataModel> mainMenuDataModelArray = new ArrayList<>();
        AppPreference.getInstance(mContext).getString("stngLangugeChange");

        for (int i = 0; i < responseData.size(); i++) {
            MainMenuDataModel mainMenuDataModel = new MainMenuDataModel(responseData.get(i));
            String menuId = mainMenuDataModel.getMenuId();
            if (menuId != null && menuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getNamazFastingTrackId())
                    || menuId != null && menuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getIslamicStoryId())
                    || menuId != null && menuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getIslamicStoryId())) {
                break;
            }
        }

        // A row is kept only if its first element is non-null and differs from the Islamic song
        // id, and its menu id is not the my-account, subscribe or terms id. For example, with rows
        // for the song id, the account id and one other id, only the last row is returned.
        for (int i = 0; i < responseData.size(); i++) {
            if (responseData.get(i)[0] != null && !responseData.get(i)[0].equals(AppConstant.getInstance(mContext).getIslamicSongId())) {

                MainMenuDataModel mainMenuDataModel = new MainMenuDataModel(responseData.get(i));

                String menuId = mainMenuDataModel.getMenuId();
                if (!menuId.equals(AppConstant.getInstance(mContext).getMyAccount())
                        && !menuId.equals(AppConstant.getInstance(mContext).getSubscribeId())
                        && !menuId.equals(AppConstant.getInstance(mContext).getTermsAndConditionDak())) {
                    mainMenuDataModelArray.add(mainMenuDataModel);
                }
            }
        }

        return mainMenuDataModelArray;
    }

    //start MainActivity
    private void startMainActivity() {
        // Gates the move to MainActivity on the local table having at least one menu row, whether
        // it was filled just now or on an earlier launch.
        SawabDbController sawabDbController = new SawabDbController(mContext);
        ArrayList<MainMenuDataModel> getMainMenuItems = sawabDbController.getAllMainMenuData();
        if (getMainMenuItems.size() > 0) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            // The snackbar is anchored to the progress text view. Its retry action only writes a
            // log line, so the activity stays on the splash screen.
            SnackUtility.getInstance().showSnackBar(mTvProgressTxt, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }

    }


    /**
     * Falls back to "bn" when no language is saved and writes the value back, so later reads of
     * "stngLangugeChange" find it. The language is then applied to the given activity.
     */
    public void setDefaultLanguage(Activity activity) {
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language == null) {
            language = "bn";
        }
        AppPreference.getInstance(mContext).setString("stngLangugeChange", language);
        LanguageSelectUtility.setAppLanguage(activity, language);

    }

    /**
     * Plays an audio file from the public Downloads folder if it is already there. Otherwise it
     * starts a download of the file to that same path. Any exception ends the method silently.
     */
    private void playAudioFromLocal() {
        try {
            String mediaLink = ApiParams.MEDIA_HOST + "/Audio/28012019125807p241_1.mp3";
            String[] split = mediaLink.split("/");
            // The file name is the last "/" segment of the media link. For example,
            // "host/Audio/a.mp3" gives "a.mp3".
            String fileNameWithExe = split[split.length - 1];

            // Local path is the public Downloads directory plus that file name, so the existence
            // check and the download target the same file.
            String audioCachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileNameWithExe;

            File file = new File(audioCachePath);
            if (file.exists()) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioCachePath);
                // prepare() loads the file synchronously on the calling thread before start()
                // begins playback.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } else {

                AudioFileDownload imageLoader = AudioFileDownload.getInstance();
                imageLoader.download(mContext, audioCachePath, mediaLink);

                // The listener is attached after download() is called. It only logs progress and
                // completion and does not start playback when the file arrives.
                imageLoader.setOnFileLoader(new AudioFileDownload.LoadImage() {
                    @Override
                    public void loadFileProgress(int progresses) {
                        Log.d("downloadLog", "progresses: " + progresses);
                    }

                    @Override
                    public void isFileLoaded(boolean isDownloadDone) {
                        Log.d("downloadLog", "isDownloadDone: " + isDownloadDone);
                    }
                });

            }

        } catch (Exception e) {
        }


    }
}
