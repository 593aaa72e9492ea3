/*
 * Shows reference book entries from a bundled JSON asset in a single-column RecyclerView and fills
 * four spinners with the distinct values of four book fields. onCreate runs its setup in a fixed
 * order: initialValue sets mContext and mActivity, which every later step uses; initialView
 * inflates the layout and finds the views; initFunctionality creates mResponseData and the
 * adapter; only then does loadJson parse the asset, refill the list and attach the spinner
 * adapters. The start time taken in onCreate is turned into a visit duration in onDestroy and
 * reported to Firebase analytics.
 */
package com.ixronix.noor.tmp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TestActivity extends ToolBarActivity {

    /**
     * Start time in milliseconds, taken in onCreate; onDestroy measures from it to get the time
     * spent on this screen.
     */
    private long timeA;
    private int index;
    private Context mContext;
    private Activity mActivity;

    private GridLayoutManager mLayoutManager;
    private RecyclerView.Adapter mDataAdapter;

    /**
     * The list the RecyclerView shows. TestAdapter keeps this same reference, so loadJson changes
     * its contents rather than assigning a new list.
     */
    private ArrayList<TestModel> mResponseData;

    //UI
    private RecyclerView mRecycleVSubMenu;
    private TextView mTxtVwTopVw;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    private RelativeLayout llMey, llChhele;
    /**
     * Optional title from the "toolBarTitle" intent extra; setToolbar applies it only when it is
     * non-empty.
     */
    private String mToolBarText;
    private String mainMenuId;
    //Spinners
    private Spinner spnr1, spnr2, spnr3, spnr4;

    /**
     * Distinct values for spnr1 to spnr4, taken from the publisherName, sessionYear, courseLevel
     * and writerNames columns in that order.
     */
    private ArrayList<String> spnrValue1, spnrValue2, spnrValue3, spnrValue4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // Sets the full-screen window flag before initialView calls setContentView.
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();

        // If this ran before initFunctionality, mResponseData and mDataAdapter would still be
        // null, and the clear and notify calls would throw NullPointerException.
        loadJson();

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        // timeDistance turns the gap between the onCreate timestamp and now into a string, which
        // is logged under the activity's local class name.
        String timeTaken = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeTaken);


    }

    /**
     * Reads refBook.json from assets and parses its referenceBook entries into rows of strings. It
     * then publishes the rows to the RecyclerView list and the spinners.
     */
    private void loadJson() {
        try {
            // load file
            InputStream is = mActivity.getAssets().open("refBook.json");
            if (is == null) {
                Log.d("tmpLog", "Json is null");
                return;
            }

            // read to byte[]
            int size = is.available();
            // The buffer is sized from available() and filled by a single read before the stream
            // is closed.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // byte[] to String
            String js_to_str = new String(buffer, "UTF-8");

            //Convert string json to array list

            //Init fields array in order
            String[] fieldNames = {
                    "departmentId",
                    "mainId",
                    "courseLevel",
                    "sessionYear",
                    "bookTitle",
                    "bookSubTitle",
                    "writerNames",
                    "publisherName",
                    "otherInfo",
                    "iconUrl",
                    "imageUrls",
                    "insertDateTime",
                    "updateDateTime"
            };


            // The order of fieldNames fixes the positions the loop below reads. For example, index
            // 2 is courseLevel, 3 is sessionYear, 6 is writerNames and 7 is publisherName.
            ArrayList<String[]> dataArray = new DataParser().getJSONByIndex(js_to_str, "referenceBook", fieldNames);

            //Set data to model object
            TestModel model;
            ArrayList<TestModel> testModels = new ArrayList<>();
            ArrayList<String> testModelTmp = new ArrayList<>();
            spnrValue1 = new ArrayList<>();
            spnrValue2 = new ArrayList<>();
            spnrValue3 = new ArrayList<>();
            spnrValue4 = new ArrayList<>();
            // Each row becomes one TestModel and adds one raw value to each spinner list;
            // duplicates are kept here and removed after the loop.
            for (int i = 0; i < dataArray.size(); i++) {
                String[] currentData = dataArray.get(i);
                //Spnr value set here
                spnrValue1.add(currentData[7]);
                spnrValue2.add(currentData[3]);
                spnrValue3.add(currentData[2]);
                spnrValue4.add(currentData[6]);
                model = new TestModel(currentData);
                testModels.add(model);

            }

            // Each spinner list is cut down to its distinct values. testModelTmp serves as scratch
            // space, so the same list object is cleared and refilled.
            testModelTmp.addAll(loadHeadOfficeList(spnrValue1));
            spnrValue1.clear();
            spnrValue1.addAll(testModelTmp);
            testModelTmp.clear();
            testModelTmp.addAll(loadHeadOfficeList(spnrValue2));
            spnrValue2.clear();
            spnrValue2.addAll(testModelTmp);
            testModelTmp.clear();
            testModelTmp.addAll(loadHeadOfficeList(spnrValue3));
            spnrValue3.clear();
            spnrValue3.addAll(testModelTmp);
            testModelTmp.clear();
            testModelTmp.addAll(loadHeadOfficeList(spnrValue4));
            spnrValue4.clear();
            spnrValue4.addAll(testModelTmp);
            // Clearing and refilling keeps the reference held by TestAdapter, so
            // notifyDataSetChanged redraws the new rows.
            mResponseData.clear();
            mResponseData.addAll(testModels);

            mDataAdapter.notifyDataSetChanged();

            Log.d("tmpLog:", "dataArraySize: " + dataArray.size() + ", testModelsSize: " + testModels.size());

            // Each spinner gets its own ArrayAdapter over its own list; all four use the same item
            // layout.
            ArrayAdapter<String> spnrAdapter = new ArrayAdapter<>(mContext, R.layout.itm_currency_country_list, spnrValue1);
            ArrayAdapter<String> spnrAdapter1 = new ArrayAdapter<>(mContext, R.layout.itm_currency_country_list, spnrValue2);
            ArrayAdapter<String> spnrAdapter2 = new ArrayAdapter<>(mContext, R.layout.itm_currency_country_list, spnrValue3);
            ArrayAdapter<String> spnrAdapter3 = new ArrayAdapter<>(mContext, R.layout.itm_currency_country_list, spnrValue4);

            spnr1.setAdapter(spnrAdapter);
            spnr2.setAdapter(spnrAdapter1);
            spnr3.setAdapter(spnrAdapter2);
            spnr4.setAdapter(spnrAdapter3);

        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Returns the distinct strings of the input, ordered by HashMap iteration rather than input
     * order. A value is put into the map only when it differs from the value just before it, and
     * because map keys are unique, later repeats collapse too. Example: ["A","A","B","A"] puts A
     * at index 0, skips index 1, puts B, puts A again onto the existing key, and returns the two
     * keys A and B in hash order. An empty input returns an empty list.
     */
    private ArrayList<String> loadHeadOfficeList(List<String> offices) {
        ArrayList<String> mTmpHeadOfficeList = new ArrayList<>();
        String previousHoD = "";

        HashMap<String, String> officeHashMap = new HashMap<>();
        for (int i = 0; i < offices.size(); i++) {
            // i == 0 forces the first value in; after that, previousHoD holds the last value that
            // was put.
            if (i == 0 || !previousHoD.equals(offices.get(i))) {
                previousHoD = offices.get(i);
                Log.d("loadHeadOfficeList", i + " values: " + previousHoD);
                officeHashMap.put(previousHoD, previousHoD);
            }
        }

        //Collect unique value
        Set<String> hashListKey = officeHashMap.keySet();
        // The key set is copied to an array so each key can be read by index; the array's length
        // equals the map's size.
        Object[] hashListValue = hashListKey.toArray();
        for (int a = 0; a < hashListKey.size(); a++) {
            mTmpHeadOfficeList.add((String) hashListValue[a]);
        }
        return mTmpHeadOfficeList;
    }

    /**
     * A failure to set the flag is only logged, and setup goes on.
     */
    private void setFullScreen() {
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    /**
     * Stores this activity as both the context and the activity, then reads the intent extras. An
     * exception while reading extras is logged and leaves both fields null. Finally it records a
     * screen view in both analytics services under the local class name.
     */
    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_test);

        mTxtVwTopVw = (TextView) findViewById(R.id.txtVwTopVw);

        String stngLangugeChange = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // The header text shrinks to 14 when the language preference is unset or "en"; any other
        // value keeps the layout's size.
        if (stngLangugeChange == null || stngLangugeChange.equalsIgnoreCase("en")) {
            mTxtVwTopVw.setTextSize(14.0f);
        }


        mRecycleVSubMenu = (RecyclerView) findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid a single column.
        mLayoutManager = new GridLayoutManager(TestActivity.this, 1);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);

        // The progress overlay starts out hidden.
        hideProgress();
        //Spinners
        spnr1 = (Spinner) findViewById(R.id.spnr1);
        spnr2 = (Spinner) findViewById(R.id.spnr2);
        spnr3 = (Spinner) findViewById(R.id.spnr3);
        spnr4 = (Spinner) findViewById(R.id.spnr4);

    }

    private void initFunctionality() {
        //Setting layout manager
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        //Adapter initializing in RecycleView
        mDataAdapter = new TestAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
        // The fall-down layout animation is attached and scheduled, so it runs on the next layout
        // pass of the list.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVSubMenu.setLayoutAnimation(controller);
        mRecycleVSubMenu.getAdapter().notifyDataSetChanged();
        mRecycleVSubMenu.scheduleLayoutAnimation();
    }

    /**
     * Runs the base toolbar setup and enables the back button before setting the title; a null or
     * empty mToolBarText keeps the default title.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();

        if (mToolBarText != null) {
            if (mToolBarText.length() > 0)
                setTitle(mToolBarText);
        }
    }

    /**
     * Registers a selection listener on each spinner. Every callback body is empty, so a selection
     * changes nothing else on screen.
     */
    private void initialListener() {

        spnr1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnr2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnr3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnr4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Both progress methods check their views for null, so they do nothing if called before
     * initialView has found the views.
     */
    private void showProgress(String progressTxt) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(progressTxt);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }
}
