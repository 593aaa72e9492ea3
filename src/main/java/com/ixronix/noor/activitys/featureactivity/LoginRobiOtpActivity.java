/*
 * Runs a phone-number sign-in screen that checks a number with a six-digit code sent by SMS
 * through a content-host endpoint. Tapping Next validates the typed number, creates a random code
 * saved in AppPreference under "robiOpt6dgt", and asks the server to send it; a "SUCCESSFUL" reply
 * reveals the code area and the OK button. Tapping OK compares the typed code with the saved one
 * and, on a match, stores the normalized number as "userPhone" and closes. A second path launches
 * Account Kit phone login, exchanges its authorization code for an access token on a worker
 * thread, reads the account's phone number and opens a screen chosen by stored flags. A progress
 * overlay covers network work, and time spent on the screen is reported to analytics on destroy.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.BaseHttpRequest;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.pushnoty.MyFirebaseMessagingService;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.PermissionUtils;

import java.security.SecureRandom;
import java.util.Calendar;

import org.json.JSONObject;

public class LoginRobiOtpActivity extends ToolBarActivity{
    /**
     * Request code for the Account Kit activity started by loginByPhoneNo; onActivityResult uses
     * it to tell that result apart from any other.
     */
    public static int APP_REQUEST_CODE = 99;
    private RelativeLayout rlButtonOk;
    private RelativeLayout rlButtonNext;
    /**
     * Previously saved "userPhone" value, used only to prefill the phone field; it is null when
     * nothing has been saved or reading it failed.
     */
    private String mPhoneNumber;
    private String mToolBarText;
    private Activity mActivity;
    private String mContentId;
    private TextView mTxtVwSignIn;
    private LinearLayout mLlSignInBtn;
    /**
     * Set to true once the Account Kit path has saved a valid number.
     */
    boolean mIsLogin;
    private Context mContext;
    private EditText etPersonPhone;
    /**
     * Single field holding the whole six-digit code; its watcher decides whether the OK button is
     * enabled.
     */
    private EditText etCod1;
    private TextView tvProgressTxt;
    private RelativeLayout rlvLoutProgress;
    private LinearLayout llCodeArea;
    private TextView txtVwCodeAreaTitle;

    // Take current time for analysis
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Take current time for analysis
        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue must run first because it sets mContext and mPhoneNumber, which initialView
        // reads; the listeners are attached last, to the views that initialView finds.
        initialValue();
        initialView();
        setToolbar();
        initialListener();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result carrying APP_REQUEST_CODE only puts up the processing overlay, and a result for
        // any other code closes the screen.
        if (requestCode == APP_REQUEST_CODE) {
            // confirm that this response matches your request
            showProgress(""+mContext.getString(R.string.dataProcess));
        } else {
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 111 is handled: a grant leads to takeRequiredPermission, and a denial
        // is ignored.
        if (requestCode == 111) {
            if (PermissionUtils.isPermissionResultGranted(grantResults)) {
                takeRequiredPermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // getting Current time after end of this Activity, finally
        long timeB = Calendar.getInstance().getTimeInMillis();

        // The time between onCreate and destruction, formatted by CalendarUtility, is sent under
        // this activity's local class name.
        String unixTimeStampToDateTime = new CalendarUtility().timeDistance(timeA, timeB);

        // Send time duration to firebase analytics as custom period
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), unixTimeStampToDateTime);

    }

    // Initialize all required value first
    private void initialValue() {
        mContext = this;
        mActivity = this;

        // Account Kit is initialized here, before loginByPhoneNo can launch its activity.
        AccountKit.initialize(this);

        // A failure here is only logged and leaves the title and stored number null; setToolbar
        // and initialView both check for null.
        try {
            mToolBarText = mContext.getString(R.string.com_facebook_loginview_log_in_button);
            mContentId = "0";

            mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");

            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }

        // Log current analytics data
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }

    // Initialize all required view
    private void initialView() {
        this.setContentView(R.layout.activity_robi_opt_login);

        mTxtVwSignIn = (TextView) findViewById(R.id.txtVwSignIn);
        // The label is set in code and replaces whatever text the layout gives the view.
        mTxtVwSignIn.setText("Sign In | Sign Up");
        mLlSignInBtn = (LinearLayout) findViewById(R.id.llSignInBtn);

        rlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        // The overlay, the OK button, the code area and its title all start hidden, so only the
        // phone field and Next are usable until the SMS request succeeds.
        rlvLoutProgress.setVisibility(View.GONE);

        tvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        tvProgressTxt.setText(mContext.getString(R.string.dataProcess));

        etPersonPhone = (EditText) findViewById(R.id.etPersonPhone);
        etCod1 = (EditText) findViewById(R.id.etCod1);
        if(mPhoneNumber != null )etPersonPhone.setText(""+mPhoneNumber);

        rlButtonNext = (RelativeLayout) findViewById(R.id.rlButtonNext);
        rlButtonOk = (RelativeLayout) findViewById(R.id.rlButtonOk);
        rlButtonOk.setVisibility(View.GONE);

        llCodeArea = (LinearLayout) findViewById(R.id.llCodeArea);
        llCodeArea.setVisibility(View.GONE);
        txtVwCodeAreaTitle = (TextView) findViewById(R.id.txtVwCodeAreaTitle);
        txtVwCodeAreaTitle.setVisibility(View.GONE);
        // hideProgress also blanks the progress text set above; showProgress supplies its own
        // message each time it is called.
        hideProgress();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // The title is applied only when it is non-empty, so a failed resource read keeps the
        // default title.
        if(mToolBarText != null && mToolBarText.length() > 0)setTitle(mToolBarText);
    }

    // Listeing all click event at here
    private void initialListener() {

        rlButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates the number and, if it passes, generates and sends a new code.
                sendNumberForRobiOTP();
            }
        });

        rlButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the typed code with the code saved when the SMS was requested.
                match6Digit();
            }
        });

        etCod1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // OK is enabled only when the field holds exactly six characters; an empty field
                // or 5 or 7 characters disable it. The characters are not checked to be digits
                // here.
                String cod = etCod1.getText().toString();
                if(cod.isEmpty()  || cod.length()!= 6){
                    rlButtonOk.setEnabled(false);
                }else {
                    rlButtonOk.setEnabled(true);
                }
            }
        });
    }

    /**
     * OK is only visible after showCodeOption, which also locks the phone field, so the number
     * saved here is the one the code was sent to.
     */
    private void match6Digit() {
        String mNumber6Digit = AppPreference.getInstance(mContext).getString("robiOpt6dgt");
        String number = etCod1.getText().toString().trim();
        if(number.equals(mNumber6Digit)){
            String personPhone = etPersonPhone.getText().toString();
            personPhone = personPhone.trim();
            // Same normalization as sendNumberForRobiOTP: plus signs are removed, then "88" is
            // prefixed to an 11-character number, so " +01000000000 " becomes "8801000000000";
            // other lengths are stored unchanged.
            personPhone = personPhone.replace("+","");
            String userPhone = personPhone;
            if(userPhone.length() == 11) userPhone = "88" + userPhone;

            AppPreference.getInstance(mContext).setString("userPhone",userPhone);

            // A match closes the screen without setting an activity result.
            finish();

        }else {
            Toast.makeText(mContext,"Invalid code",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts Account Kit phone login with a code response type, the app name as title, phone-state
     * reading and SMS reception enabled, and "BD" as default country. The built configuration
     * travels under the SDK's configuration extra key, and the result comes back to
     * onActivityResult with APP_REQUEST_CODE.
     */
    public void loginByPhoneNo() {
        Intent intent = new Intent(mContext, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.CODE);

        configurationBuilder.setTitleType(AccountKitActivity.TitleType.APP_NAME);
        configurationBuilder.setReadPhoneStateEnabled(true);
        configurationBuilder.setReceiveSMS(true);
        configurationBuilder.setDefaultCountryCode("BD");
        intent.putExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION", configurationBuilder.build());

        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * Reads the Account Kit result from the intent. An error or a cancellation closes the screen,
     * and an access token only yields a log message. Otherwise the authorization code is exchanged
     * on a new thread, because getAccessToken and getFbAppKitPhoneUserDetails call sendRequest and
     * wait for its returned string. The overlay is hidden at once, before that thread finishes,
     * and the message is logged, not shown.
     */
    public void getFBResult(Intent data) {

        String toastMessage = "";

        AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");

        if (loginResult.getError() != null) {
            toastMessage = toastMessage + loginResult.getError().getErrorType().getMessage();
            Log.d("FacebookRes: ", "" + loginResult.getError());
            mActivity.finish();
        } else if (loginResult.wasCancelled()) {
            mActivity.finish();
            toastMessage = "Login Cancelled";
        } else {
            if (loginResult.getAccessToken() != null) {
                toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
            } else {
                final String authorizationCode = loginResult.getAuthorizationCode();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String accessToken = getAccessToken(authorizationCode);
                        getFbAppKitPhoneUserDetails(accessToken);
                    }
                }).start();

            }
        }

        hideProgress();

        Log.d("Facebook", "" + toastMessage);

    }

    /**
     * Runs on the worker thread started by getFBResult and does nothing for a null token. It
     * fetches the account record, reads phone.number, normalizes it and, if "BD" validation
     * passes, saves it as "userPhone" with source "fbAccountKit" and initializes the messaging
     * receiver. It then opens the next screen whether or not the number was saved; any parse or
     * request exception skips navigation and is only printed.
     */
    private void getFbAppKitPhoneUserDetails(String accessToken) {
        String phoneNumber;
        if (accessToken != null) {
            try {
                String requestUrl = ApiParams.ACCOUNT_KIT_HOST + "/v1.0/me/?access_token=" + accessToken;
                String getUserInfoResponse = BaseHttpRequest.getInstance().sendRequest(requestUrl, "GET", null);
                Log.e("Facebook", "Response 2: " + getUserInfoResponse);

                JSONObject jsonObject = new JSONObject(getUserInfoResponse);
                String account_id = jsonObject.getString("id");
                // The "phone" member is read as a string and parsed again as its own JSON object.
                JSONObject phone = new JSONObject(jsonObject.getString("phone"));
                phoneNumber = phone.getString("number");

                if (phoneNumber != null) {
                    if (phoneNumber.length() > 0) {
                        phoneNumber = phoneNumber.replace("+", "");
                    }
                    // After "+" is removed, 11 characters get "88" and 10 get "880": "1000000000"
                    // becomes "8801000000000". Any other length goes to the validator unchanged.
                    if (phoneNumber.length() == 11) {
                        phoneNumber = "88" + phoneNumber;
                    } else if (phoneNumber.length() == 10) {
                        phoneNumber = "880" + phoneNumber;
                    }
                    DataValidationUtility dvu = new DataValidationUtility();
                    if (dvu.phoneNoValidation("BD", phoneNumber)) {

                        AppPreference.getInstance(mContext).setString("userPhone",
                                phoneNumber);
                        AppPreference.getInstance(mContext).setString("getPhoneNumberFrom",
                                "fbAccountKit");

                        mIsLogin = true;
                        MyFirebaseMessagingService.initReceiver(getApplicationContext());
                    }
                }


                // The destination follows stored flags in priority order: charity first, then my
                // plan, then hajj location share, else SubscriptionActivity. Each receives the
                // stored last menu title and id under the same extra keys, and this screen then
                // finishes.
                String lastMenuId = AppPreference.getInstance(mContext).getString(
                        "lastMenuId");
                String lastMenuTitle = AppPreference.getInstance(mContext).getString(
                        "lastMenuTitle");
                boolean isMyPlan = AppPreference.getInstance(mContext).getBoolean(
                        "isMyPLan", false);
                boolean isHajjLocationShare = AppPreference.getInstance(mContext).getBoolean(
                        "isHajjLocationShare", false);
                boolean isCharity = AppPreference.getInstance(mContext).getBoolean(
                        "isCharity", false);

                Intent intent = new Intent(mContext, SubscriptionActivity.class);

                if (isCharity) {
                    Intent intentC = new Intent(mContext, CharityActivity.class);
                    intentC.putExtra("toolBarTitle", lastMenuTitle);
                    intentC.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(intentC);
                    finish();
                } else if (isMyPlan) {
                    Intent intentM = new Intent(mContext, MyPlanjActivity.class);
                    intentM.putExtra("toolBarTitle", lastMenuTitle);
                    intentM.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(intentM);
                    finish();
                } else if (isHajjLocationShare) {
                    Intent intentL = new Intent(mContext, HajjUserTrackerMapActivity.class);
                    intentL.putExtra("toolBarTitle", lastMenuTitle);
                    intentL.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(intentL);
                    finish();
                } else {
                    intent.putExtra("toolBarTitle", lastMenuTitle);
                    intent.putExtra("contentFileSawabId", lastMenuId);
                    mContext.startActivity(intent);
                    finish();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Exchanges the authorization code for an access token with a GET whose access_token parameter
     * is "AA|" joined with two string resources. Returns null when the code is null, or when the
     * reply cannot be parsed or has no access_token.
     */
    private String getAccessToken(String authorizationCode) {
        String accessToken = null;
        if (authorizationCode != null) {
            String requestUrl = ApiParams.ACCOUNT_KIT_HOST + "/v1.0/access_token?grant_type=authorization_code&code=" + authorizationCode + "&access_token=AA|" + mContext.getResources().getString(R.string.facebook_app_id) + "|" + mContext.getResources().getString(R.string.appSecret);
            String getUserInfoResponse = BaseHttpRequest.getInstance().sendRequest(requestUrl, "GET", null);

            try {
                JSONObject jsonObject = new JSONObject(getUserInfoResponse);
                accessToken = jsonObject.getString("access_token");
                return accessToken;
            } catch (Exception e) {
                Log.d("Facebook", "AccessTokenExp: " + e.toString());
            }

        }
        return accessToken;
    }

    private void takeRequiredPermission() {

    }

    /**
     * Asks the content host to send an SMS carrying randNumber to number, with the message text
     * and short code placed in the URL query. The overlay is shown and the request run only when
     * the network is available; with no network nothing is sent and only a log line is written.
     */
    private void robiOPT(final String number, String randNumber) {

        Log.d("ROBI_OPT","number: "+number);

        //Initialize collection params to send api
        String url =ApiParams.CONTENT_HOST_10 + "/sdpdcg/SendSMS.aspx?sMSISDN="+number+"&sMsg=Robi%20OTP%20Code%20"+randNumber+"&sShortcode=21200";
        String[] params = {"66"};
        // Initialize ApiAgent and ise it to send request
        ApiAgent apiAgent = new ApiAgent(url, false, ApiParams.REQUEST_PARAM_LOCAL_FCM, params, "success", ApiParams.RESPONSE_KEY_ARRAY_FCM);


        // Checking network availability and if network is available then send data to sever
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            // Call Request API data to send data to server
            showProgress(""+mContext.getString(R.string.dataProcess));
            RequestApiData apiData = new RequestApiData(mContext, apiAgent);

            apiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object data) {

                    hideProgress();

                    // The reply is treated as a string; a null reply fails the check below and
                    // shows a toast reading "null".
                    String fcmResponse = (String) data;
                    Log.d("ROBI_OPT","FCM response: "+fcmResponse);
                    // Only a case-insensitive "SUCCESSFUL" moves the screen to code entry; any
                    // other reply is shown as a toast and the user stays on the number step.
                    if(fcmResponse != null && fcmResponse.equalsIgnoreCase("SUCCESSFUL")){
                        showCodeOption();
                    }else {
                        Toast.makeText(mContext,""+fcmResponse,Toast.LENGTH_SHORT).show();
                    }

                }
            });

            apiData.execute();

        } else {
            Log.d("ROBI_OPT","Device token registered");
        }
    }

    /**
     * Switches the screen to its second step: OK appears but stays disabled until six characters
     * are typed, the code area shows, Next hides, and the phone field is locked so the code stays
     * tied to the number it was sent to.
     */
    private void showCodeOption() {

        rlButtonOk.setVisibility(View.VISIBLE);
        rlButtonOk.setEnabled(false);

        txtVwCodeAreaTitle.setVisibility(View.VISIBLE);
        llCodeArea.setVisibility(View.VISIBLE);

        rlButtonNext.setVisibility(View.GONE);

        etPersonPhone.setEnabled(false);

    }

    /**
     * The trimmed number, with "+" removed, is validated against "BD" rules before any code is
     * generated, so an invalid entry only shows a toast and leaves any earlier stored code in
     * place. A valid 11-character number gets "88" prefixed before sending.
     */
    private void sendNumberForRobiOTP() {
        String phoneNumber = etPersonPhone.getText().toString();
        phoneNumber = phoneNumber.trim();
        phoneNumber = phoneNumber.replace("+","");
        DataValidationUtility dvu = new DataValidationUtility();
        if(dvu.phoneNoValidation("BD",phoneNumber)){
            String userPhone = phoneNumber;
            if(userPhone.length() == 11) userPhone = "88" + userPhone;
            String randNumber = getRandom6Digit();



            robiOPT(userPhone,randNumber);

        }else {
            Toast.makeText(mContext,""+mContext.getResources().getString(R.string.nWRobiOtpGiveTheCorrectPhoneNumber),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Builds the code from six independent SecureRandom digits from 0 to 9, so leading zeros are
     * kept, e.g. "004719". It is saved under "robiOpt6dgt", replacing any earlier code, for
     * match6Digit to compare against.
     */
    private String getRandom6Digit() {
        String str = "";
        SecureRandom random = new SecureRandom();
        for(int i=0 ; i<6 ;i++){
            str = str + random.nextInt(10);
        }

        AppPreference.getInstance(mContext).setString("robiOpt6dgt",str);

        return str;
    }

    /**
     * The overlay's visibility and its message always change together.
     */
    public void showProgress(String progressMsg) {
        rlvLoutProgress.setVisibility(View.VISIBLE);
        tvProgressTxt.setText(progressMsg);
    }

    public void hideProgress() {
        rlvLoutProgress.setVisibility(View.GONE);
        tvProgressTxt.setText("");
    }


}
