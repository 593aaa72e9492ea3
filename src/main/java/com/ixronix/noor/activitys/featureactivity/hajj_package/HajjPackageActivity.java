/*
 * Shows the hajj package list: it fetches sub-menu rows from the content server, turns them into
 * SubMenuDataModel objects and displays them in a one-column RecyclerView through
 * HajjPackageAdapter. The activity and the adapter share the same mResponseData list, so rows
 * appended here appear once notifyDataSetChanged is called. Tapping a row opens
 * HajjPackageDetailsActivity with that row's model. onCreate runs its setup steps in a fixed
 * order, because the views must be inflated before the adapter is attached, and the adapter must
 * exist before its listener is set. On destroy, the time since creation is reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class HajjPackageActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    private RecyclerView mRecycleVSubMenu; // show data
    private ArrayList<SubMenuDataModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private String mToolBarText;
    private String mainMenuId;
    private int index;
    private long timeA;
    private RelativeLayout llChhele, llMey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken before any setup so that the duration reported in onDestroy covers the whole life
        // of the screen.
        timeA = Calendar.getInstance().getTimeInMillis();

        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeA was set in onCreate, so the difference is the time from creation to now.
        String totalTime = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", totalTime);
    }

    private void setFullScreen() {
        try {
            // If the flag cannot be set, the exception is only logged and the screen keeps its
            // normal window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // The title text is left empty, so setToolbar skips its setTitle branch and keeps the
            // default title.
            mToolBarText = "";
            // This is null when the extra is missing; loadOnlineSubMenuData later overwrites it
            // with the hajj package id.
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_hajj_package);
        mRecycleVSubMenu = findViewById(R.id.mRecycleVideo);
        // A span count of 1 gives a single vertical column of items.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The progress overlay stays hidden until loadOnlineSubMenuData shows it for the request.
        hideProgress();
    }

    private void initFunctionality() {
        //recycler view arrangment in verticaly
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // The adapter keeps this same list reference, so the response handler only appends to it
        // and notifies the adapter.
        mResponseData = new ArrayList<>();
        mDataAdapter = new HajjPackageAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // A null or empty title leaves the toolbar title unchanged.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }


    //Hear we will add listener
    private void initialListener() {

        ((HajjPackageAdapter) mDataAdapter).setOnItemClickListener(new HajjPackageAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position comes from the holder's getLayoutPosition and is used directly as
                // an index into the shared list.
                Intent intent = new Intent(mContext, HajjPackageDetailsActivity.class);
                // The Serializable cast only succeeds if SubMenuDataModel implements Serializable.
                intent.putExtra("hajjPkgSubItm", (Serializable) mResponseData.get(position));
                startActivity(intent);

            }
        });

    }

    private void gotoKoshaiSearch(SubMenuDataModel subMenuDataModel) {

    }
    private void gotoJamatPlace(SubMenuDataModel subMenuDataModel){
        NetworkUtility.isNetworkAvailable(mContext);

        Intent intent =new Intent(mContext, JamayetPlaceContentListActivity.class);
        // The target screen reads its title and menu id from these two extras.
        intent.putExtra("toolBarTitle", subMenuDataModel.getSubMenuName());
        intent.putExtra("contentFileSawabId", subMenuDataModel.getSubMenuId());
        mContext.startActivity(intent);
    }

    private void loadData() {
        //load online Sub-menu data
        String keyHajjPkgId = AppConstant.getInstance(mContext).getHajjPackageId();
        loadOnlineSubMenuData(keyHajjPkgId);
    }

    private void loadOnlineSubMenuData(String mainMenuId) {
        // Saved so that the empty-response branch can log which id returned nothing.
        this.mainMenuId = mainMenuId;

        Log.d("debug", "MenuId: " + mainMenuId + ",");

        String[] param = {
                ApiParams.getInstance(mContext).getAppId(),  //"appid"
                mainMenuId

        };

        ApiAgent agent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true,
                ApiParams.REQUEST_PARAM_SUB_MENU_API,
                param, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);

        // Shown before the request starts; the response handler hides it as its first step,
        // whether or not data came back.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData1 = new RequestData(mContext, agent);
        requestData1.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object obj) {

                //return ArrayList<String[]>
                hideProgress();
                // The listener hands back an untyped object, which is cast to the list of string
                // rows it is expected to hold.
                ArrayList<String[]> arrayListSubMenu = (ArrayList<String[]>) obj;

                // On a null or empty response the list stays as it was and only a log line is
                // written.
                if (arrayListSubMenu != null && arrayListSubMenu.size() > 0) {
                    //convert SubMenuDataModel   ArrayList<String[]> to   ArrayList<SubMenuDataModel>
                    ArrayList<SubMenuDataModel> DataModelArray = new ArrayList<>();
                    DataModelArray.addAll(stringArray2SubMenuDataModel(arrayListSubMenu));

                    // This appends rather than replaces, which works because loadData runs only
                    // once, from onCreate.
                    mResponseData.addAll(DataModelArray);
                    mDataAdapter.notifyDataSetChanged();
                    Log.d("debug", "SubMenuDataModelArray  size: " + DataModelArray.size());
                } else {
                    Log.d("debug", " mainMenuId for ContentList: " + HajjPackageActivity.this.mainMenuId);
                }

            }
        });
        requestData1.execute();
    }

    /**
     * Builds one model from each row in the same order, so list positions match the server order;
     * an empty input gives an empty list.
     */
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> arrayList) {

        //convert online data to  ArrayList<SubMenuDataModel>

        ArrayList<SubMenuDataModel> dataModelArray = new ArrayList<>();
        for (String[] subMenuList : arrayList) {
            SubMenuDataModel subMenuDataModel = new SubMenuDataModel(subMenuList);
            dataModelArray.add(subMenuDataModel);
        }
        return dataModelArray;
    }

    /**
     * Fetches the content file list for a menu id and stores it in the local sawab table,
     * replacing any rows already there.
     */
    private void loadOnlineContentFileListSawab(final String mainMenuId) {
        this.mainMenuId = mainMenuId;

        Log.d("debug", "ContentFileListSawab for this MenuId: " + mainMenuId);

        String[] param = {
                ApiParams.getInstance(mContext).getAppId(),  //"appid"
                mainMenuId

        };

        ApiAgent agent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API,
                param, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData requestData = new RequestData(mContext, agent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                //return ArrayList<String[]>
                ArrayList<String[]> arrayListSubMenu = (ArrayList<String[]>) obj;

                if (arrayListSubMenu != null && arrayListSubMenu.size() > 0) {

                    //convert ContentFileListSawabDataModel to   ArrayList<ContentFileListSawabDataModel>
                    ArrayList<ContentFileListSawabDataModel> DataModelArray = new ArrayList<>();
                    // The converted models are written to SQLite rather than shown; an empty or
                    // null response leaves the table untouched.
                    DataModelArray.addAll(stringArray2ContentFileListSawabDataModel(arrayListSubMenu));
                    boolean isLoadedData = insertContentFileListSawabSQL(DataModelArray, mainMenuId);
                    Log.d("debug", "Content File List Sawab DataModelArray  size: " + DataModelArray.size() + ", isLoadedData: " + isLoadedData);

                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }

            }
        });
        requestData.execute();

    }

    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> arrayList) {

        //convert online data to  ArrayList<ContentFileListSawabDataModel>

        ArrayList<ContentFileListSawabDataModel> dataModelArray = new ArrayList<>();
        for (String[] subMenuList : arrayList) {
            Log.d("debug", "ContentList: " + Arrays.toString(subMenuList));
            ContentFileListSawabDataModel contentFileListSawabDataModel = new ContentFileListSawabDataModel(subMenuList);
            dataModelArray.add(contentFileListSawabDataModel);
        }
        return dataModelArray;
    }

    /**
     * Clears the whole table first, then inserts each model under the given menu id. Only the last
     * insert's code decides the result. For example, codes 4, 5, -1 return false, while an empty
     * list returns false because the code stays -1.
     */
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> dataModelArray, String mainMenuId) {

        SawabDbController sqlDb = new SawabDbController(mContext);
        String tblName = "content_file_list_sawab";
        sqlDb.deleteTbls(tblName);
        int dbResponce = -1;
        for (ContentFileListSawabDataModel dataModel : dataModelArray) {
            dbResponce = sqlDb.insertContentFileListSawabData(dataModel, mainMenuId);
            Log.d("dbug", dataModel.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + dbResponce);
        }
        // The controller is closed only after every insert has been attempted.
        sqlDb.closeSawabDB();

        return (dbResponce > 0) ? true : false;
    }

    private void showProgress(String proTxt) {
        // This null check guards against calls made before initialView has looked up the views.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(proTxt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }

    }
}
