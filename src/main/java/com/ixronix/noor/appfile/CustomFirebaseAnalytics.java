/*
 * Sends app analytics to Firebase Analytics and posts some records to two server scripts. A caller
 * gets the shared instance from getInstance(Activity), which also caches the Firebase handle and
 * the latest Activity in static fields that the other methods read. Every event passes through
 * setCategoryAction or setCategoryActionEventTimeStamp, which log one event with a single string
 * parameter keyed by the category. The device-info and usage methods build those events from
 * preferences, device data and the clock, then hand the data to syncToServer or syncAnalyticsUsage
 * for a POST request.
 */
package com.ixronix.noor.appfile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.DeviceUtility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomFirebaseAnalytics {

    private static CustomFirebaseAnalytics customFirebaseAnalytics;
    private static Tracker mTracker;
    private static Tracker mTracker2;
    /**
     * Fetched once from the AnalyticsApplication in getInstance and kept for the process; it is
     * null until the first getInstance call.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private final String TAG = "AnalyticLog";
    private String message;
    /**
     * Overwritten on every getInstance call, so it holds the most recent Activity passed in.
     * setActionEventTimeStamp and syncAnalyticsUsage take the application context from it.
     */
    private static Activity mActivity;

    private CustomFirebaseAnalytics() {
    }

    /**
     * The Activity's Application must be an AnalyticsApplication, or the cast throws
     * ClassCastException. The singleton and the Firebase handle are created only on the first
     * call, while mActivity is replaced on each call.
     */
    public static CustomFirebaseAnalytics getInstance(Activity activity) {
        mActivity = activity;
        if (customFirebaseAnalytics == null) {
            customFirebaseAnalytics = new CustomFirebaseAnalytics();
        }
        if (mFirebaseAnalytics == null){
            mFirebaseAnalytics=((AnalyticsApplication) activity.getApplication()).getFirebaseAnalytic();
        }
        return customFirebaseAnalytics;
    }


    // Track Event  Analytics.
    public void setCategoryAction(String category, String action) {
        // A null or empty category only writes a debug line, and nothing is sent to Firebase. A
        // null action is still put into the bundle.
        if (category != null && !category.isEmpty()) {
            Log.d(TAG, "category: " + category + ", action: " + action);
            // Analytic for firebase
            Bundle bundle = new Bundle();
            // The category becomes the parameter name and the action its value, so each call logs
            // an event with exactly one parameter. For example, category "QuizCharge" carries the
            // whole quiz text as its value.
            bundle.putString(category+"", action);
            mFirebaseAnalytics.logEvent("ANALYTICS_GENERIC" , bundle );
        } else {
            Log.d(TAG, "category is null or empty");
        }
    }


    /**
     * Uses the same guard and single-parameter bundle as setCategoryAction, but logs the event as
     * ANALYTICS_USAGE, which keeps usage records apart from the generic events.
     */
    public void setCategoryActionEventTimeStamp(String category, String action) {
        if (category != null && !category.isEmpty()) {
            Log.d(TAG, "category: " + category + ", action: " + action);
            // Analytic for firebase
            Bundle bundle = new Bundle();
            bundle.putString(category+"", action);
            mFirebaseAnalytics.logEvent("ANALYTICS_USAGE" , bundle );
        } else {
            Log.d(TAG, "category is null or empty");
        }
    }




    /**
     * Files the action under the fixed category "Action" in the generic event stream.
     */
    public void setAction(String action) {
        setCategoryAction("Action", action);
    }

    /**
     * Logs eight separate ANALYTICS_USAGE events, one per field: timestamp, phone, service,
     * platform, content type, empty content ID, action and duration. It then posts a record to the
     * usage endpoint. The timestamp uses the pattern yyyy-MM-dd HH:mm:ss in the device's default
     * locale.
     */
    public void setActionEventTimeStamp(String action, String duration) {
        Log.d("analyticNew","action: "+action+", ConsumptionDuration: "+duration);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        setCategoryActionEventTimeStamp("EventTimeStamp", date);
        String userPhone = "";

        // Any exception while reading the stored phone is swallowed, and the phone stays an empty
        // string, so the events and the POST still go out.
        try {
            userPhone = AppPreference.getInstance(mActivity.getApplicationContext()).getString("userPhone");

        }catch (Exception exception){
            // phone number stays empty when it can't be read
        }

        setCategoryActionEventTimeStamp("MSISDN", userPhone);
        setCategoryActionEventTimeStamp("ServiceName", "Noor");
        setCategoryActionEventTimeStamp("PlatformType", "Islamic");
        setCategoryActionEventTimeStamp("ContentType", "Islamic");
        setCategoryActionEventTimeStamp("ContentID", "");
        setCategoryActionEventTimeStamp("Action", action);
        setCategoryActionEventTimeStamp("ConsumptionDuration", duration);

        syncAnalyticsUsage(date, userPhone, "Noor", "Islamic", "Islamic", "", action, duration);
    }


    private void sendScreenImageName(String name) {
        Log.i(TAG, "Setting screen name: " + name);
        mTracker.setScreenName("Image~" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void getDeviceInfoForFirebaseAnalytic(Context context, int loginType, String portalName) {
        String userPhone = AppPreference.getInstance(context).getString("userPhone");

        getDeviceInfoForFirebaseAnalytic(context, loginType, userPhone, portalName);
    }

    /**
     * Turns a login outcome into one ANALYTICS_GENERIC event whose value is a comma-separated list
     * of "KEY: value" pairs. For every outcome except a plain visit, it also posts the device
     * record to the server. Example: loginType 2, a phone starting 88018 and language "en" give
     * category USER_SUBSCRIBE, STATUS SUBSCRIBED, the first operator label, USER_EN "en" and an
     * empty USER_BN, followed by a syncToServer call.
     */
    public void getDeviceInfoForFirebaseAnalytic(Context context, int loginType, String userPhone, String portalName) {
        DeviceUtility deviceUtility = new DeviceUtility();
        String deviceManufacturer = deviceUtility.getManufacturer();
        String deviceName = deviceUtility.getDeviceName();
        String dimension = deviceUtility.getDimension();
        // A null phone becomes "" here and then the literal text "null" below, so the report and
        // the server always receive a non-empty MSISDN.
        String _userPhone = userPhone == null ? "" : userPhone;

        // No locale is given, so the month name follows the device's default locale; this text
        // appears only inside the event value.
        String todayAsString = new SimpleDateFormat("d MMM yyyy, HH:mm a").format(new Date());

        if (_userPhone == null || _userPhone.isEmpty()) {
            _userPhone = "null";
        }


        String status;
        String category;
        // 2, 3 and 4 map to subscribe, unsubscribe and other-carrier failure. 1 and any unknown
        // value fall to the visit case, which skips the server sync.
        switch (loginType) {
            case 2:
                status = "SUBSCRIBED";
                category = CustomFirebaseAnalytics.USER_SUBSCRIBE;
                break;
            case 3:
                status = "UNSUBSCRIBED";
                category = CustomFirebaseAnalytics.USER_UNSUBSCRIBE;
                break;
            case 4:
                status = "FAILED";
                category = CustomFirebaseAnalytics.USER_OTHER_CARRIER;
                break;
            case 1:
            default:
                status = "USER_VISITED";
                category = CustomFirebaseAnalytics.USER_VISITED;
                break;
        }

        String languageValue = AppPreference.getInstance(context).getString("stngLangugeChange");

        // A missing language setting is treated as "bn". Exactly one of bnLang and enLang ends up
        // non-empty, so the report always has exactly one filled language field.
        if (languageValue == null) {
            languageValue = "bn";
        }

        String bnLang = "";
        String enLang = "";
        if (languageValue.equalsIgnoreCase("en")) {
            enLang = "en";
        } else {
            bnLang = "bn";
        }

        String operatorName;

        // The operator is taken from the number prefix: 88018 and 88016 each map to a fixed label,
        // and anything else, including the "null" placeholder, maps to "other".
        if (_userPhone != null && _userPhone.startsWith("88018")) {
            operatorName = "robi";
        } else if (_userPhone != null && _userPhone.startsWith("88016")) {
            operatorName = "airtel";
        } else {
            operatorName = "other";
        }


        //analytic_log
        String sourceUrl = "SOURCE_URL: MOBILE-API";//MobileAPI
        String uaprofileUrl = "UAPROFILE_URL: faka";
        String userBn = "USER_BN: " + bnLang;
        String userEn = "USER_EN: " + enLang;
        String serviceId = "SERVICE_ID: " + portalName;
        String hsOS = "HS_OS: Android";
        String browser = "BROWSER: mobile";
        String portal = "PORTAL: Noor";

        // analytic for firebase
        setCategoryAction(category, "" + sourceUrl + ", "
                + MSISDN + ": " + _userPhone + ", "
                + uaprofileUrl + ", "
                + "HANDSET_(HS)_MANUFACTURER: " + deviceManufacturer + ", "
                + HS_MODEL + ": " + deviceName + ", "
                + HS_DIMENSION + ": " + dimension + ", "
                + OPERATOR + ": " + operatorName + ", "
                + portal + ", "
                + STATUS + ": " + status + ", "
                + TIME_STAMP + ": " + todayAsString + ", "
                + hsOS + ", "
                + browser + ", "
                + serviceId + ", "
                + userBn + ", "
                + userEn);

        // Visits are reported only to Firebase; subscribe, unsubscribe and failure outcomes also
        // go to the server. The test compares the category, so any change to the switch must keep
        // USER_VISITED as the visit category.
        if (!category.equals(CustomFirebaseAnalytics.USER_VISITED)) {
            // User data sync MCC
            syncToServer(
                    context,
                    _userPhone,
                    operatorName,
                    deviceManufacturer,
                    deviceName,
                    dimension,
                    "Android",
                    "mobile",
                    "Noor",
                    portalName,
                    status
            );
        }
    }

    /**
     * Sends the ten device fields as values in a fixed order, passed to ApiAgent beside
     * ApiParams.MCC_ANALYTICS_REQUEST_PARAM. Reordering postValue changes which name each value is
     * sent next to. The listener only logs a non-null response.
     */
    private void syncToServer(Context context, String msisdn, String operator, String hsManufacturer, String hsModel, String hsDimension, String hsOS, String browser, String portal, String serviceId, String status) {
        String[] postValue = new String[]{msisdn, operator, hsManufacturer, hsModel, hsDimension, hsOS, browser, portal, serviceId, status};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/Anallog.php", true, ApiParams.MCC_ANALYTICS_REQUEST_PARAM, postValue, null, null);
        RequestForResponse requestForResponse = new RequestForResponse(context, apiAgent, "POST");
        requestForResponse.setResponseListener(responseData -> {
            if (responseData != null) {
                Log.d("Sync response", responseData.toString());
            }
        });
        requestForResponse.execute();
    }

    private void syncAnalyticsUsage(String date, String msisdn, String platform, String contentType, String publisher, String contentId, String pageName, String duration) {
        // postValue and postParams are parallel nine-entry arrays matched by index. msisdn,
        // pageName and duration come from the arguments and the rest are fixed, so a new field
        // must be added at the same position in both.
        String [] postValue = new String[]{msisdn, "APP", "Ismalic", "-1", pageName, "unknown", duration, "unknown", "Noor"};
        String [] postParams = new String [] { "msisdn", "platfrom", "content_type", "content_id", "page_name", "page_url", "duration", "publisher", "source"};
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/AnalyticsUsage.php", true, postParams, postValue, null, null);
        // Takes the application context of the last Activity given to getInstance, so this request
        // needs no Context from its caller.
        RequestForResponse requestForResponse = new RequestForResponse(mActivity.getApplicationContext(), apiAgent, "POST");
        requestForResponse.setResponseListener(responseData -> {
            if (responseData != null) {
                Log.d("Sync response", responseData.toString());
            }
        });
        requestForResponse.execute();
    }

    /**
     * Reports a quiz charge as a generic event under category QuizCharge. The value holds the
     * phone, quiz name, answer flag, service ID, service response and a default-locale timestamp.
     */
    public void quizChargeFirebaseAnalytic(String userPhone, String correctAnswer, String serviceId, String serviceResponse, String quizName) {
        String todayAsString = new SimpleDateFormat("d MMM yyyy, HH:mm a").format(new Date());
        String trackValue = "" + MSISDN + ": " + userPhone + ", "
                + "QUIZ_ID: " + quizName + ", "
                + "IS_ANS_RIT: " + correctAnswer + ", "
                + MSISDN + ": " + userPhone + ", "
                + CustomFirebaseAnalytics.SERVICE_ID + ": " + serviceId + ", "
                + "SERVICE_RESPONSE: " + serviceResponse + ", "
                + TIME_STAMP + ": " + todayAsString;
        Log.d("quizAnalytic", "tracklValue: " + trackValue);

        setCategoryAction("QuizCharge", trackValue);
    }

    /**
     * Reports a plan response under category myPlanDataAnalytic, packing phone, package ID,
     * billing cycle, status, note and timestamp into the single event value.
     */
    public void myPlanFirebaseAnalytic(String userPhone, String packageId, String billingCycle, String status, String description) {
        String todayAsString = new SimpleDateFormat("d MMM yyyy, HH:mm a").format(new Date());

        String trackValue = MSISDN + ": " + userPhone + ", "
                + "PACKAGE_ID: " + packageId + ", "
                + "PACKAGE_NAME: " + billingCycle + ", "
                + "response: " + status + ", "
                + "NOTE: " + description + ", "
                + TIME_STAMP + ": " + todayAsString;

        Log.d("myPlanDataAnalytic", "tracklValue: " + trackValue);

        setCategoryAction("myPlanDataAnalytic", trackValue);
    }

    /**
     * The four USER_ values are the categories picked by loginType, so they become Firebase
     * parameter names. Labels such as MSISDN, HS_MODEL and TIME_STAMP mark values inside the
     * composed report text.
     */
    public static final String USER_SUBSCRIBE = "USER_SUBSCRIBE";
    public static final String USER_UNSUBSCRIBE = "USER_UNSUBSCRIBE";
    public static final String USER_VISITED = "USER_VISITED";
    public static final String USER_OTHER_CARRIER = "USER_OTHER_CARRIER";
    public static final String MSISDN = "MSISDN";
    public static final String HS_OS = "HS_OS";
    public static final String BROWSER = "BROWSER";
    public static final String HS_MODEL = "HS_MODEL";
    public static final String HANDSET_MANUFACTURER = "HANDSET_MANUFACTURER";
    public static final String HS_DIMENSION = "HS_DIMENSION";
    public static final String OPERATOR = "OPERATOR";
    public static final String STATUS = "STATUS";
    public static final String TIME_STAMP = "TIME_STAMP";
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String SOURCE_URL = "SOURCE_URL";
}
