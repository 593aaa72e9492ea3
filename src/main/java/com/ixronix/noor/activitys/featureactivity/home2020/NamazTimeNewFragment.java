/*
 * Shows the day's five prayer times on the home screen, with an analog clock face per prayer, a
 * live countdown to the next prayer, and a prayer-card ("namazer dak") share dialog. onCreateView
 * binds the views, then getNamazTime fills the time labels, the namazTimes array and the clock
 * hands from the azan list. After that, getNamazTime3 finds the next prayer and starts a
 * CountDownTimer. When the timer finishes it calls getNamazTime3 again, so the countdown keeps
 * chaining from one prayer to the next. The card button fetches a list from the server, caches it
 * in AppPreference, and picks a card by the current time of day.
 */
package com.ixronix.noor.activitys.featureactivity.home2020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.charity.CharityActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.HomeBillboardModel;
import com.ixronix.noor.datamodel.NamazerDakModel;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;
import com.ixronix.noor.utility.ImageUtility;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Azan lists are read by position: index 0 is Fajr, 2 Zohor, 3 Asor, 5 Mugrib and 6 Esha, while
 * indices 1 and 4 are skipped everywhere. The on-screen slots for these five prayers are numbered
 * 0 to 4.
 */
public class NamazTimeNewFragment extends Fragment {

   
    /**
     * Set from getContext() in onCreateView before initViews runs, because initViews and
     * everything it calls read it.
     */
    private Context mContext;
    private ImageView imageViewHour_0, imageViewMinute_0, imageViewHour_1, imageViewMinute_1, imageViewHour_2, imageViewMinute_2,
            imageViewHour_3, imageViewMinute_3, imageViewHour_4, imageViewMinute_4;

    /**
     * Scratch values written by getNamazTime while it walks the azan list; each loop pass
     * overwrites them.
     */
    private  int currentHour = 0, currentMinute = 0, targetHour = 0, targetMinute = 0;
    private TextView txtVwHotTitle, mHomtxtVwMsg, mHomTxtVwNamzerNam, homTxtVwtimeH, homTxtVwTimeM, homTxtVwTimeS;
    private ImageView imgVwHotOptionIcon;
    private LinearLayout ll0Fzr, ll1Zor, ll3Asr, ll4Mrgb, ll5Esa, llCountDownDisplay, llHotOption;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds from now until the next prayer, as returned by getDifference3. The value is
     * negative when the target time is already past today, and setNamazTimer recomputes it when
     * namazIndex is 99.
     */
    private long timerValu = 0;
    /**
     * mNextNamazMessage is loaded from resources in initViews and appended to the next prayer's
     * name. namazTimerValue holds the last countdown text shown.
     */
    private String mNextNamazName = "", mNextNamazMessage, namazTimerValue = "";
    private TextView txtCurrentTime, txtCurrentDate, txtFazorTime, txtZohorTime, txtAsorTime,
            txtMugribTime, txtEshaTime, txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5;
    /**
     * Five display labels in slot order Fajr, Zohor, Asor, Mugrib, Esha. setNamazTimeOnView fills
     * them and centerFocuse reads them, so they must be filled first.
     */
    private String[] namazTimes = new String[5];
    private LinearLayout llFazor;
    private LinearLayout llZohor;
    private LinearLayout llAsor;
    private LinearLayout llMugrib;
    private LinearLayout llEsha;
    private ImageView imvVz1,imvVz2,imvVz3,imvVz4,imvVz5, imgVw;

    private RelativeLayout llProgress;
    private LinearLayout llBtnNamazerDak, llBtnDanKorun;
    private LinearLayout llNamazerDakDialog;
    private TextView txtTitle;
    private LinearLayout llBtnCancle,llBtnShare;
    /**
     * The card chosen by getImageModerByTimeSelect. The share button reads it back, and it stays
     * null until a card has been chosen.
     */
    private NamazerDakModel namazerDakModel;

    // Declare an animation
    private Animation zoomOut, zoomIn;

    private View mView;

    private boolean canShowNamazName;
    /**
     * namazIndex is an azan-list index, or 99 when every prayer today has passed and the next one
     * is tomorrow's Fajr. getNamazTime3 sets it after getNamazTime, so its value is the one the
     * timer uses.
     */
    private int namazIndex, nextNamazIndex;

    private LinearLayout llOkDialog;
    private TextView txtOkMessage, txtBtnOk;
    private LinearLayout llBtnOk;

    private HomeBillboardModel homeBillboard;


    /**
     * Puts the billboard model into the arguments bundle under "dataObj", so it survives fragment
     * re-creation; the model must be Serializable for putSerializable. The position argument is
     * not stored.
     */
    public static NamazTimeNewFragment newInstance(int position, HomeBillboardModel homeBillboardModel) {
        NamazTimeNewFragment namazTimeNewFragment = new NamazTimeNewFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataObj", homeBillboardModel);
        namazTimeNewFragment.setArguments(args);
        return namazTimeNewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance; without arguments,
        // getArguments() returns null here.
        homeBillboard = (HomeBillboardModel) getArguments().getSerializable("dataObj");
    }

    /**
     * Looks up all views and applies the digital font to the countdown digits, which are filled by
     * the timer's onTick. Ends by writing the current time and date. The hot-option row is hidden
     * from the start.
     */
    private void initViews(View view) {
        homTxtVwtimeH = view.findViewById(R.id.homTxtVw_timeH);
        homTxtVwTimeM = view.findViewById(R.id.homTxtVw_timeM);
        homTxtVwTimeS = view.findViewById(R.id.homTxtVw_timeS);

        homTxtVwtimeH.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));
        homTxtVwTimeM.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));
        homTxtVwTimeS.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));

        mHomTxtVwNamzerNam =  view.findViewById(R.id.homTxtVw_namzerNam);
        mHomtxtVwMsg =  view.findViewById(R.id.homTxtVw_msg);

        imageViewHour_0 = view.findViewById(R.id.imageViewHour_0);
        imageViewHour_1 = view.findViewById(R.id.imageViewHour_1);
        imageViewHour_2 = view.findViewById(R.id.imageViewHour_2);
        imageViewHour_3 = view.findViewById(R.id.imageViewHour_3);
        imageViewHour_4 = view.findViewById(R.id.imageViewHour_4);
        imageViewMinute_0 = view.findViewById(R.id.imageViewMinute_0);
        imageViewMinute_1 = view.findViewById(R.id.imageViewMinute_1);
        imageViewMinute_2 = view.findViewById(R.id.imageViewMinute_2);
        imageViewMinute_3 = view.findViewById(R.id.imageViewMinute_3);
        imageViewMinute_4 = view.findViewById(R.id.imageViewMinute_4);
        ll0Fzr = view.findViewById(R.id.ll0Fzr);
        ll1Zor = view.findViewById(R.id.ll1Zor);
        ll3Asr = view.findViewById(R.id.ll3Asr);
        ll4Mrgb = view.findViewById(R.id.ll4Mrgb);
        ll5Esa = view.findViewById(R.id.ll5Esa);
        llCountDownDisplay = view.findViewById(R.id.llCountDownDisplay);

        llHotOption = view.findViewById(R.id.ll_show_roja);
        llHotOption.setVisibility(View.GONE);
        txtVwHotTitle =  view.findViewById(R.id.txtVwHotTitle);
        imgVwHotOptionIcon = view.findViewById(R.id.imgVwHotOptionIcon);
        mNextNamazMessage = mContext.getString(R.string.nextNamazMessage);

        txtCurrentTime = view.findViewById(R.id.txtCurrentTime);
        txtCurrentDate = view.findViewById(R.id.txtCurrentDate);
        txtFazorTime = view.findViewById(R.id.txtFazorTime);
        txtZohorTime = view.findViewById(R.id.txtZohorTime);
        txtAsorTime = view.findViewById(R.id.txtAsorTime);
        txtMugribTime = view.findViewById(R.id.txtMugribTime);
        txtEshaTime = view.findViewById(R.id.txtEshaTime);
        txtTitle1 = view.findViewById(R.id.txtTitle1);
        txtTitle2 =  view.findViewById(R.id.txtTitle2);
        txtTitle3 = view.findViewById(R.id.txtTitle3);
        txtTitle4 =  view.findViewById(R.id.txtTitle4);
        txtTitle5 =  view.findViewById(R.id.txtTitle5);

        String mLilaLnguge = AppPreference.getInstance(mContext).getString("stngLangugeChange");

       // An unset language counts as English here, giving the larger 17sp size for the current
       // time and date.
       if(mLilaLnguge == null || mLilaLnguge.equalsIgnoreCase("en")){
           txtCurrentTime.setTextSize(17);
           txtCurrentDate.setTextSize(17);
       }

        llFazor = view.findViewById(R.id.llFazor);
        llZohor = view.findViewById(R.id.llZohor);
        llAsor = view.findViewById(R.id.llAsor);
        llMugrib = view.findViewById(R.id.llMugrib);
        llEsha = view.findViewById(R.id.llEsha);
        imvVz1 =  view.findViewById(R.id.imvVz1);
        imvVz2 = view.findViewById(R.id.imvVz2);
        imvVz3 =  view.findViewById(R.id.imvVz3);
        imvVz4 = view.findViewById(R.id.imvVz4);
        imvVz5 = view.findViewById(R.id.imvVz5);

        setCurrentDateTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: the context is set before initViews, the dialog views are bound
        // before listener(), and getNamazTime runs before getNamazTime3 so that namazTimes is
        // filled before centerFocuse reads it.
        mView = inflater.inflate(R.layout.namaz_time, container, false);
        mContext = getContext();
        initViews(mView);

        //namazerDak sharing dialog

        llProgress =  mView.findViewById(R.id.llProgress);
        llProgress.setVisibility(View.GONE);

        llBtnNamazerDak = mView.findViewById(R.id.llBtnNamazerDak);
        llBtnDanKorun = mView.findViewById(R.id.llBtnDanKorun);

        llNamazerDakDialog = mView.findViewById(R.id.llNamazerDakDialog);
        llNamazerDakDialog.setVisibility(View.GONE);

        txtTitle = mView.findViewById(R.id.txtTitle);
        imgVw = mView.findViewById(R.id.imgVw);

        llBtnCancle = mView.findViewById(R.id.llBtnCancle);
        llBtnShare = mView.findViewById(R.id.llBtnShare);

        llOkDialog = mView.findViewById(R.id.llOkDialog);
        // This is the only view null-checked here; the OK button and message below are used
        // without a check.
        if (llOkDialog != null) llOkDialog.setVisibility(View.GONE);

        llBtnOk =  mView.findViewById(R.id.llBtnOk);
        txtOkMessage =  mView.findViewById(R.id.txtOkMessage);

        // The first pass fills the labels, clock hands and stored Fajr/Esha times. The second pass
        // starts the countdown and highlights the next prayer.
        getNamazTime(new NamazTime());
        getNamazTime3();

        listener();

        return mView;

    }

    @Override
    public void onDestroyView() {
        // Stops the running countdown so its onTick/onFinish no longer write to the views being
        // torn down. This also stops onFinish from re-arming a new timer through getNamazTime3.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Wires the buttons. The card fetch is silently skipped when there is no network. Tapping the
     * dialog background or the cancel button hides the card dialog, and the OK button hides the
     * blackout message.
     */
    private void listener() {
        llBtnNamazerDak.setOnClickListener(v -> {
            if (!NetworkUtility.isNetworkAvailable(mContext))
                return;
            loadNamazerDak();
        });

        llBtnDanKorun.setOnClickListener(v -> {
            // Opens the charity screen with an empty toolbar title and the charity content id
            // taken from AppConstant.
            Intent charityIntent = new Intent(mContext, CharityActivity.class);
            charityIntent.putExtra("toolBarTitle", "");
            charityIntent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getCharityId());
            startActivity(charityIntent);
        });

        llNamazerDakDialog.setOnClickListener(v -> closeLayout());

        llBtnCancle.setOnClickListener(v -> closeLayout());

        llBtnShare.setOnClickListener(view -> shareNamazerdakImage(namazerDakModel));

        llBtnOk.setOnClickListener(v -> llOkDialog.setVisibility(View.GONE));

    }

    /**
     * Downloads the card image through ImageUtility, writes it to a local URI, and offers it
     * through an ACTION_SEND chooser together with the card message. It does nothing unless the
     * card dialog is showing. The progress overlay is hidden on both the success and failure
     * paths, and the dialog always closes afterwards.
     */
    private void shareNamazerdakImage(NamazerDakModel model) {
        if(llNamazerDakDialog.getVisibility() == View.GONE) return;
        llProgress.setVisibility(View.VISIBLE);
        ImageUtility imageUtility = new ImageUtility();
        // Runs when ImageUtility has produced the bitmap. The callback reads the namazerDakModel
        // field rather than the model parameter; the two are the same object when it is called
        // from the share button.
        imageUtility.setLoadImage((Bitmap image) -> {
            String name = "";
            name += mContext.getString(R.string.app_name);
            Uri uri = new ImageUtility().getLocalBitmapUri(image);
            if (uri != null) {
                Log.d("namazerDak",""+uri.toString());
            }
            if (uri != null) {
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The message gets a trailing newline when present, otherwise the text extra is
                // empty. The chooser title falls back to the app name when the card has no title.
                String message = namazerDakModel.getMessage() != null ? namazerDakModel.getMessage()+"\n" : "";
                shareIntent1.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent1.setType("image/*");
                shareIntent1.putExtra(Intent.EXTRA_STREAM, uri);
                Log.d("NamzerDak","fileShare exception: "+uri.toString());
                String title = namazerDakModel.getTitle() != null ? namazerDakModel.getTitle() : name;
                try {
                    mContext.startActivity(Intent.createChooser(shareIntent1, "" + title));
                } catch (Exception e) {
                    Log.d("NamzerDak", "fileShare exception: " + e.getMessage());
                    Toast.makeText(mContext, "" + mContext.getString(R.string.fileNotShare), Toast.LENGTH_SHORT).show();
                }
                llProgress.setVisibility(View.GONE);
            }else{
                llProgress.setVisibility(View.GONE);
            }
            closeLayout();
        });

        // Starts the download with the card's image URL; the callback above runs once it
        // completes.
        imageUtility.execute(model.getImageUrl());
    }

    public static void shareImage(Activity currentActivity, String shareImagePath) {
        /* Create the Intent */
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        /* Fill it with Data */
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareImagePath)));
        shareIntent.setType("image/*");

      /* Start the Activity */
        try {
            currentActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void openLayout(){
        llNamazerDakDialog.setVisibility(View.VISIBLE);
    }

    private void closeLayout(){
        llNamazerDakDialog.setVisibility(View.GONE);
    }

    /**
     * Plays the zoom-out animation only while the card dialog is visible; the zoom-in variant
     * plays unconditionally.
     */
    private void startAnimationsZoomOut(){
        if(llNamazerDakDialog.getVisibility() == View.VISIBLE)
        llNamazerDakDialog.startAnimation(zoomOut);
    }

    private void startAnimationsZoomIn(){
        llNamazerDakDialog.startAnimation(zoomIn);
    }

    // namaz dak
    private void setNamazerDakValue() {

        // Reads the response that loadNamazerDak cached just before calling this method. An absent
        // or empty cache shows a toast and stops.
        String mData = AppPreference.getInstance(mContext).getString("namazerDakData");
        if(mData == null || mData.isEmpty()) {
            Toast.makeText(mContext, "" + mContext.getString(R.string.canNotLoadData), Toast.LENGTH_SHORT).show();
            return;
        }

        DataParser dataParser = new DataParser();
        // Each parsed row becomes one NamazerDakModel, in server order. Position 0 is used as the
        // Fajr card and 4 as the Esha card by getImageModerByTimeSelect.
        ArrayList<String[]> strings = dataParser.getJSONByIndex(mData, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);
        Log.d("namazerDak",""+strings.size());

        ArrayList<NamazerDakModel> namazerDakList = new ArrayList<>();

        for (String[] item: strings){
            namazerDakList.add(new NamazerDakModel(item));
        }

        // Fewer than five cards means no window can be served, so nothing is shown at all.
        if(namazerDakList.size() < 5) return;

        namazerDakModel = getImageModerByTimeSelect(namazerDakList);
        // A null result means the morning blackout window, so the OK dialog with the blackout
        // message is shown instead of a card.
        if(namazerDakModel != null){
            Glide.with(mContext).load(namazerDakModel.getImageUrl()).into(imgVw);
            txtTitle.setText(namazerDakModel.getTitle());
            openLayout();
        }else{
            txtOkMessage.setText(""+mContext.getString(R.string.namazerDakBlackOutMessage));
            llOkDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the current time of day to a card using fixed, inclusive, minute-granular windows.
     * These are 00:00–00:59 and 18:31–23:59 for Esha (card 4), 01:00–05:20 for Fajr (0),
     * 05:21–11:00 for the blackout (null), 11:01–15:00 for Zohor (1), 15:01–17:00 for Asor (2) and
     * 17:01–18:30 for Mugrib (3). For example, 16:30 falls in 15:01–17:00 and returns card 2.
     */
    private NamazerDakModel getImageModerByTimeSelect(ArrayList<NamazerDakModel> namazerDakList) {
        if(namazerDakList == null || namazerDakList.size() < 5 ) return null;
        CalendarUtility cu = new CalendarUtility();

        long[] esha2Range = new long[]{cu.date2Milisecond(0, 0), cu.date2Milisecond(0, 59)};
        long[] fazrRange = new long[]{cu.date2Milisecond(1, 0), cu.date2Milisecond(5, 20)};
        long[] bleckoutRange = new long[]{cu.date2Milisecond(5, 21), cu.date2Milisecond(11, 0)};
        long[] zohorRange = new long[]{cu.date2Milisecond(11, 1), cu.date2Milisecond(15, 0)};
        long[] asorRange = new long[]{cu.date2Milisecond(15, 1), cu.date2Milisecond(17, 0)};
        long[] maghribRange = new long[]{cu.date2Milisecond(17, 1), cu.date2Milisecond(18, 30)};
        long[] eshaRange = new long[]{cu.date2Milisecond(18, 31), cu.date2Milisecond(23, 59)};

        Log.d("eshaRange","esha2Range: "+esha2Range[0]+" to "+esha2Range[1]);
        Log.d("namazerDak","fazrRange: "+fazrRange[0]+" to "+fazrRange[1]);
        Log.d("namazerDak","blackOutRange: "+bleckoutRange[0]+" to "+bleckoutRange[1]);
        Log.d("namazerDak","zohorRangeRange: "+zohorRange[0]+" to "+zohorRange[1]);
        Log.d("namazerDak","asarRange: "+asorRange[0]+" to "+asorRange[1]);
        Log.d("namazerDak","maghribRange: "+maghribRange[0]+" to "+maghribRange[1]);
        Log.d("eshaRange","eshaRange: "+eshaRange[0]+" to "+eshaRange[1]);

        // The current hour and minute go through the same date2Milisecond conversion as the window
        // bounds, so both sides of each comparison are on the same scale.
        long current = cu.date2Milisecond(cu.getCurrentHour(), cu.getCurrentMinutes());

        Log.d("namazerDak","current: "+current);

        if(current >= esha2Range[0] && current <= esha2Range[1]){
            Log.d("namazerDak","MidNight esha2");
            return namazerDakList.get(4);

        }else if(current >= fazrRange[0] && current <= fazrRange[1]){
            Log.d("namazerDak","fazr");
            return namazerDakList.get(0);

        }else if(current >= bleckoutRange[0] && current <= bleckoutRange[1]){
            Log.d("namazerDak","Black out");
            return null;

        }else if(current >= zohorRange[0] && current <= zohorRange[1]){
            Log.d("namazerDak","zohor");
            return namazerDakList.get(1);

        }else if(current >= asorRange[0] && current <= asorRange[1]){
            Log.d("namazerDak","asarRange");
            return namazerDakList.get(2);

        }else if(current >= maghribRange[0] && current <= maghribRange[1]){
            Log.d("namazerDak","maghribRange");
            return namazerDakList.get(3);

        }else if(current >= eshaRange[0] && current <= eshaRange[1]){
            Log.d("namazerDak","esha");
            return namazerDakList.get(4);
        }

        // Reached only if the current value lands between windows, such as in the seconds of a
        // minute not covered by a bound.
        return null;
    }

    
    /**
     * Shows the current time as a day-period word from getTimeName plus the 12-hour time with
     * "am"/"pm" stripped. The date is shown as weekday, day, month name and the last two digits of
     * the year.
     */
    private void setCurrentDateTime() {
        CalendarUtility cu = new CalendarUtility();

        String mCurrTime = cu.timeFormateChanger12(cu.getCurrentHour()+":"+cu.getCurrentMinutes());
        mCurrTime = mCurrTime.replace("am","");
        mCurrTime = mCurrTime.replace("pm","");

        txtCurrentTime.setText(getTimeName(cu.getCurrentHour())+" "+mCurrTime+" "+mContext.getString(R.string.minute));

        String mLilaLnguge = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // An unset language counts as Bangla here, so the Bangla font is applied.
        if(mLilaLnguge == null || mLilaLnguge.equalsIgnoreCase("bn")){
            Typeface Bn_font = FontsTypeFaceUtility.getBanglaFontTypeFace(mContext);
            txtCurrentTime.setTypeface(Bn_font);
        }

        Calendar cal = Calendar.getInstance();

        String dayName = cu.getWeekNameBn(Calendar.getInstance(),mContext);

        // substring(2) keeps only the last two digits of a four-digit year.
        String dt = cal.get(Calendar.DAY_OF_MONTH)+" "+ cu.getMonthNmae(mContext,cal.get(Calendar.MONTH))+" "+(cu.getCurrentYear()+"").substring(2);

        txtCurrentDate.setText(dayName+", "+dt);

        if(mLilaLnguge == null || mLilaLnguge.equalsIgnoreCase("bn")){
            Typeface Bn_font = FontsTypeFaceUtility.getBanglaFontTypeFace(mContext);
            txtCurrentDate.setTypeface(Bn_font);
        }
    }

    /**
     * Fills the time labels, then walks every azan entry to store the Fajr time in preferences and
     * set each clock's hands. Along the way it records the first prayer whose hour is not earlier
     * than the current hour. Entries at 1 and 4 take no part in the next-prayer search. A list of
     * five or fewer entries only logs the NamazTime message.
     */
    private void getNamazTime(NamazTime namazTime) {
        CalendarUtility cu = new CalendarUtility();
        ArrayList<AzanTime> nmazArray = namazTime.getAzanTime(mContext);

        setNamazTimeOnView(nmazArray);

        if (nmazArray != null && nmazArray.size() > 4) {
            String msg = "";
            boolean namazFoundFlag = false;

            for (int i = 0; i < nmazArray.size(); i++) {

                // msg collects "h:m; " pairs but is not used after the loop.
                msg += (nmazArray.get(i).getHoure() + ":" + nmazArray.get(i).getMinut()) + "; ";
                targetHour = Integer.parseInt(nmazArray.get(i).getHoure());
                targetMinute = Integer.parseInt(nmazArray.get(i).getMinut());

                currentHour = cu.getCurrentHour();
                currentMinute = cu.getCurrentMinutes();

                AppPreference appPreference = AppPreference.getInstance(mContext);

                if (!namazFoundFlag && i != 1 && i != 4) {
                    if (i == 0) {
                        String value = targetHour + ":" + targetMinute;
                        appPreference.setString("grtFajorTime",value);
                        appPreference.setString("getFajorTimeH",""+targetHour);
                        appPreference.setString("getFajorTimeM",""+targetMinute);
                    }

                    if (i == 6) {
                        String value = targetHour + ":" + targetMinute;
                        appPreference.setString("getEshaTime", value);
                        appPreference.setString("getEshaTimeH",""+targetHour);
                        appPreference.setString("getEshaTimeM",""+targetMinute);
                    }
                }

                // The first eligible entry whose hour is at least the current hour stops the
                // search. If that prayer was earlier in the same hour, the difference is negative
                // and no index is recorded. For example, at 13:50 with Zohor at 13:15, timerValu
                // is -2,100,000 ms, so only namazFoundFlag is set.
                if (!namazFoundFlag && i != 1 && i != 4 && currentHour <= targetHour) {
                    timerValu = getDifference3(targetHour, targetMinute);
                    if (timerValu >= 0) {

                        canShowNamazName = true;
                        namazIndex = i;
                        nextNamazIndex = i + 1;
                    }
                    namazFoundFlag = true;

                } else if (!namazFoundFlag && i != 1 && i != 4) {
                    timerValu = getDifference3(targetHour, targetMinute);
                    if (i == 6 && timerValu < 0) {
                        canShowNamazName = true;
                        namazIndex = 99;
                    }
                }

                // Clock parsing errors thrown here are caught and logged so one bad entry does not
                // stop the remaining clocks.
                try { // set namaz clock
                    setNamazClock(nmazArray.get(i).getHoure(), nmazArray.get(i).getMinut(), i);
                } catch (Exception ne) {
                    Log.d("debug", "NamazTime arrais null\n" + namazTime.getMsg());
                }
            }
        } else {
            Log.d("debug", "NamazTime arrais null\n" + namazTime.getMsg());
        }
    }

    /**
     * Converts a prayer time into hour- and minute-hand angles, returned by convertHour2Digri as a
     * comma-separated pair, and rotates the matching clock. Azan keys map to clocks as 0→0, 2→1,
     * 3→2, 5→3 and 6→4; keys 1 and 4 have no clock. Parse errors before the try propagate to
     * getNamazTime's catch.
     */
    private void setNamazClock(String hor, String min, int key) {
        CalendarUtility cu = new CalendarUtility();
        String geter = cu.convertHour2Digri(hor, min);
        List<String> data = cu.stringSpliter(geter, ",");

        float h = Float.parseFloat(data.get(0)), m = Float.parseFloat(data.get(1));

        if (data != null) {
            try {


                if (key == 0) {
                    imageViewHour_0.setRotation(h);
                    imageViewMinute_0.setRotation(m);
                } else if (key == 1) {
                                   
                } else if (key == 2) {
                    imageViewHour_1.setRotation(h);
                    imageViewMinute_1.setRotation(m);
                } else if (key == 3) {
                    imageViewHour_2.setRotation(h);
                    imageViewMinute_2.setRotation(m);                  
                } else if (key == 4) {
                   
                } else if (key == 5) {
                    imageViewHour_3.setRotation(Float.parseFloat(data.get(0)));
                    imageViewMinute_3.setRotation(Float.parseFloat(data.get(1)));
                } else if (key == 6) {
                    imageViewHour_4.setRotation(Float.parseFloat(data.get(0)));
                    imageViewMinute_4.setRotation(Float.parseFloat(data.get(1)));
                }
            } catch (Exception ne) { }
        }
    }

    /**
     * Finds the first of Fajr, Zohor, Asor, Mugrib and Esha whose time is later than now, starts
     * the countdown to it and highlights it. If none is left today, it counts down to tomorrow's
     * Fajr with namazIndex 99. It also stores the Fajr and Esha times in preferences, which
     * setNamazTimer reads for the 99 case.
     */
    private void getNamazTime3() {
        CalendarUtility cu = new CalendarUtility();
        NamazTime namazTime = new NamazTime();

        String info = "";
        info = cu.getCurrentHour() + ":" + cu.getCurrentMinutes() + ";-;";
        // Concatenates the hour and the minute string into one integer so times within a day
        // compare numerically. For example, with a two-digit minute string, 13 and "05" give 1305.
        int currentTime = Integer.parseInt(cu.getCurrentHour() + cu.getCurrentMinutsString());

        ArrayList<AzanTime> azanTimeArray = namazTime.getAzanTime(mContext);
        if (azanTimeArray != null && azanTimeArray.size() > 4) {

            String msg = "";
            boolean  namazFound = false;
            for (int i = 0; i < azanTimeArray.size(); i++) {
                // Entries 1 and 4 are not prayers shown on this screen.
                if(i == 1 || i == 4) continue;

                int namazHour = Integer.parseInt(azanTimeArray.get(i).getHoure());
                int namazMinute = Integer.parseInt(azanTimeArray.get(i).getMinut());

                AppPreference appPreference = AppPreference.getInstance(mContext);

                if (i == 6) {
                    String value = namazHour + ":" + namazMinute;
                    appPreference.setString("getEshaTime", value);
                    appPreference.setString("getEshaTimeH",""+namazHour);
                    appPreference.setString("getEshaTimeM",""+namazMinute);
                }

                if (i == 0) {
                    String value = namazHour + ":" + namazMinute;
                    appPreference.setString("grtFajorTime",value);
                    appPreference.setString("getFajorTimeH",""+namazHour);
                    appPreference.setString("getFajorTimeM",""+namazMinute);
                }

                // Built the same way as currentTime, so with Asor at 15:40 and now 13:05, 1305 <
                // 1540 selects Asor.
                int namazTimeValue = Integer.parseInt(namazHour + cu.getMinutsString(namazMinute));

                msg += "NamazIndex: "+i+", Time: "+namazTimeValue+",currentTime: "+currentTime
                        +"\nTimerValue: "+timerValu;

                // The strict comparison means a prayer whose minute equals the current minute is
                // already treated as passed.
                if(currentTime < namazTimeValue){
                    timerValu = getDifference3(namazHour, namazMinute);
                    namazFound = true; 
                    namazIndex = i;

                    setNamazTimer();
                    setNamazNameTitle(namazIndex);
                    // Stops at the first later prayer, so Esha is stored in preferences only when
                    // every earlier prayer has already passed.
                    break;
                }
                info += namazHour + ":" + namazMinute + "; ";
            }

            // The Fajr difference computed here is negative; setNamazTimer replaces it because
            // namazIndex is 99.
            if(!namazFound){ // Set next namaz json namaz time
                int fajorHour =  Integer.parseInt(azanTimeArray.get(0).getHoure());
                int fajorMin = Integer.parseInt(azanTimeArray.get(0).getMinut());
                timerValu = getDifference3(fajorHour, fajorMin);
                String fm = fajorMin+"";
                Integer.parseInt(fajorHour+fm);
                namazIndex = 99;

                setNamazTimer();
                setNamazNameTitle(0);
            }
        }
    }

    /**
     * Starts a one-second CountDownTimer for timerValu milliseconds. For namazIndex 99, it first
     * replaces timerValu with the time until tomorrow's stored Fajr: the remaining hours and
     * minutes of today plus Fajr's hour and minute. For example, at 21:30 with Fajr 4:45, this
     * gives 2 h + 4 h and 30 + 45 = 75 min, carried to 7 h 15 min, which is 26,100,000 ms.
     */
    private void setNamazTimer() {
        AppPreference appPreference = AppPreference.getInstance(mContext);

        if(namazIndex == 99){// setTime for next Namaz
            String h = appPreference.getString("getEshaTimeH");
            int fjrHour = 0, fjrMin = 0;
            // The Fajr values are read only if an Esha hour was stored. If parsing fails, any part
            // still at zero falls back to 4 hours and 45 minutes.
            if(h != null){
                try{
                    fjrHour = Integer.parseInt(appPreference.getString("getFajorTimeH"));
                    fjrMin = Integer.parseInt(appPreference.getString("getFajorTimeM"));
                }catch (Exception e){
                    if(fjrHour == 0) fjrHour = 4;
                    if(fjrMin == 0) fjrMin = 45;
                }
            }

            CalendarUtility cu =  new CalendarUtility();

            // The 23 and 60 pair makes midnight count as exactly one hour plus zero minutes of
            // carry. For example, at 23:00 it gives 0 h + 60 min, which carries to 1 h 0 min.
            int resaningHour = (23 - cu.getCurrentHour());
            int resaningHMin = (60 - cu.getCurrentMinutes());

            int totalHour = resaningHour + fjrHour;
            int totalMin =  resaningHMin + fjrMin;

            if(totalMin > 59) {
                totalMin -= 60;
                totalHour++;
            }

            timerValu = (totalHour * 60 + totalMin)*60000;
        }

        // A new timer is assigned here each time; onDestroyView cancels only the one currently
        // held in the field.
        countDownTimer = new CountDownTimer(timerValu,1000) {
            @Override
            public void onTick(long l) {
                CalendarUtility cu = new CalendarUtility();
               // Splits the remaining milliseconds into whole hours, minutes within the hour and
               // seconds within the minute. For example, 3,725,000 ms gives 1, 2 and 5. They are
               // then formatted with CalendarUtility's pattern and split on ":" into the three
               // digit boxes.
               String msg = String.format(cu.getTimeFormate(),

                        TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                        );

                List<String> data = cu.stringSpliter(""+msg, ":");
                if(data != null && data.size() > 1) {
                    namazTimerValue = "-"+data.get(0) +":"+ data.get(1)+":"+data.get(2);
                    // The countdown also goes into the Asor time label. centerFocuse leaves the
                    // middle slot's time untouched so this text stays.
                    txtAsorTime.setText(namazTimerValue);

                    homTxtVwtimeH.setText(""+data.get(0));
                    homTxtVwTimeM.setText(""+data.get(1));
                    homTxtVwTimeS.setText(""+data.get(2));

                    llCountDownDisplay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                namazTimerValue = "00:00:00";
                txtAsorTime.setText(namazTimerValue);
                homTxtVwtimeH.setText("00");
                homTxtVwTimeM.setText("00");
                homTxtVwTimeS.setText("00");
               
                mHomtxtVwMsg.setText("");
                mHomTxtVwNamzerNam.setText("");
                getNamazTime3();
            }
        };
        countDownTimer.start();
    }

    /**
     * Sets the next prayer's name and message from the azan index. Both 0 and 99 show Fajr,
     * because case 0 falls through to case 99. Indices not listed keep the previous name. If
     * loading a resource throws, the name becomes empty and the message is hidden. Either way, the
     * result is passed to setOpasityForNamazClock.
     */
    private void setNamazNameTitle(int namazIndex) {
        try{
            switch (namazIndex){
                case 0:

                case 99: { //from next day
                    mNextNamazName = getResources().getString(R.string.namazerNamFozor);
                    mHomtxtVwMsg.setVisibility(View.VISIBLE);
                    break;
                }
                case 2:{
                    mNextNamazName = getResources().getString(R.string.namazerNamJohor);
                    mHomtxtVwMsg.setVisibility(View.VISIBLE);
                    break;
                }
                case 3:{
                    mNextNamazName = getResources().getString(R.string.namazerNamAsor);
                    mHomtxtVwMsg.setVisibility(View.VISIBLE);
                    break;
                }
                case 5:{
                    mNextNamazName = getResources().getString(R.string.namazerNamMugrib);
                    mHomtxtVwMsg.setVisibility(View.VISIBLE);
                    break;
                }
                case 6:{
                    mNextNamazName = getResources().getString(R.string.namazerNamEsha);
                    mHomtxtVwMsg.setVisibility(View.VISIBLE);
                    break;
                }

                default:
                    break;
            }
        }catch (Exception  ne){
            mNextNamazName = "";
            mHomtxtVwMsg.setVisibility(View.GONE);
        }

        mHomTxtVwNamzerNam.setText(mNextNamazName);
        mHomtxtVwMsg.setText(mNextNamazName+" "+mNextNamazMessage);

        setOpasityForNamazClock(mNextNamazName);
    }

    /**
     * Dims all clocks to half opacity except the one before the next prayer, then centres the next
     * prayer in the top strip. For example, with Asor next, the Zohor clock stays at full opacity.
     * For Fajr only the centring is done, and an unmatched name, such as an empty one, brightens
     * only the Esha clock.
     */
    private void setOpasityForNamazClock(String namazName) {
        if(namazName != null){
            float one = 1, half = 0.5f;
            if(namazName.equals(mContext.getString(R.string.namazerNamFozor))){ // Fojor / Fajar
                centerFocuse(0);
            }else if(namazName.equals(mContext.getString(R.string.namazerNamJohor))){ // Zohor / Zuhur

                ll0Fzr.setAlpha(one);
                ll1Zor.setAlpha(half);
                ll3Asr.setAlpha(half);

                opasityClockMugrib(half);
                opasityClockEsha(half);

                centerFocuse(1);
            }else if(namazName.equals(mContext.getString(R.string.namazerNamAsor))){ // Asor / Asar

                ll0Fzr.setAlpha(half);
                ll1Zor.setAlpha(one);
                ll3Asr.setAlpha(half);

                opasityClockMugrib(half);
                opasityClockEsha(half);

                centerFocuse(2);
            }else if(namazName.equals(mContext.getString(R.string.namazerNamMugrib))){ // Mugrib
                ll0Fzr.setAlpha(half);
                ll1Zor.setAlpha(half);
                ll3Asr.setAlpha(one);

                opasityClockMugrib(half);
                opasityClockEsha(half);
                centerFocuse(3);
            }else if(namazName.equals(mContext.getString(R.string.namazerNamEsha))){ // Esha
                ll0Fzr.setAlpha(half);
                ll1Zor.setAlpha(half);
                ll3Asr.setAlpha(half);

                opasityClockMugrib(one);
                opasityClockEsha(half);
                centerFocuse(4);
            }else {
                ll0Fzr.setAlpha(half);
                ll1Zor.setAlpha(half);
                ll3Asr.setAlpha(half);

                opasityClockMugrib(half);
                opasityClockEsha(one);

            }
        }
    }

    /**
     * Sets one opacity on every part of the Mugrib clock: title, body, hands, centre dot and
     * sun/moon icon. The extra parts are looked up by id on each call.
     */
    private void opasityClockMugrib(float  opasiti) {

        TextView title = mView.findViewById(R.id.clockTitle_3);
        title.setAlpha(opasiti);

        ImageView clockBody = mView.findViewById(R.id.imageViewClkBody3);
        clockBody.setAlpha(opasiti);

        imageViewHour_3.setAlpha(opasiti);
        imageViewMinute_3.setAlpha(opasiti);

        ImageView bindo = mView.findViewById(R.id.imageViewBindu_3);
        bindo.setAlpha(opasiti);

        ImageView sunMoon = mView.findViewById(R.id.clocSunMoon_3);
        sunMoon.setAlpha(opasiti);
    }

    /**
     * Same as the Mugrib version, applied to the Esha clock's views.
     */
    private void opasityClockEsha(float  opasiti) {

        TextView title = mView.findViewById(R.id.clockTitle_4);
        title.setAlpha(opasiti);

        ImageView clockBody = mView.findViewById(R.id.imageViewClkBody4);
        clockBody.setAlpha(opasiti);

        imageViewHour_4.setAlpha(opasiti);
        imageViewMinute_4.setAlpha(opasiti);

        ImageView bindo = mView.findViewById(R.id.imageViewBindu_4);
        bindo.setAlpha(opasiti);

        ImageView sunMoon = mView.findViewById(R.id.clocSunMoon_4);
        sunMoon.setAlpha(opasiti);
    }

    /**
     * Milliseconds from the current hour and minute to the target time on the same day. The result
     * is negative when the target has passed; it does not wrap past midnight.
     */
    private long getDifference3(int targetHour, int targetMinute) {

        CalendarUtility cu = new CalendarUtility();

        return getDifference4(cu.getCurrentHour(),cu.getCurrentMinutes(),
                targetHour, targetMinute);
    }

    /**
     * Parses both times as "H:m:00" with an HH:mm:ss pattern on the same default date and
     * subtracts them. For example, 13:10 to 15:40 gives 9,000,000 ms. The split into hours,
     * minutes and seconds is only printed; the raw millisecond difference is returned.
     */
    private long getDifference4(int hour1, int min1, int hour2, int min2) {

        // SimpleDateFormat converts the
        // string format to date object
        String t1 = hour1+":"+min1+":"+"00";
        String t2 = hour2+":"+min2+":"+"00";

        SimpleDateFormat sdf
                = new SimpleDateFormat("HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(t1);
            d2 = sdf.parse(t2);
        }

        // Catch the Exception
        catch (ParseException e) {
            e.printStackTrace();
        }
        long difference_In_Time = d2.getTime() - d1.getTime();
        
        long difference_In_Seconds = (difference_In_Time / 1000) % 60;
        long difference_In_Minutes
                = (difference_In_Time / (1000 * 60)) % 60;
        long difference_In_Hours
                = (difference_In_Time / (1000 * 60 * 60));

        System.out.println(
            "Time in seconds: " + difference_In_Seconds
                + " seconds.");
        System.out.println(
            "Time in minutes: " + difference_In_Minutes
                + " minutes.");
        System.out.println(
            "Time in hours: " + difference_In_Hours
                + " hours.");

        return difference_In_Time;
    }

    /**
     * Writes each prayer's label, a day-period word plus the 12-hour time without am/pm, into its
     * text view and into namazTimes. The view array is indexed like the azan list, with null at 1
     * and 4, and the loop stops at seven entries or the list size, whichever comes first.
     */
    private void setNamazTimeOnView(ArrayList<AzanTime> nmazArray) {
        CalendarUtility cu = new CalendarUtility();

        TextView[] namaztimeView = new TextView[7];
        namaztimeView[0] = txtFazorTime;
        namaztimeView[1] = null;
        namaztimeView[2] = txtZohorTime;
        namaztimeView[3] = txtAsorTime;
        namaztimeView[4] = null;

        namaztimeView[5] = txtMugribTime;
        namaztimeView[6] = txtEshaTime;

        String mLilaLnguge = AppPreference.getInstance(mContext).getString("stngLangugeChange");

        for(int i = 0; i < nmazArray.size() && i < 7; i++){
            if(namaztimeView[i] == null) continue;

            String mTime = cu.timeFormateChanger12(nmazArray.get(i).getHoure()+":"+nmazArray.get(i).getMinut());
            mTime = mTime.replace("am","");
            mTime = mTime.replace("pm","");

            // Maps azan indices to slots: 0→0, 2→1, 3→2, 5→3 and 6→4. The later checks override
            // the i - 1 result for 5 and 6.
            int _i = i;
            if(i >= 2) _i = i - 1;
            if(i == 5) _i = 3;
            if(i == 6) _i = 4;

            // A non-numeric hour only logs and leaves that label and slot unchanged.
            try{

                namazTimes[_i] = getTimeName(Integer.parseInt(nmazArray.get(i).getHoure())) +" "+ mTime;

                namaztimeView[i].setText(getTimeName(Integer.parseInt(nmazArray.get(i).getHoure())) +" "+ mTime);

                if(mLilaLnguge == null || mLilaLnguge.equalsIgnoreCase("bn")){
                    Typeface Bn_font = FontsTypeFaceUtility.getBanglaFontTypeFace(mContext);
                    namaztimeView[i].setTypeface(Bn_font);
                }

            }catch (Exception e){
                Log.d("debug","i="+i+", Number format exception: "+e.getMessage());
            }
        }
    }

    /**
     * Picks a day-period word by hour from the timeNames array, and returns "" when it has fewer
     * than eight entries. Hours 6–9 give 0, 10–11 give 1, 12–14 give 2, 15–17 give 3, 18–19 give
     * 4, 20–23 give 5, 0–3 give 6 and 4–5 give 7. Because the 18–19 test comes first, hour 19
     * gives 4 even though it also fits the 19–23 test. Hours outside 0–23 fall back to index 0.
     */
    private String getTimeName(int houre) {
        String[] timeNams = mContext.getResources().getStringArray(R.array.timeNames);

        int nameId = 0;

        if(timeNams != null && timeNams.length >= 8) { // nash tahazzud
            if(houre >= 6 && houre <= 9) { // safe
                nameId = 0;
            } else if (houre > 9 && houre < 12) { // sokal
                nameId = 1;
            }else if ( houre >= 12 && houre < 15) { // Dupur
                nameId = 2;
            }else if ( houre >= 15 && houre < 18) { // bikal
                nameId = 3;
            }else if ( houre >= 18 && houre < 20) { // sondha
                nameId = 4;
            }
            else if ( houre >= 19 && houre <= 23) { // rat
                nameId = 5;
            }
            else if ( houre >= 0 && houre <= 3) { // mod rat
            nameId = 6;
            }
            else if ( houre > 3 && houre <= 5) { // Vor rat
            nameId = 7;
            }

            return timeNams[nameId];
        }

        return "";
    }

    /**
     * Fills the five-slot strip so the chosen prayer (0 Fajr to 4 Esha) lands in the middle slot,
     * with the others in cyclic order around it. For example, kay 1 uses row {4,0,1,2,3}, giving
     * Esha, Fajr, Zohor, Asor, Mugrib. The middle slot's time label is left out so the countdown
     * text stays, and values of 5 or more change only the side alphas.
     */
    private void centerFocuse(int kay) {
        llFazor.setAlpha(0.7f);
        llZohor.setAlpha(0.7f);
        llMugrib.setAlpha(0.7f);
        llEsha.setAlpha(0.7f);

        ImageView[] imvVz = new ImageView[5];
        imvVz[0] =  imvVz1;
        imvVz[1] =  imvVz2;
        imvVz[2] =  imvVz3;
        imvVz[3] =  imvVz4;
        imvVz[4] =  imvVz5;

        TextView[] namazWactTite = new TextView[5];
        namazWactTite[0] =  txtTitle1;
        namazWactTite[1] =  txtTitle2;
        namazWactTite[2] =  txtTitle3;
        namazWactTite[3] =  txtTitle4;
        namazWactTite[4] =  txtTitle5;

        TextView[] namazWactTit = new TextView[5];
        namazWactTit[0] =  txtFazorTime;
        namazWactTit[1] =  txtZohorTime;
        namazWactTit[2] =  null;
        namazWactTit[3] =  txtMugribTime;
        namazWactTit[4] =  txtEshaTime;

        String[] namazName = new String[5];
        namazName[0] = mContext.getString(R.string.namazerNamFozor);
        namazName[1] = mContext.getString(R.string.namazerNamJohor);
        namazName[2] = mContext.getString(R.string.namazerNamAsor);
        namazName[3] = mContext.getString(R.string.namazerNamMugrib);
        namazName[4] = mContext.getString(R.string.namazerNamEsha);

        int[] namazICon = new int[5];
        namazICon[0] = R.drawable.ic_home_namaztime_fazor;
        namazICon[1] = R.drawable.ic_home_namaztime_zohor;
        namazICon[2] = R.drawable.ic_home_namaztime_asor;
        namazICon[3] = R.drawable.ic_home_namaztime_mugrib;
        namazICon[4] = R.drawable.ic_home_namaztime_esha;

        // Each row is a rotation of 0–4 whose third entry equals its row index, so row kay always
        // places prayer kay in slot 2.
        int[][] nameOrder = new int[][] {
                {3,4,0,1,2},
                {4,0,1,2,3},
                {0,1,2,3,4},
                {1,2,3,4,0},
                {2,3,4,0,1}
        };

        Log.d("namazWackt",Arrays.toString(namazTimes));

        if(kay < 5){
            int j = 0;
            for(int i = 0; i < 5 ; i++){
                j = nameOrder[kay][i];
                namazWactTite[i].setText(namazName[j]);
                imvVz[i].setImageResource(namazICon[j]);
                if(namazWactTit[i] != null)
                    namazWactTit[i].setText(""+namazTimes[j]);
            }
        }
    }

    // namaz Dak
    private void loadNamazerDak() {
        // Posts the app id and the card category id to the content service. A non-empty reply is
        // cached in preferences before setNamazerDakValue runs, because that method reads the
        // cache rather than the reply.
        ApiParams appParams = ApiParams.getInstance(mContext);
        String appId  = appParams.getAppId()+"";
        String namazerDakId  = AppConstant.getInstance(mContext).getNamazerDak();

        ApiAgent apiAgent = new ApiAgent(
                ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php",
                true,
                ApiParams.REQUEST_PARAM_NAMAZERDAK_API,
                new String[]{appId, namazerDakId},
                "contentfilelist",
                ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);

        // The progress overlay stays up until the response callback hides it.
        llProgress.setVisibility(View.VISIBLE);
        RequestForResponse rfr = new RequestForResponse(mContext, apiAgent, "POST");
        rfr.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                llProgress.setVisibility(View.GONE);
                String resString = "";
                // A null response becomes an empty string, which leads to the "can not load data"
                // toast.
                if(response != null)
                    resString = (String) response;
                if(resString != null && !resString.isEmpty()){
                    AppPreference.getInstance(mContext).setString("namazerDakData",resString);
                    setNamazerDakValue();
                }else{
                    Toast.makeText(mContext, ""+ mContext.getString(R.string.canNotLoadData),Toast.LENGTH_SHORT).show();
                }
                Log.d("namazerDak",""+resString);
            }
        });
        rfr.execute();

    }
}
