/*
 * Lists saved zakat calculations from the local SQLite store and lets the user open, create or
 * delete them. onCreate runs steps in a fixed order: contexts and intent extras first, then the
 * content view, then the RecyclerView with an empty list, then the toolbar and listeners, then the
 * first load. loadData refills the one shared list from SawabDbController and notifies the
 * adapter. It runs again in onResume, so edits made in ZakatCalcActivity show on return. Time
 * spent on the screen is measured from onCreate to onDestroy and sent as a Firebase analytics
 * event.
 */
package com.ixronix.noor.activitys.featureactivity.zakat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.ZakatAdapter;
import com.ixronix.noor.appdata.sqlite.SawabDbController;
import com.ixronix.noor.appdata.sqlite.ZakatDataModel;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.NoorAdParser;

import java.util.ArrayList;
import java.util.Calendar;

public class ZakatActivity extends ToolBarActivity {

    /**
     * Declared as the base type, so listener setup casts it back to ZakatAdapter.
     */
    private RecyclerView.Adapter mDataAdapter;
    private Context mContext;
    private Activity mActivity;
    private RecyclerView mRecycleVSubMenu;
    private LinearLayout llNewCal;

    private GridLayoutManager mLayoutManager;

    private ArrayList<ZakatDataModel> mResponseData;
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;
    /**
     * Start time in milliseconds, compared with the time in onDestroy to log how long the screen
     * was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any setup work, so the logged time includes creating the screen.
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        // onResume also follows onCreate, so the list is read from the database twice on first
        // start.
        loadData();
        showNoorAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // Converts the two millisecond times into the text form sent to Firebase, keyed by the
        // activity's class name.
        String difference = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), difference);
    }

    private void initialValue() {
        // Both fields point at this activity and must be set before any later step uses them.
        mContext = this;
        mActivity = this;

        // Missing extras give null rather than throwing; the catch only logs an exception.
        try{
            mToolBarText = getIntent().getStringExtra("toolBarTitle");

            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");

            Log.d("debug", "mToolBarText= " + mToolBarText+ ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }

        //Google Analytics
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        // The layout is set here, so initFunctionality and setToolbar must run after this to find
        // their views.
        setContentView(R.layout.activity_zakat);
        llNewCal = findViewById(R.id.llNewCal);
    }

    private void initFunctionality() {
        mRecycleVSubMenu 	= findViewById(R.id.mRecycleVideo);
        // One span makes the grid a single-column list.
        mLayoutManager 	= new GridLayoutManager(mActivity,1);
        mRecycleVSubMenu.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The adapter gets the list that loadData later refills in place, so the list object must
        // never be replaced.
        mDataAdapter       = new ZakatAdapter(mContext,mResponseData);
        mRecycleVSubMenu.setAdapter(mDataAdapter);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // A null or empty title leaves the toolbar title that setTitle would otherwise replace.
        if (mToolBarText != null && mToolBarText.length()>0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llNewCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZakatCalcActivity.class);
                // -1 is passed as the id for a new calculation, while saved rows pass their own id
                // below.
                intent.putExtra("zakatCalId", -1);
                startActivity(intent);
            }
        });


        ((ZakatAdapter)mDataAdapter).setOnItemClickListener(new ZakatAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(mContext, ZakatCalcActivity.class);
                intent.putExtra("zakatCalId", mResponseData.get(position).getId());
                startActivity(intent);
            }
        });

        ((ZakatAdapter)mDataAdapter).setOnItemDeleteClickListener(new ZakatAdapter.ListItemDeleteClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // DialogUtility is fetched as a shared instance, so the listener set next replaces
                // any earlier one and handles this dialog's buttons.
                DialogUtility.getInstance(mContext).showYesNoDialog("", mContext.getString(R.string.areUDeleteThis));
                DialogUtility.getInstance(mContext).setOnClickDialogListener(new DialogUtility.OnClickDialogListener() {
                    @Override
                    public void onYesClick(DialogInterface dialog, int which) {
                        // A return above zero counts as a deleted row; the list is then reloaded
                        // so the removed entry disappears. The position was captured when the
                        // delete button was tapped.
                        if (new SawabDbController( mContext).deleteZakatData(""+mResponseData.get(position).getId())  > 0) {
                            Toast.makeText(mContext, mContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            loadData();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNoClick(DialogInterface dialog, int which) {}
                });
            }
        });
    }

    private void loadData() {

        SawabDbController controller = new SawabDbController(mContext);
        // Cleared and refilled rather than reassigned, keeping the reference the adapter holds.
        if(mResponseData.size()>0) mResponseData.clear();
        mResponseData.addAll(controller.getAllZakatData());
        // The database is closed once the rows are read, and a new controller is made on each
        // load.
        controller.closeSawabDB();
        mDataAdapter.notifyDataSetChanged();
    }

    private void showNoorAd() {
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }

}
