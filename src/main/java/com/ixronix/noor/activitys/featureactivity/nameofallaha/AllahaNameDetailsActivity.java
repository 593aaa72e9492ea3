/*
 * Shows one name per page in a swipeable pager with previous, next and speaker buttons, and opens
 * at the page given by the intent extra "allahaNameIndex". onCreate sets things up in a fixed
 * order: read the extras, inflate the views, attach an adapter over an empty list, set the
 * toolbar, wire the buttons, and finally fill that list from a bundled JSON asset and jump to the
 * requested page. The activity owns mResponseData and shares it by reference with MyPagerAdapter,
 * so pages appear when the list is filled and the adapter is notified. A static MediaPlayer plays
 * a raw audio clip chosen by page index.
 */
package com.ixronix.noor.activitys.featureactivity.nameofallaha;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

public class AllahaNameDetailsActivity extends ToolBarActivity {
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;
    private Activity mActivity;
    private Context mContext;
    private long timeA;
    private ViewPager vpPager;
    private MyPagerAdapter adapterViewPager;
    private ArrayList<NameOfAllahaDataModel> mResponseData;
    /**
     * Static, so the activity and the nested static adapter share it; the intent extra, the
     * speaker button, setPagePosition and the adapter's getItem all write it.
     */
    private static int nameOfAllahaIndex;
    private LinearLayout llBtnPrevious,llBtnSpeaker,llBtnNext;
    private ImageView imgVwPLay;
    /**
     * Static, but released and cleared in onDestroy.
     */
    private static MediaPlayer mediaPlayer;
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
        // Runs last because it notifies adapterViewPager and moves vpPager, and both are created
        // by the steps above.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees any clip still held so the player does not outlive the screen, and resets the
        // field so playAudioFile starts fresh.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        CalendarUtility calendarUtility = new CalendarUtility();
        // Time from timeA to now, formatted by CalendarUtility, is logged as an event keyed by
        // this activity's class name.
        String timeStamp = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics customFirebaseAnalytics=CustomFirebaseAnalytics.getInstance(mActivity);
        customFirebaseAnalytics.setActionEventTimeStamp(""+mActivity.getLocalClassName(), timeStamp);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        try {
            // Defaults to page 0 when the extra is absent; the page is only moved to it once
            // loadData has filled the list.
            nameOfAllahaIndex = getIntent().getIntExtra("allahaNameIndex",0);
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

    }

    private void initialView() {
        setContentView(R.layout.activity_allaha_name_details);
        mResponseData=new ArrayList<>();
        vpPager = findViewById(R.id.pagerView);
        llBtnPrevious=findViewById(R.id.llBtnPrevious);
        llBtnSpeaker=findViewById(R.id.llBtnSpeaker);
        llBtnNext=findViewById(R.id.llBtnNext);
        imgVwPLay=findViewById(R.id.imgVwPLay);
    }

    private void initFunctionality() {
        // ViewPager and its adapters use support library
        // fragments, so use getSupportFragmentManager.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(),mResponseData);
        vpPager.setAdapter(adapterViewPager);
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // A null or empty title leaves the toolbar title unchanged.
        if (mToolBarText!= null && mToolBarText.length() > 0)
            setTitle(mToolBarText);
    }

    private void initialListener() {
        llBtnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPrevious(false);
            }
        });
        llBtnSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the page actually shown, because a swipe changes the pager without going
                // through setPagePosition.
                nameOfAllahaIndex=vpPager.getCurrentItem();
                playAudioFile(nameOfAllahaIndex);
            }
        });
        llBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPrevious(true);
            }
        });
    }
    /**
     * Steps one page from the pager's current item; from item 0, going back gives -1, which
     * setPagePosition ignores, so the pager stays where it is.
     */
    private void nextPrevious(boolean isForward){
        int currentItemPage=vpPager.getCurrentItem();
            if (isForward){
                currentItemPage+=1;
            }else{
                currentItemPage-=1;
            }
            setPagePosition(currentItemPage);
    }
    private void setPagePosition(int position){
        nameOfAllahaIndex=position;
        // Moves only when position is in 0..size-1, with a smooth scroll; before the data loads
        // the size is 0, so no move happens.
        if (position>=0 && position<mResponseData.size())
        vpPager.setCurrentItem(position,true);
    }
    private void loadData() {
        try {
            // Opens the default asset first, then swaps it for the English file when the language
            // preference is unset or "en"; any other value keeps the default file.
            InputStream inputStream = mActivity.getAssets().open("names_of_allaha.json");
            String stringBn= AppPreference.getInstance(mContext).getString("stngLangugeChange");
            if (stringBn==null||stringBn.equalsIgnoreCase("en")){
                inputStream.close();
                inputStream = mActivity.getAssets().open("names_of_allaha_en.json");
            }
            // available() is taken as the full asset length, so one read fills the buffer before
            // it is decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String responseJson =new String(buffer, "UTF-8");

            DataParser dataParser=new DataParser();
            // Parses the JSON into one String[] per entry using the four listed keys; each array
            // becomes one NameOfAllahaDataModel, in file order.
            ArrayList<String[]> arrayList=dataParser.getJSONByIndex(responseJson,null,new String[]{"নাম","আরবি","অর্থ","ফজিলত"});
            Log.d("NemOfAllaha:",""+arrayList.size());
            if (arrayList != null && arrayList.size() > 0) {
                for (int i=0;i<arrayList.size();i++)
                    mResponseData.add(new NameOfAllahaDataModel(arrayList.get(i)));
                // Notifies first so the pager knows the new page count; setPagePosition then opens
                // the index from the intent, for example 5 shows the sixth name.
                adapterViewPager.notifyDataSetChanged();
                setPagePosition(nameOfAllahaIndex);
            }
        } catch (IOException e) {
            // On a read failure the list stays empty and the pager shows no pages.
            e.printStackTrace();
        }
    }

    /**
     * Builds one DetailsFragment per list entry; because it holds the activity's list by
     * reference, getCount follows the list size after each notifyDataSetChanged.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<NameOfAllahaDataModel> mResponseData;
        public MyPagerAdapter(FragmentManager fragmentManager,ArrayList<NameOfAllahaDataModel> mResponseData) {
            super(fragmentManager);
            this.mResponseData=mResponseData;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return mResponseData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            nameOfAllahaIndex=position;
            return DetailsFragment.newInstance(position,mResponseData.get(position));
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

    }

    /**
     * Maps a zero-based index to a raw resource name by adding "a_" in front and removing ".mp3";
     * for example, index 1 gives "a_02_ar_rahman".
     */
    private String getAllahaFileName(int allahaNameIndex){
        String [] fileNames={"01_allah.mp3","02_ar_rahman.mp3","03_ar_rahim.mp3","04_al_malik.mp3","05_al_kuddsh.mp3",
        "06_as_salam.mp3","07_al_mu_min.mp3","08_al_muhaymin.mp3","09_al_aziz.mp3","10_al_jabbar.mp3",
        "11_al_mutakabbir.mp3","12_al_khalik.mp3","13_al_bari.mp3","14_al_musawir.mp3","15_al_goffar.mp3",
        "16_al_kohhar.mp3","17_al_wahhav.mp3","18_ar_razzak.mp3","19_al_fettah.mp3","20_al_alim.mp3",
        "21_al_kobid.mp3","22_al_basit.mp3","23_al_khafid.mp3","24_ar_rofiu.mp3","25_al_muaiz.mp3",
        "26_al_muzil.mp3","27_as_sami.mp3","28_al_basir.mp3","29_al_hakam.mp3","30_al_adl.mp3",
        "31_al_latif.mp3","32_al_khobir.mp3","33_al_halim.mp3","34_al_azim.mp3","35_al_gofur.mp3",
        "36_as_shakoor.mp3","37_al_ali.mp3","38_al_kabir.mp3","39_al_hafiz.mp3","40_al_muqeet.mp3",
        "41_al_hasib.mp3","42_al_jalil.mp3","43_al_karim.mp3","44_ar_rakib.mp3","45_al_muzib.mp3",
        "46_al_washi.mp3","47__al_hakim.mp3","48_al_wadud.mp3","49_al_majid.mp3","50_al_ba_ith.mp3",
        "51_as_sahid.mp3","52_al_hakk.mp3","53_al_wakil.mp3","54_al_qawiy.mp3","55_al_matin.mp3",
        "56_al_waali.mp3","57_al_hamid.mp3","58_al_muhsi.mp3","59_al_mubdi.mp3","60_al_mueed.mp3",
        "61_al_muhi.mp3","62_al_mumit.mp3","63_al_haiyou.mp3","64_al_kaiyoum.mp3","65_al_wazid.mp3",
        "66_al_mazid.mp3","67_al_wahid.mp3","68_al_ahad.mp3","69_as_samad.mp3","70_al_qaadir.mp3","71_al_muktadir.mp3",
        "72_al_mu_koddim.mp3","73_al_muakhir.mp3","74_al_auwal.mp3","75_al_akhir.mp3","76_azjohir.mp3",
        "77_al_batin.mp3","78_al_wali.mp3","79_al_muta_ali.mp3","80_al_barr.mp3","81_attaowad.mp3",
        "82_al_muntakim.mp3","83_al_afu.mp3","84_al_ra_oof.mp3","85_malikul_mulk.mp3","86_zul_jalali_wal_ikrom.mp3",
        "87_al_muksit.mp3","88_al_jami.mp3","89_al_goni.mp3","90_al_mugni.mp3","91_al_mani.mp3",
        "92_addhor.mp3","93_an_nafi.mp3","94_an_nur.mp3","95_al_hadi.mp3","96_al_badi_i.mp3",
        "97_al_baki.mp3","98_al_waris.mp3","99_ar_rashid.mp3","100_as_sobur.mp3"};
        // Indexes past the list get null, so playAudioFile does nothing for them.
        if(allahaNameIndex<fileNames.length){
            return "a_"+fileNames[allahaNameIndex].replace(".mp3","");
        }
        return null;
    }

    private void playAudioFile(int allahaNameIndex) {
        if (getAllahaFileName(allahaNameIndex)!=null) {
            String fileName = getAllahaFileName(allahaNameIndex);
            // Looks up the raw resource id by name at run time, so the name has to match a file
            // under res/raw.
            int resId = getResources().getIdentifier(fileName, "raw", getPackageName());
            // Releases the previous clip before replacing it, so only one player is held at a
            // time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(mContext, resId);
            try {
                mediaPlayer.start();
                // The speaker button is disabled while a clip plays so a tap cannot restart it;
                // the completion listener below restores the speaker icon and enables the button
                // again.
                if (mediaPlayer.isPlaying()) {
                    imgVwPLay.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause));
                    llBtnSpeaker.setEnabled(false);
                } else {
                    Log.d("AudioFileName", allahaNameIndex+", "+getAllahaFileName(allahaNameIndex));
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        imgVwPLay.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_speaker));
                        llBtnSpeaker.setEnabled(true);
                        // Frees the finished player's resources once playback ends.
                        mp.release();
                    }
                });

            } catch (Exception ex) {

            }
        }
    }
}
