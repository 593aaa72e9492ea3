/*
 * Shows a paged reader in a ViewPager, built from page rows fetched from a content service, while
 * a second request's audio rows are written into a local database table on a background thread.
 * onCreate fixes the call order: fields and views first, then the two layout maps, then both
 * network requests. Their callbacks share the progress overlay and the testDataModelsArray and
 * houreList fields. setPagerAdapter puts a blank model at position 0, so pager position 0 shows
 * Quran27HourIndexFragment with houreList. Every later position shows Quran27Fragment, built from
 * that page's model plus the layout and id array found under its name in the two maps. Back press
 * returns to position 0 while pagerIndex is above 0, and onDestroy reports how long the screen
 * existed to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;
import com.ixronix.noor.utility.PermissionUtils;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for manage activity of quran page activity
 * All features are related perform from here
 */
public class QrnLrn27Activity extends AppCompatActivity {

    //global variable declaration
    private Context mContext;
    /**
     * mContext and mActivity both point at this activity once initialValue runs; the loaders,
     * analytics calls and database controller read them, so initialValue has to stay ahead of
     * every other step in onCreate.
     */
    private Activity mActivity;
    /**
     * Filled in initialValue from AppPreference.getInstance with the activity context.
     */
    private AppPreference appPreference; //singleton class
    /**
     * Position that onBackPressed treats as current. It starts from the intent extra "pagerIndex"
     * (0 when absent) and afterwards changes only through setPagerPosition, since nothing in this
     * class listens to swipes on vpPager.
     */
    private int pagerIndex;
    /**
     * Page models in pager order once setPagerAdapter has run: index 0 is a blank model standing
     * for the index page, and indexes 1 and up are the fetched pages sorted with
     * QrnPageModel.ShortByBookPageIndex. It stays null until a page response or a null audio
     * response reaches setPagerAdapter, and the adapter keeps this same list object rather than a
     * copy.
     */
    private ArrayList<QrnPageModel> testDataModelsArray;
    /**
     * Models from the page response whose getHourTitle is not null, each tagged through setIndex
     * with its pager position. stringArray2HomeBillboardModels creates it anew, so it stays null
     * until a non-empty page response has been parsed.
     */
    private ArrayList<QrnPageModel> houreList;
    /**
     * Pager filled by setPagerAdapter and moved by pageSwitch; it is also the anchor view for the
     * permission snackbar.
     */
    private ViewPager vpPager;

    /**
     * Holds the latest adapter; each setPagerAdapter call replaces it with a new instance built
     * over the current list and maps.
     */
    private FeaturePagerAdapter adapterViewPager;
    /**
     * Page name to layout resource id, filled once by loadLayoutPositionWithImage;
     * FeaturePagerAdapter.getItem looks each page up here by its getName() value.
     */
    private Map<String, Integer> bookPositionLayouts = new HashMap<String, Integer>();
    /**
     * Page name to the ordered view ids for that page's layout, under the same keys as
     * bookPositionLayouts; a name missing from both maps yields null from each lookup.
     */
    private Map<String, Integer[]> bookClickBtnLayout = new HashMap<String, Integer[]>();

    /**
     * Wall-clock millis taken in onCreate; onDestroy passes it with the current time to
     * CalendarUtility.timeDistance for the analytics event.
     */
    private long timeA;
    /**
     * Progress overlay and its label, shared by both loaders and the audio AsyncTask through
     * showProgress and hideProgress, which guard against either view being null.
     */
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    //app life cycle method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //app event initialize for facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        // FacebookSdk.sdkInitialize runs first because AppEventsLogger.activateApp works through
        // the initialized SDK.
        AppEventsLogger.activateApp(this);

        // Start timestamp for the on-screen duration reported in onDestroy.
        timeA = Calendar.getInstance().getTimeInMillis();

        //method call
        initialValue(); //initial only plain value or null value
        // The steps below depend on their order: initialView must precede initialListener and
        // every showProgress call, since those touch the overlay views. The two layout maps are
        // filled before any loader can reach setPagerAdapter, so getItem finds entries by page
        // name.
        initialView(); //initial view command
        loadLayoutPositionWithImage();
        initFunctionality(); //uses of functionality perform
        setToolbar(); //toolbar
        initialListener(); //listener initialize/invoke method call
        // Both requests start back to back and their callbacks can arrive in either order. Each
        // request shows the shared overlay, and whichever path calls hideProgress first clears it
        // for the other request as well.
        loadBookPages();
        loadBookPageAudios();
        // Asks for the PermissionUtils.SD_PERMISSIONS set; the answer comes back through
        // onRequestPermissionsResult.
        takePermission();
        // Loads the banner through NoorAdParser after the loaders have been started.
        showNoorAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The duration is computed after super.onDestroy, and mActivity still names this activity,
        // so its local class name labels the event. Example: created at 1,000 ms and destroyed at
        // 61,000 ms gives timeDistance(1000, 61000) for a 60,000 ms span, in whatever text form
        // that method returns.
        super.onDestroy();
        String timeDistance = new CalendarUtility().timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(),
                timeDistance);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only PermissionUtils.isPermissionResultGranted on grantResults decides whether the
        // snackbar appears; it anchors on vpPager with the permission_not_granted text and an
        // empty action text.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.isPermissionResultGranted(grantResults)) {
            SnackUtility.getInstance().showSnackBar(vpPager, getString(R.string.permission_not_granted), "");
        }
    }

    @Override
    public void onBackPressed() {
        // With pagerIndex 3, back moves the pager to position 0, the index page, and pageSwitch
        // resets pagerIndex to 0; the next back press then reaches super and closes the activity.
        // A starting intent extra above 0 also takes this branch on the first press, even though
        // the pager opened at 0.
        if (pagerIndex > 0) {
            pageSwitch(0);
        } else {
            super.onBackPressed();
        }
    }

    //load initial view
    private void initialView() {
        // setContentView has to run before the findViewById calls. Those return null for ids
        // absent from activity_quran_learn_27, which showProgress and hideProgress tolerate. The
        // overlay starts hidden until a loader shows it.
        setContentView(R.layout.activity_quran_learn_27);
        vpPager = (ViewPager) findViewById(R.id.pagerView);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
    }


    //initial value of global variable
    private void initialValue() {
        // Both fields reference this activity; the rest of the class, including the anonymous
        // callbacks and the AsyncTask, reads them instead of this.
        mContext = this;
        mActivity = this;
        // Registers the screen with CustomGoogleAnalytics under the activity's local class name.
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        appPreference = AppPreference.getInstance(mContext);
        // Defaults to 0 when the launching intent carries no pagerIndex extra; setPagerAdapter
        // still opens the pager at position 0 whatever this value is.
        pagerIndex = getIntent().getIntExtra("pagerIndex", 0);
    }

    //set tool bar and related parameter
    private void setToolbar() {
        // getSupportActionBar returns null when the theme provides no action bar; the empty catch
        // absorbs the resulting exception so the screen still opens, just without the up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {

        }

    }

    /**
     * Empty body; onCreate calls it between the layout maps and the toolbar setup.
     */
    private void initFunctionality() {

    }


    //listener invoke here
    private void initialListener() {
        // Setting a click listener makes the overlay clickable, and a clickable view consumes the
        // taps it receives. While the overlay is visible, touches stop at it instead of passing to
        // the views behind it.
        mRlvLoutProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show no thing when user click on this view
            }
        });
    }


    /*
     * Load book page list from server
     * */

    private void loadBookPages() {
        // Carries the app id, the AppConstant menu id and the image sub-menu id; the audio request
        // sends the same first two values and differs only in the third.
        String[] params = new String[]{
                ApiParams.getInstance(mContext).getAppId(), //app id
                AppConstant.getInstance(mContext).getQuranLearn27Id(),
                AppConstant.getInstance(mContext).get27QrnLrnImageId()
        }; //parameter for request data


        // Posts to ContentfileListSawab.php on ApiParams.CONTENT_HOST_24 with the AppId, MenuId
        // and SubMenuId names paired by position with params. The callback below casts whatever
        // RequestData returns to ArrayList<String[]>, one String[] per row.
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php", //URL path
                true, //false= get method, true= post method
                new String[]{"AppId", "MenuId", "SubMenuId"}, //parameter name
                params, //data which saved in params during enter a value
                "contentfilelist", //requst tracker
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API); //response type
        // Shown before execute so the overlay covers the whole request; the callback hides it at
        // its very start.
        showProgress("" + mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObject) {
                // Hidden first so that every branch below, including the early null return, clears
                // the overlay.
                hideProgress();
                // A null response still builds the pager: setPagerAdapter then adds its blank
                // model to an absent or empty list, giving a single index page.
                if (responseObject == null) { // no data find
                    setPagerAdapter();
                    return;
                }
                ArrayList<String[]> responseData = ((ArrayList<String[]>) responseObject);
                if (responseData != null && responseData.size() > 0) {
                    //responseData
                    Log.d("debug", "responseData size: " + responseData.size());

                    // A fresh list replaces any earlier one, so a repeated response does not stack
                    // pages on top of old ones.
                    testDataModelsArray = new ArrayList<>();
                    // stringArray2HomeBillboardModels also recreates houreList as an empty list,
                    // which the loop below needs before it calls houreList.add.
                    testDataModelsArray.addAll(stringArray2HomeBillboardModels(responseData));


                    // Sorting happens before indexes are assigned, so each index reflects sorted
                    // order rather than the row order the server returned.
                    Collections.sort(testDataModelsArray, QrnPageModel.ShortByBookPageIndex);

                    // Pages whose getHourTitle is not null get setIndex(i + 1); the +1 accounts
                    // for the blank model setPagerAdapter inserts at 0. With sorted pages [A, B,
                    // C] and only B titled, B gets index 2. After insertion the list is [blank, A,
                    // B, C], so B sits at pager position 2, matching its index.
                    for (int i = 0; i < testDataModelsArray.size(); i++) {
                        QrnPageModel singleHomeBillboardDataModel = testDataModelsArray.get(i);
                        if (singleHomeBillboardDataModel.getHourTitle() != null) {
                            singleHomeBillboardDataModel.setIndex(i + 1);
                            houreList.add(singleHomeBillboardDataModel);
                        }
                    }

                    // houreList was filled in already sorted order, and Collections.sort is
                    // stable, so this pass keeps that order for entries the comparator treats as
                    // equal.
                    Collections.sort(houreList, QrnPageModel.ShortByBookPageIndex);
                    // Debug trace of the assigned indexes under tag qrnIndex.
                    for (int i = 0; i < houreList.size(); i++) {
                        Log.d("qrnIndex", "" + houreList.get(i).getIndex());
                    }


                    // Built only after both sorts and the index tags, since getItem reads
                    // houreList and testDataModelsArray through the references handed to the
                    // adapter here.
                    setPagerAdapter();

                } else {

                    // An empty row list reaches setPagerAdapter without touching
                    // testDataModelsArray, so the pager is built from whatever that field
                    // currently holds plus the blank model.
                    setPagerAdapter();
                    Log.d("debug", "responseData size: null");
                    Log.d("debug", "Content File List Sawab, return no data find for this id");

                }
            }

        });
        requestData.execute();
    }

    /*
     * Load book page audio list from server
     * */

    private void loadBookPageAudios() {
        // Differs from the page request only in the third value, the audio sub-menu id from
        // AppConstant, so both calls hit the same endpoint and are told apart by SubMenuId.
        String[] params = new String[]{
                ApiParams.getInstance(mContext).getAppId(), //app id
                AppConstant.getInstance(mContext).getQuranLearn27Id(),
                AppConstant.getInstance(mContext).get27QrnLrnAudioId()
        }; //parameter for request data


        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php", //URL path
                true, //false= get method, true= post method
                new String[]{"AppId", "MenuId", "SubMenuId"}, //parameter name
                params, //data which saved in params during enter a value
                "contentfilelist", //requst tracker
                ApiParams.RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API); //response type
        // Shown here too; the page request's callback can hide the overlay while this request is
        // still running.
        showProgress(mContext.getString(R.string.please_wait));

        RequestData requestData = new RequestData(mContext, apiAgent);
        requestData.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object responseObject) {
                // A null audio response builds the pager through setPagerAdapter only while no page
                // list exists yet, so a loaded page list does not get a second blank model.
                if (responseObject == null) { // no data find
                    if (testDataModelsArray == null) {
                        setPagerAdapter();
                    }
                    // Hidden after the possible pager build. On the non-empty path the overlay is
                    // left to LoadAudiolink2DbTask instead, which shows it again and hides it when
                    // done.
                    hideProgress();
                    return;
                }

                ArrayList<String[]> responseData = ((ArrayList<String[]>) responseObject);
                if (responseData != null && responseData.size() > 0) {
                    //responseData
                    Log.d("debug", "responseData size: " + responseData.size());

                    // The rows go to LoadAudiolink2DbTask so that the database writes in
                    // loadToDbQrnAudioModel run in doInBackground, off the main thread.
                    new LoadAudiolink2DbTask().execute(responseData);

                } else {
                    // No rows: only the overlay is cleared. The audio table keeps its previous
                    // contents, because loadToDbQrnAudioModel, which empties it, is not called on
                    // this path.
                    hideProgress();
                    Log.d("debug", "responseData size: null");
                    Log.d("debug", "Content File List Sawab, return no data find for this id");

                }
            }

        });
        requestData.execute();
    }


    /**
     * Turns each row into a QrnPageModel through its String[] constructor, keeping row order, and
     * returns an empty list for an empty input. As a side effect it resets houreList to a new
     * empty list, so every call discards the hour entries gathered before.
     */
    private ArrayList<QrnPageModel> stringArray2HomeBillboardModels(ArrayList<String[]> params) {
        ArrayList<QrnPageModel> arraylist = new ArrayList<QrnPageModel>();
        houreList = new ArrayList<QrnPageModel>();
        for (String[] strings : params) {
            QrnPageModel model = new QrnPageModel(strings);
            arraylist.add(model);

            model.getHourTitle();

        }

        return arraylist;
    }


    /**
     * async task only work for load data into database
     */
    private class LoadAudiolink2DbTask extends AsyncTask<ArrayList<String[]>, Integer, Boolean> {

        /**
         * Returned from doInBackground as it stands; onPostExecute does not read the result and
         * only hides the overlay.
         */
        boolean success = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so it can touch views;
            // it shows the overlay again in case the page callback has hidden it meanwhile.
            showProgress("" + mContext.getString(R.string.please_wait));
        }

        @Override
        protected Boolean doInBackground(ArrayList<String[]>... responseData) {

            // Only the first varargs element is read; loadBookPageAudios passes exactly one list.
            // This runs on a background thread, so loadToDbQrnAudioModel must stay free of view
            // work.
            loadToDbQrnAudioModel(responseData[0]);

            return success;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread once doInBackground has returned, clearing the overlay shown
            // in onPreExecute.
            hideProgress();
        }

    }

    /*
     * Load QRN page audio into database
     * */

    private void loadToDbQrnAudioModel(ArrayList<String[]> responseData) {

        // A new controller is created per call and closed with closeSawabDB after the log loop.
        SawabDbController dbController = new SawabDbController(mContext);

        // Clearing qrn_lrn_audio first makes the table hold only this response's rows; if every
        // row then fails, the table ends empty.
        dbController.deleteTbls("qrn_lrn_audio");


        // Page names whose content ids are written to the debug log after insertion; they use the
        // same pN form as the layout map keys.
        String[] pageAudioIds = new String[]{"p93", "p164", "p59", "p60"};

        ArrayList<ContentListDataModel> contentListDataModels = new ArrayList<>();

        // Row layout used: index 0 goes to ContentListDataModel, index 1 is a code split on
        // underscores, and index 5 is passed to QrnLrnAudioDataModel. Example: a row whose index 1
        // is "p93_4" gives rqCode {"p93", "4"}, and the model is built with ("p93", row[5],
        // "p93_4", "4").
        for (String[] response : responseData) {

            // Each row is guarded on its own. A code without an underscore leaves rqCode with one
            // element, and a row shorter than six entries fails on response[5]; either throws, is
            // logged under qrnLrn27, and skips only that row. Extra underscores give more pieces,
            // of which only the first two are used.
            try {


                String rqCode[] = response[1].split("_");
                QrnLrnAudioDataModel model = new QrnLrnAudioDataModel(rqCode[0], response[5], response[1], rqCode[1]);

                dbController.insertQrnLrnAudioData(model);

                // Reached only when the insert call returned without throwing, so a row that fails
                // to insert is also left out of the log below.
                contentListDataModels.add(new ContentListDataModel(response[0], rqCode[0], null, null));

            } catch (Exception e) {
                Log.d("qrnLrn27", "insert audio exception");
            }

        }

        /*
        * log the content ids of each listed page
        * */

        for (int i = 0; i < pageAudioIds.length; i++) {
            String contentPid = "";
            String id = pageAudioIds[i];
            contentPid += id + " = ";

            for (ContentListDataModel listDataModel : contentListDataModels) {
                if (listDataModel.getTitle().equalsIgnoreCase(id)) {
                    contentPid += listDataModel.getContentId() + "," ;
                }

            }
            Log.d("qrnLrn27","pageAudioIds: "+ contentPid);
        }

        // Closes the controller opened at the top once every row and the log loop are done.
        dbController.closeSawabDB();

    }


    /*
     * this method set the layout id as static value
     * */
    private void loadLayoutPositionWithImage() {

        // Each block pairs one page key with a layout resource and an id array, listed in suffix
        // order so index 0 holds the _1 id; getItem wraps both values in a PageLayoutModel. Only
        // pages put here get a layout, and an array's length is however many ids are written out,
        // not something read from the layout.
        Integer[] p25 = {
                R.id.llP25_1, R.id.llP25_2, R.id.llP25_3, R.id.llP25_4, R.id.llP25_5, R.id.llP25_6, R.id.llP25_7, R.id.llP25_8, R.id.llP25_9
        };

        // Both puts in each block repeat the same literal key; a mismatch between them leaves a
        // page with a layout but no ids, or ids but no layout.
        bookPositionLayouts.put("p25", R.layout.book27_p25);
        bookClickBtnLayout.put("p25", p25);

        Integer[] p26 = {
                R.id.llP26_1, R.id.llP26_2, R.id.llP26_3, R.id.llP26_4, R.id.llP26_5, R.id.llP26_6, R.id.llP26_7, R.id.llP26_8, R.id.llP26_9, R.id.llP26_10, R.id.llP26_11, R.id.llP26_12, R.id.llP26_13, R.id.llP26_14, R.id.llP26_15
        };

        bookPositionLayouts.put("p26", R.layout.book27_p26);
        bookClickBtnLayout.put("p26", p26);

        // p27 lists 34 ids; the count differs from page to page, from a single id up to dozens.
        Integer[] p27 = {
                R.id.llP27_1, R.id.llP27_2, R.id.llP27_3, R.id.llP27_4, R.id.llP27_5, R.id.llP27_6, R.id.llP27_7, R.id.llP27_8, R.id.llP27_9, R.id.llP27_10, R.id.llP27_11, R.id.llP27_12, R.id.llP27_13, R.id.llP27_14, R.id.llP27_15, R.id.llP27_16, R.id.llP27_17, R.id.llP27_18, R.id.llP27_19, R.id.llP27_20, R.id.llP27_21, R.id.llP27_22, R.id.llP27_23, R.id.llP27_24, R.id.llP27_25, R.id.llP27_26, R.id.llP27_27, R.id.llP27_28, R.id.llP27_29, R.id.llP27_30, R.id.llP27_31, R.id.llP27_32, R.id.llP27_33, R.id.llP27_34
        };

        bookPositionLayouts.put("p27", R.layout.book27_p27);
        bookClickBtnLayout.put("p27", p27);

        Integer[] p28 = {
                R.id.llP28_1, R.id.llP28_2, R.id.llP28_3, R.id.llP28_4, R.id.llP28_5, R.id.llP28_6, R.id.llP28_7, R.id.llP28_8, R.id.llP28_9
        };

        bookPositionLayouts.put("p28", R.layout.book27_p28);
        bookClickBtnLayout.put("p28", p28);

        Integer[] p29 = {
                R.id.llP29_1, R.id.llP29_2, R.id.llP29_3, R.id.llP29_4, R.id.llP29_5, R.id.llP29_6, R.id.llP29_7, R.id.llP29_8
        };

        bookPositionLayouts.put("p29", R.layout.book27_p29);
        bookClickBtnLayout.put("p29", p29);

        Integer[] p30 = {
                R.id.llP30_1, R.id.llP30_2, R.id.llP30_3, R.id.llP30_4, R.id.llP30_5, R.id.llP30_6, R.id.llP30_7
        };

        bookPositionLayouts.put("p30", R.layout.book27_p30);
        bookClickBtnLayout.put("p30", p30);

        Integer[] p31 = {
                R.id.llP31_1, R.id.llP31_2, R.id.llP31_3, R.id.llP31_4, R.id.llP31_5
        };

        bookPositionLayouts.put("p31", R.layout.book27_p31);
        bookClickBtnLayout.put("p31", p31);

        Integer[] p32 = {
                R.id.llP32_1, R.id.llP32_2, R.id.llP32_3, R.id.llP32_4, R.id.llP32_5, R.id.llP32_6, R.id.llP32_7, R.id.llP32_8
        };

        bookPositionLayouts.put("p32", R.layout.book27_p32);
        bookClickBtnLayout.put("p32", p32);

        Integer[] p33 = {
                R.id.llP33_1, R.id.llP33_2, R.id.llP33_3, R.id.llP33_4, R.id.llP33_5, R.id.llP33_6
        };

        bookPositionLayouts.put("p33", R.layout.book27_p33);
        bookClickBtnLayout.put("p33", p33);

        Integer[] p34 = {
                R.id.llP34_1, R.id.llP34_2, R.id.llP34_3, R.id.llP34_4, R.id.llP34_5, R.id.llP34_6
        };

        bookPositionLayouts.put("p34", R.layout.book27_p34);
        bookClickBtnLayout.put("p34", p34);

        Integer[] p35 = {
                R.id.llP35_1, R.id.llP35_2, R.id.llP35_3, R.id.llP35_4, R.id.llP35_5, R.id.llP35_6, R.id.llP35_7, R.id.llP35_8, R.id.llP35_9
        };

        bookPositionLayouts.put("p35", R.layout.book27_p35);
        bookClickBtnLayout.put("p35", p35);

        Integer[] p36 = {
                R.id.llP36_1, R.id.llP36_2, R.id.llP36_3, R.id.llP36_4, R.id.llP36_5, R.id.llP36_6, R.id.llP36_7, R.id.llP36_8, R.id.llP36_9, R.id.llP36_10, R.id.llP36_11, R.id.llP36_12, R.id.llP36_13, R.id.llP36_14, R.id.llP36_15
        };

        bookPositionLayouts.put("p36", R.layout.book27_p36);
        bookClickBtnLayout.put("p36", p36);

        Integer[] p37 = {
                R.id.llP37_1, R.id.llP37_2, R.id.llP37_3, R.id.llP37_4, R.id.llP37_5, R.id.llP37_6, R.id.llP37_7, R.id.llP37_8, R.id.llP37_9, R.id.llP37_10, R.id.llP37_11, R.id.llP37_12, R.id.llP37_13, R.id.llP37_14, R.id.llP37_15, R.id.llP37_16, R.id.llP37_17, R.id.llP37_18, R.id.llP37_19, R.id.llP37_20, R.id.llP37_21, R.id.llP37_22, R.id.llP37_23, R.id.llP37_24, R.id.llP37_25, R.id.llP37_26, R.id.llP37_27, R.id.llP37_28, R.id.llP37_29
        };

        bookPositionLayouts.put("p37", R.layout.book27_p37);
        bookClickBtnLayout.put("p37", p37);

        // Keys skip p38, so a page named p38 reaches PageLayoutModel with a null layout id and a
        // null id array.
        Integer[] p39 = {
                R.id.llP39_1, R.id.llP39_2, R.id.llP39_3, R.id.llP39_4, R.id.llP39_5, R.id.llP39_6
        };

        bookPositionLayouts.put("p39", R.layout.book27_p39);
        bookClickBtnLayout.put("p39", p39);

        Integer[] p40 = {
                R.id.llP40_1, R.id.llP40_2, R.id.llP40_3, R.id.llP40_4, R.id.llP40_5, R.id.llP40_6, R.id.llP40_7, R.id.llP40_8, R.id.llP40_9
        };

        bookPositionLayouts.put("p40", R.layout.book27_p40);
        bookClickBtnLayout.put("p40", p40);

        Integer[] p41 = {
                R.id.llP41_1, R.id.llP41_2, R.id.llP41_3, R.id.llP41_4, R.id.llP41_5, R.id.llP41_6, R.id.llP41_7, R.id.llP41_8, R.id.llP41_9, R.id.llP41_10, R.id.llP41_11, R.id.llP41_12, R.id.llP41_13, R.id.llP41_14, R.id.llP41_15, R.id.llP41_16, R.id.llP41_17, R.id.llP41_18
        };

        bookPositionLayouts.put("p41", R.layout.book27_p41);
        bookClickBtnLayout.put("p41", p41);

        // p42 has no entry in either map.
        Integer[] p43 = {
                R.id.llP43_1, R.id.llP43_2, R.id.llP43_3, R.id.llP43_4, R.id.llP43_5, R.id.llP43_6, R.id.llP43_7, R.id.llP43_8, R.id.llP43_9, R.id.llP43_10, R.id.llP43_11, R.id.llP43_12, R.id.llP43_13, R.id.llP43_14, R.id.llP43_15
        };

        bookPositionLayouts.put("p43", R.layout.book27_p43);
        bookClickBtnLayout.put("p43", p43);

        Integer[] p44 = {
                R.id.llP44_1, R.id.llP44_2, R.id.llP44_3, R.id.llP44_4, R.id.llP44_5, R.id.llP44_6, R.id.llP44_7, R.id.llP44_8, R.id.llP44_9, R.id.llP44_10, R.id.llP44_11, R.id.llP44_12, R.id.llP44_13
        };

        bookPositionLayouts.put("p44", R.layout.book27_p44);
        bookClickBtnLayout.put("p44", p44);

        // p45 and p46 are absent from both maps.
        Integer[] p47 = {
                R.id.llP47_1, R.id.llP47_2, R.id.llP47_3, R.id.llP47_4, R.id.llP47_5, R.id.llP47_6, R.id.llP47_7, R.id.llP47_8, R.id.llP47_9, R.id.llP47_10, R.id.llP47_11, R.id.llP47_12, R.id.llP47_13, R.id.llP47_14
        };

        bookPositionLayouts.put("p47", R.layout.book27_p47);
        bookClickBtnLayout.put("p47", p47);

        Integer[] p48 = {
                R.id.llP48_1, R.id.llP48_2, R.id.llP48_3, R.id.llP48_4, R.id.llP48_5, R.id.llP48_6, R.id.llP48_7, R.id.llP48_8, R.id.llP48_9, R.id.llP48_10, R.id.llP48_11, R.id.llP48_12, R.id.llP48_13, R.id.llP48_14, R.id.llP48_15, R.id.llP48_16, R.id.llP48_17, R.id.llP48_18
        };

        bookPositionLayouts.put("p48", R.layout.book27_p48);
        bookClickBtnLayout.put("p48", p48);

        Integer[] p49 = {
                R.id.llP49_1, R.id.llP49_2, R.id.llP49_3, R.id.llP49_4, R.id.llP49_5, R.id.llP49_6, R.id.llP49_7, R.id.llP49_8, R.id.llP49_9, R.id.llP49_10, R.id.llP49_11, R.id.llP49_12, R.id.llP49_13, R.id.llP49_14, R.id.llP49_15, R.id.llP49_16, R.id.llP49_17, R.id.llP49_18, R.id.llP49_19
        };

        bookPositionLayouts.put("p49", R.layout.book27_p49);
        bookClickBtnLayout.put("p49", p49);

        Integer[] p50 = {
                R.id.llP50_1, R.id.llP50_2, R.id.llP50_3, R.id.llP50_4, R.id.llP50_5, R.id.llP50_6, R.id.llP50_7, R.id.llP50_8, R.id.llP50_9, R.id.llP50_10, R.id.llP50_11, R.id.llP50_12, R.id.llP50_13, R.id.llP50_14, R.id.llP50_15, R.id.llP50_16, R.id.llP50_17, R.id.llP50_18
        };

        bookPositionLayouts.put("p50", R.layout.book27_p50);
        bookClickBtnLayout.put("p50", p50);

        Integer[] p51 = {
                R.id.llP51_1, R.id.llP51_2, R.id.llP51_3, R.id.llP51_4, R.id.llP51_5, R.id.llP51_6, R.id.llP51_7, R.id.llP51_8, R.id.llP51_9, R.id.llP51_10, R.id.llP51_11
        };

        bookPositionLayouts.put("p51", R.layout.book27_p51);
        bookClickBtnLayout.put("p51", p51);

        Integer[] p52 = {
                R.id.llP52_1, R.id.llP52_2, R.id.llP52_3, R.id.llP52_4, R.id.llP52_5, R.id.llP52_6, R.id.llP52_7, R.id.llP52_8, R.id.llP52_9, R.id.llP52_10, R.id.llP52_11, R.id.llP52_12, R.id.llP52_13, R.id.llP52_14
        };

        bookPositionLayouts.put("p52", R.layout.book27_p52);
        bookClickBtnLayout.put("p52", p52);

        Integer[] p53 = {
                R.id.llP53_1, R.id.llP53_2, R.id.llP53_3, R.id.llP53_4, R.id.llP53_5, R.id.llP53_6, R.id.llP53_7, R.id.llP53_8, R.id.llP53_9, R.id.llP53_10
        };

        bookPositionLayouts.put("p53", R.layout.book27_p53);
        bookClickBtnLayout.put("p53", p53);

        Integer[] p54 = {
                R.id.llP54_1, R.id.llP54_2, R.id.llP54_3, R.id.llP54_4, R.id.llP54_5, R.id.llP54_6, R.id.llP54_7, R.id.llP54_8, R.id.llP54_9, R.id.llP54_10, R.id.llP54_11, R.id.llP54_12, R.id.llP54_13
        };

        bookPositionLayouts.put("p54", R.layout.book27_p54);
        bookClickBtnLayout.put("p54", p54);

        Integer[] p55 = {
                R.id.llP55_1, R.id.llP55_2, R.id.llP55_3, R.id.llP55_4, R.id.llP55_5, R.id.llP55_6, R.id.llP55_7, R.id.llP55_8, R.id.llP55_9, R.id.llP55_10, R.id.llP55_11, R.id.llP55_12, R.id.llP55_13, R.id.llP55_14, R.id.llP55_15, R.id.llP55_16
        };

        bookPositionLayouts.put("p55", R.layout.book27_p55);
        bookClickBtnLayout.put("p55", p55);

        // This page carries 40 ids, llP56_1 through llP56_40, all written out by hand.
        Integer[] p56 = {
                R.id.llP56_1, R.id.llP56_2, R.id.llP56_3, R.id.llP56_4, R.id.llP56_5, R.id.llP56_6, R.id.llP56_7, R.id.llP56_8, R.id.llP56_9, R.id.llP56_10, R.id.llP56_11, R.id.llP56_12, R.id.llP56_13, R.id.llP56_14, R.id.llP56_15, R.id.llP56_16, R.id.llP56_17, R.id.llP56_18, R.id.llP56_19, R.id.llP56_20, R.id.llP56_21, R.id.llP56_22, R.id.llP56_23, R.id.llP56_24, R.id.llP56_25, R.id.llP56_26, R.id.llP56_27, R.id.llP56_28, R.id.llP56_29, R.id.llP56_30, R.id.llP56_31, R.id.llP56_32, R.id.llP56_33, R.id.llP56_34, R.id.llP56_35, R.id.llP56_36, R.id.llP56_37, R.id.llP56_38, R.id.llP56_39, R.id.llP56_40
        };

        bookPositionLayouts.put("p56", R.layout.book27_p56);
        bookClickBtnLayout.put("p56", p56);

        Integer[] p57 = {
                R.id.llP57_1, R.id.llP57_2, R.id.llP57_3, R.id.llP57_4, R.id.llP57_5
        };

        bookPositionLayouts.put("p57", R.layout.book27_p57);
        bookClickBtnLayout.put("p57", p57);

        Integer[] p58 = {
                R.id.llP58_1, R.id.llP58_2, R.id.llP58_3, R.id.llP58_4, R.id.llP58_5, R.id.llP58_6, R.id.llP58_7
        };

        bookPositionLayouts.put("p58", R.layout.book27_p58);
        bookClickBtnLayout.put("p58", p58);

        // p59 and p60 are also in the audio log list of loadToDbQrnAudioModel, next to p93 and
        // p164.
        Integer[] p59 = {
                R.id.llP59_1, R.id.llP59_2, R.id.llP59_3, R.id.llP59_4, R.id.llP59_5, R.id.llP59_6, R.id.llP59_7, R.id.llP59_8, R.id.llP59_9, R.id.llP59_10
        };

        bookPositionLayouts.put("p59", R.layout.book27_p59);
        bookClickBtnLayout.put("p59", p59);

        Integer[] p60 = {
                R.id.llP60_1, R.id.llP60_2, R.id.llP60_3, R.id.llP60_4, R.id.llP60_5, R.id.llP60_6, R.id.llP60_7, R.id.llP60_8, R.id.llP60_9, R.id.llP60_10, R.id.llP60_11, R.id.llP60_12, R.id.llP60_13, R.id.llP60_14, R.id.llP60_15, R.id.llP60_16, R.id.llP60_17, R.id.llP60_18, R.id.llP60_19, R.id.llP60_20, R.id.llP60_21, R.id.llP60_22
        };

        bookPositionLayouts.put("p60", R.layout.book27_p60);
        bookClickBtnLayout.put("p60", p60);

        // p61 and p62 are skipped.
        Integer[] p63 = {
                R.id.llP63_1, R.id.llP63_2, R.id.llP63_3, R.id.llP63_4, R.id.llP63_5, R.id.llP63_6, R.id.llP63_7, R.id.llP63_8, R.id.llP63_9, R.id.llP63_10, R.id.llP63_11, R.id.llP63_12
        };

        bookPositionLayouts.put("p63", R.layout.book27_p63);
        bookClickBtnLayout.put("p63", p63);

        Integer[] p64 = {
                R.id.llP64_1, R.id.llP64_2, R.id.llP64_3, R.id.llP64_4, R.id.llP64_5, R.id.llP64_6, R.id.llP64_7, R.id.llP64_8, R.id.llP64_9, R.id.llP64_10, R.id.llP64_11, R.id.llP64_12, R.id.llP64_13, R.id.llP64_14, R.id.llP64_15, R.id.llP64_16, R.id.llP64_17, R.id.llP64_18, R.id.llP64_19, R.id.llP64_20, R.id.llP64_21, R.id.llP64_22, R.id.llP64_23, R.id.llP64_24, R.id.llP64_25, R.id.llP64_26, R.id.llP64_27, R.id.llP64_28, R.id.llP64_29
        };

        bookPositionLayouts.put("p64", R.layout.book27_p64);
        bookClickBtnLayout.put("p64", p64);

        Integer[] p65 = {
                R.id.llP65_1, R.id.llP65_2, R.id.llP65_3, R.id.llP65_4, R.id.llP65_5, R.id.llP65_6, R.id.llP65_7, R.id.llP65_8, R.id.llP65_9, R.id.llP65_10, R.id.llP65_11, R.id.llP65_12, R.id.llP65_13, R.id.llP65_14, R.id.llP65_15, R.id.llP65_16, R.id.llP65_17, R.id.llP65_18, R.id.llP65_19, R.id.llP65_20, R.id.llP65_21, R.id.llP65_22, R.id.llP65_23, R.id.llP65_24, R.id.llP65_25, R.id.llP65_26, R.id.llP65_27, R.id.llP65_28, R.id.llP65_29, R.id.llP65_30, R.id.llP65_31, R.id.llP65_32, R.id.llP65_33, R.id.llP65_34, R.id.llP65_35, R.id.llP65_36
        };

        bookPositionLayouts.put("p65", R.layout.book27_p65);
        bookClickBtnLayout.put("p65", p65);

        Integer[] p66 = {
                R.id.llP66_1, R.id.llP66_2, R.id.llP66_3, R.id.llP66_4, R.id.llP66_5, R.id.llP66_6, R.id.llP66_7, R.id.llP66_8, R.id.llP66_9, R.id.llP66_10, R.id.llP66_11, R.id.llP66_12, R.id.llP66_13, R.id.llP66_14, R.id.llP66_15, R.id.llP66_16, R.id.llP66_17, R.id.llP66_18, R.id.llP66_19, R.id.llP66_20, R.id.llP66_21, R.id.llP66_22, R.id.llP66_23, R.id.llP66_24, R.id.llP66_25, R.id.llP66_26, R.id.llP66_27, R.id.llP66_28, R.id.llP66_29, R.id.llP66_30, R.id.llP66_31, R.id.llP66_32, R.id.llP66_33
        };

        bookPositionLayouts.put("p66", R.layout.book27_p66);
        bookClickBtnLayout.put("p66", p66);

        Integer[] p67 = {
                R.id.llP67_1, R.id.llP67_2, R.id.llP67_3, R.id.llP67_4, R.id.llP67_5, R.id.llP67_6, R.id.llP67_7, R.id.llP67_8, R.id.llP67_9, R.id.llP67_10, R.id.llP67_11, R.id.llP67_12, R.id.llP67_13, R.id.llP67_14, R.id.llP67_15, R.id.llP67_16, R.id.llP67_17, R.id.llP67_18
        };

        bookPositionLayouts.put("p67", R.layout.book27_p67);
        bookClickBtnLayout.put("p67", p67);

        Integer[] p68 = {
                R.id.llP68_1, R.id.llP68_2, R.id.llP68_3, R.id.llP68_4, R.id.llP68_5, R.id.llP68_6, R.id.llP68_7, R.id.llP68_8, R.id.llP68_9, R.id.llP68_10, R.id.llP68_11, R.id.llP68_12, R.id.llP68_13, R.id.llP68_14, R.id.llP68_15, R.id.llP68_16, R.id.llP68_17, R.id.llP68_18, R.id.llP68_19, R.id.llP68_20, R.id.llP68_21, R.id.llP68_22, R.id.llP68_23, R.id.llP68_24, R.id.llP68_25, R.id.llP68_26, R.id.llP68_27, R.id.llP68_28, R.id.llP68_29, R.id.llP68_30, R.id.llP68_31, R.id.llP68_32, R.id.llP68_33, R.id.llP68_34, R.id.llP68_35, R.id.llP68_36
        };

        bookPositionLayouts.put("p68", R.layout.book27_p68);
        bookClickBtnLayout.put("p68", p68);

        Integer[] p69 = {
                R.id.llP69_1, R.id.llP69_2, R.id.llP69_3, R.id.llP69_4, R.id.llP69_5, R.id.llP69_6, R.id.llP69_7, R.id.llP69_8, R.id.llP69_9, R.id.llP69_10, R.id.llP69_11, R.id.llP69_12, R.id.llP69_13, R.id.llP69_14, R.id.llP69_15, R.id.llP69_16, R.id.llP69_17, R.id.llP69_18, R.id.llP69_19, R.id.llP69_20, R.id.llP69_21, R.id.llP69_22, R.id.llP69_23, R.id.llP69_24, R.id.llP69_25, R.id.llP69_26, R.id.llP69_27, R.id.llP69_28, R.id.llP69_29, R.id.llP69_30, R.id.llP69_31, R.id.llP69_32, R.id.llP69_33, R.id.llP69_34, R.id.llP69_35, R.id.llP69_36, R.id.llP69_37, R.id.llP69_38, R.id.llP69_39
        };

        bookPositionLayouts.put("p69", R.layout.book27_p69);
        bookClickBtnLayout.put("p69", p69);

        // p70 is skipped.
        Integer[] p71 = {
                R.id.llP71_1, R.id.llP71_2, R.id.llP71_3, R.id.llP71_4, R.id.llP71_5, R.id.llP71_6, R.id.llP71_7, R.id.llP71_8
        };

        bookPositionLayouts.put("p71", R.layout.book27_p71);
        bookClickBtnLayout.put("p71", p71);

        Integer[] p72 = {
                R.id.llP72_1, R.id.llP72_2, R.id.llP72_3, R.id.llP72_4, R.id.llP72_5, R.id.llP72_6, R.id.llP72_7, R.id.llP72_8, R.id.llP72_9, R.id.llP72_10, R.id.llP72_11, R.id.llP72_12, R.id.llP72_13, R.id.llP72_14, R.id.llP72_15, R.id.llP72_16, R.id.llP72_17, R.id.llP72_18, R.id.llP72_19, R.id.llP72_20, R.id.llP72_21, R.id.llP72_22, R.id.llP72_23, R.id.llP72_24, R.id.llP72_25, R.id.llP72_26, R.id.llP72_27, R.id.llP72_28, R.id.llP72_29, R.id.llP72_30, R.id.llP72_31, R.id.llP72_32, R.id.llP72_33, R.id.llP72_34, R.id.llP72_35, R.id.llP72_36, R.id.llP72_37, R.id.llP72_38, R.id.llP72_39, R.id.llP72_40, R.id.llP72_41, R.id.llP72_42, R.id.llP72_43, R.id.llP72_44, R.id.llP72_45, R.id.llP72_46, R.id.llP72_47, R.id.llP72_48
        };

        bookPositionLayouts.put("p72", R.layout.book27_p72);
        bookClickBtnLayout.put("p72", p72);

        Integer[] p73 = {
                R.id.llP73_1, R.id.llP73_2, R.id.llP73_3, R.id.llP73_4, R.id.llP73_5, R.id.llP73_6, R.id.llP73_7, R.id.llP73_8, R.id.llP73_9, R.id.llP73_10, R.id.llP73_11, R.id.llP73_12, R.id.llP73_13, R.id.llP73_14, R.id.llP73_15, R.id.llP73_16, R.id.llP73_17, R.id.llP73_18, R.id.llP73_19, R.id.llP73_20, R.id.llP73_21, R.id.llP73_22, R.id.llP73_23, R.id.llP73_24, R.id.llP73_25, R.id.llP73_26, R.id.llP73_27, R.id.llP73_28, R.id.llP73_29, R.id.llP73_30, R.id.llP73_31, R.id.llP73_32, R.id.llP73_33, R.id.llP73_34, R.id.llP73_35, R.id.llP73_36, R.id.llP73_37, R.id.llP73_38, R.id.llP73_39, R.id.llP73_40, R.id.llP73_41, R.id.llP73_42, R.id.llP73_43, R.id.llP73_44, R.id.llP73_45, R.id.llP73_46, R.id.llP73_47, R.id.llP73_48
        };

        bookPositionLayouts.put("p73", R.layout.book27_p73);
        bookClickBtnLayout.put("p73", p73);

        Integer[] p74 = {
                R.id.llP74_1, R.id.llP74_2, R.id.llP74_3, R.id.llP74_4, R.id.llP74_5, R.id.llP74_6, R.id.llP74_7, R.id.llP74_8, R.id.llP74_9, R.id.llP74_10, R.id.llP74_11, R.id.llP74_12, R.id.llP74_13, R.id.llP74_14, R.id.llP74_15, R.id.llP74_16, R.id.llP74_17, R.id.llP74_18, R.id.llP74_19, R.id.llP74_20, R.id.llP74_21, R.id.llP74_22, R.id.llP74_23, R.id.llP74_24, R.id.llP74_25, R.id.llP74_26, R.id.llP74_27, R.id.llP74_28, R.id.llP74_29, R.id.llP74_30, R.id.llP74_31, R.id.llP74_32, R.id.llP74_33, R.id.llP74_34, R.id.llP74_35, R.id.llP74_36, R.id.llP74_37, R.id.llP74_38, R.id.llP74_39, R.id.llP74_40, R.id.llP74_41, R.id.llP74_42, R.id.llP74_43, R.id.llP74_44, R.id.llP74_45, R.id.llP74_46, R.id.llP74_47, R.id.llP74_48
        };

        bookPositionLayouts.put("p74", R.layout.book27_p74);
        bookClickBtnLayout.put("p74", p74);

        Integer[] p75 = {
                R.id.llP75_1, R.id.llP75_2, R.id.llP75_3, R.id.llP75_4, R.id.llP75_5, R.id.llP75_6, R.id.llP75_7, R.id.llP75_8, R.id.llP75_9, R.id.llP75_10, R.id.llP75_11, R.id.llP75_12, R.id.llP75_13, R.id.llP75_14, R.id.llP75_15, R.id.llP75_16, R.id.llP75_17, R.id.llP75_18, R.id.llP75_19, R.id.llP75_20, R.id.llP75_21, R.id.llP75_22, R.id.llP75_23, R.id.llP75_24
        };

        bookPositionLayouts.put("p75", R.layout.book27_p75);
        bookClickBtnLayout.put("p75", p75);

        Integer[] p77 = {
                R.id.llP77_1, R.id.llP77_2, R.id.llP77_3, R.id.llP77_4, R.id.llP77_5, R.id.llP77_6, R.id.llP77_7, R.id.llP77_8, R.id.llP77_9, R.id.llP77_10, R.id.llP77_11, R.id.llP77_12, R.id.llP77_13, R.id.llP77_14, R.id.llP77_15
        };

        bookPositionLayouts.put("p77", R.layout.book27_p77);
        bookClickBtnLayout.put("p77", p77);

        Integer[] p78 = {
                R.id.llP78_1, R.id.llP78_2, R.id.llP78_3, R.id.llP78_4, R.id.llP78_5, R.id.llP78_6, R.id.llP78_7, R.id.llP78_8, R.id.llP78_9, R.id.llP78_10, R.id.llP78_11, R.id.llP78_12, R.id.llP78_13, R.id.llP78_14, R.id.llP78_15, R.id.llP78_16, R.id.llP78_17, R.id.llP78_18, R.id.llP78_19, R.id.llP78_20, R.id.llP78_21, R.id.llP78_22, R.id.llP78_23, R.id.llP78_24, R.id.llP78_25
        };

        bookPositionLayouts.put("p78", R.layout.book27_p78);
        bookClickBtnLayout.put("p78", p78);

        Integer[] p79 = {
                R.id.llP79_1, R.id.llP79_2, R.id.llP79_3, R.id.llP79_4, R.id.llP79_5, R.id.llP79_6, R.id.llP79_7, R.id.llP79_8, R.id.llP79_9, R.id.llP79_10, R.id.llP79_11, R.id.llP79_12, R.id.llP79_13, R.id.llP79_14, R.id.llP79_15, R.id.llP79_16, R.id.llP79_17, R.id.llP79_18, R.id.llP79_19, R.id.llP79_20, R.id.llP79_21, R.id.llP79_22, R.id.llP79_23, R.id.llP79_24, R.id.llP79_25
        };

        bookPositionLayouts.put("p79", R.layout.book27_p79);
        bookClickBtnLayout.put("p79", p79);

        Integer[] p80 = {
                R.id.llP80_1, R.id.llP80_2, R.id.llP80_3, R.id.llP80_4, R.id.llP80_5, R.id.llP80_6, R.id.llP80_7, R.id.llP80_8, R.id.llP80_9, R.id.llP80_10, R.id.llP80_11, R.id.llP80_12, R.id.llP80_13, R.id.llP80_14, R.id.llP80_15, R.id.llP80_16, R.id.llP80_17, R.id.llP80_18, R.id.llP80_19, R.id.llP80_20, R.id.llP80_21, R.id.llP80_22, R.id.llP80_23, R.id.llP80_24, R.id.llP80_25
        };

        bookPositionLayouts.put("p80", R.layout.book27_p80);
        bookClickBtnLayout.put("p80", p80);

        Integer[] p81 = {
                R.id.llP81_1, R.id.llP81_2, R.id.llP81_3, R.id.llP81_4, R.id.llP81_5, R.id.llP81_6, R.id.llP81_7, R.id.llP81_8, R.id.llP81_9, R.id.llP81_10, R.id.llP81_11, R.id.llP81_12, R.id.llP81_13, R.id.llP81_14, R.id.llP81_15, R.id.llP81_16, R.id.llP81_17, R.id.llP81_18, R.id.llP81_19, R.id.llP81_20, R.id.llP81_21, R.id.llP81_22, R.id.llP81_23, R.id.llP81_24, R.id.llP81_25
        };

        bookPositionLayouts.put("p81", R.layout.book27_p81);
        bookClickBtnLayout.put("p81", p81);

        Integer[] p82 = {
                R.id.llP82_1, R.id.llP82_2, R.id.llP82_3, R.id.llP82_4, R.id.llP82_5, R.id.llP82_6, R.id.llP82_7, R.id.llP82_8, R.id.llP82_9, R.id.llP82_10, R.id.llP82_11, R.id.llP82_12, R.id.llP82_13, R.id.llP82_14, R.id.llP82_15, R.id.llP82_16, R.id.llP82_17, R.id.llP82_18, R.id.llP82_19, R.id.llP82_20, R.id.llP82_21, R.id.llP82_22, R.id.llP82_23, R.id.llP82_24, R.id.llP82_25
        };

        bookPositionLayouts.put("p82", R.layout.book27_p82);
        bookClickBtnLayout.put("p82", p82);

        Integer[] p83 = {
                R.id.llP83_1, R.id.llP83_2, R.id.llP83_3, R.id.llP83_4, R.id.llP83_5, R.id.llP83_6, R.id.llP83_7, R.id.llP83_8, R.id.llP83_9, R.id.llP83_10, R.id.llP83_11, R.id.llP83_12, R.id.llP83_13, R.id.llP83_14, R.id.llP83_15, R.id.llP83_16, R.id.llP83_17, R.id.llP83_18, R.id.llP83_19, R.id.llP83_20, R.id.llP83_21, R.id.llP83_22, R.id.llP83_23, R.id.llP83_24, R.id.llP83_25
        };

        bookPositionLayouts.put("p83", R.layout.book27_p83);
        bookClickBtnLayout.put("p83", p83);

        Integer[] p84 = {
                R.id.llP84_1, R.id.llP84_2, R.id.llP84_3, R.id.llP84_4, R.id.llP84_5, R.id.llP84_6, R.id.llP84_7, R.id.llP84_8, R.id.llP84_9, R.id.llP84_10, R.id.llP84_11, R.id.llP84_12, R.id.llP84_13, R.id.llP84_14, R.id.llP84_15, R.id.llP84_16, R.id.llP84_17, R.id.llP84_18, R.id.llP84_19, R.id.llP84_20, R.id.llP84_21, R.id.llP84_22, R.id.llP84_23, R.id.llP84_24, R.id.llP84_25
        };

        bookPositionLayouts.put("p84", R.layout.book27_p84);
        bookClickBtnLayout.put("p84", p84);

        // p85 and p86 are skipped, and p87 lists only three ids.
        Integer[] p87 = {
                R.id.llP87_1, R.id.llP87_2, R.id.llP87_3
        };

        bookPositionLayouts.put("p87", R.layout.book27_p87);
        bookClickBtnLayout.put("p87", p87);

        Integer[] p88 = {
                R.id.llP88_1, R.id.llP88_2, R.id.llP88_3, R.id.llP88_4, R.id.llP88_5, R.id.llP88_6, R.id.llP88_7, R.id.llP88_8, R.id.llP88_9, R.id.llP88_10, R.id.llP88_11, R.id.llP88_12
        };

        bookPositionLayouts.put("p88", R.layout.book27_p88);
        bookClickBtnLayout.put("p88", p88);

        Integer[] p89 = {
                R.id.llP89_1, R.id.llP89_2, R.id.llP89_3, R.id.llP89_4, R.id.llP89_5, R.id.llP89_6, R.id.llP89_7, R.id.llP89_8, R.id.llP89_9, R.id.llP89_10, R.id.llP89_11, R.id.llP89_12, R.id.llP89_13, R.id.llP89_14, R.id.llP89_15
        };

        bookPositionLayouts.put("p89", R.layout.book27_p89);
        bookClickBtnLayout.put("p89", p89);

        Integer[] p90 = {
                R.id.llP90_1, R.id.llP90_2, R.id.llP90_3, R.id.llP90_4, R.id.llP90_5, R.id.llP90_6, R.id.llP90_7, R.id.llP90_8, R.id.llP90_9, R.id.llP90_10, R.id.llP90_11, R.id.llP90_12, R.id.llP90_13, R.id.llP90_14, R.id.llP90_15, R.id.llP90_16, R.id.llP90_17, R.id.llP90_18, R.id.llP90_19, R.id.llP90_20, R.id.llP90_21, R.id.llP90_22, R.id.llP90_23, R.id.llP90_24, R.id.llP90_25, R.id.llP90_26, R.id.llP90_27, R.id.llP90_28, R.id.llP90_29, R.id.llP90_30, R.id.llP90_31, R.id.llP90_32, R.id.llP90_33, R.id.llP90_34, R.id.llP90_35, R.id.llP90_36, R.id.llP90_37, R.id.llP90_38, R.id.llP90_39, R.id.llP90_40, R.id.llP90_41, R.id.llP90_42, R.id.llP90_43, R.id.llP90_44, R.id.llP90_45, R.id.llP90_46, R.id.llP90_47, R.id.llP90_48, R.id.llP90_49
        };

        bookPositionLayouts.put("p90", R.layout.book27_p90);
        bookClickBtnLayout.put("p90", p90);

        Integer[] p91 = {
                R.id.llP91_1, R.id.llP91_2, R.id.llP91_3, R.id.llP91_4, R.id.llP91_5, R.id.llP91_6, R.id.llP91_7, R.id.llP91_8, R.id.llP91_9, R.id.llP91_10, R.id.llP91_11, R.id.llP91_12, R.id.llP91_13, R.id.llP91_14, R.id.llP91_15, R.id.llP91_16, R.id.llP91_17, R.id.llP91_18, R.id.llP91_19, R.id.llP91_20, R.id.llP91_21, R.id.llP91_22, R.id.llP91_23, R.id.llP91_24, R.id.llP91_25, R.id.llP91_26, R.id.llP91_27, R.id.llP91_28
        };

        bookPositionLayouts.put("p91", R.layout.book27_p91);
        bookClickBtnLayout.put("p91", p91);

        Integer[] p92 = {
                R.id.llP92_1, R.id.llP92_2, R.id.llP92_3, R.id.llP92_4, R.id.llP92_5, R.id.llP92_6, R.id.llP92_7, R.id.llP92_8, R.id.llP92_9, R.id.llP92_10, R.id.llP92_11, R.id.llP92_12, R.id.llP92_13, R.id.llP92_14, R.id.llP92_15, R.id.llP92_16, R.id.llP92_17, R.id.llP92_18, R.id.llP92_19, R.id.llP92_20, R.id.llP92_21, R.id.llP92_22, R.id.llP92_23, R.id.llP92_24, R.id.llP92_25, R.id.llP92_26, R.id.llP92_27, R.id.llP92_28, R.id.llP92_29, R.id.llP92_30, R.id.llP92_31, R.id.llP92_32, R.id.llP92_33, R.id.llP92_34, R.id.llP92_35
        };

        bookPositionLayouts.put("p92", R.layout.book27_p92);
        bookClickBtnLayout.put("p92", p92);

        // p93 is one of the page names the audio loader reports in its debug log.
        Integer[] p93 = {
                R.id.llP93_1, R.id.llP93_2, R.id.llP93_3, R.id.llP93_4, R.id.llP93_5, R.id.llP93_6, R.id.llP93_7, R.id.llP93_8, R.id.llP93_9, R.id.llP93_10, R.id.llP93_11, R.id.llP93_12, R.id.llP93_13, R.id.llP93_14, R.id.llP93_15, R.id.llP93_16, R.id.llP93_17, R.id.llP93_18, R.id.llP93_19, R.id.llP93_20, R.id.llP93_21, R.id.llP93_22, R.id.llP93_23, R.id.llP93_24, R.id.llP93_25
        };

        bookPositionLayouts.put("p93", R.layout.book27_p93);
        bookClickBtnLayout.put("p93", p93);

        Integer[] p94 = {
                R.id.llP94_1, R.id.llP94_2, R.id.llP94_3, R.id.llP94_4, R.id.llP94_5, R.id.llP94_6, R.id.llP94_7, R.id.llP94_8, R.id.llP94_9, R.id.llP94_10, R.id.llP94_11, R.id.llP94_12, R.id.llP94_13, R.id.llP94_14, R.id.llP94_15, R.id.llP94_16, R.id.llP94_17, R.id.llP94_18, R.id.llP94_19, R.id.llP94_20, R.id.llP94_21, R.id.llP94_22, R.id.llP94_23, R.id.llP94_24, R.id.llP94_25
        };

        bookPositionLayouts.put("p94", R.layout.book27_p94);
        bookClickBtnLayout.put("p94", p94);

        Integer[] p95 = {
                R.id.llP95_1, R.id.llP95_2, R.id.llP95_3, R.id.llP95_4, R.id.llP95_5, R.id.llP95_6, R.id.llP95_7, R.id.llP95_8, R.id.llP95_9, R.id.llP95_10, R.id.llP95_11, R.id.llP95_12, R.id.llP95_13, R.id.llP95_14, R.id.llP95_15, R.id.llP95_16, R.id.llP95_17, R.id.llP95_18, R.id.llP95_19, R.id.llP95_20, R.id.llP95_21, R.id.llP95_22
        };

        bookPositionLayouts.put("p95", R.layout.book27_p95);
        bookClickBtnLayout.put("p95", p95);

        Integer[] p96 = {
                R.id.llP96_1, R.id.llP96_2, R.id.llP96_3, R.id.llP96_4, R.id.llP96_5, R.id.llP96_6, R.id.llP96_7, R.id.llP96_8, R.id.llP96_9, R.id.llP96_10, R.id.llP96_11, R.id.llP96_12, R.id.llP96_13, R.id.llP96_14, R.id.llP96_15, R.id.llP96_16, R.id.llP96_17, R.id.llP96_18, R.id.llP96_19, R.id.llP96_20
        };

        bookPositionLayouts.put("p96", R.layout.book27_p96);
        bookClickBtnLayout.put("p96", p96);

        Integer[] p97 = {
                R.id.llP97_1, R.id.llP97_2, R.id.llP97_3, R.id.llP97_4, R.id.llP97_5, R.id.llP97_6, R.id.llP97_7, R.id.llP97_8, R.id.llP97_9, R.id.llP97_10, R.id.llP97_11, R.id.llP97_12, R.id.llP97_13, R.id.llP97_14, R.id.llP97_15, R.id.llP97_16, R.id.llP97_17, R.id.llP97_18, R.id.llP97_19, R.id.llP97_20
        };

        bookPositionLayouts.put("p97", R.layout.book27_p97);
        bookClickBtnLayout.put("p97", p97);

        Integer[] p98 = {
                R.id.llP98_1, R.id.llP98_2, R.id.llP98_3, R.id.llP98_4, R.id.llP98_5, R.id.llP98_6, R.id.llP98_7, R.id.llP98_8, R.id.llP98_9, R.id.llP98_10, R.id.llP98_11, R.id.llP98_12, R.id.llP98_13, R.id.llP98_14, R.id.llP98_15, R.id.llP98_16, R.id.llP98_17, R.id.llP98_18, R.id.llP98_19, R.id.llP98_20
        };

        bookPositionLayouts.put("p98", R.layout.book27_p98);
        bookClickBtnLayout.put("p98", p98);

        Integer[] p99 = {
                R.id.llP99_1, R.id.llP99_2, R.id.llP99_3, R.id.llP99_4, R.id.llP99_5, R.id.llP99_6, R.id.llP99_7, R.id.llP99_8, R.id.llP99_9, R.id.llP99_10
        };

        bookPositionLayouts.put("p99", R.layout.book27_p99);
        bookClickBtnLayout.put("p99", p99);

        Integer[] p100 = {
                R.id.llP100_1, R.id.llP100_2, R.id.llP100_3, R.id.llP100_4, R.id.llP100_5, R.id.llP100_6, R.id.llP100_7, R.id.llP100_8, R.id.llP100_9, R.id.llP100_10, R.id.llP100_11, R.id.llP100_12, R.id.llP100_13, R.id.llP100_14, R.id.llP100_15, R.id.llP100_16
        };

        bookPositionLayouts.put("p100", R.layout.book27_p100);
        bookClickBtnLayout.put("p100", p100);

        // p101 and p102 have no entries.
        Integer[] p103 = {
                R.id.llP103_1, R.id.llP103_2, R.id.llP103_3, R.id.llP103_4, R.id.llP103_5, R.id.llP103_6, R.id.llP103_7, R.id.llP103_8, R.id.llP103_9
        };

        bookPositionLayouts.put("p103", R.layout.book27_p103);
        bookClickBtnLayout.put("p103", p103);

        Integer[] p104 = {
                R.id.llP104_1, R.id.llP104_2, R.id.llP104_3, R.id.llP104_4, R.id.llP104_5, R.id.llP104_6, R.id.llP104_7, R.id.llP104_8, R.id.llP104_9, R.id.llP104_10, R.id.llP104_11, R.id.llP104_12, R.id.llP104_13, R.id.llP104_14, R.id.llP104_15
        };

        bookPositionLayouts.put("p104", R.layout.book27_p104);
        bookClickBtnLayout.put("p104", p104);

        Integer[] p105 = {
                R.id.llP105_1, R.id.llP105_2, R.id.llP105_3, R.id.llP105_4, R.id.llP105_5, R.id.llP105_6, R.id.llP105_7, R.id.llP105_8, R.id.llP105_9, R.id.llP105_10, R.id.llP105_11, R.id.llP105_12
        };

        bookPositionLayouts.put("p105", R.layout.book27_p105);
        bookClickBtnLayout.put("p105", p105);

        Integer[] p106 = {
                R.id.llP106_1, R.id.llP106_2, R.id.llP106_3, R.id.llP106_4, R.id.llP106_5, R.id.llP106_6, R.id.llP106_7, R.id.llP106_8, R.id.llP106_9, R.id.llP106_10, R.id.llP106_11, R.id.llP106_12, R.id.llP106_13, R.id.llP106_14, R.id.llP106_15, R.id.llP106_16, R.id.llP106_17, R.id.llP106_18, R.id.llP106_19, R.id.llP106_20, R.id.llP106_21, R.id.llP106_22, R.id.llP106_23, R.id.llP106_24, R.id.llP106_25, R.id.llP106_26, R.id.llP106_27, R.id.llP106_28, R.id.llP106_29, R.id.llP106_30
        };

        bookPositionLayouts.put("p106", R.layout.book27_p106);
        bookClickBtnLayout.put("p106", p106);

        Integer[] p107 = {
                R.id.llP107_1, R.id.llP107_2, R.id.llP107_3, R.id.llP107_4, R.id.llP107_5, R.id.llP107_6, R.id.llP107_7, R.id.llP107_8, R.id.llP107_9, R.id.llP107_10, R.id.llP107_11, R.id.llP107_12, R.id.llP107_13, R.id.llP107_14, R.id.llP107_15, R.id.llP107_16, R.id.llP107_17, R.id.llP107_18, R.id.llP107_19, R.id.llP107_20, R.id.llP107_21, R.id.llP107_22, R.id.llP107_23, R.id.llP107_24, R.id.llP107_25, R.id.llP107_26, R.id.llP107_27, R.id.llP107_28, R.id.llP107_29, R.id.llP107_30, R.id.llP107_31, R.id.llP107_32, R.id.llP107_33, R.id.llP107_34, R.id.llP107_35, R.id.llP107_36
        };

        bookPositionLayouts.put("p107", R.layout.book27_p107);
        bookClickBtnLayout.put("p107", p107);

        Integer[] p108 = {
                R.id.llP108_1, R.id.llP108_2, R.id.llP108_3, R.id.llP108_4, R.id.llP108_5, R.id.llP108_6, R.id.llP108_7, R.id.llP108_8, R.id.llP108_9, R.id.llP108_10, R.id.llP108_11, R.id.llP108_12, R.id.llP108_13, R.id.llP108_14, R.id.llP108_15, R.id.llP108_16, R.id.llP108_17, R.id.llP108_18, R.id.llP108_19, R.id.llP108_20, R.id.llP108_21, R.id.llP108_22, R.id.llP108_23, R.id.llP108_24, R.id.llP108_25, R.id.llP108_26, R.id.llP108_27, R.id.llP108_28, R.id.llP108_29, R.id.llP108_30, R.id.llP108_31, R.id.llP108_32, R.id.llP108_33, R.id.llP108_34, R.id.llP108_35, R.id.llP108_36
        };

        bookPositionLayouts.put("p108", R.layout.book27_p108);
        bookClickBtnLayout.put("p108", p108);

        Integer[] p109 = {
                R.id.llP109_1, R.id.llP109_2, R.id.llP109_3, R.id.llP109_4, R.id.llP109_5, R.id.llP109_6, R.id.llP109_7, R.id.llP109_8, R.id.llP109_9, R.id.llP109_10, R.id.llP109_11, R.id.llP109_12, R.id.llP109_13, R.id.llP109_14, R.id.llP109_15, R.id.llP109_16, R.id.llP109_17, R.id.llP109_18, R.id.llP109_19, R.id.llP109_20
        };

        bookPositionLayouts.put("p109", R.layout.book27_p109);
        bookClickBtnLayout.put("p109", p109);

        Integer[] p110 = {
                R.id.llP110_1, R.id.llP110_2, R.id.llP110_3, R.id.llP110_4, R.id.llP110_5, R.id.llP110_6, R.id.llP110_7, R.id.llP110_8, R.id.llP110_9, R.id.llP110_10, R.id.llP110_11, R.id.llP110_12, R.id.llP110_13, R.id.llP110_14, R.id.llP110_15, R.id.llP110_16, R.id.llP110_17, R.id.llP110_18, R.id.llP110_19, R.id.llP110_20
        };

        bookPositionLayouts.put("p110", R.layout.book27_p110);
        bookClickBtnLayout.put("p110", p110);

        Integer[] p111 = {
                R.id.llP111_1, R.id.llP111_2, R.id.llP111_3, R.id.llP111_4, R.id.llP111_5, R.id.llP111_6, R.id.llP111_7, R.id.llP111_8, R.id.llP111_9, R.id.llP111_10, R.id.llP111_11, R.id.llP111_12, R.id.llP111_13, R.id.llP111_14, R.id.llP111_15, R.id.llP111_16
        };

        bookPositionLayouts.put("p111", R.layout.book27_p111);
        bookClickBtnLayout.put("p111", p111);

        Integer[] p113 = {
                R.id.llP113_1, R.id.llP113_2, R.id.llP113_3, R.id.llP113_4, R.id.llP113_5, R.id.llP113_6, R.id.llP113_7
        };

        bookPositionLayouts.put("p113", R.layout.book27_p113);
        bookClickBtnLayout.put("p113", p113);

        Integer[] p114 = {
                R.id.llP114_1, R.id.llP114_2, R.id.llP114_3, R.id.llP114_4, R.id.llP114_5, R.id.llP114_6, R.id.llP114_7, R.id.llP114_8, R.id.llP114_9, R.id.llP114_10, R.id.llP114_11, R.id.llP114_12, R.id.llP114_13, R.id.llP114_14, R.id.llP114_15
        };

        bookPositionLayouts.put("p114", R.layout.book27_p114);
        bookClickBtnLayout.put("p114", p114);

        Integer[] p115 = {
                R.id.llP115_1, R.id.llP115_2, R.id.llP115_3, R.id.llP115_4, R.id.llP115_5, R.id.llP115_6, R.id.llP115_7, R.id.llP115_8, R.id.llP115_9, R.id.llP115_10, R.id.llP115_11, R.id.llP115_12, R.id.llP115_13
        };

        bookPositionLayouts.put("p115", R.layout.book27_p115);
        bookClickBtnLayout.put("p115", p115);

        Integer[] p116 = {
                R.id.llP116_1, R.id.llP116_2, R.id.llP116_3, R.id.llP116_4, R.id.llP116_5, R.id.llP116_6, R.id.llP116_7, R.id.llP116_8, R.id.llP116_9, R.id.llP116_10, R.id.llP116_11, R.id.llP116_12
        };

        bookPositionLayouts.put("p116", R.layout.book27_p116);
        bookClickBtnLayout.put("p116", p116);

        Integer[] p117 = {
                R.id.llP117_1, R.id.llP117_2, R.id.llP117_3, R.id.llP117_4, R.id.llP117_5, R.id.llP117_6, R.id.llP117_7, R.id.llP117_8, R.id.llP117_9, R.id.llP117_10, R.id.llP117_11, R.id.llP117_12
        };

        bookPositionLayouts.put("p117", R.layout.book27_p117);
        bookClickBtnLayout.put("p117", p117);

        Integer[] p118 = {
                R.id.llP118_1, R.id.llP118_2, R.id.llP118_3, R.id.llP118_4, R.id.llP118_5, R.id.llP118_6, R.id.llP118_7, R.id.llP118_8, R.id.llP118_9, R.id.llP118_10, R.id.llP118_11, R.id.llP118_12, R.id.llP118_13
        };

        bookPositionLayouts.put("p118", R.layout.book27_p118);
        bookClickBtnLayout.put("p118", p118);

        Integer[] p119 = {
                R.id.llP119_1, R.id.llP119_2, R.id.llP119_3, R.id.llP119_4, R.id.llP119_5, R.id.llP119_6, R.id.llP119_7, R.id.llP119_8, R.id.llP119_9, R.id.llP119_10, R.id.llP119_11
        };

        bookPositionLayouts.put("p119", R.layout.book27_p119);
        bookClickBtnLayout.put("p119", p119);

        Integer[] p122 = {
                R.id.llP122_1, R.id.llP122_2, R.id.llP122_3, R.id.llP122_4, R.id.llP122_5, R.id.llP122_6, R.id.llP122_7, R.id.llP122_8, R.id.llP122_9, R.id.llP122_10, R.id.llP122_11, R.id.llP122_12, R.id.llP122_13, R.id.llP122_14, R.id.llP122_15, R.id.llP122_16, R.id.llP122_17, R.id.llP122_18, R.id.llP122_19, R.id.llP122_20, R.id.llP122_21, R.id.llP122_22, R.id.llP122_23, R.id.llP122_24, R.id.llP122_25, R.id.llP122_26, R.id.llP122_27, R.id.llP122_28, R.id.llP122_29, R.id.llP122_30, R.id.llP122_31, R.id.llP122_32, R.id.llP122_33, R.id.llP122_34, R.id.llP122_35, R.id.llP122_36, R.id.llP122_37, R.id.llP122_38, R.id.llP122_39, R.id.llP122_40, R.id.llP122_41, R.id.llP122_42, R.id.llP122_43
        };

        bookPositionLayouts.put("p122", R.layout.book27_p122);
        bookClickBtnLayout.put("p122", p122);

        Integer[] p123 = {
                R.id.llP123_1, R.id.llP123_2, R.id.llP123_3, R.id.llP123_4, R.id.llP123_5, R.id.llP123_6, R.id.llP123_7, R.id.llP123_8, R.id.llP123_9, R.id.llP123_10, R.id.llP123_11, R.id.llP123_12, R.id.llP123_13, R.id.llP123_14, R.id.llP123_15, R.id.llP123_16, R.id.llP123_17, R.id.llP123_18, R.id.llP123_19, R.id.llP123_20, R.id.llP123_21, R.id.llP123_22, R.id.llP123_23, R.id.llP123_24, R.id.llP123_25, R.id.llP123_26, R.id.llP123_27, R.id.llP123_28, R.id.llP123_29, R.id.llP123_30, R.id.llP123_31, R.id.llP123_32, R.id.llP123_33, R.id.llP123_34, R.id.llP123_35, R.id.llP123_36, R.id.llP123_37, R.id.llP123_38, R.id.llP123_39, R.id.llP123_40, R.id.llP123_41, R.id.llP123_42, R.id.llP123_43, R.id.llP123_44, R.id.llP123_45, R.id.llP123_46, R.id.llP123_47
        };

        bookPositionLayouts.put("p123", R.layout.book27_p123);
        bookClickBtnLayout.put("p123", p123);

        Integer[] p124 = {
                R.id.llP124_1, R.id.llP124_2, R.id.llP124_3, R.id.llP124_4, R.id.llP124_5, R.id.llP124_6, R.id.llP124_7, R.id.llP124_8, R.id.llP124_9, R.id.llP124_10, R.id.llP124_11, R.id.llP124_12, R.id.llP124_13, R.id.llP124_14, R.id.llP124_15, R.id.llP124_16, R.id.llP124_17, R.id.llP124_18, R.id.llP124_19, R.id.llP124_20, R.id.llP124_21, R.id.llP124_22, R.id.llP124_23, R.id.llP124_24, R.id.llP124_25, R.id.llP124_26, R.id.llP124_27, R.id.llP124_28, R.id.llP124_29, R.id.llP124_30, R.id.llP124_31
        };

        bookPositionLayouts.put("p124", R.layout.book27_p124);
        bookClickBtnLayout.put("p124", p124);

        Integer[] p125 = {
                R.id.llP125_1, R.id.llP125_2, R.id.llP125_3, R.id.llP125_4, R.id.llP125_5, R.id.llP125_6, R.id.llP125_7, R.id.llP125_8, R.id.llP125_9, R.id.llP125_10, R.id.llP125_11, R.id.llP125_12, R.id.llP125_13, R.id.llP125_14, R.id.llP125_15, R.id.llP125_16, R.id.llP125_17, R.id.llP125_18, R.id.llP125_19, R.id.llP125_20, R.id.llP125_21, R.id.llP125_22, R.id.llP125_23, R.id.llP125_24, R.id.llP125_25, R.id.llP125_26, R.id.llP125_27, R.id.llP125_28, R.id.llP125_29, R.id.llP125_30, R.id.llP125_31, R.id.llP125_32, R.id.llP125_33, R.id.llP125_34, R.id.llP125_35, R.id.llP125_36, R.id.llP125_37, R.id.llP125_38, R.id.llP125_39, R.id.llP125_40, R.id.llP125_41, R.id.llP125_42, R.id.llP125_43, R.id.llP125_44, R.id.llP125_45, R.id.llP125_46, R.id.llP125_47, R.id.llP125_48, R.id.llP125_49, R.id.llP125_50, R.id.llP125_51, R.id.llP125_52, R.id.llP125_53, R.id.llP125_54, R.id.llP125_55, R.id.llP125_56, R.id.llP125_57
        };

        bookPositionLayouts.put("p125", R.layout.book27_p125);
        bookClickBtnLayout.put("p125", p125);

        Integer[] p126 = {
                R.id.llP126_1, R.id.llP126_2, R.id.llP126_3, R.id.llP126_4, R.id.llP126_5, R.id.llP126_6, R.id.llP126_7, R.id.llP126_8, R.id.llP126_9, R.id.llP126_10, R.id.llP126_11, R.id.llP126_12, R.id.llP126_13, R.id.llP126_14, R.id.llP126_15, R.id.llP126_16, R.id.llP126_17, R.id.llP126_18, R.id.llP126_19, R.id.llP126_20, R.id.llP126_21, R.id.llP126_22, R.id.llP126_23, R.id.llP126_24, R.id.llP126_25, R.id.llP126_26, R.id.llP126_27, R.id.llP126_28, R.id.llP126_29, R.id.llP126_30, R.id.llP126_31, R.id.llP126_32, R.id.llP126_33, R.id.llP126_34, R.id.llP126_35, R.id.llP126_36, R.id.llP126_37, R.id.llP126_38, R.id.llP126_39, R.id.llP126_40, R.id.llP126_41, R.id.llP126_42, R.id.llP126_43, R.id.llP126_44, R.id.llP126_45, R.id.llP126_46, R.id.llP126_47, R.id.llP126_48, R.id.llP126_49, R.id.llP126_50, R.id.llP126_51, R.id.llP126_52
        };

        bookPositionLayouts.put("p126", R.layout.book27_p126);
        bookClickBtnLayout.put("p126", p126);

        Integer[] p127 = {
                R.id.llP127_1, R.id.llP127_2, R.id.llP127_3, R.id.llP127_4, R.id.llP127_5, R.id.llP127_6, R.id.llP127_7, R.id.llP127_8, R.id.llP127_9, R.id.llP127_10, R.id.llP127_11, R.id.llP127_12, R.id.llP127_13, R.id.llP127_14, R.id.llP127_15, R.id.llP127_16, R.id.llP127_17, R.id.llP127_18, R.id.llP127_19, R.id.llP127_20, R.id.llP127_21, R.id.llP127_22, R.id.llP127_23, R.id.llP127_24, R.id.llP127_25, R.id.llP127_26, R.id.llP127_27, R.id.llP127_28, R.id.llP127_29, R.id.llP127_30, R.id.llP127_31, R.id.llP127_32, R.id.llP127_33, R.id.llP127_34, R.id.llP127_35, R.id.llP127_36, R.id.llP127_37, R.id.llP127_38, R.id.llP127_39, R.id.llP127_40, R.id.llP127_41, R.id.llP127_42, R.id.llP127_43, R.id.llP127_44, R.id.llP127_45, R.id.llP127_46, R.id.llP127_47, R.id.llP127_48, R.id.llP127_49, R.id.llP127_50, R.id.llP127_51, R.id.llP127_52, R.id.llP127_53, R.id.llP127_54, R.id.llP127_55, R.id.llP127_56, R.id.llP127_57, R.id.llP127_58, R.id.llP127_59
        };

        bookPositionLayouts.put("p127", R.layout.book27_p127);
        bookClickBtnLayout.put("p127", p127);

        // 67 ids, llP128_1 through llP128_67.
        Integer[] p128 = {
                R.id.llP128_1, R.id.llP128_2, R.id.llP128_3, R.id.llP128_4, R.id.llP128_5, R.id.llP128_6, R.id.llP128_7, R.id.llP128_8, R.id.llP128_9, R.id.llP128_10, R.id.llP128_11, R.id.llP128_12, R.id.llP128_13, R.id.llP128_14, R.id.llP128_15, R.id.llP128_16, R.id.llP128_17, R.id.llP128_18, R.id.llP128_19, R.id.llP128_20, R.id.llP128_21, R.id.llP128_22, R.id.llP128_23, R.id.llP128_24, R.id.llP128_25, R.id.llP128_26, R.id.llP128_27, R.id.llP128_28, R.id.llP128_29, R.id.llP128_30, R.id.llP128_31, R.id.llP128_32, R.id.llP128_33, R.id.llP128_34, R.id.llP128_35, R.id.llP128_36, R.id.llP128_37, R.id.llP128_38, R.id.llP128_39, R.id.llP128_40, R.id.llP128_41, R.id.llP128_42, R.id.llP128_43, R.id.llP128_44, R.id.llP128_45, R.id.llP128_46, R.id.llP128_47, R.id.llP128_48, R.id.llP128_49, R.id.llP128_50, R.id.llP128_51, R.id.llP128_52, R.id.llP128_53, R.id.llP128_54, R.id.llP128_55, R.id.llP128_56, R.id.llP128_57, R.id.llP128_58, R.id.llP128_59, R.id.llP128_60, R.id.llP128_61, R.id.llP128_62, R.id.llP128_63, R.id.llP128_64, R.id.llP128_65, R.id.llP128_66, R.id.llP128_67
        };

        bookPositionLayouts.put("p128", R.layout.book27_p128);
        bookClickBtnLayout.put("p128", p128);

        Integer[] p129 = {
                R.id.llP129_1, R.id.llP129_2, R.id.llP129_3, R.id.llP129_4, R.id.llP129_5, R.id.llP129_6, R.id.llP129_7, R.id.llP129_8, R.id.llP129_9, R.id.llP129_10, R.id.llP129_11, R.id.llP129_12
        };

        bookPositionLayouts.put("p129", R.layout.book27_p129);
        bookClickBtnLayout.put("p129", p129);

        Integer[] p131 = {
                R.id.llP131_1, R.id.llP131_2
        };

        bookPositionLayouts.put("p131", R.layout.book27_p131);
        bookClickBtnLayout.put("p131", p131);

        Integer[] p132 = {
                R.id.llP132_1, R.id.llP132_2, R.id.llP132_3, R.id.llP132_4, R.id.llP132_5, R.id.llP132_6, R.id.llP132_7, R.id.llP132_8, R.id.llP132_9, R.id.llP132_10, R.id.llP132_11, R.id.llP132_12
        };

        bookPositionLayouts.put("p132", R.layout.book27_p132);
        bookClickBtnLayout.put("p132", p132);

        Integer[] p133 = {
                R.id.llP133_1, R.id.llP133_2, R.id.llP133_3, R.id.llP133_4, R.id.llP133_5, R.id.llP133_6, R.id.llP133_7, R.id.llP133_8, R.id.llP133_9, R.id.llP133_10, R.id.llP133_11, R.id.llP133_12, R.id.llP133_13, R.id.llP133_14, R.id.llP133_15, R.id.llP133_16
        };

        bookPositionLayouts.put("p133", R.layout.book27_p133);
        bookClickBtnLayout.put("p133", p133);

        // A one-element array holding only llP134_1.
        Integer[] p134 = {
                R.id.llP134_1
        };

        bookPositionLayouts.put("p134", R.layout.book27_p134);
        bookClickBtnLayout.put("p134", p134);

        Integer[] p135 = {
                R.id.llP135_1, R.id.llP135_2, R.id.llP135_3, R.id.llP135_4, R.id.llP135_5, R.id.llP135_6, R.id.llP135_7, R.id.llP135_8, R.id.llP135_9, R.id.llP135_10, R.id.llP135_11, R.id.llP135_12, R.id.llP135_13, R.id.llP135_14, R.id.llP135_15, R.id.llP135_16, R.id.llP135_17, R.id.llP135_18, R.id.llP135_19, R.id.llP135_20, R.id.llP135_21, R.id.llP135_22, R.id.llP135_23, R.id.llP135_24, R.id.llP135_25, R.id.llP135_26, R.id.llP135_27, R.id.llP135_28, R.id.llP135_29, R.id.llP135_30
        };

        bookPositionLayouts.put("p135", R.layout.book27_p135);
        bookClickBtnLayout.put("p135", p135);

        Integer[] p137 = {
                R.id.llP137_1, R.id.llP137_2, R.id.llP137_3, R.id.llP137_4, R.id.llP137_5
        };

        bookPositionLayouts.put("p137", R.layout.book27_p137);
        bookClickBtnLayout.put("p137", p137);

        Integer[] p139 = {
                R.id.llP139_1, R.id.llP139_2, R.id.llP139_3
        };

        bookPositionLayouts.put("p139", R.layout.book27_p139);
        bookClickBtnLayout.put("p139", p139);

        Integer[] p142 = {
                R.id.llP142_1, R.id.llP142_2, R.id.llP142_3, R.id.llP142_4
        };

        bookPositionLayouts.put("p142", R.layout.book27_p142);
        bookClickBtnLayout.put("p142", p142);

        Integer[] p143 = {
                R.id.llP143_1, R.id.llP143_2, R.id.llP143_3, R.id.llP143_4, R.id.llP143_5, R.id.llP143_6, R.id.llP143_7, R.id.llP143_8, R.id.llP143_9, R.id.llP143_10, R.id.llP143_11, R.id.llP143_12
        };

        bookPositionLayouts.put("p143", R.layout.book27_p143);
        bookClickBtnLayout.put("p143", p143);

        Integer[] p144 = {
                R.id.llP144_1, R.id.llP144_2, R.id.llP144_3, R.id.llP144_4, R.id.llP144_5, R.id.llP144_6, R.id.llP144_7, R.id.llP144_8
        };

        bookPositionLayouts.put("p144", R.layout.book27_p144);
        bookClickBtnLayout.put("p144", p144);

        Integer[] p145 = {
                R.id.llP145_1, R.id.llP145_2, R.id.llP145_3, R.id.llP145_4, R.id.llP145_5, R.id.llP145_6, R.id.llP145_7, R.id.llP145_8, R.id.llP145_9, R.id.llP145_10, R.id.llP145_11, R.id.llP145_12
        };

        bookPositionLayouts.put("p145", R.layout.book27_p145);
        bookClickBtnLayout.put("p145", p145);

        Integer[] p146 = {
                R.id.llP146_1, R.id.llP146_2, R.id.llP146_3, R.id.llP146_4, R.id.llP146_5, R.id.llP146_6, R.id.llP146_7, R.id.llP146_8, R.id.llP146_9, R.id.llP146_10, R.id.llP146_11, R.id.llP146_12
        };

        bookPositionLayouts.put("p146", R.layout.book27_p146);
        bookClickBtnLayout.put("p146", p146);

        Integer[] p147 = {
                R.id.llP147_1, R.id.llP147_2, R.id.llP147_3, R.id.llP147_4, R.id.llP147_5, R.id.llP147_6
        };

        bookPositionLayouts.put("p147", R.layout.book27_p147);
        bookClickBtnLayout.put("p147", p147);

        Integer[] p149 = {
                R.id.llP149_1, R.id.llP149_2, R.id.llP149_3, R.id.llP149_4, R.id.llP149_5, R.id.llP149_6
        };

        bookPositionLayouts.put("p149", R.layout.book27_p149);
        bookClickBtnLayout.put("p149", p149);

        Integer[] p150 = {
                R.id.llP150_1, R.id.llP150_2, R.id.llP150_3, R.id.llP150_4, R.id.llP150_5
        };

        bookPositionLayouts.put("p150", R.layout.book27_p150);
        bookClickBtnLayout.put("p150", p150);

        Integer[] p153 = {
                R.id.llP153_1, R.id.llP153_2, R.id.llP153_3, R.id.llP153_4, R.id.llP153_5, R.id.llP153_6, R.id.llP153_7, R.id.llP153_8, R.id.llP153_9, R.id.llP153_10, R.id.llP153_11, R.id.llP153_12, R.id.llP153_13, R.id.llP153_14, R.id.llP153_15, R.id.llP153_16, R.id.llP153_17, R.id.llP153_18, R.id.llP153_19, R.id.llP153_20, R.id.llP153_21, R.id.llP153_22
        };

        bookPositionLayouts.put("p153", R.layout.book27_p153);
        bookClickBtnLayout.put("p153", p153);

        Integer[] p154 = {
                R.id.llP154_1, R.id.llP154_2, R.id.llP154_3, R.id.llP154_4, R.id.llP154_5, R.id.llP154_6, R.id.llP154_7
        };

        bookPositionLayouts.put("p154", R.layout.book27_p154);
        bookClickBtnLayout.put("p154", p154);

        // p155 to p157 have no entries.
        Integer[] p158 = {
                R.id.llP158_1, R.id.llP158_2, R.id.llP158_3, R.id.llP158_4, R.id.llP158_5
        };

        bookPositionLayouts.put("p158", R.layout.book27_p158);
        bookClickBtnLayout.put("p158", p158);

        Integer[] p159 = {
                R.id.llP159_1, R.id.llP159_2, R.id.llP159_3, R.id.llP159_4, R.id.llP159_5, R.id.llP159_6, R.id.llP159_7, R.id.llP159_8
        };

        bookPositionLayouts.put("p159", R.layout.book27_p159);
        bookClickBtnLayout.put("p159", p159);

        Integer[] p160 = {
                R.id.llP160_1, R.id.llP160_2, R.id.llP160_3, R.id.llP160_4, R.id.llP160_5, R.id.llP160_6, R.id.llP160_7, R.id.llP160_8, R.id.llP160_9, R.id.llP160_10, R.id.llP160_11, R.id.llP160_12
        };

        bookPositionLayouts.put("p160", R.layout.book27_p160);
        bookClickBtnLayout.put("p160", p160);

        Integer[] p161 = {
                R.id.llP161_1, R.id.llP161_2, R.id.llP161_3, R.id.llP161_4, R.id.llP161_5, R.id.llP161_6, R.id.llP161_7, R.id.llP161_8, R.id.llP161_9, R.id.llP161_10
        };

        bookPositionLayouts.put("p161", R.layout.book27_p161);
        bookClickBtnLayout.put("p161", p161);

        // Also in the audio log list; p162 and p163 before it have no entries.
        Integer[] p164 = {
                R.id.llP164_1, R.id.llP164_2, R.id.llP164_3, R.id.llP164_4, R.id.llP164_5, R.id.llP164_6, R.id.llP164_7, R.id.llP164_8, R.id.llP164_9
        };

        bookPositionLayouts.put("p164", R.layout.book27_p164);
        bookClickBtnLayout.put("p164", p164);

        Integer[] p165 = {
                R.id.llP165_1, R.id.llP165_2, R.id.llP165_3, R.id.llP165_4, R.id.llP165_5, R.id.llP165_6, R.id.llP165_7, R.id.llP165_8, R.id.llP165_9, R.id.llP165_10, R.id.llP165_11, R.id.llP165_12, R.id.llP165_13, R.id.llP165_14, R.id.llP165_15
        };

        bookPositionLayouts.put("p165", R.layout.book27_p165);
        bookClickBtnLayout.put("p165", p165);

        Integer[] p166 = {
                R.id.llP166_1, R.id.llP166_2, R.id.llP166_3, R.id.llP166_4, R.id.llP166_5, R.id.llP166_6, R.id.llP166_7, R.id.llP166_8, R.id.llP166_9, R.id.llP166_10
        };

        bookPositionLayouts.put("p166", R.layout.book27_p166);
        bookClickBtnLayout.put("p166", p166);

        Integer[] p167 = {
                R.id.llP167_1, R.id.llP167_2, R.id.llP167_3, R.id.llP167_4, R.id.llP167_5, R.id.llP167_6, R.id.llP167_7, R.id.llP167_8, R.id.llP167_9, R.id.llP167_10, R.id.llP167_11, R.id.llP167_12, R.id.llP167_13, R.id.llP167_14, R.id.llP167_15, R.id.llP167_16, R.id.llP167_17, R.id.llP167_18
        };

        bookPositionLayouts.put("p167", R.layout.book27_p167);
        bookClickBtnLayout.put("p167", p167);

        Integer[] p168 = {
                R.id.llP168_1, R.id.llP168_2, R.id.llP168_3, R.id.llP168_4, R.id.llP168_5, R.id.llP168_6, R.id.llP168_7
        };

        bookPositionLayouts.put("p168", R.layout.book27_p168);
        bookClickBtnLayout.put("p168", p168);

        Integer[] p169 = {
                R.id.llP169_1, R.id.llP169_2, R.id.llP169_3, R.id.llP169_4, R.id.llP169_5, R.id.llP169_6, R.id.llP169_7, R.id.llP169_8, R.id.llP169_9, R.id.llP169_10, R.id.llP169_11, R.id.llP169_12, R.id.llP169_13
        };

        bookPositionLayouts.put("p169", R.layout.book27_p169);
        bookClickBtnLayout.put("p169", p169);

        Integer[] p172 = {
                R.id.llP172_1, R.id.llP172_2, R.id.llP172_3, R.id.llP172_4, R.id.llP172_5, R.id.llP172_6, R.id.llP172_7, R.id.llP172_8, R.id.llP172_9, R.id.llP172_10, R.id.llP172_11, R.id.llP172_12, R.id.llP172_13, R.id.llP172_14, R.id.llP172_15, R.id.llP172_16
        };

        bookPositionLayouts.put("p172", R.layout.book27_p172);
        bookClickBtnLayout.put("p172", p172);

        Integer[] p173 = {
                R.id.llP173_1, R.id.llP173_2, R.id.llP173_3, R.id.llP173_4, R.id.llP173_5, R.id.llP173_6, R.id.llP173_7, R.id.llP173_8, R.id.llP173_9, R.id.llP173_10, R.id.llP173_11
        };

        bookPositionLayouts.put("p173", R.layout.book27_p173);
        bookClickBtnLayout.put("p173", p173);

        Integer[] p175 = {
                R.id.llP175_1, R.id.llP175_2, R.id.llP175_3, R.id.llP175_4, R.id.llP175_5, R.id.llP175_6, R.id.llP175_7, R.id.llP175_8
        };

        bookPositionLayouts.put("p175", R.layout.book27_p175);
        bookClickBtnLayout.put("p175", p175);

        Integer[] p176 = {
                R.id.llP176_1, R.id.llP176_2, R.id.llP176_3, R.id.llP176_4, R.id.llP176_5, R.id.llP176_6, R.id.llP176_7, R.id.llP176_8, R.id.llP176_9, R.id.llP176_10, R.id.llP176_11, R.id.llP176_12, R.id.llP176_13, R.id.llP176_14
        };

        bookPositionLayouts.put("p176", R.layout.book27_p176);
        bookClickBtnLayout.put("p176", p176);

        Integer[] p177 = {
                R.id.llP177_1, R.id.llP177_2, R.id.llP177_3, R.id.llP177_4, R.id.llP177_5, R.id.llP177_6, R.id.llP177_7, R.id.llP177_8, R.id.llP177_9, R.id.llP177_10, R.id.llP177_11, R.id.llP177_12, R.id.llP177_13, R.id.llP177_14, R.id.llP177_15
        };

        bookPositionLayouts.put("p177", R.layout.book27_p177);
        bookClickBtnLayout.put("p177", p177);

        Integer[] p178 = {
                R.id.llP178_1, R.id.llP178_2, R.id.llP178_3, R.id.llP178_4, R.id.llP178_5, R.id.llP178_6, R.id.llP178_7, R.id.llP178_8
        };

        bookPositionLayouts.put("p178", R.layout.book27_p178);
        bookClickBtnLayout.put("p178", p178);

        Integer[] p179 = {
                R.id.llP179_1, R.id.llP179_2, R.id.llP179_3, R.id.llP179_4, R.id.llP179_5, R.id.llP179_6, R.id.llP179_7, R.id.llP179_8, R.id.llP179_9, R.id.llP179_10, R.id.llP179_11, R.id.llP179_12
        };

        bookPositionLayouts.put("p179", R.layout.book27_p179);
        bookClickBtnLayout.put("p179", p179);

        Integer[] p181 = {
                R.id.llP181_1, R.id.llP181_2, R.id.llP181_3, R.id.llP181_4, R.id.llP181_5
        };

        bookPositionLayouts.put("p181", R.layout.book27_p181);
        bookClickBtnLayout.put("p181", p181);

        Integer[] p182 = {
                R.id.llP182_1, R.id.llP182_2, R.id.llP182_3, R.id.llP182_4, R.id.llP182_5, R.id.llP182_6, R.id.llP182_7, R.id.llP182_8, R.id.llP182_9
        };

        bookPositionLayouts.put("p182", R.layout.book27_p182);
        bookClickBtnLayout.put("p182", p182);

        Integer[] p183 = {
                R.id.llP183_1, R.id.llP183_2, R.id.llP183_3, R.id.llP183_4
        };

        bookPositionLayouts.put("p183", R.layout.book27_p183);
        bookClickBtnLayout.put("p183", p183);

        Integer[] p185 = {
                R.id.llP185_1, R.id.llP185_2, R.id.llP185_3, R.id.llP185_4, R.id.llP185_5, R.id.llP185_6, R.id.llP185_7, R.id.llP185_8, R.id.llP185_9, R.id.llP185_10, R.id.llP185_11
        };

        bookPositionLayouts.put("p185", R.layout.book27_p185);
        bookClickBtnLayout.put("p185", p185);

        Integer[] p186 = {
                R.id.llP186_1, R.id.llP186_2, R.id.llP186_3, R.id.llP186_4, R.id.llP186_5, R.id.llP186_6, R.id.llP186_7, R.id.llP186_8, R.id.llP186_9, R.id.llP186_10, R.id.llP186_11, R.id.llP186_12
        };

        bookPositionLayouts.put("p186", R.layout.book27_p186);
        bookClickBtnLayout.put("p186", p186);

        Integer[] p187 = {
                R.id.llP187_1, R.id.llP187_2, R.id.llP187_3, R.id.llP187_4, R.id.llP187_5, R.id.llP187_6, R.id.llP187_7, R.id.llP187_8, R.id.llP187_9, R.id.llP187_10, R.id.llP187_11
        };

        bookPositionLayouts.put("p187", R.layout.book27_p187);
        bookClickBtnLayout.put("p187", p187);

        Integer[] p189 = {
                R.id.llP189_1, R.id.llP189_2, R.id.llP189_3, R.id.llP189_4
        };

        bookPositionLayouts.put("p189", R.layout.book27_p189);
        bookClickBtnLayout.put("p189", p189);

        Integer[] p190 = {
                R.id.llP190_1, R.id.llP190_2, R.id.llP190_3, R.id.llP190_4, R.id.llP190_5, R.id.llP190_6, R.id.llP190_7, R.id.llP190_8, R.id.llP190_9, R.id.llP190_10
        };

        bookPositionLayouts.put("p190", R.layout.book27_p190);
        bookClickBtnLayout.put("p190", p190);

        Integer[] p191 = {
                R.id.llP191_1, R.id.llP191_2, R.id.llP191_3, R.id.llP191_4, R.id.llP191_5, R.id.llP191_6
        };

        bookPositionLayouts.put("p191", R.layout.book27_p191);
        bookClickBtnLayout.put("p191", p191);

        Integer[] p192 = {
                R.id.llP192_1, R.id.llP192_2, R.id.llP192_3, R.id.llP192_4, R.id.llP192_5, R.id.llP192_6
        };

        bookPositionLayouts.put("p192", R.layout.book27_p192);
        bookClickBtnLayout.put("p192", p192);

        Integer[] p193 = {
                R.id.llP193_1, R.id.llP193_2, R.id.llP193_3, R.id.llP193_4, R.id.llP193_5, R.id.llP193_6, R.id.llP193_7, R.id.llP193_8, R.id.llP193_9, R.id.llP193_10, R.id.llP193_11, R.id.llP193_12, R.id.llP193_13, R.id.llP193_14, R.id.llP193_15
        };

        bookPositionLayouts.put("p193", R.layout.book27_p193);
        bookClickBtnLayout.put("p193", p193);

        Integer[] p196 = {
                R.id.llP196_1, R.id.llP196_2, R.id.llP196_3, R.id.llP196_4, R.id.llP196_5, R.id.llP196_6, R.id.llP196_7, R.id.llP196_8
        };

        bookPositionLayouts.put("p196", R.layout.book27_p196);
        bookClickBtnLayout.put("p196", p196);

        Integer[] p197 = {
                R.id.llP197_1, R.id.llP197_2, R.id.llP197_3, R.id.llP197_4, R.id.llP197_5, R.id.llP197_6, R.id.llP197_7, R.id.llP197_8, R.id.llP197_9, R.id.llP197_10, R.id.llP197_11, R.id.llP197_12, R.id.llP197_13, R.id.llP197_14, R.id.llP197_15, R.id.llP197_16, R.id.llP197_17, R.id.llP197_18, R.id.llP197_19, R.id.llP197_20, R.id.llP197_21, R.id.llP197_22, R.id.llP197_23, R.id.llP197_24, R.id.llP197_25, R.id.llP197_26, R.id.llP197_27, R.id.llP197_28, R.id.llP197_29, R.id.llP197_30
        };

        bookPositionLayouts.put("p197", R.layout.book27_p197);
        bookClickBtnLayout.put("p197", p197);

        Integer[] p198 = {
                R.id.llP198_1, R.id.llP198_2, R.id.llP198_3, R.id.llP198_4, R.id.llP198_5, R.id.llP198_6, R.id.llP198_7, R.id.llP198_8, R.id.llP198_9, R.id.llP198_10, R.id.llP198_11, R.id.llP198_12, R.id.llP198_13, R.id.llP198_14, R.id.llP198_15, R.id.llP198_16, R.id.llP198_17, R.id.llP198_18, R.id.llP198_19, R.id.llP198_20, R.id.llP198_21, R.id.llP198_22, R.id.llP198_23, R.id.llP198_24, R.id.llP198_25, R.id.llP198_26, R.id.llP198_27, R.id.llP198_28, R.id.llP198_29, R.id.llP198_30, R.id.llP198_31, R.id.llP198_32, R.id.llP198_33, R.id.llP198_34, R.id.llP198_35, R.id.llP198_36
        };

        bookPositionLayouts.put("p198", R.layout.book27_p198);
        bookClickBtnLayout.put("p198", p198);

        Integer[] p199 = {
                R.id.llP199_1, R.id.llP199_2, R.id.llP199_3, R.id.llP199_4, R.id.llP199_5, R.id.llP199_6, R.id.llP199_7, R.id.llP199_8, R.id.llP199_9, R.id.llP199_10, R.id.llP199_11
        };

        bookPositionLayouts.put("p199", R.layout.book27_p199);
        bookClickBtnLayout.put("p199", p199);

        Integer[] p201 = {
                R.id.llP201_1, R.id.llP201_2, R.id.llP201_3, R.id.llP201_4, R.id.llP201_5, R.id.llP201_6, R.id.llP201_7, R.id.llP201_8, R.id.llP201_9, R.id.llP201_10
        };

        bookPositionLayouts.put("p201", R.layout.book27_p201);
        bookClickBtnLayout.put("p201", p201);

        Integer[] p202 = {
                R.id.llP202_1, R.id.llP202_2, R.id.llP202_3, R.id.llP202_4, R.id.llP202_5, R.id.llP202_6, R.id.llP202_7, R.id.llP202_8, R.id.llP202_9, R.id.llP202_10, R.id.llP202_11, R.id.llP202_12, R.id.llP202_13, R.id.llP202_14, R.id.llP202_15, R.id.llP202_16, R.id.llP202_17, R.id.llP202_18, R.id.llP202_19
        };

        bookPositionLayouts.put("p202", R.layout.book27_p202);
        bookClickBtnLayout.put("p202", p202);

        Integer[] p203 = {
                R.id.llP203_1, R.id.llP203_2, R.id.llP203_3, R.id.llP203_4, R.id.llP203_5, R.id.llP203_6
        };

        bookPositionLayouts.put("p203", R.layout.book27_p203);
        bookClickBtnLayout.put("p203", p203);

        // Keys jump from p203 to p208, leaving p204 to p207 without layouts.
        Integer[] p208 = {
                R.id.llP208_1, R.id.llP208_2, R.id.llP208_3, R.id.llP208_4, R.id.llP208_5, R.id.llP208_6
        };

        bookPositionLayouts.put("p208", R.layout.book27_p208);
        bookClickBtnLayout.put("p208", p208);

        Integer[] p209 = {
                R.id.llP209_1, R.id.llP209_2, R.id.llP209_3, R.id.llP209_4, R.id.llP209_5, R.id.llP209_6, R.id.llP209_7, R.id.llP209_8, R.id.llP209_9, R.id.llP209_10, R.id.llP209_11, R.id.llP209_12
        };

        bookPositionLayouts.put("p209", R.layout.book27_p209);
        bookClickBtnLayout.put("p209", p209);

        Integer[] p210 = {
                R.id.llP210_1, R.id.llP210_2, R.id.llP210_3, R.id.llP210_4, R.id.llP210_5, R.id.llP210_6, R.id.llP210_7, R.id.llP210_8, R.id.llP210_9, R.id.llP210_10, R.id.llP210_11
        };

        bookPositionLayouts.put("p210", R.layout.book27_p210);
        bookClickBtnLayout.put("p210", p210);

        Integer[] p211 = {
                R.id.llP211_1, R.id.llP211_2, R.id.llP211_3, R.id.llP211_4, R.id.llP211_5, R.id.llP211_6, R.id.llP211_7, R.id.llP211_8, R.id.llP211_9, R.id.llP211_10
        };

        bookPositionLayouts.put("p211", R.layout.book27_p211);
        bookClickBtnLayout.put("p211", p211);

        Integer[] p212 = {
                R.id.llP212_1, R.id.llP212_2, R.id.llP212_3, R.id.llP212_4, R.id.llP212_5, R.id.llP212_6, R.id.llP212_7, R.id.llP212_8, R.id.llP212_9, R.id.llP212_10, R.id.llP212_11, R.id.llP212_12, R.id.llP212_13, R.id.llP212_14
        };

        bookPositionLayouts.put("p212", R.layout.book27_p212);
        bookClickBtnLayout.put("p212", p212);

        Integer[] p213 = {
                R.id.llP213_1, R.id.llP213_2, R.id.llP213_3, R.id.llP213_4, R.id.llP213_5, R.id.llP213_6, R.id.llP213_7, R.id.llP213_8, R.id.llP213_9, R.id.llP213_10, R.id.llP213_11, R.id.llP213_12
        };

        bookPositionLayouts.put("p213", R.layout.book27_p213);
        bookClickBtnLayout.put("p213", p213);

        Integer[] p214 = {
                R.id.llP214_1, R.id.llP214_2, R.id.llP214_3, R.id.llP214_4
        };

        bookPositionLayouts.put("p214", R.layout.book27_p214);
        bookClickBtnLayout.put("p214", p214);

        // p215 and p216 are skipped; p217 has two ids.
        Integer[] p217 = {
                R.id.llP217_1, R.id.llP217_2
        };

        bookPositionLayouts.put("p217", R.layout.book27_p217);
        bookClickBtnLayout.put("p217", p217);

        Integer[] p218 = {
                R.id.llP218_1, R.id.llP218_2, R.id.llP218_3, R.id.llP218_4
        };

        bookPositionLayouts.put("p218", R.layout.book27_p218);
        bookClickBtnLayout.put("p218", p218);

        Integer[] p219 = {
                R.id.llP219_1, R.id.llP219_2, R.id.llP219_3, R.id.llP219_4
        };

        bookPositionLayouts.put("p219", R.layout.book27_p219);
        bookClickBtnLayout.put("p219", p219);

        Integer[] p221 = {
                R.id.llP221_1, R.id.llP221_2, R.id.llP221_3
        };

        bookPositionLayouts.put("p221", R.layout.book27_p221);
        bookClickBtnLayout.put("p221", p221);

        Integer[] p222 = {
                R.id.llP222_1, R.id.llP222_2, R.id.llP222_3, R.id.llP222_4, R.id.llP222_5
        };

        bookPositionLayouts.put("p222", R.layout.book27_p222);
        bookClickBtnLayout.put("p222", p222);

        Integer[] p223 = {
                R.id.llP223_1, R.id.llP223_2, R.id.llP223_3, R.id.llP223_4, R.id.llP223_5, R.id.llP223_6
        };

        bookPositionLayouts.put("p223", R.layout.book27_p223);
        bookClickBtnLayout.put("p223", p223);

        Integer[] p224 = {
                R.id.llP224_1, R.id.llP224_2, R.id.llP224_3, R.id.llP224_4, R.id.llP224_5, R.id.llP224_6
        };

        bookPositionLayouts.put("p224", R.layout.book27_p224);
        bookClickBtnLayout.put("p224", p224);

        Integer[] p225 = {
                R.id.llP225_1, R.id.llP225_2, R.id.llP225_3, R.id.llP225_4, R.id.llP225_5, R.id.llP225_6
        };

        bookPositionLayouts.put("p225", R.layout.book27_p225);
        bookClickBtnLayout.put("p225", p225);

        Integer[] p226 = {
                R.id.llP226_1, R.id.llP226_2, R.id.llP226_3, R.id.llP226_4, R.id.llP226_5, R.id.llP226_6
        };

        bookPositionLayouts.put("p226", R.layout.book27_p226);
        bookClickBtnLayout.put("p226", p226);

        Integer[] p227 = {
                R.id.llP227_1, R.id.llP227_2, R.id.llP227_3, R.id.llP227_4
        };

        bookPositionLayouts.put("p227", R.layout.book27_p227);
        bookClickBtnLayout.put("p227", p227);

        Integer[] p229 = {
                R.id.llP229_1, R.id.llP229_2
        };

        bookPositionLayouts.put("p229", R.layout.book27_p229);
        bookClickBtnLayout.put("p229", p229);

        Integer[] p230 = {
                R.id.llP230_1, R.id.llP230_2, R.id.llP230_3, R.id.llP230_4, R.id.llP230_5, R.id.llP230_6
        };

        bookPositionLayouts.put("p230", R.layout.book27_p230);
        bookClickBtnLayout.put("p230", p230);

        Integer[] p231 = {
                R.id.llP231_1, R.id.llP231_2, R.id.llP231_3, R.id.llP231_4, R.id.llP231_5, R.id.llP231_6
        };

        bookPositionLayouts.put("p231", R.layout.book27_p231);
        bookClickBtnLayout.put("p231", p231);

        Integer[] p232 = {
                R.id.llP232_1, R.id.llP232_2, R.id.llP232_3, R.id.llP232_4, R.id.llP232_5, R.id.llP232_6
        };

        bookPositionLayouts.put("p232", R.layout.book27_p232);
        bookClickBtnLayout.put("p232", p232);

        Integer[] p233 = {
                R.id.llP233_1, R.id.llP233_2, R.id.llP233_3, R.id.llP233_4, R.id.llP233_5, R.id.llP233_6
        };

        bookPositionLayouts.put("p233", R.layout.book27_p233);
        bookClickBtnLayout.put("p233", p233);

        Integer[] p234 = {
                R.id.llP234_1, R.id.llP234_2, R.id.llP234_3, R.id.llP234_4, R.id.llP234_5
        };

        bookPositionLayouts.put("p234", R.layout.book27_p234);
        bookClickBtnLayout.put("p234", p234);

        Integer[] p235 = {
                R.id.llP235_1, R.id.llP235_2
        };

        bookPositionLayouts.put("p235", R.layout.book27_p235);
        bookClickBtnLayout.put("p235", p235);

        Integer[] p237 = {
                R.id.llP237_1, R.id.llP237_2
        };

        bookPositionLayouts.put("p237", R.layout.book27_p237);
        bookClickBtnLayout.put("p237", p237);

        Integer[] p238 = {
                R.id.llP238_1, R.id.llP238_2, R.id.llP238_3, R.id.llP238_4
        };

        bookPositionLayouts.put("p238", R.layout.book27_p238);
        bookClickBtnLayout.put("p238", p238);

        Integer[] p239 = {
                R.id.llP239_1, R.id.llP239_2, R.id.llP239_3, R.id.llP239_4, R.id.llP239_5
        };

        bookPositionLayouts.put("p239", R.layout.book27_p239);
        bookClickBtnLayout.put("p239", p239);

        Integer[] p241 = {
                R.id.llP241_1, R.id.llP241_2, R.id.llP241_3, R.id.llP241_4
        };

        bookPositionLayouts.put("p241", R.layout.book27_p241);
        bookClickBtnLayout.put("p241", p241);

        Integer[] p242 = {
                R.id.llP242_1, R.id.llP242_2, R.id.llP242_3, R.id.llP242_4, R.id.llP242_5
        };

        bookPositionLayouts.put("p242", R.layout.book27_p242);
        bookClickBtnLayout.put("p242", p242);

        Integer[] p243 = {
                R.id.llP243_1, R.id.llP243_2, R.id.llP243_3
        };

        bookPositionLayouts.put("p243", R.layout.book27_p243);
        bookClickBtnLayout.put("p243", p243);

        Integer[] p245 = {
                R.id.llP245_1, R.id.llP245_2, R.id.llP245_3
        };

        bookPositionLayouts.put("p245", R.layout.book27_p245);
        bookClickBtnLayout.put("p245", p245);

        Integer[] p246 = {
                R.id.llP246_1, R.id.llP246_2, R.id.llP246_3, R.id.llP246_4, R.id.llP246_5
        };

        bookPositionLayouts.put("p246", R.layout.book27_p246);
        bookClickBtnLayout.put("p246", p246);

        // Last key filled; a page that needs a layout beyond this point needs its own pair of puts
        // in both maps.
        Integer[] p247 = {
                R.id.llP247_1, R.id.llP247_2, R.id.llP247_3, R.id.llP247_4
        };

        bookPositionLayouts.put("p247", R.layout.book27_p247);
        bookClickBtnLayout.put("p247", p247);

    }

    //set the pager adapter with the loaded pages
    private void setPagerAdapter() {
        //add an empty page
        QrnPageModel singleHomeBillboardDataModel = new QrnPageModel();
        // A non-empty list gets the blank model inserted at index 0, shifting every page up by one
        // position. An absent or empty list is replaced by a new list holding only the blank
        // model, which gives the pager one position, the index page.
        if (testDataModelsArray != null && testDataModelsArray.size() != 0) {
            testDataModelsArray.add(0, singleHomeBillboardDataModel);
        } else {
            testDataModelsArray = new ArrayList<>();
            testDataModelsArray.add(singleHomeBillboardDataModel);
        }
        // Hosts the page fragments in this activity's support FragmentManager. The adapter stores
        // the same list and map objects passed here, not copies.
        adapterViewPager = new FeaturePagerAdapter(houreList, getSupportFragmentManager(), testDataModelsArray, bookPositionLayouts, bookClickBtnLayout);
        vpPager.setAdapter(adapterViewPager);
        // Always true at this point, since both branches above leave at least the blank model; the
        // pager opens at position 0, the index page.
        if (testDataModelsArray.size() > 0) {
            vpPager.setCurrentItem(0);
        }

    }

    /**
     * Moves only when the list has a model at that position: for a list of size 5, pageSwitch(4)
     * switches and pageSwitch(5) does nothing. pagerIndex is updated before the move, so
     * onBackPressed sees the new value.
     */
    public void pageSwitch(int pagerIndx) {
        if (testDataModelsArray.size() > pagerIndx) {
            setPagerPosition(pagerIndx);
            vpPager.setCurrentItem(pagerIndx);
        }
    }

    /**
     * Records the position without moving the pager; pageSwitch pairs it with setCurrentItem.
     */
    public void setPagerPosition(int position) {
        pagerIndex = position;
    }

    //adapter view
    public static class FeaturePagerAdapter extends FragmentPagerAdapter {
        /**
         * Static nested class, so the adapter holds no implicit reference to the activity, only
         * the objects handed to its constructor.
         */
        private Map<String, Integer> bookPositionLayouts;
        private Map<String, Integer[]> bookClickBtnLayout;

        private ArrayList<QrnPageModel> mResponseData;
        private ArrayList<QrnPageModel> mHoureList;

        /**
         * Keeps the passed lists and maps by reference. mHoureList is null when setPagerAdapter
         * ran before any page response was parsed.
         */
        public FeaturePagerAdapter(ArrayList<QrnPageModel> mHoureList, FragmentManager fragmentManager, ArrayList<QrnPageModel> responseData, Map<String, Integer> bookPositionLayouts, Map<String, Integer[]> bookClickBtnLayout) {
            super(fragmentManager);
            this.mResponseData = responseData;

            this.bookPositionLayouts = bookPositionLayouts;
            this.bookClickBtnLayout = bookClickBtnLayout;
            this.mHoureList = mHoureList;
        }

        @Override
        public int getCount() {
            // One pager position per model, blank index model included: 10 fetched pages give a
            // count of 11.
            return mResponseData.size();
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only for a position whose fragment is not already
            // in the FragmentManager, so these logs and lookups run once per position while that
            // fragment is kept.
            Log.d("qrnLrn27","fromActivity" + mResponseData.get(position).toString());
            Log.d("qrnLrn27","hourIndexInActivity: " + mHoureList);

            // Built for every position before the branch below. A name with no entry in the maps
            // gives PageLayoutModel null for both arguments.
            PageLayoutModel pageLayoutModel = new PageLayoutModel(bookPositionLayouts.get(mResponseData.get(position).getName()), bookClickBtnLayout.get(mResponseData.get(position).getName()));

            // Position 0 is the blank model from setPagerAdapter and shows the index fragment with
            // mHoureList. Every other position passes its own position, model and layout pair to
            // Quran27Fragment.
            if (position == 0) {
                return Quran27HourIndexFragment.newInstance(mHoureList);
            } else {
                return Quran27Fragment.newInstance(position, mResponseData.get(position), pageLayoutModel);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the raw position, so the index page is "Page 0" and the first fetched
            // page is "Page 1".
            return "Page " + position;
        }
    }

    /**
     * Asks for the SD_PERMISSIONS set under REQUEST_WRITE_STORAGE through PermissionUtils; the
     * result reaches onRequestPermissionsResult.
     */
    private void takePermission() {
        // onRequestPermissionsResult does not check the request code.
        PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_PERMISSIONS, PermissionUtils.REQUEST_WRITE_STORAGE);
    }

    /**
     * Returns quietly when either view is missing, so the loaders and the AsyncTask can call it
     * without checks; otherwise it shows the overlay with str as its text. Calls from different
     * loaders simply overwrite each other's text.
     */
    private void showProgress(String str) {
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }

        mRlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(str);
    }

    /**
     * Counterpart of showProgress with the same null guard: hides the overlay and blanks its text.
     */
    private void hideProgress() {
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.GONE);
        mTvProgressTxt.setText("");
    }

    /**
     * Requests the mini banner through NoorAdParser; onCreate calls it last, after the loaders
     * have started.
     */
    private void showNoorAd() {
        //show noor ad
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }


}
