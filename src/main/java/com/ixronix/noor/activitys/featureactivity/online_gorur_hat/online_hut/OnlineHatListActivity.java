/*
 * Shows content detail entries for one sub-menu item passed in the launching intent. On create it
 * reads that item, builds the views and an empty HatAdapter over mResponseDetailsData, then asks
 * the ContentList service for content ids, and each returned id triggers its own ContentDetails
 * request. A details response is stored in SQLite through ApiToSqlDataLoader and its first record
 * is appended to the list; if storing fails, the response is empty or there is no network, the
 * list is reloaded from the local database by sub-menu id instead. All requests share one progress
 * overlay, and onDestroy reports how long the screen was open.
 */
package com.ixronix.noor.activitys.featureactivity.online_gorur_hat.online_hut;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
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

public class OnlineHatListActivity extends ToolBarActivity {
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    // data model
    private ArrayList<ContentDetailsDataModel> mResponseData, mResponseDetailsData;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private ImageView imgVw;
    private TextView mTvContTitle, mTvDetails;
    // analytics
    private long timeA;
    private Context mContext;
    private Activity mActivity;
    private RecyclerView mRecycleVArea;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;

    private String mToolBarText, mContentId, mContentListTitle;
    /**
     * Read from the intent in initialValue; it supplies the heading text, the last id of the
     * content list request and the key for the local database lookup.
     */
    private Sub2MenuDataModel mSub2MenuDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters: initialView reads mSub2MenuDataModel set by initialValue,
        // initFunctionality needs the RecyclerView found by initialView, and initialListener needs
        // the adapter made by initFunctionality.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Three ids are passed, so loadOnlineContentList picks the sub2-menu parameter set; the
        // last id is the sub-menu id of the item from the intent.
        loadOnlineContentList(AppConstant.getInstance(this).getOnlineGorurHutContentId(),
                AppConstant.getInstance(this).getAreaHutMenuId(),
                mSub2MenuDataModel.getSub2MenuId());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // log an event when the Activity ends
        CalendarUtility activityTime = new CalendarUtility();
        long endTime = Calendar.getInstance().getTimeInMillis();
        // The elapsed time between onCreate and now, formatted by CalendarUtility.timeDistance, is
        // sent under the activity's local class name.
        String timeDistance = activityTime.timeDistance(timeA, endTime);
        CustomFirebaseAnalytics.getInstance(mActivity)
                .setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDistance);
    }
    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // Callers must put a Sub2MenuDataModel under this key; initialView and onCreate use
            // the result without a null check.
            mSub2MenuDataModel = (Sub2MenuDataModel) getIntent()
                    .getSerializableExtra("hajjPkgSub2Itm");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: "
                    + mContentId + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        // set action into google analytics
        CustomGoogleAnalytics
                .getInstance(mActivity)
                .setAction(mActivity.getLocalClassName());

    }
    private void initialView() {
        // set content view
        setContentView(R.layout.activity_online_hat_list);
        mTvContTitle = (TextView) findViewById(R.id.tv_title);
        mTvContTitle.setText(mSub2MenuDataModel.getSubMenuName());

        // progress layout
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Starts hidden; each network request shows it again while waiting.
        hideProgress();
        // initial view's
        mRecycleVArea = (RecyclerView) findViewById(R.id.recycler_view);
        // A grid with one column, so the rows stack as in a vertical list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
    }
    private void initFunctionality() {
        // set layout manager to position the items
        mRecycleVArea.setLayoutManager(mLayoutManager);
        mResponseDetailsData = new ArrayList<>();
        // The adapter holds this same list object, so later in-place changes plus a notify call
        // are enough to refresh the rows.
        mDataAdapter = new HatAdapter(mContext, mResponseDetailsData);
        mRecycleVArea.setAdapter(mDataAdapter);
    }
    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if(mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }
    private void initialListener() {
        ((HatAdapter) mDataAdapter).setOnItemClickListener(new HatAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });
    }
    private void loadContentInAppDetailsData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);
        // Clears the list first, so entries appended from network responses are not shown twice
        // next to the stored rows for the same sub-menu id.
        if(mResponseDetailsData.size() > 0){
            mResponseDetailsData.clear();
        }
        mResponseDetailsData.addAll(sawabDbController.getContentDetailsDataById(mSub2MenuDataModel.getSub2MenuId()));
        // The database is closed as soon as the rows are read.
        sawabDbController.closeSawabDB();

        if(mResponseDetailsData.size() > 0){
            // showData fills the header from the first row only; the adapter is refreshed only
            // when the database returned rows.
            showData(mResponseDetailsData);
            mDataAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Map coordinates and marker title, filled by showData from the first record.
     */
    private float mLat, mLong;
    private String mapMarkerTitle;
    private LinearLayout llBtnMap;
    private void showData(ArrayList<ContentDetailsDataModel> mResponseDetailsData) {
        if(mResponseDetailsData != null && mResponseDetailsData.size() > 0) {
            ContentDetailsDataModel dataModel = mResponseDetailsData.get(0);
            Log.d("debug", "" + dataModel.toString());

            // latLong
            if(dataModel.getLatLong() != null
                    && !dataModel.getLatLong().isEmpty()){
                try {
                    // Expects "latitude,longitude"; for example "23.8,90.4" gives mLat 23.8 and
                    // mLong 90.4. A value with no comma or a non-number throws, is only logged,
                    // and skips the rest of this block.
                    String[] s = dataModel.getLatLong().split(",");
                    mLat = Float.parseFloat(s[0]);
                    mLong = Float.parseFloat(s[1]);
                    // map button
                    llBtnMap.setVisibility(View.VISIBLE);
                    mapMarkerTitle = dataModel.getTitle();
                } catch (Exception e){
                    Log.d("debug", "latLong exception: " + e.toString());
                }
            }

            // image
            String mImgLink = dataModel.getImageLink();
            if(mImgLink != null && !mImgLink.isEmpty() && imgVw != null){
                // Every "Thumbnail" in the link is replaced with "IGallery" before loading, and
                // the image view is made visible only when a non-empty link exists.
                mImgLink = mImgLink.replace("Thumbnail", "IGallery");
                Glide.with(mContext)
                        .load(mImgLink)
                        .placeholder(R.drawable.ic_thumb)
                        .crossFade()
                        .fitCenter()
                        .into(imgVw);
                imgVw.setVisibility(View.VISIBLE);
            }
            // title and its details
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvContTitle.setText(Html.fromHtml(dataModel.getTitle(),
                        Html.FROM_HTML_MODE_LEGACY));
                if (mTvDetails != null)
                    mTvDetails.setText(Html.fromHtml(dataModel.getDetails(),
                            Html.FROM_HTML_MODE_LEGACY));
            } else {
                mTvContTitle.setText(Html.fromHtml(dataModel.getTitle()));
                if (mTvDetails != null)
                    mTvDetails.setText(Html.fromHtml(dataModel.getDetails()));
            }
        }
    }
    /*
     * load data from internet
     * */
    private void loadOnlineContentList(String... params) {
        if(params != null && params.length > 0 ){
            Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(params));
            // content ListTitle
            String mContentListTitle = params[params.length-1];
            // request params, values and key
            String[] mRequestParam = null;
            // One slot more than params because the app id goes first; with three ids the values
            // become appId, contentId, areaMenuId, sub2MenuId.
            String[] mRequestVal = new String[params.length+1];
            String[] mResponseKey = ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API;
            // set app Id
            mRequestVal[0] = ApiParams.getInstance(mContext).getAppId();
            for(int i = 1; i < params.length+1; i++){
                mRequestVal[i] = params[i-1];
            }
            // The parameter name set is chosen by how many ids were passed, from one to four; any
            // other count leaves mRequestParam null.
            if(params.length == 1) {
                mRequestParam = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if(params.length == 2) {
                mRequestParam = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if(params.length == 3) {
                mRequestParam = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }else if (params.length == 4) {
                mRequestParam = ApiParams.REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API;
            }

            ApiAgent mHajjApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php",
                    true, mRequestParam, mRequestVal, "contentlist", mResponseKey);
            // set progress indicator
            showProgress(mContext.getString(R.string.please_wait));
            RequestData mRequestData = new RequestData(mContext, mHajjApiAgent);
            mRequestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    // Every request shows the same overlay, and each response hides it, even while
                    // other detail requests are still waiting.
                    hideProgress();
                    ArrayList<String[]> responseArray = (ArrayList<String[]>) obj;

                    // if there have data content list
                    if(responseArray != null && responseArray.size() > 0) {
                        // parse array
                        final ArrayList<ContentListDataModel> dataModelArray = new ArrayList<>();
                        dataModelArray.addAll(stringArray2ContentListDataModel(responseArray));
                        // there have data into array, now call load content by each id
                        if(dataModelArray.size() > 0){
                            // get the content details by content id
                            for(int i = 0; i < dataModelArray.size(); i++) {
                                // One separate details request per content id; each response is
                                // handled by its own listener in loadOnLineData.
                                loadOnLineData(((ContentListDataModel)dataModelArray.get(i)).getContentId());
                            }
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });
            mRequestData.execute();
        }
    }
    /*
     * parse api content list from api responce array to string array
     * */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(
            ArrayList<String[]> contentListDataModelArray) {
        // Wraps each response row in a ContentListDataModel and keeps the order the service
        // returned.
        ArrayList<ContentListDataModel> dataModelArray = new ArrayList<>();
        for (String[] data : contentListDataModelArray) {
            Log.d("debug","ContentList: " + Arrays.toString(data));
            dataModelArray.add(new ContentListDataModel(data));
        }
        return dataModelArray;
    }
    /**
     * loading online data from internet
     * */
    private void loadOnLineData(String contId) {
        // check the internet connection
        boolean isNetAvailable = NetworkUtility.isNetworkAvailable(mContext);
        // Without a connection, a snackbar is shown over the title and the list falls back to the
        // local database.
        if(isNetAvailable){
            // load data from internet
            Log.d("debug", "ContentDetls for this ContentId: " + mContentId);
            // request params, values and key
            String[] mRequestParam = ApiParams.REQUEST_PARAM_CONT_DTLS_API;
            // set values
            String[]  mRequestVal = new String[] {
                    ApiParams.getInstance(mContext).getAppId(),
                    contId
            };
            String[] mResponseKey = ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API;
            String mToolbarTitle = "content";
            // create api agent object
            ApiAgent mHajjApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php",
                    true, mRequestParam, mRequestVal, mToolbarTitle, mResponseKey);
            // set progress indicator
            showProgress(mContext.getString(R.string.please_wait));
            RequestData mRequestData = new RequestData(mContext, mHajjApiAgent);
            mRequestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    hideProgress();
                    ArrayList<String[]> responseArray = (ArrayList<String[]>) obj;
                    // if there have data content list
                    if(responseArray != null && responseArray.size() > 0) {
                        // parse array and insert into database and list view
                        final ArrayList<ContentDetailsDataModel> dataModelArray = new ArrayList<>();
                        dataModelArray.addAll(stringArray2ContentDetailsDataModel(responseArray));
                        // insert into database
                        boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertContentDetailsSQL(dataModelArray);
                        // show data on list view
                        if(isLoadedData) {
                            try {
                                // Only the first record of each details response is added;
                                // anything thrown here is swallowed and leaves the list unchanged.
                                parseDataAndShow(dataModelArray.get(0));
                            } catch (Exception e) {
                            }
                        } else {
                            // The fallback clears and refills the list from the database, which
                            // also drops entries that other responses appended earlier.
                            loadContentInAppDetailsData();
                        }
                        // debug
                        Log.d("debug","ContentDetails DataModelArray  size: " + dataModelArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                        loadContentInAppDetailsData();
                    }
                }
            });
            mRequestData.execute();
        } else {
            // show the no internet connection message
            SnackUtility.getInstance().showSnackBar(mTvContTitle, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            // Tapping the snackbar action only writes a log line and makes no new request.
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
            loadContentInAppDetailsData();
        }
    }
    private void parseDataAndShow(ContentDetailsDataModel dataModel) {
        // Null records are ignored; otherwise the record is appended and the adapter is refreshed.
        if(dataModel == null) return ;
        mResponseDetailsData.add(dataModel);
        mDataAdapter.notifyDataSetChanged();;
    }
    /**
     * parse api responce array to string array
     * */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(
            ArrayList<String[]> contentDetailsDataModelArray) {
        // Same row-to-model wrapping as stringArray2ContentListDataModel, giving one
        // ContentDetailsDataModel per response row.
        ArrayList<ContentDetailsDataModel> dataModelArray = new ArrayList<>();
        for (String[] data : contentDetailsDataModelArray) {
            Log.d("debug","ContentList: " + Arrays.toString(data));
            dataModelArray.add(new ContentDetailsDataModel(data));
        }
        return dataModelArray;
    }
    /* progress controller */
    private void showProgress(String message) {
        // Does nothing if either view is missing from the layout.
        if( mRlvLoutProgress != null && mTvProgressTxt != null ) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }
    private void hideProgress() {
        if( mRlvLoutProgress != null && mTvProgressTxt != null ){
            mRlvLoutProgress.setVisibility(View.GONE);
            // The message is cleared as well, so the overlay holds no text until showProgress sets
            // a new one.
            mTvProgressTxt.setText("");
        }
    }
}
