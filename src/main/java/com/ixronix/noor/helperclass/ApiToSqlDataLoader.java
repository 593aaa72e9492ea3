/*
 * Downloads the app's menu tree and its content from the content host, stores each level in the
 * local SQLite database through SawabDbController, and then opens a target activity. loadData
 * starts a chain of requests: main menus are fetched and stored, then sub menus for most main
 * menus, then content lists for each sub menu, and then details for each content. A shared pending
 * counter tracks the counted requests of a pass. When it drops to zero, onPendingLoadDone starts
 * content lists for main menus that had no sub menus, and after that pass it starts the file lists
 * of selected menus. The first finishing file-list response notifies the listener and opens the
 * activity, so setLoaderUiItems and setDataLoadingCompleteListener should be called before
 * loadData.
 */
package com.ixronix.noor.helperclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.datamodel.MainMenuDataModel;
import com.ixronix.noor.datamodel.Sub2MenuDataModel;
import com.ixronix.noor.datamodel.SubMenuDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each instance holds the state of one load run. Nothing resets the counter, the flags or the
 * queue, so a second loadData on the same instance starts with the values the first run left
 * behind.
 */
public class ApiToSqlDataLoader {

    /**
     * Chooses what onPendingLoadDone starts when the count reaches zero. False means the sub menu
     * pass is ending, and true means the by-menu-id content list pass is ending.
     */
    private boolean isCallContentListByMenuId;
    /**
     * Overwritten by each sub menu, sub-sub menu and file list request and read only by log lines.
     * It therefore holds the id of the most recently sent request, not the id a given response
     * belongs to.
     */
    private String mainMenuId;

    /**
     * Requests of the current pass that have not finished yet; the next step runs when this
     * reaches zero.
     */
    private int mPendingLoads;
    /**
     * Set by the first file-list response that finishes the load, so later finishing responses
     * neither notify again nor open the activity a second time.
     */
    private boolean mIsLoadFinished;

    /**
     * Set through setLoaderUiItems. startActivity opens mActivityClass from mActivity and finishes
     * mActivity, and it skips both steps when the context, activity or class is null.
     */
    private Activity mActivity;
    private Class mActivityClass;
    private Context mContext;
    private String mShowMessage;

    /**
     * Written from the last row of the latest main menu and content list responses. Each new
     * response overwrites the earlier value.
     */
    private String mLastMainMenuId;
    private String mLastContentListId;

    /**
     * Main menu ids whose sub menu response came back null or empty. loadContentListByMenuId
     * requests one content list per entry, using the main menu id alone. The list is only ever
     * appended to.
     */
    private ArrayList<String> mIdForContentList = new ArrayList<>();

    /**
     * Called without a null check when the load finishes and in updateLiveVideoURL, so it has to
     * be set before those responses arrive.
     */
    private DataLoadingCompleteListener dataLoadingCompleteListener;

    /**
     * Progress overlay and its text. showProgress and hideProgress touch neither view unless both
     * are non-null.
     */
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    /**
     * The context serves the network check, ApiParams, AppConstant, every request and every
     * database controller.
     */
    public ApiToSqlDataLoader(Context context) {
        mContext = context;
    }

    /**
     * Builds a new loader on every call, so two callers never share counters, flags or the queue.
     */
    public static ApiToSqlDataLoader getInstance(Context context) {
        ApiToSqlDataLoader apiToSqlDataLoader = new ApiToSqlDataLoader(context);
        return apiToSqlDataLoader;
    }

    /**
     * Call this before loadData so that the overlay appears with showMessage and startActivity can
     * open activityClass. Without it the load still runs, but it shows nothing and opens nothing.
     */
    public void setLoaderUiItems(Activity activity, RelativeLayout rlvLoutProgress, TextView tvProgressTxt,
                                 String showMessage, Class activityClass) {
        mActivity = activity;
        mRlvLoutProgress = rlvLoutProgress;
        mTvProgressTxt = tvProgressTxt;
        mShowMessage = showMessage;
        mActivityClass = activityClass;
    }

    private void showProgress(String showMessage) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(showMessage);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }


    /**
     * Without a network connection nothing is requested, the overlay stays hidden and the listener
     * is never called.
     */
    public void loadData() {
        boolean isNetworkConnected = NetworkUtility.isNetworkAvailable(mContext);
        if (isNetworkConnected) {
            showProgress(mShowMessage);
            loadOnlineMainMenuData();
        }
    }


    /**
     * Sends only the app id to the main menu endpoint. The listener receives the parsed response
     * as a list of string rows.
     */
    private void loadOnlineMainMenuData() {
        String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId()};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/MainMenu.php", true,
                ApiParams.REQUEST_PARAM_MAIN_MENU_API, reqParamValue,
                "MainMenu", ApiParams.RESPONSE_KEY_ARRAY_MAINMENU_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                if (data != null) {
                    Log.d("debug", "responseData MainMenu size: " + data.size());
                    ArrayList<MainMenuDataModel> mmdObjs = new ArrayList<>();
                    mmdObjs.addAll(stringArray2MainMenuDataModel(data));
                    if (mmdObjs.size() > 0) {
                        // Only the main menu table write gates the rest: the sub menu pass starts
                        // when insertMainMenuSQL reports a positive id for the last row. A null or
                        // empty response, or a failed last insert, ends the run here, and the
                        // overlay stays as it is.
                        mLastMainMenuId = mmdObjs.get(mmdObjs.size() - 1).getMenuId();
                        boolean isLoadedData = insertMainMenuSQL(mmdObjs);
                        if (isLoadedData) {
                            loadOnlineFullData();
                        }
                        Log.d("debug", "MainMenuDataModelArray  size: " + mmdObjs.size() + ", isLoadedData: " + isLoadedData);
                    } else {
                        Log.d("debug", "MainMenu: don't have any MainMenu Item");
                    }
                } else {
                    Log.d("debug", "responseData MainMenu size: null");
                }

            }
        });
        requestData.execute();
    }

    /**
     * Keeps every row whose first field is non-null and not "602". A row such as {"602", ...} is
     * dropped, so it is never stored and never gets sub menus.
     */
    private ArrayList<MainMenuDataModel> stringArray2MainMenuDataModel(ArrayList<String[]> data) {
        ArrayList<MainMenuDataModel> mmdObjs = new ArrayList<>();
        for (String[] subMenuData : data) {
            if (subMenuData[0] != null){
                if (!subMenuData[0].equals("602")) {
                    mmdObjs.add(new MainMenuDataModel(subMenuData));
                }
            }
        }
        return mmdObjs;
    }

    private void loadOnlineFullData() {
        // Reads the menus back from the database rather than using the parsed list, so the pass
        // works on exactly the rows insertMainMenuSQL stored.
        SawabDbController controller = new SawabDbController(mContext);
        ArrayList<MainMenuDataModel> mmdObjs = controller.getAllMainMenuData();
        controller.closeSawabDB();

        for (MainMenuDataModel mainMenuDataObj : mmdObjs) {
            if (mainMenuDataObj.getMenuId() != null) {
                // Main menus whose id matches the pray schedule, Ramadan, Tasbi or compass ids
                // from AppConstant get no sub menu request. Every other menu gets one, including a
                // menu with a null id. If every menu is skipped, the counter never rises,
                // onPendingLoadDone never runs and the later passes do not start.
                if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getPrayScheduleId())) {
                    // skipped here
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getRamadanId())) {
                    // skipped here
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getTasbiId())) {
                    // skipped here
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getCompassId())) {
                    // skipped here
                } else {
                    loadOnlineSubMenuData(mainMenuDataObj.getMenuId());
                }
            } else {
                loadOnlineSubMenuData(mainMenuDataObj.getMenuId());
            }
        }
    }

    private void loadOnlineSubMenuData(final String mainMenuID) {
        mainMenuId = mainMenuID;
        // Counts the request before it is sent. The matching decrement is the onPendingLoadDone
        // call at the end of its response.
        mPendingLoads++;
        Log.d("debug", "MenuId: " + mainMenuID + ",");
        String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId(), mainMenuID};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubMenu.php", true,
                ApiParams.REQUEST_PARAM_SUB_MENU_API, reqParamValue, "SubMenu",
                ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                    ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                    ArrayList<SubMenuDataModel> smdObjs = new ArrayList<>();
                    smdObjs.addAll(stringArray2SubMenuDataModel(data));
                    boolean isLoadedData = insertSubMenuSQL(smdObjs);
                    Log.d("debug", "SubMenuDataModelArray  size: " + smdObjs.size() + ", isLoadedData: " + isLoadedData);
                    // Each sub menu gets a content list request keyed by its main menu id and sub
                    // menu id. Those requests raise the counter before this response's own
                    // decrement below, so the count cannot reach zero while their results are
                    // still due.
                    for (SubMenuDataModel smdObj : smdObjs) {
                        String mainMenuId = smdObj.getMenuId();
                        String subMenuId = smdObj.getSubMenuId();
                        loadOnlineContentListData(mainMenuId, subMenuId);
                    }
                } else {
                    // A main menu without sub menus is queued, so its content list is fetched by
                    // main menu id alone in the second pass.
                    mIdForContentList.add(mainMenuID);
                    Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                }
                // Runs for empty and non-empty responses alike, so each sub menu request releases
                // exactly its own count.
                onPendingLoadDone();
            }
        });
        requestData.execute();
    }

    /**
     * Wraps each row in one model, keeping the order and applying no filter. Empty input gives an
     * empty list.
     */
    private ArrayList<SubMenuDataModel> stringArray2SubMenuDataModel(ArrayList<String[]> data) {
        ArrayList<SubMenuDataModel> smdObjs = new ArrayList<>();
        for (String[] subMenuData : data) {
            SubMenuDataModel smdObj = new SubMenuDataModel(subMenuData);
            smdObjs.add(smdObj);
        }
        return smdObjs;
    }

    /**
     * For each non-null sub menu with a non-null id, asks the sub-sub menu endpoint with the app
     * id, the main menu id and the sub menu id. These requests never touch mPendingLoads, so they
     * play no part in deciding when a pass ends.
     */
    private void loadOnlineSub2MenuData(String mainMenuID, ArrayList<SubMenuDataModel> smdObjs) {
        for (SubMenuDataModel sdObj : smdObjs) {
            if (sdObj != null) {
                if (sdObj.getSubMenuId() != null) {
                    Log.d("debug", "SubMenuDataModelArray  size for Sub2Menu: " + smdObjs.size() + ", sdObj: " + sdObj.toString());
                    mainMenuId = mainMenuID;
                    Log.d("debug", "MenuId: " + mainMenuID + ", SubMenuID: " + sdObj.getSubMenuId());
                    String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId(), mainMenuID, sdObj.getSubMenuId()};
                    ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/SubSubMenu.php", true,
                            ApiParams.REQUEST_PARAM_SUB2_MENU_API, reqParamValue, "SubSubMenu",
                            ApiParams.RESPONSE_KEY_ARRAY_SUB2_MENU_API);

                    RequestData requestData = new RequestData(mContext, apiAgent);
                    requestData.setResponseListener(new RequestData.ResponseListener() {
                        @Override
                        public void onResponse(Object responseData) {
                            if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                                ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                                ArrayList<Sub2MenuDataModel> s2mdObjs = new ArrayList<>();
                                s2mdObjs.addAll(stringArrayToSub2MenuDataModel(data));
                                // insertSub2MenuSQL empties sub_sub_menu before it inserts, so
                                // each response replaces whatever earlier responses stored.
                                boolean isLoadedData = insertSub2MenuSQL(s2mdObjs);
                                Log.d("debug", "Sub2MenuDataModelArray  size: " + s2mdObjs.size() + ", isLoadedData: " + isLoadedData);
                            } else {
                                Log.d("debug", " mainMenuId for ContentList: " + mainMenuId);
                            }
                        }
                    });
                    requestData.execute();
                }
            }
        }
    }

    /**
     * Wraps each row in one model, in order. Empty input gives an empty list.
     */
    private ArrayList<Sub2MenuDataModel> stringArrayToSub2MenuDataModel(ArrayList<String[]> data) {
        ArrayList<Sub2MenuDataModel> s2MenuDataObjs = new ArrayList<>();
        for (String[] mSubMenuData : data) {
            Sub2MenuDataModel s2MenuDataObj = new Sub2MenuDataModel(mSubMenuData);
            s2MenuDataObjs.add(s2MenuDataObj);
        }
        return s2MenuDataObjs;
    }

    /**
     * The ids follow the app id in request order, and their count picks the parameter set. For
     * ("12", "34") the values are {appId, "12", "34"} with the sub menu parameters, and the rows
     * are stored under "34", the last id. Only one to three ids select a parameter set.
     */
    private void loadOnlineContentListData(final String... mMenuId) {
        // With no ids nothing is requested and the counter is left untouched.
        if (mMenuId != null && mMenuId.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(mMenuId));
            // Released either by the empty-response branch below or by the response to the details
            // call flagged as done.
            mPendingLoads++;
            final String prItemid = mMenuId[mMenuId.length - 1];
            String[] reqParamValue = new String[mMenuId.length + 1];
            reqParamValue[0] = ApiParams.getInstance(mContext).getAppId();

            for (int i = 1; i < mMenuId.length + 1; i++) {
                reqParamValue[i] = mMenuId[i - 1];
            }

            String[] reqParam = null;

            if (mMenuId.length == 1) {
                reqParam = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (mMenuId.length == 2) {
                reqParam = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (mMenuId.length == 3) {
                reqParam = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentList.php", true,
                    reqParam, reqParamValue, "contentlist",
                    ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API);

            RequestData requestData = new RequestData(mContext, apiAgent);
            requestData.setResponseListener(new RequestData.ResponseListener() {
                @Override
                public void onResponse(Object responseData) {
                    if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                        ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                        ArrayList<ContentListDataModel> clObjs = new ArrayList<>();
                        clObjs.addAll(stringArray2ContentListDataModel(data));
                        if (clObjs.size() > 0) {
                            // Rows are stored under prItemid, the deepest id the request was made
                            // with.
                            boolean isLoadedData = insertContentListSQL(prItemid, clObjs);
                            mLastContentListId = clObjs.get(clObjs.size() - 1).getContentId();

                            // The flag turns true only for the last item. For three contents, t
                            // counts 2, 1, 0, so the first two detail calls get false and the
                            // third gets true. That third call's response releases this list's
                            // pending count, whatever order the detail responses arrive in.
                            int t = clObjs.size();
                            boolean b = false;
                            for (ContentListDataModel clObj : clObjs) {
                                if (--t == 0) {
                                    b = true;
                                }
                                loadOnlineContentDetailsData(b, clObj.getContentId());
                            }
                            Log.d("debug", "ContentListDataModelArray  size: " + clObjs.size() + ", isLoadedData: " + isLoadedData);
                        }
                    } else {
                        Log.d("debug", " ContentList, return no data find for this id");
                        // With no rows there are no detail calls to release the count, so it is
                        // released here.
                        onPendingLoadDone();
                    }
                }
            });
            requestData.execute();
        }

    }

    /**
     * Logs each row and wraps it in a model, keeping the order.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> data) {
        ArrayList<ContentListDataModel> clObjs = new ArrayList<>();
        for (String[] contentList : data) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentList));
            ContentListDataModel clObj = new ContentListDataModel(contentList);
            clObjs.add(clObj);
        }
        return clObjs;
    }

    /**
     * Fetches the file list for one menu. The first response with isDone set and rows ends
     * the whole load: the listener gets a key such as "ContentFileListSawab:7" for a first row id
     * "7", and the target activity is started.
     */
    private void loadOnlineContentFileListSawab(final boolean isDone, final String menuId) {
        // Shares the field with the sub menu requests, so after this call it no longer holds a sub
        // menu id.
        mainMenuId = menuId;
        Log.d("debug", "ContentFileListSawab for this MenuId: " + menuId);
        String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId(), menuId};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true,
                ApiParams.REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API, reqParamValue, "contentfilelist",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                // A null or empty response stores nothing and cannot finish the load, even when
                // isDone is set.
                if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                    ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                    ArrayList<ContentFileListSawabDataModel> cdObjs = new ArrayList<>();
                    cdObjs.addAll(stringArray2ContentFileListSawabDataModel(data));
                    boolean isLoadedData = insertContentFileListSawabSQL(cdObjs, menuId);
                    // Several calls can carry isDone, so the flag lets only the first such
                    // response with rows notify the listener and open the activity.
                    if (isDone && !mIsLoadFinished) {
                        mIsLoadFinished = true;
                        // The key uses only the first row's id, even when the response holds
                        // several rows.
                        String mKey = "ContentFileListSawab" + ":" + cdObjs.get(0).getId();
                        dataLoadingCompleteListener.dataLoadingCompleteLestener(mKey);
                        startActivity();
                    }
                    Log.d("debug", "Content File List Sawab DataModelArray  size: " + cdObjs.size() + ", isLoadedData: " + isLoadedData);
                } else {
                    Log.d("debug", "Content File List Sawab, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    /**
     * Logs each row and wraps it in a file list model, keeping the order.
     */
    private ArrayList<ContentFileListSawabDataModel> stringArray2ContentFileListSawabDataModel(ArrayList<String[]> data) {
        ArrayList<ContentFileListSawabDataModel> cdObjs = new ArrayList<>();
        for (String[] contentData : data) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentData));
            ContentFileListSawabDataModel cdObj = new ContentFileListSawabDataModel(contentData);
            cdObjs.add(cdObj);
        }
        return cdObjs;
    }

    /**
     * isDone marks the call that ends its content list. The next step depends on
     * isCallContentListByMenuId as it stands when the response arrives, not when the request was
     * sent.
     */
    private void loadOnlineContentDetailsData(final boolean isDone, final String cntntId) {
        Log.d("debug", "ContentDetls for this ContentId: " + cntntId);
        String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId(), cntntId};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php", true,
                ApiParams.REQUEST_PARAM_CONT_DTLS_API, reqParamValue, "content",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                // Both branches release the pending count when isDone is set, so an empty details
                // response still lets the pass end. Details calls without isDone are never
                // counted.
                if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                    ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                    ArrayList<ContentDetailsDataModel> cdObjs = new ArrayList<>();
                    cdObjs.addAll(stringArray2ContentDetailsDataModel(data));
                    boolean isLoadedData = insertContentDetailsSQL(cdObjs);
                    // A finishing call ends this content list; the next step runs once every
                    // request of the pass has ended.
                    if (isDone) {
                        onPendingLoadDone();
                    }
                    Log.d("debug", "ContentDetails DataModelArray  size: " + cdObjs.size() + ", isLoadedData: " + isLoadedData);
                } else {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                    if (isDone) {
                        onPendingLoadDone();
                    }
                }
            }
        });
        requestData.execute();
    }

    /**
     * The flag is set just before the last queued id is requested, so the details loaded from this
     * pass lead to loadContentFileListByMenuId. With an empty queue the flag is set and the file
     * lists are requested at once.
     */
    private void loadContentListByMenuId() {
        for (int i = 0; i < mIdForContentList.size(); i++) {
            if (i == (mIdForContentList.size() - 1)) {
                isCallContentListByMenuId = true;
            }
            // Each queued id goes alone, so the single-id parameter set is used and the rows are
            // stored under that main menu id. Each call raises the counter before it sends its
            // request.
            loadOnlineContentListData(mIdForContentList.get(i));
        }
        if (mIdForContentList.isEmpty()) {
            isCallContentListByMenuId = true;
            loadContentFileListByMenuId();
        }
    }

    /**
     * In the first pass this starts the by-menu-id content lists. Once that pass has set the flag,
     * it starts the file list step instead.
     */
    private void onPendingLoadDone() {
        mPendingLoads--;
        // Zero means no counted request of the current pass is still due. Sub menu and content
        // list responses add their follow-up requests before they decrement.
        if (mPendingLoads == 0) {
            if (!isCallContentListByMenuId) {
                loadContentListByMenuId();
            } else {
                loadContentFileListByMenuId();
            }
        }
    }

    /**
     * Decides which of the selected menus' file list requests may finish the load. Five slots
     * track "549", "556" and the animation, Islamic song and wallpaper ids. The wallpaper slot
     * starts true, so the count reaches five once the first four menus have been seen.
     */
    private void loadContentFileListByMenuId() {
        SawabDbController controller = new SawabDbController(mContext);
        // Reads the menus from the database again, in their stored order, so slot marking follows
        // that order.
        ArrayList<MainMenuDataModel> mmdObjs = controller.getAllMainMenuData();
        controller.closeSawabDB();
        int toTalIf = 5;
        boolean[] ifedOrNot = {false, false, false, false, true};
        boolean b = false;
        for (int i = 0; i < mmdObjs.size(); i++) {
            MainMenuDataModel mainMenuDataObj = mmdObjs.get(i);
            Log.d("debug", "mainMenuDataObj:" + mainMenuDataObj.toString());
            // Starts true for each menu and stays true only when all five slots are already set.
            boolean isDone = true;
            if (i == mmdObjs.size() - 1) {
                b = true;
            }
            // Only menus with one of the five ids get a file list request. All other menus are
            // passed over, apart from the last-index check above.
            if (mainMenuDataObj.getMenuId() != null && (mainMenuDataObj.getMenuId().equals("549")
                    || mainMenuDataObj.getMenuId().equals("556")
                    || mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getAnimationId())
                    || mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getIslamicSongId())
                    || mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getWallpaperId()))) {
                if (mainMenuDataObj.getMenuId().equals("549")) {
                    ifedOrNot[0] = true;
                } else if (mainMenuDataObj.getMenuId().equals("556")) {
                    ifedOrNot[1] = true;
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getAnimationId())) {
                    ifedOrNot[2] = true;
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getIslamicSongId())) {
                    ifedOrNot[3] = true;
                } else if (mainMenuDataObj.getMenuId().equals(AppConstant.getInstance(mContext).getWallpaperId())) {
                    ifedOrNot[4] = true;
                }
                int sum = 0;
                for (int j = 0; j < toTalIf; j++) {
                    if (ifedOrNot[j]) {
                        sum = sum + 1;
                    }
                }
                // done once every tracked menu was seen, otherwise keep the previous state
                if (sum != toTalIf) {
                    isDone = b;
                }
                loadOnlineContentFileListSawab(isDone, mainMenuDataObj.getMenuId());
                // Carries a true result forward, so once a call has been marked done, every later
                // selected menu is marked done as well.
                b = isDone;
            }
        }
    }

    /**
     * Logs each row and wraps it in a details model, keeping the order.
     */
    private ArrayList<ContentDetailsDataModel> stringArray2ContentDetailsDataModel(ArrayList<String[]> data) {
        ArrayList<ContentDetailsDataModel> cdObjs = new ArrayList<>();
        for (String[] contentData : data) {
            Log.d("debug", "ContentList: " + Arrays.toString(contentData));
            ContentDetailsDataModel cdObj = new ContentDetailsDataModel(contentData);
            cdObjs.add(cdObj);
        }
        return cdObjs;
    }


    /**
     * Clears main_menu and content_list before inserting, so the stored menus are exactly this
     * response's rows and every cached content list is dropped with them. Returns whether the last
     * insert's id is positive, which is the check that gates the sub menu pass.
     */
    public boolean insertMainMenuSQL(ArrayList<MainMenuDataModel> mMainMenuDataObj) {
        SawabDbController controller = new SawabDbController(mContext);
        controller.deleteTbls("main_menu");
        controller.deleteTbls("content_list");

        int cId = -1;
        for (MainMenuDataModel mainMenuDataObj : mMainMenuDataObj) {
            cId = controller.insertMainMenuData(mainMenuDataObj);
            Log.d("debug", "SQL insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Adds or updates the rows by id, so the sub menus of menus viewed before stay cached. The
     * result reflects only the last insert; an empty list returns false.
     */
    public boolean insertSubMenuSQL(ArrayList<SubMenuDataModel> mSubMenuDataObjs) {
        SawabDbController controller = new SawabDbController(mContext);
        int cId = -1;
        for (SubMenuDataModel mSubMenuDataObj : mSubMenuDataObjs) {
            cId = controller.insertSubMenuData(mSubMenuDataObj);
            Log.d("dbug", mSubMenuDataObj.toString());
            Log.d("debug", "SQL SubMenu insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Returns whether the last insert's id is positive. An empty list returns false after the
     * table has already been cleared.
     */
    private boolean insertSub2MenuSQL(ArrayList<Sub2MenuDataModel> mSub2MenuDataObjs) {
        SawabDbController controller = new SawabDbController(mContext);
        controller.deleteTbls("sub_sub_menu");
        int cId = -1;
        for (Sub2MenuDataModel mSub2MenuDataObj : mSub2MenuDataObjs) {
            cId = controller.insertSub2MenuData(mSub2MenuDataObj);
            Log.d("dbug", mSub2MenuDataObj.toString());
            Log.d("debug", "SQL SubMenu insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Adds or updates the rows by content id, so lists viewed before stay cached. The result
     * reflects only the last insert; an empty list returns false.
     */
    public boolean insertContentListSQL(String parentMenuId, ArrayList<ContentListDataModel> mContentListDataObjs) {
        SawabDbController controller = new SawabDbController(mContext);
        int cId = -1;
        for (ContentListDataModel mContentListDataObj : mContentListDataObjs) {
            cId = controller.insertContentListData(parentMenuId, mContentListDataObj);
            Log.d("dbug", mContentListDataObj.toString());
            Log.d("debug", "SQL ContentList insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Adds or updates each row under mainMenuId, so file lists viewed before stay cached. The
     * result reflects only the last insert; an empty list returns false.
     */
    public boolean insertContentFileListSawabSQL(ArrayList<ContentFileListSawabDataModel> mContentDetailsDataObjs, String mainMenuId) {
        SawabDbController controller = new SawabDbController(mContext);
        int cId = -1;
        for (ContentFileListSawabDataModel mContentDetailsDataObj : mContentDetailsDataObjs) {
            cId = controller.insertContentFileListSawabData(mContentDetailsDataObj, mainMenuId);
            Log.d("dbug", mContentDetailsDataObj.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Adds or updates the rows by content id, so details viewed before stay cached. The result
     * reflects only the last insert; an empty list returns false.
     */
    public boolean insertContentDetailsSQL(ArrayList<ContentDetailsDataModel> mContentDetailsDataObjs) {
        SawabDbController controller = new SawabDbController(mContext);
        int cId = -1;
        for (ContentDetailsDataModel mContentDetailsDataObj : mContentDetailsDataObjs) {
            cId = controller.insertContentDetailsData(mContentDetailsDataObj);
            Log.d("dbug", mContentDetailsDataObj.toString());
            Log.d("debug", "SQL ContentDetails insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Fetches the details for one content again and stores them in content_details.
     * It then notifies the listener with "ContentDetails:" plus the first row's content id, which
     * needs a listener to be registered. An empty response stores nothing and sends no
     * notification.
     */
    public void updateLiveVideoURL(final String cntntId, final String liveVideoUrl) {
        Log.d("debug", "ContentDetls for this ContentId: " + cntntId);
        String[] reqParamValue = {ApiParams.getInstance(mContext).getAppId(), cntntId};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentDetails.php", true,
                ApiParams.REQUEST_PARAM_CONT_DTLS_API, reqParamValue, "content",
                ApiParams.RESPONSE_KEY_ARRAY_CONT_DTLS_API);

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                if (responseData != null && ((ArrayList<String[]>) responseData).size() > 0) {
                    ArrayList<String[]> data = ((ArrayList<String[]>) responseData);
                    Log.d("ContentDetails", Arrays.toString(data.get(0)));
                    ArrayList<ContentDetailsDataModel> cdObjs = new ArrayList<>();
                    cdObjs.addAll(stringArray2ContentDetailsDataModel(data));
                    boolean isLoadedData = insertContentDetailsSQL(cdObjs);
                    String mKey = "ContentDetails" + ":" + cdObjs.get(0).getContentId();
                    dataLoadingCompleteListener.dataLoadingCompleteLestener(mKey);
                    Log.d("debug", "ContentDetails DataModelArray  size: " + cdObjs.size() + ", isLoadedData: " + isLoadedData);
                } else {
                    Log.d("debug", "ContentDetails, return no data find for this id");
                }
            }
        });
        requestData.execute();
    }

    /**
     * Like insertContentListSQL, the rows are added to what is already there. The result reflects
     * only the last insert; an empty list returns false.
     */
    public boolean insertIjtemaLocationContentList(String parentMenuId, ArrayList<ContentListDataModel> mContentListDataObjs) {
        SawabDbController controller = new SawabDbController(mContext);
        int cId = -1;
        for (ContentListDataModel mContentListDataObj : mContentListDataObjs) {
            cId = controller.insertContentListData(parentMenuId, mContentListDataObj);
            Log.d("dbug", mContentListDataObj.toString());
            Log.d("debug", "SQL ContentList insert code: " + cId);
        }
        controller.closeSawabDB();
        return cId > 0;
    }

    /**
     * Hides the overlay even when no activity is set. The current activity is finished right after
     * the new one starts, so the loading screen leaves the back stack.
     */
    public void startActivity() {
        hideProgress();
        if (mContext != null && mActivity != null && mActivityClass != null) {
            Intent intent = new Intent(mContext, mActivityClass);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setDataLoadingCompleteListener(DataLoadingCompleteListener dataLoadingCompleteListener) {
        this.dataLoadingCompleteListener = dataLoadingCompleteListener;
    }

    /**
     * Receives a "prefix:id" string typed as Object: "ContentFileListSawab:" plus an id when the
     * load ends, or "ContentDetails:" plus a content id after updateLiveVideoURL.
     */
    public interface DataLoadingCompleteListener {
        void dataLoadingCompleteLestener(Object key);
    }
}
