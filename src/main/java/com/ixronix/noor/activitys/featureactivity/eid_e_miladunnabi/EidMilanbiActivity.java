/*
 * Shows a one-column list of content items fetched from the content-list service for the menu id
 * in the launching intent, plus one locally added entry that opens NabiLifeActivity. onCreate has
 * to run initialValue before the load, because the load uses the id read there, and
 * initFunctionality before initialListener, because the listener is set on the adapter created
 * there. The response handler appends rows to mResponseData, the list given to the adapter, and
 * then notifies the adapter. A tap goes to gotoContentDetails, which picks the target screen from
 * the item's content id. The time between onCreate and onDestroy is reported to Firebase
 * analytics.
 */
package com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ContentDetailsActivity;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.ContentListAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class EidMilanbiActivity extends ToolBarActivity {

    private String mToolBarText;
    private Activity mActivity;
    private Context mContext;

    private RelativeLayout llMey, llChhele;
    private TextView mTxtVwTopVw;

    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private ArrayList<ContentListDataModel> mResponseData;
    private GridLayoutManager mLayoutManager;
    private String mainMenuId;
    /**
     * Content id of the locally added entry, which gotoContentDetails compares against to route to
     * NabiLifeActivity instead of ContentDetailsActivity; NabiLifeActivity declares the same
     * value.
     */
    private final String mNabiLifeFeatureId = "-20191023";
    /**
     * Epoch millis taken in onCreate and paired with the time in onDestroy to give the time spent
     * on this screen.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // If the intent lacked the extra, mainMenuId is null, and Java wraps it as a one-element
        // array holding null rather than passing a null array, so the early return does not fire
        // and a request is still built.
        loadOnlineContentListData(mainMenuId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String deltaTime = calendarUtility.timeDistance(timeA, timeB);
        // getLocalClassName gives the class name relative to the app package, which is used here
        // as the event key for the elapsed-time string.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", deltaTime);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = EidMilanbiActivity.this;
        mActivity = EidMilanbiActivity.this;
        try {
            // getStringExtra returns null for a missing key, so both fields can be null after this
            // block without any exception.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_eid_e_miladinnabi);
        mTxtVwTopVw = (TextView) findViewById(R.id.txtVwTopVw);
        String langPref = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if(langPref != null) {
            if (langPref.equalsIgnoreCase("en")) {
            }
        }
        mRecycleVSubMenu = findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid lay items out as a single column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The response handler later appends to this same list object and then notifies the
        // adapter, so mResponseData should not be reassigned to a new list.
        mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null) {
            if (mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }
        }
    }

    private void initialListener() {

        ((ContentListAdapter) mDataAdapter).setOnItemClickListener((pos, view2) -> {
            gotoContentDetails(pos);
        });
    }

    /**
     * The number of ids chooses the parameter-name set: one for a menu, two for a sub-menu, three
     * for a second-level sub-menu. For any other count, mParamName stays null.
     */
    private void loadOnlineContentListData(String... menuIds) {
        if (menuIds == null) {
            return;
        }
        if (menuIds.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(menuIds));
            String menuId = menuIds[menuIds.length - 1];
            // The app id is placed first and the ids are shifted by one; for example, ids ("12")
            // give mParam = {appId, "12"}, and ("12", "7") give {appId, "12", "7"}.
            String[] mParam = new String[menuIds.length+1];
            mParam[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < menuIds.length+1; i++) {
                mParam[i] = menuIds[i - 1];
            }

            String[] mParamName = null;
            if (menuIds.length == 1) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (menuIds.length == 2) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (menuIds.length == 3) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            // The request goes to ContentList.php under ApiParams.CONTENT_HOST_10, pairing the
            // names in mParamName with the values in mParam position by position.
            ApiAgent mApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, mParamName, mParam,
                    "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            String mMessage = EidMilanbiActivity.this.getString(R.string.please_wait);
            showProgress(mMessage);
            RequestData request = new RequestData(mContext, mApiAgent);
            request.setResponseListener(result -> {
                hideProgress();
                // The listener receives an Object, which is cast to a list of string rows, one row
                // per item; each row feeds the ContentListDataModel constructor.
                ArrayList<String[]> mData = (ArrayList<String[]>) result;
                if (mData != null && mData.size() > 0) {
                    ArrayList<ContentListDataModel> mCountryInfoData = new ArrayList<>();
                    mCountryInfoData.addAll(stringArray2ContentListDataModel(mData));
                    // The conversion always adds the local entry, so this check passes whenever
                    // mData is non-empty.
                    if (mCountryInfoData.size() > 0) {
                        // Items are appended rather than replacing earlier ones, so a second load
                        // would add to the items already shown.
                        mResponseData.addAll(mCountryInfoData);
                        mDataAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On a null or empty response nothing is added, not even the local entry, so
                    // the list stays empty.
                    Log.d("debug", " ContentList, return no data find for this id");

                }
            });
            request.execute();
        }
    }

    /**
     * Builds one model per row and then appends the local entry, so the result always has
     * result.size() + 1 items; for example, 4 rows give 5 entries, with the local one last.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> result) {
        ArrayList<ContentListDataModel> mData = new ArrayList<>();
        for (String[] mStr : result) {
            Log.d("debug", "ContentList: " + Arrays.toString(mStr));
            ContentListDataModel mModel = new ContentListDataModel(mStr);
            mData.add(mModel);
        }

        String title = mContext.getResources().getString(R.string.nabiSWshortLife);
        // App id "68" selects the nabiSWshortLifeEN string; any other app id keeps the
        // nabiSWshortLife string.
        if(AppConstant.getInstance(mContext).getAppId().equals("68")){
            title = mContext.getResources().getString(R.string.nabiSWshortLifeEN);
        }
        ContentListDataModel mModel = new ContentListDataModel(mNabiLifeFeatureId, title, null, null);
        mData.add(mModel);

        return mData;
    }

    /**
     * Both branches send the same three extras under the same keys and differ only in the activity
     * they start.
     */
    private void gotoContentDetails(int pos) {
        String contentId = mResponseData.get(pos).getContentId();
        if(contentId.equals(mNabiLifeFeatureId)){
            Log.d("nabiLife", "Clicked nabi life");

            Intent mIntent2 = new Intent(mContext, NabiLifeActivity.class);
            Log.d("debug", "contentId: " + contentId+", mToolBarText: "+mToolBarText);
            mIntent2.putExtra("contentDetailsId", contentId);
            mIntent2.putExtra("toolBarTitle", mToolBarText);
            mIntent2.putExtra("contentDetailsTitle", mResponseData.get(pos).getTitle());
            startActivity(mIntent2);

        }else {

            Intent mIntent2 = new Intent(mContext, ContentDetailsActivity.class);
            Log.d("debug", "contentId: " + contentId+", mToolBarText: "+mToolBarText);
            mIntent2.putExtra("contentDetailsId", contentId);
            mIntent2.putExtra("toolBarTitle", mToolBarText);
            mIntent2.putExtra("contentDetailsTitle", mResponseData.get(pos).getTitle());
            startActivity(mIntent2);
        }
    }

    private void showProgress(String msg) {
    }

    private void hideProgress() {
    }

}
