/*
 * Shows a one-column list of hotels for the hajj package sub-menu item passed in the intent.
 * onCreate wires views, adapter and listener in a fixed order, then asks the SubSubSubMenu service
 * for rows keyed by the app id and that item's three menu ids. Response rows become
 * Sub3MenuDataModel objects and are appended to mResponseData, the same list the adapter reads. A
 * tap opens the hotel details screen with the tapped item. The time spent on the screen is sent to
 * Firebase analytics when the activity is destroyed.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.related_hotel;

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
import com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details.HajPkgHotelBiboronActivity;
import com.ixronix.noor.activitys.featureactivity.kurbani.eid_jamayet.JamayetPlaceContentListActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.datamodel.Sub3MenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class HajjRelatedHotelActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private ArrayList<Sub3MenuDataModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    private String mainMenuId, mToolBarText;
    private RecyclerView mRecycleVSubMenu;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private Sub2MenuDataModel mSub2MenuDataModel;
    /**
     * Start time in milliseconds, set first thing in onCreate and read in onDestroy to measure
     * time on screen.
     */
    private long timeA;

    private RelativeLayout llChhele,llMey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters here. initialValue sets mActivity, which the grid layout manager needs,
        // and the layout must exist before initFunctionality attaches the adapter. initialListener
        // casts that adapter, so it must come after it. The network load runs last.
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
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calU = new CalendarUtility();
        // The elapsed time between onCreate and onDestroy is formatted by CalendarUtility and
        // logged under the activity's local class name.
        String timeStamp =  calU.timeDistance(timeA,timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),timeStamp);
    }

    private void setFullScreen(){
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            Log.d("test", "Ex: No full screen: "+e.toString());
        }
    }
    private void initialValue(){
        mContext = this ;
        mActivity = this ;
        try{
            // Left empty, so setToolbar keeps the default title in this flow.
            mToolBarText="";
            // The intent must carry a Sub2MenuDataModel under hajjPkgSub2Itm.
            // loadOnlineSubMenuData dereferences it without a null check.
            mSub2MenuDataModel = (Sub2MenuDataModel) getIntent().getSerializableExtra("hajjPkgSub2Itm");
            Log.d("debug", "mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
        }catch (Exception e){
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView(){
        setContentView(R.layout.activity_hajj_related_hotel);
        mRecycleVSubMenu =(RecyclerView) findViewById(R.id.mRecycleVideo);
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);

        // Keeps the progress overlay hidden until a request starts.
        hideProgress();
    }
    private void initFunctionality(){
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // The adapter holds this exact list, so later addAll calls plus notifyDataSetChanged
        // refresh the screen without building a new adapter.
        mResponseData = new ArrayList<Sub3MenuDataModel>();
        mDataAdapter = new HajjRelatedHotelAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar(){
        initCommonView();
        enableBackButton();
        // Only a non-empty text replaces the title.
        if(mToolBarText!=null&& mToolBarText.length()>0){
            setTitle(mToolBarText);
        }

    }

    private void initialListener(){
        ((HajjRelatedHotelAdapter) mDataAdapter).setOnItemClickListener(new HajjRelatedHotelAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent m = new Intent(mContext, HajPkgHotelBiboronActivity.class);
                // The position comes from the holder's layout position and indexes the same list
                // the adapter shows.
                m.putExtra("hajjPkgSub3Itm", mResponseData.get(position));
                startActivity(m);
            }
        });
    }

    private void gotoKoshaiSearch(SubMenuDataModel mParentSub3MenuDataModel){}

    private void gotoJamatPlace(SubMenuDataModel mParentSub3MenuDataModel){
        NetworkUtility.isNetworkAvailable(mContext);
        Intent m = new Intent(mContext, JamayetPlaceContentListActivity.class);
        // The sub-menu name becomes the next screen's toolbar title, and the sub-menu id is passed
        // as contentFileSawabId.
        m.putExtra("toolBarTitle", mParentSub3MenuDataModel.getSubMenuName());
        m.putExtra("contentFileSawabId", mParentSub3MenuDataModel.getSubMenuId());
        mContext.startActivity(m);

    }

    private void loadData(){
        AppConstant appConst = AppConstant.getInstance(mContext);
        // The package id from AppConstant is only stored and logged. The request itself is keyed
        // by the ids in mSub2MenuDataModel.
        loadOnlineSubMenuData(appConst.getHajjPackageId());
    }

    private void loadOnlineSubMenuData(String mainMenuId){
        this.mainMenuId = mainMenuId;
        mSub2MenuDataModel.toString();
        Log.d("debug", "MenuId: "+mainMenuId+","+mSub2MenuDataModel.toString());
        // The request parameters are, in order, the app id, then the menu, sub-menu and sub2-menu
        // ids of the item received in the intent.
        String[] params ={ApiParams.getInstance(mContext).getAppId(),
                mSub2MenuDataModel.getMenuId(),mSub2MenuDataModel.getSubMenuId(),
                mSub2MenuDataModel.getSub2MenuId()};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/SubSubSubMenu.php", true,
                ApiParams.REQUEST_PARAM_SUB3_MENU_API,
                params, "SubSubSubMenu",
                ApiParams.RESPONSE_KEY_ARRAY_SUB3_MENU_API);

        String msg = mContext.getString(R.string.please_wait);
        showProgress(msg);
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The overlay is hidden before the result is checked, so it also goes away when
                // the response is empty.
                hideProgress();
                ArrayList<String[]> responseArray = (ArrayList<String[]>)response;
                if(responseArray!=null&&responseArray.size()>0){
                    ArrayList<Sub3MenuDataModel> dataModelArray = new ArrayList<Sub3MenuDataModel>();
                    dataModelArray.addAll(stringArray3SubMenuDataModel(responseArray));
                    // Rows are appended, not swapped in, so a second load would add to the hotels
                    // already shown.
                    mResponseData.addAll(dataModelArray);
                    mDataAdapter.notifyDataSetChanged();
                    Log.d("debug", "SubMenuDataModelArray  size: "+dataModelArray.size());
                }else{
                    Log.d("debug", " mainMenuId for ContentList: "+HajjRelatedHotelActivity.this.mainMenuId);
                }
            }
        });
        requestData.execute();
    }
    private ArrayList<Sub3MenuDataModel> stringArray3SubMenuDataModel(ArrayList<String[]> responseArray){
        ArrayList<Sub3MenuDataModel> subMenuArray = new ArrayList<Sub3MenuDataModel>();
        for(String[] arrayItm : responseArray){
            // Each raw row is handed whole to the Sub3MenuDataModel constructor, which decides how
            // its columns map.
            subMenuArray.add(new Sub3MenuDataModel(arrayItm));
        }
        return subMenuArray;
    }


    /**
     * Fetches the content file list for one menu id and stores it in the local database. No
     * progress overlay is shown, and an empty or null response only logs.
     */
    private void loadOnlineContentFileListSawab(String mainMenuId){
        this.mainMenuId = mainMenuId;
        Log.d("debug", "ContentFileListSawab for this MenuId: "+mainMenuId);
        String[] params ={ApiParams.getInstance(mContext).getAppId(), mainMenuId};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php", true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API,
                params, "contentfilelist",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                ArrayList<String[]> responseArray = (ArrayList<String[]>)response;
                if(responseArray!=null&&responseArray.size()>0){
                    ArrayList<ContentFileListSawabDataModel> dataModelArray = new ArrayList<ContentFileListSawabDataModel>();
                    dataModelArray.addAll(stringArray2ContentFileListSawabDataModel(responseArray));
                    /// insert data to SQL
                    boolean isLoadedData = insertContentFileListSawabSQL(dataModelArray,mainMenuId);
                    Log.d("debug", "Content File List Sawab DataModelArray  size: "+dataModelArray.size()+", isLoadedData: "+isLoadedData);
                }else{
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> responseArray){
        ArrayList<ContentFileListSawabDataModel> subMenuArray = new ArrayList<ContentFileListSawabDataModel>();
        for(String[] arrayItm : responseArray){
            Log.d("debug", "ContentList: "+Arrays.toString(arrayItm));
            subMenuArray.add(new ContentFileListSawabDataModel(arrayItm));
        }
        return subMenuArray;
    }

    /**
     * Clears the content_file_list_sawab table first, so only the newest list is kept. Only the
     * last insert's result code decides the return value: true when it is above zero. An empty
     * list leaves the table empty and returns false.
     */
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> dataModelArray,String parenSubMenuId){
        SawabDbController sawabDbController = new SawabDbController(mContext);
        /// delete data from data base
        sawabDbController.deleteTbls("content_file_list_sawab");
        int resultInsert = -1;
        for(ContentFileListSawabDataModel dataModel: dataModelArray){
            resultInsert = sawabDbController.insertContentFileListSawabData(dataModel,parenSubMenuId);
            Log.d("dbug", dataModel.toString());
            Log.d("debug", "SQL ContentDetails insert code: "+resultInsert);
        }
        // The database is closed once all inserts finish, and each call opens a fresh controller.
        sawabDbController.closeSawabDB();
        boolean isInsertedData = resultInsert>0?true:false;
        return isInsertedData;
    }


    private void showProgress(String msg){
        // Both views are checked so the overlay helpers do nothing if the layout lacks these ids.
        if(mRlvLoutProgress!=null &&mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }
    private void hideProgress(){
        if(mRlvLoutProgress!=null &&mTvProgressTxt!=null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

}
