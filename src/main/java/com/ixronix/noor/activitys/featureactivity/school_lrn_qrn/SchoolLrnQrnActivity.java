/*
 * Lists video lessons fetched from the content server and plays them. onCreate builds the views,
 * wires a single-column RecyclerView to SchoolQrnLrnContentListAdapter over the shared
 * mResponseData list, sets the toolbar and click handlers, then requests the content list if the
 * network is up. When the response arrives the list is replaced, the adapter is notified and the
 * first item fills the header title, subtitle and thumbnail. Tapping the header or a row opens
 * YoutubeActivity when the item has a YouTube link and VideoPlayerActivity with the direct video
 * link otherwise. llNoClass appears when offline or when the server returns no rows.
 */
package com.ixronix.noor.activitys.featureactivity.school_lrn_qrn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.VideoPlayerActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SchoolLrnQrnActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private String mToolBarText, mMainMenuId;
    private long timeA;

    /**
     * Backing list shared by reference with the adapter; the response callback changes it and must
     * then call notifyDataSetChanged. Item 0 also drives the header and the thumbnail click.
     */
    private ArrayList<ContentFileListSawabDataModel> mResponseData;

    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private TextView txtVwTitle;
    private TextView txtVwSubTitle;
    private ImageView ivItmImg;
    private RelativeLayout rlThmb;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    private int index;
    /**
     * Empty-state panel: hidden at start, shown when offline or when the response has no rows,
     * hidden again when a later response replaces a non-empty list.
     */
    private LinearLayout llNoClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start stamp for the time-on-screen figure sent in onDestroy.
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: initialView creates the views the later steps use, the adapter must exist
        // before initialListener registers its item listener, and that listener must be set before
        // loadData fills the list, because each ViewHolder copies the listener when it is created.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();

        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();

        String timeSpent = calendarUtility.timeDistance(timeA,timeB);

        // Elapsed time from timeA is logged under the activity's local class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+this.mActivity.getLocalClassName(), timeSpent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        FacebookAnalyticsUtility.getInstance(this).facebookAnalyticCustomActivity(mActivity,"SchoolLearnQuran");

        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // The intent's menu id is only logged; loadData queries the id from AppConstant
            // instead.
            mMainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug","mToolBarText= " + mToolBarText +", mMainMenuId: "+ mMainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_school_lrn_qrn);

        // Recycler View
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid a single column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        // Progress status
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The progress overlay starts hidden with its text cleared.
        hideProgress();

        //Top portion of the page
        txtVwTitle = findViewById(R.id.txtVwTitle);
        txtVwSubTitle = findViewById(R.id.txtVwSubTitle);

        ivItmImg = findViewById(R.id.ivItmImg);
        rlThmb = findViewById(R.id.rlThmb);

        llNoClass = (LinearLayout) findViewById(R.id.llNoClass);
        llNoClass.setVisibility(View.GONE);
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentFileListSawabDataModel>();
        mDataAdapter = new SchoolQrnLrnContentListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar(){
        initCommonView();

        enableBackButton();

        if ( (mToolBarText!=null) && (mToolBarText.length()>0) ) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        rlThmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to play until the content list has loaded
                if (mResponseData.isEmpty()) {
                    return;
                }
                // The header stands for item 0, the same item loadTopTata showed; an empty or null
                // YouTube link falls back to the direct video link under the contentFileVideoUrl
                // extra.
                String youtubeLink = mResponseData.get(0).getYoutubeLink();
                if ((youtubeLink == null) || (youtubeLink.isEmpty())) {
                    Intent videoPlayerActivityIntent = new Intent(mContext, VideoPlayerActivity.class);
                    videoPlayerActivityIntent.putExtra("contentFileVideoUrl", mResponseData.get(0).getVideoLink());
                    startActivity(videoPlayerActivityIntent);
                } else {
                    watchYoutubeVideo(mContext, youtubeLink);
                }
            }
        });

        ((SchoolQrnLrnContentListAdapter) mDataAdapter).setOnItemClickListener(new SchoolQrnLrnContentListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position comes from ViewHolder.getLayoutPosition and indexes the same list the
                // adapter displays.
                Log.d("debug", "Values: " + mResponseData.get(position).toString());
                String youtubeLink = mResponseData.get(position).getYoutubeLink();
                if ((youtubeLink == null) || (youtubeLink.isEmpty())) {
                    Intent videoPlayerActivityIntent = new Intent(mContext, VideoPlayerActivity.class);
                    videoPlayerActivityIntent.putExtra("contentFileVideoUrl", mResponseData.get(position).getVideoLink());
                    startActivity(videoPlayerActivityIntent);
                } else {
                    watchYoutubeVideo(mContext, youtubeLink);
                }
            }
        });
    }

    /**
     * Opens YoutubeActivity with the given link or id under the extra yt; if no activity can
     * handle the intent, the exception is ignored and nothing opens.
     */
    public static void watchYoutubeVideo(Context context, String id) {
        try {
            Intent intent = new Intent(context, YoutubeActivity.class);
            intent.putExtra("yt", id);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    private void loadData() {
        // Offline means no request at all: the empty-state panel is shown instead, and onResume
        // does not try again.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            loadSchoolQrnLrnContentFileListData(AppConstant.getInstance(mContext).getQuranLrnSchoolId());
        } else {
            llNoClass.setVisibility(View.VISIBLE);
        }
    }

    private void loadSchoolQrnLrnContentFileListData(String mMainMenuId) {
        Log.d("debug", "ContentFileListSawab for this MenuId: "+ mMainMenuId);

        // The endpoint is the CONTENT_HOST_24 base plus the content file list script path.
        String apiLink = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php";
        boolean isArrayInResponse = true;
        String[] mApiParamKeys = ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SCHOOL_QURAN_LARN_API;
        // These values go with the key array in the same order: the app id, then the menu id
        // passed in.
        String[] mApiParamValues = {ApiParams.getInstance(mContext).getAppId(), mMainMenuId};
        String command = "contentfilelist";
        String[] mapKeyRoot = ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SCHOOL_QURAN_LARN__API;

        ApiAgent apiAgentPagerDataList = new ApiAgent(
                apiLink,
                isArrayInResponse,
                mApiParamKeys,
                mApiParamValues,
                command,
                mapKeyRoot
        );

        RequestData requestDataContentsOfMainMenu = new RequestData(mContext, apiAgentPagerDataList);
        requestDataContentsOfMainMenu.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {

                // The response is taken as a list of string rows, one per content item; a non-list
                // object would fail this cast with a ClassCastException, while null passes and is
                // caught by the check below.
                ArrayList<String[]> stringArray = (ArrayList<String[]>) response;

                if ((stringArray != null) && (stringArray.size() > 0)) {
                    ArrayList<ContentFileListSawabDataModel> tmpModelArray = new ArrayList<ContentFileListSawabDataModel>();

                    ArrayList<ContentFileListSawabDataModel> dataModelArray = stringArray2ContentFileListSawabDataModel(stringArray);
                    tmpModelArray.addAll(dataModelArray);

                    // Clearing before addAll replaces earlier rows instead of appending: a list of
                    // 3 items followed by a response of 2 rows ends with 2 items, not 5.
                    if (mResponseData.size() > 0) {
                        llNoClass.setVisibility(View.GONE);
                        mResponseData.clear();
                    }

                    mResponseData.addAll(tmpModelArray);
                    mDataAdapter.notifyDataSetChanged();

                    // Index 0 is present here because the response had at least one row.
                    loadTopTata(mResponseData.get(0));

                    Log.d("debug", "Content File List Sawab DataModelArray  size: " + tmpModelArray.size());

                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                    llNoClass.setVisibility(View.VISIBLE);
                }
            }
        });
        // The listener is attached before execute so the response has somewhere to go.
        requestDataContentsOfMainMenu.execute();
    }

    private void loadTopTata(ContentFileListSawabDataModel data) {

        // Title and subtitle sit in their own try so a failure there still lets the image load
        // below.
        try {
            txtVwTitle.setText(data.getTitle());
            txtVwSubTitle.setText(data.getDetails());
        } catch (Exception e) {
        }

        // Image
        try {
            // Glide shows ic_pray_for_dua while loading and on a failed load; a synchronous
            // exception is only logged.
            Glide
                    .with(mContext)
                    .load(data.getVideoPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pray_for_dua)
                    .error(R.drawable.ic_pray_for_dua)
                    .crossFade()
                    .into(ivItmImg);
        } catch (Exception e) {
            Log.d("test", "icon excep: " + e.toString());
        }
    }

    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> stringArray) {
        ArrayList<ContentFileListSawabDataModel> tmpDataModelArray = new ArrayList<ContentFileListSawabDataModel>();

        // Each row becomes one model through the array constructor, in server order, so row 0
        // becomes the header item.
        for (String[] str : stringArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(str));
            tmpDataModelArray.add(new ContentFileListSawabDataModel(str));
        }

        return tmpDataModelArray;
    }

    private void showProgress(String msg) {
        // Both null checks keep these calls harmless before initialView has bound the overlay
        // views.
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress() {
        if(mRlvLoutProgress!=null && mTvProgressTxt!=null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    private void showNoorAd() {
        try {
            // Loads a billboard banner into the root view at 720 by 180 with
            // AppConstant.ad720x180px; any exception is ignored so the screen still works without
            // it.
            NoorAdParser.getInstance(mActivity).loadBillboardBannerAd(findViewById(android.R.id.content).getRootView(), 720, 180, AppConstant.ad720x180px);
        } catch (Exception e) {
        }
    }
}
