/*
 * Shows the sub-menus (albums) of one menu in a two-column grid and opens the song list for a
 * tapped album. onCreate reads the title and menu id from the intent, builds the views and
 * adapter, and then requests the sub-menus from the server. The reply is written to the local
 * SQLite store, and the grid is then always refilled from that store, so stored rows still show
 * when the reply is empty. A tap downloads that album's content list, stores it and opens
 * DhormioSongListActivity when a network is available, and otherwise opens that activity straight
 * away on previously stored rows. The tapped position is kept in a field so that the asynchronous
 * reply can look up the album title later.
 */
package com.ixronix.noor.activitys.featureactivity.dhormiosong;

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
import com.ixronix.noor.adapter.AudioAlbumAdapter;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.helperclass.MenuListSelector;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DhormioSongAlbumActivity extends ToolBarActivity {
    /**
     * Both fields point at this activity and are set first in initialValue, before any helper,
     * analytics call or request uses them.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Backing list given to the adapter, cleared and refilled in place by loadData, and read by
     * position when an item is tapped.
     */
    private ArrayList<SubMenuDataModel> mResponseData;

    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private String mToolBarText, mMainMenuId;

    private RelativeLayout llMey, llChhele;

    /**
     * Position of the last tapped album, set in gotoNextActivity and read later by the
     * content-list reply callback to choose the title for the next screen.
     */
    private int index;

    /**
     * Creation time in milliseconds, compared with the time in onDestroy to report how long the
     * screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initialView must find the RecyclerView before initFunctionality
        // attaches the adapter, setToolbar needs the title read by initialValue, and
        // initialListener casts the adapter created by initFunctionality.
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();   // start time in milliseconds
        initialValue();     // Initialize related variables
        initialView();      // Initialize related Views
        initFunctionality();// Initialize Functional Related object
        setToolbar();       // Setup ToolBar Data
        initialListener();  // Initialize basic listeners
        // Runs last so that the adapter and progress views exist when the request shows progress
        // and its reply refills the list.
        loadSubMenuOnlineData();   // Load the sub menus from the server
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();     // end time in milliseconds
        // The elapsed time from creation to destruction is reported to Firebase under this
        // activity's local class name.
        String timeStamp = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeStamp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // A missing extra leaves the field null; a null title is skipped by setToolbar, and a
            // null menu id is still sent to the server and used as the database key.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mMainMenuId: " + mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        // Setup analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_dhormio_song);
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // Two columns per row; the song list screen uses one.
        mLayoutManager = new GridLayoutManager(mActivity, 2);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Starts with the overlay hidden, and the views are found just before this call so the
        // null check in hideProgress passes.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<SubMenuDataModel>();
        // The adapter is built on the same list object that loadData later refills, which is why
        // loadData clears and adds rather than assigning a new list.
        mDataAdapter = new AudioAlbumAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        //override on the item click to go the Next Activity
        ((AudioAlbumAdapter) mDataAdapter).setOnItemClickListener(new AudioAlbumAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                gotoNextActivity(position);
            }
        });
    }

    /**
     * Loads the sub menus of this menu from the local database
     */
    private void loadData() {
        // The database is opened for one query and closed right after, before the adapter is
        // notified.
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clearing first prevents rows from an earlier load from being shown twice.
        if (mResponseData.size() > 0) mResponseData.clear();
        mResponseData.addAll(sawabDbController.getAllSubMenuByMenuID(mMainMenuId));
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
    }

    private void gotoNextActivity(int ind) {
        // Stored so the asynchronous reply in loadOnlineContentListData can read the same row
        // after this method has returned.
        this.index = ind;
        String menuId, subMenuId, menuTitle;
        menuId = mResponseData.get(ind).getMenuId();
        subMenuId = mResponseData.get(ind).getSubMenuId();
        menuTitle = mResponseData.get(ind).getSubMenuName();

        // Online, the two ids go to loadOnlineContentListData, which stores the reply and opens
        // the list screen. Offline, the list screen opens at once and loads whatever rows are
        // already stored under subMenuId.
        if(NetworkUtility.isNetworkAvailable(mContext)) loadOnlineContentListData(menuId, subMenuId);
        else{
            new MenuListSelector();
            Intent mIntent = new Intent(mContext, DhormioSongListActivity.class);
            // These extra keys are the ones DhormioSongListActivity reads in its initialValue.
            mIntent.putExtra("toolBarTitle", menuTitle);
            mIntent.putExtra("contentFileSawabId", subMenuId);
            startActivity(mIntent);
        }

        Log.d("debug", "manuId: " + menuId + ", subMenuId: " + subMenuId + ", menuTitle: " + menuTitle);

    }


    private void loadOnlineContentListData(String... keyArgs) {
        if (keyArgs != null && keyArgs.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(keyArgs));
            // The last argument is the id the content rows are stored under and passed to the next
            // screen. The two-argument call from gotoNextActivity makes this the sub-menu id.
            String mMenuID = keyArgs[keyArgs.length - 1];
            String[] mKeyList = null;
            // Values are the app id followed by each argument, so one more than the number of
            // arguments. For example, ("5", "12") gives [appId, "5", "12"].
            String[] mValueList = new String[keyArgs.length + 1];
            mValueList[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < keyArgs.length + 1; i++)
                mValueList[i] = keyArgs[i - 1];

            // The key list is chosen by argument count so that its length matches the value list:
            // one id gives a menu-level query, two a sub-menu query and three a second-level
            // sub-menu query.
            if (keyArgs.length == 1) {
                mKeyList = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (keyArgs.length == 2) {
                mKeyList = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (keyArgs.length == 3) {
                mKeyList = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            String apiMethodName = "contentfilelist";
            String urlAdd = ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php";

            ApiAgent apiAgent = new ApiAgent(urlAdd, true, mKeyList, mValueList, apiMethodName,
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object objResponse) {
                    // Hidden first so the overlay goes away on both the data and the no-data
                    // paths.
                    hideProgress();
                    boolean isLoadedData = false;
                    // This local list shadows the field of the same name, so the field is reached
                    // below through DhormioSongAlbumActivity.this.
                    ArrayList<String[]> mResponseData = (ArrayList<String[]>) objResponse;
                    if (mResponseData != null && mResponseData.size() > 0) {
                        ArrayList<ContentFileListSawabDataModel> mDataModArray = new ArrayList<ContentFileListSawabDataModel>();
                        mDataModArray.addAll(stringArray2ContentFileListSawabDataModel(mResponseData));
                        ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                        // The rows are stored under mMenuID, the same id passed to the list
                        // screen, which uses it to query them back.
                        isLoadedData = apiToSqlDataLoader.insertContentFileListSawabSQL(mDataModArray, mMenuID);

                        Intent mIntent = new Intent(mContext, DhormioSongListActivity.class);
                        // The title comes from the album row at the position saved in index when
                        // the tap happened.
                        mIntent.putExtra("toolBarTitle", DhormioSongAlbumActivity.this.mResponseData.get(index).getSubMenuName());
                        mIntent.putExtra("contentFileSawabId", mMenuID);
                        mContext.startActivity(mIntent);
                        Log.d("debug", "Content File List Sawab DataModelArray  size: " + mDataModArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        // With no rows, only a snack bar appears and no screen is opened. Its
                        // button listener does nothing.
                        SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu, mContext.getString(R.string.canNotLoadData), mContext.getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {  }
                        });
                        Log.d("debug", "Content File List Sawab, return no data find for this id");
                    }
                }
            });
            requestData.execute();
        }
    }

    /**
     * Converts each raw response row into one model, keeping the server's order.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> mResponseData) {
        ArrayList<ContentFileListSawabDataModel> mDataModArray = new ArrayList<ContentFileListSawabDataModel>();
        ContentFileListSawabDataModel mDataModel;
        for (String[] mData : mResponseData) {
            Log.d("debug", "ContentList: " + Arrays.toString(mData));
            mDataModel = new ContentFileListSawabDataModel(mData);
            mDataModArray.add(mDataModel);
        }
        return mDataModArray;
    }

    /**
     * Sends the app id and the main menu id to the sub-menu service. The key list for this call is
     * a fixed constant, so the value list must stay in this order.
     */
    private void loadSubMenuOnlineData() {
        Log.d("debug", "MenuId: " + mMainMenuId + ",");
        String[] mKeyList = ApiParams.REQUEST_PARAM_SUB_MENU_API;
        String[] mValueList = new String[]{ApiParams.getInstance(mContext).getAppId(), mMainMenuId};
        String apiMethodName = "SubMenu";
        String urlAdd = ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php";

        ApiAgent apiAgent = new ApiAgent(urlAdd, true, mKeyList, mValueList, apiMethodName,
                ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object objResponse) {
                // store the received sub menus locally, then show them
                hideProgress();
                boolean isLoadedData = false;
                ArrayList<String[]> mResponseData = (ArrayList<String[]>) objResponse;
                // Only a non-empty reply is written to the database, and a null or empty one
                // leaves stored rows unchanged.
                if (mResponseData != null && mResponseData.size() > 0) {
                    ArrayList<SubMenuDataModel> mDataModArray = new ArrayList<SubMenuDataModel>();
                    mDataModArray.addAll(stringArray2SubMenuDataModel(mResponseData));
                    ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                    isLoadedData = apiToSqlDataLoader.insertSubMenuSQL(mDataModArray);

                    Log.d("debug", "SubMenuDataModelArray  size: " + mDataModArray.size() + ", isLoadedData: " + isLoadedData);
                }
                // Called on every reply, including an empty one, so the grid always reflects the
                // local store, not just the latest response.
                loadData();
            }
        });
        requestData.execute();
    }

    /**
     * Builds one SubMenuDataModel per response row, in the same order as the rows.
     */
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> mResponseData) {
        ArrayList<SubMenuDataModel> mDataModArray = new ArrayList<SubMenuDataModel>();
        SubMenuDataModel mDataModel;
        for (String[] mData : mResponseData) {
            mDataModel = new SubMenuDataModel(mData);
            mDataModArray.add(mDataModel);
        }
        return mDataModArray;
    }

    private void showProgress(String progTxt) {
        // The null check lets these helpers be called safely before initialView has found the
        // progress views.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progTxt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // The text is cleared on hide so the next showProgress call starts with its own
            // message.
            mTvProgressTxt.setText("");
        }
    }
}
