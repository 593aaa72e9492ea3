/*
 * Shows the user's current internet plans as a one-column list. onCreate either parses a JSON
 * string handed over in the "bundlesLIstJson" intent extra or, when that extra is absent, asks the
 * server for the plans of the phone number stored in AppPreference. Both paths end in
 * loadListFromJSON, which turns the "plans" array into CurrentPlanModel rows and appends them to
 * the list the adapter already holds. The setup calls in onCreate must run in order: values and
 * context first, then the layout, then the adapter, then the data load. A progress overlay covers
 * each load, snackbars report no network or no data, and the time between onCreate and onDestroy
 * is sent to Firebase Analytics.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class CurrentInternetBundlesActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private RecyclerView mRecycleVPlan;
    private GridLayoutManager mLayoutManagerPlan;
    private RecyclerView.Adapter mDataPlanAdapter;
    /**
     * The adapter keeps this same list object, so rows must be added to it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private ArrayList<CurrentPlanModel> mResponseDataPlan;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * JSON passed in by the launching screen; null when the extra is missing, which makes onCreate
     * fetch the plans from the network instead.
     */
    private String mInternetResponse;
    private int index;
    /**
     * Wall-clock start time in milliseconds, paired with the end time taken in onDestroy.
     */
    private long timeA;

    private RelativeLayout llChhele, llMey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup so the reported duration covers the whole visit, layout and
        // loading included.
        timeA = Calendar.getInstance().getTimeInMillis();
        // Must run first: it sets mContext and mActivity, which every later step uses, and reads
        // the intent extra that decides the branch below.
        initialValue();
        initialView();
        // The adapter has to be attached before either load path runs, because loadListFromJSON
        // only appends to mResponseDataPlan and notifies the adapter.
        initFunctionality();
        setToolbar();
        // With no JSON from the intent, the list is loaded asynchronously from the server;
        // otherwise it is parsed right away on the main thread.
        if (mInternetResponse == null) {
            loadUserCurrentBundlesPlan();
        } else {
            loadListFromJSON(mInternetResponse);
        }
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        // timeDistance turns the two millisecond stamps into the message text that is logged
        // against this activity's class name.
        String msg = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), msg);

    }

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
        try {
            // getStringExtra returns null when the extra was not supplied; the catch only logs,
            // leaving mInternetResponse null.
            mInternetResponse = getIntent().getStringExtra("bundlesLIstJson");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mInternetResponse: " + mInternetResponse);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        // Records the opening of this screen in Google Analytics under the activity's local class
        // name.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // The layout must be set before any findViewById call here or in initFunctionality and
        // setToolbar.
        setContentView(R.layout.activity_current_bundles);


        mRecycleVPlan = (RecyclerView) findViewById(R.id.mRecycleVPLan);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Starts with the overlay hidden; it becomes visible only while a load is running.
        hideProgress();

    }

    private void initFunctionality() {
        mRecycleVPlan = (RecyclerView) findViewById(R.id.mRecycleVPLan);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManagerPlan = new GridLayoutManager(mActivity, 1);
        mRecycleVPlan.setLayoutManager(mLayoutManagerPlan);

        mResponseDataPlan = new ArrayList<>();
        // The adapter gets the list by reference; later changes to mResponseDataPlan are shown
        // after notifyDataSetChanged.
        mDataPlanAdapter = new CurrentPlanAdapter(mContext, mResponseDataPlan);
        mRecycleVPlan.setAdapter(mDataPlanAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only for a non-empty mToolBarText; otherwise the toolbar keeps the
        // title it already had.
        if (mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
    }

    private void buyBundel(BundleModel bundleModel) {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String userPhone = AppPreference.getInstance(mContext).getString("userPhone");
            if (userPhone == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);
            String formatePhone = userPhone.substring(3, userPhone.length());

            String[] parmKeys = new String[]{"phonenumber", "name"};
            String[] parmValues = new String[]{formatePhone, bundleModel.getPrice()};

            String[] mutltpartParmKeys = new String[]{};
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/buyPackagePrepaid.php", true,
                    parmKeys, parmValues, "", mutltpartParmKeys);


            showProgress("" + mContext.getString(R.string.please_wait));
            RequestApiData requestApiData = new RequestApiData(mContext, apiAgent);
            requestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object resultObject) {
                    hideProgress();
                    String response = (String) resultObject;
                    if (response != null && response.equalsIgnoreCase("success")) {
                        return;
                    }
                    Log.d("buyBundle", "userBlance: " + response);
                    DataParser dataParser = new DataParser();

                    String[] buyBuncleKeys = new String[]{"ResponseCode", "ResponseMsg"};
                    ArrayList<String[]> listCurrentBalanceValues = dataParser.getJSONByIndex("" + response, "buyBundle", buyBuncleKeys);
                    Log.d("buyBundle", " CurrentBalance" + listCurrentBalanceValues.size());
                    if (listCurrentBalanceValues != null && listCurrentBalanceValues.size() > 0) {
                        String[] buyBuncleValues = listCurrentBalanceValues.get(0);
                        Log.d("buyBundle", " CurrentBalance" + Arrays.toString(listCurrentBalanceValues.get(0)));

                        if (buyBuncleValues != null && buyBuncleValues.length > 1) {
                            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, buyBuncleValues[1], "ok");
                            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                @Override
                                public void onSnackClickListener(View view) {
                                    Log.d("debug", "no internet connection");
                                }
                            });
                        }

                    }
                }
            });
            requestApiData.execute();
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    private void dialer(String takaLimitDDD) {
        if (takaLimitDDD != null) {
            String pound = Uri.encode("#");
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + takaLimitDDD + pound));
            startActivity(intent);
        }
    }

    /**
     * Fetches the plans from the server; it does nothing beyond a message when there is no network
     * or no stored phone number.
     */
    private void loadUserCurrentBundlesPlan() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String userPhone = AppPreference.getInstance(mContext).getString("userPhone");
            // Without a stored phone number no request is sent and the list stays empty.
            if (userPhone == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }
            // Resets the "isMyPLan" preference flag to false before the request is made.
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            String[] parmKeys = new String[]{"phonenumber"};
            // Unlike buyBundel, the full stored number is sent here, with no characters removed.
            String[] parmValues = new String[]{userPhone};

            // Field names given with the "plans" array name; they lack "usage" and
            // "allowedUnitAmount", which loadListFromJSON still asks DataParser for.
            String[] mutltpartParmKeys = new String[]{"id", "name", "unitAmount",
                    "unitMeteringType", "validityPeriod", "classification",
                    "cost", "status", "purchaseTimestamp", "activationTimestamp",
                    "expiryTimestamp", "updateTimestamp"};
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/getPrepaidCurrentPlan.php", true,
                    parmKeys, parmValues, "plans", mutltpartParmKeys);


            // The overlay stays visible until the callback runs; the callback hides it before
            // parsing.
            showProgress("" + mContext.getString(R.string.please_wait));
            RequestApiData requestApiData = new RequestApiData(mContext, apiAgent);
            requestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object resultObject) {
                    hideProgress();
                    String response = (String) resultObject;
                    // A null or empty reply reaches loadListFromJSON's guard and shows the "cannot
                    // load data" snackbar.
                    loadListFromJSON(response);
                }
            });
            requestApiData.execute();
        } else {
            // Offline: a snackbar explains it, and its OK action only writes a log entry; no retry
            // is made.
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });

        }
    }

    /**
     * Shared end point of both load paths: validates, parses and appends rows, then refreshes the
     * list.
     */
    private void loadListFromJSON(String response) {
        Log.d("MyPlanBalance", "getPripaidCurrentPlan: " + response);
        // An empty or missing response shows a snackbar and returns before parsing, so the list is
        // left as it was.
        if (response == null || response.isEmpty() || response.length() < 1) {
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan,
                    mContext.getResources().getString(R.string.canNotLoadData),
                    mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }


        showProgress("" + mContext.getString(R.string.please_wait));
        DataParser dataParser = new DataParser();
        // The order of these keys fixes the position of each value in the parsed rows, and
        // CurrentPlanModel reads fields by that position: index 1 is name, 10 expiryTimestamp, 12
        // usage, 13 allowedUnitAmount. Reordering this array shifts every field.
        String[] keysPreLoadList = new String[]{"id", "name", "unitAmount", "unitMeteringType", "validityPeriod", "classification", "cost",
                "status", "purchaseTimestamp", "activationTimestamp"
                , "expiryTimestamp", "updateTimestamp", "usage", "allowedUnitAmount"};


        // Each entry is one plan from the "plans" array, a String[] whose positions follow
        // keysPreLoadList.
        ArrayList<String[]> listPreLoadValues = dataParser.getJSONByIndex("" + response, "plans", keysPreLoadList);

        Log.d("MyPlanBalance", " " + listPreLoadValues.size());

        if (listPreLoadValues != null && listPreLoadValues.size() > 0) {
            showProgress("" + mContext.getString(R.string.please_wait));
            Log.d("MyPlanBalance", " CurrentPlanModel " + listPreLoadValues.size());
            ArrayList<CurrentPlanModel> listCmmonModels = new ArrayList<>();

            for (int i = 0; i < listPreLoadValues.size(); i++) {
                // Each row is guarded on its own: a row with fewer than two values throws at
                // strings[1] and is logged and skipped, and the remaining rows are still added.
                try {
                    String[] strings = listPreLoadValues.get(i);
                    String pName = strings[1];

                    // plans whose name starts with "Prepaid" are not listed
                    if (pName != null && !pName.startsWith("Prepaid")) {
                        // The model copies as many fields as the row holds; for a 14-value row
                        // every field is set.
                        CurrentPlanModel internetModele = new CurrentPlanModel(strings);
                        listCmmonModels.add(internetModele);
                    }


                } catch (Exception e) {
                    Log.d("MyPlan", " CurrentPlanModel: " + e.toString());
                }
            }

            hideProgress();
            // Rows are appended, so any rows already shown stay in the list and the new ones
            // follow them.
            mResponseDataPlan.addAll(listCmmonModels);
            mDataPlanAdapter.notifyDataSetChanged();
            // Replays the RecyclerView's layout animation so the new rows animate in.
            mRecycleVPlan.scheduleLayoutAnimation();
        }
        // Also hides the overlay when parsing produced no rows, since the block above is then
        // skipped.
        hideProgress();

    }


    /**
     * Does nothing when the overlay views were not found, so it is safe to call before initialView
     * has run.
     */
    private void showProgress(String titles) {
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(titles);
        }
    }

    private void hideProgress() {
        // Hiding also clears the text so a stale message does not reappear the next time the
        // overlay is shown.
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }

    }

}
