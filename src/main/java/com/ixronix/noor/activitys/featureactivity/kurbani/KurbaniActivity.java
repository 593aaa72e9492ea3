/*
 * Shows a one-column list of sub-menu entries read from the local SQLite store for the menu id
 * passed in the launching intent, and routes each tap to a matching screen. onCreate builds the
 * views and an adapter over the shared mResponseData list, then fills it; for the Qurbani menu id
 * an extra online hat entry is appended. Tapping that entry opens its screen directly, while any
 * other entry first needs the free-use or subscription preference flag, or else
 * SubscriptionActivity opens. With network, the entry's content list is fetched and stored in SQL
 * before activitySwitcher opens the screen; offline, the screen is chosen at once. onDestroy
 * reports the time spent on the screen.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.goruruhat.GorurHatListActivity;
import com.ixronix.noor.activitys.featureactivity.online_gorur_hat.OnlineGorurHatActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.adapter.HajjAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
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

public class KurbaniActivity extends ToolBarActivity {

    /**
     * Sub-menu ids matched by exact string equality: eidGhaPlaceId routes to
     * JamayetPlaceContentListActivity in both activitySwitcher and gotoNextActivity, and eidKoshai
     * routes to KoshaiContentListActivity only in activitySwitcher.
     */
    private final String eidGhaPlaceId = "2606";
    private final String eidKoshai = "2624";

    private RelativeLayout llMey, llChhele;

    //sub menu recycleView
    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    /**
     * Rows shown by the adapter; click positions from HajjAdapter are used directly as indexes
     * into it, and loadSubMenuData refills it in place before notifying the adapter.
     */
    private ArrayList<SubMenuDataModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    //AnalyticTrack
    private long timeA;

    //toolbar
    private String mToolBarText;

    //menu id
    private String mainMenuId;

    //context
    private Context mContext;
    private Activity mActivity;

    /**
     * Position of the last entry sent on to gotoNextActivity; it is kept here because
     * activitySwitcher and the asynchronous response callback run later and must find the same
     * entry.
     */
    private int index;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start time in milliseconds, read again in onDestroy to measure how long the screen
        // stayed open.
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: the window flag is set before initialView calls setContentView,
        // initialValue must fill mToolBarText and mainMenuId before setToolbar and loadSubMenuData
        // read them, and initFunctionality must create the adapter before initialListener casts
        // it.
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Runs last because it needs both the adapter and mainMenuId in place.
        loadSubMenuData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        // CalendarUtility turns the start and end timestamps into a text span, which is sent to
        // Firebase under this activity's class name.
        String timDiff = calendarUtility.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timDiff);
    }

    private void setFullScreen() {
        /*hide title bar after super.on Created*/
        try {
            // Any failure here is only logged, so the screen still opens without full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {

        mContext = this;
        mActivity = this;

        try {
            // Either extra is null when the launcher omits it; a null title is tolerated by
            // setToolbar, but loadSubMenuData calls equals on mainMenuId, so contentFileSawabId
            // must be supplied.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");

            Log.d("debug", "mToolBarText= " + mToolBarText
                    + ", mainMenuId: " + mainMenuId);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_kurbani);


        //sub menu
        mRecycleVSubMenu = findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        //progress
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The progress panel starts hidden and is shown only while an online content list request
        // is running.
        hideProgress();
    }

    private void initFunctionality() {
        //RecyclerView sub menu
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new HajjAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }



    private void setToolbar() {

        initCommonView();
        enableBackButton();

        // The default toolbar title stays unless a non-empty title extra was passed.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {

        ((HajjAdapter) mDataAdapter).setOnItemClickListener(new HajjAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                String subMenuId = mResponseData.get(position).getSubMenuId();
                String subMenuName = mResponseData.get(position).getSubMenuName();

                // The appended online hat entry skips the subscription check and always opens its
                // screen.
                if (subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getOnlineGorurHutContentId())) {
                    gotoContentDetails(AppConstant.getInstance(mContext).getOnlineGorurHutContentId(), subMenuName);
                } else {
                    //subscription check
                    String freeUseValue = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
                    boolean isFreeUse = false;

                    // Exact, case-sensitive match on the stored value; null or any other string
                    // counts as no free use.
                    if (freeUseValue != null && freeUseValue.equals("1AK")) {
                        isFreeUse = true;
                    } else {
                        isFreeUse = false;
                    }

                    String subscribeValue = AppPreference.getInstance(mContext).getString("userIsSubscribe");

                    boolean isSubscribe = false;
                    // Same rule for the subscription flag: only the exact string "Y" counts.
                    if (subscribeValue != null && subscribeValue.equals("Y")) {
                        isSubscribe = true;

                    } else {
                        isSubscribe = false;
                    }

                    // Either flag alone is enough to continue to the entry's screen.
                    if (isFreeUse || isSubscribe == true) {
                        subMenuId = mResponseData.get(position).getSubMenuId();
                        gotoNextActivity(position);
                    } else {
                        // The subscription screen gets this screen's title and the subscribe id
                        // from AppConstant under the same extra keys this activity reads.
                        Intent intent = new Intent(mContext, SubscriptionActivity.class);
                        intent.putExtra("toolBarTitle", mToolBarText);
                        intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getSubscribeId());
                        mContext.startActivity(intent);
                    }

                }
            }
        });


    }

    private void gotoKoshaiSearch(SubMenuDataModel dataModel) {
    }

    private void gotoJamatPlace(SubMenuDataModel dataModel) {
        NetworkUtility.isNetworkAvailable(mContext);
        Intent intent;


        intent = new Intent(mContext, JamayetPlaceContentListActivity.class);
        intent.putExtra("toolBarTitle", dataModel.getSubMenuName());
        intent.putExtra("contentFileSawabId", dataModel.getSubMenuId());
        mContext.startActivity(intent);
    }

    /**
     * Runs after the content list for the entry at index has been saved. Fixed ids are checked
     * first, then the hut ids, and MenuListSelector decides everything else; a null result from
     * the selector opens nothing.
     */
    private void activitySwitcher() {

        String menuId = mResponseData.get(index).getMenuId();
        String subMenuId = mResponseData.get(index).getSubMenuId();
        String subMenuName = mResponseData.get(index).getSubMenuName();

        MenuListSelector menuListSelector = new MenuListSelector();
        Intent intent = null;

        if (subMenuId.equals(eidGhaPlaceId)) {
            //Eid e Gah
            intent = new Intent(mContext, JamayetPlaceContentListActivity.class);

        } else if (subMenuId.equals(eidKoshai)) {
            //Koshai
            intent = new Intent(mContext, KoshaiContentListActivity.class);


        } else if(subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getGorurHutSubId())||
        subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getGorurHutSubId())||
        subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getOnlineGorurHutContentId())){
            // Every id in this branch is forwarded as the Gorur Hut content id, so
            // gotoContentDetails opens GorurHatListActivity; intent stays null, so the block below
            // starts nothing more.
            gotoContentDetails(AppConstant.getInstance(mContext).getGorurHutContentId(), subMenuName);
        } else {
            intent = menuListSelector.selectListBySubMenuId(mContext, menuId, subMenuId);
        }

        if (intent != null) {
            // The same extra keys this activity reads, carrying the entry's name and id as the
            // next screen's title and id.
            intent.putExtra("toolBarTitle", subMenuName);
            intent.putExtra("contentFileSawabId", subMenuId);
            mContext.startActivity(intent);
        }

    }

    /**
     * Stores the position first so the later callback can look up the same entry. With network,
     * the screen opens only after the fetch succeeds; offline, it is picked from local data right
     * away, and a snackbar appears when no screen matches.
     */
    private void gotoNextActivity(int position) {

        index = position;

        String menuId = mResponseData.get(position).getMenuId();
        String subMenuId = mResponseData.get(position).getSubMenuId();
        String subMenuName = mResponseData.get(position).getSubMenuName();

        // Offline handling differs from activitySwitcher: the Koshai id has no branch here, so it
        // goes to MenuListSelector.
        boolean isNetworkOn = NetworkUtility.isNetworkAvailable(mContext);

        if (isNetworkOn) {

            loadOnlineContentListData(menuId, subMenuId);
        } else {
            MenuListSelector menuListSelector = new MenuListSelector();
            Intent intent = null;

            if (subMenuId.equals(eidGhaPlaceId)) {
                //Eid e Gah
                intent = new Intent(mContext, JamayetPlaceContentListActivity.class);

            }
            else if(subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getGorurHutSubId())||
                    subMenuId.equalsIgnoreCase(AppConstant.getInstance(mContext).getGorurHutSubId())){
                gotoContentDetails(AppConstant.getInstance(mContext).getGorurHutContentId(), subMenuName);
                // Returns early, skipping both the snackbar branch and the closing log line.
                return;
            } else {
                intent = menuListSelector.selectListBySubMenuId(mContext, menuId, subMenuId);
            }

            if (intent != null) {
                intent.putExtra("toolBarTitle", subMenuName);
                intent.putExtra("contentFileSawabId", subMenuId);
                startActivity(intent);
            } else {
                // The retry label's listener only writes a log line; tapping it does not repeat
                // the request.
                SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                    @Override
                    public void onSnackClickListener(View snackBar) {
                        Log.d("debug", "no internet connection");
                    }
                });
            }
        }

        Log.d("debug", "manuId: " + menuId
                + ", subMenuId: " + subMenuId
                + ", menuTitle: " + subMenuName);

    }

    /**
     * The intent starts out targeting this same activity and is replaced only for the two hut
     * content ids; for example, the online hut id opens OnlineGorurHatActivity.
     */
    private void gotoContentDetails(String cnayListId, String title) {
        Intent intent = new Intent(mContext, KurbaniActivity.class);

        Log.d("debug", "contentId: " + cnayListId + ", mToolBarText: " + mToolBarText);

        if (cnayListId.equals(AppConstant.getInstance(mContext).getGorurHutContentId())) {
            intent = new Intent(mContext, GorurHatListActivity.class);

            Log.d("debug", "contentId: " + cnayListId + ", mToolBarText: " + mToolBarText);


        } else if (cnayListId.equals(AppConstant.getInstance(mContext).getOnlineGorurHutContentId())) {
            intent = new Intent(mContext, OnlineGorurHatActivity.class);

            Log.d("debug", "contentId: " + cnayListId + ", mToolBarText: " + mToolBarText);

        }

        intent.putExtra("contentDetailsId", cnayListId);
        // This screen's toolbar title is passed, not the entry name; the entry name goes in
        // contentDetailsTitle.
        intent.putExtra("toolBarTitle", mToolBarText);
        // Concatenating with an empty string turns a null title into the text "null" rather than a
        // null extra.
        intent.putExtra("contentDetailsTitle", "" + title);
        startActivity(intent);
    }

    private void loadSubMenuData() {

        SawabDbController sawabDb = new SawabDbController(mContext);
        // The list is cleared and refilled in place, so a repeated call does not duplicate rows.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabDb.getAllSubMenuByMenuID(mainMenuId));
        // The database is closed as soon as the rows are copied into the list.
        sawabDb.closeSawabDB();
        if (mainMenuId.equals(AppConstant.getInstance(mContext).getQurbaniId())) {
            Log.d("kurbani", "kurbani feaature");
            // The extra entry reuses the image of the last row loaded from the database, so the
            // Qurbani menu must have at least one stored row; with an empty list, get(size - 1)
            // throws IndexOutOfBoundsException.
            mResponseData.add(new SubMenuDataModel(mainMenuId,
                    AppConstant.getInstance(mContext).getOnlineGorurHutContentId(),
                    getString(R.string.online_hat),
                    "",
                    mResponseData.get(mResponseData.size()-1).getImage()));
        }
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Takes one to three ids, with the last one as the parent under which results are stored.
     * Called with (menuId, subMenuId), the values become [appId, menuId, subMenuId] and the
     * sub-menu key set is chosen.
     */
    private void loadOnlineContentListData(final String... menuId) {
        if (menuId != null && menuId.length > 0) {
            //prepare parameters
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(menuId));
            final String parentId = menuId[menuId.length - 1];

            String appId = ApiParams.getInstance(mContext).getAppId();
            String[] requestParams = new String[menuId.length + 1];
            requestParams[0] = appId;
            // Shifts each id one slot right, since slot 0 holds the app id; for ids ("A","B") this
            // fills slot 1 with "A" and slot 2 with "B".
            for (int mIndex = 1; mIndex < requestParams.length; mIndex++) {
                requestParams[mIndex] = menuId[mIndex - 1];
            }

            //select requestParamKey
            String[] requsetParamKeys = null;
            // Only lengths 1, 2 and 3 select a key set; any other length leaves requsetParamKeys
            // null.
            switch (menuId.length) {
                case 1:
                    requsetParamKeys = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
                    break;
                case 2:
                    requsetParamKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
                    break;
                case 3:
                    requsetParamKeys = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
                    break;
            }

            ApiAgent apiAgent = new ApiAgent(
                    ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php",
                    true,
                    requsetParamKeys,
                    requestParams,
                    "contentlist",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API
            );

            //request for API
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseObject) {

                    // The progress panel is hidden for every response, including an empty one.
                    hideProgress();

                    // The request result is cast to a list of string arrays, one array per content
                    // row.
                    ArrayList<String[]> dataArrayList = (ArrayList<String[]>) responseObject;

                    if ((dataArrayList != null) && (dataArrayList.size() > 0)) {
                        final ArrayList<ContentListDataModel> dataModels = new ArrayList<>();

                        dataModels.addAll(stringArray2ContentListDataModel(dataArrayList));

                        if (dataModels.size() > 0) {

                            // Rows are stored under parentId before activitySwitcher runs,
                            // whatever the insert result.
                            boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertContentListSQL(parentId, dataModels);

                            // Opens the next screen only if the entry at index still has this id;
                            // if another entry was tapped meanwhile, index has moved on and this
                            // response only saves its data.
                            if (TextUtils.equals(parentId, mResponseData.get(index).getSubMenuId())) {
                                activitySwitcher();
                            }
                            Log.d("debug", "ContentListDataModelArray "
                                    + " size: " + dataModels.size()
                                    + ", isLoadedData: " + isLoadedData);
                        }

                    } else {
                        // Nothing opens in this case, so the tap has no visible result beyond the
                        // progress panel closing.
                        Log.d("debug", " ContentList, return no data find for this id");
                    }

                }
            });
            requestData.execute();
        }
    }

    /**
     * Builds one ContentListDataModel per response array, keeping the response order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> responseArray) {

        ArrayList<ContentListDataModel> dataModelsArray = new ArrayList<>();

        for (String[] item : responseArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(item));
            dataModelsArray.add(new ContentListDataModel(item));
        }

        return dataModelsArray;
    }



    private void showProgress(String msg) {
        // The null check makes calls made before initialView do nothing.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // The text is cleared so the next showProgress starts from an empty label.
            mTvProgressTxt.setText("");
        }
    }
}
