/*
 * Shows a searchable list of content items stored under a menu id. When the intent's deepLink
 * extra is "y", it first fetches the list from the remote ContentList service and stores it;
 * otherwise it reads straight from the local SQLite store. In both paths loadSubMenuData fills the
 * RecyclerView from the database and rebuilds the title-to-item map behind the autocomplete field.
 * A row tap and a suggestion pick therefore both open ContentDetailsActivity with the same extras.
 * A progress overlay covers the network request, and time on screen is sent to analytics in
 * onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet;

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

public class JamayetPlaceContentListActivity extends ToolBarActivity {
    /**
     * Wall-clock millis captured in onCreate; onDestroy subtracts it from the end time to get the
     * visit duration reported to analytics.
     */
    private long startTime;
    private RecyclerView mRecycleVSubMenu;
    /**
     * Backing list handed to the RecyclerView adapter. loadSubMenuData refills this same object in
     * place rather than assigning a new one, then notifies the adapter.
     */
    private ArrayList<ContentListDataModel> mResponseData;

    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private String mDeepLink;
    /**
     * Parent id for the database query, taken from the contentFileSawabId extra; it is null when
     * that extra is missing.
     */
    private String mainMenuId;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private AutoCompleteTextView actvPlaceSearch;
    /**
     * Maps each item title to its model so a picked suggestion string can be turned back into an
     * item. It is null until loadSubMenuData first runs.
     */
    private HashMap<String, ContentListDataModel> hashMapContentVal;
    /**
     * Titles offered as autocomplete suggestions, in list order. It stays null until a load
     * returns at least one row.
     */
    private String[] mSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime= Calendar.getInstance().getTimeInMillis();
        // Order matters: the deepLink flag must be read before the branch below, views must exist
        // before the adapter is attached, and the adapter must exist before initialListener casts
        // it.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Checked null-first and case-insensitively, so "Y" also counts. A deep link downloads
        // with the fixed ids "608","2606" and then reads the database. A normal launch reads only
        // what is already stored, so the list is empty if nothing was saved for mainMenuId.
        if(mDeepLink!= null && mDeepLink.equalsIgnoreCase("y")){
            Log.d("KoshaiMainMenu", "" + getIntent().getStringExtra("mainMenuId"));
            loadOnlineContentListData("608","2606");
        }else {
            loadSubMenuData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Duration from onCreate to now, formatted by CalendarUtility and logged under this
        // activity's local class name.
        long endTime=Calendar.getInstance().getTimeInMillis();
        CalendarUtility calUtility= new CalendarUtility();
        String timeStamp=calUtility.timeDistance(startTime, endTime);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // Kept as given in both launch paths. A deep-link download stores rows under "2606",
            // while loadSubMenuData always queries with this value.
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            mDeepLink = getIntent().getStringExtra("deepLink");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        //Analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // Reuses the Eid place layout. It must be set before any findViewById call, otherwise each
        // lookup returns null.
        setContentView(R.layout.activity_eid_place_content_list);
        mRecycleVSubMenu=(RecyclerView)findViewById(R.id.mRecycleVideo);
        mLayoutManager=new GridLayoutManager(mActivity,1);

        actvPlaceSearch=(AutoCompleteTextView)findViewById(R.id.actvPlaceSearch);


        mRlvLoutProgress=(RelativeLayout)findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt= (TextView)findViewById(R.id.tvProgressTxt);
        // Starts with the overlay hidden until a request begins.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentListDataModel>();
        // The adapter receives the same list object that later loads mutate.
        mDataAdapter=new ContentListAdapter(mContext,mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        if(mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }


    private void initialListener() {
        actvPlaceSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                // Takes the picked suggestion straight from the dropdown adapter at pos. It is a
                // title, so the map returns the matching item, or the last one stored when a title
                // repeats. Suggestions exist only after loadSubMenuData set the adapter, so the
                // map is built by then.
                String keyStr=parent.getItemAtPosition(pos).toString();
                ContentListDataModel model= hashMapContentVal.get(keyStr);
                searchByKeyWord(model);
            }
        });

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position,View view) {
                // The position indexes mResponseData, the list the adapter displays.
                gotoContentDetails(position,false);
            }
        });
    }

    /**
     * Builds the detail intent from the row at position in mResponseData: its content id, the
     * screen's toolbar title and the row's own title.
     */
    private void gotoContentDetails(int position, boolean isRedirectActivity) {
        String mContentId = mResponseData.get(position).getContentId();
        Intent mIntent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + mContentId + ", mToolBarText: " + mToolBarText );
        mIntent.putExtra("contentDetailsId", mContentId);
        mIntent.putExtra("toolBarTitle", mToolBarText);
        mIntent.putExtra("contentDetailsTitle", mResponseData.get(position).getTitle());
        startActivity(mIntent);
    }

    private void loadSubMenuData() {
        SawabDbController sawabDbController=new SawabDbController(mContext);
        // Clears old rows so a reload replaces the list instead of appending to it.
        if(mResponseData.size()>0){  mResponseData.clear();    }
        mResponseData.addAll(sawabDbController.getAllContentListByParentId(mainMenuId));
        // The controller is closed right after the query; each call opens a new one.
        sawabDbController.closeSawabDB();

        // A fresh map on each call, so titles from an earlier load do not linger; with duplicate
        // titles only the last item is kept.
        hashMapContentVal= new HashMap<String, ContentListDataModel>();
        if(mResponseData != null && mResponseData.size() > 0) {
            mSearchResult= new String[mResponseData.size()];
            for(int i= 0; i < mResponseData.size(); i++ ){
                hashMapContentVal.put(mResponseData.get(i).getTitle(), mResponseData.get(i));
                mSearchResult[i] =mResponseData.get(i).getTitle();
            }
        }
        // When the query returns no rows, the autocomplete adapter is left as it was.
        if(mSearchResult!= null && mSearchResult.length> 0 ){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,R.layout.simple_dropdown_item_1line, mSearchResult);
            actvPlaceSearch.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
            String str = Arrays.toString(mSearchResult);
            Log.d("qurbani", "mSearchResult: " + str);
        }
        // Redraws the RecyclerView after the shared list was changed in place.
        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * Same intent as gotoContentDetails, but built from a model found by title rather than by list
     * position.
     */
    private void searchByKeyWord(ContentListDataModel contentListDataModel) {
        String mContentId = contentListDataModel.getContentId();
        Intent mIntent = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + mContentId + ", mToolBarText: " + mToolBarText );
        mIntent.putExtra("contentDetailsId", mContentId);
        mIntent.putExtra("toolBarTitle", mToolBarText);
        mIntent.putExtra("contentDetailsTitle", contentListDataModel.getTitle());
        startActivity(mIntent);
        Log.d("qurbani", "" + contentListDataModel.toString());
    }

    /**
     * Builds the request from a chain of menu ids, the last being the parent. Example:
     * ("608","2606") gives parentKey "2606", reqParamReal {appId, "608", "2606"}, and the SUB
     * parameter names because two ids were passed. One id selects the menu-level names and three
     * the SUB2 names; any other count leaves them null.
     */
    private void loadOnlineContentListData( final String... mMenuIdArray) {
        if(mMenuIdArray!= null && mMenuIdArray.length> 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(mMenuIdArray));
            final String parentKey =mMenuIdArray[mMenuIdArray.length-1];
            String[] reqParamReal =new    String[mMenuIdArray.length+1];
            reqParamReal[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < reqParamReal.length; i++) {
                reqParamReal[i] = mMenuIdArray[i - 1];
            }

            String[] requestParamSub = null;
            if (mMenuIdArray.length == 1) {
                requestParamSub = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (mMenuIdArray.length == 2) {
                requestParamSub = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (mMenuIdArray.length == 3) {
                requestParamSub = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }
            // The parameter-name and parameter-value arrays are passed side by side; the response
            // is read with the content-list array key.
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, requestParamSub, reqParamReal, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            // Shown before execute; only the response callback hides it.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData rData = new RequestData(mContext, apiAgent);
            rData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    // The response is cast to rows of strings. A null or empty result only logs
                    // and leaves the current list untouched.
                    ArrayList<String[]> contentListDataArray = (ArrayList<String[]>) response;
                    if (contentListDataArray != null && contentListDataArray.size() > 0) {

                        ArrayList<ContentListDataModel> ContentListDataModelArray = new ArrayList<ContentListDataModel>();
                        ContentListDataModelArray.addAll(stringArray2ContentListDataModel(contentListDataArray));
                        if (ContentListDataModelArray.size() > 0) {
                            ApiToSqlDataLoader apiToSqlDataLoader= new ApiToSqlDataLoader(mContext);
                            // Rows are saved under parentKey, then loadSubMenuData reads back by
                            // mainMenuId. The screen shows what the store holds for that id, not
                            // the response itself.
                            boolean isLoadedData= apiToSqlDataLoader.insertContentListSQL(parentKey, ContentListDataModelArray);
                            loadSubMenuData();

                            Log.d("debug","ContentListDataModelArray  size: " + ContentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });

            rData.execute();
        }
    }


    /**
     * Turns each string row into one model, keeping response order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> contentListDataArray) {
        ArrayList<ContentListDataModel> list=new ArrayList<ContentListDataModel>();
        for(String[] val:contentListDataArray ){
            Log.d("debug", "ContentList: " + Arrays.toString(val)  );
            list.add(new ContentListDataModel(val));
        }
        return list;

    }

    public void showProgress (String msg){
        // Guarded because the views are null if this runs before initialView has looked them up.
        if(mRlvLoutProgress!= null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }
    public void hideProgress (){
        if(mRlvLoutProgress!= null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }




}
