/*
 * Builds the e-store home screen. It has a billboard pager, a drawer of sub menus, and six product
 * sections, and each is filled by its own network request. onCreate reads the store title and menu
 * id from string resources. It then binds every RecyclerView to an empty list and starts the
 * requests through dataLoading. Each section's callback appends rows to the list its adapter
 * already holds, notifies the adapter and reveals the section container, so the lists created in
 * initialView must stay the same instances. One progress overlay is shared by the requests, and
 * onDestroy reports how long the screen was open.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomeBrandMarchantAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctCommonAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctHotDealAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctSubCtrgAdapter;
import com.ixronix.noor.activitys.featureactivity.e_store.es_adapter.HomePrdctWeeklyOfferAdapter;
import com.ixronix.noor.activitys.featureactivity.home.FeatureFragment;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.HomeBillboardModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import me.relex.circleindicator.CircleIndicator;

/**
 * Extends StoreNavBaseActivity, whose initCommonView and setDrawerItems this class calls to build
 * the toolbar and fill the drawer.
 */
public class MainEStoreActivity extends StoreNavBaseActivity {

    private final String TAG = "MainEStoreActivity";
    private Activity mActivity;
    private Context mContext;
    private ViewPager vpPager;
    private HomePagerAdapter adapterViewPager;

    /**
     * Store menu id read from a string resource in initialValue; every request here sends it after
     * the app id, and loadOnlineSub2MenuData returns early while it is null.
     */
    private String mainMenuId;
    private String mToolBarText;

    /**
     * Loading overlay and its message text, shared by every request that calls showProgress.
     */
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * Start time in milliseconds, taken at the top of onCreate and compared with the time in
     * onDestroy to report how long the screen stayed open.
     */
    private long timeA;

    //Configure eStore Home view var data
    private RecyclerView.Adapter mProSubCateDataAdapter;
    private LinearLayoutManager mProSubCateLayoutManager;
    private ArrayList<Sub2MenuDataModel> mProSubCateResponseData;
    private RecyclerView rvHProSubCate;

    /**
     * Each product section below follows the same pattern: the adapter is built once over the list
     * field, and the response callback appends to that same list, so replacing the list object
     * would leave the adapter showing stale data.
     */
    private RecyclerView.Adapter mHProWeeklyDataAdapter;
    private GridLayoutManager mHProWeeklyLayoutManager;
    private ArrayList<Sub2MenuDataModel> mHProWeeklyResponseData;
    private RecyclerView rvHProWeekly;
    /**
     * Hidden in initialView and made visible only once weekly-offer rows arrive.
     */
    private LinearLayout llWeeklyOffer;

    private RecyclerView.Adapter mHProHotDealDataAdapter;
    private GridLayoutManager mHProHotDealLayoutManager;
    private ArrayList<Sub2MenuDataModel> mHProHotDealResponseData;
    private RecyclerView rvHProHotDeal;
    private LinearLayout llHotDeal;

    private RecyclerView.Adapter mHProHadithDataAdapter;
    private LinearLayoutManager mHProHadithLayoutManager;
    private ArrayList<Sub2MenuDataModel> mHProHadithResponseData;
    private RecyclerView rvHProHadith;
    /**
     * Unlike the weekly and hot deal containers, this one and the Ramadan and brand containers are
     * not hidden in initialView, so their starting visibility comes from the layout.
     */
    private LinearLayout llHadith;

    private RecyclerView.Adapter mHProRamadanSpatialDataAdapter;
    private LinearLayoutManager mHRamadanSpatialLayoutManager;
    private ArrayList<Sub2MenuDataModel> mHRamadanSpatialResponseData;
    private RecyclerView rvHRamadanSpatial;
    private LinearLayout llRamadanSpatial;


    private RecyclerView.Adapter mHBrndMrcnDataAdapter;
    private LinearLayoutManager mHBrndMrcnLayoutManager;
    private ArrayList<Sub2MenuDataModel> mHRamadanBrndMrcnData;
    private RecyclerView rvHBrndMrcn;
    private LinearLayout llBrndMrcn;




    /**
     * The order matters: initialValue sets the title and menu id that setToolbar and the requests
     * read, initialView creates the lists and adapters that initialListener casts and the
     * callbacks fill, and dataLoading runs last so every target exists before a request starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        setToolbar();
        initialListener();
        dataLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // timeDistance turns the start and end milliseconds into a string, which is recorded
        // against the activity's local class name as the time spent on this screen.
        String timeDiff = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDiff);
    }

    private void initialValue(){
        mContext = this;
        mActivity = this;

        try {
            // Runs before the two assignments below, so it logs the values the fields held before
            // initialValue set them.
            Log.d(TAG , "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        }catch (Exception e) {
            Log.d(TAG , "ExceptionRingtone: " + e.toString());
        }

        // Both values come from string resources, not from the launching intent, so the title and
        // the menu id sent to the server are fixed by the app's resources.
        mToolBarText = mContext.getString(R.string.eStoreName);
        mainMenuId = mContext.getString(R.string.eStoreId);

    }

    private void initialView(){
        setContentView(R.layout.activity_main_estore);


        //initializing progressbar
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Hides the overlay right away, so the screen starts without the loading panel until a
        // request calls showProgress.
        hideProgress();
        
        vpPager = (ViewPager) findViewById(R.id.pagerView);

        //Initializing eStore Product Sub Category Home View
        rvHProSubCate = (RecyclerView) findViewById(R.id.rvHProSubCate);
        // The sub category strip scrolls horizontally, and this class never hides or shows a
        // container for it.
        mProSubCateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHProSubCate.setLayoutManager(mProSubCateLayoutManager);
        mProSubCateResponseData = new ArrayList<>();
        mProSubCateDataAdapter = new HomePrdctSubCtrgAdapter(mContext , mProSubCateResponseData);
        rvHProSubCate.setAdapter(mProSubCateDataAdapter);

        //Initializing eStore Product Weekly Offer Home View
        llWeeklyOffer = (LinearLayout) findViewById(R.id.llWeeklyOffer);
        llWeeklyOffer.setVisibility(View.GONE);
        rvHProWeekly = (RecyclerView) findViewById(R.id.rvHProWeekly);
        // Two-column grid, so for example five weekly offers render as three rows, with the last
        // row holding one cell.
        mHProWeeklyLayoutManager = new GridLayoutManager(this, 2);
        rvHProWeekly.setLayoutManager(mHProWeeklyLayoutManager);
        mHProWeeklyResponseData = new ArrayList<>();
        mHProWeeklyDataAdapter = new HomePrdctWeeklyOfferAdapter(mContext , mHProWeeklyResponseData);
        rvHProWeekly.setAdapter(mHProWeeklyDataAdapter);


        //Initializing eStore Product Hot Deal Home View
        llHotDeal = (LinearLayout) findViewById(R.id.llHotDeal);
        llHotDeal.setVisibility(View.GONE);
        rvHProHotDeal = (RecyclerView) findViewById(R.id.rvHProHotDeal);
        // A one-column grid stacks hot deals vertically, one per row.
        mHProHotDealLayoutManager = new GridLayoutManager(this, 1);
        rvHProHotDeal.setLayoutManager(mHProHotDealLayoutManager);
        mHProHotDealResponseData = new ArrayList<>();
        mHProHotDealDataAdapter = new HomePrdctHotDealAdapter(mContext , mHProHotDealResponseData);
        rvHProHotDeal.setAdapter(mHProHotDealDataAdapter);


        //Initializing eStore Product Hadith Home View
        llHadith = (LinearLayout) findViewById(R.id.llHadith);
        rvHProHadith = (RecyclerView) findViewById(R.id.rvHProHadith);
        mHProHadithLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHProHadith.setLayoutManager(mHProHadithLayoutManager);
        mHProHadithResponseData = new ArrayList<>();
        // The Hadith and Ramadan special rows both use HomePrdctCommonAdapter, each over its own
        // list.
        mHProHadithDataAdapter = new HomePrdctCommonAdapter(mContext , mHProHadithResponseData);
        rvHProHadith.setAdapter(mHProHadithDataAdapter);



        //Initializing eStore Product Ramadan Special Home View
        llRamadanSpatial = (LinearLayout) findViewById(R.id.llRamadanSpatial);
        rvHRamadanSpatial = (RecyclerView) findViewById(R.id.rvHRamadanSpatial);
        mHRamadanSpatialLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHRamadanSpatial.setLayoutManager(mHRamadanSpatialLayoutManager);
        mHRamadanSpatialResponseData = new ArrayList<>();
        mHProRamadanSpatialDataAdapter = new HomePrdctCommonAdapter(mContext , mHRamadanSpatialResponseData);
        rvHRamadanSpatial.setAdapter(mHProRamadanSpatialDataAdapter);


        //Initializing eStore Product Brand & Merchant Home View
        llBrndMrcn = (LinearLayout) findViewById(R.id.llBrndMrcn);
        rvHBrndMrcn = (RecyclerView) findViewById(R.id.rvHBrndMrcn);
        mHBrndMrcnLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHBrndMrcn.setLayoutManager(mHBrndMrcnLayoutManager);
        mHRamadanBrndMrcnData = new ArrayList<>();
        // This list is the backing data for the brand and merchant adapter and is filled in the
        // eStoreHomeProductBrndMrcn branch of the section callback.
        mHBrndMrcnDataAdapter = new HomeBrandMarchantAdapter(mContext , mHRamadanBrndMrcnData);
        rvHBrndMrcn.setAdapter(mHBrndMrcnDataAdapter);


    }



    private void setToolbar() {
        // initCommonView comes from the base class; the title is set only when the resource string
        // is non-empty, otherwise the default title stays.
        initCommonView();

        if(mToolBarText != null && mToolBarText.length() > 0){
            setTitle(mToolBarText);
        }
    }

    private void initialListener(){
        ((HomePrdctSubCtrgAdapter)mProSubCateDataAdapter).setOnItemClickListener(new HomePrdctSubCtrgAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }


    private void dataLoading(){
        // Starts eight requests: the drawer sub menus, the billboard images, and one SubSubMenu
        // request per product section. Each callback touches only its own list and views, so no
        // section depends on another's response.
        loadEStoreDrawerItems();
        loadHomeCategoryImagesNew();

        //Loading Sub-Sub Menu item
        loadProductSubCategory();

        loadProductWeeklyOfr();

        loadProductHotDeal();

        loadProductHadith();

        loadProductRamadanSpatial();

        loadProductBrandMerchant();


    }


    private void loadProductSubCategory(){
        // The six section helpers differ only in the resource string sent as the sub menu key, and
        // the callback uses that same string to pick which section to fill.
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductSubCategory));
    }

    private void loadProductWeeklyOfr(){
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductWeeklyOfr));
    }

    private void loadProductHotDeal(){
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductHotDeal));
    }

    private void loadProductHadith(){
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductHadith));
    }

    private void loadProductRamadanSpatial(){
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductRmdnSpatial));
    }

    private void loadProductBrandMerchant(){
        loadOnlineSub2MenuData(mainMenuId, mContext.getString(R.string.eStoreHomeProductBrndMrcn));
    }


    private void loadEStoreDrawerItems(){
        // Request values are positional: the app id first, then the store menu id.
        String requestValue[] = new String[2];
        requestValue[0] = ApiParams.getInstance(mContext).getAppId();
        requestValue[1] = mainMenuId;


        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true,
                ApiParams.REQUEST_PARAM_SUB_MENU_API, requestValue, "SubMenu" , ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);


        Log.d(TAG , "AppId: " + ApiParams.getInstance(mContext).getAppId() + ", MenuId: " + mainMenuId);

        // The overlay is one shared view, so any callback's hideProgress clears it, whatever other
        // requests have shown it.
        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {
                hideProgress();
                // The response is read as a list of string arrays, one array per row.
                ArrayList<String[]> responseData = (ArrayList) responseObj;

                // A null or empty response leaves the drawer as it was; otherwise the filtered sub
                // menus go to setDateOnView.
                if (responseData != null && responseData.size() > 0) {
                    ArrayList<SubMenuDataModel> dataList = new ArrayList<>();
                    dataList.addAll(stringArray2SubMenuDataModel(responseData));
                    setDateOnView(dataList);

                }
            }

        });
        requestData.execute();
    }


    // Keeps only the sub menus whose status column is "1"
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> responseData){

        ArrayList<SubMenuDataModel> dataList = new ArrayList<>();
        for(String item[] : responseData){
            try {
                // A row shorter than four entries throws ArrayIndexOutOfBoundsException, a
                // subclass of IndexOutOfBoundsException, so only that row is skipped; for example,
                // rows with status "1", "0" and "1" yield two models.
                if(item[3] != null && item[3].equalsIgnoreCase("1"))
                    dataList.add(new SubMenuDataModel(item));
            }catch (IndexOutOfBoundsException exception){
                //do nothing
            }
        }

        return dataList;
    }


    private void loadHomeCategoryImagesNew(){

        // No progress overlay is shown for this request, and its callback never hides it.
        String apiCall =  ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php";
        String requestValue[] = new String[2];
        requestValue[0] = ApiParams.getInstance(mContext).getAppId();
        requestValue[1] = mainMenuId;


        ApiAgent apiAgent = new ApiAgent(apiCall, true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, requestValue, "contentfilelist" , ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {

                //Loading data from Online
                if (responseObj == null) {
                    setPagerAdapter(null);
                    return;
                }

                ArrayList<String[]> responseData = (ArrayList) responseObj;

                if (responseData != null && responseData.size() > 0) {
                    Log.d("debug" , "responseData size: " + responseData.size());
                    ArrayList<HomeBillboardModel> dataList = new ArrayList<>();
                    dataList.addAll(stringArray2HomeCategoryImages(responseData));
                    setPagerAdapter(dataList);

                }else{
                    setPagerAdapter(null);
                    Log.d("debug" , "responseData size: null");
                    //DE, did not get any data from service
                    Log.d("debug","Content File List Sawab, return no data find for this id");
                }
            }
        });

        requestData.execute();

    }


    /**
     * Maps each row one-to-one to a ContentFileListSawabDataModel and logs every row, with no
     * filtering.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> responseData){

        ArrayList<ContentFileListSawabDataModel> dataList = new ArrayList<>();
        for (String item[] : responseData){
            Log.d("debug", "ContentList: " + Arrays.toString(item));
            dataList.add(new ContentFileListSawabDataModel(item));
        }

        return dataList;
    }


    /**
     * Fetches one product section, sending the app id, menuId and subMenu in that order. subMenu
     * is final because the callback compares it with each section's resource string to pick the
     * list to fill.
     */
    private void loadOnlineSub2MenuData(String menuId, final String subMenu){

        // A null id ends the call before any request is made or the overlay is shown.
        if(menuId == null || subMenu == null)
            return;

        String apiCall =  ApiParams.CONTENT_HOST_10 + "/mobsvc/SubSubMenu.php";
        String requestValue[] = new String[3];

        int index = 0;
        requestValue[index++] = ApiParams.getInstance(mContext).getAppId();
        requestValue[index++] = menuId;
        requestValue[index++] = subMenu;

        ApiAgent apiAgent = new ApiAgent(apiCall, true,
                ApiParams.REQUEST_PARAM_SUB2_MENU_API, requestValue, "SubSubMenu" , ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API);

        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {

                hideProgress();
                //Loading data from Online
                ArrayList<String[]> responseData = (ArrayList) responseObj;

                if (responseData != null && responseData.size() > 0) {

                    ArrayList<Sub2MenuDataModel> dataList = new ArrayList<>();
                    dataList.addAll(stringArrayToSub2MenuDataModel(responseData));

                    // The branches compare case-insensitively and the first match wins; a subMenu
                    // that matches no section drops the parsed rows without touching any view.
                    if(dataList.size() > 0){


                        if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductSubCategory))){
                            // Rows are appended, not replaced, so loading the same section twice
                            // shows each row twice.
                            mProSubCateResponseData.addAll(dataList);
                            mProSubCateDataAdapter.notifyDataSetChanged();

                        }else if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductWeeklyOfr))){
                            mHProWeeklyResponseData.addAll(dataList);
                            mHProWeeklyDataAdapter.notifyDataSetChanged();

                            // Containers are only switched to VISIBLE here and never back to GONE,
                            // so a section stays shown once it has had data.
                            if(mHProWeeklyResponseData.size() > 0)
                                llWeeklyOffer.setVisibility(View.VISIBLE);


                        }else if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductHotDeal))){
                            mHProHotDealResponseData.addAll(dataList);;
                            mHProHotDealDataAdapter.notifyDataSetChanged();

                            if(mHProHotDealResponseData.size() > 0)
                                llHotDeal.setVisibility(View.VISIBLE);


                        }else if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductHadith))){
                            mHProHadithResponseData.addAll(dataList);
                            mHProHadithDataAdapter.notifyDataSetChanged();

                            if(mHProHadithResponseData.size() > 0)
                                llHadith.setVisibility(View.VISIBLE);


                        }else if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductRmdnSpatial))){
                            mHRamadanSpatialResponseData.addAll(dataList);
                            mHProRamadanSpatialDataAdapter.notifyDataSetChanged();

                            if(mHRamadanSpatialResponseData.size() > 0)
                                llRamadanSpatial.setVisibility(View.VISIBLE);

                        }else if(subMenu.equalsIgnoreCase(mContext.getString(R.string.eStoreHomeProductBrndMrcn))){
                            mHRamadanBrndMrcnData.addAll(dataList);
                            mHBrndMrcnDataAdapter.notifyDataSetChanged();

                            if(mHRamadanBrndMrcnData.size() > 0)
                                llBrndMrcn.setVisibility(View.VISIBLE);
                        }

                    }

                }else{
                    // A null or empty response leaves the section unchanged; the weekly offer and
                    // hot deal containers stay hidden.
                    Log.d("debug"," mainMenuId for ContentList: " + mainMenuId);
                }
            }
        });

        requestData.execute();
    }


    /**
     * Converts every row, without filtering, into a Sub2MenuDataModel and logs each raw row.
     */
    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel(ArrayList<String[]> responseData){
        ArrayList<Sub2MenuDataModel> list = new ArrayList<>();

        for(String item[] : responseData){
            Log.d("Sub2MenuDataModel"  , "" + Arrays.toString(item));
            list.add(new Sub2MenuDataModel(item));
        }

        return list;
    }




    //if the parameter more than one, only the last one is important for us
    private void loadOnlineContentList(String... menuId){

        // The varargs array is null only when called with an explicit null; both that case and an
        // empty call send nothing.
        if(menuId == null || menuId.length <= 0)
            return;

        Log.d("hajjOverview" , "ContentList for this MenuId: " + Arrays.toString(menuId));
        String lastItem = menuId[menuId.length - 1];

        String apiCall =  ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php";
        // One slot for the app id plus one per menu id; for example, ("12", "34") gives [appId,
        // "12", "34"], so every id is sent in the order given.
        String requestValue[] = new String[menuId.length + 1];

        int index = 0;
        requestValue[index++] = ApiParams.getInstance(mContext).getAppId();
        for(int i=1; i<(menuId.length+1); i++){
            requestValue[i] = menuId[i-1];
        }

        String[] requestParamValue = null;

        // One to four ids each select their own parameter set; with more than four ids,
        // requestParamValue stays null.
        if(menuId.length == 1 ){
            requestParamValue = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
        }else if(menuId.length == 2 ){
            requestParamValue = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
        }else if(menuId.length == 3 ){
            requestParamValue = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
        }else if(menuId.length == 4 ){
            requestParamValue = ApiParams.REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API;
        }

        ApiAgent apiAgent = new ApiAgent(apiCall, true,
                requestParamValue, requestValue, "contentlist" , ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);


        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {

                hideProgress();
                //Loading data from Online
                ArrayList<String[]> responseData = (ArrayList) responseObj;

                if (responseData != null && responseData.size() > 0) {

                    ArrayList<ContentListDataModel> dataList = new ArrayList<>();
                    dataList.addAll(stringArray2ContentListDataModel(responseData));

                    if(dataList.size() > 0)
                        loadContentDetails(dataList.get(0)); //here, only consider first record from the list
                }else{
                    //DE, did not get any data from service
                    Log.d("debug"," ContentList, return no data find for this id");
                }
            }
        });

        requestData.execute();
    }

    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> responseData){
        ArrayList<ContentListDataModel> list = new ArrayList<>();

        for (String item[] : responseData){
            Log.d("debug", "ContentList: " + Arrays.toString(item));
            list.add(new ContentListDataModel(item));

        }

        return list;
    }

    /**
     * Requests details for one content id, sending the app id and then the id taken from the given
     * record; a null record sends nothing.
     */
    private void loadContentDetails(ContentListDataModel listData){

        if(listData == null)
            return;

        String apiCall =  ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php";
        String requestValue[] = new String[2];

        String contentId = listData.getContentId();
        Log.d("hajjPkgOvrVwPkg" , "ContentDetls for this ContentId: " + contentId);

        int index = 0;
        requestValue[index++] = ApiParams.getInstance(mContext).getAppId();
        requestValue[index++] = contentId;

        ApiAgent apiAgent = new ApiAgent(apiCall, true,
                ApiParams.REQUEST_PARAM_CONT_DTLS_API, requestValue, "content" , ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);


        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObj) {

                hideProgress();
                //Loading data from Online
                ArrayList<String[]> responseData = (ArrayList) responseObj;

                if (responseData != null && responseData.size() > 0) {

                    // Logs only the first details row.
                    Log.d("ContentDetails", Arrays.toString(responseData.get(0)));

                    ArrayList<ContentDetailsDataModel> dataList = new ArrayList<>();
                    dataList.addAll(stringArray2ContentDetailsDataModel(responseData));

                    dataList.size();
                }else{
                    //DE, did not get any data from service
                    Log.d("debug","ContentDetails, return no data find for this id");
                }
            }
        });

        requestData.execute();
    }


    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> responseData){
        ArrayList<ContentDetailsDataModel> list = new ArrayList<>();

        for (String item[] : responseData){
            Log.d("debug", "ContentList: " + Arrays.toString(item));
            list.add(new ContentDetailsDataModel(item));

        }

        return list;
    }


    /**
     * A null list is ignored; otherwise the sub menus go straight to the base class's
     * setDrawerItems.
     */
    private void setDateOnView(ArrayList<SubMenuDataModel> responseData){
        if(responseData == null)
            return;

        setDrawerItems(responseData);

    }


    private void setPagerAdapter(ArrayList<HomeBillboardModel> dataList) {

        // A null or empty list is replaced by one placeholder page whose menu id comes from
        // AppConstant's getPrayScheduleId, so the pager always has at least one page and the
        // adapter never gets null.
        if (dataList == null || dataList.size() == 0) {
            HomeBillboardModel footerIdData = new HomeBillboardModel();
            footerIdData.setMenuId(AppConstant.getInstance(this).getPrayScheduleId());
            dataList = new ArrayList<HomeBillboardModel>();
            dataList.add(footerIdData);
        }

        // A new adapter is built on every call, and the indicator is bound to the pager again
        // afterwards so its dots match the new page count.
        adapterViewPager = new HomePagerAdapter(getSupportFragmentManager(), dataList);
        vpPager.setAdapter(adapterViewPager);

        CircleIndicator defaultIndicator = findViewById(R.id.indicator);
        defaultIndicator.setViewPager(vpPager);
    }


    // Keeps only the rows whose second column holds at most two comma separated values
    private ArrayList<HomeBillboardModel> stringArray2HomeCategoryImages(ArrayList<String[]> responseData){
        ArrayList<HomeBillboardModel> dataList = new ArrayList<>();

        for (String item[] : responseData){
            try {
                // split drops trailing empty strings, so "a,b" and "a,b," both count two and are
                // kept, while "a,b,c" counts three and is dropped. Any exception, such as a row
                // without a second entry, skips only that row.
                if(item[1].split(",").length <= 2)
                    dataList.add(new HomeBillboardModel(item));
            }catch (Exception exception){
                //do nothing
            }
        }

        return dataList;
    }



    /**
     * Static, so it holds no reference to the activity; it keeps the list it is given as is, so
     * the caller must not pass null.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<HomeBillboardModel> mResponseData;

        public HomePagerAdapter(FragmentManager fragmentManager , ArrayList<HomeBillboardModel> responseData) {
            super(fragmentManager);

            mResponseData = responseData;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            // The page count equals the list size, which setPagerAdapter keeps at one or more.
            return mResponseData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Each page is a new FeatureFragment built from its position and the model at that
            // index.
            return FeatureFragment.newInstance(position, mResponseData.get(position));
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based; for example, the first page is "Page 0".
            return "Page " + position;
        }

    }


    private void showProgress(String msg){
        // The null checks make this a no-op until initialView has found both views.
        if(mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress(){
        if(mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
    private void showNoData(){
    }

}
