/*
 * Shows a one-column list of event menu entries fetched from a content service and opens the
 * chosen entry in MainActivity. onCreate runs a fixed order: window flags, intent extras, views,
 * an adapter over the shared mResponseData list, toolbar, click listener, then the network load,
 * because each step uses fields set by an earlier one. loadImageDtls sends the app id and a
 * content id, takes the first returned record, and parses its details JSON into menu entries.
 * Those entries are appended to the list the adapter already holds, and the adapter is then
 * notified. A progress overlay covers loads and clicks, and onResume uses the click and load flags
 * to decide when to hide it.
 */
package com.ixronix.noor.activitys.featureactivity.islamic_event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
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

public class IslamicEventActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private String mToolBarText, mainMenuId;
    /**
     * Creation time in milliseconds; onDestroy measures from it to report how long the screen was
     * open.
     */
    private long timeA;
    private TextView txtVwIvTitle;


    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapterImg;

    /**
     * The same list object is handed to the adapter, and items are only appended to it, so every
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<MainMenuDataModel> mResponseData;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * All three start false; isDataLoded is only ever set true, by the first response.
     */
    private boolean isCallResume,isDataLoded,isEidEmiladunnabi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // Window flags are applied before setContentView runs in initialView.
        setFullScreen();
        // Extras are read first because setToolbar and loadData both use mToolBarText.
        initialValue();
        initialView();
        // The adapter must exist before initialListener casts it and attaches the click listener;
        // reversing these calls would hit a null adapter.
        initFunctionality();
        setToolbar();
        initialListener();
        // The load starts last, once the adapter exists to show the results.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("islamicEvent","call on Resume: " +isCallResume);
        // Two flags drive this. The first resume after onCreate finds isCallResume false, takes
        // the else branch and sets it. An item click sets it too, so returning from MainActivity
        // takes the first branch. In the else branch only ids 646 and 645 hide the overlay. A
        // resume with the flag still set clears it and hides the overlay only once a response has
        // arrived.
        if(isCallResume) {
            Log.d("islamicEvent","call on Resume: isCallResume is 1 " +isCallResume);
            isCallResume = false;
            if (isDataLoded) {
                hideProgress();
            }
        }else {
            Log.d("islamicEvent","call on Resume: isCallResume is 2 " +isCallResume);
            if(isEidEmiladunnabi){
                isEidEmiladunnabi = false;
                hideProgress();
            }
            isCallResume = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time from timeA to now is logged to Firebase under the activity's class name.
        String stringTime = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), stringTime);
    }

    private void setFullScreen() {
        try {
            // A failure here is only logged, so the screen still opens without full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // Either extra may be absent and leave its field null; mToolBarText is null-checked
            // wherever it is used.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_islamic_event);
        txtVwIvTitle = findViewById(R.id.txtVwIvTitle);
        mRecycleVSubMenu = findViewById(R.id.mRecycleIslamic);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRlvLoutProgress = findViewById(R.id.rlvLoutProgressIslamic);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        // The overlay starts hidden until a load or a click shows it.
        hideProgress();
    }

    private void initFunctionality(){
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();

        // The adapter keeps this very list, so entries added later by loadContentFileDetails
        // appear after a notify without building a new adapter.
        mDataAdapterImg = new IslamicEventAdapter(mActivity, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapterImg);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVSubMenu.setLayoutAnimation(controller);
        // At this point the list is still empty; the fall-down animation is scheduled again after
        // data arrives.
        mRecycleVSubMenu.getAdapter().notifyDataSetChanged();
        mRecycleVSubMenu.scheduleLayoutAnimation();

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // A null or empty title leaves the toolbar title as it was.
        if (mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    /**
     * The cast holds because initFunctionality always creates an IslamicEventAdapter; the lambda
     * passes the clicked position on to activitySwitcher.
     */
    private void initialListener() {
        ((IslamicEventAdapter) mDataAdapterImg).setOnItemClickListener((position, v) -> activitySwitcher(position));
    }

    private void activitySwitcher(int position){
        // The position comes from getLayoutPosition in the holder, so it indexes mResponseData in
        // its displayed order.
        String menuId = mResponseData.get(position).getMenuId();
        String menuName = mResponseData.get(position).getMenuName();
        // Cleared on every click so that an earlier click on 646 or 645 does not carry over.
        isEidEmiladunnabi = false;
        // Remembered so that the else branch of onResume hides the overlay for these two ids.
        if(menuId.equalsIgnoreCase("646") || menuId.equalsIgnoreCase("645")){
            isEidEmiladunnabi = true;
        }

        // Set so that the next onResume takes the first branch and hides the overlay.
        isCallResume = true;
        // The overlay stays visible until onResume hides it on return.
        showProgress(mContext.getString(R.string.please_wait));
        Intent intent = new Intent(mContext, MainActivity.class);
        // MainActivity receives the same title and id keys this activity reads in initialValue,
        // plus the switchToFeature flag.
        intent.putExtra("switchToFeature", true);
        intent.putExtra("toolBarTitle", ""+menuName);
        intent.putExtra("contentFileSawabId", menuId);
        startActivity(intent);

    }

    private void loadData() {
        // This check keeps the text "null" from being shown when no title was passed.
        if (mToolBarText != null) {
            txtVwIvTitle.setText("" + mToolBarText);
        }
        // When offline, only a snackbar with a retry action is shown, and its click handler only
        // logs, so the list stays empty.
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String islamicEventId = AppConstant.getInstance(mContext).getIslamicEventContentId();
            loadImageDtls(islamicEventId);
        } else {
            // network is off now
            SnackUtility.getInstance().showSnackBar(mActivity.getCurrentFocus(), mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }

    }


    public void loadImageDtls(String mainMenuId) {

        // A null id returns before the overlay is shown, so no progress is left visible.
        if(mainMenuId == null) {
            return;
        }
        Log.d("debug", "ContentFileListSawab for this MenuId: " + mainMenuId);
        // Values are passed in this order: app id, then the content id.
        String values[] = new String[]{ApiParams.getInstance(mContext).getAppId(), mainMenuId};
        ApiAgent agent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentFileDetails.php",
                true,
                ApiParams.REQUEST_PARAM_CONT_FILE_DTLS_API,
                values,
                "contentfile",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_DTLS_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, agent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // Set before the overlay is hidden so that a later onResume in the click flow can
                // also hide it.
                isDataLoded = true;
                hideProgress();
                // The response is cast unchecked to a list of string rows; a null or empty list
                // only logs.
                ArrayList<String[]> dataList = (ArrayList<String[]>) response;
                if (dataList != null && dataList.size() > 0) {
                    ArrayList<ContentDetailsDataModel> responseData = new ArrayList<>();
                    responseData.addAll(stringArray2LoadImageDetails(dataList));
                    if (responseData.size() > 0) {
                        // Only the first record is used; with three rows returned, rows two and
                        // three are parsed but ignored.
                        ContentDetailsDataModel imgDetails = responseData.get(0);
                        loadContentFileDetails(imgDetails);
                    }
                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    private ArrayList<ContentDetailsDataModel> stringArray2LoadImageDetails(ArrayList<String[]> dataList) {
        ArrayList<ContentDetailsDataModel> imageDtls = new ArrayList<>();
        for (String[] deptData : dataList) {
            Log.d("debug", "ContentList: " + Arrays.toString(deptData));
            imageDtls.add(new ContentDetailsDataModel(deptData));
        }
        return imageDtls;
    }

    private void loadContentFileDetails(ContentDetailsDataModel imgDtls) {
        if (imgDtls != null) {
            String data = imgDtls.getDetails();
            // Missing details show a toast and leave the list unchanged.
            if (data == null || data.isEmpty()) {
                Toast.makeText(mContext, "" + mContext.getString(R.string.canNotLoadData), Toast.LENGTH_SHORT).show();
                return;
            }
            // These keys are read from each object of the MainMenu array, so each parsed row is
            // [MenuId, Name].
            final String[] DateArray = new String[]{
                    "MenuId",
                    "Name",
            };
            ArrayList<String[]> dataList = new DataParser().getJSONByIndex(data, "MainMenu", DateArray);
            // New entries are appended to any existing ones rather than replacing them.
            mResponseData.addAll(stringArray2MainMenuDataModel(dataList));
            mRecycleVSubMenu.getAdapter().notifyDataSetChanged();
            mRecycleVSubMenu.scheduleLayoutAnimation();
        }
    }

    /*************
     * SubMenu List
     *********************/
    private ArrayList<MainMenuDataModel> stringArray2MainMenuDataModel(ArrayList<String[]> dataList) {
        ArrayList<MainMenuDataModel> subMenuDataModels = new ArrayList<>();

        for (String[] userSubMenuData : dataList) {
            // Index 0 holds MenuId; rows with a null id, or whose id equals getIslamicSongId, are
            // dropped. For example, if the rows are [A, x] and [S, y] and S is that id, only [A,
            // x] is kept.
            if ((userSubMenuData[0] != null) && !(userSubMenuData[0].equals(AppConstant.getInstance(mContext).getIslamicSongId()))) {
                subMenuDataModels.add(new MainMenuDataModel(userSubMenuData));
            }
        }
        return subMenuDataModels;
    }


private void showProgress(String msg) {
    // This guard covers calls made before initialView has found the views.
    if (mRlvLoutProgress == null || mTvProgressTxt == null) {
        return;
    }
    mRlvLoutProgress.setVisibility(View.VISIBLE);
    mTvProgressTxt.setText(msg);
}

    private void hideProgress() {
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.GONE);
        // Clearing the text means the next showProgress starts from an empty message.
        mTvProgressTxt.setText("");
    }


}
