/*
 * Shows a one-column list of content entries fetched from a remote content-list service, keyed by
 * menu ids taken from the launching Intent. onCreate reads the extras, builds the views, binds a
 * ContentListAdapter to mResponseData, sets the toolbar, wires row clicks and then starts the
 * request. Rows in the response become ContentListDataModel objects. They are handed to
 * ApiToSqlDataLoader under the last menu id and then replace the list's contents. Tapping a row
 * opens ContentDetailsActivity with that row's id and title, and the time from onCreate to
 * onDestroy is reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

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
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.hadith.HadithDetailsActivity;
import com.ixronix.noor.adapter.ContentListAdapter;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DanerGurottoListActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText;
    private String mainMenuId, subMenuId, mDeepLink;
    /**
     * Start time in milliseconds, taken in onCreate; onDestroy measures the visit against it.
     */
    private long timeA;

    private RecyclerView mRecycleVw;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private boolean isLoaded;
    /**
     * Backing list for the adapter built in initFunctionality; the code refills this same instance
     * in place with clear and addAll, then notifies that adapter.
     */
    private ArrayList<ContentListDataModel> mResponseData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // Order matters: initialValue fills the fields that setToolbar and the request read, and
        // initFunctionality creates the adapter that initialListener casts.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadOnlineContentListData(mainMenuId, subMenuId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String time = new CalendarUtility().timeDistance(timeA, timeB);
        // The elapsed time between timeA and timeB is reported under this activity's local class
        // name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", time);
    }

    private void initialValue() {

        mContext = this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        // getStringExtra returns null for a missing key, so each of these fields may be null
        // afterwards.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId= getIntent().getStringExtra("subMenuId");
            mDeepLink = getIntent().getStringExtra("deepLink");
            Log.d("debug", "mToolBarText= " + mToolBarText+", mainMenuId: "+ mainMenuId);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }


    private void initialView() {
        setContentView(R.layout.activity_content_list);
        mRecycleVw = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The overlay stays hidden until a request calls showProgress.
        hideProgress();
    }

    private void initFunctionality() {

        mRecycleVw.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentListDataModel>();
        mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        mRecycleVw.setAdapter(mDataAdapter);
    }


    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The default toolbar title is kept when the extra is null or empty.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener(){
        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                gotoContentDetails(position, false);
            }
        });
    }

    private void gotoContentDetails(int position, boolean isForArabic) {
        // position indexes mResponseData, so the list must hold exactly the rows the adapter
        // shows.
        String contentId = mResponseData.get(position).getContentId();
        Intent intent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: "+contentId+", mToolBarText: "+mToolBarText);
        // The Hadith target replaces the first Intent and gets a 1-based number, so position 0
        // sends hadithCountNo 1.
        if (isForArabic) {
            intent = new Intent(mContext, HadithDetailsActivity.class);
            intent.putExtra("hadithCountNo", position+1);
        }
        // These extras are added after the branch so that both possible targets receive them.
        intent.putExtra("contentDetailsId", contentId);
        intent.putExtra("toolBarTitle",mToolBarText);
        intent.putExtra("contentDetailsTitle",mResponseData.get(position).getTitle());
        startActivity(intent);

    }

    /**
     * Replaces the list with rows read from SawabDbController by parent id mainMenuId, and closes
     * the database before notifying the adapter.
     */
    private void loadSubMenuData(){
        SawabDbController dbController = new SawabDbController(mContext);
        if (mResponseData.size() > 0){
            mResponseData.clear();
        }
        mResponseData.addAll(dbController.getAllContentListByParentId(mainMenuId));
        dbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Takes one to three menu ids; onCreate passes two, and either may be null. For ids ("12",
     * "34"), reqParam becomes [appId, "12", "34"], param is the sub-menu key set, and toStoreSql
     * is "34".
     */
    private void loadOnlineContentListData(String... mainMenuId) {

        // With no ids at all, no request is made and the overlay is never shown.
        if (mainMenuId == null || mainMenuId.length <= 0) {
            return;
        }
        Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(mainMenuId));
        // The most specific id, the last one given, is the key the fetched rows are stored under.
        final String toStoreSql = mainMenuId[mainMenuId.length - 1];
        String[] reqParam = new String[mainMenuId.length + 1];
        reqParam[0] = ApiParams.getInstance(mContext).getAppId();
        for (int index = 1; index < (mainMenuId.length + 1); index++) {
            reqParam[index] = mainMenuId[index - 1];

        }
        // The key set is chosen by how many ids were given, so it matches reqParam minus the app
        // id; any other count leaves param null.
        String[] param = null;
        if (mainMenuId.length == 1) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if (mainMenuId.length == 2) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if (mainMenuId.length == 3) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        }

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, param,
                reqParam, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
        // The overlay appears before the request runs, and the callback hides it first, even when
        // the response is empty.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                hideProgress();
                // A null or empty response returns early and leaves the previous list contents
                // shown.
                ArrayList<String[]> arrayListData = (ArrayList<String[]>) response;

                if (arrayListData == null || arrayListData.size() <= 0) {
                    Log.d("debug", " ContentList, return no data find for this id");
                    return;
                }

                ArrayList<ContentListDataModel> mContentListDataModelArray = new ArrayList<>();
                mContentListDataModelArray.addAll(stringArray2ContentListDataModel(arrayListData));

                if (mContentListDataModelArray.size() > 0) {
                    ApiToSqlDataLoader sqlDataLoader = new ApiToSqlDataLoader(mContext);
                    // Rows are stored before they are shown; the insert result is only logged.
                    boolean isLoadedData = sqlDataLoader.insertContentListSQL(toStoreSql, mContentListDataModelArray);
                    isLoaded = true;
                    // The new rows replace the list rather than being appended, so a repeated load
                    // does not duplicate entries.
                    if (mResponseData.size() > 0) {
                        mResponseData.clear();
                    }
                    mResponseData.addAll(mContentListDataModelArray);
                    mDataAdapter.notifyDataSetChanged();
                    Log.d("debug", "ContentListDataModelArray  size: " + mContentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);

                }

            }
        });
        requestData.execute();

    }

    /**
     * Builds one ContentListDataModel per response row, keeping the server's order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> array) {

        ArrayList<ContentListDataModel> modelArray = new ArrayList<>();

        for (int index = 0; index < array.size(); index++) {
            String[] responseValue = array.get(index);
            Log.d("debug", "ContentList: " + Arrays.toString(responseValue));
            ContentListDataModel model = new ContentListDataModel(responseValue);
            modelArray.add(model);
        }

        return modelArray;

    }

    /**
     * The null checks make this a no-op before initialView has found the overlay views.
     */
    public void showProgress(String text) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    public void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
