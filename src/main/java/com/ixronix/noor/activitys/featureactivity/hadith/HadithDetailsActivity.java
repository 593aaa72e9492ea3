/*
 * Shows the details of one hadith. It reads the content id, toolbar title and hadith number from
 * the launching intent. When a network is available it requests the details, converts the returned
 * rows into models and writes them to SQLite. Both the response callback and the offline branch
 * then load the rows for that id from the local database and display the first one. onCreate
 * records a start time, and onDestroy reports the elapsed time to analytics under the activity's
 * class name.
 */
package com.ixronix.noor.activitys.featureactivity.hadith;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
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
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Toolbar-based screen whose state lives in instance fields shared by the lifecycle methods, the
 * network callback and the database reload.
 */
public class HadithDetailsActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText, mContentId, mContentListTitle;

    private ArrayList<ContentDetailsDataModel> mResponseData;
    private TextView mTxtVwDtls;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt, mTxtVwTopCount;
    private int mHadithNo;

    /**
     * Wall-clock start in milliseconds, set in onCreate and paired with the end time in onDestroy.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_details);

        timeA = Calendar.getInstance().getTimeInMillis();
        // Order matters: initialValue sets mContext and the intent extras that every later step
        // reads, and initFunctionality must create mResponseData before loadOnLineData can trigger
        // a reload.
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
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeStamp = (new CalendarUtility()).timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");
            // Defaults to 0 when the extra is absent, which the header later shows as "00".
            mHadithNo = getIntent().getIntExtra("hadithCountNo", 0);

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    private void initialView() {
        mTxtVwTopCount = findViewById(R.id.txtVwTopCount);

        String lang = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // A missing language preference is treated like "bn", so the Bangla typeface is also
        // applied by default.
        if (lang == null || lang.equalsIgnoreCase("bn")) {
            mTxtVwTopCount.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
        mTxtVwDtls = findViewById(R.id.txtVwDtls);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);

        // Starts with the progress overlay hidden; loadOnLineData shows it only while a request is
        // in flight.
        hideProgress();
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initFunctionality() {
        mResponseData = new ArrayList<>();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void loadContentInAppDetailsData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);

        // Cleared before refilling so that a repeated load replaces the list instead of appending
        // duplicates.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }

        mResponseData.addAll(sawabDbController.getContentDetailsDataById(mContentId));
        // The controller is opened per call and closed right after the single read.
        sawabDbController.closeSawabDB();
        showData(mResponseData);
    }

    private void showData(ArrayList<ContentDetailsDataModel> dataArray) {
        if (dataArray != null && dataArray.size() > 0) {
            // Only the first matching row is rendered; further rows for the same id are ignored.
            ContentDetailsDataModel model = dataArray.get(0);
            Log.d("debug", "" + model.toString());

            // Pads single digits to two characters, for example 7 becomes "07" while 12 stays
            // "12".
            String text = mHadithNo < 10 ? "0" + mHadithNo : "" + mHadithNo;
            mTxtVwTopCount.setText(text);

            // Details are stored as HTML markup and rendered as styled text rather than raw tags.
            mTxtVwDtls.setText(Html.fromHtml(model.getDetails()));
        }
    }

    private void loadOnLineData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            Log.d("debug", "ContentDetls for this ContentId: " + mContentId);

            // The order is application id first, then content id, as passed to ApiAgent with
            // REQUEST_PARAM_CONT_DTLS_API.
            String[] requestParams = new String[2];
            requestParams[0] = ApiParams.getInstance(mContext).getAppId();   //appid
            requestParams[1] = mContentId;  //id

            ApiAgent apiAgent = new ApiAgent(
                    ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentDetails.php",
                    true,
                    ApiParams.REQUEST_PARAM_CONT_DTLS_API,
                    requestParams,
                    "content",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

            // The overlay stays up until the response listener calls hideProgress.
            showProgress(mContext.getString(R.string.please_wait));

            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // Hidden first so both the data and the no-data branch leave the overlay
                    // closed.
                    hideProgress();
                    boolean isLoadedData;
                    // The response is cast to a list of string arrays, one array per row, and each
                    // array becomes one model.
                    ArrayList<String[]> result = (ArrayList<String[]>) response;

                    if (result != null && result.size() > 0) {
                        //ArrayList<String[]> to ArrayList<DataModel> conversion
                        ArrayList<ContentDetailsDataModel> dataModelArray = new ArrayList<>();
                        dataModelArray.addAll(stringArray2ContentDetailsDataModel(result));

                        ///A request for update in SQLite DB//
                        ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(mContext);
                        // The insert result is only logged; the reload below reads from the
                        // database whether or not the insert succeeded.
                        isLoadedData = apiToSqlDataLoader.insertContentDetailsSQL(dataModelArray);

                        loadContentInAppDetailsData();

                        Log.d("debug", "ContentDetails DataModelArray  size: " + dataModelArray.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                        // An empty or null response still shows any rows cached from an earlier
                        // visit.
                        loadContentInAppDetailsData();
                    }
                }
            });
            requestData.execute();
        } else {
            // The snackbar is anchored to the count view, and its retry action only logs instead
            // of resending the request.
            SnackUtility.getInstance().showSnackBar(mTxtVwTopCount, mContext.getResources().getString(R.string.noInternet),
                    mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });

            // Offline, the screen falls back to whatever the database already holds for this id.
            loadContentInAppDetailsData();
        }
    }

    /**
     * Builds one model per row, keeping the server's row order.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> arrayList) {
        ArrayList<ContentDetailsDataModel> tempArray = new ArrayList<>();
        for (String[] array : arrayList) {
            Log.d("debug", "ContentList: " + Arrays.toString(array));
            ContentDetailsDataModel dataModel = new ContentDetailsDataModel(array);
            tempArray.add(dataModel);
        }
        return tempArray;
    }

    private void showProgress(String progressTxt) {
        // Both views must be present, so a layout without the overlay makes this a no-op.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressTxt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    /**
     * Called from onCreate but registers no listeners.
     */
    private void initialListener() {
    }
}
