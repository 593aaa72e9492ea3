/*
 * Shows a one-column list of sub-menus for the main menu id passed in the launching intent, read
 * from the local SQLite store; when that id equals the Hajj id, two fixed entries are added. Each
 * tap first checks access: users with neither the free-use flag nor a subscription are sent to the
 * subscription screen. Otherwise the map and currency-converter entries open their own screens.
 * Any other entry, when online, fetches its content list from the server, stores it in SQLite and
 * then opens the screen picked by MenuListSelector; offline it asks MenuListSelector directly and
 * shows a snackbar if no screen is found. The field index carries the tapped position from
 * gotoNextActivity to the network callback and activitySwitcher, and time on screen is measured
 * from onCreate to onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity.hajj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.adapter.HajjAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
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

public class HajjActivity extends ToolBarActivity {

    private TextView mTxtVwTopVw;
    private RecyclerView mRecycleVSubMenu;
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText, mainMenuId;
    private ArrayList<SubMenuDataModel> mResponseData;
    /**
     * Wall-clock start time in milliseconds, taken in onCreate and compared against the time in
     * onDestroy.
     */
    private long timeA;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Position of the most recent row sent to gotoNextActivity; the asynchronous response handler
     * and activitySwitcher read it later, so a later tap overwrites it.
     */
    private int index;
    private RelativeLayout llChhele,llMey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup work, so the reported duration includes building the screen.
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        // The setup calls run in a fixed order. initialValue sets mContext before initialView
        // reads preferences through it. initFunctionality creates the adapter and list before
        // initialListener casts the adapter and loadSubMenuData fills the list. setToolbar runs
        // after the layout has been set.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadSubMenuData();
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calUtility = new CalendarUtility();
        // The elapsed time runs from onCreate to now and is formatted by CalendarUtility; it is
        // reported under this activity's local class name.
        String longTimeDistance = calUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", longTimeDistance);

    }

    private void setFullScreen(){
        try {
            // Any failure is only logged, so the screen still opens without full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: " + "No full screen: " + ex.toString());
        }
    }

    private void initialValue(){
        mContext        = this;
        mActivity       = this;
        try{
            // Both extras may be null if the caller did not supply them; mainMenuId is used later
            // as the database key and in the Hajj id comparison.
            mToolBarText    = getIntent().getStringExtra("toolBarTitle");
            mainMenuId      = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug","mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
        }catch (Exception ex){
            Log.d("debug","ExceptionRingtone: "+ex.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    private void initialView(){
        setContentView(R.layout.activity_hajj);
        mTxtVwTopVw         = findViewById(R.id.txtVwTopVw);
        String language     =  AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // The smaller 14sp header text applies when no language is stored or the stored value is
        // English; other languages keep the layout's size.
        if(language == null || language.equalsIgnoreCase("en")) {
            mTxtVwTopVw.setTextSize(14);
        }
        mRecycleVSubMenu    = findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid a single-column list.
        mLayoutManager      = new GridLayoutManager(mActivity,1);
        mRlvLoutProgress    = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt      = findViewById(R.id.tvProgressTxt);

        // The progress overlay starts hidden and is shown only while a content-list request is
        // running.
        hideProgress();
    }

    private void initFunctionality(){
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // loadSubMenuData later refills this same list object instead of replacing it and then
        // notifies the adapter, so the reference handed to the adapter here must stay the one that
        // is filled.
        mResponseData       = new ArrayList<SubMenuDataModel>();
        mDataAdapter        = new HajjAdapter(mContext,mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

        // layout animation
        LayoutAnimationController controller            = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVSubMenu.setLayoutAnimation(controller);
        // Nothing is shown yet because the list is still empty; rows appear when loadSubMenuData
        // fills it.
        mRecycleVSubMenu.getAdapter().notifyDataSetChanged();
        mRecycleVSubMenu.scheduleLayoutAnimation();

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton(); //******* toolbar back button enable call ******
        // The title is only replaced when the caller passed a non-empty one; otherwise the default
        // toolbar title stays.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);  //******* toolbar title set from calling activity ******
        }
    }

    private void initialListener(){
        ((HajjAdapter) mDataAdapter).setOnItemClickListener(new HajjAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                String is7DayActiveStr  = AppPreference.getInstance(mContext).getString("is7DayFreeUseActive");
                // Free use counts as active only when the stored flag equals "1AK" exactly; a
                // missing value counts as inactive.
                boolean is7DayFreeActive= (is7DayActiveStr!=null && is7DayActiveStr.equals("1AK"))?true:false;
                String isSubscribeStr   = AppPreference.getInstance(mContext).getString("userIsSubscribe");
                // A subscription counts only when the stored value is exactly "Y".
                boolean isSubscirbe     = (isSubscribeStr!=null && isSubscribeStr.equals("Y"))?true:false;
                if(!is7DayFreeActive && !isSubscirbe){
                    Intent intent = new Intent(mContext,SubscriptionActivity.class);
                    intent.putExtra("toolBarTitle", mToolBarText);
                    // The subscription screen receives the app's subscribe id in place of a
                    // content id, along with this screen's title.
                    intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getSubscribeId());
                    mContext.startActivity(intent);
                }else {
                    String subMenuId = mResponseData.get(position).getSubMenuId();
                    // The two fixed rows added in loadSubMenuData are recognised by their sub-menu
                    // ids; every other row goes through the content-list path.
                    if(subMenuId!=null && subMenuId.equals("hajjMap")){
                        gotoHajjMap(mResponseData.get(position));
                    } else if(subMenuId!=null && subMenuId.equals("currencyConverter")){
                        gotoCurrencyConverter(mResponseData.get(position));
                    }
                    else {
                        gotoNextActivity(position);
                    }
                }
            }
        });


        // These listeners are attached only when the layouts are non-null, and each opens a fixed
        // position (0 or 1) in the list.
        if(llChhele!=null) {
            llChhele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoNextActivity(0);
                }
            });
        }

        if(llMey!=null) {
            llMey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoNextActivity(1);
                }
            });
        }
    }

    private void gotoCurrencyConverter(SubMenuDataModel model){
        Intent intent = new Intent(mContext,CurrencyConveratorActivity.class);
        mContext.startActivity(intent);
    }

    private void gotoHajjMap(SubMenuDataModel model){
        Intent intent = new Intent(mContext,HajjMapActivity.class);
        // The map screen receives the row's name as its title and "hajjMap" as its content id.
        intent.putExtra("toolBarTitle", model.getSubMenuName());
        intent.putExtra("contentFileSawabId", model.getSubMenuId());
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen for the row at the shared index field. It is called from the network
     * response once the content list for that row has been stored. A null intent from
     * MenuListSelector means no matching screen, and the tap then does nothing.
     */
    private void activitySwitcher(){
        String manuId         = mResponseData.get(index).getMenuId();
        String subMenuId      = mResponseData.get(index).getSubMenuId();
        String menuTitle      = mResponseData.get(index).getSubMenuName();

        Intent intent = new MenuListSelector().selectListBySubMenuId(mContext, manuId, subMenuId);
        if(intent!=null) {
            intent.putExtra("toolBarTitle", menuTitle);
            intent.putExtra("contentFileSawabId", subMenuId);
            mContext.startActivity(intent);
        }
    }

    private void gotoNextActivity(int index){
        // Stored so the network callback can check that its response still belongs to the most
        // recently chosen row.
        this.index         = index;
        String manuId         = mResponseData.get(index).getMenuId();
        String subMenuId      = mResponseData.get(index).getSubMenuId();
        String menuTitle      = mResponseData.get(index).getSubMenuName();

        //load api data to sqlite firstly
        if(NetworkUtility.isNetworkAvailable(mContext)){
            // Passing two ids selects the sub-menu form of the content-list request, with the
            // sub-menu id as the parent under which rows are stored. Navigation happens only from
            // the response handler, so an empty response opens nothing.
            loadOnlineContentListData(manuId,subMenuId);

        }else {
            Intent intent = new MenuListSelector().selectListBySubMenuId(mContext, manuId, subMenuId);
            if(intent!=null) {
                intent.putExtra("toolBarTitle", menuTitle);
                intent.putExtra("contentFileSawabId", subMenuId);
                startActivity(intent);
            }else {
                // When offline and no screen matches, a snackbar with a retry action appears, but
                // its click handler only logs.
                SnackUtility.getInstance().showSnackBar(mRecycleVSubMenu,
                        mContext.getResources().getString(R.string.noInternet),
                        mContext.getResources().getString(R.string.retry));
                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                    @Override
                    public void onSnackClickListener(View view) {
                        Log.d("debug","no internet connection");
                    }
                });
            }

        }
        Log.d("debug","manuId: "+manuId+", subMenuId: "+subMenuId+", menuTitle: "+menuTitle);
    }


    private void loadSubMenuData(){
        SawabDbController sawabDb            = new SawabDbController(mContext);
        // The list is cleared before refilling, so calling this again does not duplicate rows.
        if(mResponseData.size()>0) mResponseData.clear();
        mResponseData.addAll(sawabDb.getAllSubMenuByMenuID(mainMenuId));
        sawabDb.closeSawabDB();

        // The stored Hajj id is the receiver of equals, so a null mainMenuId just skips this
        // branch.
        if(AppConstant.getInstance(mContext).getHajjId().equals(mainMenuId)){
            Log.d("isHajj","Hajj feature");
            SubMenuDataModel hajjMapModel = new SubMenuDataModel(""
                    + AppConstant.getInstance(mContext).getHajjId(),"hajjMap",
                    ""+mContext.getString(R.string.hajjMap),"1",
                    ApiParams.GOOGLE_DRIVE_HOST + "/uc?export=download&id=1rAms5P02WQVy735ao6DnnAQtpjxH5Gut");
            // Inserting at positions 1 and 2 places the map and converter rows right after the
            // first database row. This needs at least one row from the database, otherwise add(1,
            // …) throws IndexOutOfBoundsException.
            mResponseData.add(1, hajjMapModel);

            SubMenuDataModel hajjCurrConvertModel = new SubMenuDataModel(""
                    + AppConstant.getInstance(mContext).getHajjId(),"currencyConverter",
                    ""+mContext.getString(R.string.hajjCurrencyConvert),"1",
                    ApiParams.GOOGLE_DRIVE_HOST + "/uc?export=download&id=1yD8J--mXu7BANfuJxGMp16xBzNSUECB8");
            mResponseData.add(2, hajjCurrConvertModel);
        }

        // One notify covers both the database rows and the inserted fixed rows; the layout
        // animation is then replayed for the new rows.
        mDataAdapter.notifyDataSetChanged();
        mRecycleVSubMenu.scheduleLayoutAnimation();
    }

    /**
     * Takes one to three ids, from outer menu to innermost sub-menu; the last id is the parent
     * under which the fetched rows are stored.
     */
    private void loadOnlineContentListData(String... contentMeniIds) {
        if (contentMeniIds != null && contentMeniIds.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(contentMeniIds));

            final String parentId = contentMeniIds[contentMeniIds.length - 1];
            // The request values are the app id followed by the given ids in order. For example,
            // ("5", "12") gives ["appId", "5", "12"], the sub-menu key set and parentId "12".
            String[] requestParams = new String[contentMeniIds.length + 1];
            String[] reqParamKey = null;
            requestParams[0] = ApiParams.getInstance(mContext).getAppId();

            for (int i = 1; i < contentMeniIds.length + 1; i++) {
                requestParams[i] = contentMeniIds[i - 1];
            }

            // The key set is chosen by how many ids were passed; more than three leaves
            // reqParamKey null.
            if (contentMeniIds.length == 1) {
                reqParamKey = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (contentMeniIds.length == 2) {
                reqParamKey = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (contentMeniIds.length == 3) {
                reqParamKey = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true,
                    reqParamKey, requestParams, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object dataObject) {
                    // The overlay is hidden as soon as any response arrives, before the data is
                    // checked.
                    hideProgress();
                    ArrayList<String[]> arrData = (ArrayList<String[]>) dataObject;
                    if (arrData != null && arrData.size() > 0) {
                        ArrayList<ContentListDataModel> contentListDataModelArray = new ArrayList<>();
                        contentListDataModelArray.addAll(stringArray2ContentListDataModel(arrData));
                        if (contentListDataModelArray.size() > 0) {
                            ApiToSqlDataLoader apiSqlDataLoader = new ApiToSqlDataLoader(mContext);
                            boolean isLoadedData = apiSqlDataLoader.insertContentListSQL(parentId, contentListDataModelArray);
                            // Opens the next screen only if the response is for the row currently
                            // held in index; if another row was tapped meanwhile, the data is
                            // stored but no screen opens.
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
     * Builds one ContentListDataModel per server row, in the same order, and logs each raw row.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> arrData) {
        ArrayList<ContentListDataModel> arrList = new ArrayList<>();
        for (String[] element : arrData) {
            Log.d("debug", "ContentList: " + Arrays.toString(element));
            ContentListDataModel menuData = new ContentListDataModel(element);
            arrList.add(menuData);
        }
        return arrList;
    }

    private void showProgress(String message) {
        // Both views are checked, so these helpers do nothing if called before initialView has
        // found them.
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


    private void showNoorAd() {
        try {
            // Any exception here, including a missing ad container, is swallowed, and the
            // container then keeps its layout visibility.
            LinearLayout llnrAd = (LinearLayout) findViewById(R.id.llNrAd);
            NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x240px();
            llnrAd.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }
}
