/*
 * Shows Islamic story items in a two-column grid and fills it from the content-list web service.
 * onCreate runs the setup steps in a fixed order and ends with one network request. The reply rows
 * become ContentListDataModel objects, which are written to SQL and then copied into
 * mResponseData. The adapter holds that same list, so the screen refreshes once the list changes.
 * Tapping a card opens the media player at that item, and tapping its read button opens
 * IslamicStoryDetailsActivity. onDestroy reports to Firebase how long the screen was open.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivityUtility;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class IslamicStoryActivity extends ToolBarActivity {

    private RelativeLayout llMey;
    private RelativeLayout llChhele;

    private String mToolBarText;
    private GridLayoutManager mLayoutManager;
    private  int index;

    private Context mContext;
    private Activity mActivity;

    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private ArrayList<ContentListDataModel> mResponseData;
    private String mMainMenuId;
    private long timeA;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time is stored here so onDestroy can compute the time spent on this screen.
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters. initialValue sets mContext and mActivity, which every later step
        // uses. initialView creates the RecyclerView and layout manager that initFunctionality
        // wires together. initialListener casts the adapter made in initFunctionality.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility cu = new CalendarUtility();
        String timingValue = cu.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+ mActivity.getLocalClassName(), timingValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        /*------Facebook analytics implementation----*/
        FacebookAnalyticsUtility.getInstance(IslamicStoryActivity.this).facebookAnalyticCustomActivity(mActivity, "IslamiShortStory");
        /*------Facebook analytics implementation----*/
        try {
            // A missing extra gives null here, and setToolbar then keeps the default title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // mMainMenuId is only the key for the SQL cache; the request itself uses the story id
            // from AppConstant.
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: "+ mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_islamic_story);

        mRecycleVSubMenu = findViewById(R.id.mRecycleVideo);
        // Two items per row.
        mLayoutManager = new GridLayoutManager(mActivity, 2);

        /*----------Progress view-----------*/
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The progress overlay stays hidden until a request starts.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // The adapter keeps this exact list object, so later updates must change it in place,
        // never replace it.
        mResponseData = new ArrayList<>();
        mDataAdapter = new IslamicStoryContentListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only when the extra is a non-empty string.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {

        ((IslamicStoryContentListAdapter) mDataAdapter).setOnItemClickListener(new IslamicStoryContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Log.d("debug", "Values: " + mResponseData.get(pos).printValues());

                NoorPlayerActivityUtility nvpl= NoorPlayerActivityUtility.getInstence(IslamicStoryActivity.this.mContext);
                // The whole list is converted for the player along with the tapped position, so
                // playback can start at that item and move through the rest.
                nvpl.sqitchToNoorPlayer(nvpl.islamicStoryToNoorMidiaPlayer(mResponseData),mContext, pos);

            }
        });

        ((IslamicStoryContentListAdapter) mDataAdapter).setOnReadStoryItemClickListener(new IslamicStoryContentListAdapter.ListReadStoryItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Log.d("debug", "ValuesReadStory: " + mResponseData.get(pos).printValues());

                Intent mIntent = new Intent(mContext, IslamicStoryDetailsActivity.class);
                // The key islamicStoryObj must match the one IslamicStoryDetailsActivity reads
                // with getSerializableExtra.
                mIntent.putExtra("islamicStoryObj", mResponseData.get(pos));
                startActivity(mIntent);
            }
        });
    }

    private void loadData() {

        // With no network nothing is requested, and the grid stays empty with no message.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            loadOnlineIslamicContentListData(AppConstant.getInstance(mContext).getIslamicStoryId());
        }
    }

    /**
     * The number of ids decides how deep a menu level is queried.
     */
    private void loadOnlineIslamicContentListData(String... refIds) {
        if (refIds != null && refIds.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(refIds));
            String MenuId = refIds[refIds.length - 1];

            // The app id goes first, followed by the ids in order. For example, refIds {"A","B"}
            // gives param {appId,"A","B"}.
            String[] param = new String[refIds.length + 1];
            param[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < refIds.length + 1; i++) {
                param[i] = refIds[i - 1];
            }


            String[] paramKeys = null;
            if (refIds != null) {
                // The key set matches the id count: one id means menu, two means sub menu, three
                // means the second sub level.
                if (refIds.length == 1) {
                    paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
                } else if (refIds.length == 2) {
                    paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
                } else if (refIds.length == 3) {
                    paramKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
                }
            }

            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentListDetails.php", true, paramKeys,
                    param, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API_DETAILS);

            // The progress overlay is shown before execute and is hidden first thing in the
            // callback, on both the success and empty branches.
            showProgress(mContext.getString((R.string.please_wait)));
            RequestData stLoad = new RequestData(mContext, apiAgent);
            stLoad.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    // Each String[] in the reply is one content row.
                    ArrayList<String[]> tempObj = (ArrayList<String[]>) response;

                    if (tempObj != null && tempObj.size() > 0) {
                        ArrayList<ContentListDataModel> responseArray = new ArrayList<>();
                        responseArray.addAll(stringArray2ContentListDataModel(tempObj));

                        ApiToSqlDataLoader picker = new ApiToSqlDataLoader(mContext);
                        // The rows are cached under mMainMenuId. The result is only logged, so the
                        // list below is filled even if the insert fails.
                        boolean isLoadedData = picker.insertContentListSQL(mMainMenuId, responseArray);

                        if (mResponseData.size() > 0){
                            // Clearing, adding and notifying the same list object keeps the
                            // adapter and activity in step.
                            mResponseData.clear();
                        }
                        mResponseData.addAll(responseArray);
                        mDataAdapter.notifyDataSetChanged();

                        Log.d("debug", "Content List DataModelArray  size: " + responseArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        // A null or empty reply leaves the current list unchanged and only shows a
                        // snackbar. Its click listener does nothing.
                        SnackUtility snackUtility = SnackUtility.getInstance();
                        snackUtility.showSnackBar(mRecycleVSubMenu, mContext.getString(R.string.canNotLoadData)
                                , mContext.getString(R.string.ok));
                        snackUtility.setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {

                            }
                        });
                        Log.d("debug", "Content File List Sawab, return no data find for this id");
                    }
                }
            });
            stLoad.execute();
        }
    }

    /**
     * Each row array becomes one model, in reply order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> response) {
        ArrayList<ContentListDataModel> contentListDataModels = new ArrayList<>();

        for (String[] tempObj : response) {
            Log.d("debug", "ContentList: " + Arrays.toString(tempObj));
            contentListDataModels.add(new ContentListDataModel(tempObj));
        }
        return contentListDataModels;
    }

    private void loadSubMenuOnlineData() {
        Log.d("debug", "MenuId: " + mMainMenuId + ",");

        String[] param = new String[]{ApiParams.getInstance(mContext).getAppId(), mMainMenuId};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true, ApiParams.REQUEST_PARAM_SUB_MENU_API,
                param, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);

        showProgress(mContext.getString((R.string.please_wait)));
        RequestData stLoad = new RequestData(mContext, apiAgent);
        stLoad.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();

                ArrayList<String[]> tempObj = (ArrayList<String[]>) response;

                if (tempObj != null && tempObj.size() > 0) {
                    ArrayList<SubMenuDataModel> responseArray = new ArrayList<>();
                    responseArray.addAll(stringArray2SubMenuDataModel(tempObj));

                    ApiToSqlDataLoader picker = new ApiToSqlDataLoader(mContext);
                    boolean isLoadedData = picker.insertSubMenuSQL(responseArray);

                    Log.d("debug", "SubMenuDataModelArray  size: " + responseArray.size() + ", isLoadedData: " + isLoadedData);
                    loadData();
                }
            }
        });
        stLoad.execute();
    }

    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> response) {
        ArrayList<SubMenuDataModel> cityListDataModels = new ArrayList<>();

        for (String[] tempObj : response) {
            cityListDataModels.add(new SubMenuDataModel(tempObj));
        }
        return cityListDataModels;
    }

    private void showProgress(String message) {
        // Both views are checked, so calling this before initialView does nothing.
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if ((mRlvLoutProgress != null) && (mTvProgressTxt != null)) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
