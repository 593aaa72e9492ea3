/*
 * Shows a swipeable run of image pages fetched from the content-file details service, with a seek
 * bar and a title and subtitle kept in step with the current page. onCreate reads the intent
 * extras, builds the views and listeners, and then requests the list for the id returned by
 * AppConstant.getNabiLifestory(). When rows arrive, they become ContentFileDetailsList models in
 * testDataModelsArray, and setPagerAdapter sizes the seek bar to the page count and installs a
 * pager whose pages are NabiLifeImageFragment instances. The seek bar and the pager update each
 * other: moving the bar selects a page, and selecting a page sets the bar and both texts from the
 * same list. Time on screen is reported to Firebase analytics on destroy.
 */
package com.ixronix.noor.activitys.featureactivity.eid_e_miladunnabi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentFileDetailsList;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class NabiLifeActivity extends ToolBarActivity {

    private String mToolBarText;
    private Activity mActivity;
    private Context mContext;

    private RelativeLayout llMey, llChhele;

    private TextView mTvProgressTxt;
    private RelativeLayout mRlvLoutProgress;

    private ViewPager vpPager;
    /**
     * Assigned only after a non-empty response; until then vpPager has no adapter and no pages.
     */
    private PagerAdapter adapterViewPager;

    private String mainMenuId;
    private final String mNabiLifeFeatureId = "-20191023";
    private SeekBar seekBarNabiTimeLine;
    private TextView txtVwTitle, txtVwSubTitle;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        initialValue();
        initialView();
        setToolbar();
        initialListener();
        // A single id is passed, so the request uses the single-menu parameter names with mParam =
        // {appId, id}.
        loadOnlineContentListData(AppConstant.getInstance(mContext).getNabiLifestory());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String deltaTime = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", deltaTime);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.d("test", "Ex: No full screen: " + e.toString());
        }
    }

    private void initialValue() {
        mContext = NabiLifeActivity.this;
        mActivity = NabiLifeActivity.this;
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_nabi_life);
        vpPager = findViewById(R.id.pagerView);

        String langPref = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (langPref != null) {
            if (langPref.equalsIgnoreCase("en")) {
            }
        }

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        hideProgress();
        seekBarNabiTimeLine = (SeekBar) findViewById(R.id.seekBarNabiTimeLine);
        // The bar starts at 0; its maximum is set only in setPagerAdapter once the page count is
        // known.
        seekBarNabiTimeLine.setProgress(0);
        txtVwTitle = findViewById(R.id.txtVwTitle);
        txtVwSubTitle = findViewById(R.id.txtVwSubTitle);
    }

    private void initFunctionality() {
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null) {
            if (mToolBarText.length() > 0) {
                setTitle(mToolBarText);
            }
        }
    }

    private void initialListener() {

        // The progress value is used directly as the page index, which works because
        // setPagerAdapter sets the maximum to the page count minus one.
        seekBarNabiTimeLine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Log.d("MapPlace", "progress: " + progress);
                // setCurrentItem leads to onPageSelected, which sets the same progress back; the
                // exchange ends there because the bar already holds that value.
                vpPager.setCurrentItem(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index i points into testDataModelsArray, the same list given to the adapter,
                // so the texts match the page shown.
                txtVwTitle.setText(testDataModelsArray.get(i).getTitle());
                txtVwSubTitle.setText(testDataModelsArray.get(i).getDetails());
                seekBarNabiTimeLine.setProgress(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadOnlineContentListData(String... menuIds) {
        if (menuIds == null) {
            return;
        }
        if (menuIds.length > 0) {
            Log.d("debug", "ContentList for this MenuId: " + Arrays.toString(menuIds));
            String menuId = menuIds[menuIds.length - 1];
            String[] mParam = new String[menuIds.length + 1];
            mParam[0] = ApiParams.getInstance(mContext).getAppId();
            for (int i = 1; i < menuIds.length + 1; i++) {
                mParam[i] = menuIds[i - 1];
            }

            String[] mParamName = null;
            if (menuIds.length == 1) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_MENI_ID_API;
            } else if (menuIds.length == 2) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API;
            } else if (menuIds.length == 3) {
                mParamName = ApiParams.REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API;
            }

            // Uses the same parameter layout as EidMilanbiActivity but a different endpoint,
            // ContentFileDtlsList.php, and a different response key.
            ApiAgent mApiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentFileDtlsList.php", true, mParamName, mParam,
                    "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_CONTENT_FILE_DETAILS_LST_API);
            String mMessage = NabiLifeActivity.this.getString(R.string.please_wait);
            showProgress(mMessage);
            RequestData request = new RequestData(mContext, mApiAgent);
            request.setResponseListener(result -> {
                hideProgress();
                ArrayList<String[]> mData = (ArrayList<String[]>) result;
                if (mData != null && mData.size() > 0) {
                    // The list is replaced on each non-empty response, not appended to, and a new
                    // adapter is then built from it.
                    testDataModelsArray = new ArrayList<>();
                    testDataModelsArray.addAll(stringArray2ContentFileDetailsListDataModel(mData));
                    if (testDataModelsArray != null && testDataModelsArray.size() > 0) {
                        Log.d("debug", "Data size: " + testDataModelsArray.size());
                        setPagerAdapter(testDataModelsArray);
                    }
                } else {
                    Log.d("debug", " ContentList, return no data find for this id");

                }
            });
            request.execute();
        }
    }

    /**
     * Maps one row to one model with no extra entries, so the page count equals the number of rows
     * returned.
     */
    private ArrayList<ContentFileDetailsList> stringArray2ContentFileDetailsListDataModel(ArrayList<String[]> result) {
        ArrayList<ContentFileDetailsList> mData = new ArrayList<>();
        for (String[] mStr : result) {
            Log.d("debug", "ContentList: " + Arrays.toString(mStr));
            ContentFileDetailsList mModel = new ContentFileDetailsList(mStr);
            mData.add(mModel);
        }
        return mData;
    }

    /**
     * Filled by the response handler and read by onPageSelected; the parameter of setPagerAdapter
     * has the same name and shadows this field inside that method.
     */
    private ArrayList<ContentFileDetailsList> testDataModelsArray;

    /**
     * Does nothing for a null or empty list, so an empty result leaves the pager without an
     * adapter.
     */
    private void setPagerAdapter(ArrayList<ContentFileDetailsList> testDataModelsArray) {
        if (testDataModelsArray != null && testDataModelsArray.size() > 0) {
            // A maximum of size - 1 keeps progress in the range 0..size-1, matching the page
            // indexes; for example, 5 pages give a maximum of 4, and 1 page gives 0.
            seekBarNabiTimeLine.setMax(testDataModelsArray.size() - 1);
            adapterViewPager = new PagerAdapter(getSupportFragmentManager(), testDataModelsArray, txtVwTitle, txtVwSubTitle);
            vpPager.setAdapter(adapterViewPager);
            // Sets the texts for page 0 directly, so the first page's title and subtitle appear as
            // soon as the adapter is installed.
            txtVwTitle.setText(testDataModelsArray.get(0).getTitle());
            txtVwSubTitle.setText(testDataModelsArray.get(0).getDetails());
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
     * getItem only for a position whose fragment does not exist yet.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {
        private ArrayList<ContentFileDetailsList> mResponseData;
        private TextView txtVwTitle, txtVwSubTitle;

        public PagerAdapter(FragmentManager fragmentManager, ArrayList<ContentFileDetailsList> mResponseData,
                            TextView txtVwTitle, TextView txtVwSubTitle) {
            super(fragmentManager);
            this.mResponseData = mResponseData;
            this.txtVwTitle = txtVwTitle;
            this.txtVwSubTitle = txtVwSubTitle;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return mResponseData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that carries its model in its argument bundle.
            return NabiLifeImageFragment.newInstance(mResponseData.get(position));
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

    }

    private void showProgress(String msg) {
    }

    private void hideProgress() {
    }

}
