/*
 * Shows one sura of the Quran as a list read line by line from a bundled asset file. It also
 * offers zoom buttons that change a stored font size and a bottom bar that opens the audio player
 * for the same sura. onCreate records a start time, then runs initialValue (sura index and title
 * from the intent), initialView (layout and view lookups), setToolbar and initialListener, and
 * finally loadAndSetSura; the listeners and the loader need the views found earlier. Font sizes
 * live in AppPreference, and each zoom rewrites them and rebuilds the list. On sura index 2 only,
 * a long press and a run of clicks on the live image flip dev-mode and subscription preferences.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.noorplayer.NoorPlayerActivityUtility;
import com.ixronix.noor.adapter.SuraDetailsAdapter;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.utility.CalendarUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

public class QuranDetailsActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    private LinearLayout mQranDtlLayoutBottomAudio;
    private TextView mQranDtlSuraTitle;
    private ImageView qranDtl_liveImg;
    private ListView mQranDtlListView;
    private SuraDetailsAdapter mSuraDetailsAdapter;
    private Scanner mSuraScanner;
    private LinearLayout llZoomIn, llZoomOut;

    private Typeface mArabicFont;
    private String mToolBarText;
    /**
     * Zero-based: index 0 opens sura_1.dat and picks QURAN_SURA_ARRAY[0]; it falls back to 0 when
     * the intent carries no value.
     */
    private int mSuraIndex;
    /**
     * Counts clicks on the live image toward the dev toggle; it cycles through 0 to 6 and a long
     * press resets it.
     */
    private int countClick;

    // time spent
    private long timeA;

    //dev function
    private boolean isDevModeActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        this.timeA = calendar.getTimeInMillis();

        // initiate all values
        initialValue();
        // initiate all views
        initialView();
        // initiate toolbar
        setToolbar();
        // initiate listiner
        initialListener();

        // Runs last because it needs mSuraIndex from initialValue and the title and list views
        // from initialView.
        loadAndSetSura();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Calendar calendar = Calendar.getInstance();
        long timeB = calendar.getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        String timeSpent = calendarUtility.timeDistance(this.timeA, timeB);

        // Sends the time between timeA and now as a Firebase event named after the class.
        CustomFirebaseAnalytics.getInstance(this.mActivity).setActionEventTimeStamp("" + this.mActivity.getLocalClassName(), timeSpent);
    }
    /**
     * >----->> # start > initiate all values
     */
    private void initialValue() {

        // self class instance
        QuranDetailsActivity.this.mContext = QuranDetailsActivity.this;
        QuranDetailsActivity.this.mActivity = QuranDetailsActivity.this;

        try {
            // toolBarTitle
            QuranDetailsActivity.this.mSuraIndex = getIntent().getIntExtra("quranSuraIndex", 0);
            QuranDetailsActivity.this.mToolBarText = getIntent().getStringExtra("toolBarTitle");

            Log.d("debug", "mSuraIndex= " + mSuraIndex);

        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics customGoogleAnalytics = CustomGoogleAnalytics.getInstance(this);
        customGoogleAnalytics.setAction(getLocalClassName());

        CustomFirebaseAnalytics customFirebaseAnalytics = CustomFirebaseAnalytics.getInstance(this);
        customFirebaseAnalytics.setAction(getLocalClassName());
    }
    /**
     * >----->> # End > initiate all values
     */

    /**
     * >----->> # start > initiate all views
     */
    private void initialView() {

        // The layout is inflated here rather than in onCreate, so every findViewById below must
        // stay after this call.
        setContentView(R.layout.activity_quran_details);

        this.mQranDtlSuraTitle = (TextView) findViewById(R.id.qranDtl_suraTitle);
        this.mQranDtlSuraTitle.setText("");
        this.qranDtl_liveImg = (ImageView) findViewById(R.id.qranDtl_liveImg);

        this.mQranDtlListView = (ListView) findViewById(R.id.qranDtl_listView);

        llZoomIn = (LinearLayout) findViewById(R.id.llZoomIn);
        llZoomOut = (LinearLayout) findViewById(R.id.llZoomOut);

        this.mQranDtlLayoutBottomAudio = (LinearLayout) findViewById(R.id.qranDtl_layoutBottomAudio);

    }/**
     * >----->> # End > initiate all views
     */

    /**
     * >----->> # start > toolBar initialization
     */
    private void setToolbar() {

        initCommonView();

        enableBackButton();

        if (this.mToolBarText != null && this.mToolBarText.length() > 0)
            QuranDetailsActivity.this.setTitle(this.mToolBarText);
    }

    private void initialListener() {

        llZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlFontSize(true);
            }
        });

        llZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlFontSize(false);
            }
        });


        qranDtl_liveImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only sura index 2 reacts; each long press flips the stored isDevModeActive flag,
                // copies it into the field and restarts the click count.
                if (mSuraIndex == 2) {
                    countClick = 0;
                    isDevModeActive = !AppPreference.getInstance(mContext).getBoolean("isDevModeActive", false);
                    AppPreference.getInstance(mContext).setBoolean("isDevModeActive", isDevModeActive);
                    Log.d("devHack", "isDevModeActive: " + isDevModeActive);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });


        // CustomClickListener drops clicks that arrive within 100 ms of the last accepted one
        // before calling devHackAction.
        qranDtl_liveImg.setOnClickListener(new CustomClickListener() {
            @Override
            public void performClick(View v) {
                devHackAction();
            }
        });

        mQranDtlLayoutBottomAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoorPlayerActivityUtility pPlayerActivityUtility = NoorPlayerActivityUtility.getInstence(mContext);
                // Passes the current mSuraIndex to the player utility together with the source
                // that quran2NoorMidiaPlayer returns.
                pPlayerActivityUtility.sqitchToNoorPlayer(pPlayerActivityUtility.quran2NoorMidiaPlayer(), mContext, mSuraIndex);
            }
        });

        //dev function
        devClick();

    }
    /**
     * >----->> # End > initiate Listner
     */

    private void controlFontSize(boolean isPlush) {
        try {
            // The code treats -1 from getInteger as meaning that no size has been stored yet.
            int fontSizeA = AppPreference.getInstance(mContext).getInteger("quranFontSizeA");
            int fontSizeB = AppPreference.getInstance(mContext).getInteger("quranFontSizeB");

            // Only fontSizeA is checked; both sizes are seeded together at 26 and 16, so B moves
            // in step with A, 10 below it.
            if (fontSizeA == -1) {
                AppPreference.getInstance(mContext).setInteger("quranFontSizeA", 26);
                AppPreference.getInstance(mContext).setInteger("quranFontSizeB", 16);
                fontSizeA = 26;
                fontSizeB = 16;
            }

            if (isPlush) {
                // Size A is kept between 24 and 50. From the defaults 26/16, two zoom-outs give
                // 25/15 and then 24/14, and a third leaves them unchanged because 24 > 24 fails.
                if (fontSizeA < 50) {
                    fontSizeA++;
                    fontSizeB++;
                }
            } else {
                if (fontSizeA > 24) {
                    fontSizeA--;
                    fontSizeB--;
                }
            }

            AppPreference.getInstance(mContext).setInteger("quranFontSizeA", fontSizeA);
            AppPreference.getInstance(mContext).setInteger("quranFontSizeB", fontSizeB);

        } catch (Exception e) {
            AppPreference.getInstance(mContext).setInteger("quranFontSizeA", 26);
            AppPreference.getInstance(mContext).setInteger("quranFontSizeB", 16);
        }

        // Rebuilds the list after every tap, even when the size was already at a limit and did not
        // change.
        reloadListDetails();
    }

    private void reloadListDetails() {
        loadAndSetSura();
    }

    /**
     * loads the details of the selected sura from the asset .dat files and shows them
     */
    private void loadAndSetSura() {

        try {

            // Asset names are one-based, so index 2 reads sura_3.dat.
            mSuraScanner = new Scanner(getAssets().open("sura_" + (mSuraIndex + 1) + ".dat"));

            String languge = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            // For English, the translated file is opened before the default scanner is closed. If
            // the English file cannot be opened, the exception is caught below and the default
            // file stays in use.
            if( languge != null && languge.equalsIgnoreCase("en")){
               // languge=en
                Scanner enScanner = new Scanner(getAssets().open("sura_" + (mSuraIndex + 1) + "_en.dat"));
                mSuraScanner.close();
                mSuraScanner = enScanner;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        String languge = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // mSuraIndex must be a valid position in both QURAN_SURA_ARRAY and QURAN_SURA_ARRAY_EN.
        String suraTitle = AppConstant.QURAN_SURA_ARRAY[mSuraIndex];
        if( languge != null && languge.equalsIgnoreCase("en")){
            // languge=en
            suraTitle = AppConstant.QURAN_SURA_ARRAY_EN[mSuraIndex];
        }


        mQranDtlSuraTitle.setText(suraTitle);

        ArrayList<String> suraList = new ArrayList<>();
        int lineIndex = 0;
        int verseNum = 1;
        // Lines alternate, starting with a numbered one. Even line indexes 0, 2, 4 get a running
        // verse number and a # separator, and odd ones are added unchanged. For example, lines L0,
        // L1, L2 become "1#L0", "L1", "2#L2".
        while (mSuraScanner.hasNext()) {
            String verse = mSuraScanner.nextLine();
            if (lineIndex % 2 == 0) {
                String readableVerseNum = "" + verseNum;
                String languge2 = AppPreference.getInstance(mContext).getString("stngLangugeChange");
                // For a null or Bengali setting the number goes through String.format with %d,
                // which uses the default locale's digits; other settings keep plain Java digits.
                if ( languge2 == null ||  languge2.equalsIgnoreCase("bn") ) {
                    readableVerseNum = String.format("%d", verseNum);
                }

                verse = readableVerseNum + "#" + verse;
                verseNum++;
            }

            suraList.add(verse);

            lineIndex++;
        }
        // The scanner is closed after each load, and every reload opens a fresh one from the
        // asset.
        mSuraScanner.close();

        // A new adapter is built on each call, so a zoom replaces the list contents entirely.
        mSuraDetailsAdapter = new SuraDetailsAdapter(mContext, suraList);
        mQranDtlListView.setAdapter(mSuraDetailsAdapter);

    }

    /**
     * sets up the triggers of the dev mode
     **/
    private void devClick() {
        // Installs the same long-press and click handlers on the live image as initialListener; a
        // view keeps only the last listener set for each event type.
        qranDtl_liveImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mSuraIndex == 2) {
                    countClick = 0;
                    isDevModeActive = !AppPreference.getInstance(mContext).getBoolean("isDevModeActive", false);
                    AppPreference.getInstance(mContext).setBoolean("isDevModeActive", isDevModeActive);
                    Log.d("devHack", "isDevModeActive: " + isDevModeActive);
                }
                return false;
            }
        });

        qranDtl_liveImg.setOnClickListener(new CustomClickListener() {
            @Override
            public void performClick(View v) {
                devHackAction();
            }
        });
    }

    /**
     * toggles the subscription state of the user in dev mode
     **/
    private void devHackAction() {
        Log.d("devHack", "clicking: " + countClick);
        // With dev mode on, six clicks bring the count from 0 to 6 and the seventh performs the
        // toggle; with dev mode off, the count wraps from 6 back to 0.
        if (mSuraIndex == 2 && isDevModeActive && countClick == 6) {
            String isSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
            // A stored "Y" is switched to "N" with type and phone cleared; any other value is set
            // to "Y" with fixed type and phone values. Both branches turn dev mode off in
            // preferences.
            if (isSubscribe != null && isSubscribe.equalsIgnoreCase("Y")) {
                AppPreference.getInstance(mContext).setString("subscribeType", null);
                AppPreference.getInstance(mContext).setString("userIsSubscribe", "N");
                AppPreference.getInstance(mContext).setString("userPhone", null);
                AppPreference.getInstance(mContext).setBoolean("isDevModeActive", false);
                Log.d("devHack", "By Dev");
            } else {
                AppPreference.getInstance(mContext).setString("subscribeType", "244");
                AppPreference.getInstance(mContext).setString("userIsSubscribe", "Y");
                AppPreference.getInstance(mContext).setString("userPhone", "8801000000000");
                AppPreference.getInstance(mContext).setBoolean("isDevModeActive", false);
                Log.d("devHack", "Hello Dev");
            }

            countClick = 0;
        } else {
            countClick = ++countClick;
            if (countClick > 6)
                countClick = 0;
        }
    }
    /**
     * >----->> # Clicker
     */
    abstract class CustomClickListener implements View.OnClickListener {

        /**
         * elapsedRealtime of the last accepted click; starting at 0 lets the first click through.
         */
        private long lastTimeClicked = 0;
        protected int defaultInterval;

        public CustomClickListener(int minInterval) {
            this.defaultInterval = minInterval;
        }

        public CustomClickListener() {
            this(100);
        }

        @Override
        public void onClick(View v) {
            // A click less than defaultInterval ms after the last accepted one is dropped without
            // moving the stamp. With 100 ms, after a click accepted at 1000, one at 1050 is
            // ignored and one at 1100 goes through.
            if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
                return;
            }

            // The stamp is taken before performClick, so the interval counts from acceptance and
            // not from the end of the handler.
            lastTimeClicked = SystemClock.elapsedRealtime();
            performClick(v);
        }

        public abstract void performClick(View v);
    }
}
