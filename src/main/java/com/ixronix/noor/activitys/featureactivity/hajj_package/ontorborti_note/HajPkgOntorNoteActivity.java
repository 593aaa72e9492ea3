/*
 * Shows one hajj package page with title, description, header image, room list and horizontal
 * image strip. onCreate prepares state and views in a fixed order; loadData then starts two
 * requests using the menu path from the Sub2MenuDataModel intent extra. One fetches the content
 * list, takes its first item, fetches that item's details, and showDetails fills the text, header
 * image and room rows from the details JSON. The other fetches a file list for the image strip.
 * Both append to lists the adapters received in initFunctionality, then notify them.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.ontorborti_note;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details.RoomInfoDataModel;
import com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview.PackageRoomDtlsModel;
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

public class HajPkgOntorNoteActivity extends ToolBarActivity {
    private Activity mActivity;
    private Context mContext;
    /**
     * Milliseconds at creation; onDestroy measures the time from onCreate to destruction from it.
     */
    private long timeA;
    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;
    private RecyclerView mRecycleVSubMenu,mRecycleVwImg;
    private GridLayoutManager mLayoutManager;

    /**
     * Backing list of the room adapter; showDetails only appends to it and never replaces it, so
     * the adapter keeps seeing the same instance.
     */
    private ArrayList<RoomInfoDataModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;
    private LinearLayoutManager mLayoutManagerImg;
    private RecyclerView.Adapter mDataAdapterImg;
    /**
     * Backing list of the image adapter, filled only through setImagesList by appending.
     */
    private ArrayList<ContentFileListSawabDataModel> mResponseDataImg;
    private String mToolBarText,mainMenuId;
    private Sub2MenuDataModel mSub2MenuDataModel;
    private TextView txtVwTitle,txtVwSubTitle,txtVwTopTitle,txtVwNoData;
    private ScrollView srVw;
    private TextView txtVwDescription;
    private ImageView imgHjHotelBiboron;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken first so the measured duration covers all of the setup below.
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        // initialValue must run before initialView, because it assigns mActivity, which
        // initialView passes to the grid layout manager.
        initialValue();
        initialView();
        // Adapters and their lists must exist before loadData, since the responses append to those
        // lists and notify the adapters.
        initFunctionality();
        setToolbar();
        initialListener();
        loadData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility cU = new CalendarUtility();
        // The time from onCreate to now, formatted by CalendarUtility, is reported under the
        // activity's class name.
        String diffTime = cU.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", diffTime);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: "
                    + "No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        this.mContext = this;
        this.mActivity = this;
        try {
            // Left empty, so setToolbar skips setTitle and the toolbar keeps its default title.
            mToolBarText = "";
            mainMenuId = AppConstant.getInstance(this).getHajjPackageId();
            // A missing extra leaves mSub2MenuDataModel null, and loadData then sends no request.
            mSub2MenuDataModel = (Sub2MenuDataModel) getIntent().getSerializableExtra("hajjPkgSub2Itm");
            Log.d("debug", "mToolBarText= " + mToolBarText+", mainMenuId: "+mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // The layout must be set before every findViewById below, or each lookup returns null.
        this.setContentView(R.layout.activity_hajj_package_ontorvukti_note);
        mRecycleVSubMenu = (RecyclerView) this.findViewById(R.id.mRecycleVideo);
        // A one-column grid, which lays the room rows out as a single vertical column.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRecycleVwImg = (RecyclerView) this.findViewById(R.id.recycleVw);
        // Images scroll sideways in a single row.
        mLayoutManagerImg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        txtVwTitle = (TextView) this.findViewById(R.id.txtVwTitle);
        txtVwSubTitle = (TextView) this.findViewById(R.id.txtVwSubTitle);
        txtVwTopTitle = (TextView) this.findViewById(R.id.txtVwTopTitle);
        txtVwDescription = (TextView) this.findViewById(R.id.txtVwDescription);
        imgHjHotelBiboron = (ImageView) this.findViewById(R.id.imgHjHotelBiboron);


        srVw = (ScrollView) this.findViewById(R.id.srVw);
        txtVwNoData = (TextView) this.findViewById(R.id.txtVwNoData);
        txtVwNoData.setVisibility(View.GONE);
        // The content area stays hidden until showDetails has set its text; the no-data text is
        // hidden too.
        hideDetails();

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<RoomInfoDataModel>();
        mDataAdapter = new HajjHotelOntorNoteAdapter(mActivity, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);

        mRecycleVwImg.setLayoutManager(mLayoutManagerImg);
        mResponseDataImg = new ArrayList<ContentFileListSawabDataModel>();
        mDataAdapterImg = new HajjHotelOntorNoteImagAdapter(mActivity, mResponseDataImg);
        mRecycleVwImg.setAdapter(mDataAdapterImg);
    }

    private void setToolbar() {
        this.initCommonView();
        this.enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0)
            this.setTitle(mToolBarText);
    }

    private void initialListener() {
    }

    private void loadData() {
        // Both requests need the sub menu path from the intent; without it the page stays empty
        // with the content area hidden.
        if(mSub2MenuDataModel!=null) {
            // The two calls do not depend on each other: this one leads to the text and room rows,
            // the next one to the image strip.
            loadOnlineContentList(AppConstant.getInstance(mContext).getHajjPackageId(), mSub2MenuDataModel.getSubMenuId(),mSub2MenuDataModel.getSub2MenuId());
            loadOnlineContentFileListSawab(AppConstant.getInstance(mContext).getHajjPackageId(), mSub2MenuDataModel.getSubMenuId(),mSub2MenuDataModel.getSub2MenuId());

        }
    }
    /**
     * Takes a menu path of one to three ids, outermost first, and asks ContentList.php for its
     * content. Values are the app id followed by the ids, so {M, S, S2} becomes {appId, M, S, S2},
     * sent with the sub-sub-menu parameter names.
     */
    private void loadOnlineContentList(String... menuIds) {
        if(menuIds!=null) {
            if (menuIds.length > 0) {
                Log.d("hajjOverview", "ContentList for this MenuId: " + Arrays.toString(menuIds));
                String latsMenuId=menuIds[menuIds.length-1];
                String[] contentListParamValue = new String[menuIds.length + 1];
                contentListParamValue[0] = ApiParams.getInstance(mContext).getAppId();
                for (int i = 1; i < menuIds.length + 1; i++) {
                    contentListParamValue[i] = menuIds[i - 1];
                }
                // request parameter names depend on how deep the menu id path goes
                String[] requestParam = null;
                if(menuIds.length==1){
                    requestParam=ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
                }
                else if(menuIds.length==2){
                    requestParam=ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
                }
                else if(menuIds.length==3){
                    requestParam=ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
                }

                // A path longer than three ids reaches this point with requestParam still null,
                // since no branch above matches it.
                ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true, requestParam, contentListParamValue, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);
                // The overlay shows while this request waits and is hidden first thing in the
                // callback, whatever the result.
                showProgress(mContext.getString(R.string.please_wait));

                RequestData request = new RequestData(mContext, apiAgent);
                request.setResponseListener(new RequestData.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        hideProgress();
                        // The response is cast to rows of strings, one array per content item.
                        ArrayList<String[]> responseClgCont = (ArrayList<String[]>) response;
                        if (responseClgCont != null && responseClgCont.size() > 0) {
                            ArrayList<ContentListDataModel> contentListList = new ArrayList<ContentListDataModel>();
                            contentListList.addAll(stringArray2ContentListDataModel(responseClgCont));
                            if(contentListList.size()>0) {
                                // Only the first content item goes on to the details request; the
                                // rest of the list is not used.
                                loadContentDetails(contentListList.get(0));
                            }
                        } else {
                            // With no rows nothing else happens, so the content area stays hidden.
                            Log.d("debug", " ContentList, return no data find for this id");
                        }
                    }
                });
                request.execute();
            }
        }
    }
    /**
     * Wraps each raw row in a ContentListDataModel in the server's order; an empty input gives an
     * empty list.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> arrayList){
        ArrayList<ContentListDataModel> dataModelArrayList=new ArrayList<ContentListDataModel>();
        for(String[] sV:arrayList){
            Log.d("debug","ContentList: "+Arrays.toString(sV));
            ContentListDataModel dataModel=new ContentListDataModel(sV);
            dataModelArrayList.add(dataModel);
        }
        return dataModelArrayList;
    }

    /**
     * Second step of the text chain: sends the app id and this item's content id to
     * ContentDetails.php and hands the first returned record to showDetails. A null model sends
     * nothing.
     */
    private void loadContentDetails(ContentListDataModel model) {
        if(model==null){
            return;
        }

        String contentId=model.getContentId();
        Log.d("hajjPkgOvrVwPkg", "ContentDetls for this ContentId: " + contentId);
        String[] contentListParamValue = new String[2];
        contentListParamValue[0] = ApiParams.getInstance(mContext).getAppId();
        contentListParamValue[1] = contentId;
        String[] requestParam = ApiParams.REQUEST_PARAM_CONT_DTLS_API;
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php", true, requestParam, contentListParamValue, "content", ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);
        showProgress(mContext.getString(R.string.please_wait));

        RequestData request = new RequestData(mContext, apiAgent);
        request.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgress();
                ArrayList<String[]> responseClgCont = (ArrayList<String[]>) response;
                if (responseClgCont != null && responseClgCont.size() > 0) {
                    String[] tmp = responseClgCont.get(0);
                    Log.d("ContentDetails",Arrays.toString(tmp));
                    ArrayList<ContentDetailsDataModel> contentListList = new ArrayList<ContentDetailsDataModel>();
                    contentListList.addAll(stringArray2ContentDetailsDataModel(responseClgCont));
                    if(contentListList.size()>0) {
                        // Only the first detail record is displayed.
                        showDetails(contentListList.get(0));
                    }
                } else {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                }
            }
        });
        request.execute();
    }
    /**
     * Wraps each details row in a ContentDetailsDataModel, keeping the order of the response.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> arrayList){
        ArrayList<ContentDetailsDataModel> dataModelArrayList=new ArrayList<ContentDetailsDataModel>();
        for(String[] sV:arrayList){
            Log.d("debug","ContentList: "+Arrays.toString(sV));
            ContentDetailsDataModel dataModel=new ContentDetailsDataModel(sV);
            dataModelArrayList.add(dataModel);
        }
        return dataModelArrayList;
    }

    /**
     * Asks ContentfileListSawab.php for the files under the full three-level menu path; unlike the
     * text chain it shows no progress overlay, and the results go straight to the image strip.
     */
    private void loadOnlineContentFileListSawab(String menuId, String subMenuId, String sub2MenuId) {
        Log.d("debug", "ContentFileListSawab for this MenuId: " + menuId);
        // Names and values pair up by position, so both arrays must keep the same length and
        // order.
        String[] requestParam = {"AppId", "MenuId", "SubMenuId", "SubSubMenuId"};
        String[] contentListParamValue = {ApiParams.getInstance(mContext).getAppId(), menuId, subMenuId, sub2MenuId};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true, requestParam, contentListParamValue, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData request = new RequestData(mContext, apiAgent);
        request.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                ArrayList<String[]> responseClgCont = (ArrayList<String[]>) response;
                if (responseClgCont != null && responseClgCont.size() > 0) {
                    ArrayList<ContentFileListSawabDataModel> sawabDataModels = new ArrayList<ContentFileListSawabDataModel>();
                    sawabDataModels.addAll(stringArray2ContentFileListSawabDataModel(responseClgCont));
                    setImagesList(sawabDataModels);

                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        request.execute();
    }
    /**
     * Wraps each file row in a ContentFileListSawabDataModel, keeping the order of the response.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> arrayList){
        ArrayList<ContentFileListSawabDataModel> dataModelArrayList=new ArrayList<ContentFileListSawabDataModel>();
        for(String[] sV:arrayList){
            Log.d("debug","ContentList: "+Arrays.toString(sV));
            ContentFileListSawabDataModel dataModel=new ContentFileListSawabDataModel(sV);
            dataModelArrayList.add(dataModel);
        }
        return dataModelArrayList;
    }

    /**
     * Replaces the stored file list: the content_file_list_sawab table is emptied first, then each
     * model is inserted under menuId. Only the last insert code decides the result, so an empty
     * list returns false because insertCode stays at -1.
     */
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> sawabDataModels,String menuId) {
        long insertCode=-1;
        boolean isSuccessful = false;
        SawabDbController db = new SawabDbController(mContext);
        db.deleteTbls("content_file_list_sawab");
        for(ContentFileListSawabDataModel c:sawabDataModels) {
            insertCode = db.insertContentFileListSawabData(c,menuId);
            Log.d("dbug",c.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + insertCode);
        }
        db.closeSawabDB();
        isSuccessful = insertCode > 0;
        return isSuccessful;
    }

    private void hideDetails() {
        srVw.setVisibility(View.GONE);
    }
    /**
     * Fills the page from one details record whose details field is a JSON string: title,
     * sub_title and details come from its top level, and each entry of its room_info array becomes
     * a room row.
     */
    private void showDetails(ContentDetailsDataModel model) {
        // mSub2MenuDataModel is non-null here because this is reached only after loadData's check;
        // a null or empty sub menu name leaves the top title as the layout sets it.
        String topTitle=mSub2MenuDataModel.getSubMenuName();
        if (topTitle != null && !topTitle.isEmpty()) {
            txtVwTopTitle.setText(topTitle+"");
        }
        String detailsJson=model.getDetails();
        DataParser dataParser=new DataParser();
        // Values come back by position in the order of the keys given, hence the length check
        // before each index.
        String[] firstPartJson=dataParser.getSingleData(detailsJson,new String[]{"title", "sub_title", "details"});
        if(firstPartJson!=null){
            if(firstPartJson.length>0){
                txtVwTitle.setText(firstPartJson[0]);
            }
            if(firstPartJson.length>1){
                txtVwSubTitle.setText(firstPartJson[1]);
            }
            if(firstPartJson.length>2){
                txtVwDescription.setText(firstPartJson[2]);
            }
        }
        String iconLink = model.getImageLink();
        // Without an image link the header image stays as the layout defines it.
        if (iconLink != null && !iconLink.isEmpty()) {
            try {
                Glide.with(mContext).load(iconLink).centerCrop().into(imgHjHotelBiboron);
            } catch (Exception ex) {
                Log.d("test", "icon excep: " + ex.toString());
            }
        }

        // Each room row is {room_title, room_sub_title, room_details}; RoomInfoDataModel maps it
        // by length, so a three-value row fills all three fields.
        ArrayList<String[]> responseRoom = dataParser.getJSONByIndex(detailsJson, "room_info", new String[]{"room_title", "room_sub_title", "room_details"});
        Log.d("hajj_hotel_biboron",""+responseRoom.size());

        ArrayList<RoomInfoDataModel> roomInfoList = new ArrayList<RoomInfoDataModel>();
        for (String[] sV : responseRoom) {
            RoomInfoDataModel roomInfoDataModel = new RoomInfoDataModel(sV);
            roomInfoList.add(roomInfoDataModel);
        }
        if (roomInfoList != null && roomInfoList.size() > 0) {
            // Added to the list the room adapter already holds, then the adapter is told to
            // redraw.
            mResponseData.addAll(roomInfoList);
            mDataAdapter.notifyDataSetChanged();
        }

        // Progress is hidden here as well, and the content area is shown only once its text has
        // been set.
        hideProgress();
        txtVwNoData.setVisibility(View.GONE);
        srVw.setVisibility(View.VISIBLE);


    }

    /**
     * Appends the fetched files to the image adapter's list and refreshes it; null or empty input
     * changes nothing.
     */
    public void setImagesList(ArrayList<ContentFileListSawabDataModel> sawabDataModels) {
        if (sawabDataModels != null && sawabDataModels.size() > 0) {
            mResponseDataImg.addAll(sawabDataModels);
            mDataAdapterImg.notifyDataSetChanged();
        }
    }




    /**
     * Builds a PackageRoomDtlsModel from the first two values of a row, ignoring any further ones;
     * returns null for a null row or one with fewer than two values.
     */
    private PackageRoomDtlsModel addRoomDtls(String[] data) {
        if(data!=null&&data.length>=2){
            String roomNo=data[0];
            String roomDtls=data[1];
            return new PackageRoomDtlsModel(roomNo,roomDtls);
        }
        return null;
    }

    /**
     * The null checks let these run even when the overlay views are not found in the layout.
     */
    private void showProgress(String msg) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msg);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            // Clearing the message means the next showProgress never shows stale text.
            mTvProgressTxt.setText("");
        }
    }

    private void showNoData() {

    }
}
