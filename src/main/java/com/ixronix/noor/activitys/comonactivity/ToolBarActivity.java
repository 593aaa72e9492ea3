/*
 * Puts the window in full screen, installs the layout's toolbar as the action bar, records how
 * long the screen stayed open, and runs a share button and an SMS alert toggle inside that
 * toolbar. Subclasses call initCommonView or getToolbar after their layout is set; that call
 * caches the context and wires every toolbar listener, so it must come first. setSmsAlartCode then
 * stores the alert code, shows the alert icon when a phone number is saved, and fetches the server
 * status, which changeIcon keeps in mSmsAlertStatus. Tapping the icon opens an in-layout panel
 * worded by code and status, and confirming sends the opposite status to the server, flipping the
 * icon on success.
 */
package com.ixronix.noor.activitys.comonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.ImageUtility;

import java.util.Calendar;

public class ToolBarActivity extends AppCompatActivity {
    // SMS_ALERT
    private String namzAlertActionButtonClose = "বন্ধ করুন";
    /**
     * Default dialog texts. dialogSetMessage replaces each one with a string resource right before
     * putting it on screen, so these literals are never shown by this class.
     */
    private String namzAlertActionButtonConfirm = "নিশ্চিত করুন";
    private String namzAlertTitle = "নামাজ এলার্ট";
    private String namzAlertMessage = "মেসেজের মাধ্যমে প্রতি ওয়াক্তের ফ্রি নামাজ এলার্ট পেতে নিশ্চিত করুন।";
    private String namzAlertCancleMessage = "মেসেজের মাধ্যমে প্রতি ওয়াক্তের ফ্রি নামাজ এলার্ট বন্ধ করতে নিশ্চিত করুন।";
    private String ifterAlertTitle = "ইফতার সেহরী এলার্ট";
    private String ifterAlertMessage = "মেসেজের মাধ্যমে প্রতি দিনের ফ্রি ইফতার সেহরী এলার্ট পেতে নিশ্চিত করুন।";
    private String ifterAlertCancleMessage = "মেসেজের মাধ্যমে প্রতি দিনের ফ্রি ইফতার সেহরী এলার্ট বন্ধ করতে নিশ্চিত করুন।";
    /**
     * Alert code sent as alertid. It is empty until setSmsAlartCode runs, and only "909" or "910"
     * select a dialog title and message.
     */
    private String mSmsAlertType = "";
    /**
     * Last status string stored by changeIcon. "1AK" shows the on icon and makes the next confirm
     * send regstatus 0; any other value, including this initial empty string, shows the off icon
     * and sends regstatus 1.
     */
    private String mSmsAlertStatus = "";

    public ImageView mIvShare;
    private Toolbar mToolbar;
    private Context mContext;
    private Activity mActivity;
    private LinearLayout llAlrt;
    public ImageView imgArt;

    /**
     * Creation time in milliseconds, compared with the clock in onDestroy to measure how long the
     * screen was open.
     */
    private long timeA;
    /**
     * Panel used as the confirmation dialog: a view toggled between VISIBLE and GONE, not a dialog
     * window. A layout may lack it, hence the null checks around it.
     */
    private LinearLayout llAlertDialog;

    private TextView txtTitle;
    private TextView txtMessage;
    private TextView txtBtnAction;
    private LinearLayout llBtnCancle;
    private LinearLayout llBtnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        mActivity = this;
        // A failure to set the full-screen flag is only logged and the activity continues
        // windowed.
        setFullScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled by enableBackButton arrives as android.R.id.home and closes this
        // screen; every item still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Elapsed time from onCreate to destruction is reported as an analytics event keyed by
        // getLocalClassName, the class name without the app package prefix.
        CalendarUtility calendarUtility = new CalendarUtility();
        String timeDiff = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());

        String screenName = mActivity.getLocalClassName();
        CustomFirebaseAnalytics customFirebaseAnalytics = CustomFirebaseAnalytics.getInstance(mActivity);
        customFirebaseAnalytics.setActionEventTimeStamp("" + screenName, timeDiff);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    /**
     * Same as getToolbar, for subclasses that do not need the returned toolbar.
     */
    public void initCommonView() {
        getToolbar();
    }

    public void enableBackButton() {
        // If no action bar is installed yet, getSupportActionBar returns null and the call throws;
        // the catch installs the toolbar through getToolbar and retries, so this works whether or
        // not initCommonView ran first.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            getToolbar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public Toolbar getToolbar() {
        // Setup runs once; later calls just return the cached toolbar. R.id.toolBar, iv_share,
        // llAlrt and imgArt are dereferenced without null checks, so the layout needs all of them.
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolBar);
            setSupportActionBar(mToolbar);
            View view = mToolbar.getRootView();

            // mContext stays null until this point, and the share, preference and network calls
            // below all read it, so none of them can run before the toolbar is set up.
            mContext = view.getContext();

            mIvShare = (ImageView) view.findViewById(R.id.iv_share);
            // SMS_ALART
            llAlrt = (LinearLayout) view.findViewById(R.id.llAlrt);
            // Alert controls start hidden; chackSmsStatus makes them visible once a phone number
            // is stored.
            llAlrt.setVisibility(View.GONE);
            imgArt = view.findViewById(R.id.imgArt);
            imgArt.setVisibility(View.GONE);
            String userPhone = AppPreference.getInstance(mContext).getString("userPhone");
            String userIsSubscribe = AppPreference.getInstance(mContext).getString("userIsSubscribe");
            if (userPhone == null || userIsSubscribe == null || userIsSubscribe.equalsIgnoreCase("N")) {
                imgArt.setVisibility(View.GONE);
            }
            llAlertDialog = view.findViewById(R.id.llAlertDialog);
            if (llAlertDialog != null) {
                llAlertDialog.setVisibility(View.GONE);
            }
            txtTitle = view.findViewById(R.id.txtTitle);
            txtMessage = view.findViewById(R.id.txtMessage);
            txtBtnAction = view.findViewById(R.id.txtBtnAction);
            llBtnCancle = view.findViewById(R.id.llBtnCancle);
            llBtnAction = view.findViewById(R.id.llBtnAction);

            // SHARE_SCREEN_CONTENT
            mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareContent(mContext);
                }
            });
            // SMS_ALERT_DIALOG_OPEN
            if (llAlrt != null) {
                llAlrt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smsAlert();
                    }
                });
            }
            // DIALOG_CLOSE
            if (llAlertDialog != null) {
                // Touching the panel itself or its cancel button only hides it; the action button
                // is the one path that sends a request.
                llAlertDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llAlertDialog.setVisibility(View.GONE);
                    }
                });
            }

            if (llBtnCancle != null) {
                llBtnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llAlertDialog.setVisibility(View.GONE);
                    }
                });
            }

            // SMS_ALERT_CONFIRM
            if (llBtnAction != null) {
                llBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        smsAlertRegisterRequest();
                    }
                });
            }
        }

        return mToolbar;
    }

    public void setTitle(String title) {
        // Before the toolbar is installed this call does nothing, so titles set too early are
        // dropped.
        if (mToolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void hideToolbar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    public void shareContent(Context context) {
        try {
            // "N" selects the image share and any other value the text share. Any exception thrown
            // while reading or comparing the flag also falls back to shareApp.
            String isNamazTime = AppPreference.getInstance(context).getString("isNamazTime");
            if (isNamazTime.equalsIgnoreCase("N")) {
                shareFeatureImage(context);
            } else {
                shareApp(context);
            }
        } catch (Exception exception) {
            shareApp(context);
        }
    }

    private void shareFeatureImage(Context context) {
        String billboardImageUrl = AppPreference.getInstance(context)
                .getString("billboardImageUrl");
        // Without a stored image URL there is nothing to download, so the text share is used
        // instead.
        if (billboardImageUrl == null || billboardImageUrl.isEmpty()) {
            shareApp(context);
            return;
        }
        Log.d("FeatureImageSHare", "" + billboardImageUrl);

        ImageUtility mImageTask = new ImageUtility();
        mImageTask.setLoadImage(new ImageUtility.LoadImage() {
            @Override
            public void loadImageBackground(Bitmap bitmap) {
                String appName = "" + context.getString(R.string.app_name);
                ImageUtility imageUtility = new ImageUtility();

                Uri imageLocalUri = imageUtility.getLocalBitmapUri(bitmap);
                if (imageLocalUri != null) {
                    Log.d("namazerDak", "" + imageLocalUri.toString());
                }
                // Share Intent
                if (imageLocalUri != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    share.putExtra(Intent.EXTRA_TEXT, "");
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageLocalUri);

                    Log.d("FeatureImage", "fileShare exception: " + imageLocalUri.toString());

                    try {
                        startActivity(Intent.createChooser(share, "" + appName));
                    } catch (Exception e) {
                        Log.d("NamzerDak", "fileShare exception: " + e.getMessage());
                        Toast.makeText(mContext, "" + mContext.getString(R.string.fileNotShare),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
        // Hands the URL to the image task, which delivers its bitmap to the callback above.
        mImageTask.execute(billboardImageUrl);
    }

    public void shareApp(Context context) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            Resources appResources = context.getResources();
            // App name is looked up by resource name in the given context's package and used as
            // the share subject.
            CharSequence appName = appResources.getText(appResources.getIdentifier("app_name",
                    "string", context.getPackageName()));
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            String shareBody = mContext.getString(R.string.homShareMsg);
            shareBody = shareBody + "\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://app.example/share");
            // On API 28 and above the send intent, not the chooser, carries
            // FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= 28) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception while building or launching the share is only logged.
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            Log.d("share", "share exception: " + e.getMessage());
        }
    }

    public void smsAlert() {
        // mSmsAlertType starts as "" and only setSmsAlartCode writes it, so this check stops just
        // a null passed there; an empty code still opens the panel with title and message left as
        // they were.
        if (mSmsAlertType == null) {
            Log.d("SMS_ALERT", "SMS alert code null");
            return;
        }
        dialogSetMessage();
    }

    private void smsAlertRegisterRequest() {

        // The panel closes as soon as the request is prepared, before any response arrives.
        llAlertDialog.setVisibility(View.GONE);
        String msisdn = AppPreference.getInstance(mContext).getString("userPhone");

        String alertType = mSmsAlertType;
        String requestParam[] = {msisdn, alertType};
        String regStatus = "";
        // The request asks for the opposite of the stored status: with "1AK" it sends regstatus=0,
        // with "0AK", empty or anything else it sends regstatus=1.
        if (mSmsAlertStatus.equals("1AK")) {
            regStatus = "0";
        } else {
            regStatus = "1";
        }

        String url = ApiParams.CONTENT_HOST_10 + "/sdpdcg/AlertRequest.aspx"
                + "?msisdn=" + msisdn
                + "&alertid=" + alertType
                + "&regstatus=" + regStatus
                + "&alertsource=APP";
        ApiAgent apiAgent = new ApiAgent(url, true, ApiParams.REQUEST_PARAM_ALERT_REQUEST_PARAM, requestParam,
                "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);

        final RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "GET");
        requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                if (response == null) {
                    Log.d("SMS_ALERT", "response id null");
                    return;
                }
                String isSubscribe = (String) response;
                Log.d("SMS_ALERT", "response is " + isSubscribe);
                // Only a reply equal to SUCCESSFUL, ignoring case, flips the status; e.g. stored
                // "1AK", regstatus 0 sent, SUCCESSFUL received, changeIcon("0AK") shows the off
                // icon. Any other reply leaves icon and status unchanged.
                if (isSubscribe.equalsIgnoreCase("SUCCESSFUL")) {
                    // toggle the stored status after a successful (un)registration
                    if (mSmsAlertStatus.equals("1AK")) {
                        changeIcon("0AK");
                    } else {
                        changeIcon("1AK");
                    }

                }
            }
        });
        requestForResponse.execute();
    }

    public void setSmsAlartCode(String alertCode) {
        // The code is saved under "smsAlertType" and kept in the field, then the status is fetched
        // at once. This needs getToolbar to have run, since it uses mContext, llAlrt and imgArt.
        AppPreference.getInstance(mContext).setString("smsAlertType", alertCode);
        mSmsAlertType = alertCode;
        chackSmsStatus();
    }

    public void chackSmsStatus() {

        String msisdn = AppPreference.getInstance(mContext).getString("userPhone");

        // The icons appear only when a phone number is stored, but the status request is sent
        // either way.
        if (msisdn != null) {
            llAlrt.setVisibility(View.VISIBLE);
            imgArt.setVisibility(View.VISIBLE);
        }
        String alertType = mSmsAlertType;
        String requestParam[] = {msisdn, alertType};

        String url = ApiParams.CONTENT_HOST_10 + "/sdpdcg/Alertstatus.aspx"
                + "?msisdn=" + msisdn
                + "&alertid=" + alertType;
        ApiAgent apiAgent = new ApiAgent(url, false, ApiParams.REQUEST_PARAM_ALERT_STATUS_PARAM, requestParam,
                "downloads", ApiParams.DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY);
        final RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent, "GET");
        requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                if (response == null) {
                    Log.d("SMS_ALERT", "response id null");
                    return;
                }
                String isSubscribe = (String) response;
                Log.d("SMS_ALERT", "response is " + isSubscribe);
                // The raw reply becomes the new status, so an unexpected string is stored as-is
                // and shows the off icon.
                changeIcon(isSubscribe);
            }
        });
        requestForResponse.execute();
    }

    private void changeIcon(String isSubscribe) {

        if (imgArt == null || llAlrt == null) {
            Log.d("SMS_ALERT", "imgArt llAlrt");
            return;
        }
        String iconName = "ic_sms_alrt_off";
        // The identifier uses the fully qualified "package:type/name" form, so no separate type or
        // package arguments are passed; getIdentifier returns 0 when no such drawable exists.
        int imgId = getResources().getIdentifier("com.ixronix.noor:drawable/" + iconName, null, null);
        mSmsAlertStatus = isSubscribe;
        // Only the exact string "1AK" switches to the on icon; "0AK", null and unknown values all
        // keep the off icon, while the raw value is still stored in mSmsAlertStatus.
        if (isSubscribe != null && !isSubscribe.equals("0AK")) {
            if (isSubscribe.equals("1AK")) {
                iconName = "ic_sms_alrt_on";
                imgId = getResources().getIdentifier("com.ixronix.noor:drawable/" + iconName, null, null);
            }
        }
        imgArt.setImageResource(imgId);
    }


    private void dialogSetMessage() {

        if (llAlertDialog == null) {
            return;
        }
        llAlertDialog.setVisibility(View.VISIBLE);

        // "909" and "910" each pick their own title resource; any other code leaves the title
        // unchanged.
        if (mSmsAlertType.equals("909")) {
            namzAlertTitle = "" + mContext.getString(R.string.homNamazAlart);
            txtTitle.setText(namzAlertTitle);
        } else if (mSmsAlertType.equals("910")) {
            ifterAlertTitle = "" + mContext.getString(R.string.homifterAlertTitle);
            txtTitle.setText(ifterAlertTitle);
        }
        // With status "1AK" the panel shows the cancellation message for the current code, with
        // "0AK" the subscription message; both set the button to homConfirm. Any other status,
        // such as the initial empty string before the status reply, leaves button and message text
        // untouched.
        if (mSmsAlertStatus.equals("1AK")) {
            namzAlertActionButtonClose = "" + mContext.getString(R.string.homConfirm);
            txtBtnAction.setText(namzAlertActionButtonClose);

            if (mSmsAlertType.equals("909")) {
                namzAlertCancleMessage = "" + mContext.getString(R.string.homNamazAlartMsgCencle);
                txtMessage.setText(namzAlertCancleMessage);
            } else if (mSmsAlertType.equals("910")) {
                ifterAlertCancleMessage = "" + mContext.getString(R.string.homifterAlertMsgCencle);
                txtMessage.setText(ifterAlertCancleMessage);
            }
        } else if (mSmsAlertStatus.equals("0AK")) {
            namzAlertActionButtonConfirm = "" + mContext.getString(R.string.homConfirm);
            txtBtnAction.setText(namzAlertActionButtonConfirm);
            if (mSmsAlertType.equals("909")) {
                namzAlertMessage = "" + mContext.getString(R.string.homNamazAlartMsg);
                txtMessage.setText(namzAlertMessage);
            } else if (mSmsAlertType.equals("910")) {
                ifterAlertMessage = "" + mContext.getString(R.string.homifterAlertMsg);
                txtMessage.setText(ifterAlertMessage);
            }
        }
    }
}
