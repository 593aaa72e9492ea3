/*
 * Shows one content item's details, identified by the id passed in the launch intent. Online, it
 * fetches the record from the remote ContentDetails service, saves the rows to SQLite, and then
 * reads them back from the database for display. Offline, it shows a snackbar and displays
 * whatever is already stored. showData renders the first record: it turns a "lat,long" value into
 * a map button, loads a gallery image and shows the HTML title and body. The coordinates and
 * marker title it stores are later read by gotoMap. The time from onCreate to onDestroy is
 * reported to Firebase analytics.
 */
package com.ixronix.noor.activitys.comonactivity;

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

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.kurbani.EidGhaPlaceOnMapActivity;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class ContentDetailsActivity extends ToolBarActivity{

    /**
     * The same instance is stored as both Context and Activity in initialValue, so it must run
     * before any other step that uses these fields.
     */
    private Context mContext;
    private Activity mActivity;

    private TextView mTvProgressTxt, mTvContTitle, mTvDetails;
    private ImageView imgVw;
    private RelativeLayout mRlvLoutProgress;

    private LinearLayout llBtnMap;

    /**
     * Reused across loads; loadContentInAppDetailsData clears it and refills it from the database.
     */
    private ArrayList<ContentDetailsDataModel> mResponseData;
    private String mToolBarText, mapMarkerTitle, mContentListTitle, mContentId;

    /**
     * Filled by showData from the record's "lat,long" text; if none parses, they stay 0 and the
     * map button stays hidden.
     */
    private float mLat, mLong;

    /**
     * Start time in milliseconds, taken in onCreate and read in onDestroy to measure time on
     * screen.
     */
    private long timeA;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read current time
        timeA =  Calendar.getInstance().getTimeInMillis();

        setContentView(R.layout.activity_content_details);

        // Order matters: values and contexts come first, then views, so that the listener, the
        // toolbar and the network load can use them.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadOnLineData();
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //read current time
        long timeB = Calendar.getInstance().getTimeInMillis();

        CalendarUtility cu =  new CalendarUtility();
        // Elapsed time between onCreate and onDestroy, formatted as a string by CalendarUtility.
        String timeDiff =cu.timeDistance(timeA,timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),timeDiff);

    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // getStringExtra returns null for a missing key, so each of these fields may be null
        // afterwards; a null mContentId is passed on unchanged.
        try {

            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");

            Log.d("debug","mToolBarText= "+mToolBarText+", mContentId: "+mContentId+", mContentListTitle: "+mContentListTitle);

        } catch (Exception ex) {
            Log.d("debug","ExceptionRingtone: "+ex.toString());
        }

        // Records a view of this screen with both analytics services, keyed by the activity's
        // local class name.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(""+mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(""+mActivity.getLocalClassName());

    }

    private void initialView() {
        setContentView(R.layout.activity_content_details);

        mTvContTitle = (TextView) findViewById(R.id.tvContTitl);
        mTvDetails = (TextView) findViewById(R.id.tvDetails);
        imgVw = (ImageView) findViewById(R.id.imgVw);
        // Stays hidden unless showData finds a non-empty image link.
        imgVw.setVisibility(View.GONE);

        llBtnMap = (LinearLayout) findViewById(R.id.llBtnMap);
        // Stays hidden until showData parses both coordinates.
        llBtnMap.setVisibility(View.GONE);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);

        mTvProgressTxt = (TextView)findViewById(R.id.tvProgressTxt);
        // The progress overlay is visible only while the network request is pending.
        hideProgress();
    }

    private void initFunctionality() {
        mResponseData = new ArrayList<>();
    }

    private void setToolbar() {

        initCommonView();
        enableBackButton();

        // A null or empty title leaves the toolbar's existing title in place.
        if(null != mToolBarText && mToolBarText.length()>0){
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llBtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMap();
            }
        });
    }

    /**
     * Sends the coordinates and title set by showData; the button that calls this is visible only
     * after they have been set.
     */
    private void gotoMap() {
        Intent mapIntent = new Intent(mContext, EidGhaPlaceOnMapActivity.class);
        mapIntent.putExtra("toolBarTitle", mapMarkerTitle);
        mapIntent.putExtra("contentFileSawabId", mContentId);
        mapIntent.putExtra("eidPlaceLatitude", mLat);
        mapIntent.putExtra("eidPlaceLongitude ", mLong);
        mapIntent.putExtra("mapSearchKey", "");

        mContext.startActivity(mapIntent);
    }

    private void loadContentInAppDetailsData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);

        // Clearing first means repeated loads replace the records instead of appending duplicates.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }

        mResponseData.addAll(sawabDbController.getContentDetailsDataById(mContentId));
        // The database is closed right after the single read.
        sawabDbController.closeSawabDB();

        // If no row matches the id, the views keep their initial hidden or empty state.
        if (mResponseData.size() > 0) {
            showData(mResponseData);
        }
    }

    private void showData(ArrayList<ContentDetailsDataModel> respData) {

        if (null != respData && respData.size() > 0) {
            // Only the first record is shown, even when several are returned.
            ContentDetailsDataModel contentDetailsDataModelObj = respData.get(0);
            Log.d("debug", "" + contentDetailsDataModelObj.toString());

            if(null != contentDetailsDataModelObj.getLatLong() && !contentDetailsDataModelObj.getLatLong().isEmpty() ){
                try {
                    // For example, "23.8,90.4" gives mLat 23.8 and mLong 90.4. Text with no comma
                    // throws on val[1], and text that is not a number throws in parseFloat; either
                    // way the catch skips showing the button.
                    String val[] = contentDetailsDataModelObj.getLatLong().split(",");
                    mLat = Float.parseFloat(val[0]);
                    mLong = Float.parseFloat(val[1]);
                    llBtnMap.setVisibility(View.VISIBLE);

                    mapMarkerTitle = contentDetailsDataModelObj.getTitle();

                }catch (Exception latLongExcep){
                    Log.d("debug", "latLong exception: "+latLongExcep.toString());
                }

            }

            String imgLink = contentDetailsDataModelObj.getImageLink();

            if( null != imgLink && !imgLink.isEmpty() ){

                // Every occurrence of "Thumbnail" is replaced, e.g. "a/Thumbnail/1.jpg" becomes
                // "a/IGallery/1.jpg".
                String thumIg = imgLink.replace("Thumbnail","IGallery");

                // Shows the ic_thumb placeholder until the image loads, then cross-fades it in,
                // scaled to fit inside the view.
                Glide.with(mContext)
                        .load(thumIg)
                        .placeholder(R.drawable.ic_thumb)
                        .crossFade()
                        .fitCenter()
                        .into(imgVw);
                imgVw.setVisibility(View.VISIBLE);
            }

            // API 24 and later use the overload that takes flags; older versions use the
            // single-argument fromHtml.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                mTvContTitle.setText(Html.fromHtml(contentDetailsDataModelObj.getTitle(),Html.FROM_HTML_MODE_LEGACY));
                mTvDetails.setText(Html.fromHtml(contentDetailsDataModelObj.getDetails(),Html.FROM_HTML_MODE_LEGACY));
            }else{
                mTvContTitle.setText(Html.fromHtml(contentDetailsDataModelObj.getTitle()));
                mTvDetails.setText(Html.fromHtml(contentDetailsDataModelObj.getDetails()));
            }

        }
    }

    private void loadOnLineData() {

        if (NetworkUtility.isNetworkAvailable(mContext)) {

            Log.d("debug", "ContentDetls for this ContentId: "+mContentId );
            // Requests ContentDetails.php on CONTENT_HOST_10, sending the app id and the content
            // id.
            ApiAgent apiAgent = new ApiAgent(
                    ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php",
                    true,
                    ApiParams.REQUEST_PARAM_CONT_DTLS_API,
                    new String[]{ApiParams.getInstance(mContext).getAppId(),
                            mContentId},
                    "content",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

            // The overlay is hidden again at the start of the response callback.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object object) {
                    hideProgress();
                    // The response is cast to a list of string arrays, one per record.
                    ArrayList<String[]> contentDetls = (ArrayList<String[]>) object;

                    if (null != contentDetls && contentDetls.size() > 0) {

                        ArrayList<ContentDetailsDataModel> tem = new ArrayList<>();
                        // convert String array to model object
                        tem.addAll(stringArray2ContentDetailsDataModel(contentDetls));

                        // insert data on sql
                        boolean isLoadedData = false;
                        ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);

                        // The insert result is only logged; display does not depend on it.
                        isLoadedData = apiToSqlDataLoader.insertContentDetailsSQL(tem);

                        // Data is read back from SQLite instead of being shown from tem, so the
                        // screen shows what is stored.
                        loadContentInAppDetailsData();
                        Log.d("debug", "ContentDetails DataModelArray  size: " + tem.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                        // An empty or null response falls back to any record already stored for
                        // this id.
                        loadContentInAppDetailsData();
                    }

                }
            });
            requestData.execute();
        } else {
            // The snackbar is anchored to the title view; clicking its retry action only logs a
            // message.
            SnackUtility.getInstance().showSnackBar(mTvContTitle, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {

                    Log.d("debug", "no internet connection");
                }
            });

            // Offline, only locally stored content can be shown.
            loadContentInAppDetailsData();
        }

    }

    /**
     * Each String[] becomes a model through its constructor, in the same order; an empty input
     * gives an empty list.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> contentDetls) {

        ArrayList<ContentDetailsDataModel> tem = new ArrayList<>();
        for (String[] entry : contentDetls) {

            Log.d("debug", "ContentList: " + Arrays.toString(entry));

            ContentDetailsDataModel dataModel = new ContentDetailsDataModel(entry);
            tem.add(dataModel);
        }

        return tem;
    }

    private void showProgress(String message) {
        // The null checks turn calls made before initialView into no-ops.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    /**
     * Loads a mini banner through the NoorAdParser singleton and then shows its container; any
     * exception is caught so that ad setup cannot stop the activity.
     */
    private void showNoorAd(){
        try{
            LinearLayout llNrAd = (LinearLayout)findViewById(R.id.llNrAd);
            NoorAdParser noorAdParser = NoorAdParser.getInstance(mActivity);
            noorAdParser.loadMiniBannerAd720x90px();

            llNrAd.setVisibility(View.VISIBLE);

        }catch (Exception excep){

        }
    }


}
