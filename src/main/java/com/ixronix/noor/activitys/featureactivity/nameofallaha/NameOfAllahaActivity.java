/*
 * Lists all the names in a single-column grid and opens AllahaNameDetailsActivity at the tapped
 * position. onCreate builds the screen in a fixed order: read the intent extras, inflate the
 * layout, attach an adapter over an empty list, set the toolbar, register the click listener, then
 * load the bundled JSON asset into that same list and notify the adapter. The detail screen parses
 * the same asset with the same language rule, so a tapped position points to the same entry there.
 */
package com.ixronix.noor.activitys.featureactivity.nameofallaha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.NameOfAllahaDataModel;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class NameOfAllahaActivity extends ToolBarActivity {
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;
    private RecyclerView mRecycleVSubMenu;
    private Activity mActivity;
    private Context mContext;
    private GridLayoutManager mLayoutManager;
    private NameOfAllahaListAdapter mDataAdapter;
    private long timeA;
    private ArrayList<NameOfAllahaDataModel> mResponseData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the screen-duration analytics event sent in onDestroy.
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // Has to run after initFunctionality, because it fills mResponseData and notifies
        // mDataAdapter, which are created there.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        // Time on this screen is logged as an event keyed by the activity's class name.
        String timeStamp = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics customFirebaseAnalytics=CustomFirebaseAnalytics.getInstance(mActivity);
        customFirebaseAnalytics.setActionEventTimeStamp(""+mActivity.getLocalClassName(), timeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            // In this class these two extras are only written to the debug log.
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    private void initialView() {
        setContentView(R.layout.activity_name_of_allaha);
        mRecycleVSubMenu = findViewById(R.id.mRecycleVideo);
        // A span count of 1 makes the grid lay out as a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
    }

    private void initFunctionality() {
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        // The adapter keeps this same list instance, so items added by loadData appear once
        // notifyDataSetChanged is called.
        mResponseData=new ArrayList<>();
        mDataAdapter = new NameOfAllahaListAdapter(mContext, mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText!= null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
        mDataAdapter.setOnItemClickListener(new NameOfAllahaListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(mContext, AllahaNameDetailsActivity.class);
                // position is the row's zero-based layout position, which matches the index into
                // the list the detail screen loads.
                intent.putExtra("allahaNameIndex", position);
                // Passes the title on so the detail screen shows the same toolbar text.
                intent.putExtra("toolBarTitle", mToolBarText);
                intent.putExtra("allahaNameIndex", position);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        try {
            InputStream inputStream = mActivity.getAssets().open("names_of_allaha.json");
            String stringBn= AppPreference.getInstance(mContext).getString("stngLangugeChange");
            // Unset or "en" selects the English asset; any other value keeps the default file.
            if (stringBn==null||stringBn.equalsIgnoreCase("en")){
                inputStream.close();
                inputStream = mActivity.getAssets().open("names_of_allaha_en.json");
            }
            // The whole asset is read in one go and decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String responseJson =new String(buffer, "UTF-8");

            DataParser dataParser=new DataParser();
            // Each parsed String[] from the four listed keys becomes one list row, in file order.
            ArrayList<String[]> arrayList=dataParser.getJSONByIndex(responseJson,null,new String[]{"নাম","আরবি","অর্থ","ফজিলত"});
            Log.d("NemOfAllaha:",""+arrayList.size());
            if (arrayList != null && arrayList.size() > 0) {
                for (int i=0;i<arrayList.size();i++)
                    mResponseData.add(new NameOfAllahaDataModel(arrayList.get(i)));
                // Without this call the RecyclerView would keep showing the empty list it was
                // given.
                mDataAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            // On a read failure the list stays empty.
            e.printStackTrace();
        }
    }
}
