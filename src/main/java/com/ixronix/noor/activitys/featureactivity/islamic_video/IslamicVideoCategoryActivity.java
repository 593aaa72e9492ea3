/*
 * Shows a two-column grid of video sub-menus for the menu id passed in the intent. The list is
 * first filled from the local database and then refreshed from a remote sub-menu service; the
 * fetched rows are stored locally and the grid is reloaded from the database. Tapping a cell opens
 * VideoListActivity straight away when offline. When online, it first fetches that sub-menu's
 * content list, stores it under the sub-menu id, and then opens VideoListActivity, which reads
 * those stored rows. Both network requests show the progress overlay until their response arrives.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.IslamicVideoAdapter;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class IslamicVideoCategoryActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText, mMainMenuId;

    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;

    private ArrayList<SubMenuDataModel> mResponseData;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Position of the last tapped cell, kept so the content-list request can read the sub-menu
     * title from mResponseData again.
     */
    private int index;
    /**
     * Creation time in milliseconds, compared with the destroy time to report how long the screen
     * was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup, so the reported duration includes the local and online loading.
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: initialValue reads the menu id that loadData and loadSubMenuOnlineData
        // use, and initFunctionality creates the list and adapter that initialListener casts and
        // loadData fills.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // Local rows are shown immediately; the online request below later overwrites the stored
        // rows and calls loadData again.
        loadData();
        loadSubMenuOnlineData();

        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The elapsed time between creation and destruction is formatted by CalendarUtility and
        // logged under this activity's class name.
        String result = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", result);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // getStringExtra returns null for a missing extra, so both fields can be null here,
            // and setToolbar then keeps the default title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_islamic_video);

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // Two cells per row.
        mLayoutManager = new GridLayoutManager(mActivity, 2);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden and is shown only while a request is running.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // loadData refills this same list object instead of replacing it and then notifies the
        // adapter, so the field must not be reassigned elsewhere.
        mDataAdapter = new IslamicVideoAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // An empty or missing title leaves whatever title initCommonView set up.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((IslamicVideoAdapter) mDataAdapter).setOnItemClickListener(new IslamicVideoAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                gotoNextActivity(position);
            }
        });
    }

    /*Loads the sub menus of this menu from the local database*/
    private void loadData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clearing first matters because loadData runs at startup and again after each successful
        // online refresh; without it the rows would be listed twice.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabDbController.getAllSubMenuByMenuID(mMainMenuId));
        sawabDbController.closeSawabDB();

        mDataAdapter.notifyDataSetChanged();
    }


    private void gotoNextActivity(int position) {
        // Stored in the field because loadOnlineContentListData reads the title through index
        // rather than receiving it as an argument.
        index = position;
        String manuId = mResponseData.get(index).getMenuId();
        String subMenuId = mResponseData.get(index).getSubMenuId();
        String menuTitle = mResponseData.get(index).getSubMenuName();

        // Online, the content list is fetched and saved before navigating. Offline,
        // VideoListActivity opens with whatever rows are already stored for subMenuId.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            loadOnlineContentListData(manuId, subMenuId);
        } else {
            Intent intent = new Intent(mContext, VideoListActivity.class);
            intent.putExtra("toolBarTitle", menuTitle);
            intent.putExtra("contentFileSawabId", subMenuId);
            startActivity(intent);
        }
        Log.d("debug", "manuId: " + manuId + ", subMenuId: " + subMenuId + ", menuTitle: " + menuTitle);
    }


    /**
     * Sends the app id followed by the given ids. For example, ("5", "12") becomes ["appId", "5",
     * "12"] and uses the sub-menu parameter names. The last id is the key that rows are stored
     * under and that is passed to VideoListActivity.
     */
    private void loadOnlineContentListData(String... params) {
        if (params != null && params.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(params));
            final String lastRequestId = params[params.length - 1];
            // Captured now as a final local, so the later callback uses the title of the cell that
            // was tapped.
            final String menuTitle = mResponseData.get(index).getSubMenuName();
            String[] requestValues = new String[1 + params.length];
            String[] requestArray = null;
            requestValues[0] = ApiParams.getInstance(mContext).getAppId();

            // Shifts every param one slot right, because slot 0 already holds the app id.
            for (int i = 1; i < 1 + params.length; i++) {
                requestValues[i] = params[i - 1];
            }

            // The parameter-name array is picked by how many ids were given: one for a menu, two
            // for a sub-menu, three for a second-level sub-menu.
            if (params.length == 1) {
                requestArray = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (params.length == 2) {
                requestArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (params.length == 3) {
                requestArray = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true,
                    requestArray,
                    requestValues, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

            // Shown before execute and hidden first thing in the response callback.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData request = new RequestData(mContext, apiAgent);
            request.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object data) {
                    hideProgress();
                    ArrayList<String[]> items = (ArrayList) data;
                    // A null or empty response shows a snackbar and does not navigate, so the user
                    // stays on the grid.
                    if (items != null && items.size() > 0) {
                        ArrayList<ContentFileListSawabDataModel> responseData = new ArrayList<ContentFileListSawabDataModel>();
                        responseData.addAll(stringArray2ContentFileListSawabDataModel(items));
                        ApiToSqlDataLoader loader = new ApiToSqlDataLoader(mContext);
                        // The insert result is only logged; navigation happens whether or not the
                        // rows were stored.
                        boolean isLoadedData = loader.insertContentFileListSawabSQL(responseData, lastRequestId);
                        Intent intent = new Intent(mContext, VideoListActivity.class);
                        intent.putExtra("toolBarTitle", menuTitle);
                        intent.putExtra("contentFileSawabId", lastRequestId);
                        mContext.startActivity(intent);
                        Log.d("debug", "Content File List Sawab DataModelArray  size: " + responseData.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu, mContext.getString(R.string.canNotLoadData), mContext.getString(R.string.ok));
                        // The listener body is empty, so tapping the snackbar action runs no extra
                        // code here.
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {

                            }
                        });
                        Log.d("debug", "Content File List Sawab, return no data find for this id");
                    }
                }
            });
            request.execute();

        }
    }


    /**
     * Builds one model per response row, in the same order as the rows.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> responseData) {
        ArrayList<ContentFileListSawabDataModel> items = new ArrayList<>();
        for (String[] data : responseData) {
            Log.d("debug", "ContentList: " + Arrays.toString(data));
            ContentFileListSawabDataModel responseItems = new ContentFileListSawabDataModel(data);
            items.add(responseItems);
        }
        return items;
    }


    /**
     * Requests the sub-menus for mMainMenuId, sending the app id and the menu id as the two
     * parameter values.
     */
    private void loadSubMenuOnlineData() {
        Log.d("debug", "MenuId: " + mMainMenuId + ",");
        String[] paramsValue = new String[2];
        paramsValue[0] = ApiParams.getInstance(mContext).getAppId();
        paramsValue[1] = mMainMenuId;
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true, ApiParams.REQUEST_PARAM_SUB_MENU_API,
                paramsValue, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestData request = new RequestData(mContext, apiAgent);
        request.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object data) {
                hideProgress();
                ArrayList<String[]> items = (ArrayList) data;
                // When the response is empty or null, nothing is stored and the grid keeps the
                // rows that were loaded at startup.
                if (items != null && items.size() > 0) {
                    ArrayList<SubMenuDataModel> responseData = new ArrayList<SubMenuDataModel>();
                    responseData.addAll(stringArray2SubMenuDataModel(items));
                    ApiToSqlDataLoader loader = new ApiToSqlDataLoader(mContext);
                    boolean isLoadedData = loader.insertSubMenuSQL(responseData);
                    Log.d("debug", "SubMenuDataModelArray  size: " + responseData.size() + ", isLoadedData: " + isLoadedData);
                    // The grid is reloaded from the database, not from responseData, so it shows
                    // exactly what was stored.
                    loadData();
                }
            }
        });
        request.execute();
    }


    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> responseData) {

        ArrayList<SubMenuDataModel> items = new ArrayList<>();
        for (String[] data : responseData) {
            SubMenuDataModel responseItems = new SubMenuDataModel(data);
            items.add(responseItems);
        }
        return items;
    }


    private void showProgress(String msg) {
        // Guards against the views being absent. initialView looks them up before calling
        // hideProgress.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }


    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }

    }

    /**
     * Any exception from the lookup or the ad load is caught and ignored, so the screen still
     * works without the ad.
     */
    private void showNoorAd() {
        try {
            LinearLayout frmNrAd = (LinearLayout) findViewById(R.id.llNrAd);
            NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x360px();
            frmNrAd.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }
}
