/*
 * Shows two subscription buttons, reports the user's subscription state, and lets the user
 * subscribe through a separate WAP screen or unsubscribe through HTTP GET requests. On create it
 * resolves a phone number in one of three ways: from preferences, from an OTP login screen when on
 * Wi-Fi, or from a carrier check followed by a number lookup when on mobile data. It then runs a
 * chain of status requests whose results are written to AppPreference. changeSubscribeTitle reads
 * those preferences back to enable, dim and relabel the buttons, and the click handlers choose
 * between subscribe and unsubscribe by comparing the button text with the unsubscribe label. The
 * isRobiOrAirtle flag gates every subscribeToBL request.
 */
package com.ixronix.noor.activitys.featureactivity.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.accountkit.AccountKit;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.wapSubscriptionActivity.WapSubscriptionActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.appfile.FacebookAnalyticsUtility;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.networkmodule.requests.RequestSubscribe;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.DataValidationUtility;
import com.ixronix.noor.utility.DialogUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.security.SecureRandom;
import java.util.Calendar;

/**
 * The fields hold view references and the phone, login and subscription flags that
 * changeSubscribeTitle recomputes from preferences after each subscribe or unsubscribe.
 */
public class SubscriptionActivity extends ToolBarActivity {

    private LinearLayout mLlSubscription, mLlSubscription2, llProgress;
    private RelativeLayout rlSubscription;
    /**
     * isRobiOrAirtle becomes true only when the stored phone has the prefix 88016 or 88018, when
     * carrierCheck gets a matching reply, or on the OTP login path. subscribeToBL sends nothing
     * while it is false.
     */
    private boolean mIsSubscribed, mIsLogedin, isRobiOrAirtle;
    private Context mContext;
    private String mToolBarText;
    private String mContentId;
    private Activity mActivity;
    private TextView txVwBtnTxt, txVwBtnTxt2;
    /**
     * These are the status endpoint replies, compared ignoring case. Any other reply matches
     * neither constant and is handled by each caller's fallback branch.
     */
    private final static String FAILED_RESPONSE = "0AK";
    private final static String SUCCESS_RESPONSE = "1AK";
    /**
     * These are the service ids of the first and second buttons. Saved as subscribeType, they
     * decide which button changeSubscribeTitle keeps active.
     */
    private static final String FIRST_PACK_ID = "244";
    private static final String SECOND_PACK_ID = "245";

    /**
     * These ids are probed only by the checkSyncStatus walk, and only after both 244 and 245 have
     * answered FAILED_RESPONSE.
     */
    private static final String THIRD_PACK_ID = "235";
    private static final String FORTH_PACK_ID = "236";

    /**
     * These package ids are handed to WapSubscriptionActivity. onActivityResult maps the daily id
     * back to FIRST_PACK_ID and any other id to SECOND_PACK_ID.
     */
    private static final String WAP_DAILY_PACKAGE_ID = "0300410704";
    private static final String WAP_WEEKLY_PACKAGE_ID = "0300410706";

    /**
     * This request code identifies WapSubscriptionActivity results in onActivityResult; results
     * with any other code are ignored there.
     */
    private static final int SUBSCRIPTION_REQUEST_CODE = 1001;


    /**
     * Start time in milliseconds, set in onCreate and subtracted in onDestroy to report how long
     * the screen stayed alive.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        // The order matters. initialValue sets mContext before anything uses it. initialView must
        // bind the layouts before initFunctionality, whose changeSubscribeTitle calls setEnabled
        // and setBackground on them. initialListener attaches the click handlers last.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        // The elapsed time between onCreate and onDestroy is formatted by CalendarUtility and
        // logged to Firebase under this activity's local class name.
        String timeDistance = new CalendarUtility().timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDistance);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        // AccountKit is initialized on every onCreate, before initFunctionality can start any
        // phone lookup.
        AccountKit.initialize(this);
        FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticCustomActivity(mActivity, "SubscriptionPage");
        // Both extras are optional. A missing toolBarTitle gives null, and setToolbar then keeps
        // the default title.
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mContentId = getIntent().getStringExtra("contentDetailsId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mContentId: " + mContentId);
        } catch (Exception e) {
            Log.d("debug", "ExceptionRingtone: " + e.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_subscription);
        rlSubscription = findViewById(R.id.rlSubscription);
        mLlSubscription = findViewById(R.id.llSubscription);
        mLlSubscription2 = findViewById(R.id.llSubscription2);
        llProgress = findViewById(R.id.llProgress);
        // Progress starts hidden. showProgress and hideProgressThis toggle it around each network
        // request, and both do nothing while llProgress is null.
        hideProgressThis();

        txVwBtnTxt2 = findViewById(R.id.txVwBtnTxt2);
        txVwBtnTxt = findViewById(R.id.txVwBtnTxt);
    }

    private void initFunctionality() {

        // getting phone number
        getPhoneNumber();

        // This runs after getPhoneNumber. It reloads mPhoneNumber from preferences and draws the
        // buttons from whatever state was saved earlier, so subscribeStatus below works only with
        // a phone already stored at this moment.
        changeSubscribeTitle();

        subscribeStatus();

    }

    // checking if the package are subscribe or not

    private void subscribeStatus() {
        // With no network, a snack is shown whose retry action only logs, and the status request
        // is skipped.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(view -> Log.d("debug", "no internet connection"));
            return;
        }
        if (mPhoneNumber != null) {
            // Prefix example: a stored 8801812345678 starts with 88018, so the flag is set and a
            // status request (mode 2, service 245) is sent. With any other prefix the flag stays
            // unchanged, and subscribeToBL shows the carrier message instead if it is false.
            if (mPhoneNumber.startsWith("88016") || mPhoneNumber.startsWith("88018")) {
                isRobiOrAirtle = true;
            }
            subscribeToBL(mPhoneNumber, 2, "245");
        }
    }




    /**
     * Package-private current phone. getPhoneNumber, changeSubscribeTitle and
     * getMobileNumberByOther refresh it from the userPhone preference. It can be null when no
     * number has been stored yet.
     */
    String mPhoneNumber;

    private void setToolbar() {

        initCommonView();

        enableBackButton();

        // The title is replaced only by a non-empty extra, so an empty string keeps the default
        // toolbar title.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {

        // Handler for the second button (service 245, weekly WAP package). The label set by
        // changeSubscribeTitle is the only state read here. If the label shows the unsubscribe
        // text, a confirmation dialog leads to an unsubscribe request; otherwise
        // WapSubscriptionActivity opens for the weekly package.
        mLlSubscription2.setOnClickListener(v -> {

            if (!NetworkUtility.isNetworkAvailable(mContext)) {
                SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                    @Override
                    public void onSnackClickListener(View view) {
                        Log.d("debug", "no internet connection");
                    }
                });
                return;
            }

            // this code is for wap subscription
            if (txVwBtnTxt2 != null && txVwBtnTxt2.getText().toString().equals(mContext.getString(R.string.unsbsrcpBtnTxt))) {
                DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
                dialogUtility.showDataSourceWindow(mActivity, rlSubscription, "" + mContext.getString(R.string.subscripDialogMsg2Cancel));
                dialogUtility.setOnClickCustomListener(new DialogUtility.OnClickCustomListener() {
                    @Override
                    public void onYesClick() {
                        // Without a stored phone no request URL can be built, so the activity
                        // restarts to run the phone lookup again.
                        if (mPhoneNumber != null) {
                            subscribeToBL(mPhoneNumber, 0, "245");
                        } else {
                            reloadActivity();
                        }
                    }

                    @Override
                    public void onNoClick() {
                    }
                });
            } else {
                // mPhoneNumber may still be null here, and it is passed through unchanged as the
                // phoneNumber extra.
                invokeWapSubscription(mPhoneNumber, WAP_WEEKLY_PACKAGE_ID, SUBSCRIPTION_REQUEST_CODE);
            }

        });

        // The first button mirrors the second: an unsubscribe label leads to a confirmed
        // unsubscribe for 244, and any other label opens the WAP flow with the daily package id.
        mLlSubscription.setOnClickListener(view -> {

            Log.d("debug", "SubscriptionClicked");

            // this code is for wap subscription

            if (txVwBtnTxt != null && txVwBtnTxt.getText().toString().equals(mContext.getString(R.string.unsbsrcpBtnTxt))) {
                DialogUtility dialogUtility = DialogUtility.getInstance(mContext);
                dialogUtility.showDataSourceWindow(mActivity, rlSubscription, "" + mContext.getString(R.string.subscripDialogMsgCancel));
                dialogUtility.setOnClickCustomListener(new DialogUtility.OnClickCustomListener() {
                    @Override
                    public void onYesClick() {
                        if (mPhoneNumber != null) {
                            subscribeToBL(mPhoneNumber, 0, "244");
                        } else {
                            reloadActivity();
                        }
                    }

                    @Override
                    public void onNoClick() {
                    }
                });
            } else {
                invokeWapSubscription(mPhoneNumber, WAP_DAILY_PACKAGE_ID, SUBSCRIPTION_REQUEST_CODE);
            }
        });
    }

    /**
     * Records a successful subscription to packID and then redraws the buttons. Callers are
     * subscribeToBL on SUCCESSFUL, checkSyncStatus on SUCCESS_RESPONSE, and onActivityResult after
     * a WAP success. The preferences are written before the redraw because changeSubscribeTitle
     * reads them.
     */
    private void sawabSubscribe(String packID) {

        // setting the user is subscribed
        AppPreference.getInstance(mContext).setString("userIsSubscribe", "Y");

        // stroing the package id in shared prefrenece too;
        AppPreference.getInstance(mContext).setString("subscribeType", packID);
        // the menu screen that sent the user here opens the menu asked for
        setResult(592);

        // data for analytics of google
        CustomGoogleAnalytics.getInstance(mActivity).getDeviceInfoForAnalytic(mContext, 2, packID);

        // analytics event data for facebook
        if (packID.equalsIgnoreCase(FIRST_PACK_ID)) {
            // The Facebook event value depends on the pack: 2.67 for 244 and 9.33 for 245. Other
            // ids, such as 235 or 236 from the sync walk, log no value event here.
            FacebookAnalyticsUtility.getInstance(mContext).logSubscribeSuccessEvent(packID, 2.67);
        } else if (packID.equalsIgnoreCase(SECOND_PACK_ID)) {
            FacebookAnalyticsUtility.getInstance(mContext).logSubscribeSuccessEvent(packID, 9.33);
        }

        // stroing date
        CalendarUtility calendarUtility = new CalendarUtility();
        // The date is stored as day, month and year pieces joined with slashes, next to sbType.
        // The unsubscribe path writes the matching usbDate and usbType keys instead.
        AppPreference.getInstance(mContext).setString("sbDate", calendarUtility.getCurrentDate() + "/" + calendarUtility.getCurrentMonth() + "/" + calendarUtility.getCurrentYear());
        AppPreference.getInstance(mContext).setString("sbType", packID);

        changeSubscribeTitle();
    }

    /**
     * Marks the user unsubscribed but still stores packID as subscribeType. changeSubscribeTitle
     * therefore keeps the same button active, shows the subscribe label on it, and re-enables the
     * other button.
     */
    private void sawabUnsubscribe(String packID) {
        AppPreference.getInstance(mContext).setString("userIsSubscribe", "N");
        AppPreference.getInstance(mContext).setString("subscribeType", packID);

        CalendarUtility calendarUtility = new CalendarUtility();
        AppPreference.getInstance(mContext).setString("usbDate", calendarUtility.getCurrentDate() + "/" + calendarUtility.getCurrentMonth() + "/" + calendarUtility.getCurrentYear());
        AppPreference.getInstance(mContext).setString("usbType", packID);

        changeSubscribeTitle();
    }

    /**
     * Rebuilds button state from preferences. With subscribeType 244 and userIsSubscribe Y, the
     * first button is enabled with the unsubscribe label and the red background, and the second is
     * disabled at alpha 0.8. With N, both are enabled at full alpha and the first shows the
     * subscribe label. A subscribeType other than 244 or 245, or none at all, leaves the buttons
     * untouched.
     */
    private void changeSubscribeTitle() {
        mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");
        // A length above 10 counts as logged in, for example the 13-digit 8801812345678. When not
        // logged in, mIsSubscribed keeps its previous value rather than being reset.
        if (mPhoneNumber != null && mPhoneNumber.length() > 10) {
            mIsLogedin = true;
            String isSubscribed = AppPreference.getInstance(mContext).getString("userIsSubscribe");
            if (isSubscribed != null && isSubscribed.equals("Y")) {
                mIsSubscribed = true;
            } else {
                mIsSubscribed = false;
            }
        } else {
            mIsLogedin = false;
        }
        String subscribeType = AppPreference.getInstance(mContext).getString("subscribeType");

        if (subscribeType != null) {

            if (subscribeType.equals(FIRST_PACK_ID)) {
                mLlSubscription.setEnabled(true);
                mLlSubscription2.setEnabled(false);
                mLlSubscription2.setAlpha(0.8f);

                if (mIsSubscribed) {
                    txVwBtnTxt.setText(mContext.getString(R.string.unsbsrcpBtnTxt));
                    // setting the color
                    mLlSubscription.setBackground(getDrawable(mContext, R.drawable.bg_un_subscription));
                } else {
                    mLlSubscription.setBackground(getDrawable(mContext, R.drawable.btn_subscription));
                    txVwBtnTxt.setText(mContext.getString(R.string.sbsrcpBtnTxt));
                    mLlSubscription2.setEnabled(true);
                    mLlSubscription2.setAlpha(1.0f);
                }
            } else if (subscribeType.equals(SECOND_PACK_ID)) {
                mLlSubscription2.setEnabled(true);
                mLlSubscription.setEnabled(false);
                mLlSubscription.setAlpha(0.8f);

                if (mIsSubscribed) {
                    txVwBtnTxt2.setText(mContext.getString(R.string.unsbsrcpBtnTxt));
                    // setting the color
                    mLlSubscription2.setBackground(getDrawable(mContext, R.drawable.bg_un_subscription));
                } else {
                    txVwBtnTxt2.setText(mContext.getString(R.string.sbsrcpBtnTxt));
                    mLlSubscription2.setBackground(getDrawable(mContext, R.drawable.btn_subscription));
                    mLlSubscription.setEnabled(true);
                    mLlSubscription.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Public static helper for the button backgrounds. On API 21 and above it resolves through
     * ResourcesCompat with the context's theme; below that it falls back to Resources.getDrawable
     * without a theme.
     */
    public static final Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * Used when the number has to come from the OTP login screen. It sets the carrier flag, starts
     * that screen and finishes this one, so back navigation does not return here.
     */
    private void getMobileNumberByFbKit() {
        isRobiOrAirtle = true;

        Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
        startActivity(intent);
        finish();

    }


    // mobileNumber scribeStatus(1 for subscribe,0 for un subscribe 2 for check subscription);
    final void subscribeToBL(final String mobileNumber, final int scribeStatus, final String subscribePackage) {

        // if phone number is not robi or airtel user then show message to change the WIFI network.
        if (!isRobiOrAirtle) {
            // A number that failed the carrier check stops here, and analytics code 4 is logged
            // with the first pack id. The snack's OK action opens the OTP login screen only while
            // Wi-Fi is connected; otherwise it only logs.
            CustomGoogleAnalytics.getInstance(mActivity).getDeviceInfoForAnalytic(mContext, 4, mobileNumber , FIRST_PACK_ID);
            SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {

                    if (NetworkUtility.isWiFiConnected(mContext)) {

                        getMobileNumberByFbKit();

                    }

                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        // The URL defaults to the subscribe endpoint, so a mode other than 0, 1 or 2 still sends a
        // subscribe request. Example: mode 0 for 8801812345678 and 244 gives
        // Unsubscribe.php?sMSISDN=8801812345678&ServiceID=244&Dsource=app on CONTENT_HOST_10.
        String requestUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/Subscribe.php" + "?MSISDN=" + mobileNumber + "&ServiceID=" + subscribePackage;

        if (scribeStatus == 1) {
            requestUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/Subscribe.php" + "?MSISDN=" + mobileNumber + "&ServiceID=" + subscribePackage;
        } else if (scribeStatus == 0) {
            requestUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/Unsubscribe.php" + "?sMSISDN=" + mobileNumber + "&ServiceID=" + subscribePackage + "&Dsource=app";
        } else if (scribeStatus == 2) {
            requestUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/SubscriptionStatus.php" + "?sMSISDN=" + mobileNumber + "&ServiceID=" + subscribePackage;
        }

        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);
        Log.d("response", "requestURL: " + requestUrl + ", method: " + "GET" + ", mobileNumber: " + mobileNumber);

        // Progress is shown before execute and hidden first thing in the callback, whatever the
        // reply.
        showProgress();
        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    Log.d("subscribeResponse", serverResponse);
                    if (serverResponse != null) {
                        // Only the text SUCCESSFUL, ignoring case, counts as success for both
                        // subscribe and unsubscribe. Any other body shows the failure toast and
                        // leaves preferences and buttons unchanged.
                        if (scribeStatus == 1) {
                            if (serverResponse.equalsIgnoreCase("SUCCESSFUL")) {
                                sawabSubscribe(subscribePackage);
                                // give feed back of subscribe sucess or not
                                Toast.makeText(mContext, mContext.getString(R.string.subscribeSuccess), Toast.LENGTH_SHORT).show();
                            } else {
                                FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticCustomActivity(mActivity, "SubscriptionFailed");
                                // give feed back Subscription faild
                                Toast.makeText(mContext, mContext.getString(R.string.subscribeUnSuccess), Toast.LENGTH_SHORT).show();
                            }
                        } else if (scribeStatus == 0) {
                            if (serverResponse.equalsIgnoreCase("SUCCESSFUL")) {
                                // set data
                                sawabUnsubscribe(subscribePackage);
                                CustomGoogleAnalytics.getInstance(mActivity).getDeviceInfoForAnalytic(mContext, 3, subscribePackage);
                                // give feed back of unsubscribe sucess or not
                                Toast.makeText(mContext, mContext.getString(R.string.unSubscribeSuccess), Toast.LENGTH_SHORT).show();
                                FacebookAnalyticsUtility.getInstance(mContext).facebookAnalyticCustomActivity(mActivity, "UnSubscription");
                            } else {
                                // give feed back of unsubscribe failed
                                Toast.makeText(mContext, mContext.getString(R.string.unSubscribeUnSuccess), Toast.LENGTH_SHORT).show();
                            }
                        } else if (scribeStatus == 2) {
                            if (!serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                                if (serverResponse.equalsIgnoreCase(FAILED_RESPONSE)) {

                                }
                            }
                        }
                    } else {
                        Log.d("response", "serverResponse: null");
                    }
                } else {
                    // A null reply is treated as a failed request and toasted, whatever the mode.
                    Toast.makeText(mContext, mContext.getString(R.string.sbsrcpFaild), Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestSubscribe.execute();
    }

    public void hideProgressThis() {
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (llProgress != null) {
            llProgress.setVisibility(View.VISIBLE);
        }
    }

    // this will get the phone number by otp login or robi api
    public void getPhoneNumber() {

        // A stored phone skips all lookup and starts the status chain at service 243. Without one,
        // Wi-Fi leads to the OTP login screen (and this activity finishes), mobile data leads to
        // carrierCheck, and no connection shows a snack.
        mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");


        if (mPhoneNumber != null) {
            check7DayFreeTrailStatus(mPhoneNumber, FIRST_PACK_ID);
            return;
        }

        // this code is for wap subscription
        if (NetworkUtility.isWiFiConnected(mContext)) {

            getMobileNumberByFbKit();


        } else if (NetworkUtility.isDataConnected(mContext)) {

            // get mobile number from Robi Api
            carrierCheck();
        } else {
            SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }


    public void getMobileNumberByOther() {
        // Requests GetPhoneNumber.php through RequestApiData and reads the phone_no field from the
        // reply. A usable number continues into the status chain; every other outcome hides
        // progress and shows the carrier message.
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/subscription/GetPhoneNumber.php", true, ApiParams.REQUEST_SUBSCRIBE_KEY, ApiParams.REQUEST_SUBSCRIBE_VALUE, "success", ApiParams.RESPONSE_KEY_ARRAY_FCM);

        showProgress();

        RequestApiData mRequestApiData = new RequestApiData(mContext, apiAgent);
        mRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    String responseFromSever = (String) response;

                    // An unauthorized reply, ignoring case, ends the lookup before any parsing.
                    if (responseFromSever.equalsIgnoreCase("unauthorized")) {
                        hideProgressThis();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.d("MobileNumber", "response: " + responseFromSever);
                    DataParser mDataParser = new DataParser();
                    // getSingleData returns the values for the listed keys. A null result gives a
                    // toast and an empty array gives a snack, and both mean no number was found.
                    String[] singleData = mDataParser.getSingleData(responseFromSever, new String[]{"phone_no"});
                    if (singleData == null) {
                        hideProgressThis();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (singleData.length > 0) {
                        String phoneNumberString = singleData[0];

                        // isValiedPhoneNumber also saves the normalised number, which is why the
                        // next step rereads userPhone instead of using phoneNumberString directly.
                        boolean validNumber = isValiedPhoneNumber(phoneNumberString);
                        if (validNumber) {

                            // the valid number has just been stored
                            mPhoneNumber = AppPreference.getInstance(mContext).getString("userPhone");
                            check7DayFreeTrailStatus(mPhoneNumber, FIRST_PACK_ID);

                        } else {
                            hideProgressThis();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgressThis();
                        SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), mContext.getResources().getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                            }
                        });

                    }
                }
            }
        });
        mRequestApiData.execute();
    }

    // checking if phone user registered to Robi or airtel
    public boolean isValiedPhoneNumber(String phoneNumberString) {
        // Returns true only for a number that passes the BD check and, after normalising, starts
        // with 88018 or 88016. As a side effect it saves that number under userPhone. Example:
        // 01812345678 has 11 digits, becomes 8801812345678, matches 88018 and is stored.
        if (phoneNumberString == null) return false;

        DataValidationUtility dataValidationUtility = new DataValidationUtility();
        if (dataValidationUtility.phoneNoValidation("BD", phoneNumberString)) {
            if (phoneNumberString.length() == 11) { // add the country code to an 11 digit number
                phoneNumberString = "88" + phoneNumberString;
            }

            // checking it belongs to Robi or Airtel or not
            if (phoneNumberString.startsWith("88018") || phoneNumberString.startsWith("88016")) {
                // store the phone number in local...

                AppPreference.getInstance(mContext).setString("userPhone", phoneNumberString);

                return true;

            } else {
                // send the analytic error...

                CustomGoogleAnalytics.getInstance(mActivity).getDeviceInfoForAnalytic(mContext, 4, phoneNumberString , FIRST_PACK_ID);
            }
        }
        // Two cases end here with false: numbers that fail the BD check, and BD numbers with
        // another prefix (after analytics code 4 is logged).
        return false;
    }

    /**
     * Restarts with the same intent, so the toolBarTitle and contentDetailsId extras carry over.
     * Zero transitions plus FLAG_ACTIVITY_NO_ANIMATION make the swap without animation, and the
     * new instance runs getPhoneNumber again.
     */
    public void reloadActivity() {

        // reload this activity again
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    // check the sync api
    private void checkSyncStatus(final String mobileNumber, final String serviceId) {

        // Walks the service ids in the order 244, 245, 235, 236 while the host answers
        // FAILED_RESPONSE. The first SUCCESS_RESPONSE records that id as subscribed and ends the
        // walk. Example: 244 fails and 245 succeeds, leaving subscribeType 245 and userIsSubscribe
        // Y.
        final String requestUrl = ApiParams.CONTENT_HOST_20 + "/sdpdcg/SubscriptionStatus.aspx" + "?sMSISDN=" + mobileNumber + "&ServiceID=" + serviceId;

        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);

        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    if (serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                        sawabSubscribe(serviceId);
                    } else if (serverResponse.equalsIgnoreCase(FAILED_RESPONSE)) {
                        if (serviceId.equals(FIRST_PACK_ID)) {
                            // Progress is shown again for each further probe, because the callback
                            // hid it above.
                            showProgress();
                            checkSyncStatus(mobileNumber, SECOND_PACK_ID);
                        } else if (serviceId.equals(SECOND_PACK_ID)) {
                            showProgress();
                            checkSyncStatus(mobileNumber, THIRD_PACK_ID);
                        } else if (serviceId.equals(THIRD_PACK_ID)) {
                            showProgress();
                            checkSyncStatus(mobileNumber, FORTH_PACK_ID);
                        } else {
                            // When 236 also fails, the stored subscribeType becomes 236.
                            // changeSubscribeTitle matches that to neither button, so the buttons
                            // keep their current look while userIsSubscribe becomes N.
                            sawabUnsubscribe(serviceId);
                        }
                    } else {
                        // Any reply other than the two known ones records the current id as
                        // unsubscribed and ends the walk.
                        sawabUnsubscribe(serviceId);
                    }
                }
            }
        });
        requestSubscribe.execute();
    }

    //==========================================================================================
    private void check7DayFreeTrailStatus(final String mobileNumber, final String serviceId) {

        // Queries service 243 for the phone stored under userPhone. The mobileNumber parameter is
        // not used in this URL; it is only passed down the chain 243, 242, 241 and then to
        // checkSyncStatus starting at 244. A SUCCESS_RESPONSE at any step saves
        // is7DayFreeUseActive and stops the chain.
        final String requestUrl = ApiParams.CONTENT_HOST_20 + "/sdpdcg/SubscriptionStatus.aspx" + "?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=" + 243;

        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);

        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    Log.d("subscribeResponse", serverResponse);

                    // A non-success reply moves on to the next step. A null reply stops the chain
                    // without saving anything and leaves the subscription preferences as they
                    // were.
                    if (serverResponse != null && !serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                        check1DayFreeTrailStatus(mobileNumber, FIRST_PACK_ID);
                    } else if (serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)){
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", SUCCESS_RESPONSE);
                    }
                }
            }
        });
        requestSubscribe.execute();
    }

    private void check1DayFreeTrailStatus(final String mobileNumber, final String serviceId) {

        // Second step: the same status request for service 242, on success writing the same
        // is7DayFreeUseActive key as the first step.
        final String requestUrl = ApiParams.CONTENT_HOST_20 + "/sdpdcg/SubscriptionStatus.aspx" + "?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=" + 242;

        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);

        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    Log.d("subscribeResponse", serverResponse);

                    if (serverResponse != null && !serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                        ijtemaFreeTrailStatus(mobileNumber, FIRST_PACK_ID);
                    } else if (serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)){
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", SUCCESS_RESPONSE);
                    }
                }
            }
        });
        requestSubscribe.execute();
    }

    // checking ijtema subscription or not
    private void ijtemaFreeTrailStatus(final String mobileNumber, final String serviceId) {
        // Third step: service 241. On success it also logs a Facebook subscribe event for 241 with
        // value 0; otherwise it hands over to checkSyncStatus for the paid packs.
        final String requestUrl = ApiParams.CONTENT_HOST_20 + "/sdpdcg/SubscriptionStatus.aspx" + "?sMSISDN=" + AppPreference.getInstance(mContext).getString("userPhone") + "&ServiceID=" + 241;

        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);

        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    Log.d("subscribeResponse", serverResponse);

                    if (serverResponse != null && !serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)) {
                        checkSyncStatus(mobileNumber, FIRST_PACK_ID);
                    } else if (serverResponse.equalsIgnoreCase(SUCCESS_RESPONSE)){
                        FacebookAnalyticsUtility.getInstance(mContext).logSubscribeSuccessEvent("241", 0);
                        AppPreference.getInstance(mContext).setString("is7DayFreeUseActive", SUCCESS_RESPONSE);
                    }
                }
            }
        });
        requestSubscribe.execute();
    }

    //===================================================================


    // this code is for wap subscription whitch will decide whether its a robi/airtel user
    private void carrierCheck() {
        // The flag is cleared before the request, so a null or non-matching reply leaves the
        // number unverified. Only one of the two accepted carrier names, ignoring case, sets the
        // flag and moves on to fetching the phone number.
        isRobiOrAirtle = false;
        String requestUrl = ApiParams.CONTENT_HOST_10 + "/mobsvc/CarierCheck.php";
        ApiAgent apiAgent = new ApiAgent(requestUrl, false, null, null, null, null);
        RequestSubscribe requestSubscribe = new RequestSubscribe(mContext, apiAgent, "GET");
        requestSubscribe.setResponseListener(new RequestSubscribe.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                hideProgressThis();
                if (response != null) {
                    String serverResponse = (String) response;
                    Log.d("subscribeResponse", serverResponse);
                    if (serverResponse != null && (serverResponse.equalsIgnoreCase("robi") || serverResponse.equalsIgnoreCase("airtel"))) {
                        isRobiOrAirtle = true;
                        getMobileNumberByOther();
                    } else {
                        isRobiOrAirtle = false;
                        SnackUtility.getInstance().showSnackBar(mLlSubscription, mContext.getResources().getString(R.string.thisServiceForRobiAirtel), mContext.getResources().getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View view) {
                            }
                        });
                    }
                }
            }
        });
        requestSubscribe.execute();
    }

    // currently we are not using this  code....

    private String getRandom6Digit() {
        String toBeReturned = "";
        for (int i = 0; i < 6; i++) {
            SecureRandom random = new SecureRandom();
            toBeReturned = toBeReturned + (random.nextInt(9));
        }
        AppPreference.getInstance(mContext).setString("robiOpt6dgt", toBeReturned);
        return toBeReturned;
    }

    /**
     * Sends the code to the phone through the SendSMS endpoint on CONTENT_HOST_20. Only a
     * SUCCESSFUL reply opens the code dialog, with the same type; any other reply is appended to
     * the retry toast.
     */
    private void robiOPT(String phone, String otp6dgt, final int type) {
        String[] params = {"66"};
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            showProgress();
            ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_20 + "/sdpdcg/SendSMS.aspx" + "?sMSISDN=" + phone + "&sMsg=Robi%20OTP%20Code%20" + otp6dgt + "&sShortcode=21200", false, ApiParams.REQUEST_PARAM_LOCAL_FCM, params, "success", ApiParams.RESPONSE_KEY_ARRAY_FCM);
            RequestApiData mRequestTag = new RequestApiData(mContext, apiAgent);
            mRequestTag.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgressThis();
                    String responseFromSever = (String) response;
                    if (responseFromSever != null && responseFromSever.equalsIgnoreCase("SUCCESSFUL")) {
                        Toast.makeText(mContext, getString(R.string.otp_sent), Toast.LENGTH_LONG).show();
                        openOtpDialog(type);
                    } else {
                        Toast.makeText(mContext, getString(R.string.nWQuranSryTryAgn) + responseFromSever, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mRequestTag.execute();
        } else {
            Log.d("ROBI_OPT", "Device token registered");
        }
    }

    // open the dialog for otp
    private void openOtpDialog(final int type) {
        // The dialog cannot be cancelled and is dismissed only on a correct code. The trimmed
        // input must equal robiOpt6dgt from preferences; type 1 then subscribes to 244 and any
        // other type to 245.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_otp_code, null);
        builder.setView(view);
        builder.setCancelable(false);

        EditText editTextOpt = view.findViewById(R.id.edit_text_otp);
        RelativeLayout rlNext = view.findViewById(R.id.rlButtonNext);

        final AlertDialog dialog = builder.create();

        rlNext.setOnClickListener(v -> {
            if (!editTextOpt.getText().toString().trim().equalsIgnoreCase("")) {
                if (editTextOpt.getText().toString().trim().equals(AppPreference.getInstance(mContext).getString("robiOpt6dgt"))) {
                    if (type == 1) {
                        subscribeToBL(mPhoneNumber, 1, FIRST_PACK_ID);
                    } else {
                        subscribeToBL(mPhoneNumber, 1, SECOND_PACK_ID);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, R.string.valid_code, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.enter_code, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    // wap subscription
    public void invokeWapSubscription(String phoneNumber, String packageID, int requestCode) {
        // The phoneNumber and packAgeID extras go to WapSubscriptionActivity, and its result comes
        // back to onActivityResult under the given request code.
        Intent intent = new Intent(this, WapSubscriptionActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("packAgeID", packageID);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SUBSCRIPTION_REQUEST_CODE is handled. Result 45 with a non-null packAgeID records
        // the subscription, mapping the daily package id to 244 and any other id to 245. Results
        // 46 and 50 show the failure toast, and 47 and 48 show their own messages. Any other code,
        // or 45 without packAgeID, does nothing.
        if (requestCode == SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == 45) {
                // represent sucess subscription
                if (data == null) return;

                if (data.hasExtra("packAgeID")) {
                    String packAgeId = data.getStringExtra("packAgeID");
                    if (packAgeId == null) return;
                    Toast.makeText(mContext, mContext.getString(R.string.subscribeSuccess), Toast.LENGTH_SHORT).show();

                    if (packAgeId.equalsIgnoreCase(WAP_DAILY_PACKAGE_ID)) {
                        sawabSubscribe(FIRST_PACK_ID);
                    } else {
                        sawabSubscribe(SECOND_PACK_ID);
                    }
                }
            } else if (resultCode == 46) {
                Toast.makeText(mContext, mContext.getString(R.string.subscribeUnSuccess), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 50) {
                Toast.makeText(mContext, mContext.getString(R.string.subscribeUnSuccess), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 47) {
                Toast.makeText(mContext, mContext.getString(R.string.useRobiAitelInternet), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 48) {
                Toast.makeText(mContext, mContext.getString(R.string.retryAgain), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
