/*
 * Shows two lists fetched from the content server for one fixed content id, and opens details when
 * an entry is tapped. onCreate sends two SubSubMenu requests with different menu ids; each
 * response fills the horizontal area list or the vertical online list, depending on which menu id
 * it was sent with. Tapping an area entry starts OnlineHatListActivity with that entry. Tapping an
 * online entry asks for a content list, takes its first content id and fetches that content's
 * details, saves them to SQLite and opens their link in a browser. When the fetch brings nothing,
 * saving fails, or there is no network, the details stored in SQLite are shown in this screen
 * instead. Every request shows and hides the same progress overlay.
 */
package com.ixronix.noor.activitys.featureactivity.online_gorur_hat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.ixronix.noor.activitys.featureactivity.online_gorur_hat.online_hut.OnlineHatListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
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

public class OnlineGorurHatActivity extends ToolBarActivity {
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;

    private Activity mActivity;
    private Context mContext;

    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;

    /**
     * Holds the stored details read back from SQLite; it is cleared and refilled each time the
     * fallback path runs, and only its first entry is drawn.
     */
    private ArrayList<ContentDetailsDataModel> mResponseDetailsData;

    private TextView mTvContTitle, mTvDetails;
    private ImageView imgVw;

    private RecyclerView mRecycleVArea;
    private RecyclerView mRecycleVOnlineHat;

    /**
     * Backing list shared with AreaHatAdapter, so responses clear and refill it in place and then
     * notify the adapter rather than replacing the list object.
     */
    private ArrayList<Sub2MenuDataModel> mResponseData;
    /**
     * Backing list shared with OnlineHatAdapter; a click position indexes into it to pick the sub2
     * menu id for the content list request.
     */
    private ArrayList<Sub2MenuDataModel> mResponseDataHat;

    private RecyclerView.Adapter mDataAdapter;
    private RecyclerView.Adapter mDataAdapterHat;
    private GridLayoutManager mLayoutManager;

    LinearLayoutManager HorizontalLayout;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;

    /**
     * Start of the visible session in milliseconds, taken in onCreate and paired with the time
     * taken in onDestroy to report how long the screen was shown.
     */
    private long timeA;

    private static final String TAG = "OnlineGorurHatActivity";

    private LinearLayout llBtnMap;
    private String mapMarkerTitle;
    /**
     * Latitude and longitude parsed from the stored details' "lat,long" text; they are set only
     * when that text parses, together with the map button and marker title.
     */
    private float mLat;
    private float mLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        timeA = calendar.getTimeInMillis();

        // The order matters: initialValue sets mActivity and mContext, which initialView uses;
        // initFunctionality needs the views found by initialView; initialListener casts the
        // adapters that initFunctionality creates.
        initialValue();//init where required early
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Both requests use the same content id and differ only in menu id; the response handler
        // compares the menu id to the area hut id to decide which list to fill.
        loadOnlineSub2MenuData(AppConstant.getInstance(this).getOnlineGorurHutContentId(),AppConstant.getInstance(this).getAreaHutMenuId());//load area hut
        // A second request sent straight after the first, so the two may answer in either order;
        // each one only touches its own list and adapter.
        loadOnlineSub2MenuData(AppConstant.getInstance(this).getOnlineGorurHutContentId(),AppConstant.getInstance(this).getOnlineHutMenuId());     //load online hat
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //get screen time
        Calendar calendar = Calendar.getInstance();
        long current_time = calendar.getTimeInMillis();

        CalendarUtility mCalendarUtility = new CalendarUtility();
        String screen_time = mCalendarUtility.timeDistance(timeA, current_time);

        // Reports the screen's class name with the elapsed time worked out from timeA and the
        // current time.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), screen_time);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        // getStringExtra returns null when an extra is absent, so each of the three fields can
        // stay null; setToolbar checks the title for null and empty before using it.
        try {
            //get data from intent
            Intent intent = getIntent();
            mToolBarText = intent.getStringExtra("toolBarTitle");
            mContentId = intent.getStringExtra("contentDetailsId");
            mContentListTitle = intent.getStringExtra("contentDetailsTitle");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticCustomActivity(mActivity, "OnlineGorurHat");
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_online_gorur_hat);

        //hide progress
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();

        //Recycler View
        mRecycleVArea = findViewById(R.id.recycler_view_area);
        mRecycleVOnlineHat = findViewById(R.id.recycler_view_online_hat);

        //content shown from the stored details
        mTvContTitle = findViewById(R.id.tvContTitl);
        mTvDetails = findViewById(R.id.tvDetails);
        imgVw = findViewById(R.id.imgVw);
        llBtnMap = findViewById(R.id.llBtnMap);

        // Grid with a span count of 1, so it would lay out one item per row.
        mLayoutManager = new GridLayoutManager(mActivity, 1); //show 1 item in a row
    }

    private void initFunctionality() {
        mResponseDetailsData = new ArrayList<>();

        // The area list scrolls sideways; the final false keeps the normal left-to-right order.
        HorizontalLayout = new LinearLayoutManager(OnlineGorurHatActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecycleVArea.setLayoutManager(HorizontalLayout);

        mResponseData = new ArrayList<>();
        mDataAdapter = new AreaHatAdapter(mContext, mResponseData);
        mRecycleVArea.setAdapter(mDataAdapter);

        // The online list uses a default vertical LinearLayoutManager; the cast only matches the
        // declared RecyclerView.LayoutManager type to the call.
        RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecycleVOnlineHat.setLayoutManager((LinearLayoutManager)RecyclerViewLayoutManager);

        mResponseDataHat = new ArrayList<>();
        mDataAdapterHat = new OnlineHatAdapter(mContext, mResponseDataHat);
        mRecycleVOnlineHat.setAdapter(mDataAdapterHat);
    }

    private void setToolbar() {
        initCommonView();
        //enable back button
        enableBackButton();

        //check valid text, if exist set ToolBar text
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * Click positions come from the adapters' view holders and index the same lists the adapters
     * draw, so a position always refers to an entry currently shown.
     */
    private void initialListener() {
        ((AreaHatAdapter) mDataAdapter).setOnItemClickListener((position, v) -> {

            Intent intent = new Intent(mContext, OnlineHatListActivity.class);
            // Passes the whole Sub2MenuDataModel object as the extra, so that model must be
            // storable in an Intent extra.
            intent.putExtra("hajjPkgSub2Itm", mResponseData.get(position));
            startActivity(intent);

        });
        ((OnlineHatAdapter) mDataAdapterHat).setOnItemClickListener((position, v) -> {
            // Three ids go to loadOnlineContentList (content id, online hut menu id, the tapped
            // entry's sub2 menu id), which selects the sub2 form of the content list request.
            loadOnlineContentList(AppConstant.getInstance(mContext).getOnlineGorurHutContentId(),AppConstant.getInstance(mContext).getOnlineHutMenuId(),mResponseDataHat.get(position).getSub2MenuId());
        });
    }

    /**
     * Fallback path: reads stored details for mContentId, which loadOnLineData has already set to
     * the tapped item's content id, and draws them only if any rows come back.
     */
    private void loadContentInAppDetailsData() {
        //load already exist data
        SawabDbController sawabDbController = new SawabDbController(mContext);

        //check before insert, if insert then clear previous data
        if (mResponseDetailsData.size() > 0) {
            // Clearing first keeps rows from an earlier tap from staying ahead of the new rows,
            // because only index 0 is displayed.
            mResponseDetailsData.clear();
        }
        //load Data and show it
        mResponseDetailsData.addAll(sawabDbController.getContentDetailsDataById(mContentId));

        //close db
        sawabDbController.closeSawabDB();

        if (mResponseDetailsData.size() > 0) {
            showData(mResponseDetailsData);
        }
    }

    private void showData(ArrayList<ContentDetailsDataModel> detailsDataModelList) {
        // Only the first model is drawn; a null or empty list leaves the views as they were.
        if (detailsDataModelList != null && detailsDataModelList.size() > 0) {
            ContentDetailsDataModel mItemDataModel = detailsDataModelList.get(0);

            Log.d("debug", "" + mItemDataModel.toString());
            // Map data is optional: an empty or absent value keeps the map button hidden.
            if (mItemDataModel.getLatLong() != null && !mItemDataModel.getLatLong().isEmpty()) {
                try {
                    // For "23.8,90.4" this gives mLat 23.8 and mLong 90.4; a value with no comma
                    // throws on index 1 and is caught, so the map button stays hidden.
                    String[] latLngArray = mItemDataModel.getLatLong().split(",");
                    mLat = Float.parseFloat(latLngArray[0]);
                    mLong = Float.parseFloat(latLngArray[1]);
                    llBtnMap.setVisibility(View.VISIBLE);
                    mapMarkerTitle = mItemDataModel.getTitle();
                } catch (Exception e) {
                    Log.d("debug", "latLong exception: " + e.toString());
                }
            }
            String contentImgUrl = mItemDataModel.getImageLink();
            if (contentImgUrl != null && !contentImgUrl.isEmpty()) {
                // Swaps the first "Thumbnail" path part for "IGallery", e.g. ".../Thumbnail/a.jpg"
                // becomes ".../IGallery/a.jpg"; URLs without that text load unchanged.
                contentImgUrl = contentImgUrl.replace("Thumbnail", "IGallery");

                //show loading image
                Glide.with(mContext)
                        .load(contentImgUrl)
                        .placeholder(R.drawable.ic_thumb)
                        .crossFade()
                        .fitCenter()
                        .into(imgVw);
                imgVw.setVisibility(View.VISIBLE);
            }
            // The flagged fromHtml overload exists only from API 24, so older devices fall back to
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Nougat specific code here.
                mTvContTitle.setText(Html.fromHtml(mItemDataModel.getTitle(), Html.FROM_HTML_MODE_LEGACY));
                mTvDetails.setText(Html.fromHtml(mItemDataModel.getDetails(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                // Pre-Nougat code here.
                mTvContTitle.setText(Html.fromHtml(mItemDataModel.getTitle()));
                mTvDetails.setText(Html.fromHtml(mItemDataModel.getDetails()));
            }
        }
    }

    /**
     * Request values are ordered app id, content id, menu id to line up with the SubSubMenu
     * request parameter names; a null id returns before any progress is shown.
     */
    private void loadOnlineSub2MenuData(String contentId, String subMenuId) {

        Log.d(TAG, "loadOnlineSub2MenuData: " + contentId + " , " + subMenuId);

        if (contentId == null || subMenuId == null) {
            return;
        }

        String[] values = {ApiParams.getInstance(mContext).getAppId(), contentId, subMenuId};

        ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_10 + "/mobsvc/SubSubMenu.php",
                true,
                ApiParams.REQUEST_PARAM_SUB2_MENU_API,
                values,
                "SubSubMenu",
                ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API
        );

        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();

                // The request layer hands back the rows as a list of string arrays, one array per
                // returned item.
                ArrayList<String[]> responseResult = (ArrayList<String[]>) response;
                if (responseResult != null && responseResult.size() > 0) {
                    ArrayList<Sub2MenuDataModel> sub2MenuDataModels = new ArrayList<>();
                    sub2MenuDataModels.addAll(stringArrayToSub2MenuDataModel(responseResult));

                    if (sub2MenuDataModels.size() > 0) {

                        // Any menu id other than the area hut id is treated as the online hut
                        // list.
                        if (subMenuId.equals(AppConstant.getInstance(mContext).getAreaHutMenuId())) {

                            //clear previous data & add new data
                            mResponseData.clear();
                            mResponseData.addAll(sub2MenuDataModels);
                            mDataAdapter.notifyDataSetChanged();

                        } else {

                            //clear previous data & add new data
                            mResponseDataHat.clear();
                            mResponseDataHat.addAll(sub2MenuDataModels);
                            mDataAdapterHat.notifyDataSetChanged();

                        }
                    }
                } else {
                    Log.d("debug", " mainMenuId for ContentList: ");
                }
            }
        });
        requestData.execute();
    }

    /**
     * Builds one Sub2MenuDataModel per response row, keeping the server's order.
     */
    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel(ArrayList<String[]> stringArrayList) {

        ArrayList<Sub2MenuDataModel> sub2MenuDataModels = new ArrayList<>();

        for (String[] sub2MenuArray : stringArrayList) {
            Log.d(TAG, "stringArrayToSub2MenuDataModel: "+ Arrays.toString(sub2MenuArray));
            sub2MenuDataModels.add(new Sub2MenuDataModel(sub2MenuArray));
        }
        return sub2MenuDataModels;
    }

    /**
     * Takes one to four ids and picks the matching request parameter set by count, so the ids must
     * be given from outermost to innermost menu level.
     */
    private void loadOnlineContentList(String... itemId) {
        if (itemId == null || itemId.length <= 0) {
            return;
        }

        Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(itemId));
        String itemDataId = itemId[itemId.length - 1];
        //get values & request param
        String[] values = new String[itemId.length + 1];
        // The app id always takes slot 0, shifting each given id up by one: ids (c, m, s) become
        // values (appId, c, m, s).
        values[0] = ApiParams.getInstance(mContext).getAppId();

        for (int i = 1; i < itemId.length + 1; i++) {
            values[i] = itemId[i - 1];
        }

        String[] requestParamContentList;

        // The count of given ids picks how deep in the menu the content list is filtered; other
        // counts leave the parameter set null.
        if (itemId.length == 1) {
            requestParamContentList = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if (itemId.length == 2) {
            requestParamContentList = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if (itemId.length == 3) {
            requestParamContentList = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        } else if (itemId.length == 4) {
            requestParamContentList = ApiParams.REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API;
        } else {
            requestParamContentList = null;
        }

        ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php",
                true,
                requestParamContentList,
                values,
                "contentlist",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API
        );

        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();

                ArrayList<String[]> responseResult = (ArrayList<String[]>) response;
                if (responseResult != null && responseResult.size() > 0) {
                    ArrayList<ContentListDataModel> cntListModelArray = new ArrayList<>();
                    cntListModelArray.addAll(stringArray2ContentListDataModel(responseResult));

                    if (cntListModelArray.size() > 0) {

                        // Only the first content in the list is followed up; the others are
                        // dropped.
                        loadOnLineData(cntListModelArray.get(0).getContentId());
                    }
                } else {
                    Log.d("debug", " ContentList, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> stringArrayList) {

        ArrayList<ContentListDataModel> dataModels = new ArrayList<>();

        for (String[] cntListArray : stringArrayList) {
            Log.d("debug", "ContentList: " + Arrays.toString(cntListArray));
            dataModels.add(new ContentListDataModel(cntListArray));
        }
        return dataModels;
    }

    private void loadOnLineData(String contentId) {
        // the stored details shown when the request brings nothing, or offline, are this item's
        mContentId = contentId;

        // Offline, no request is sent: a snackbar is shown and the stored details for this content
        // id are drawn at once.
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            Log.d("debug", "ContentDetls for this ContentId: " + mContentId);

            String[] values = {ApiParams.getInstance(mContext).getAppId(), contentId};

            ApiAgent apiAgent = new ApiAgent(
                    ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php",
                    true,
                    ApiParams.REQUEST_PARAM_CONT_DTLS_API,
                    values,
                    "content",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API
            );

            showProgress(mContext.getString(R.string.please_wait));

            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();

                    ArrayList<String[]> responseResult = (ArrayList<String[]>) response;
                    // An empty or null response falls through to the stored details.
                    if (responseResult != null && responseResult.size() > 0) {
                        ArrayList<ContentDetailsDataModel> cntDetlsModelArray = new ArrayList<>();
                        cntDetlsModelArray.addAll(stringArray2ContentDetailsDataModel(responseResult));

                        //save to SQLite
                        boolean isLoadedData = new ApiToSqlDataLoader(mContext).insertContentDetailsSQL(cntDetlsModelArray);

                        // The link is opened only after the rows were saved; if saving fails, the
                        // stored details are drawn instead of opening anything.
                        if (isLoadedData) {
                            try {
                                parseDataAndShow(cntDetlsModelArray.get(0));
                            } catch (Exception e) {
                                Log.d("debug", "open details link exception: " + e.toString());
                            }
                        } else {
                            // Saving failed, so the screen falls back to whatever SQLite already
                            // holds for this content id.
                            loadContentInAppDetailsData();
                        }
                        Log.d("debug", "ContentDetails DataModelArray  size: " + cntDetlsModelArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                        loadContentInAppDetailsData();
                    }
                }
            });
            requestData.execute();

        } else {
            // The snackbar is anchored on the title text view; its listener only logs, so the
            // retry action sends no new request.
            SnackUtility.getInstance().showSnackBar(mTvContTitle,
                    mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
            //load previous data from SQL
            loadContentInAppDetailsData();
        }
    }

    /**
     * Treats the details text as a URL and opens it outside the app; nothing happens for a null
     * model.
     */
    private void parseDataAndShow(ContentDetailsDataModel mContentDetailsDataModel) {
        if (mContentDetailsDataModel == null) {
            return;
        }

        // details holds the link to open
        String url = mContentDetailsDataModel.getDetails();
        Log.e("TAG", url);

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only http and https links are opened; a link with no scheme or another scheme returns
        // silently.
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return;
        }

        // The browsable category limits the match to activities that accept links opened from a
        // browser.
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        startActivity(i);
    }

    /**
     * Builds one ContentDetailsDataModel per response row in order; the first model is the one
     * opened.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> stringArrayList) {
        ArrayList<ContentDetailsDataModel> dataModels = new ArrayList<>();

        for (String[] cntDetlsArray : stringArrayList) {
            Log.d("debug", "ContentList: " + Arrays.toString(cntDetlsArray));
            dataModels.add(new ContentDetailsDataModel(cntDetlsArray));
        }
        return dataModels;
    }

    /**
     * Both checks guard against calls made before initialView has found the overlay views.
     */
    private void showProgress(String message) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            //show progress view
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    /**
     * Also empties the message so a later showProgress never briefly shows old text.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            //hide progress view
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
