/*
 * Shows the list of surah titles in a single-column grid and opens the chosen surah or a live
 * player from it. onCreate runs the setup steps in a fixed order: intent extras are read before
 * the toolbar title is used, and the list and adapter exist before data is loaded and before the
 * adapter is cast to attach the item listener. The title array is Bangla or English, chosen by a
 * stored language preference. Tapping a row starts QuranDetailsActivity with that row's position.
 * The live image starts QuranLivePLayerActivity only when a network is available. The time from
 * creation to destruction is reported to Firebase analytics.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.adapter.QuranAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.QuranDataModel;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.NoorAdParser;
import com.ixronix.noor.utility.SnackUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class AllQuranActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private String mContentId;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecycleView;
    private RecyclerView.Adapter mDataAdapter;
    private ArrayList<QuranDataModel> mDataModelArrayList;
    private ImageView mImgVwLiveQuran;
    private long timeA = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time of this screen; onDestroy subtracts it to get the time spent here.
        timeA = Calendar.getInstance().getTimeInMillis();

        initialValue();
        initialView();
        setToolbar();
        initFunctionality();
        loadData();
        initialListener();
        showNoorAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDistance = new CalendarUtility().timeDistance(timeA, timeB);
        // Logs the time on screen under this activity's local class name.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDistance);
    }


    private void initialValue() {
        mContext = (Context) this;
        mActivity = (Activity) this;
        try {
            // Either extra may be absent, leaving the field null; setToolbar only applies a
            // non-empty title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_all_quran);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);
        mImgVwLiveQuran = (ImageView) findViewById(R.id.imgVwLiveQuran);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();

        // if set tool title
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {

        mDataModelArrayList = new ArrayList<>();

        // A span count of 1 makes the grid a plain one-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        mRecycleView.setLayoutManager(mLayoutManager);

        // The adapter keeps this same list instance, so loadData adds into it and notifies the
        // adapter rather than replacing the list.
        mDataAdapter = new QuranAdapter(mContext, mDataModelArrayList);

        mRecycleView.setAdapter(mDataAdapter);

        // The fall-down layout animation is scheduled here on the still-empty list, and loadData
        // schedules it again once rows are added.
        LayoutAnimationController resId = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleView.setLayoutAnimation(resId);
        mRecycleView.getAdapter().notifyDataSetChanged();
        mRecycleView.scheduleLayoutAnimation();
    }

    private void loadData() {
        ArrayList<QuranDataModel> dataList = new ArrayList<>();

        // A null value or "bn" in any letter case selects the Bangla titles, and any other stored
        // value selects the English ones.
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // Bangla titles unless another language is set
        if (language == null || language.equalsIgnoreCase("bn")) {
            for (int i = 0; i < AppConstant.QURAN_SURA_ARRAY.length; i++) {
                // Each row's id is its 1-based index as a string, so the title at index 0 gets id
                // "1".
                dataList.add(new QuranDataModel("" + (i + 1), AppConstant.QURAN_SURA_ARRAY[i]));
            }
        } else {
            for (int i = 0; i < AppConstant.QURAN_SURA_ARRAY_EN.length; i++) {
                dataList.add(new QuranDataModel("" + (i + 1), AppConstant.QURAN_SURA_ARRAY_EN[i]));
            }
        }

        // Notifies and re-animates only when the chosen array produced rows.
        if (dataList.size() > 0) {
            mDataModelArrayList.addAll(dataList);
            mDataAdapter.notifyDataSetChanged();
            mRecycleView.scheduleLayoutAnimation();
        }
    }

    private void initialListener() {
        // onClick
        mRecycleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("debug", "Quran Id: " + 0);
            }
        });

        ((QuranAdapter) mDataAdapter).setOnItemClickListener(new QuranAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View caller) {
                Intent intent = new Intent(mContext, QuranDetailsActivity.class);
                // Sends the 0-based adapter position, not the 1-based id: tapping the first row
                // sends 0 while its id is "1".
                intent.putExtra("quranSuraIndex", position);
                intent.putExtra("toolBarTitle", mToolBarText);
                startActivity(intent);
                Log.d("debug", "Quran Id: " + mDataModelArrayList.get(position).getId() + ", Title" + mDataModelArrayList.get(position).getTitle());
            }
        });
        mImgVwLiveQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before the intent is built and again just before starting
                // it. When offline, a snackbar anchored to the list is shown instead, and its
                // action listener does nothing.
                if (NetworkUtility.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, QuranLivePLayerActivity.class);
                    intent.putExtra("toolBarTitle", mToolBarText);
                   if (NetworkUtility.isNetworkAvailable(mContext)) {
                        startActivity(intent);
                    }
                } else {
                    SnackUtility.getInstance().showSnackBar(mRecycleView, mContext.getString(R.string.noInternet), mContext.getString(R.string.ok));
                    SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                        @Override
                        public void onSnackClickListener(View view) {

                        }
                    });
                }
            }
        });
    }

    private void showNoorAd() {
        // Requests the 720x90 mini banner for this activity.
        NoorAdParser.getInstance(mActivity).loadMiniBannerAd720x90px();
    }

}
