/*
 * Shows a one-column, animated list of content detail entries for the menu ids passed in the
 * launching Intent. onCreate requests the content list for those ids. For each returned row, a
 * separate ContentDetails request is issued with that row's content id, and each detail response
 * appends its first model to mResponseData. Entries therefore appear one by one, in the order the
 * detail callbacks run. Tapping an entry opens DatobboOrgDetailsActivity with the tapped model and
 * the menu ids, and the time from onCreate to onDestroy is reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.charity.adapter.DatobboOrgContentDetailsAdapter;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DatobboOrgActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText;
    private String mainMenuId, subMenuId;
    /**
     * Start time in milliseconds, taken in onCreate; onDestroy measures the visit against it.
     */
    private long timeA;

    private RecyclerView mRecycleVBundle;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Backing list for the adapter; it is only ever appended to, with one entry per detail
     * response that has data.
     */
    private ArrayList<ContentDetailsDataModel> mResponseData;
    private RelativeLayout mRlvLoutProgress;
    private TextView txtVwTitle, mTvProgressTxt, txtVwOfrDtlsTitle, txtVwOfrDtls;
    private LinearLayout llBtnOfrBuyConfirm, llBtnCloseCancel;
    private RelativeLayout llMey,llChhele;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must run first because the views, toolbar and request read its fields, and
        // initFunctionality must precede initialListener, which casts the adapter it creates.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        loadOnlineContentListData(mainMenuId, subMenuId);
        initialListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String time = new CalendarUtility().timeDistance(timeA, timeB);
        // The elapsed time between timeA and timeB is reported under this activity's local class
        // name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", time);
    }

    /**
     * Sets the window's fullscreen flag; any exception is only logged.
     */
    private void setFullScreen() {
        try{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch(Exception e){
            Log.d("test","Ex: No full screen: "+e.toString());
        }
    }

    private void initialValue() {

        mContext = this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        // getStringExtra returns null for a missing key, so these fields may be null afterwards.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_datobbo_org);

        txtVwTitle = (TextView) findViewById(R.id.txtVwTitle);
        // The layout's own title text is kept when no title extra was passed.
        if (mToolBarText != null) {
            txtVwTitle.setText(mToolBarText);
        }
        mRecycleVBundle = (RecyclerView) findViewById(R.id.mRecycleVw);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();

        txtVwOfrDtlsTitle = (TextView) findViewById(R.id.txtVwOfrDtlsTitle);
        txtVwOfrDtls = (TextView) findViewById(R.id.txtVwOfrDtls);
        llBtnOfrBuyConfirm = (LinearLayout) findViewById(R.id.llBtnOfrBuyConfirm);
        llBtnCloseCancel = (LinearLayout) findViewById(R.id.llBtnCloseCancel);

    }

    private void initFunctionality() {

        mRecycleVBundle.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentDetailsDataModel>();
        mDataAdapter = new DatobboOrgContentDetailsAdapter(mContext, mResponseData, true);
        mRecycleVBundle.setAdapter(mDataAdapter);
        // The fall-down layout animation is attached and scheduled, so it plays on the next layout
        // pass of the list.
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVBundle.setLayoutAnimation(controller);
        mRecycleVBundle.getAdapter().notifyDataSetChanged();
        mRecycleVBundle.scheduleLayoutAnimation();
    }


    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The default toolbar title is kept when the extra is null or empty.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {

        ((DatobboOrgContentDetailsAdapter) mDataAdapter).setOnItemClickListener(new DatobboOrgContentDetailsAdapter.ListItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // position indexes mResponseData, so the list must hold exactly the entries the
                // adapter shows.
                final ContentDetailsDataModel datobboDataModel = mResponseData.get(position);
                Intent intent = new Intent(mContext, DatobboOrgDetailsActivity.class);
                // String concatenation turns a null title into the text "null" rather than passing
                // null.
                intent.putExtra("toolBarTitle", "" + datobboDataModel.getTitle());
                intent.putExtra("contentFileSawabId", mainMenuId);
                intent.putExtra("subMenuId", subMenuId);
                // The whole model goes in as an extra, which compiles only because
                // ContentDetailsDataModel fits one of putExtra's Serializable or Parcelable
                // overloads.
                intent.putExtra("charityDatobboModel", datobboDataModel);
                startActivity(intent);
            }
        });

    }

    /**
     * Takes one to three menu ids; onCreate passes two, and either may be null. For ids ("12",
     * "34"), reqParam becomes [appId, "12", "34"] and param is the sub-menu key set.
     */
    private void loadOnlineContentListData(String... mainMenuId) {

        // With no ids at all, no request is made and the overlay is never shown.
        if (mainMenuId == null || mainMenuId.length <= 0) {
            return;
        }
        Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(mainMenuId));
        final String toStoreSql = mainMenuId[mainMenuId.length - 1];
        String[] reqParam = new String[mainMenuId.length + 1];
        reqParam[0] = ApiParams.getInstance(mContext).getAppId();
        for (int index = 1; index < (mainMenuId.length + 1); index++) {
            reqParam[index] = mainMenuId[index - 1];

        }
        String[] param = null;
        // The key set is chosen by how many ids were given, so it matches reqParam minus the app
        // id; any other count leaves param null.
        if (mainMenuId.length == 1) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        } else if (mainMenuId.length == 2) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        } else if (mainMenuId.length == 3) {
            param = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        }

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, param,
                reqParam, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // The overlay is hidden here, but each detail request started below shows it
                // again.
                hideProgress();

                ArrayList<String[]> arrayStringList = (ArrayList<String[]>) response;
                // A null or empty response returns early, so no detail requests are made and the
                // list stays empty.
                if (arrayStringList == null || arrayStringList.size() <= 0) {
                    Log.d("debug", " ContentList, return no data find for this id");
                    return;
                }
                Log.d("datobboOrg","arrayStringList.size() "+arrayStringList.size());

                // The returned list is not used; this call matters for the detail requests it
                // starts, one per row.
                stringArray2ContentListDataModel(arrayStringList);

            }
        });
        requestData.execute();

    }

    // Also requests the details of every listed item; the details fill the list.
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> array) {

        ArrayList<ContentListDataModel> modelArray = new ArrayList<>();

        for (int index = 0; index < array.size(); index++) {
            String[] responseValue = array.get(index);
            Log.d("debug", "ContentList: " + Arrays.toString(responseValue));
            // This model supplies the content id for the detail request; the list built here is
            // only returned.
            ContentListDataModel model = new ContentListDataModel(responseValue);
            modelArray.add(new ContentListDataModel(responseValue));
            loadContentDetails(model);
        }

        return modelArray;

    }

    private void loadContentDetails(ContentListDataModel dataModel) {
        // A null model returns without making a request.
        if (null == dataModel)
            return;
        String contentFileSawabId = dataModel.getContentId();

        Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentFileSawabId);
        // The app id comes first and the content id second, in the order that
        // REQUEST_PARAM_CONT_DTLS_API pairs them with.
        String[] reqParam = {ApiParams.getInstance(mContext).getAppId(), contentFileSawabId};

        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php", true,
                ApiParams.REQUEST_PARAM_CONT_DTLS_API, reqParam, "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
        // All detail requests share one overlay, so whichever callback runs first hides it while
        // others may still be pending.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArrayList<String[]> arrayListData = (ArrayList<String[]>) response;
                // A row with no details adds nothing, so the list can end up shorter than the
                // content list.
                if (arrayListData == null || arrayListData.size() <= 0) {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                    return;
                }
                Log.d("ContentDetails", Arrays.toString(arrayListData.get(0)));
                ArrayList<ContentDetailsDataModel> mDetailsDataModelArray = new ArrayList<>();
                mDetailsDataModelArray.addAll(stringArray2ContentDetailsDataModel(arrayListData));
                if (mDetailsDataModelArray.size() > 0) {
                    // Only the first detail row is kept: each content id contributes at most one
                    // entry, appended and never replacing another.
                    mResponseData.add(mDetailsDataModelArray.get(0));
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        });
        requestData.execute();

    }

    /**
     * Builds one ContentDetailsDataModel per response row, keeping the server's order.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> array) {

        ArrayList<ContentDetailsDataModel> modelArray = new ArrayList<>();

        for (int index = 0; index < array.size(); index++) {
            String[] responseValue = array.get(index);
            Log.d("debug", "ContentList: " + Arrays.toString(responseValue));
            ContentDetailsDataModel model = new ContentDetailsDataModel(responseValue);
            modelArray.add(model);
        }

        return modelArray;

    }


    /**
     * The null checks make this a no-op before initialView has found the overlay views.
     */
    private void showProgress(String text) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    /**
     * Also clears the text so that a stale message is not shown the next time the overlay appears.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }


}
