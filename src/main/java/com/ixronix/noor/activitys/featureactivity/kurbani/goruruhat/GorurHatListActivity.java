/*
 * Shows one content entry, chosen by the contentDetailsId intent extra, together with a list of
 * places, and opens a map for a tapped place. onCreate sets up the views, an empty one-column list
 * backed by mResponseData through GoruAdapter, the toolbar and the listeners, then calls
 * loadOnLineData to fetch the entry from the ContentDetails service. A fetched entry is stored
 * through ApiToSqlDataLoader and its details text is parsed into place rows. When fetching or
 * storing yields nothing, or the device is offline, the stored entry is read from the local
 * database and its title, details, image and coordinates are shown instead. The time spent on the
 * screen is sent to Firebase analytics when the activity is destroyed.
 */
package com.ixronix.noor.activitys.featureactivity.kurbani.goruruhat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.EidGhaPlaceOnMapActivity;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class GorurHatListActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText, mContentId, mContentListTitle, mapMarkerTitle;
    private TextView mTvContTitle, mTvDetails, mTvProgressTxt;
    private float mLat, mLong; private LinearLayout llBtnMap; private ImageView imgVw;
    private ArrayList<ContentDetailsDataModel> mResponseDetailsData;
    private RelativeLayout mRlvLoutProgress;

    private RecyclerView mRecycleVSubMenu; private RecyclerView.Adapter mDataAdapter; private GridLayoutManager mLayoutManager;
    private ArrayList<SubMenuDataModel> mResponseData;

    /**
     * Start time in milliseconds, taken in onCreate; onDestroy measures the time on screen from
     * it.
     */
    private long timeA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters: initialValue must read the intent before setToolbar uses
        // mToolBarText, initialView must find the views before initFunctionality wires the list,
        // and the adapter must exist before initialListener casts it and loadOnLineData fills it.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadOnLineData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeDistance turns the start and end milliseconds into a text duration, which is
        // recorded under the activity's class name.
        String time_spent = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"", time_spent);
    }
    private void initialValue() {
        mContext = this; mActivity = this;
        // getStringExtra returns null for a missing extra, so an absent content id reaches both
        // the request parameters and the database lookup as null.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId
                    +", mContentListTitle: " + mContentListTitle);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName()+"");
    }

    private void initialView() {
        setContentView(R.layout.activity_gorur_hat_list);
        mTvContTitle = (TextView) findViewById(R.id.tvContTitl);
        mTvDetails = (TextView) findViewById(R.id.tvDetails);

        imgVw = (ImageView) findViewById(R.id.imgVw);
        // The image and the map button stay hidden until showData finds an image link or
        // coordinates that parse.
        imgVw.setVisibility(View.GONE);

        llBtnMap = (LinearLayout) findViewById(R.id.llBtnMap);
        llBtnMap.setVisibility(View.GONE);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVw);
        // A span count of one makes the grid a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
    }

    private void initFunctionality() {
        mResponseDetailsData = new ArrayList<>();
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // The adapter is given this same list object, so rows appended in parseDataAndShow appear
        // after notifyDataSetChanged.
        mResponseData = new ArrayList<>();
        mDataAdapter = new GoruAdapter(mContext, mResponseData);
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
        llBtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ((GoruAdapter)mDataAdapter).setOnItemClickListener(new GoruAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int itemPosition, View view) {
                // The tapped position indexes mResponseData, the adapter's backing list.
                showLocationOnMap(itemPosition);
            }
        });
    }

    private void showLocationOnMap(int itemPosition) {
        try{
            // The menu id is split at the comma; for example, "23.81,90.41" yields mLat 23.81 and
            // mLong 90.41. A missing comma or a non-numeric part throws, and the empty catch means
            // no map opens.
            String[] latLong = mResponseData.get(itemPosition).getMenuId().split(",");
            mLat = Float.parseFloat(latLong[0]);
            mLong = Float.parseFloat(latLong[1]);
            mapMarkerTitle = mResponseData.get(itemPosition).getSubMenuName();
            gotoMap();
        }catch (Exception e){}
    }

    private void gotoMap() {
        // The map screen gets the marker title, the content id, the coordinates as float extras,
        // icon type 1 and an empty search key, all read from fields set just before this call.
        Intent intent = new Intent(mContext, EidGhaPlaceOnMapActivity.class);
        intent.putExtra("toolBarTitle", mapMarkerTitle);
        intent.putExtra("contentFileSawabId", mContentId);
        intent.putExtra("eidPlaceLatitude", mLat);
        intent.putExtra("eidPlaceLongitude ", mLong);
        intent.putExtra("iconType", 1);
        intent.putExtra("mapSearchKey", "");
        mContext.startActivity(intent);
    }

    private void loadContentInAppDetailsData() {
        SawabDbController sawabDb = new SawabDbController(mContext);
        // Clearing first stops repeated calls from stacking rows from earlier reads.
        if (mResponseDetailsData.size()>0)mResponseDetailsData.clear();
        mResponseDetailsData.addAll(sawabDb.getContentDetailsDataById(mContentId));
        // The database is closed right after the read; the rows already copied into
        // mResponseDetailsData stay usable.
        sawabDb.closeSawabDB();
        if (mResponseDetailsData.size()>0) showData(mResponseDetailsData);
    }

    private void showData(ArrayList<ContentDetailsDataModel> responseData) {
        if (responseData == null || responseData.size() <= 0) return;

        // Only the first stored row is shown; any further rows are ignored.
        ContentDetailsDataModel contentDetailsDataModel = responseData.get(0);
        Log.d("debug", "" + contentDetailsDataModel.toString());
        if (contentDetailsDataModel.getLatLong() != null && !contentDetailsDataModel.getLatLong().isEmpty()){
            try{
                String[] latLong = contentDetailsDataModel.getLatLong().split(",");
                mLat = Float.parseFloat(latLong[0]);
                mLong = Float.parseFloat(latLong[1]);
                // The button becomes visible only after both numbers parse; a value such as
                // "23.81" with no comma throws at latLong[1] and leaves the button hidden.
                llBtnMap.setVisibility(View.VISIBLE);
                mapMarkerTitle = contentDetailsDataModel.getTitle();
            }catch (Exception e){
                Log.d("debug", "latLong exception: "+ e.toString());
            }
        }

        String imgLink = contentDetailsDataModel.getImageLink();
        if (imgLink != null && !imgLink.isEmpty()){
            // The thumbnail path is swapped for the gallery one, so ".../Thumbnail/x.png" becomes
            // ".../IGallery/x.png"; String.replace changes every occurrence of "Thumbnail".
            String imgLinkTemp = imgLink.replace("Thumbnail", "IGallery");
            Glide.with(mContext).load(imgLinkTemp)
                    .placeholder(R.drawable.ic_thumb)
                    .crossFade()
                    .fitCenter()
                    .into(imgVw);
            imgVw.setVisibility(View.VISIBLE);
        }

        // From Android N the fromHtml form that takes a mode is used; older releases only have the
        // one-argument form, which the else branch calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTvContTitle.setText(Html.fromHtml(contentDetailsDataModel.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            mTvDetails.setText(Html.fromHtml(contentDetailsDataModel.getDetails(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            mTvContTitle.setText(Html.fromHtml(contentDetailsDataModel.getTitle()));
            mTvDetails.setText(Html.fromHtml(contentDetailsDataModel.getDetails()));
        }
    }

    private void loadOnLineData() {
        // When online, the details are fetched, stored locally, and only the place list is filled;
        // if nothing is fetched or stored, the stored details are shown instead. When offline, a
        // snackbar appears and the title, details, image and map button come from the local
        // database, while the place list stays empty.
        if (NetworkUtility.isNetworkAvailable(mContext)){
            Log.d("debug", "ContentDetls for this ContentId: "+ mContentId);

            // The request carries the app id first, then the content id of this screen.
            String paramKeyValueArray[] = {
                    ApiParams.getInstance(mContext).getAppId(),
                    mContentId
            };

            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php",
                    true, ApiParams.REQUEST_PARAM_CONT_DTLS_API, paramKeyValueArray,
                    "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
            // The progress overlay stays up until onResponse hides it as its first step, whatever
            // the result.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);

            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseData) {
                    hideProgress();
                    // The response is taken as rows of string fields, with one array per content
                    // entry.
                    ArrayList<String[]> dataArray = (ArrayList<String[]>)responseData;

                    if (dataArray != null && dataArray.size()>0){
                        ArrayList<ContentDetailsDataModel> dataModelArray = new ArrayList<>();
                        dataModelArray.addAll(stringArray2ContentDetailsDataModel(dataArray));
                        ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                        // The returned flag decides below whether the fresh rows or the stored
                        // ones are used.
                        boolean isLoadedData = apiToSqlDataLoader.insertContentDetailsSQL(dataModelArray);

                        // The list is built from the first row's details when the rows were stored
                        // locally, else the stored details are shown. Any exception while parsing
                        // leaves the list as it was.
                        if (isLoadedData){
                            try{
                                ContentDetailsDataModel contentDetailsDataModel = dataModelArray.get(0);
                                parseDataAndShow(contentDetailsDataModel);
                            }catch (Exception e){
                                Log.d("debug", "gorurHat parse exception: "+ e.toString());
                            }
                        } else {
                            loadContentInAppDetailsData();
                        }

                        Log.d("debug", "ContentDetails DataModelArray  size: "+ dataModelArray.size()+
                                ", isLoadedData: "+ isLoadedData);
                    }else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                        loadContentInAppDetailsData();
                    }
                }
            });
            requestData.execute();
        } else {
            // With no connection the snackbar's retry action only logs, and the screen falls back
            // to stored data once, below.
            SnackUtility.getInstance().showSnackBar(mTvContTitle, mContext.getResources().getString(R.string.noInternet)
                    , mContext.getResources().getString(R.string.retry)
            );
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });

            loadContentInAppDetailsData();
        }
    }

    private void parseDataAndShow(ContentDetailsDataModel contentDetailsDataModel) {
        if (contentDetailsDataModel == null) return;

        // The details field is treated as raw text holding a "gorurHat" group whose entries carry
        // title, latitude and longitudes tags.
        String rawDataString = contentDetailsDataModel.getDetails();
        DataParser dataParser = new DataParser();
        String indexTags[] = {"title", "latitude", "longitudes"};
        String grpName = "gorurHat";
        ArrayList<String[]> contentList = dataParser.getJSONByIndex(rawDataString, grpName, indexTags);

        // A null parse result leaves the list empty and does not refresh the adapter.
        if (contentList != null){
            Log.d("gorurHat", "ContentList: "+ contentList.size());
            for (int i = 0; i < contentList.size(); i++){
                // Fields 1 and 2 are joined with a comma into the form that showLocationOnMap
                // splits; rows are appended without clearing, so a second call would add them
                // again.
                SubMenuDataModel subMenuDataModel = new SubMenuDataModel(contentList.get(i)[1]+","+contentList.get(i)[2]
                        , null, contentList.get(i)[0],"1", null);
                mResponseData.add(subMenuDataModel);
            }
            mDataAdapter.notifyDataSetChanged();
        }
    }

    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(
            ArrayList<String[]> contentDetailsArray){
        ArrayList<ContentDetailsDataModel> dataModelArray = new ArrayList<>();
        // One model is built per row, in response order; an empty input gives an empty list.
        for (String[] contentDetails : contentDetailsArray){
            Log.d("debug", "ContentList: "+ Arrays.toString(contentDetails));
            dataModelArray.add(new ContentDetailsDataModel(contentDetails));
        }

        return dataModelArray;
    }

    private void showProgress(String msg){
        // The null checks make both methods do nothing if the overlay views were not found in the
        // layout.
        if (mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }

    }
    private void hideProgress(){
        if (mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
