/*
 * Shows a list of content items for one sub menu, picking its layout, adapter and click behaviour
 * by comparing the sub menu id from the launching intent against the hadith and islamic name ids
 * from AppConstant. The setup methods in onCreate must run in their fixed order, because each
 * reads fields the previous one set. All loading fills one shared list that the adapter renders.
 * Normally that list is read from the local sqlite db; when opened with the deep link flag, the
 * content is fetched from a remote content list API, saved to the db and then reread from it.
 * Tapping a hadith or general item opens the matching details activity, and onDestroy reports how
 * long the screen was open.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.hadith.HadithDetailsActivity;
import com.ixronix.noor.adapter.ContentHadithListAdapter;
import com.ixronix.noor.adapter.ContentListAdapter;
import com.ixronix.noor.adapter.IslamicNameListAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.helperclass.ApiToSqlDataLoader;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Shows a content list (hadith, islamic names or general content) for a sub menu.
 */
public class ContentListActivity extends ToolBarActivity {

    /**
     * Found by id mRecycleVideo in whichever of the three layouts initialView inflated, so every
     * layout must contain that id.
     */
    private RecyclerView mRecycleVSubMenu;
    private GridLayoutManager mLayoutManager;
    /**
     * Held as the base adapter type; initialListener casts it back to its concrete class, so its
     * branches must match the ones in initFunctionality.
     */
    private RecyclerView.Adapter mDataAdapter;

    /**
     * Owned by the activity and handed to the adapter once; loaders clear and refill this same
     * list and then notify, so the adapter never needs replacing.
     */
    private ArrayList<ContentListDataModel> mResponseData;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * Deep linking flag, "y" when opened via deep link
     */
    private String mDeepLink;

    private Context mContext;
    private Activity mActivity;

    /**
     * Set to true once an online response yields at least one item and the db reload has started.
     */
    private boolean isLoaded;
    private String mToolBarText;
    private String subMenuId;

    /**
     * Start time in milliseconds, paired with the time taken in onDestroy to get the visit
     * duration.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get First Timestamp
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();  //Always first Method called
        initialView();//Always after initValue method called
        initFunctionality();//Always after initView method called
        setToolbar();//Always after initFunctionality called
        initialListener();//Always after setToolbar method called   //listener is callback definition, not initialization listener method
        // Needs mResponseData and mDataAdapter from initFunctionality, so it must stay after the
        // setup calls.
        deepLinkDataLoad();

        showNoorAd();
    }

    private void deepLinkDataLoad(){
        // equalsIgnoreCase means "Y" also counts as a deep link; any other value, or none, takes
        // the local db path.
        if (mDeepLink != null && mDeepLink.equalsIgnoreCase("y")) {
            String mainId = getIntent().getStringExtra("mainMenuId");
            // With a deep link but no mainMenuId extra, nothing is loaded and the list stays
            // empty.
            if (mainId != null){
                // Passing two ids selects the sub menu parameter set in loadOnlineContentListData,
                // and subMenuId, as the last id, becomes the parent id the results are stored
                // under.
                this.loadOnlineContentListData(mainId, subMenuId);
            }
        }else {
            loadSubMenuData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Get Second Timestamp
        Calendar timeB = Calendar.getInstance();
        CalendarUtility calendarUtility = new CalendarUtility();
        // Elapsed time between the onCreate timestamp and now, formatted by CalendarUtility for
        // the analytics event.
        String countTimeMilitoDHMS = calendarUtility.timeDistance(timeA, timeB.getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), countTimeMilitoDHMS);
    }

    //====================Custom Method============================

    /**
     * Initial variable or object instance via this method which will use by whole Activity
     */
    private void initialValue() {
        this.mContext = this;
        this.mActivity = this;

        try {
            // Any of these extras may be null; later code null-checks subMenuId and mToolBarText
            // before use.
            this.mToolBarText = getIntent().getStringExtra("toolBarTitle");
            this.subMenuId = getIntent().getStringExtra("contentFileSawabId");
            mDeepLink = getIntent().getStringExtra("deepLink");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", subMenuId: " + subMenuId);
        }catch (Exception ex){
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }

        //For Analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    /**
     * Initial the view from activity layout
     */
    private void initialView() {
        // A null subMenuId fails both checks and falls through to the general content layout.
        if (this.subMenuId != null && this.subMenuId.equals(AppConstant.getInstance(mContext).getHadithId())){
            setContentView(R.layout.activity_hadith_list);

        }else if (this.subMenuId != null && (this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameBoySubId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameGirlSubId()))){
            setContentView(R.layout.activity_content_list_for_islamic_name);

        } else {
            setContentView(R.layout.activity_content_list);
        }
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // Span count 1 makes the grid a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // Starts hidden; showProgress and hideProgress skip layouts lacking the progress views
        // because both null-check them.
        hideProgress();
    }

    /**
     * Initial the functionality, it will define data model list and initialise Recycle view adapter
     */
    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<ContentListDataModel>();

        // These conditions repeat initialView and initialListener; changing one without the others
        // breaks the cast in initialListener.
        if (this.subMenuId != null && this.subMenuId.equals(AppConstant.getInstance(mContext).getHadithId())){
            mDataAdapter = new ContentHadithListAdapter(mContext, mResponseData);

        }else if (this.subMenuId != null && (this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameBoySubId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameGirlSubId()))){
            mDataAdapter = new IslamicNameListAdapter(mContext, mResponseData);

        } else {
            mDataAdapter = new ContentListAdapter(mContext, mResponseData);
        }
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    /**
     * Initial the Tool Bar and also Title
     */
    private void setToolbar() {
        // initCommonView sets up the toolbar views that enableBackButton and setTitle rely on, so
        // it must come first.
        initCommonView();//common init view must called here to initial toolbar view
        enableBackButton();

        // An empty or missing title leaves the toolbar title as it was.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    /**
     * Set the item click listener of the adapter
     */
    private void initialListener() {
        if (this.subMenuId != null && this.subMenuId.equals(AppConstant.getInstance(mContext).getHadithId())){
            ((ContentHadithListAdapter) mDataAdapter).setOnItemClickListener(new ContentHadithListAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    gotoContentDetails(position, true);
                }
            });

        }else if (this.subMenuId != null && (this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameBoySubId())
                || this.subMenuId.equals(AppConstant.getInstance(mContext).getIslamicNameGirlSubId()))){
            ((IslamicNameListAdapter) mDataAdapter).setOnItemClickListener(new IslamicNameListAdapter.ListItemClickListener() {
                // Islamic name items are shown only; a tap does nothing.
                @Override
                public void onItemClick(int position, View view) {}
            });

        } else {
            ((ContentListAdapter) mDataAdapter).setOnItemClickListener(new ContentListAdapter.ListItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    gotoContentDetails(position, false);
                }
            });
        }
    }

    private void gotoContentDetails(int position, boolean flagHadithDetails){
        // Uses the adapter position directly as an index, so adapter rows must map one to one onto
        // mResponseData.
        String contentId = mResponseData.get(position).getContentId();

        Intent intentActivity = new Intent(mContext, ContentDetailsActivity.class);
        Log.d("debug", "contentId: " + contentId + ", mToolBarText: " + this.mToolBarText);

        if (flagHadithDetails){
            // Replaces the general details intent; hadithCountNo is one-based, so the first row,
            // position 0, is sent as 1.
            intentActivity = new Intent(mContext, HadithDetailsActivity.class);
            //from position number, we have to pass the hadithCount Number
            intentActivity.putExtra("hadithCountNo", (position + 1));//plus 1 because starting from zero position
        }
        intentActivity.putExtra("contentDetailsId", contentId);
        intentActivity.putExtra("toolBarTitle", this.mToolBarText);
        intentActivity.putExtra("contentDetailsTitle", mResponseData.get(position).getTitle());
        startActivity(intentActivity);
    }

    /**
     * Loads the content list of the sub menu from the local sqlite db
     */
    private void loadSubMenuData() {
        SawabDbController sawabDbController = new SawabDbController(mContext);

        // Clearing before addAll keeps a reload, such as after an online fetch, from duplicating
        // rows.
        if (mResponseData.size() > 0) {
            mResponseData.clear();
        }
        mResponseData.addAll(sawabDbController.getAllContentListByParentId(this.subMenuId));
        // The db is closed right after the single read; the returned rows are already copied into
        // mResponseData.
        sawabDbController.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();//update the adapter change
    }

    /**
     *================Call Api when it has no record in Local db==========================================
     * @param menuId menu ids, the last one is the parent id
     */
    private void loadOnlineContentListData(final String... menuId) {
        if (menuId != null && menuId.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(menuId));

            // The last id is the parent id under which results are saved; in the deep link path
            // this is subMenuId.
            final String parentId = menuId[menuId.length - 1];
            //first we have to bind the app id as first key then we bind the menu ids
            String[] ayahApiKeys = new String[menuId.length + 1];
            String[] ayahParamTitle = null;

            ayahApiKeys[0] = ApiParams.getInstance(mContext).getAppId();
            for (int count = 1; count < ayahApiKeys.length; count++) {
                ayahApiKeys[count] = menuId[count - 1];
            }

            //identify the parameter list according to key length
            if (menuId != null && menuId.length == 1) {
                ayahParamTitle = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (menuId != null && menuId.length == 2) {
                ayahParamTitle = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (menuId != null && menuId.length == 3) {
                ayahParamTitle = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            ApiAgent apiLoadContentList = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php",
                    true, ayahParamTitle, ayahApiKeys, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

            // Shown before the request starts and hidden at the start of onResponse.
            showProgress(mContext.getString(R.string.please_wait));
            RequestData requestData = new RequestData(mContext, apiLoadContentList);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseObject) {//can be take any type of data responseObject
                    hideProgress();
                    // The response is cast to a list of string arrays, one array per row.
                    ArrayList<String[]> menuListArray = (ArrayList<String[]>) responseObject;

                    if (menuListArray != null && menuListArray.size() > 0) {
                        ArrayList<ContentListDataModel> ContentListDataModelArray = new ArrayList<>();
                        ContentListDataModelArray.addAll(stringArray2ContentListDataModel(menuListArray));
                        if (ContentListDataModelArray.size() > 0) {
                            //Once data found storing to db
                            boolean isSavedInDB
                                    = new ApiToSqlDataLoader(mContext).insertContentListSQL(parentId, ContentListDataModelArray);

                            //define that menu list found
                            isLoaded = true;
                            // The screen is filled by rereading the db rather than from the parsed
                            // list, so it shows what was stored.
                            loadSubMenuData();//load data from loaclDB
                            Log.d("debug", "ContentListDataModelArray  size: " + ContentListDataModelArray.size() + ", isLoadedData: " + isSavedInDB);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });
            // The request result arrives later through the listener above; with no data only a log
            // line is written and the list is left unchanged.
            requestData.execute();
        }
    }

    /**
     * Method converts the String Array values to a ContentListDataModel list
     * @param stringArray
     * @return
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> stringArray) {
        ArrayList<ContentListDataModel> modelArrayList = new ArrayList<>();

        // Each string array becomes one model through the ContentListDataModel constructor,
        // keeping the response order.
        for (String[] element : stringArray) {
            Log.d("debug", "ContentList: " + Arrays.toString(element));
            modelArrayList.add(new ContentListDataModel(element));
        }
        return modelArrayList;
    }


    /**
     * Shows the progress layout with the given message
     *
     * @param progressMsg
     */
    public void showProgress(String progressMsg) {
        // Both views must exist; a layout without them makes the call do nothing instead of
        // failing.
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressMsg);
        }
    }

    /**
     * Hides the progress layout and clears its message
     */
    public void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // The message is cleared so a later showProgress starts from empty text.
            mTvProgressTxt.setText("");
        }
    }

    private void showNoorAd(){
        NoorAdParser adParser = NoorAdParser.getInstance(mActivity);
        // Requests the 720x90 mini banner through the shared NoorAdParser instance after the list
        // setup in onCreate.
        adParser.loadMiniBannerAd720x90px();
    }

}
