/*
 * Shows the subscriber's SMS or voice balances from JSON handed in by the launching Intent, in a
 * single-column RecyclerView. onCreate reads the "bundlesMode" and "bundlesLIstJson" extras and
 * inflates the layout. It then attaches SMSBundleAdapter to mResponseDataPlan and parses the JSON
 * into SMSBundleModel rows that are appended to that same list. A mode of "voice" (any case)
 * switches both the heading and the JSON node that is read; any other value, or none, means SMS.
 * The two network methods post through RequestApiData and send their answers either back into
 * loadListFromJSON or to a snackbar. The creation time is kept so that onDestroy can report how
 * long the screen was open.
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

public class CurrentSMSPackagesActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private String mInternetResponse;

    private RecyclerView.Adapter mDataPlanAdapter;
    private GridLayoutManager mLayoutManagerPlan;
    /**
     * List instance shared with the adapter: loadListFromJSON appends to it and then notifies the
     * adapter, so assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<SMSBundleModel> mResponseDataPlan;
    private RecyclerView mRecycleVPlan;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private RelativeLayout llChhele, llMey;
    private TextView txtVwTopTitle;

    /**
     * Null when the extra is absent; every check compares it to "voice" ignoring case, so null
     * falls back to the SMS behaviour.
     */
    private String mBundleMode;

    private int index;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start time in milliseconds, paired with the end time taken in onDestroy.
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must run before initialView and initFunctionality, because both read
        // mBundleMode. initFunctionality must run before loadListFromJSON, which appends to the
        // list and adapter it creates.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        // A missing extra gives null here, so loadListFromJSON shows the canNotLoadData snackbar
        // instead of rows.
        loadListFromJSON(mInternetResponse);
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        // Elapsed time from timeA to now, formatted by CalendarUtility and recorded against this
        // activity's local class name.
        String timeStamp = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), timeStamp);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // getStringExtra returns null for a missing key, and the later null checks cover that.
            mBundleMode = getIntent().getStringExtra("bundlesMode");


            mInternetResponse = getIntent().getStringExtra("bundlesLIstJson");

            Log.d("debug", "mToolBarText= "+mToolBarText + ", mInternetResponse: "+mInternetResponse);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_voice_sms_bundles);

        txtVwTopTitle = findViewById(R.id.txtVwTopTitle);
        // Only voice mode overrides the heading; SMS mode keeps whatever text the layout defines.
        if(mBundleMode != null && mBundleMode.equalsIgnoreCase("voice"))
            txtVwTopTitle.setText("Voice");

        mRecycleVPlan = (RecyclerView) findViewById(R.id.mRecycleVPLan);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVPlan = (RecyclerView) findViewById(R.id.mRecycleVPLan);
        // A span count of 1 makes the grid behave as a plain vertical list.
        mLayoutManagerPlan = new GridLayoutManager(mActivity,1);
        mRecycleVPlan.setLayoutManager(mLayoutManagerPlan);

        mResponseDataPlan = new ArrayList<>();
        // The adapter receives the mode as well as the shared list, so it can present rows
        // differently for voice and SMS.
        mDataPlanAdapter = new SMSBundleAdapter(mContext, mBundleMode, mResponseDataPlan);
        mRecycleVPlan.setAdapter(mDataPlanAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if(mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
    }

    /**
     * Needs a network connection and a stored "userPhone". A null phone shows a toast and sends
     * nothing. The request posts the shortened number and the bundle price under the key "name". A
     * plain "success" reply ends with no feedback; any other reply is parsed from its "buyBundle"
     * node, and the message is shown in a snackbar.
     */
    private void buyBundel(BundleModel bundleModel) {
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            String mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");
            if(mPhoneNumber == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }

            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);
            // The service expects the number without its first three characters
            String serviceNumber = mPhoneNumber.substring(3, mPhoneNumber.length());

            String[] paramKays = {"phonenumber", "name"};
            String[] paramValue = {serviceNumber, bundleModel.getPrice()};

            // Passes an empty root node and no attribute names, unlike loadUserCurrentBundlesPlan,
            // which asks for the "plans" node and twelve attributes.
            ApiAgent apiParam = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/myplan/buyPackagePrepaid.php"
                    , true, paramKays, paramValue, "", new String[]{});

            // The overlay stays up until onResponse hides it; nothing else clears it while the
            // request runs.
            showProgress(""+mContext.getString(R.string.please_wait));

            RequestApiData mApiHome_rq = new RequestApiData(mContext, apiParam);
            mApiHome_rq.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object mData) {
                    hideProgress();
                    String dataList = (String) mData;
                    if(dataList != null && dataList.equalsIgnoreCase("success")) {
                        return;
                    }
                    Log.d("buyBundle", "userBlance: "+dataList);
                    DataParser dataParser = new DataParser();
                    String[] planKey = {"ResponseCode", "ResponseMsg"};
                    ArrayList<String[]> masList = dataParser.getJSONByIndex(""+dataList, "buyBundle", planKey);
                    Log.d("buyBundle", " CurrentBalance" +masList.size());
                    if(masList != null && masList.size()>0) {

                        String[] responseData =  masList.get(0);
                        Log.d("buyBundle", " CurrentBalance" + Arrays.toString(masList.get(0)));
                        String responseMsg = null;

                        // The message is taken from index 1, matching "ResponseMsg" as the second
                        // planKey entry, so a row needs at least two values.
                        if(responseData != null && responseData.length > 1) {
                            responseMsg = responseData[1];
                            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, responseMsg, "ok");
                            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                @Override
                                public void onSnackClickListener(View v) {
                                    Log.d("debug", "no internet connection");
                                }
                            });
                        }
                    }
                }
            });
            mApiHome_rq.execute();
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    /**
     * A null number does nothing. Otherwise ACTION_DIAL opens the dialer prefilled without placing
     * the call; "*121" becomes "tel:*121%23".
     */
    private void dialer(String attrMobileNum) {
        if (attrMobileNum != null) {
            // Append an encoded '#' to the dialed code
            String uriString = "tel:" + attrMobileNum + Uri.encode("#");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
            startActivity(intent);
        }
    }

    /**
     * Follows the same checks as buyBundel, but sends the full stored number, without trimming.
     * The raw reply goes to loadListFromJSON, which appends rows to whatever the list already
     * holds.
     */
    private void loadUserCurrentBundlesPlan() {
        if(NetworkUtility.isNetworkAvailable(mContext)) {
            String mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");
            if(mPhoneNumber == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }

            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            String[] paramKays = {"phonenumber"};
            String[] paramValue = {mPhoneNumber};
            String[] attrList = {
                    "id"
                    ,"name"
                    ,"unitAmount"
                    ,"unitMeteringType"
                    ,"validityPeriod"
                    ,"classification"
                    ,"cost"
                    ,"status"
                    ,"purchaseTimestamp"
                    ,"activationTimestamp"
                    ,"expiryTimestamp"
                    ,"updateTimestamp"};

            ApiAgent apiParam = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/myplan/getPrepaidCurrentPlan.php"
                    , true, paramKays, paramValue, "plans", attrList);

            showProgress(""+mContext.getString(R.string.please_wait));

            RequestApiData mApiHome_rq = new RequestApiData(mContext, apiParam);
            mApiHome_rq.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object mData) {
                    hideProgress();
                    String jsonStr = (String) mData;

                    loadListFromJSON(jsonStr);
                }
            });

            mApiHome_rq.execute();
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    private void loadListFromJSON(String jsonStr) {
        Log.d("MyPlanBalance", "getPripaidCurrentPlan: "+jsonStr);
        // A null or empty string skips parsing entirely and shows the canNotLoadData snackbar.
        if(jsonStr != null && !jsonStr.isEmpty() && jsonStr.length() >= 1) {
            showProgress(""+mContext.getString(R.string.please_wait));
            DataParser dataParser = new DataParser();
            String[] planKey = {"BalanceDesc"
                    , "Balance"
                    , "MinMeasureId"
                    , "UnitType"
                    , "AccountType"
                    , "ExpireTime"
                    , "AccountKey"
            };

            // Voice mode reads minute balances, otherwise SMS balances
            String jsonNode = "allSmsBalance";
            if(mBundleMode != null && mBundleMode.equalsIgnoreCase("voice")) {
                jsonNode = "allMinutsBalance";
            }

            // Each returned row is handed whole to SMSBundleModel, so planKey's order has to match
            // the order the model reads its values in.
            ArrayList<String[]> masList = dataParser.getJSONByIndex(""+jsonStr, jsonNode, planKey);
            Log.d("MyPlanBalance", " "+masList.size());
            if(masList != null && masList.size()>0) {
                showProgress(""+mContext.getString(R.string.please_wait));

                Log.d("SMSPlanBalance", " CurrentSMSModel " +masList.size());
                ArrayList<SMSBundleModel> mPlanBalanceL = new ArrayList<>();

                // Each row gets its own try block: a row whose model constructor throws is logged
                // and dropped, and the remaining rows are still added.
                for (int i = 0; i < masList.size(); i++) {
                    try {
                        String[] key = masList.get(i);
                        SMSBundleModel bundlesModel = new SMSBundleModel(key);
                        mPlanBalanceL.add(bundlesModel);
                    } catch (Exception e) {
                        hideProgress();
                        Log.d("MyPlan", " CurrentPlanModel: "+e.toString());
                    }
                }
                // Rows are appended, not replaced, so a second call adds its rows after the first
                // call's rows.
                mResponseDataPlan.addAll(mPlanBalanceL);
                mDataPlanAdapter.notifyDataSetChanged();

                // Replays the RecyclerView's layout animation over the newly added rows.
                mRecycleVPlan.scheduleLayoutAnimation();

            }
            // Reached whether or not any rows were parsed, so the overlay shown above never stays
            // up.
            hideProgress();
        } else {
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.canNotLoadData), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    /**
     * Both views are null-checked, so this is a no-op if the layout lacks the overlay.
     */
    private void showProgress(String message) {
        if(mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if(mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
