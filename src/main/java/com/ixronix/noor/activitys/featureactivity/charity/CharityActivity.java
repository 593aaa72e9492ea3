/*
 * Shows a charity menu screen with four buttons, each opening the sub-screen for one section. On
 * creation it reads the title and menu id from the starting intent and builds the views. It then
 * asks the content server for the sub-menu list of that menu id and stores the returned rows as
 * SubMenuDataModel objects. A button opens its sub-screen only once the list has an entry at that
 * button's fixed index, passing on the entry's name and id along with the menu id. Time from
 * creation to destruction is sent to analytics, and a banner ad is loaded.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class CharityActivity extends ToolBarActivity {

    private static final String TAG = "debug";
    private String mToolBarText;
    private Context mContext;
    private Activity mActivity;

    private LinearLayout llBtnHmDanKorun;
    private LinearLayout llBtnHmDatobbo;
    private LinearLayout llBtnHmMotDn;
    private LinearLayout llBtnHmDGurotto;
    /**
     * Read from the "contentFileSawabId" intent extra, sent in the sub-menu request and passed on
     * under the same key to every sub-screen.
     */
    private String mainMenuId;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * Filled from the server reply; indexes 0 to 3 map to the four buttons in the order they are
     * wired in initialListener.
     */
    private ArrayList<SubMenuDataModel> subMenuDataModels;
    /**
     * Creation time in milliseconds, used in onDestroy to measure how long the screen stayed open.
     */
    private long timeA;
    private TextView txtVwTopTitle;

    /**
     * Written to preferences as "isCharity" just before the login screen is opened.
     */
    boolean isGoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Order matters: initialValue reads the intent before initialView and setToolbar use the
        // title, and initFunctionality creates the list before the network reply clears and
        // refills it.
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        loadData();
        initialListener();
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The duration between the creation time and now is reported to Firebase analytics
        // together with the activity's class name.
        String timeB = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeB);
    }

    /**
     * Requests full screen through FLAG_FULLSCREEN; any failure is only logged.
     */
    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());

        }
    }


    private void initialValue() {
        mContext = this;
        mActivity = this;
        // A missing extra yields null rather than an exception. A null title is handled in
        // initialView and setToolbar, while the menu id is passed on as is.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");

            Log.d(TAG, "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);

        } catch (Exception e) {
            Log.d(TAG, "ExceptionRingtone: " + e.toString());

        }

        // Both analytics trackers record this screen by its class name.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());


    }


    private void initialView() {
        setContentView(R.layout.activity_charity);

        llBtnHmDanKorun = findViewById(R.id.llBtnHmDanKorun);
        llBtnHmDatobbo = findViewById(R.id.llBtnHmDatobbo);
        llBtnHmMotDn = findViewById(R.id.llBtnHmMotDn);
        llBtnHmDGurotto = findViewById(R.id.llBtnHmDGurotto);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);

        txtVwTopTitle= findViewById(R.id.txtVwTopTitle);
        // Cleared first so the layout's own text is not shown when no title extra was given; the
        // "" prefix keeps setText on its String overload.
        txtVwTopTitle.setText("");
        if (mToolBarText != null){
            txtVwTopTitle.setText(""+mToolBarText);
        }

        // The progress overlay starts hidden; loadData shows it only while a request runs.
        hideProgress();

    }

    private void initFunctionality() {
        subMenuDataModels = new ArrayList<>();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The toolbar keeps its default title when the extra is missing or empty.
        if (mToolBarText != null && mToolBarText.length() > 0) {
        setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llBtnHmDanKorun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap before the reply arrives, or when the reply had too few rows, does
                // nothing. For example, with two rows only the first two buttons respond.
                if (subMenuDataModels != null && subMenuDataModels.size() > 0) {
                    SubMenuDataModel subMenuDataModel = subMenuDataModels.get(0);
                    Intent intent = new Intent(mContext, DanKorunActivity.class);
                    intent.putExtra("toolBarTitle", "" + subMenuDataModel.getSubMenuName());
                    intent.putExtra("contentFileSawabId", mainMenuId);
                    intent.putExtra("subMenuId", subMenuDataModel.getSubMenuId());
                    startActivity(intent);
                }
            }
        });

        llBtnHmDatobbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Second row; it needs at least two entries.
                if (subMenuDataModels != null && subMenuDataModels.size() > 1) {
                    SubMenuDataModel subMenuDataModel = subMenuDataModels.get(1);

                    Intent intent = new Intent(mContext, DatobboOrgActivity.class);
                    intent.putExtra("toolBarTitle", "" + subMenuDataModel.getSubMenuName());
                    intent.putExtra("contentFileSawabId", mainMenuId);
                    intent.putExtra("subMenuId", subMenuDataModel.getSubMenuId());
                    startActivity(intent);
                }

            }
        });


        llBtnHmMotDn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Third row; it needs at least three entries.
                if (subMenuDataModels != null && subMenuDataModels.size() > 2) {
                    SubMenuDataModel subMenuDataModel = subMenuDataModels.get(2);
                    Intent intent = new Intent(mContext, TotalDonatActivity.class);
                    intent.putExtra("toolBarTitle", "" + subMenuDataModel.getSubMenuName());
                    intent.putExtra("contentFileSawabId", mainMenuId);
                    intent.putExtra("subMenuId", subMenuDataModel.getSubMenuId());
                    startActivity(intent);
                }
            }
        });

        llBtnHmDGurotto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fourth row; it needs all four entries.
                if (subMenuDataModels != null && subMenuDataModels.size() > 3) {
                    SubMenuDataModel subMenuDataModel = subMenuDataModels.get(3);

                    Intent intent = new Intent(mContext, DanerGurottoListActivity.class);
                    intent.putExtra("toolBarTitle", "" + subMenuDataModel.getSubMenuName());
                    intent.putExtra("contentFileSawabId", mainMenuId);
                    intent.putExtra("subMenuId", subMenuDataModel.getSubMenuId());
                    startActivity(intent);
                }
            }
        });

    }

    private void loadData() {
        // When offline, only a snackbar appears and its action just logs. The list stays empty, so
        // no button responds.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress,
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));

            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d(TAG, "no internet connection");

                }
            });

        } else {
            Log.d(TAG, "MenuId: " + mainMenuId + ",");
            // The request parameters are the app id and the menu id, in that order.
            String[] strings = new String[]{ApiParams.getInstance(mContext).getAppId(), mainMenuId};
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true,
                    ApiParams.REQUEST_PARAM_SUB_MENU_API, strings, "SubMenu",
                    ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);
            String progressMsg = mContext.getString(R.string.please_wait);
            // The "please wait" overlay stays visible until the response listener runs.
            showProgress(progressMsg);
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object output) {
                    // The overlay is hidden on every reply, including a null output.
                    hideProgress();
                    if (output != null) {

                        Log.d("noorCharity", " mainMenuId : " + mainMenuId);

                        // The reply is read as a list of string rows, each of which becomes one
                        // SubMenuDataModel.
                        ArrayList<String[]> data = (ArrayList<String[]>) output;

                        if (data != null && data.size() > 0) {

                            ArrayList<SubMenuDataModel> subMenuDataModels1 = new ArrayList<>();
                            subMenuDataModels1.addAll(stringArray2SubMenuDataModel(data));
                            // The stored list is replaced only when the new one has rows, so an
                            // empty reply keeps the previous entries.
                            if (subMenuDataModels1.size() > 0) {
                                subMenuDataModels.clear();
                                subMenuDataModels.addAll(subMenuDataModels1);
                            }
                        } else {

                            Log.d("noorCharity", " mainMenuId : " + mainMenuId);

                        }
                    }
                }
            });

            // The listener is attached before execute, so it is in place when the reply arrives.
            requestData.execute();
        }
    }

    /**
     * Rows are converted in server order, so their positions decide which button opens which
     * section.
     */
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> data) {
        ArrayList<SubMenuDataModel> subMenuDataModels = new ArrayList<>();
        for (String[] strings : data) {
            SubMenuDataModel subMenuDataModel = new SubMenuDataModel(strings);
            subMenuDataModels.add(subMenuDataModel);
        }
        return subMenuDataModels;
    }


    private void showProgress(String progressMsg) {
        // The null checks let this run before initialView has found the views.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressMsg);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    /**
     * When online and no phone number is stored under "userPhone", this marks the charity flow in
     * preferences and saves the charity menu id and title as the last menu. It then opens the
     * login screen and finishes this one. With a stored number it does nothing; offline it shows a
     * snackbar whose action only logs.
     */
    private void loadPhoneNumber() {

        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String number = AppPreference.getInstance(mContext).getString("userPhone");
            if (number == null) {
                isGoLogin = true;
                AppPreference.getInstance(mContext).setBoolean("isCharity",isGoLogin);

                Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
                AppPreference.getInstance(mContext).setString("lastMenuId", AppConstant.getInstance(mContext).getCharityId());
                AppPreference.getInstance(mContext).setString("lastMenuTitle", mContext.getString(R.string.noorDonetionJakat));
                startActivity(intent);
                finish();

            }

        } else {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));

            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d(TAG, "no internet connection");
                }
            });
        }
    }

    private void showNoorAd() {
        NoorAdParser noorAdParser = NoorAdParser.getInstance(mActivity);
        // Loads the 720x90 mini banner through the shared ad parser instance.
        noorAdParser.loadMiniBannerAd720x90px();
    }
}
