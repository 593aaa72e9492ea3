/*
 * Shows a searchable list of content items that belong to one parent id, read from the local
 * SQLite store, and opens the details screen when an item is tapped or picked from the
 * autocomplete dropdown. onCreate runs setup in a fixed order: intent extras, views, adapter,
 * toolbar, then listeners. When the deepLink extra is "y", the list is first fetched over the
 * network with fixed menu ids, stored through ApiToSqlDataLoader, and then reloaded from the
 * database. Otherwise the list is read from the database straight away. The time spent on the
 * screen is sent to Firebase analytics in onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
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
import java.util.HashMap;

/**
 * This activity populate all Content List  under the Specific Menu or Sub menu
 *
 */
public class KoshaiContentListActivity extends ToolBarActivity {

    /**
     * Built as a ContentListAdapter and cast back to that type in initialListener to attach the
     * click listener.
     */
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecycleVSubMenu;
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private String mainMenuId;
    private String mDeepLink;
    /**
     * The list given to the adapter. Loads clear and refill it in place, then call
     * notifyDataSetChanged, rather than assigning a new list.
     */
    private ArrayList<ContentListDataModel> mResponseData;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private AutoCompleteTextView actvPlaceSearch;
    /**
     * Titles in the same order as mResponseData. It stays null until a load returns at least one
     * item.
     */
    private String[] mSearchResult;
    /**
     * Maps each title to its item for dropdown lookups. With duplicate titles, the later item
     * overwrites the earlier one, so two items titled "A" give one key.
     */
    private HashMap<String, ContentListDataModel> hashMapContentVal;
    /**
     * Creation time in milliseconds, compared with the destroy time in onDestroy.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters. initialValue sets mToolBarText and mainMenuId, which setToolbar and
        // loadSubMenuData read. initialView creates the views and layout manager that
        // initFunctionality uses. initFunctionality creates the adapter that initialListener
        // casts.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();


        // The deep-link path passes two fixed ids, so the sub-menu key set is used. The mainMenuId
        // extra read here is only logged.
        if (mDeepLink != null && mDeepLink.equalsIgnoreCase("y")) {
            String mainMenu = getIntent().getStringExtra("mainMenuId");
            String childMenuId = "608";
            String subChildMenuId = "2624";
            Log.d("KoshaiMainMenu", "" + mainMenu);
            loadOnlineContentListData(childMenuId, subChildMenuId);
        } else {
//normal path
            loadSubMenuData();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility cv = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // Elapsed screen time is formatted by CalendarUtility from the two millisecond timestamps.
        String timeDiff = cv.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDiff);
    }

    //initial values
    private void initialValue() {
        mContext = this;
        mActivity = this;
//get intent data
        try {
            // Any exception while reading extras is only logged, and the fields left unset stay
            // null.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mDeepLink = getIntent().getStringExtra("deepLink");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
//initial analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    //init views
    private void initialView() {
        setContentView(R.layout.activity_koshai_content_list);
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A grid with one span, so items show as a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        actvPlaceSearch = findViewById(R.id.actvPlaceSearch);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The progress overlay starts hidden and is shown only while a network request runs.
        hideProgress();
    }

    /*set Adapter*/
    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }


    /***
     * Load toolbar
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is replaced only when a non-empty one was passed in.
        if (mToolBarText != null && mToolBarText.length() > 0) setTitle(mToolBarText);
    }

    /*Listeners*/
    private void initialListener() {

        actvPlaceSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown fills the field with the chosen title. That text is then used as
                // the key into hashMapContentVal, which loadSubMenuData builds.
                String selection = actvPlaceSearch.getText().toString();
                // The lookup needs an exact match between the field text and a title key built in
                // loadSubMenuData.
                ContentListDataModel m = hashMapContentVal.get(selection);
                searchByKeyWord(m);
            }
        });

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                gotoContentDetails(position, false);
            }
        });
    }

    /**
     * Go to details page
     */
    private void gotoContentDetails(int position, boolean isVideoSelected) {
        String selectedIdVal = "";
        // The adapter position indexes mResponseData directly, so adapter rows must stay in the
        // same order as this list.
        selectedIdVal = mResponseData.get(position).getContentId();

        Intent intent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + selectedIdVal + ", mToolBarText: " + mToolBarText);
        intent.putExtra("contentDetailsId", selectedIdVal);
        intent.putExtra("toolBarTitle", mToolBarText);
        intent.putExtra("contentDetailsTitle", mResponseData.get(position).getTitle());
        startActivity(intent);
    }

    private void loadSubMenuData() {
        SawabDbController sawabController = new SawabDbController(mContext);
        // Clearing first stops a reload, such as the one after a network fetch, from appending
        // duplicates.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabController.getAllContentListByParentId(mainMenuId));
        // The database is closed right after the single read.
        sawabController.closeSawabDB();

        // The map is rebuilt on every load. mSearchResult is only replaced when items exist, so an
        // empty reload leaves the previous titles and dropdown adapter in place. For example,
        // items titled "A", "B", "C" give mSearchResult ["A","B","C"] and three map keys.
        hashMapContentVal = new HashMap<>();
        if (mResponseData != null && mResponseData.size() > 0) {
            mSearchResult = new String[mResponseData.size()];
            for (int i = 0; i < mResponseData.size(); i++) {
                hashMapContentVal.put(mResponseData.get(i).getTitle(), mResponseData.get(i));
                mSearchResult[i] = mResponseData.get(i).getTitle();
            }
        }
        if (mSearchResult != null && mSearchResult.length > 0) {
            ArrayAdapter adapter = new ArrayAdapter(
                    mContext,
                    R.layout.simple_dropdown_item_1line,
                    mSearchResult);

            // The dropdown suggests entries from the title array. Picking one triggers the
            // listener set in initialListener.
            actvPlaceSearch.setAdapter(adapter);
            Log.d("qurbani", "mSearchResult: " + Arrays.toString(mSearchResult));
        }
        // Refreshes the RecyclerView after mResponseData was changed in place.
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the same details intent as gotoContentDetails, but from a model found by title
     * instead of by list position.
     */
    private void searchByKeyWord(ContentListDataModel model) {
        String selectedIdVal = "";
        selectedIdVal = model.getContentId();

        Intent intent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + selectedIdVal + ", mToolBarText: " + mToolBarText);
        intent.putExtra("contentDetailsId", selectedIdVal);
        intent.putExtra("toolBarTitle", mToolBarText);
        intent.putExtra("contentDetailsTitle", model.getTitle());
        startActivity(intent);
        Log.d("qurbani", "" + model.toString());
    }

//    get Data From Via Network

    private void loadOnlineContentListData(String... arg) {
        // val holds the app id first, followed by the arguments shifted by one slot. For
        // ("608","2624"): argLen is 2, val is [appId,"608","2624"], id is "2624", and the sub-menu
        // key set is chosen. For a length outside 1 to 3, keys stays null.
        if (arg != null && arg.length > 0) {
            int argLen = arg.length;
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(arg));
            String[] keys;
            String[] val = new String[argLen + 1];
            String id = arg[arg.length - 1];
            keys = null;
//set api key value
            val[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < arg.length + 1; i++) {
                val[i] = arg[i - 1];
            }
//set api key
            if (argLen == 1) {
                keys = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (argLen == 2) {
                keys = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (argLen == 3) {
                keys = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            // Final copy so the response callback can use the last argument as the parent id.
            final String parentId = id;
            ApiAgent apiContentList = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php", true,
                    keys, val, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            // The progress overlay stays visible until the response callback hides it.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData customRequest = new RequestData(mContext, apiContentList);
            customRequest.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object data) {
                    hideProgress();

                    // The response is cast to a list of string rows. A null or empty result is
                    // only logged, and the on-screen list stays unchanged.
                    ArrayList<String[]> mDataArray = (ArrayList<String[]>) data;
                    if (mDataArray != null && mDataArray.size() > 0) {
                        ArrayList<ContentListDataModel> mContentListDataModelArray = new ArrayList<>();
                        mContentListDataModelArray.addAll(stringArray2ContentListDataModel(mDataArray));

                        if (mContentListDataModelArray.size() > 0) {
                            // Fetched rows are stored under parentId. loadSubMenuData then reads
                            // the database by mainMenuId, and its result is what gets shown.
                            boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertContentListSQL(parentId, mContentListDataModelArray);
                            loadSubMenuData();
                            Log.d("debug", "ContentListDataModelArray  size: " + mContentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }

                }
            });
            customRequest.execute();
        }
    }

    /**
     * Each raw string row is passed to the ContentListDataModel constructor, and input order is
     * kept.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> data) {
        ArrayList<ContentListDataModel> modeldataArray = new ArrayList<>();
        for (String[] raw : data) {
            Log.d("debug", "ContentList: " + Arrays.toString(raw));
            modeldataArray.add(new ContentListDataModel(raw));
        }
        return modeldataArray;
    }

    /**
     * Customize show & dismiss the progress view
     */
    public void showProgress(String msg) {
        // The null checks cover calls made before initialView has found the progress views.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    public void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // The message is cleared so the next showProgress starts from empty text.
            mTvProgressTxt.setText("");
        }
    }
}
