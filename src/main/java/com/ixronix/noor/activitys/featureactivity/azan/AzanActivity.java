/*
 * Shows the prayer-time screen: the current time with animated hour and minute hands and a sun
 * image, the next azan time, and six azan times for a chosen day. The previous and next buttons
 * move that day one step at a time. Each bell button flips the "isSetAzan<index>" preference that
 * AlarmReceiver checks when an alarm fires, schedules the alarm through SetAzanAlarm when switched
 * on, and redraws the bells from the stored flags. onCreate fixes the order of setup: context and
 * intent extras first, then views, then listeners, then the clock and today's rows. indexDay is
 * the only state kept between day changes.
 */
package com.ixronix.noor.activitys.featureactivity.azan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.helperclass.namazer_time.AzanTime;
import com.ixronix.noor.helperclass.namazer_time.NamazTime;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bells and rows use AlarmReceiver's prayer indices 0, 1, 2, 3, 5 and 6; index 4 has neither a row
 * nor a bell.
 */
public class AzanActivity extends ToolBarActivity {

    private Activity mActivity;
    private Context mContext;
    private TextView txtVwTime, txtVwNxtAznTime, txtVwTitle, txtVwSubTitle;
    private TextView txtVwAzanTimeFzazor, txtVwAzanTimeSurjodoy, txtVwAzanTimeJohor;
    private TextView txtVwAzanTimeAsor, txtVwAzanTimeMagrib, txtVwAzanTimeEsha;
    private ImageView imgSun, imgHour, imgMinute;
    private LinearLayout llNext, llLftPrevious;
    private NotificationManager mNotificationManager;
    private String mToolBarText;
    private String mContentId;
    private String mContentListTitle;
    private LinearLayout llBellSurjodoy, llBellJohor, llBellAsorr, llBellFazorMagrib, llBellEsha;
    private LinearLayout llBellFazor;

    private ImageView imgBellFazor, imgBellSurjodoy, imgBellJohor, imgBellAsor;
    private ImageView imgBellMagrib, imgBellEsha;
    /**
     * Offset in days from today for the listed times. It starts at 0, each next or previous tap
     * changes it by one, and it has no bound.
     */
    private int indexDay;


    /**
     * Wall-clock millis at creation, used in onDestroy to report how long the screen was open.
     */
    private long timeA;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        timeA = Calendar.getInstance().getTimeInMillis();

        // Must run first, because initialView reads preferences and sets fonts through mContext.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        // Attached only after initialView has found the views these listeners belong to.
        initialListener();
        setCurrentTime();
        // 0 leaves indexDay unchanged at 0, so today's times fill the rows.
        changeValue(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeDistance turns the span from creation to destruction into the duration string sent
        // to Firebase together with the class name.
        CalendarUtility cu = new CalendarUtility();
        long timeB = Calendar.getInstance().getTimeInMillis();
        String duration = cu.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), duration);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            // A missing extra gives null; for the toolbar title, setToolbar then keeps the
            // existing title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            mContentListTitle = getIntent().getStringExtra("contentDetailsTitle");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId + ", mContentListTitle: " + mContentListTitle);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    private void initialView() {
        setContentView(R.layout.activity_azan);
        txtVwTime = (TextView) findViewById(R.id.txtVwTime);
        txtVwNxtAznTime = (TextView) findViewById(R.id.txtVwNxtAznTime);

        imgSun = (ImageView) findViewById(R.id.imgSun);
        imgHour = (ImageView) findViewById(R.id.imgHour);
        imgMinute = (ImageView) findViewById(R.id.imgMinute);
        llNext = (LinearLayout) findViewById(R.id.llNext);
        llLftPrevious = (LinearLayout) findViewById(R.id.llLftPrevious);

        txtVwTitle = (TextView) findViewById(R.id.txtVwTitle);
        txtVwSubTitle = (TextView) findViewById(R.id.txtVwSubTitle);

        txtVwAzanTimeFzazor = (TextView) findViewById(R.id.txtVwAzanTimeFzazor);
        txtVwAzanTimeSurjodoy = (TextView) findViewById(R.id.txtVwAzanTimeSurjodoy);
        txtVwAzanTimeJohor = (TextView) findViewById(R.id.txtVwAzanTimeJohor);
        txtVwAzanTimeAsor = (TextView) findViewById(R.id.txtVwAzanTimeAsor);
        txtVwAzanTimeMagrib = (TextView) findViewById(R.id.txtVwAzanTimeMagrib);
        txtVwAzanTimeEsha = (TextView) findViewById(R.id.txtVwAzanTimeEsha);

        // A missing language preference counts as Bangla, and the six time rows then get the
        // Bangla typeface.
        String languageValue = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (languageValue == null || languageValue.equalsIgnoreCase("bn")) {
            txtVwAzanTimeFzazor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeSurjodoy.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeJohor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeAsor.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeMagrib.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwAzanTimeEsha.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }


        llBellFazor = (LinearLayout) findViewById(R.id.llBellFazor);
        llBellSurjodoy = (LinearLayout) findViewById(R.id.llBellSurjodoy);
        llBellJohor = (LinearLayout) findViewById(R.id.llBellJohor);
        llBellAsorr = (LinearLayout) findViewById(R.id.llBellAsorr);
        llBellFazorMagrib = (LinearLayout) findViewById(R.id.llBellFazorMagrib);
        llBellEsha = (LinearLayout) findViewById(R.id.llBellEsha);

        imgBellFazor = (ImageView) findViewById(R.id.imgBellFazor);
        imgBellSurjodoy = (ImageView) findViewById(R.id.imgBellSurjodoy);
        imgBellJohor = (ImageView) findViewById(R.id.imgBellJohor);
        imgBellAsor = (ImageView) findViewById(R.id.imgBellAsor);
        imgBellMagrib = (ImageView) findViewById(R.id.imgBellMagrib);
        imgBellEsha = (ImageView) findViewById(R.id.imgBellEsha);
        // Runs after all six bell images are found, so the icons match the stored flags on first
        // display.
        setBellIcons();
    }


    private void setToolbar() {
        super.initCommonView();
        super.enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            super.setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {
    }


    private void initialListener() {
        // Next and previous pass 1 and 2, which changeValue turns into +1 and -1 day.
        llNext.setOnClickListener(v -> changeValue(1));
        llLftPrevious.setOnClickListener(v -> changeValue(2));

        // Each bell passes the index used both for its preference key and for its alarm.
        llBellFazor.setOnClickListener(v -> setResetAzan(0));
        llBellSurjodoy.setOnClickListener(v -> setResetAzan(1));

        llBellJohor.setOnClickListener(v -> setResetAzan(2));
        llBellAsorr.setOnClickListener(v -> setResetAzan(3));

        llBellFazorMagrib.setOnClickListener(v -> setResetAzan(5));
        llBellEsha.setOnClickListener(v -> setResetAzan(6));

    }

    /**
     * valueType 1 moves forward a day, 2 moves back a day, and any other value redisplays the
     * current offset. The date is today plus indexDay, and Calendar.add rolls across months and
     * years: an offset of -1 on 1 January gives 31 December of the previous year.
     */
    private void changeValue(int valueType) {
        if (valueType == 1) {
            indexDay += 1;
        } else if (valueType == 2) {
            indexDay -= 1;
        }
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, indexDay);
        int monthIndex = instance.get(Calendar.MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekIndex is 0 to 6 into the weekName array;
        // MONTH is already 0-based for monthName.
        int weekIndex = (instance.get(Calendar.DAY_OF_WEEK) - 1);
        Log.d("changeValue", "monthIndex: " + monthIndex + ", weekIndex: " + weekIndex);

        String languageValue = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (languageValue == null || languageValue.equalsIgnoreCase("bn")) {
            txtVwTitle.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        txtVwTitle.setText(getBanglaWeekName(weekIndex)
                + ", " + instance.get(Calendar.DAY_OF_MONTH) + " " + getBanglaMonthName(monthIndex) + " " + instance.get(Calendar.YEAR));

        // Only the rows follow the shifted date. setCurrentTime is not rerun, so the clock and
        // next-azan text always describe the present moment.
        setAzanTimes(instance);
    }


    private void setCurrentTime() {
        CalendarUtility cu = new CalendarUtility();
        // Today's azan list, which does not depend on indexDay.
        ArrayList<AzanTime> namazTime = new NamazTime().getAzanTime(mContext);
        int houre = cu.getCurrentHour();
        int minutes = cu.getCurrentMinutes();

        // Entry 1 is sunrise by the index convention; its hour only sets the sun image's starting
        // angle below.
        int azanFajr = Integer.parseInt(namazTime.get(1).getHoure());
        int azanFajrMinuts = Integer.parseInt(namazTime.get(1).getMinut());
        int azanMagrib = Integer.parseInt(namazTime.get(5).getHoure());
        int azanMagribMinuts = Integer.parseInt(namazTime.get(5).getMinut());
        Log.d("namazTime", namazTime.size() + ", " + azanFajr + ":" + azanFajrMinuts + ", " + azanMagrib + ":" + azanMagribMinuts);
        int samoyDiff = azanFajrMinuts - azanMagribMinuts;
        // The 12-hour string is expected as a clock part, a space and a suffix. The clock part
        // before the space is what Bangla shows and what gets split into hour and minute for the
        // hands.
        String currentTime = cu.timeFormateChanger12(houre + ":" + minutes);
        String currentTimeSplitPM = currentTime.split(" ")[0].trim();

        String languageValue = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        // Only "bn" (or an unset value) and "en" write the text; any other language value leaves
        // txtVwTime as laid out.
        if (languageValue == null || languageValue.equalsIgnoreCase("bn")) {
            txtVwTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtVwTime.setText(getTimeName(houre) + " " + currentTimeSplitPM + " " + mContext.getString(R.string.minute));
        } else if (languageValue.equalsIgnoreCase("en")) {
            txtVwTime.setText(getTimeName(houre) + " " + currentTime);
        }


        String hourMinuts[] = currentTimeSplitPM.split(":");
        String hourDivider = "" + hourMinuts[0];
        String minutsDiver = "" + hourMinuts[1];

        List<Float> hour2Digree = h2d(hourDivider, minutsDiver);

        // next prayer after the current time, skipping sunrise (1) and sunset (4); Maghrib with its +4
        int cuTimeNamazIndex = 0;
        // Times are compared as minutes since midnight. At 13:10 (790), an entry at 12:05 (725)
        // has passed and one at 15:40 (940) is chosen. After the last entry nothing matches and 0
        // remains, so entry 0's time is shown as the next azan.
        for (int i = 0; i < namazTime.size(); i++) {
            int tempH = Integer.parseInt(namazTime.get(i).getHoure());
            int tempM = Integer.parseInt(namazTime.get(i).getMinut()) + (i == 5 ? 4 : 0);
            if (i != 1 && i != 4) {
                if (houre * 60 + minutes < tempH * 60 + tempM) {
                    cuTimeNamazIndex = i;
                    break;
                }
            }
        }

        // The time-of-day word uses the stored hour, without Maghrib's extra four minutes.
        int porobortiHour = Integer.parseInt(namazTime.get(cuTimeNamazIndex).getHoure());

        Log.d("porobortiNamazIndex", cuTimeNamazIndex + "");
        // Maghrib's azan is four minutes after sunset, as its row and alarm show it
        String porobortiNamaz = cu.timeFormateChanger12(namazTime.get(cuTimeNamazIndex).getHoure()
                + ":" + (Integer.parseInt(namazTime.get(cuTimeNamazIndex).getMinut()) + (cuTimeNamazIndex == 5 ? 4 : 0)));
        String porobortiNamazSplitPM = porobortiNamaz.split(" ")[0];

        if (languageValue == null || languageValue.equalsIgnoreCase("bn")) {
            txtVwNxtAznTime.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));

            txtVwNxtAznTime.setText(getTimeName(porobortiHour) + " " + porobortiNamazSplitPM + " " + mContext.getString(R.string.minute));
        } else if (languageValue.equalsIgnoreCase("en")) {
            txtVwNxtAznTime.setText(getTimeName(porobortiHour) + " " + porobortiNamaz);
        }

        // The sun's angle is 30 degrees per hour plus half a degree per minute on the 24-hour
        // clock, so 14:30 gives 420 + 15 = 435 degrees, more than a full turn. The animation
        // starts from 30 times entry 1's hour, which is 180 degrees for hour 6.
        float hording = (houre * 30) + (minutes * 0.5f);
        float azanDigri = azanFajr * 30;
        rotedAnimation(imgSun, azanDigri, hording);
        // Both hands start at 0 and end at the angles convertHour2Digri gives for the 12-hour
        // clock part.
        rotedAnimation(imgHour, 0, hour2Digree.get(0));
        rotedAnimation(imgMinute, 0, hour2Digree.get(1));
    }

    private void rotedAnimation(ImageView rotateImage, float startDig, float endDig) {
        // The pivot is the image's own centre, at half its width and half its height.
        RotateAnimation animation = new RotateAnimation(startDig, endDig,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        rotateImage.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A RotateAnimation only changes drawing and is dropped when it ends. Setting the
                // view's rotation keeps the image at the final angle instead of snapping back to
                // its start.
                rotateImage.setRotation(endDig);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * convertHour2Digri returns two comma-separated numbers: the first becomes the hour-hand angle
     * and the second the minute-hand angle. A part that is not a number throws
     * NumberFormatException.
     */
    private List<Float> h2d(String hH, String mm) {
        CalendarUtility cu = new CalendarUtility();
        String h2d = cu.convertHour2Digri(hH, mm);
        List<String> hourList = cu.stringSpliter(h2d, ",");

        float digree = Float.parseFloat(hourList.get(0));
        float digreeMin = Float.parseFloat(hourList.get(1));

        List<Float> temp = new ArrayList<>();
        temp.add(digree);
        temp.add(digreeMin);

        return temp;
    }


    /**
     * Maps a 24-hour hour to one of eight time-of-day names: 6–9 gives 0, 10–11 gives 1, 12–14
     * gives 2, 15–17 gives 3, 18–19 gives 4, 20–23 gives 5, 0–3 gives 6 and 4–5 gives 7. For
     * example, 14 returns entry 2. Hours outside 0–23 keep index 0.
     */
    private String getTimeName(int hH) {
        String timeName = "";
        String[] weeksName = mContext.getResources().getStringArray(R.array.timeNames);
        // An array with fewer than eight names returns the empty string, so the lookup below never
        // reads past the end.
        if (weeksName == null || weeksName.length < 8) {
            return timeName;
        }
        int index = 0;
        if (hH >= 6 && hH <= 9) {
            // morning keeps index 0
        } else if (hH > 9 && hH < 12) {
            index = 1;
        } else if (hH >= 12 && hH < 15) {
            index = 2;
        } else if (hH >= 15 && hH < 18) {
            index = 3;
        } else if (hH >= 18 && hH < 20) {
            index = 4;
        } else if (hH >= 20 && hH <= 23) {
            index = 5;
        } else if (hH >= 0 && hH <= 3) {
            index = 6;
        } else if (hH > 3 && hH <= 5) {
            index = 7;
        }

        timeName = weeksName[index];
        return timeName;
    }


    public String getBanglaMonthName(int monthIndex) {
        String[] weekNames = mContext.getResources().getStringArray(R.array.monthName);
        // An index past the end of monthName returns null instead of throwing.
        if (weekNames.length > monthIndex) {
            return (weekNames[monthIndex]);
        } else {
            return null;
        }
    }

    public String getBanglaWeekName(int weekIndex) {
        String[] weekNames = mContext.getResources().getStringArray(R.array.weekName);
        if (weekNames.length > weekIndex) {
            return (weekNames[weekIndex]);
        } else {
            return null;
        }
    }

    /**
     * Fills the six rows. Entry 4 of the day's list is not displayed, and each call below fetches
     * the list again for the same date.
     */
    public void setAzanTimes(Calendar instance) {
        txtVwAzanTimeFzazor.setText(namazTimeShowFormat(instance, 0));
        txtVwAzanTimeSurjodoy.setText(namazTimeShowFormat(instance, 1));
        txtVwAzanTimeJohor.setText(namazTimeShowFormat(instance, 2));
        txtVwAzanTimeAsor.setText(namazTimeShowFormat(instance, 3));
        txtVwAzanTimeMagrib.setText(namazTimeShowFormat(instance, 5));
        txtVwAzanTimeEsha.setText(namazTimeShowFormat(instance, 6));
    }

    /**
     * Takes entry namazTimeType of the date's getSahriIfterTime list and formats it with
     * timeFormateChanger mode 3. The part before the first colon is the hour passed to
     * getTimeName, while the displayed clock text is the raw entry with " am" and " pm" removed.
     */
    private String namazTimeShowFormat(Calendar instance, int namazTimeType) {
        ArrayList<String> sahriEfTarTime =
                new NamazTime().getSahriIfterTime(mContext, instance);
        String namazTime = sahriEfTarTime.get(namazTimeType).toString();
        String namazTimeFormat = "";
        if (namazTimeType >= 0 && namazTimeType <= sahriEfTarTime.size()) {
            namazTimeFormat = new CalendarUtility().timeFormateChanger(namazTime, 3);
            String namazTimeSplitPM = namazTime.replace(" am", "").replace(" pm", "");
            String[] namazTimeSplitPMArray = namazTimeFormat.split(":");

            // maghrib time is shown four minutes later, carried into the hour past :59
            if (namazTimeType == 5) {
                try {
                    // The formatted minute field plus 4 (for example 10 becomes 14) is reformatted
                    // with timeFormateChanger12 and its suffix removed. If parsing or formatting
                    // throws, the unshifted text stays.
                    int initalMin = Integer.parseInt(namazTimeSplitPMArray[1]) + 4;
                    namazTimeSplitPM = new CalendarUtility().timeFormateChanger12(namazTimeSplitPMArray[0] + ":" + initalMin).replace(" am", "").replace(" pm", "");
                } catch (Exception npe) {
                }
            }

            String languageValue = AppPreference.getInstance(mContext).getString("stngLangugeChange");
            if (languageValue == null || languageValue.equalsIgnoreCase("bn")) {
                // Bangla, or an unset value, appends the minute word; other languages end the text
                // with a space.
                namazTimeFormat = getTimeName(Integer.parseInt(namazTimeSplitPMArray[0])) + " " + namazTimeSplitPM + " " + mContext.getString(R.string.minute);
            } else {
                namazTimeFormat = getTimeName(Integer.parseInt(namazTimeSplitPMArray[0])) + " " + namazTimeSplitPM + " ";
            }
        }
        return namazTimeFormat;
    }

    /**
     * Turning a bell on also schedules its alarm. Turning it off only clears the flag, and
     * AlarmReceiver then neither notifies nor reschedules when an already scheduled alarm fires.
     */
    private void setResetAzan(int azanIndex) {
        boolean isSetAzan = AppPreference.getInstance(mContext).getBoolean("isSetAzan" + azanIndex, false);
        if (isSetAzan) {
            AppPreference.getInstance(mContext).setBoolean("isSetAzan" + azanIndex, false);
        } else {
            AppPreference.getInstance(mContext).setBoolean("isSetAzan" + azanIndex, true);
            SetAzanAlarm.getInstance().setAlarm(azanIndex, mContext, false);
        }
        // Icons are redrawn from the stored flags rather than from the result of this toggle.
        setBellIcons();
    }

    private void setBellIcons() {

        // Each bell reads the same "isSetAzan<index>" key that AlarmReceiver checks; a false or
        // missing flag shows ic_bell_not.
        boolean isSetAzan0 = AppPreference.getInstance(mContext).getBoolean("isSetAzan0", false);
        if (!isSetAzan0) {
            imgBellFazor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellFazor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }

        boolean isSetAzan1 = AppPreference.getInstance(mContext).getBoolean("isSetAzan1", false);
        if (!isSetAzan1) {
            imgBellSurjodoy.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellSurjodoy.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }

        boolean isSetAzan2 = AppPreference.getInstance(mContext).getBoolean("isSetAzan2", false);
        if (!isSetAzan2) {
            imgBellJohor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellJohor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }

        boolean isSetAzan3 = AppPreference.getInstance(mContext).getBoolean("isSetAzan3", false);
        if (!isSetAzan3) {
            imgBellAsor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellAsor.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }

        boolean isSetAzan5 = AppPreference.getInstance(mContext).getBoolean("isSetAzan5", false);
        if (!isSetAzan5) {
            imgBellMagrib.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellMagrib.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }

        boolean isSetAzan6 = AppPreference.getInstance(mContext).getBoolean("isSetAzan6", false);
        if (!isSetAzan6) {
            imgBellEsha.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell_not));
        } else {
            imgBellEsha.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_bell));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Schedules an AlarmReceiver broadcast seven seconds from now for index 2, using RTC_WAKEUP. A
     * notification appears only if isSetAzan2 is on when it fires.
     */
    private void showNotification() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.SECOND, 7);
        long futureInMillis = instance.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, AlarmReceiver.class);
        intent.putExtra("AzanIndex", 2);

        // Request code 102 with FLAG_UPDATE_CURRENT means a repeat call updates this
        // PendingIntent's extras. AlarmManager.set with the same PendingIntent then replaces the
        // earlier alarm time instead of adding a second alarm.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(mContext,
                        102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
    }

}
