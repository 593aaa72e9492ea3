/*
 * Shows the settings screen: a language toggle, links to the account, subscription and terms
 * screens, and switches for notifications and location. Each choice is saved through AppPreference
 * under keys that the splash slide pages also read and write ("stngLangugeChange",
 * "stngNotification", "stngLocation"). onCreate wires the context, views, toolbar and listeners,
 * then getPrefData loads the stored values into the widgets. Because the listeners are attached
 * before loading, a switch restored to on fires its change handler. A language tap stores and
 * applies the new code, then restarts the app from SplashActivity. onDestroy reports the time
 * spent on this screen to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.SplashActivity;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.MyAccountActivity;
import com.ixronix.noor.activitys.featureactivity.TermsConditionsActivity;
import com.ixronix.noor.activitys.featureactivity.azan.SetAzanAlarm;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FullExitActivity;

import java.util.Calendar;

public class SettingActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private RelativeLayout rlLan;
    private ImageView imgLanSwitch;
    private CardView strngAmarAccount,stngSubscription,stngNiomShorto;
    private Switch swNotification,swLocation;
    private boolean isNotificationEnable,isLocationEnable;
    /**
     * Current language code, "bn" or "en". getPrefData replaces it with the stored value, and the
     * language row click flips it.
     */
    private String language = "bn";
    private AppPreference appPreference;
    /**
     * Creation time in milliseconds. onDestroy uses it as the start of the span it reports.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initVariable();
        initView();
        setToolbar();
        // Listeners must exist before getPrefData runs. Otherwise restoring a switch to on would
        // not run changeNotificationState or changeLocation.
        initListeners();
        getPrefData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarUtility calendarUtility=new CalendarUtility();
        // The span runs from creation to now, as formatted by CalendarUtility.timeDistance. It is
        // logged under the activity's local class name.
        String str= calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity)
                .setActionEventTimeStamp(""+mActivity.getLocalClassName(),str);
    }

    private void initVariable() {
        mContext = this;
        mActivity = this;
        appPreference = AppPreference.getInstance(this);
    }

    private void initView() {
        setContentView(R.layout.activity_setting);
        rlLan = findViewById(R.id.rlLan);
        imgLanSwitch = findViewById(R.id.imgLanSwitch);
        strngAmarAccount = findViewById(R.id.strngAmarAccount);
        stngSubscription = findViewById(R.id.stngSubscription);
        stngNiomShorto = findViewById(R.id.stngNiomShorto);
        swNotification = findViewById(R.id.swNotification);
        swLocation = findViewById(R.id.swLocation);
    }

    private void initListeners() {
        rlLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null value is treated as "bn", so the first tap switches to "en". "bn" becomes
                // "en" and "en" becomes "bn". Any other value is left as it is but is still stored
                // and applied below.
                if (language == null) {
                    language = "bn";
                }
                if (language.equalsIgnoreCase("bn")) {
                    language = "en";
                } else if (language.equalsIgnoreCase("en")) {
                    language = "bn";
                }
                // The new code is stored and applied before the restart, so the relaunched
                // SplashActivity starts with it.
                changeLanSwitch(language);
                restartActivity();
            }
        });

        strngAmarAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyAccountActivity.class);
                // The target screens receive an empty toolbar title and a content id taken from
                // AppConstant. The subscription and terms handlers below follow the same pattern.
                intent.putExtra("toolBarTitle", "");
                intent.putExtra("contentFileSawabId",
                        AppConstant.getInstance(mContext).getMyAccount());
                startActivity(intent);
            }
        });

        stngSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SubscriptionActivity.class);
                intent.putExtra("toolBarTitle", "");
                intent.putExtra("contentFileSawabId",
                        AppConstant.getInstance(mContext).getSubscribeId());
                startActivity(intent);
            }
        });

        stngNiomShorto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TermsConditionsActivity.class);
                intent.putExtra("toolBarTitle", "");
                intent.putExtra("contentFileSawabId",
                        AppConstant.getInstance(mContext).getTermsAndConditionDak());
                startActivity(intent);
            }
        });

        // This fires on user taps and also on setChecked in getPrefData, but only when the checked
        // state actually changes.
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                changeNotificationState(isChecked);
            }
        });

        swLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                changeLocation(isChecked);
            }
        });
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void getPrefData() {
        // A missing stored language reaches changeLanSwitch as null, which turns it into "bn".
        changeLanSwitch(AppPreference.getInstance(mContext).getString("stngLangugeChange"));
        // The fallback is the field's initial false, so a key that was never set shows the switch
        // off.
        isNotificationEnable = appPreference.getBoolean("stngNotification", isNotificationEnable);
        isLocationEnable = appPreference.getBoolean("stngLocation", isLocationEnable);
        swNotification.setChecked(isNotificationEnable);
        swLocation.setChecked(isLocationEnable);
    }

    /**
     * Turns null into "bn", stores the code, and picks the icon. Only "bn" (in any case) shows the
     * Bengali icon; any other value shows the English one. Finally it applies the locale to this
     * activity.
     */
    private void changeLanSwitch(String lan) {
        if (null == lan) {
            lan = "bn";
        }
        language = lan;
        appPreference.setString("stngLangugeChange", language);
        Drawable bnDrw;
        Drawable enDrw;
        // The theme-aware getDrawable overload exists only from API 21, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bnDrw = mContext.getResources().getDrawable(R.drawable.ic_stng_lan_bn,
                    mContext.getTheme());
            enDrw = mContext.getResources().getDrawable(R.drawable.ic_stng_lan_en,
                    mContext.getTheme());
        } else {
            bnDrw = mContext.getResources().getDrawable(R.drawable.ic_stng_lan_bn);
            enDrw = mContext.getResources().getDrawable(R.drawable.ic_stng_lan_en);
        }

        if (lan.equalsIgnoreCase("bn")) {
            imgLanSwitch.setImageDrawable(bnDrw);
        } else {
            imgLanSwitch.setImageDrawable(enDrw);
        }

        setDefaultLanguage(mActivity);
    }

    private void restartActivity() {
        Intent mStartActivity = new Intent(mContext, SplashActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, making
        // SplashActivity the new root of the task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        FullExitActivity.exitApplication(mContext);
        startActivity(mStartActivity);
    }

    private void changeNotificationState(boolean isChecked) {
        isNotificationEnable = isChecked;
        appPreference.setBoolean("stngNotification", isChecked);
        // Writes the new state into "isSetAzan0" through "isSetAzan6". When turning on, it calls
        // SetAzanAlarm.setAlarm for each index except 4. When turning off, only the flags are
        // cleared here.
        for(int i=0; i < 7;i++){
            AppPreference.getInstance(mContext).setBoolean("isSetAzan" + i,isNotificationEnable);
            if(isChecked && i != 4)
                SetAzanAlarm.getInstance().setAlarm(i,mContext,false);
        }
    }

    private void changeLocation(boolean isChecked) {
        isLocationEnable = isChecked;
        appPreference.setBoolean("stngLocation", isChecked);
    }

    /**
     * Applies the current value of the language field through LanguageSelectUtility.
     */
    public void setDefaultLanguage(Activity activity){
        LanguageSelectUtility.setAppLanguage(activity, language);
    }
}
