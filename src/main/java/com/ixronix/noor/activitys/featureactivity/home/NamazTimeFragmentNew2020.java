/*
 * Shows the day's prayer times as five clock faces and text, counts down to the next prayer, and
 * offers a time-of-day image card that can be shared. onCreateView binds the views and writes the
 * current time and date. It then runs getNamazTime, which fills the per-prayer texts and clock
 * hands, and getNamazTime3, which picks the upcoming prayer, starts a one-second CountDownTimer
 * and rotates the slot row so that prayer sits in the middle. Both read an azan list whose entries
 * 0, 2, 3, 5 and 6 are the five prayers and whose entries 1 and 4 are skipped. They pass data on
 * through fields (namazTimes, namazIndex, timerValu, mCountDownProgressValue) and through Fozor
 * and Esha times saved in AppPreference; when a timer finishes it calls getNamazTime3 again, until
 * onDestroyView cancels it.
 */
package com.ixronix.noor.activitys.featureactivity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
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

public class NamazTimeFragmentNew2020 extends Fragment {

    /**
     * Single running countdown; setNamazTimer cancels the previous one before replacing it, and
     * onDestroyView cancels and clears it so no tick reaches views that are gone.
     */
    private CountDownTimer countDownTimer;
    private Context mContext;
    /**
     * Name of the upcoming prayer set by setNamazNameTitle; starts empty and stays as it was when
     * the index matches none of 0, 2, 3, 5, 6 or 99.
     */
    private String mNextNamazName = "";

    private TextView txtFazorTime;
    private TextView txtZohorTime;
    private TextView txtAsorTime;
    private TextView txtMugribTime;
    private TextView txtEshaTime;
    private TextView mHomTxtVwNamzerNam;
    private TextView mHomtxtVwMsg;


    /**
     * Hour, minute and second parts of the countdown, each set from one piece of the formatted
     * remaining time on every tick.
     */
    private TextView homTxtVwtimeH, homTxtVwTimeM, homTxtVwTimeS;
    /**
     * Display strings of the five prayers in the order Fozor, Johor, Asor, Mugrib, Esha, filled by
     * setNamazTimeOnView from azan entries 0, 2, 3, 5 and 6; centerFocuse reads them, so they must
     * be filled before it runs.
     */
    private String[] namazTimes = new String[5];

    // clock hands
    private ImageView imageViewHour_0, imageViewHour_1, imageViewHour_2, imageViewHour_3, imageViewHour_4;
    private ImageView imageViewMinute_0, imageViewMinute_1, imageViewMinute_2, imageViewMinute_3, imageViewMinute_4;

    private LinearLayout ll0Fzr, ll1Zor, ll3Asr, ll4Mrgb, ll5Esa;
    /**
     * Scratch copies of the current hour and minute (h, m) and of the azan time being examined
     * (tH, tM), overwritten on each pass of the getNamazTime loop.
     */
    private int h = 0, m = 0, tH = 0, tM = 0;
    /**
     * Milliseconds the next countdown starts from; getDifference3 makes it negative when the
     * target time has already passed today, and setNamazTimer replaces it when namazIndex is 99.
     */
    private long timerValu = 0;
    /**
     * namazIndex is the azan-list index of the upcoming prayer, or 99 once the last prayer of the
     * day has passed, meaning Fozor of the next day.
     */
    private int namazIndex, nextNamazIndex;
    private boolean canShowNamazName;
    private TextView txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5;
    private TextView txtVwNamazTimerValue;
    private TextView txtVwNextNamazName;
    private TextView txtDaySession;
    /**
     * Last countdown text with a leading minus sign, or all zeros once the timer finishes.
     */
    private String namazTimerValue = "";

    private ImageView imvVz1, imvVz2, imvVz3, imvVz4, imvVz5;
    private LinearLayout llFazor, llZohor, llAsor, llMugrib, llEsha;
    private RelativeLayout llProgress;
    private LinearLayout llNamazerDakDialog;
    private LinearLayout llCountDownDisplay;

    private TextView txtCurrentTime;
    private TextView txtCurrentDate;

    private LinearLayout llHotOption;
    private TextView txtVwHotTitle;
    private ImageView imgVwHotOptionIcon;
    /**
     * Billboard passed in through newInstance and restored in onCreate.
     */
    private HomeBillboardModel homeBillboard;

    private TextView txtTitle;
    private ImageView imgVw;
    private DonutProgress donutProgressInternet;

    private LinearLayout llBtnCancle, llBtnShare;
    private LinearLayout llBtnNamazerDak, llBtnDanKorun;
    private LinearLayout llOkDialog;
    private TextView txtOkMessage;
    private LinearLayout llBtnOk;
    private TextView txtBtnOk;

    private Animation zoomIn, zoomOut;
    /**
     * Card chosen for the current clock time; openLayout is called only right after a non-null
     * card is assigned here, which the share button relies on.
     */
    private NamazerDakModel namazerDakModel;
    /**
     * Root view kept for the opacity helpers, which look up clock parts by id on each call.
     */
    private View mView;
    private String mNextNamazMessage;
    /**
     * Length in milliseconds from the prayer before the upcoming one to the upcoming one, used as
     * the maximum of the donut ring.
     */
    long mCountDownProgressValue;

    /**
     * Puts the billboard into the arguments bundle under dataObj; isEnglish is not stored.
     * onCreate reads that bundle back without a null check, so the fragment must be created here
     * rather than with the bare constructor, where getArguments returns null.
     */
    public static NamazTimeFragmentNew2020 newInstance(int isEnglish, HomeBillboardModel mBillboard) {
        NamazTimeFragmentNew2020 namazTimeFragment = new NamazTimeFragmentNew2020();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataObj", mBillboard);
        namazTimeFragment.setArguments(bundle);
        return namazTimeFragment;


    }

    public NamazTimeFragmentNew2020() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBillboard = (HomeBillboardModel) getArguments().getSerializable("dataObj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.namaz_time_new, container, false);
        mView = rootView;

        mContext = getContext();

        homTxtVwtimeH = (TextView) rootView.findViewById(R.id.homTxtVw_timeH);
        homTxtVwTimeM = (TextView) rootView.findViewById(R.id.homTxtVw_timeM);
        homTxtVwTimeS = (TextView) rootView.findViewById(R.id.homTxtVw_timeS);

        homTxtVwtimeH.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));
        homTxtVwTimeM.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));
        homTxtVwTimeS.setTypeface(FontsTypeFaceUtility.getDigitalFontTypeFace(mContext));

        mHomTxtVwNamzerNam = (TextView) rootView.findViewById(R.id.homTxtVw_namzerNam);
        mHomtxtVwMsg = (TextView) rootView.findViewById(R.id.homTxtVw_msg);


        imageViewHour_0 = (ImageView) rootView.findViewById(R.id.imageViewHour_0);
        imageViewHour_1 = (ImageView) rootView.findViewById(R.id.imageViewHour_1);
        imageViewHour_2 = (ImageView) rootView.findViewById(R.id.imageViewHour_2);
        imageViewHour_3 = (ImageView) rootView.findViewById(R.id.imageViewHour_3);
        imageViewHour_4 = (ImageView) rootView.findViewById(R.id.imageViewHour_4);


        imageViewMinute_0 = (ImageView) rootView.findViewById(R.id.imageViewMinute_0);
        imageViewMinute_1 = (ImageView) rootView.findViewById(R.id.imageViewMinute_1);
        imageViewMinute_2 = (ImageView) rootView.findViewById(R.id.imageViewMinute_2);
        imageViewMinute_3 = (ImageView) rootView.findViewById(R.id.imageViewMinute_3);
        imageViewMinute_4 = (ImageView) rootView.findViewById(R.id.imageViewMinute_4);

        ll0Fzr = (LinearLayout) rootView.findViewById(R.id.ll0Fzr);
        ll1Zor = (LinearLayout) rootView.findViewById(R.id.ll1Zor);
        ll3Asr = (LinearLayout) rootView.findViewById(R.id.ll3Asr);
        ll4Mrgb = (LinearLayout) rootView.findViewById(R.id.ll4Mrgb);
        ll5Esa = (LinearLayout) rootView.findViewById(R.id.ll5Esa);

        llCountDownDisplay = (LinearLayout) rootView.findViewById(R.id.llCountDownDisplay);


        /* Hot Option, hidden */
        llHotOption = (LinearLayout) rootView.findViewById(R.id.ll_show_roja);
        llHotOption.setVisibility(View.GONE);
        txtVwHotTitle = (TextView) rootView.findViewById(R.id.txtVwHotTitle);
        imgVwHotOptionIcon = (ImageView) rootView.findViewById(R.id.imgVwHotOptionIcon);


        // Suffix placed after the prayer name in the message line by setNamazNameTitle.
        mNextNamazMessage = mContext.getString(R.string.nextNamazMessage);


        /* Initial ui Clock ui and Text*/

        // Time Text
        txtCurrentTime = (TextView) rootView.findViewById(R.id.txtCurrentTime);
        txtCurrentDate = (TextView) rootView.findViewById(R.id.txtCurrentDate);

        //Namaz Time Text
        txtFazorTime = (TextView) rootView.findViewById(R.id.txtFazorTime);
        txtZohorTime = (TextView) rootView.findViewById(R.id.txtZohorTime);
        txtAsorTime = (TextView) rootView.findViewById(R.id.txtAsorTime);
        txtMugribTime = (TextView) rootView.findViewById(R.id.txtMugribTime);
        txtEshaTime = (TextView) rootView.findViewById(R.id.txtEshaTime);


        // Namazer clock name text
        txtTitle1 = (TextView) rootView.findViewById(R.id.txtTitle1);
        txtTitle2 = (TextView) rootView.findViewById(R.id.txtTitle2);
        txtTitle3 = (TextView) rootView.findViewById(R.id.txtTitle3);
        txtTitle4 = (TextView) rootView.findViewById(R.id.txtTitle4);
        txtTitle5 = (TextView) rootView.findViewById(R.id.txtTitle5);


        // A missing language setting counts as English here, so both larger sizes apply then too.
        String langugeType = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (langugeType == null || langugeType.equalsIgnoreCase("en")) {
            txtCurrentTime.setTextSize(26);
            txtCurrentDate.setTextSize(17);
        }


        llFazor = (LinearLayout) rootView.findViewById(R.id.llFazor);
        llZohor = (LinearLayout) rootView.findViewById(R.id.llZohor);
        llAsor = (LinearLayout) rootView.findViewById(R.id.llAsor);
        llMugrib = (LinearLayout) rootView.findViewById(R.id.llMugrib);
        llEsha = (LinearLayout) rootView.findViewById(R.id.llEsha);


        imvVz1 = (ImageView) rootView.findViewById(R.id.imvVz1);
        imvVz2 = (ImageView) rootView.findViewById(R.id.imvVz2);
        imvVz3 = (ImageView) rootView.findViewById(R.id.imvVz3);
        imvVz4 = (ImageView) rootView.findViewById(R.id.imvVz4);
        imvVz5 = (ImageView) rootView.findViewById(R.id.imvVz5);


        txtDaySession = (TextView) rootView.findViewById(R.id.txtDaySession);

        txtVwNamazTimerValue = (TextView) rootView.findViewById(R.id.txtVwNamazTimerValue);
        txtVwNextNamazName = (TextView) rootView.findViewById(R.id.txtVwNextNamazName);

        llProgress = (RelativeLayout) rootView.findViewById(R.id.llProgress);
        // Progress overlay and both dialogs start hidden; the network and share paths show and
        // hide them.
        llProgress.setVisibility(View.GONE);

        /* namajerDak */
        llBtnNamazerDak = (LinearLayout) rootView.findViewById(R.id.llBtnNamazerDak);
        llBtnDanKorun = (LinearLayout) rootView.findViewById(R.id.llBtnDanKorun);

        llNamazerDakDialog = (LinearLayout) rootView.findViewById(R.id.llNamazerDakDialog);
        llNamazerDakDialog.setVisibility(View.GONE);

        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        imgVw = (ImageView) rootView.findViewById(R.id.imgVw);

        llBtnCancle = (LinearLayout) rootView.findViewById(R.id.llBtnCancle);
        llBtnShare = (LinearLayout) rootView.findViewById(R.id.llBtnShare);


        llOkDialog = (LinearLayout) rootView.findViewById(R.id.llOkDialog);
        if (llOkDialog != null) {
            llOkDialog.setVisibility(View.GONE);
        }

        llBtnOk = (LinearLayout) rootView.findViewById(R.id.llBtnOk);
        txtOkMessage = (TextView) rootView.findViewById(R.id.txtOkMessage);


        // Runs before the prayer work; it depends only on the time, date and session views bound
        // above.
        setCurrentDateTime();

        donutProgressInternet = (DonutProgress) rootView.findViewById(R.id.donutProgressNamajCountdown);


        // Order matters: getNamazTime fills namazTimes and the clock hands first, then
        // getNamazTime3 reassigns namazIndex and timerValu, starts the countdown and, through
        // setNamazNameTitle and centerFocuse, copies those strings into the slot views.
        getNamazTime(new NamazTime());
        getNamazTime3();

        aaySession();
        listener();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick and onFinish, which write to views of the destroyed layout
        // and would restart the chain through getNamazTime3.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void listener() {
        // Without a network connection the tap does nothing, not even a message.
        llBtnNamazerDak.setOnClickListener(view -> {
            if (!NetworkUtility.isNetworkAvailable(mContext)) {
                return;
            }
            loadNamazerDak();
        });

        // Opens the charity screen with an empty toolbar title and the charity id from
        // AppConstant.
        llBtnDanKorun.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CharityActivity.class);
            intent.putExtra("toolBarTitle", "");
            intent.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getCharityId());
            startActivity(intent);
        });

        // Tapping anywhere on the dialog area closes it, as the cancel button does.
        llNamazerDakDialog.setOnClickListener(view -> {
            closeLayout();
        });
        llBtnCancle.setOnClickListener(view -> {
            closeLayout();
        });

        llBtnShare.setOnClickListener(view -> {
            shareNamazerdakImage(namazerDakModel);
        });

        llBtnOk.setOnClickListener(view -> {
            llOkDialog.setVisibility(View.GONE);
        });
    }

    /**
     * Loads the card image from its URL through ImageUtility, then in the callback turns the
     * bitmap into a local Uri and opens a share chooser with the card message as text. It returns
     * at once when the dialog is hidden, because the dialog is opened only after a non-null card
     * is set. The progress overlay shown here is hidden on both branches of the callback, and the
     * dialog is closed after each attempt, shared or not.
     */
    private void shareNamazerdakImage(NamazerDakModel model) {
        if (llNamazerDakDialog.getVisibility() == View.GONE) {
            return;
        }
        llProgress.setVisibility(View.VISIBLE);
        String url = model.getImageUrl();
        ImageUtility image2Uri = new ImageUtility();

        image2Uri.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap bitmap) {
                String appName = "" + mContext.getString(R.string.app_name);

                ImageUtility imageUtility = new ImageUtility();
                Uri bmpUri = imageUtility.getLocalBitmapUri(bitmap);
                if (bmpUri != null) {
                    Log.d("namazerDak", "" + bmpUri.toString());
                }
                if (bmpUri != null) {

                    final Intent imageShareIntent = new Intent(Intent.ACTION_SEND);
                    imageShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                    // Message text followed by a newline, or an empty string when the card has no
                    // message.
                    imageShareIntent.putExtra(Intent.EXTRA_TEXT, (namazerDakModel.getMessage() != null) ? namazerDakModel.getMessage() + "\n" : "");
                    imageShareIntent.setType("image/*");
                    imageShareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    Log.d("NamzerDak", "fileShare exception: " + bmpUri.toString());
                    // The chooser title falls back to the app name when the card has no title.
                    String mTitle = appName;
                    if (namazerDakModel.getTitle() != null) {
                        mTitle = namazerDakModel.getTitle();
                    }
                    // A failure to start the chooser is logged and reported with a toast instead
                    // of propagating.
                    try {
                        mContext.startActivity(Intent.createChooser(imageShareIntent, "" + mTitle));
                    } catch (Exception e) {
                        Log.d("NamzerDak", "fileShare exception: " + e.getMessage());
                        Toast.makeText(mContext, mContext.getString(R.string.fileNotShare) + "",
                                Toast.LENGTH_SHORT).show();
                    }
                    llProgress.setVisibility(View.GONE);

                } else {
                    llProgress.setVisibility(View.GONE);
                }
                // Closes the card whether or not sharing started.
                closeLayout();
            }
        });
        // Starts the load; the callback above runs only when ImageUtility delivers the bitmap.
        image2Uri.execute(url);

    }

    /**
     * Shares an image file given by path through a chooser titled Share via, wrapping the path in
     * a file Uri; any failure to start it is only printed.
     */
    public static void shareImage(Activity activity, String bitmapFile) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bitmapFile)));
        emailIntent.setType("image/*");
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Share via"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openLayout() {
        llNamazerDakDialog.setVisibility(View.VISIBLE);
    }

    private void closeLayout() {
        llNamazerDakDialog.setVisibility(View.GONE);
    }

    /**
     * Animates only a dialog that is currently visible.
     */
    private void startAnimationsZoomOut() {
        if (llNamazerDakDialog.getVisibility() == View.VISIBLE) {
            llNamazerDakDialog.startAnimation(zoomOut);
        }
    }

    private void startAnimationsZoomIn() {
        {
            llNamazerDakDialog.startAnimation(zoomIn);
        }

    }

    /**
     * Builds the card from the JSON that loadNamazerDak cached under namazerDakData, so it must
     * run after that cache is written. Each row of the contentfilelist array becomes a
     * NamazerDakModel. With fewer than five rows it returns silently, because the time-based
     * choice reads indices up to 4. A null choice means the current time falls in a range with no
     * card, and the OK dialog shows the black-out message instead.
     */
    private void setNamazerDakValue() {

        String mNamazerDakData = AppPreference.getInstance(mContext).getString("namazerDakData");
        if (mNamazerDakData == null || mNamazerDakData.isEmpty()) {
            Toast.makeText(mContext, "" + mContext.getString(R.string.canNotLoadData), Toast.LENGTH_SHORT).show();
            return;
        }

        DataParser parser = new DataParser();
        ArrayList<String[]> mAdapterViewList = parser.getJSONByIndex(mNamazerDakData, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);
        Log.d("namazerDak", "" + mAdapterViewList.size());

        ArrayList<NamazerDakModel> totalModel = new ArrayList<>();


        for (String[] strArr : mAdapterViewList) {
            totalModel.add(new NamazerDakModel(strArr));
        }


        if (totalModel.size() < 5) {
            return;
        }
        namazerDakModel = getImageModerByTimeSelect(totalModel);
        if (namazerDakModel != null) {
            // Glide loads the image into the dialog and the title is set before the dialog is
            // shown.
            Glide.with(mContext).load(namazerDakModel.getImageUrl()).into(imgVw);
            txtTitle.setText(namazerDakModel.getTitle());
            openLayout();
        } else {
            txtOkMessage.setText("" + mContext.getString(R.string.namazerDakBlackOutMessage));
            llOkDialog.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picks one of the first five cards by clock time alone, not by the calculated prayer times:
     * 00:00–00:59 and 18:31–23:59 give card 4, 01:00–05:20 card 0, 11:01–15:00 card 1, 15:01–17:00
     * card 2 and 17:01–18:30 card 3. 05:21–11:00 gives null, as does a time outside every range.
     * Bounds and current time all go through date2Milisecond, so they compare on one scale; 16:10
     * falls between the 15:01 and 17:00 values and returns card 2.
     */
    private NamazerDakModel getImageModerByTimeSelect(ArrayList<NamazerDakModel> totalModel) {

        if (totalModel == null || totalModel.size() < 5) {
            return null;
        }

        CalendarUtility calendarUtility = new CalendarUtility();

        long esha2Range[] = {calendarUtility.date2Milisecond(0, 0), calendarUtility.date2Milisecond(0, 59)};
        Log.d("eshaRange", "esha2Range: " + esha2Range[0] + " to " + esha2Range[1]);

        long fazrRange[] = {calendarUtility.date2Milisecond(1, 0), calendarUtility.date2Milisecond(5, 20)};
        Log.d("namazerDak", "fazrRange: " + fazrRange[0] + " to " + fazrRange[1]);

        long blackOutRange[] = {calendarUtility.date2Milisecond(5, 21), calendarUtility.date2Milisecond(11, 00)};
        Log.d("namazerDak", "blackOutRange: " + blackOutRange[0] + " to " + blackOutRange[1]);

        long zohorRange[] = {calendarUtility.date2Milisecond(11, 1), calendarUtility.date2Milisecond(15, 00)};
        Log.d("namazerDak", "zohorRangeRange: " + zohorRange[0] + " to " + zohorRange[1]);

        long asarRange[] = {calendarUtility.date2Milisecond(15, 1), calendarUtility.date2Milisecond(17, 00)};
        Log.d("namazerDak", "asarRange: " + asarRange[0] + " to " + asarRange[1]);

        long maghribRange[] = {calendarUtility.date2Milisecond(17, 01), calendarUtility.date2Milisecond(18, 30)};
        Log.d("namazerDak", "maghribRange: " + maghribRange[0] + " to " + maghribRange[1]);

        long eshaRange[] = {calendarUtility.date2Milisecond(18, 31), calendarUtility.date2Milisecond(23, 59)};
        Log.d("eshaRange", "eshaRange: " + eshaRange[0] + " to " + eshaRange[1]);

        // Current time reduced to hour and minute, so the whole minute 05:20 still counts as
        // inside the Fozor range.
        long current = calendarUtility.date2Milisecond(calendarUtility.getCurrentHour(), calendarUtility.getCurrentMinutes());
        Log.d("namazerDak", "current: " + current);


        // Ranges are inclusive at both ends and tested in this order; a black-out match returns
        // null before the later ranges are tried.
        if (current >= esha2Range[0] && current <= esha2Range[1]) {
            Log.d("namazerDak", "MidNight esha2");
            return totalModel.get(4);
        } else if (current >= fazrRange[0] && current <= fazrRange[1]) {
            Log.d("namazerDak", "fazr");
            return totalModel.get(0);
        } else if (current >= blackOutRange[0] && current <= blackOutRange[1]) {
            Log.d("namazerDak", "Black out");
            return null;
        } else if (current >= zohorRange[0] && current <= zohorRange[1]) {
            Log.d("namazerDak", "zohor");
            return totalModel.get(1);
        } else if (current >= asarRange[0] && current <= asarRange[1]) {
            Log.d("namazerDak", "asarRange");
            return totalModel.get(2);
        } else if (current >= maghribRange[0] && current <= maghribRange[1]) {
            Log.d("namazerDak", "maghribRange");
            return totalModel.get(3);
        } else if (current >= eshaRange[0] && current <= eshaRange[1]) {
            Log.d("namazerDak", "esha");
            return totalModel.get(4);
        } else {
            return null;
        }

    }

    /* set current date and time */
    private void setCurrentDateTime() {
        // Writes the current time in 12-hour form, the day-part name and the date line. Languages
        // other than English drop the am and pm text. A missing language setting counts as English
        // for the am/pm text but as Bangla for fonts, so it keeps am and pm and still gets the
        // Bangla font.
        CalendarUtility c = new CalendarUtility();

        String currDateTime = c.timeFormateChanger12(c.getCurrentHour() + ":" + c.getCurrentMinutes());
        String languageType = AppPreference.getInstance(mContext).getString("stngLangugeChange");


        if (languageType != null && !languageType.equalsIgnoreCase("en")) {
            currDateTime = currDateTime.replace("am", "").replace("pm", "");
            txtCurrentTime.setText(currDateTime);
        } else {
            txtCurrentTime.setText(currDateTime);
        }


        // The day-part name depends only on the hour; getTimeName holds the ranges.
        txtDaySession.setText("" + getTimeName(c.getCurrentHour()));
        String mLanguage = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (mLanguage == null || mLanguage.equalsIgnoreCase("bn")) {
            txtCurrentTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }


        // Date formate day mounth year
        Calendar calendar = Calendar.getInstance();

        String strDateFormatBn = c.getWeekNameBn(Calendar.getInstance(), mContext);
        // Day of month, month name, then the year cut by substring(2), so a four-digit year shows
        // its last two digits.
        String strDayNamber = calendar.get(Calendar.DAY_OF_MONTH) + " " + c.getMonthNmae(mContext, calendar.get(Calendar.MONTH)) + " " + ("" + c.getCurrentYear()).substring(2);
        txtCurrentDate.setText(strDateFormatBn + ", " + strDayNamber);

        if (mLanguage == null || mLanguage.equalsIgnoreCase("bn")) {
            txtCurrentDate.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }
    }


    /**
     * Fills the per-prayer time texts, sets the hands of each clock from the azan list and saves
     * the Fozor and Esha hour and minute in AppPreference for setNamazTimer. It also picks a first
     * candidate for the upcoming prayer, but getNamazTime3 runs right after and, whenever it gets
     * more than four times, reassigns namazIndex and timerValu. With a null list nothing is drawn;
     * with four or fewer entries only the texts are written.
     */
    private void getNamazTime(NamazTime namazTime) {
        CalendarUtility calendarUtility = new CalendarUtility();
        ArrayList<AzanTime> azanTimes = namazTime.getAzanTime(mContext);
        if (azanTimes != null) {
            setNamazTimeOnView(azanTimes);
        }

        if (azanTimes == null || azanTimes.size() <= 4) {
            Log.d("debug", "NamazTime arrais null\n" + namazTime.getMsg());
            return;
        }


        int namazTime2 = 0;


        String mAzanTime = "";

        for (int i = 0; i < azanTimes.size(); i++) {

            String currentTime = azanTimes.get(i).getHoure() + ":" + azanTimes.get(i).getMinut() + "; ";
            // Hour and minute are parsed outside the try below, so only failures inside
            // setNamazClock are caught there.
            int cH = Integer.parseInt(azanTimes.get(i).getHoure());
            int cM = Integer.parseInt(azanTimes.get(i).getMinut());
            tH = cH;
            tM = cM;
            h = calendarUtility.getCurrentHour();
            m = calendarUtility.getCurrentMinutes();
            mAzanTime += currentTime;

            AppPreference instance = AppPreference.getInstance(mContext);

            // Fozor (entry 0) is saved on every run; Esha (entry 6) is saved only if no earlier
            // entry was taken as a candidate, because namazTime2 turns to 1 at the first
            // candidate.
            if (namazTime2 == 0 && i != 1 && i != 4) {
                if (i == 0) {
                    instance.setString("grtFajorTime", tH + ":" + tM);
                    instance.setString("getFajorTimeH", "" + tH);
                    instance.setString("getFajorTimeM", "" + tM);
                }

                if (i == 6) {
                    instance.setString("getEshaTime", tH + ":" + tM);
                    instance.setString("getEshaTimeH", "" + tH);
                    instance.setString("getEshaTimeM", "" + tM);
                }
            }


            // A candidate is the first prayer whose hour is not below the current hour; minutes
            // are ignored in this test, so at 14:30 a 14:10 prayer is taken, its difference is
            // negative and canShowNamazName is not set, while namazTime2 still blocks the later
            // entries.
            if (namazTime2 == 0 && i != 1 && i != 4 && h <= cH) {
                timerValu = getDifference3(tH, tM);
                if (timerValu >= 0) {
                    canShowNamazName = true;
                    namazIndex = i;
                    nextNamazIndex = i + 1;
                }
                namazTime2 = 1;

            } else if (namazTime2 == 0 && i != 1 && i != 4) {
                timerValu = getDifference3(tH, tM);
                if (i == 6 && timerValu < 0) {
                    canShowNamazName = true;
                    namazIndex = 99;

                }
            }


            // Clock-hand errors are caught per entry so one bad value does not stop the other
            // clocks.
            try {

                setNamazClock(azanTimes.get(i).getHoure(), azanTimes.get(i).getMinut(), i);

            } catch (Exception ex) {
                Log.d("debug", "NamazTime arrais null\n" + namazTime.getMsg());
            }


        }
    }


    /**
     * Turns an hour and minute into two rotation angles through convertHour2Digri, which returns
     * them as one comma-separated string, and applies them to one of five hand pairs. Azan entries
     * 0, 2, 3, 5 and 6 map to pairs 0 to 4; entries 1 and 4 set nothing. A string that does not
     * split into two numbers throws before the inner try, and the caller catches it.
     */
    private void setNamazClock(String strH, String StrM, int clockIndex) {
        CalendarUtility c = new CalendarUtility();

        List<String> strDegrin = c.stringSpliter(c.convertHour2Digri(strH, StrM), ",");
        float hr = Float.parseFloat(strDegrin.get(0));
        float min = Float.parseFloat(strDegrin.get(1));


        if (strDegrin != null) {
            try {
                if (clockIndex == 0) {
                    imageViewHour_0.setRotation(hr);
                    imageViewMinute_0.setRotation(min);

                } else if (clockIndex == 1) {
                    // skip sunrise
                } else if (clockIndex == 2) {

                    imageViewHour_1.setRotation(hr);
                    imageViewMinute_1.setRotation(min);

                } else if (clockIndex == 3) {

                    imageViewHour_2.setRotation(hr);
                    imageViewMinute_2.setRotation(min);

                } else if (clockIndex == 4) {
                    // skip sunset
                } else if (clockIndex == 5) {
                    imageViewHour_3.setRotation(Float.parseFloat(strDegrin.get(0)));
                    imageViewMinute_3.setRotation(Float.parseFloat(strDegrin.get(1)));

                } else if (clockIndex == 6) {

                    imageViewHour_4.setRotation(Float.parseFloat(strDegrin.get(0)));
                    imageViewMinute_4.setRotation(Float.parseFloat(strDegrin.get(1)));

                }
            } catch (Exception ex) {

            }

        }
    }

    /**
     * Finds the upcoming prayer, starts its countdown and updates the titles. It walks entries 0,
     * 2, 3, 5 and 6 in order and stops at the first whose time, as a joined hour-and-minute
     * number, is greater than the current one. Before that test it stores the span from the
     * previous shown prayer into mCountDownProgressValue, so after the break that field holds the
     * span ending at the upcoming prayer. If no prayer is left today, namazIndex becomes 99 and
     * the countdown aims at Fozor of the next day.
     */
    private void getNamazTime3() {

        CalendarUtility calendarUtility = new CalendarUtility();
        NamazTime namazTime = new NamazTime();
        String currentTime = "" + calendarUtility.getCurrentHour() + ":" + calendarUtility.getCurrentMinutes() + ";-;";

        // Hour and minute text joined and parsed as one integer, so a minute string of 05 after
        // hour 14 gives 1405; each prayer's value below is built the same way.
        int ctTime = Integer.parseInt("" + calendarUtility.getCurrentHour() + calendarUtility.getCurrentMinutsString());

        ArrayList<AzanTime> azanTimes = namazTime.getAzanTime(mContext);

        // Four or fewer entries end the work with no countdown started.
        if (azanTimes == null || azanTimes.size() <= 4) {
            return;
        }

        int nH = 0;
        int nM = 0;

        int sH = 0;
        int sM = 0;

        String mAzanTime = "";

        boolean isNamaz = false;

        for (int i = 0; i < azanTimes.size(); i++) {

            if (i == 1 || i == 4) {
                continue;
            }

            int cH = Integer.parseInt(azanTimes.get(i).getHoure());
            int cM = Integer.parseInt(azanTimes.get(i).getMinut());

            // The span starts at the previous shown prayer: Johor (2) and Mugrib (5) step back
            // over entry 1 or 4 to 0 or 3, Asor and Esha use the entry just before, and Fozor
            // starts at itself, so its span is zero.
            if (1 == (i - 1) || 4 == (i - 1)) {
                sH = Integer.parseInt(azanTimes.get((i - 2)).getHoure());
                sM = Integer.parseInt(azanTimes.get((i - 2)).getMinut());
            } else {
                if (i == 2) {
                    sH = Integer.parseInt(azanTimes.get(1).getHoure());
                    sM = Integer.parseInt(azanTimes.get(1).getMinut());
                } else {
                    if (i == 0) {
                        sH = Integer.parseInt(azanTimes.get(0).getHoure());
                        sM = Integer.parseInt(azanTimes.get(0).getMinut());
                    } else {
                        sH = Integer.parseInt(azanTimes.get((i - 1)).getHoure());
                        sM = Integer.parseInt(azanTimes.get((i - 1)).getMinut());
                    }

                }
            }


            // Example: a previous prayer at 12:10 and this one at 15:30 give 3 h 20 min,
            // 12,000,000 ms.
            mCountDownProgressValue = getDifference4(sH, sM, cH, cM);

            AppPreference instance = AppPreference.getInstance(mContext);


            // Esha is saved only when the loop reaches entry 6, which happens when no earlier
            // prayer is upcoming; Fozor is saved on every run that gets this far.
            if (i == 6) {
                instance.setString("getEshaTime", cH + ":" + cM);

                instance.setString("getEshaTimeH", "" + cH);
                instance.setString("getEshaTimeM", "" + cM);
            }

            if (i == 0) {
                instance.setString("grtFajorTime", cH + ":" + cM);

                instance.setString("getFajorTimeH", "" + cH);
                instance.setString("getFajorTimeM", "" + cM);
            }

            // Built like ctTime, so both compare as joined hour-and-minute numbers: 15:30 gives
            // 1530, which is greater than a current 1405 and stops the loop at that prayer.
            int timeValu = Integer.parseInt(cH + calendarUtility.getMinutsString(cM));
            mAzanTime += "NamazIndex: " + i + ", Time: " + timeValu + "," + "currentTime: " + ctTime + "\nTimerValue: " + timerValu;


            // Strictly greater, so at the exact minute of a prayer the loop moves on to the next
            // one.
            if (ctTime < timeValu) {

                nH = cH;
                nM = cM;
                // Countdown from now to the prayer in milliseconds, current seconds ignored;
                // setNamazTimer reads it from the field.
                timerValu = getDifference3(nH, nM);
                isNamaz = true;

                namazIndex = i;
                // The timer starts before the titles are set; setNamazTimer reads namazIndex from
                // the field and setNamazNameTitle gets it as an argument.
                setNamazTimer();
                setNamazNameTitle(namazIndex);
                break;
            } else {
                currentTime += cH + ":" + cM + "; ";
            }


        }

        // Past Esha: the value computed here is replaced inside setNamazTimer because namazIndex
        // is 99, and title index 0 shows Fozor.
        if (!isNamaz) {
            int ctH = Integer.parseInt(azanTimes.get(0).getHoure());
            int ctM = Integer.parseInt(azanTimes.get(0).getMinut());
            timerValu = getDifference3(ctH, ctM);
            int timeValu = Integer.parseInt("" + ctH + "" + ctM);
            mAzanTime += "NamazIndex: " + 0 + ", Time: " + timeValu + "," + "currentTime: " + ctTime + "\nTimerValue: " + timerValu;


            namazIndex = 99;
            setNamazTimer();
            setNamazNameTitle(0);
        }


    }


    /**
     * Starts a CountDownTimer from timerValu that ticks each second, replacing any running one.
     * For namazIndex 99 it first replaces timerValu with the time left until Fozor of the next
     * day, built from the hour and minute saved in AppPreference.
     */
    private void setNamazTimer() {
        AppPreference instance = AppPreference.getInstance(mContext);
        if (namazIndex == 99) {
            int fjrH = 0;
            int fjrM = 0;


            // The saved Fozor values are read only when an Esha hour has been saved; otherwise
            // Fozor stays at 0:00 and the countdown runs to midnight.
            String fajrTiHStr = instance.getString("getEshaTimeH");
            if (fajrTiHStr != null) {

                try {
                    fjrH = Integer.parseInt(instance.getString("getFajorTimeH"));
                    fjrM = Integer.parseInt(instance.getString("getFajorTimeM"));
                } catch (Exception ex) {
                    // On a parse failure only a value still at zero takes the default, so a failed
                    // hour gives 4:45, and a parsed hour with a failed minute keeps that hour with
                    // 45 minutes.
                    if (fjrH == 0) {
                        fjrH = 4; // default fajr time
                    }
                    if (fjrM == 0) {
                        fjrM = 45; // default fajr time
                    }
                }
            }

            CalendarUtility calendarUtility = new CalendarUtility();
            // 23 - hour and 60 - minute together give the time left until midnight. Example: at
            // 21:40 with Fozor 4:45, h = 2 and m = 20, then h = 6 and m = 65, which carries to 7 h
            // 5 min, 425 minutes or 25,500,000 ms.
            int h = 23 - calendarUtility.getCurrentHour();
            int m = 60 - calendarUtility.getCurrentMinutes();

            // time left until midnight plus the fajr time of the next day
            h += fjrH;
            m += fjrM;

            // One carry is enough: m is at most 60 + 59 = 119 here.
            if (m > 59) {
                m = m - 60;
                h = h + 1;
            }

            timerValu = (h * 60) + m;
            timerValu = timerValu * 60 * 1000;

        }


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timerValu, 1000) {
            public void onTick(long millisUntilFinished) {
                final CalendarUtility calendarUtility = new CalendarUtility();
                // Splits the remaining milliseconds into whole hours, leftover minutes and
                // leftover seconds, then formats them with the pattern from getTimeFormate;
                // 3,725,000 ms gives 1, 2 and 5.
                String gt = String.format(calendarUtility.getTimeFormate(),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                // The formatted text is split on colons to fill the three digit views and the
                // minus-prefixed timer text.
                final List<String> timeSplit = calendarUtility.stringSpliter("" + gt, ":");
                if (timeSplit != null && timeSplit.size() > 1) {
                    namazTimerValue = "-" + timeSplit.get(0) + ":" + timeSplit.get(1) + ":" + timeSplit.get(2);
                    txtVwNamazTimerValue.setText("" + namazTimerValue);

                    // Ring maximum is the full span to the upcoming prayer and its progress is the
                    // milliseconds left, so the ring empties as the prayer nears.
                    setInternetBalanceProgress(mCountDownProgressValue, millisUntilFinished);

                    homTxtVwtimeH.setText("" + timeSplit.get(0));
                    homTxtVwTimeM.setText("" + timeSplit.get(1));
                    homTxtVwTimeS.setText("" + timeSplit.get(2));
                    llCountDownDisplay.setVisibility(View.VISIBLE);
                }

            }

            // Clears the display, then getNamazTime3 picks the next prayer and starts a fresh
            // timer, chaining the countdowns.
            public void onFinish() {
                namazTimerValue = "00:00:00";
                txtAsorTime.setText("" + namazTimerValue);

                homTxtVwtimeH.setText("00");
                homTxtVwTimeM.setText("00");
                homTxtVwTimeS.setText("00");

                mHomtxtVwMsg.setText("");
                mHomTxtVwNamzerNam.setText("");
                getNamazTime3();
            }
        }.start();
    }

    /**
     * Maps an azan index to a prayer name: 0 and 99 both give Fozor, 2 Johor, 3 Asor, 5 Mugrib and
     * 6 Esha; any other index keeps the previous name. getResources throws when the fragment is
     * not attached to a context, and the catch then clears the name and hides the message. The
     * name then drives the highlight and slot order through setOpasityForNamazClock.
     */
    private void setNamazNameTitle(int namazIndex) {

        try {
            if (namazIndex == 0 || namazIndex == 99) {
                mNextNamazName = getResources().getString(R.string.namazerNamFozor);
                mHomtxtVwMsg.setVisibility(View.VISIBLE);
            } else if (namazIndex == 2) {
                mNextNamazName = getResources().getString(R.string.namazerNamJohor);
                mHomtxtVwMsg.setVisibility(View.VISIBLE);
            } else if (namazIndex == 3) {
                mNextNamazName = getResources().getString(R.string.namazerNamAsor);
                mHomtxtVwMsg.setVisibility(View.VISIBLE);
            } else if (namazIndex == 5) {
                mNextNamazName = getResources().getString(R.string.namazerNamMugrib);
                mHomtxtVwMsg.setVisibility(View.VISIBLE);
            } else if (namazIndex == 6) {
                mNextNamazName = getResources().getString(R.string.namazerNamEsha);
                mHomtxtVwMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            mNextNamazName = "";
            mHomtxtVwMsg.setVisibility(View.GONE);
        }

        mHomTxtVwNamzerNam.setText(mNextNamazName);
        mHomtxtVwMsg.setText(mNextNamazName + " " + mNextNamazMessage);
        txtVwNextNamazName.setText(mNextNamazName + " " + getResources().getString(R.string.homeNamagErDakWoakt));

        setOpasityForNamazClock(mNextNamazName);
    }


    /**
     * Sets opacities by comparing the name with the prayer-name strings, then centers that prayer
     * through centerFocuse. The block made fully opaque is the one before the upcoming prayer,
     * such as ll0Fzr when Johor is next and the Mugrib clock when Esha is next, with the others at
     * half. For Fozor only the slot order changes; a name matching none, such as an empty one,
     * fully shows the Esha clock and leaves the slots as they are.
     */
    private void setOpasityForNamazClock(String namazName) {

        if (namazName != null) {
            if (namazName.equals(mContext.getString(R.string.namazerNamFozor))) {
                centerFocuse(0);


            } else if (namazName.equals(mContext.getString(R.string.namazerNamJohor))) {

                ll0Fzr.setAlpha(1f);
                ll1Zor.setAlpha(.5f);
                ll3Asr.setAlpha(.5f);


                opasityClockMugrib(.5f);
                opasityClockEsha(.5f);
                centerFocuse(1);
            } else if (namazName.equals(mContext.getString(R.string.namazerNamAsor))) {

                ll0Fzr.setAlpha(.5f);
                ll1Zor.setAlpha(1f);
                ll3Asr.setAlpha(.5f);
                opasityClockMugrib(.5f);
                opasityClockEsha(.5f);

                centerFocuse(2);
            } else if (namazName.equals(mContext.getString(R.string.namazerNamMugrib))) {

                ll0Fzr.setAlpha(.5f);
                ll1Zor.setAlpha(.5f);
                ll3Asr.setAlpha(1f);
                opasityClockMugrib(.5f);
                opasityClockEsha(.5f);

                centerFocuse(3);
            } else if (namazName.equals(mContext.getString(R.string.namazerNamEsha))) {

                ll0Fzr.setAlpha(.5f);
                ll1Zor.setAlpha(.5f);
                ll3Asr.setAlpha(.5f);

                opasityClockMugrib(1f);

                opasityClockEsha(.5f);

                centerFocuse(4);
            } else {

                ll0Fzr.setAlpha(.5f);
                ll1Zor.setAlpha(.5f);
                ll3Asr.setAlpha(.5f);

                opasityClockMugrib(.5f);

                opasityClockEsha(1f);
            }
        }

    }


    /**
     * Looks up the four extra parts of clock 3 by id on each call and sets them, with that clock's
     * hour and minute hands, to one opacity.
     */
    private void opasityClockMugrib(float opasity) {
        TextView txtClockTitle_3 = (TextView) mView.findViewById(R.id.clockTitle_3);
        ImageView imageViewBindu_3 = (ImageView) mView.findViewById(R.id.imageViewBindu_3);
        ImageView clocSunMoon_3 = (ImageView) mView.findViewById(R.id.clocSunMoon_3);
        ImageView imageViewClkBody_3 = (ImageView) mView.findViewById(R.id.imageViewClkBody3);

        txtClockTitle_3.setAlpha(opasity);
        imageViewClkBody_3.setAlpha(opasity);
        imageViewHour_3.setAlpha(opasity);
        imageViewMinute_3.setAlpha(opasity);
        imageViewBindu_3.setAlpha(opasity);
        clocSunMoon_3.setAlpha(opasity);


    }

    /**
     * Same as opasityClockMugrib, for the parts and hands of clock 4.
     */
    private void opasityClockEsha(float opasity) {
        TextView txtClockTitle_4 = (TextView) mView.findViewById(R.id.clockTitle_4);
        ImageView imageViewBindu_4 = (ImageView) mView.findViewById(R.id.imageViewBindu_4);
        ImageView clocSunMoon_4 = (ImageView) mView.findViewById(R.id.clocSunMoon_4);
        ImageView imageViewClkBody_4 = (ImageView) mView.findViewById(R.id.imageViewClkBody4);

        txtClockTitle_4.setAlpha(opasity);
        imageViewClkBody_4.setAlpha(opasity);
        imageViewHour_4.setAlpha(opasity);
        imageViewMinute_4.setAlpha(opasity);
        imageViewBindu_4.setAlpha(opasity);
        clocSunMoon_4.setAlpha(opasity);
    }

    /**
     * Milliseconds from the current hour and minute to the given time today; negative when that
     * time has passed, and current seconds are ignored.
     */
    private long getDifference3(int hour, int minut) {
        CalendarUtility calendarUtility = new CalendarUtility();
        return getDifference4(calendarUtility.getCurrentHour(), calendarUtility.getCurrentMinutes(), hour, minut);

    }

    /**
     * Parses both times as HH:mm:ss on the same base day and subtracts, so the result is the
     * signed gap in milliseconds with no wrap past midnight. Example: 13:20 to 15:05 gives
     * 6,300,000 ms, and 15:05 to 13:20 gives -6,300,000 ms.
     */
    private long getDifference4(int sHour, int sMinut, int eHour, int eMinut) {
        String startTime = sHour + ":" + sMinut + ":00";
        String endTime = eHour + ":" + eMinut + ":00";

        // Single-digit text such as 9:5:00 still parses, since SimpleDateFormat accepts fewer
        // digits than the pattern letters for numeric fields separated by colons.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date startDate = null;
        Date endDate = null;

        try {
            startDate = format.parse(startTime);
            endDate = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        long difference = endDate.getTime() - startDate.getTime();

        // The seconds, minutes and hours split is only printed; callers get the raw difference.
        long seconds = difference / 1000 % 60;

        long minutes = difference / (60 * 1000) % 60;

        long hours = difference / (60 * 60 * 1000);


        System.out.println("Time in seconds: " + seconds + " seconds.");
        System.out.println("Time in minutes: " + minutes + " minutes.");
        System.out.println("Time in hours: " + hours + " hours.");

        return difference;
    }

    /**
     * Writes each prayer time in 12-hour form into its text view and into namazTimes. The view
     * array is indexed like the azan list, with nulls at entries 1 and 4, so those entries and
     * anything past index 6 are skipped. For languages other than English, am and pm are replaced
     * with the escaped strings below; a missing language setting keeps am and pm but still gets
     * the Bangla font.
     */
    private void setNamazTimeOnView(ArrayList<AzanTime> azanTimes) {

        CalendarUtility calendarUtility = new CalendarUtility();
        TextView[] txtNamazTimes = {txtFazorTime, null, txtZohorTime, txtAsorTime, null, txtMugribTime, txtEshaTime};


        String languageType = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        for (int i = 0; i < azanTimes.size(); i++) {
            if (i < 7) {
                if (txtNamazTimes[i] != null) {
                    String mCurrTime = calendarUtility.timeFormateChanger12(azanTimes.get(i).getHoure() + ":" + azanTimes.get(i).getMinut());
                    if (languageType != null && !languageType.equalsIgnoreCase("en")) {
                        mCurrTime = mCurrTime
                                .replace("am", "\u09aa\u09c2\u09b0\u09cd\u09ac\u09be\u09b9\u09cd\u09a8")
                                .replace("pm", "\u0985\u09aa\u09b0\u09be\u09b9\u09cd\u09a8");
                    }


                    // Azan index to namazTimes slot: 0→0, 2→1, 3→2, 5→3, 6→4. The general i - 1
                    // would give 4 and 5 for entries 5 and 6, so those two are set directly to
                    // stay inside the five-slot array.
                    int timeIndex = i;
                    if (i >= 2) {
                        timeIndex = (i - 1);
                    }
                    if (i == 5) {
                        timeIndex = 3;
                    }
                    if (i == 6) {
                        timeIndex = 4;
                    }

                    // A failure for one entry is logged and the loop moves on to the next.
                    try {

                        namazTimes[timeIndex] = mCurrTime;
                        txtNamazTimes[i].setText(mCurrTime);
                        if (languageType == null || languageType.equalsIgnoreCase("bn")) {
                            txtNamazTimes[i].setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
                        }
                    } catch (Exception ex) {
                        Log.d("debug", "i=" + i + ", Number format exception: " + ex.getMessage());
                    }

                }
            }
        }
    }

    private void aaySession() {

    }

    /**
     * Picks one of eight day-part names by hour: 6–9 gives 0, 10–11 gives 1, 12–14 gives 2, 15–17
     * gives 3, 18–19 gives 4, 20–23 gives 5, 0–3 gives 6 and 4–5 gives 7. With fewer than eight
     * names in the array it returns an empty string.
     */
    private String getTimeName(int hour) {
        int index = 0;
        String timeName = "";

        String timeNameArr[] = mContext.getResources().getStringArray(R.array.timeNames);
        if (timeNameArr != null && timeNameArr.length >= 8) {
            if (hour >= 6 && hour <= 9) {
                index = 0;
            } else if (hour > 9 && hour < 12) {
                index = 1;
            } else if (hour >= 12 && hour < 15) {
                index = 2;
            } else if (hour >= 15 && hour < 18) {
                index = 3;
            } else if (hour >= 18 && hour < 20) {
                index = 4;
            } else if (hour >= 19 && hour <= 23) {
                index = 5;
            } else if (hour >= 0 && hour <= 3) {
                index = 6;
            } else if (hour > 3 && hour <= 5) {
                index = 7;
            }

            timeName = timeNameArr[index];
        }
        return timeName;
    }

    /**
     * Fills the five slots with title, icon and time so that prayer namzInd sits in the middle
     * slot, using one row of centerNamazTime. Four slot containers are dimmed to 0.7 while llAsor
     * keeps its opacity. An index of 5 or more changes only the dimming.
     */
    private void centerFocuse(int namzInd) {

        llFazor.setAlpha(.7f);
        llZohor.setAlpha(.7f);
        llMugrib.setAlpha(.7f);
        llEsha.setAlpha(.7f);

        ImageView[] imgVzArr = {imvVz1, imvVz2, imvVz3, imvVz4, imvVz5};
        TextView[] txtItrTitile = {txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5};


        TextView[] txtItrTime = {txtFazorTime, txtZohorTime, txtAsorTime, txtMugribTime, txtEshaTime};
        String[] namazTitle = {mContext.getString(R.string.namazerNamFozor), mContext.getString(R.string.namazerNamJohor), mContext.getString(R.string.namazerNamAsor), mContext.getString(R.string.namazerNamMugrib), mContext.getString(R.string.namazerNamEsha)};
        int[] namazImvRid = {R.drawable.ic_fajr, R.drawable.ic_dhuhr, R.drawable.ic_asr, R.drawable.ic_magrib, R.drawable.ic_isha};

        // order of the namaz shown in the five slots, so that the selected one sits in the center
        int[][] centerNamazTime = {
                {3, 4, 0, 1, 2},
                {4, 0, 1, 2, 3},
                {0, 1, 2, 3, 4},
                {1, 2, 3, 4, 0},
                {2, 3, 4, 0, 1}
        };

        Log.d("namazWackt", Arrays.toString(namazTimes));

        // Example: namzInd 1 picks row {4, 0, 1, 2, 3}, so the slots show Esha, Fozor, Johor, Asor
        // and Mugrib, with Johor in the middle. The texts txtFazorTime to txtEshaTime act as slot
        // views here, so after this call they follow the slot order rather than their own prayers.
        if (namzInd < centerNamazTime.length) {
            int[] currIndexView = centerNamazTime[namzInd];
            for (int i = 0; i < txtItrTitile.length; i++) {
                int mCunr = currIndexView[i];
                txtItrTitile[i].setText(namazTitle[mCunr]);
                imgVzArr[i].setImageResource(namazImvRid[mCunr]);

                txtVwNamazTimerValue.setText(namazTimes[mCunr] + "");
                if (txtItrTime[i] != null) {
                    txtItrTime[i].setText(namazTimes[mCunr] + "");
                }
            }
        }
    }

    /**
     * Requests the card list by POST with the app id and the campaign id from AppConstant, showing
     * the progress overlay until a response arrives. A non-empty response is cached under
     * namazerDakData and setNamazerDakValue reads it back from that cache, so the preference is
     * the path from response to dialog.
     */
    private void loadNamazerDak() {
        ApiParams weblink = ApiParams.getInstance(mContext);
        AppConstant constant = AppConstant.getInstance(mContext);

        String networkUrl = ApiParams.CONTENT_HOST_24 + "/mobsvc/ContentfileListSawab.php";

        String mCampId = constant.getNamazerDak();

        String value[] = {weblink.getAppId() + "", mCampId};
        ApiAgent agent = new ApiAgent(networkUrl, true, ApiParams.REQUEST_PARAM_NAMAZERDAK_API, value, "contentfilelist", ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);


        llProgress.setVisibility(View.VISIBLE);
        RequestForResponse response = new RequestForResponse(mContext, agent, "POST");
        response.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object responseData) {
                llProgress.setVisibility(View.GONE);


                String data = "";
                if (responseData != null) {
                    data = (String) responseData;
                }

                // An empty or missing response leaves any earlier cached data untouched and only
                // shows a toast.
                if (data == null || data.isEmpty()) {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.canNotLoadData), Toast.LENGTH_SHORT).show();
                } else {
                    AppPreference.getInstance(mContext).setString("namazerDakData", data);
                    setNamazerDakValue();
                }
                Log.d("namazerDak", "" + data);
            }

        });

        response.execute();
    }

    /**
     * Sets the ring maximum to the span and its progress to the time left, both cut to int; spans
     * under a day, at most 86,400,000 ms, fit in an int. A missing ring is ignored and errors from
     * the ring are only logged.
     */
    private void setInternetBalanceProgress(float targetProgress, float total) {
        if (donutProgressInternet == null) {
            return;
        }
        try {
            Log.d("balanceProgress", "targetProgress: " + (double) targetProgress);
            donutProgressInternet.setMax((int) targetProgress);
            donutProgressInternet.setProgress((int) total);

        } catch (Exception ex) {

            Log.d("balanceProgress", "exception : " + ex.toString());

        }


    }

}
