/*
 * Shows the sub-menus of one main menu and opens the next list screen when the user taps one. The
 * menu id and title come from the launching intent, and the sub-menu rows are read from the local
 * SQLite database. onCreate runs its setup steps in a fixed order: intent values first, because
 * whether the menu id matches the Islamic-name id decides the layout, the adapter and the listener
 * casts. When a row is tapped and a network is available, its content list is fetched from the
 * server and stored in SQLite before the next screen opens; offline, the next screen opens
 * directly. The time from onCreate to onDestroy is reported to Firebase analytics.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.adapter.SubMenuAdapter;
import com.ixronix.noor.adapter.SubMenuIslamicNameAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.helperclass.MenuListSelector;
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

public class SubMenuActivity extends ToolBarActivity {

    private RecyclerView mRecycleVSubMenu;
    private Context mContext;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private Activity mActivity;
    private ArrayList<SubMenuDataModel> mResponseData;
    private RelativeLayout mRlvLoutProgress, llChhele, llMey;
    private TextView mTvProgressTxt;
    /**
     * Creation time in milliseconds, paired with the time in onDestroy to measure how long the
     * screen was open.
     */
    private long timeA;

    /**
     * Position of the last tapped row. gotoNextActivity sets it, and the asynchronous response
     * callback and activitySwitcher read it back.
     */
    private int index;
    private String mainMenuId;
    private String mToolBarText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        // Must run before initialView, since mainMenuId, read here, selects the layout and the
        // adapter type.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadSubMenuData();
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDistance = new CalendarUtility().timeDistance(timeA, timeB);
       // Sends the open duration under the class name, using the start time captured in onCreate.
       CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDistance);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext= this;
        mActivity= this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // Either extra is null if it was not supplied; every later id comparison checks for
            // null first.
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

       CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // Only the Islamic-name layout has the two fixed buttons; in the other layout llChhele and
        // llMey stay null, which initialListener tests before attaching clicks.
        if (mainMenuId!=null && mainMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())) {
            setContentView(R.layout.activity_islamic_name_sublist);
            llChhele = (RelativeLayout) findViewById(R.id.llChhele);
            llMey = (RelativeLayout) findViewById(R.id.llMey);
        }else {
            setContentView(R.layout.activity_sub_menu);
        }

        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid behave as a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Progress stays hidden until a content-list request starts.
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // Uses the same test as initialView so the adapter type matches the layout;
        // initialListener casts on this same test, so all three checks must change together.
        if (mainMenuId!=null && mainMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())) {
            mDataAdapter = new SubMenuIslamicNameAdapter(mContext, mResponseData);
        }else {
            mDataAdapter = new SubMenuAdapter(mContext, mResponseData);
        }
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

        // This cast is valid only because initFunctionality created a SubMenuIslamicNameAdapter
        // under an identical condition.
        if (mainMenuId!=null && mainMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())) {
            ((SubMenuIslamicNameAdapter) mDataAdapter).setOnItemClickListener(new SubMenuIslamicNameAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(int adapterPointer, View view) {
                    gotoNextActivity(adapterPointer);
                }
            });

        }else {
            ((SubMenuAdapter) mDataAdapter).setOnItemClickListener(new SubMenuAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(int adapterPointer, View view) {
                    gotoNextActivity(adapterPointer);
                }
            });
        }

        if (llChhele != null) {
            llChhele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fixed buttons map to rows 0 and 1. The size checks make a tap do nothing
                    // before those rows exist.
                    if (mResponseData.size() > 0) {
                        gotoNextActivity(0);
                    }
                }
            });
        }

        if (llMey != null) {
            llMey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mResponseData.size() > 1) {
                        gotoNextActivity(1);
                    }
                }
            });
        }

    }

    /**
     * Opens the screen for the row at the stored index. It is called only from the network
     * callback, after that row's content list has been saved.
     */
    private void activitySwitcher() {
        String menuId, subMenuId,menuTitle;

        menuId = mResponseData.get(index).getMenuId();
        subMenuId = mResponseData.get(index).getSubMenuId();
        menuTitle = mResponseData.get(index).getSubMenuName();
        // MenuListSelector returns null when no screen fits this menu and sub-menu pair; in that
        // case nothing opens.
        Intent intent = new MenuListSelector().selectListBySubMenuId(mContext, menuId, subMenuId);
        if (intent != null) {
            intent.putExtra("toolBarTitle", menuTitle);
            intent.putExtra("contentFileSawabId",subMenuId );
            mContext.startActivity(intent);
        }
    }

    private void gotoNextActivity(int index) {
        String menuId, subMenuId, menuTitle;

        // Stored before the request goes out, so the response can confirm that it still belongs to
        // the row the user chose.
        this.index =index;
        menuId = mResponseData.get(index).getMenuId();
        subMenuId = mResponseData.get(index).getSubMenuId();
        menuTitle = mResponseData.get(index).getSubMenuName();
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            // Online, navigation is deferred: the next screen opens only from the response
            // callback, once data has been stored.
            loadOnlineContentListData(menuId, subMenuId);
        }else {
            Intent intent = new MenuListSelector().selectListBySubMenuId(mContext, menuId, subMenuId);
            if (intent != null) {
                intent.putExtra("toolBarTitle", menuTitle);
                intent.putExtra("contentFileSawabId",subMenuId );
                startActivity(intent);
            } else {
                // Offline with no matching screen, a no-internet snackbar is shown; its retry
                // action only writes a log line.
                SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                    @Override
                    public void onSnackClickListener(View view) {
                        Log.d("debug", "no internet connection");
                    }
                });
            }
        }
        Log.d("debug", "manuId: " + menuId + ", subMenuId: " + subMenuId + ", menuTitle: " + menuTitle);
    }

    private void loadSubMenuData() {
        SawabDbController database = new SawabDbController(mContext);
        // Clearing first keeps a reload from appending duplicate rows.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(database.getAllSubMenuByMenuID(mainMenuId));
        // The database is closed once its rows have been copied into mResponseData.
        database.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
        if (mainMenuId!=null && mainMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())) {
            TextView txtVwChhele = findViewById(R.id.txtVwChhele);
            TextView txtVwMey = findViewById(R.id.txtVwMey);
            // The button labels are set only when at least two rows exist. The TextViews are found
            // only under the Islamic-name condition, where that layout provides them.
            if (mResponseData != null && mResponseData.size() > 1) {
                txtVwChhele.setText(mResponseData.get(0).getSubMenuName());
                txtVwMey.setText(mResponseData.get(1).getSubMenuName());
            }
        }
    }


    /**
     * Takes one to three ids, and their count picks the request key. This class passes two ids,
     * for example ("5", "12"). That gives reqValue [appId, "5", "12"], the sub-menu key, and
     * parentId "12".
     */
    private void loadOnlineContentListData(String... contentIDArray) {

        if (contentIDArray != null && contentIDArray.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(contentIDArray));
            String[] requestKey = null;
            // The last id is the most specific one; it keys the stored rows and is matched against
            // the tapped row.
            final String parentId = contentIDArray[contentIDArray.length - 1];
            // request values: app id followed by the given content ids
            String[] reqValue = new String[contentIDArray.length + 1];
            reqValue[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < contentIDArray.length + 1; i++) {
                reqValue[i] = contentIDArray[i - 1];
            }
            if (contentIDArray.length == 1) {
                requestKey = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (contentIDArray.length == 2) {
                requestKey = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (contentIDArray.length == 3) {
                requestKey = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentList.php", true, requestKey, reqValue, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    // The response is expected to be a list of string arrays, one per content
                    // item. When it is null or empty, the code only logs and does not navigate.
                    ArrayList<String[]> contentListByMenuId = (ArrayList<String[]>) response;

                    if (contentListByMenuId != null && contentListByMenuId.size() > 0) {
                        ArrayList<ContentListDataModel> contentListDataModelArray = new ArrayList<>();
                        contentListDataModelArray.addAll(stringArray2ContentListDataModel(contentListByMenuId));
                        if (contentListDataModelArray.size() > 0) {
                            ApiToSqlDataLoader dataLoader = new ApiToSqlDataLoader(mContext);
                            // The rows are stored under parentId whether or not navigation follows
                            // below.
                            boolean isLoadedData = dataLoader.insertContentListSQL(parentId,contentListDataModelArray);
                            // If the user tapped another row while the request was running, index
                            // has moved on. This older response then only saves its data and does
                            // not open a screen.
                            if (TextUtils.equals(parentId, mResponseData.get(index).getSubMenuId())) {
                                activitySwitcher();
                            }
                            Log.d("debug", "ContentListDataModelArray  size: " + contentListDataModelArray.size() + ", isLoadedData: " + isLoadedData);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });
            requestData.execute();
        }
    }

    /**
     * Wraps each row array in a ContentListDataModel and keeps the server's order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> contentLisArray) {
        ArrayList<ContentListDataModel> contentListDataModelArray = new ArrayList<>();
        for (String[] contentTitleInfo : contentLisArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentTitleInfo));
            contentListDataModelArray.add(new ContentListDataModel(contentTitleInfo));
        }
        return contentListDataModelArray;
    }

    private void showProgress(String progressText) {
        // Both views are checked, so showing or hiding progress does nothing if the layout lacks
        // them.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressText);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    /**
     * Loads the small banner ad for this screen after setup is complete.
     */
    private void showNoorAd() {
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }

}
