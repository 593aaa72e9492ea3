/*
 * Walks a first-run user through a fixed set of intro slides in a ViewPager, then hands off to
 * SplashActivity. onCreate sets up fields and views, builds the adapter from a hard-coded list of
 * SplashModel entries, then attaches listeners. The page-change listener switches the bottom
 * button between its next and done looks. Pressing the button either moves forward one page or, on
 * the last page, saves a preference and starts SplashActivity. The time from onCreate to onDestroy
 * is sent to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.slide_splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.utility.CalendarUtility;

import java.util.ArrayList;
import java.util.Calendar;

import me.relex.circleindicator.CircleIndicator;

public class SplashSlideActivity extends AppCompatActivity {

    private Context mContext;
    private Activity mActivity;
    /**
     * Creation time in milliseconds, read again in onDestroy to work out how long the screen
     * stayed open.
     */
    private long timeA;

    public TextView txtNxt;
    public ImageView imgNxt;

    private ViewPager vpPager;
    private RelativeLayout rlNxt;
    private PagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //for analytics
        timeA = Calendar.getInstance().getTimeInMillis();

        // initVars must run first, because initialView's error path and the analytics call below
        // both read mContext and mActivity.
        initVars();
        initialView();

        //for analytics
        FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticAllActivity(mActivity);

        loadPagerData();
        // Must run after initialView because it attaches the adapter and indicator to the views
        // found there; listner in turn depends on the adapter already existing for getCount.
        setPagerAdapter();

        listner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // for analytics
        CalendarUtility calendarUtility = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDistance = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), timeDistance);
    }

    private void listner() {
        rlNxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSlide();
            }
        });

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Positions are zero-based, so with three slides, selecting position 2 gives index
                // 3, which equals the count and shows the done label.
                int index = i + 1;
                if (index == adapterViewPager.getCount()) changeNextButonTxt(true);
                else changeNextButonTxt(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void changeNextButonTxt(boolean isFinalPage) {
        if (isFinalPage) {
            txtNxt.setText(mContext.getString(R.string.splshSlidDone));
            // On the final page the arrow icon is removed from layout, so only the done text
            // remains.
            imgNxt.setVisibility(View.GONE);
        } else {
            txtNxt.setText(mContext.getString(R.string.splshSlidNext));
            imgNxt.setVisibility(View.VISIBLE);
        }

    }

    private void changeSlide() {

        int piteToGO = vpPager.getCurrentItem();
        int totalPite = adapterViewPager.getCount();
        int nextPitePosition = piteToGO + 1;
        // With three slides, pressing on position 2 gives 3, which equals the count, so it leaves
        // for the splash screen instead of paging; a position past the end does nothing.
        if (nextPitePosition == totalPite) startSplashActivty();
        else if (nextPitePosition < totalPite) vpPager.setCurrentItem(nextPitePosition);
    }

    private void startSplashActivty() {
        // Stores false under this key before leaving; CLEAR_TOP means that if SplashActivity is
        // already in the task, the activities above it are closed.
        AppPreference.getInstance(mContext).setBoolean("dontShowSlideSplash", false);
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    private void initialView() {
        try {
            setContentView(R.layout.activity_splash_slide);
            vpPager = (ViewPager) findViewById(R.id.pagerView);
            rlNxt = (RelativeLayout) findViewById(R.id.rlNxt);
            txtNxt = (TextView) findViewById(R.id.txtNxt);
            imgNxt = (ImageView) findViewById(R.id.imgNxt);
        } catch (Exception e) {
            // If inflating the layout or finding views throws, the language setting is stored as
            // "bn" and control goes straight to the splash screen.
            AppPreference.getInstance(mContext).setString("stngLangugeChange", "bn");
            startSplashActivty();
        }
    }

    private void initVars() {
        mActivity = this;
        mContext = this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
    }

    private void setPagerAdapter() {
        // These ids choose the fragment type in PagerAdapter.getItem; "04" matches no branch, so
        // it becomes the done slide.
        ArrayList<SplashModel> list = new ArrayList<>();
        list.add(new SplashModel("02", "GPS"));
        list.add(new SplashModel("03", "Notification"));
        list.add(new SplashModel("04", "done"));
        adapterViewPager = new PagerAdapter(getSupportFragmentManager(), list);
        vpPager.setAdapter(adapterViewPager);

        //find circle indicator
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        //set view pager to indicator
        indicator.setViewPager(vpPager);


    }

    private void loadPagerData() {

    }


    /**
     * Page count is the list size, and each position's fragment type is picked from its model's
     * id.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<SplashModel> mResponseData;

        public PagerAdapter(FragmentManager fragmentManager, ArrayList<SplashModel> responseData) {
            super(fragmentManager);
            mResponseData = responseData;

        }

        @Override
        public int getCount() {
            return mResponseData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A null id skips every branch and falls through to the done fragment, the same as any
            // unmatched id.
            if (mResponseData.get(position).getId()!=null && mResponseData.get(position).getId().equals("01")){
                return SplashLanFragment.newInstance(position, mResponseData.get(position));
            }else if (mResponseData.get(position).getId()!=null && mResponseData.get(position).getId().equals("02")){
                return SplashGpsLocFragment.newInstance(position, mResponseData.get(position));
            }else if (mResponseData.get(position).getId()!=null && mResponseData.get(position).getId().equals("03")){
                return SplashNotificationFragment.newInstance(position, mResponseData.get(position));
            }else {
                return SplashDoneFragment.newInstance(position, mResponseData.get(position));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are only the zero-based position, so the first slide is "Page 0".
            return "Page " + position;
        }

    }

}
