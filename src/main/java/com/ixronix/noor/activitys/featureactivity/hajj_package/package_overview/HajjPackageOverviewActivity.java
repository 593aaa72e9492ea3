/*
 * Shows a Hajj package overview: it reads a Sub2MenuDataModel from the launching intent, fetches
 * the content list for its menu path, then fetches the details of the first content item and
 * renders the overview entries in a vertical list. onCreate runs setup in a fixed order: values,
 * views (which sets the content view), adapter wiring, toolbar and listener, and only then the
 * network load. The two requests are chained, the second started from the first one's response
 * callback, and the parsed entries are appended to mResponseData, which the adapter shares by
 * reference. Time spent on the screen is measured from onCreate to onDestroy and sent to Firebase
 * analytics.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview;

import android.app.Activity;
import android.content.Context;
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
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class HajjPackageOverviewActivity extends ToolBarActivity {

    //----values-----
    private Activity mActivity;
    private Context mContext;
    private String mToolBarText;
    private String mainMenuId;
    private Sub2MenuDataModel mSub2MenuDataModel;
    /**
     * Creation time in milliseconds; onDestroy subtracts it from the current time to get the time
     * spent on this screen.
     */
    private long timeA;

    //----views------
    private RecyclerView mRecycleVSubMenu;
    private RelativeLayout llMey;
    private RelativeLayout llChhele;

    //----data_process---
    private ArrayList<PackageRoomDtlsModel> mResponseData;
    private GridLayoutManager mLayoutManager;
    /**
     * Built on mResponseData but typed as the raw RecyclerView.Adapter, so initialListener casts
     * it back to HajjPackageOverviewAdapter.
     */
    private RecyclerView.Adapter mDataAdapter;

    private TextView txtVwPkgOvrVw;
    private TextView txtVwSubTitle;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //---for analytic
        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: initialView sets the layout and finds the views and layout manager that
        // initFunctionality uses, and initialListener needs the adapter that initFunctionality
        // creates.
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // Started last, after the progress views and the adapter exist, because the response
        // callbacks use both.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //send time spent on this screen to analytics
        CalendarUtility cu = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // CalendarUtility formats the gap between the creation and destruction timestamps; the
        // event is keyed by the activity's local class name.
        String spentTime = cu.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics fAnal = CustomFirebaseAnalytics.getInstance(mActivity);
        fAnal.setActionEventTimeStamp("" + mActivity.getLocalClassName(), spentTime);
    }

    private void setFullScreen() {
        //to make full screen
        try {
            // Hides the status bar; an exception here is logged and the screen carries on without
            // full screen.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        //activity refer
        mContext = this;
        mActivity = this;

        // mToolBarText is left empty, so setToolbar keeps the default title; if the intent extra
        // is missing or an exception is thrown here, mSub2MenuDataModel stays null and loadData
        // makes no request.
        try {
            //-----toolbar text
            mToolBarText = "";

            //-------
            mainMenuId = AppConstant.getInstance(this).getHajjPackageId();

            //----
            mSub2MenuDataModel = (Sub2MenuDataModel) getIntent()
                    .getSerializableExtra("hajjPkgSub2Itm");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        // Records the screen name with Google analytics once per creation.
        CustomGoogleAnalytics gAnal = CustomGoogleAnalytics.getInstance(mActivity);
        gAnal.setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        //set view
        setContentView(R.layout.activity_hajj_package_overview);

        //---view search---
        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);

        //for vertical list
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        //--------views--------
        txtVwPkgOvrVw = findViewById(R.id.txtVwPkgOvrVw);
        txtVwSubTitle = findViewById(R.id.txtVwSubTitle);

        //---progressbar
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);

        // The overlay starts hidden and is shown only while the content list request is running.
        hideProgress();
    }

    private void initFunctionality() {

        //-----add all data---
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);

        //Assign Response Data to the ArrayList
        mResponseData = new ArrayList<>();

        // The adapter reads mResponseData by reference, so showDetails only has to append to it
        // and notify.
        mDataAdapter = new HajjPackageOverviewAdapter(mActivity, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        //set common layout
        initCommonView();

        //get the back button visible
        enableBackButton();

        //set title
        if (mToolBarText != null && mToolBarText.length() > 0) {
            // Only called for a non-empty text, which initialValue never sets, so the title from
            // initCommonView stays.
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        //for item click
        ((HajjPackageOverviewAdapter) mDataAdapter).setOnItemClickListener(new HajjPackageOverviewAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {


            }
        });
    }

    private void loadData() {
        // Without the model from the intent nothing is loaded and the list stays empty.
        if (mSub2MenuDataModel != null) {
            //load the content list
            String id = AppConstant.getInstance(mContext).getHajjPackageId();

            //new method for get content
            loadOnlineContentList(id
                    , mSub2MenuDataModel.getSubMenuId()
                    , mSub2MenuDataModel.getSub2MenuId());
        }
    }

    /*
    * arr[0]- menu id
    * arr[1]- sub menu id
    * arr[2]- sub2 menu id
    * */
    private void loadOnlineContentList(String... arr) {
        // Expects one to three ids in menu, sub menu, sub2 menu order; loadData always passes
        // three.
        if (arr != null && arr.length > 0) {
            Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(arr));

            int idCount = arr.length;

            //last id
            String profileAppId = arr[arr.length - 1];

            // Holds the app id followed by the ids in order, one slot longer than the id count;
            // for example ids [m, s, s2] give [appId, m, s, s2].
            String[] values = new String[idCount + 1];
            //first item is app id
            values[0] = ApiParams.getInstance(mContext).getAppId();
            //other items are categories id's
            for (int i = 1; i < (idCount + 1); i++) {
                values[i] = arr[i - 1];
            }

            //set param based on number of ids (means data arrays)
            String[] params = null;
            // The parameter name set is chosen by the id count; with more than three ids params
            // stays null.
            if (idCount == 1) {
                params = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (idCount == 2) {
                params = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (idCount == 3) {
                params = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            // Requests ContentList.php on the content host; onResponse casts the result to a list
            // of string arrays, one per content item.
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php",
                    true, params,
                    values,
                    "contentlist",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

            //show progress
            showProgress(mContext.getString(R.string.please_wait));

            //start request
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    //hide progress
                    hideProgress();

                    // The progress overlay is hidden before this, so it also disappears when no
                    // data comes back.
                    ArrayList<String[]> respArr = (ArrayList<String[]>) response;
                    // A null or empty response is only logged, leaving the list empty; otherwise
                    // only the first content item is used and its id drives the details request.
                    if (respArr != null && respArr.size() > 0) {
                        ArrayList<ContentListDataModel> dataModelArrayList = new ArrayList<>();

                        //string array to content list model
                        dataModelArrayList.addAll(stringArray2ContentListDataModel(respArr));

                        //get first item from list
                        if (dataModelArrayList.size() > 0) {
                            loadContentDetails(dataModelArrayList.get(0));
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                    }
                }
            });

            //loading
            requestData.execute();
        }
    }

    /**
     * Wraps each response row in a ContentListDataModel, keeping the response order so index 0
     * stays the first item.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> arrayParameter) {
        ArrayList<ContentListDataModel> mList = new ArrayList<>();
        for (String[] s : arrayParameter) {
            Log.d("debug", "ContentList: " + Arrays.toString(s));

            mList.add(new ContentListDataModel(s));
        }
        return mList;
    }

    private void loadContentDetails(ContentListDataModel contentListData) {
        //get content id
        if (contentListData != null) {
            String contentId = contentListData.getContentId();
            Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentId);

            // No progress overlay is shown for this second request; the first response already hid
            // it.
            String[] values = new String[2]; // 0-app_id,1-content_id

            //first item is app id
            values[0] = ApiParams.getInstance(mContext).getAppId();
            values[1] = contentId;

            String[] params = ApiParams.REQUEST_PARAM_CONT_DTLS_API;

            // Requests ContentDetails.php with the app id and content id; the response is read as
            // a list of string arrays.
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php",
                    true,
                    params,
                    values,
                    "content",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

            //start request
            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    ArrayList<String[]> respArr = (ArrayList<String[]>) response;
                    if (respArr != null && respArr.size() > 0) {
                        //work test: show raw data
                        Log.d("ContentDetails", Arrays.toString(respArr.get(0)));

                        ArrayList<ContentDetailsDataModel> dataModelArrayList = new ArrayList<>();

                        //string array to content details model
                        dataModelArrayList.addAll(stringArray2ContentDetailsDataModel(respArr));

                        // Only the first details record is shown; extra records are ignored.
                        if (dataModelArrayList.size() > 0) {
                            //show the first element
                            showDetails(dataModelArrayList.get(0));
                        }
                    } else {
                        Log.d("debug", "ContentDetails, return no data find for this id");
                    }
                }
            });

            //loading
            requestData.execute();
        }
    }

    /**
     * Wraps each details row in a ContentDetailsDataModel in response order.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> arrayParameter) {
        ArrayList<ContentDetailsDataModel> mList = new ArrayList<>();
        for (String[] s : arrayParameter) {
            Log.d("debug", "ContentList: " + Arrays.toString(s));

            mList.add(new ContentDetailsDataModel(s));
        }

        return mList;
    }

    //this method save data to database table
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> modelArray,
                                                 String contentId) {
        // Replaces the whole content_file_list_sawab table: it is emptied first, then each model
        // is inserted with the given content id. The result reflects only the code of the last
        // insert; an empty list leaves res at -1 and returns false.
        boolean isIns = false;
        int res = -1;
        SawabDbController controller = new SawabDbController(mContext);

        //first delete data
        controller.deleteTbls("content_file_list_sawab");

        for (ContentFileListSawabDataModel row : modelArray) {
            //insert data
            res = controller.insertContentFileListSawabData(row
                    , contentId);

            //work test
            Log.d("dbug", row.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + res);
        }

        //close db
        controller.closeSawabDB();

        // True only when the last insert returned a positive code.
        if (res > 0) {
            isIns = true;
        }
        return isIns;
    }

    /**
     * mSub2MenuDataModel is set here because loadData starts the request chain only when it is
     * present; header texts are set only when non-empty, otherwise the layout's own text stays.
     */
    private void showDetails(ContentDetailsDataModel mDataModel) {
        //sub menu name
        String subMenuName = mSub2MenuDataModel.getSubMenuName();
        if (subMenuName != null && !subMenuName.isEmpty()) {
            txtVwPkgOvrVw.setText("" + subMenuName);
        }
        //title
        String title = mDataModel.getTitle();
        if (title != null && !title.isEmpty()) {
            txtVwSubTitle.setText("" + title);
        }

        //set data for list
        String details = mDataModel.getDetails();
        // The details field is parsed for the hajj_overview array, taking the title and details
        // tags of each entry in that order, so s[0] is the title and s[1] the details read by
        // addRoomDtls.
        DataParser parser = new DataParser();

        //tag to get
        String[] fieldTag = {"title", "details"};
        ArrayList<String[]> respArr = parser.getJSONByIndex(details, "hajj_overview", fieldTag);
        Log.d("hajj_overview", "" + respArr.size());

        //all data
        ArrayList<PackageRoomDtlsModel> modelArrayList = new ArrayList<>();
        // Entries are appended after any already in the list; when parsing yields none, the list
        // is left as it is and the adapter is not notified.
        if (respArr != null && respArr.size() > 0) {
            //make the model for adapter
            for (String[] s : respArr) {
                Log.d("hajj_overview", "" + Arrays.toString(s));

                //details
                PackageRoomDtlsModel model = addRoomDtls(s);

                //add
                modelArrayList.add(model);
            }
        }

        //if any item
        if(modelArrayList.size()>0){
            //add to list
            mResponseData.addAll(modelArrayList);

            //notify adapter
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a model from the title at index 0 and the details at index 1; a null array gives
     * null.
     */
    private PackageRoomDtlsModel addRoomDtls(String[] respArr) {
        PackageRoomDtlsModel model=null;
        if (respArr != null
                && respArr.length >= 1) {

            String title = respArr[0];
            String details = respArr[1];

            //make model
            model = new PackageRoomDtlsModel(title,details);
        }
        return model;
    }

    /**
     * Shows the overlay with the given text; does nothing if either view was not found in the
     * layout.
     */
    private void showProgress(String text) {
        if (mRlvLoutProgress != null
                & mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(text);
        }
    }

    /**
     * Hides the overlay and clears its text so a later showProgress starts from a blank label.
     */
    private void hideProgress() {
        if (mRlvLoutProgress != null
                & mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
