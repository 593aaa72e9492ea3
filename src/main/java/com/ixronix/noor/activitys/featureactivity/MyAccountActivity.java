/*
 * Shows the signed-in user's download history and subscription history in two single-column lists.
 * On creation it binds empty model lists to their adapters, then, if a "userPhone" value is
 * stored, posts that number to MyAccount.php and fills both lists from the "downloads" and
 * "activation" arrays of the one reply. When the reply has no activation entries, subscription
 * rows are built instead from locally stored activation and deactivation dates and types. A
 * progress view covers the request, and time on screen is reported to analytics on destroy.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.DownloadHistoryAdapter;
import com.ixronix.noor.adapter.SubscribeHistoryAdapter;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.DownloadHistoryModel;
import com.ixronix.noor.datamodel.SubscribeHistoryModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class MyAccountActivity extends ToolBarActivity {

    private String mToolBarText;
    /**
     * Read from the intent and only logged.
     */
    private String mMainMenuId;
    private Context mContext;
    private Activity mActivity;
    private RecyclerView recycleVSubscrib;
    private RecyclerView recycleVDownload;
    private GridLayoutManager mLayoutManager;
    /**
     * Backing list shared with DownloadHistoryAdapter; the response handler appends to this same
     * instance and then notifies the adapter, so it must not be replaced.
     */
    private ArrayList<DownloadHistoryModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;
    /**
     * Backing list shared with SubscribeHistoryAdapter, filled either from the reply or from
     * stored subscription values.
     */
    private ArrayList<SubscribeHistoryModel> mResponseDataSubscribe;
    private RecyclerView.Adapter mDataAdapterSubscribe;

    private GridLayoutManager mLayoutManagerDownHisto;
    private LinearLayout llProgress;

    // Take current time for analysis
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First time get current time for analytics
        timeA = Calendar.getInstance().getTimeInMillis();


        // initialValue sets mContext and mActivity, which the layout managers and adapters need,
        // and initFunctionality must run before loadData so the response has lists and adapters to
        // append to.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        loadData();

        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // getting Current time after end of this Activity
        long timeB = Calendar.getInstance().getTimeInMillis();

        // The time between onCreate and destruction, formatted by CalendarUtility, is sent under
        // this activity's local class name.
        String unixTimeStampToDateTime = new CalendarUtility().timeDistance(timeA, timeB);

        // Send time duration to firebase analytics as custom period
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), unixTimeStampToDateTime);

    }

    // Initialized all view from xml
    private void initialView() {
        this.setContentView(R.layout.activity_my_account);
        recycleVSubscrib = findViewById(R.id.recycleVSubscrib);
        recycleVDownload = findViewById(R.id.recycleVDownload);
        // A span count of 1 lays each list out as one column; each RecyclerView gets its own
        // manager, because a layout manager can be attached to only one RecyclerView.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mLayoutManagerDownHisto = new GridLayoutManager(mActivity, 1);
        llProgress = findViewById(R.id.llProgress);
        hideProgressThis();
    }

    private void initFunctionality() {
        recycleVSubscrib.setLayoutManager(mLayoutManager);
        recycleVDownload.setLayoutManager(mLayoutManagerDownHisto);

        mResponseData = new ArrayList<>();
        mDataAdapter = new DownloadHistoryAdapter(mContext, mResponseData);

        mResponseDataSubscribe = new ArrayList<>();
        mDataAdapterSubscribe = new SubscribeHistoryAdapter(mContext, mResponseDataSubscribe);

        recycleVDownload.setAdapter(mDataAdapter);
        recycleVSubscrib.setAdapter(mDataAdapterSubscribe);
    }

    //Here all data will be initialized which is needs to do this activity properly
    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // Missing extras leave these null, and setToolbar checks for that before setting the
            // title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "MainMenuId= " + mMainMenuId + ", " + mToolBarText);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }


        // Log current analytics data
        CustomGoogleAnalytics.getInstance(mActivity).setAction(""+mActivity.getLocalClassName());

        // Log current analytics data in firebase
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(""+mActivity.getLocalClassName());

    }



    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) setTitle(mToolBarText);
    }

    private void initialListener() {
    }

    private void loadData()
    {

        String phoneNumber = AppPreference.getInstance(mContext).getString( "userPhone" );

        // With no stored phone number no request is made: both lists stay empty and the progress
        // view stays hidden.
        if( phoneNumber == null ) return;

        getDownloadHistory( phoneNumber );

    }


    private void getDownloadHistory( String phoneNumber )
    {
        //Initialize collection params to send api
        String[] paramSubsHisto = { phoneNumber };
        // Request to MyAccount.php with the phone number as its only parameter; "downloads" and
        // the key array are passed along with it.
        ApiAgent apiAgentSubsHisto = new ApiAgent(
                ApiParams.CONTENT_HOST_20 + "/mobsvc/MyAccount.php",
                true,
                ApiParams.DOWNLOAD_HISTORY_GET_REQUEST_PARAM,
                paramSubsHisto,
                "downloads",
                ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY
        );


        // The listener hides the progress view before anything else, so a null reply still clears
        // it.
        showProgress();
        // Call Request API data to send data to server
        RequestForResponse apiData = new RequestForResponse(mContext, apiAgentSubsHisto, "POST");
        apiData.setResponseListener(new RequestForResponse.ResponseListener() {

            @Override
            public void onResponse(Object data) {
                hideProgressThis();

                if( data == null ) return;

                //Parse History String with json
                String dataStr = (String) data;
                Log.d("dHistory",dataStr);


                DataParser dataParser = new DataParser();

                // Each "downloads" entry becomes one row; a null parse result leaves the list
                // unchanged.
                ArrayList<String[]> downloadList = dataParser.getJSONByIndex(dataStr, "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);
                if (downloadList != null) {
                    for (String[] download : downloadList) mResponseData.add(new DownloadHistoryModel(download));
                    mDataAdapter.notifyDataSetChanged();
                }

                ArrayList<String[]> activationList;

                // Activation entries are read from the same reply string.
                activationList = dataParser.getJSONByIndex(dataStr,"activation",ApiParams.SUBSCRIB_HISTORY_GET_RESPONSE_KEY_ARRAY);

                ArrayList<SubscribeHistoryModel> dummyList = new ArrayList<>();

                if(activationList != null && activationList.size() >0){

                    for (int i = 0; i < activationList.size(); i++) {
                        dummyList.add(new SubscribeHistoryModel(activationList.get(i)));
                    }

                    mResponseDataSubscribe.addAll( dummyList );
                    mDataAdapterSubscribe.notifyDataSetChanged();


                }else{

                    // With no activation entries, rows come from stored values: "sbDate" gives an
                    // Active row and "usbDate" a Deactivate row. Type "244" or "245" selects a
                    // package title, and any other type leaves the title unset. For example, a
                    // stored sbDate with sbType "245" and no usbDate gives one Active row with the
                    // myAcuntPkgNor15 title.
                    SubscribeHistoryModel model = new SubscribeHistoryModel(null);

                    String sbDate = AppPreference.getInstance(mContext).getString("sbDate");
                    String sbType = AppPreference.getInstance(mContext).getString("sbType");
                    if(sbDate != null){
                        model.setStatus("Active");
                        model.setDate(sbDate);
                        if(sbType != null && sbType.equals("244")){
                            model.setTitle(""+mContext.getString(R.string.myAcuntPkgNorDly));
                        }else if(sbType != null && sbType.equals("245")){
                            model.setTitle(""+mContext.getString(R.string.myAcuntPkgNor15));
                        }
                        dummyList.add(model);
                    }

                    String usbDate = AppPreference.getInstance(mContext).getString("usbDate");
                    String usbType = AppPreference.getInstance(mContext).getString("usbType");
                    // A fresh model is needed here; reusing the one above would put the same
                    // object in the list twice.
                    model = new SubscribeHistoryModel(null);
                    if(usbDate != null){
                        model.setStatus("Deactivate");
                        model.setDate(usbDate);
                        if(usbType != null && usbType.equals("244")){
                            model.setTitle(""+mContext.getString(R.string.myAcuntPkgNorDly));
                        }else if(usbType != null && usbType.equals("245")){
                            model.setTitle(""+mContext.getString(R.string.myAcuntPkgNor15));
                        }
                        dummyList.add(model);
                    }

                    // The adapter is notified only when at least one stored row was built.
                    if(dummyList.size() > 0){
                        mResponseDataSubscribe.addAll( dummyList );
                        mDataAdapterSubscribe.notifyDataSetChanged();
                    }

                }




            }
        });

        apiData.execute();

    }

    private void hideProgressThis() {
        // The null check lets this run safely even before initialView has found the view.
        if (llProgress != null) llProgress.setVisibility(View.GONE);
    }

    private void showProgress() {
        if (llProgress != null) llProgress.setVisibility(View.VISIBLE);
    }

}
