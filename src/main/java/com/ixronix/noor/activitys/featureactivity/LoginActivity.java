/*
 * Signs the user in by phone number through Facebook Account Kit, stores the verified number, then
 * opens the feature chosen by saved preferences. initialValue starts the Account Kit screen as
 * soon as the activity is created, and the sign-in button starts it again. The result arrives in
 * onActivityResult. An authorization code is exchanged first for an access token and then for the
 * account's phone number on a worker thread. After that, preferences pick the next screen and this
 * one finishes. A creation timestamp feeds a duration event in onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.charity.CharityActivity;
import com.ixronix.noor.activitys.featureactivity.hajj.usertracker.HajjUserTrackerMapActivity;
import com.ixronix.noor.activitys.featureactivity.myPlan.MyPlanjActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.BaseHttpRequest;
import com.ixronix.noor.pushnoty.MyFirebaseMessagingService;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.PermissionUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class LoginActivity extends ToolBarActivity {
    /**
     * Request code shared by loginByPhoneNo and onActivityResult to recognise the Account Kit
     * result.
     */
    public static int APP_REQUEST_CODE = 99;
    /**
     * Set to true only after a number passes the BD validation in getFbAppKitPhoneUserDetails.
     */
    boolean mIsLogin;
    private Context mContext;
    private String mToolBarText, mContentId;
    private Activity mActivity;
    private TextView mTxtVwSignIn;
    private LinearLayout mLlSignInBtn;
    private RelativeLayout rlvLoutProgress;
    private TextView tvProgressTxt;
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        timeA = timeInMillis;

        initialValue();
        initialView();
        setToolbar();
        initialListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code closes the screen without reading the result.
        if (requestCode == APP_REQUEST_CODE) {
            showProgress(mContext.getString(R.string.dataProcess));
            getFBResult(data);

        } else {
            finish();
        }
    }

    /**
     * An error or a cancellation finishes the activity, and an access token is only logged. An
     * authorization code is exchanged on a new thread, because getAccessToken and the profile
     * lookup make blocking HTTP calls. hideProgress runs right after the thread starts, not when
     * it ends.
     */
    public void getFBResult(Intent data) {
        String fbResult = "";

        AccountKitLoginResult result = data.getParcelableExtra("account_kit_log_in_result");
        if (result.getError() != null) {
            fbResult = "" + result.getError().getErrorType().getMessage();
            Log.d("FacebookRes: ", "" + result.getError());
            mActivity.finish();
        } else if (result.wasCancelled()) {
            mActivity.finish();
            fbResult = "Login Cancelled";
        } else {
            if (result.getAccessToken() != null) {
                fbResult = "Success:" + result.getAccessToken().getAccountId();
            } else {
                fbResult = "";
                String authCode = result.getAuthorizationCode();

                // Exchange the authorization code for an access token off the UI thread
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        // Null when the code was null or the token response could not be parsed;
                        // getFbAppKitPhoneUserDetails then does nothing.
                        String accessToken = getAccessToken(authCode);

                        getFbAppKitPhoneUserDetails(accessToken);
                    }
                });
                thread.start();
            }
        }
        hideProgress();
        Log.d("Facebook", "" + fbResult);
    }


    /**
     * Fetches the account from the Account Kit me endpoint, normalises and validates its phone
     * number, saves it, then opens the next screen. Any network or JSON failure is caught and
     * printed, which leaves the user on this screen.
     */
    private void getFbAppKitPhoneUserDetails(String accessToken) {

        try {

            if (accessToken != null) {

                String fbGraphUrl = ApiParams.ACCOUNT_KIT_HOST + "/v1.0/me/?access_token=" + accessToken;

                BaseHttpRequest connection = BaseHttpRequest.getInstance();

                String response = connection.sendRequest(fbGraphUrl, "GET", null);

                Log.e("Facebook", "Response 2: " + response);


                JSONObject jobj = new JSONObject(response);

                jobj.getString("id");

                // The "phone" field is itself a JSON object whose "number" may carry a plus sign,
                // which is stripped below.
                JSONObject phoneJobj = new JSONObject(jobj.getString("phone"));

                String phoneNumber = phoneJobj.getString("number");
                // Example: an 11-digit number gets "88" and a 10-digit one gets "880", both giving
                // 13 digits. Any other length passes to validation unchanged.
                if (phoneNumber != null) {
                    if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.replace("+", "");
                    }

                    // Bring the number to the 880 country-prefixed form
                    if (phoneNumber.length() == 11)
                        phoneNumber = "88" + phoneNumber;
                    else if (phoneNumber.length() == 10)
                        phoneNumber = "880" + phoneNumber;

                    DataValidationUtility dataValidationUtility = new DataValidationUtility();
                    // Only a number valid for region BD is stored, marked as coming from
                    // fbAccountKit, and followed by registering the messaging receiver. Otherwise
                    // the navigation below still happens without saving a number.
                    if (dataValidationUtility.phoneNoValidation("BD", phoneNumber)) {
                        AppPreference.getInstance(mContext).setString("userPhone", phoneNumber);
                        AppPreference.getInstance(mContext).setString("getPhoneNumberFrom", "fbAccountKit");
                        mIsLogin = true;
                        MyFirebaseMessagingService.initReceiver(getApplicationContext());
                    }
                }

                // These preferences choose the destination. The first true flag wins, in the order
                // charity, my plan, Hajj location sharing; with none set, the subscription screen
                // opens.
                String lastMenuId = AppPreference.getInstance(mContext).getString("lastMenuId");
                String lastMenuTitle = AppPreference.getInstance(mContext).getString("lastMenuTitle");
                boolean isMyPlanNavigate = AppPreference.getInstance(mContext).getBoolean("isMyPLan", false);
                boolean isHajjUSerLocationShare = AppPreference.getInstance(mContext).getBoolean("isHajjLocationShare", false);
                boolean isCharityNavigate = AppPreference.getInstance(mContext).getBoolean("isCharity", false);

                Intent subscriptionActivity = new Intent(mContext, SubscriptionActivity.class);

                if (isCharityNavigate) {
                    Intent charityActivityIntent = new Intent(mContext, CharityActivity.class);
                    // Each destination receives the saved menu title and id under the same extra
                    // keys. This activity then finishes, so Back does not return to login.
                    charityActivityIntent.putExtra("toolBarTitle", lastMenuTitle);
                    charityActivityIntent.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(charityActivityIntent);
                    finish();

                } else if (isMyPlanNavigate) {
                    Intent myPlanActivity = new Intent(mContext, MyPlanjActivity.class);
                    myPlanActivity.putExtra("toolBarTitle", lastMenuTitle);
                    myPlanActivity.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(myPlanActivity);
                    finish();

                } else if (isHajjUSerLocationShare) {
                    Intent hajjUserLocationShare = new Intent(mContext, HajjUserTrackerMapActivity.class);
                    hajjUserLocationShare.putExtra("toolBarTitle", lastMenuTitle);
                    hajjUserLocationShare.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(hajjUserLocationShare);
                    finish();

                } else {
                    subscriptionActivity.putExtra("toolBarTitle", lastMenuTitle);
                    subscriptionActivity.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(subscriptionActivity);
                    finish();
                }


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private String getAccessToken(String authorizationCode) {
        String accessToken = null;
        if (authorizationCode != null) {

            // The app token is formed from "AA", the Facebook app id and the app secret from
            // string resources, joined by bars. It is sent with the code as a GET query.
            String tokenUrl = ApiParams.ACCOUNT_KIT_HOST + "/v1.0/access_token?grant_type=authorization_code&code=" + authorizationCode
                    + "&access_token=AA|" + mContext.getResources().getString(R.string.facebook_app_id) + "|" + mContext.getResources().getString(R.string.appSecret);

            BaseHttpRequest connection = BaseHttpRequest.getInstance();

            String response = connection.sendRequest(tokenUrl, "GET", null);


            try {

                JSONObject jobj = new JSONObject(response);

                // getString throws when the key is missing, so an error response leaves
                // accessToken null through the catch.
                accessToken = jobj.getString("access_token");


            } catch (Exception e) {
                Log.d("Facebook", "AccessTokenExp: " + e.toString());
            }

        }
        return accessToken;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 111 is checked.
        if (requestCode == 111) {
            PermissionUtils.isPermissionResultGranted(grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Elapsed time since onCreate, formatted by CalendarUtility and logged with the class
        // name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        String differnceTime = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", differnceTime);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // Account Kit is initialized before takeRequiredPermission, below, launches its login
        // screen.
        AccountKit.initialize(this);

        try {
            mToolBarText = mContext.getString(R.string.com_facebook_loginview_log_in_button);
            // A fixed content id of "0"; the toolbar title comes from the Facebook login button
            // string.
            mContentId = "0";
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

        // Launches the phone login right away, during onCreate, before the layout is inflated.
        takeRequiredPermission();
    }

    private void initialView() {
        setContentView(R.layout.activity_login);

        mTxtVwSignIn = (TextView) findViewById(R.id.txtVwSignIn);
        mTxtVwSignIn.setText("Sign In | Sign Up");

        mLlSignInBtn = (LinearLayout) findViewById(R.id.llSignInBtn);

        rlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        tvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        tvProgressTxt.setText(mContext.getString(R.string.dataProcess));
        // Hides the overlay and clears the text just set; showProgress sets the text again when a
        // result arrives.
        hideProgress();
    }

    private void setToolbar() {
        // set Tool Bar Data
        initCommonView();

        enableBackButton();

        // Keeps the default title when the string could not be read.
        if (mToolBarText != null && mToolBarText.length() > 0)
            setTitle(mToolBarText);

    }


    /**
     * Requests no permission itself; it only starts the phone login.
     */
    private void takeRequiredPermission() {
        loginByPhoneNo();


    }

    private void initialListener() {
        mLlSignInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takeRequiredPermission();


            }
        });

    }


    public void loginByPhoneNo() {

        final Intent intent = new Intent(mContext, AccountKitActivity.class);
        // Phone login with the CODE response type, so the result holds an authorization code that
        // getFBResult exchanges for a token.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE, AccountKitActivity.ResponseType.CODE);

        configurationBuilder.setTitleType(AccountKitActivity.TitleType.APP_NAME);
        // Lets Account Kit use phone state and incoming SMS during verification, with BD as the
        // default country code.
        configurationBuilder.setReadPhoneStateEnabled(true);
        configurationBuilder.setReceiveSMS(true);
        configurationBuilder.setDefaultCountryCode("BD");


        AccountKitConfiguration configuration = configurationBuilder.build();
        // Account Kit reads its configuration from the intent under this extra key.
        intent.putExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION", configuration);
        startActivityForResult(intent, LoginActivity.APP_REQUEST_CODE);

    }


    public void showProgress(String mStrMessage) {
        rlvLoutProgress.setVisibility(View.VISIBLE);
        tvProgressTxt.setText(mStrMessage);
    }

    public void hideProgress() {
        rlvLoutProgress.setVisibility(View.GONE);
        tvProgressTxt.setText("");
    }


}
