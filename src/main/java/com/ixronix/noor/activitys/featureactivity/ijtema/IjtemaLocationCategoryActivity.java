/*
 * Shows Ijtema locations in three categories (entrance, parking and diversion), chosen with three
 * buttons. On create it requests each category's content list from the content server and writes
 * any rows returned into SQLite under that category's id. After the third response it shows the
 * entrance category from the local database. Each load and each button press refills one list in
 * place; the adapter holds the same list, so notifyDataSetChanged is enough to redraw. Tapping a
 * row opens IjtemaMapActivity, and time spent on the screen is reported to analytics on destroy.
 */
package com.ixronix.noor.activitys.featureactivity.ijtema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class IjtemaLocationCategoryActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    /**
     * Title from the launching intent's "toolBarTitle" extra; it is applied to the toolbar only
     * when non-empty.
     */
    private String mToolBarText;
    /**
     * Parent menu id from the "contentFileSawabId" extra, sent as the first menu id in every
     * content-list request.
     */
    private String mainMenuId;

    private RecyclerView mRecycleView;
    private RecyclerView.Adapter mDataAdapter;
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned.
     */
    private ArrayList<ContentListDataModel> mResponseData;
    private GridLayoutManager mLayoutManager;
    /**
     * Category id last loaded into mResponseData; it stays null until the first load, and
     * switchToMap opens nothing before then.
     */
    private String selectedSubMenuId;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private LinearLayout llBtnEntrance, llBtnParking, llBtnDiversion;

    //submenu ids
    private String ijtemaCategoryIdEntrance;
    private String ijtemaCategoryIdParking;
    private String ijtemaCategoryIdDiversion;

    /**
     * Creation time in milliseconds, paired with the destroy time to measure how long the screen
     * was open.
     */
    private long timeA;
    /**
     * Counts responses to the three requests started in onCreate; the third response, in whatever
     * order they arrive, triggers the first local load.
     */
    int callThisMethod=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        // Order matters: initialValue reads the ids the requests below use, and initialListener
        // needs the buttons from initialView and the adapter from initFunctionality.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // One request per category, each storing its rows under its own id; the list is filled
        // only after all three have answered.
        loadOnlineDataTextContentList(ijtemaCategoryIdEntrance);
        loadOnlineDataTextContentList(ijtemaCategoryIdParking);
        loadOnlineDataTextContentList(ijtemaCategoryIdDiversion);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The elapsed time between onCreate and now, as formatted by CalendarUtility, is logged
        // against this activity's class name.
        String distance = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", distance);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // An exception while reading extras or category ids is only logged, leaving any unset
            // fields null.
            Intent mIntent = getIntent();
            mToolBarText = mIntent.getStringExtra("toolBarTitle");
            mainMenuId = mIntent.getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);

            //Get the container sub menu id
            ijtemaCategoryIdEntrance = AppConstant.getInstance(mContext).getIjtemaLocationsEntranceId();
            ijtemaCategoryIdParking = AppConstant.getInstance(mContext).getIjtemaLocationsParkingId();
            ijtemaCategoryIdDiversion = AppConstant.getInstance(mContext).getIjtemaLocationsDiversionId();

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_ijtema_location_category);
        llBtnEntrance = findViewById(R.id.llBtnEntrance);
        llBtnParking = findViewById(R.id.llBtnParking);
        llBtnDiversion = findViewById(R.id.llBtnDiversion);

        mRecycleView = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A span count of 1 gives a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // Starts hidden; the requests show it again.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleView.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The adapter keeps this exact list, which loadSubMenuData later fills.
        mDataAdapter = new IjtemaLocationContentListAdapter(mContext, mResponseData);
        mRecycleView.setAdapter(mDataAdapter);

        //Put animation on RecyclerView
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleView.setLayoutAnimation(controller);
        mRecycleView.getAdapter().notifyDataSetChanged();
        // loadSubMenuData schedules the fall-down animation again after every reload.
        mRecycleView.scheduleLayoutAnimation();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        ((IjtemaLocationContentListAdapter) mDataAdapter).setOnItemClickListener(new IjtemaLocationContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switchToMap(position);
            }
        });

        llBtnEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 1, 2 and 3 select entrance, parking and diversion in
                // loadIjtemaLoationCategory.
                loadIjtemaLoationCategory(1);
            }
        });

        llBtnParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIjtemaLoationCategory(2);
            }
        });

        llBtnDiversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIjtemaLoationCategory(3);
            }
        });
    }


    /**
     * Opens JamayetPlaceContentListActivity, passing the submenu name and id under the same extra
     * keys this activity reads on start.
     */
    private void gotoJamatPlace(SubMenuDataModel thisSubMenu) {
        NetworkUtility.isNetworkAvailable(mContext);
        Intent menuIntent = new Intent(mContext, JamayetPlaceContentListActivity.class);
        menuIntent.putExtra("toolBarTitle", thisSubMenu.getSubMenuName());
        menuIntent.putExtra("contentFileSawabId", thisSubMenu.getSubMenuId());
        mContext.startActivity(menuIntent);
    }

    /**
     * Highlights the chosen button in #009865 and the other two in #666666, then reloads the list
     * from the local database only; that reload hides the progress overlay.
     */
    private void loadIjtemaLoationCategory(int anInt) {
        showProgress(mContext.getString(R.string.please_wait));
        switch (anInt) {
            case 1:
                llBtnEntrance.setBackgroundColor(Color.parseColor("#009865"));
                llBtnParking.setBackgroundColor(Color.parseColor("#666666"));
                llBtnDiversion.setBackgroundColor(Color.parseColor("#666666"));
                //load from Locally
                loadSubMenuData(ijtemaCategoryIdEntrance);
                break;
            case 2:
                llBtnEntrance.setBackgroundColor(Color.parseColor("#666666"));
                llBtnParking.setBackgroundColor(Color.parseColor("#009865"));
                llBtnDiversion.setBackgroundColor(Color.parseColor("#666666"));
                //load from Locally
                loadSubMenuData(ijtemaCategoryIdParking);
                break;
            case 3:
                llBtnEntrance.setBackgroundColor(Color.parseColor("#666666"));
                llBtnParking.setBackgroundColor(Color.parseColor("#666666"));
                llBtnDiversion.setBackgroundColor(Color.parseColor("#009865"));
                //load from Locally
                loadSubMenuData(ijtemaCategoryIdDiversion);
                break;
        }
    }


    /**
     * Sends the parent menu id first and the category id second, so each request carries two menu
     * ids.
     */
    private void loadOnlineDataTextContentList(String subId) {
        //load content list online
        loadOnlineContentListData(mainMenuId, subId);
    }

    private void loadOnlineContentListData(String... subId) {
        // Ids run from the top menu to the deepest; the last one is the parent id that the
        // returned rows are stored under.
        if (subId != null && subId.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(subId));
            final String parentId = subId[subId.length - 1];
            String[] request;
            String[] reqValues;
            String url;
            String[] responseKey;
            url = ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php";
            //set param values: app id followed by the menu ids
            reqValues = new String[subId.length + 1];
            reqValues[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < subId.length + 1; i++) {
                reqValues[i] = subId[i - 1];
            }
            //set param names by menu depth
            request = subId.length == 1 ? ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API : subId.length == 2 ? ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API : subId.length == 3 ? ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API : null;
            responseKey = ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API;
            ApiAgent apiAgent = new ApiAgent(url, true, request, reqValues, "contentlist", responseKey);
            showProgress(mContext.getString(R.string.please_wait));
            RequestData reqData = new RequestData(mContext, apiAgent);
            reqData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object resObject) {
                    // Counted before the data checks, so a null or empty response still counts
                    // toward the three.
                    callThisMethod++;
                    hideProgress();
                    ArrayList<String[]> response = (ArrayList<String[]>) resObject;
                    // Rows are written to SQLite only when the server returns at least one;
                    // otherwise the database is left untouched for this id.
                    if (response != null && response.size() > 0) {
                        ArrayList<ContentListDataModel> contentListDataModelArray = new ArrayList<ContentListDataModel>();
                        contentListDataModelArray.addAll(stringArray2ContentListDataModel(response));
                        if (contentListDataModelArray.size() > 0) {
                            boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertIjtemaLocationContentList(parentId, contentListDataModelArray);
                            Log.d("debug", "ContentListDataModelArray  size: " + contentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }

                    // Entrance is shown whether or not its own request returned rows, reading
                    // whatever SQLite holds for it.
                    if (callThisMethod == 3) {
                        //Show entrance menu first open
                        loadIjtemaLoationCategory(1);
                    }
                }
            });
            reqData.execute();
        }
    }

    /**
     * Wraps each response row (one String[] per content item) in a ContentListDataModel, keeping
     * the server's order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> response) {
        ArrayList<ContentListDataModel> contentListDataModelList = new ArrayList<ContentListDataModel>();

        for (String[] fileName : response) {
            Log.d("debug", "ContentList: " + Arrays.toString(fileName));
            contentListDataModelList.add(new ContentListDataModel(fileName));
        }
        return contentListDataModelList;
    }

    /**
     * Records the id for switchToMap and replaces the shared list's contents with the rows stored
     * under that id. It closes the database before notifying the adapter.
     */
    private void loadSubMenuData(String subMenuId) {
        selectedSubMenuId = subMenuId;
        SawabDbController sawabDbController = new SawabDbController(mContext);
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabDbController.getAllContentListByParentId(subMenuId));
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
        mRecycleView.scheduleLayoutAnimation();
        hideProgress();
    }

    private void switchToMap(int thisPoint) {
        Intent intent= new Intent(mContext, IjtemaMapActivity.class);
        // The position refers to the category currently loaded, so a tap indexes the list as it is
        // now shown.
        ContentListDataModel contentListDataModel=mResponseData.get(thisPoint);
        intent.putExtra("ijtemaItemPosition",thisPoint);
        intent.putExtra("ijtemaSubMenuId", selectedSubMenuId);
        intent.putExtra("ijtemaContentId", contentListDataModel.getContentId());
        // The extras are built first, but the map opens only after a category has been loaded.
        if(selectedSubMenuId!=null){
            startActivity(intent);
        }
    }

    /**
     * Does nothing if either progress view was not found in the layout.
     */
    private void showProgress(String msg) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }
    private void hideProgress() {
        // Clears the message as well as hiding the overlay.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
