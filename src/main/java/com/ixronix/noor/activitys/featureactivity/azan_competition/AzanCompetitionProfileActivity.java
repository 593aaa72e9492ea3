/*
 * Registers a user for the Azan competition, or sends an already registered user straight to the
 * leaderboard. After the views are bound, setOTPPhone reads the stored phone number. With a number
 * it fills the locked phone field and posts it to the profile endpoint, and a "true" reply opens
 * the leaderboard. Without one it starts the OTP login (request code 1), and onActivityResult
 * either retries or finishes. On Next, the validators and getPaid fill the m* fields, and
 * sendRegistration posts them. The reply message decides the stored azanCompUsrRegSts flag, and
 * that flag alone decides whether to move to the leaderboard.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.quiz.activity.TermsConditionsActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.util.Calendar;
import java.util.regex.Pattern;

public class AzanCompetitionProfileActivity extends ToolBarActivity {


    /**
     * Form inputs; their trimmed text is copied into the matching m* string fields before sending.
     */
    private EditText etPersonName, etFullAddress, etPersonPhone, etPersonEmail, etPersonOccupation, etPersonAge;
    private CheckBox cbTermsCondition;
    private ImageView imgVw;
    private LinearLayout llTermsConditionHolder;
    private LinearLayout llCustomDonationAmountHolder;
    private RelativeLayout rlButtonNext;
    private String mStoreID, mStorePassword, mInvoiceId;
    private LinearLayout llOkDialog, llBtnOk;
    private TextView txtOkMessage, txtBtnOk;
    /**
     * Filled by the chack* validators and again by getPaid; sendRegistration reads them when
     * building the request.
     */
    private String mPersonName, mPersonPhone, mPersionFullAddress, mPersonEmail, mOccupation, mPersonAge;

    private TextView tvTermsCondTitle;
    private String mDonetableAmount = "1000";
    private String subMenuId, mToolBarText, mainMenuId;
    private Activity mActivity;
    private Context mContext;
    private ContentDetailsDataModel contentDetailsDataModel;
    private long timeA;
    private String mDonetStatuse = "0";
    private boolean isFiexedDonationOption = true;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        initialValue();
        initialView();
        hideKeyboard();
        initFunctionality();
        setToolbar();
        initialListener();

        // Runs last because it needs etPersonPhone and the progress views already bound and may
        // start a network call or another activity.
        setOTPPhone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the OTP login screen
        if (requestCode == 1) {
            // a login left without a number ends the registration instead of asking again
            String userPhone = AppPreference.getInstance(mContext).getString("userPhone");
            // Login gave no stored number, so the form closes instead of reopening the OTP screen
            // in a loop.
            if (userPhone == null || userPhone.isEmpty()) {
                finish();
                return;
            }
            // A number is now stored, so the phone field is filled and the profile lookup runs.
            setOTPPhone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CalendarUtility calendarUtility = new CalendarUtility();
        String dif = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), dif);
    }

    private void setOTPPhone() {

        try {
            // The phone field is never editable; its value comes only from the stored preference.
            etPersonPhone.setEnabled(false);
            mPersonPhone = AppPreference.getInstance(mContext).getString("userPhone");

            if (mPersonPhone != null && !mPersonPhone.isEmpty()) {
                etPersonPhone.setText("" + mPersonPhone);
                // getProfile sends mPersonPhone, which was assigned just above.
                getProfile();
            } else {
                goForOtp();
            }
        } catch (Exception e) {
            goForOtp();
        }

    }

    private void goForOtp() {
        Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        try {
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            subMenuId = getIntent().getStringExtra("subMenuId");
            // A missing extra leaves the model null and the log line throws; the catch keeps the
            // extras read before it.
            contentDetailsDataModel = (ContentDetailsDataModel) getIntent().getSerializableExtra("charityDankorunContentDetailsModel");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId + ", " + contentDetailsDataModel.toString());
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_azan_competition_form);

        mRlvLoutProgress = findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = findViewById(R.id.tvProgressTxt);
        hideProgress();

        imgVw = findViewById(R.id.imgVw);
        llTermsConditionHolder = findViewById(R.id.llTermsConditionHolder);

        etPersonName = findViewById(R.id.etPersonName);
        etPersonPhone = findViewById(R.id.etPersonPhone);
        etPersonEmail = findViewById(R.id.etPersonEmail);
        etPersonOccupation = findViewById(R.id.etPersonOccupation);
        etPersonAge = findViewById(R.id.etPersonAge);
        etFullAddress = findViewById(R.id.etFullAddress);

        cbTermsCondition = findViewById(R.id.cbTermsCondition);

        rlButtonNext = findViewById(R.id.rlButtonNext);
        llCustomDonationAmountHolder = findViewById(R.id.llCustomDonationAmountHolder);
        llOkDialog = findViewById(R.id.llOkDialog);
        // Checked for null so the layout may omit the dialog.
        if (llOkDialog != null) {
            llOkDialog.setVisibility(View.GONE);
        }
        llBtnOk = findViewById(R.id.llBtnOk);
        txtOkMessage = findViewById(R.id.txtOkMessage);
        tvTermsCondTitle = findViewById(R.id.tvTermsCondTitle);

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {
    }

    private void initialListener() {

        tvTermsCondTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tramsCon = new Intent(mContext, TermsConditionsActivity.class);
                // TermsConditionsActivity receives the page address under the key "webTramsUrl".
                tramsCon.putExtra("webTramsUrl", "https://app.example/azan-terms-conditions.php");
                startActivity(tramsCon);
            }
        });

        rlButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and sending both start from this tap; there is no other trigger.
                getValue();
            }
        });
    }

    private void getValue() {
        // The checks short-circuit in this order, so only the first failing field gets an error
        // per tap; e.g. with occupation and age both empty, only occupation is flagged.
        if (chackPersonName() &&
                chackOccupation() &&
                chackAge() &&
                chackPersonAddress()) {
            getPaid();
        }
    }

    private boolean chackAge() {
        // The text is trimmed, so a value of only spaces counts as empty.
        mPersonAge = etPersonAge.getText().toString().trim();
        if (mPersonAge == null || mPersonAge.isEmpty()) {
            etPersonAge.setError("\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09df\u09b8 \u0989\u09b2\u09cd\u09b2\u09c7\u0996 \u0995\u09b0\u09c1\u09a8");
            // Moves the cursor to the start of the flagged field.
            etPersonAge.setSelection(0);
            return false;
        }
        return true;
    }

    private boolean chackOccupation() {
        // Same empty check as age; a value of only spaces is rejected.
        mOccupation = etPersonOccupation.getText().toString().trim();
        if (mOccupation == null || mOccupation.isEmpty()) {
            etPersonOccupation.setError("\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09aa\u09c7\u09b6\u09be \u0989\u09b2\u09cd\u09b2\u09c7\u0996 \u0995\u09b0\u09c1\u09a8");
            etPersonOccupation.setSelection(0);
            return false;
        }
        return true;
    }

    private boolean chackPersonName() {
        // The name is only checked for emptiness; there are no length or character rules.
        mPersonName = etPersonName.getText().toString().trim();

        if (mPersonName == null || mPersonName.isEmpty()) {
            etPersonName.setError("নাম লিখুন");
            etPersonName.setSelection(0);
            return false;
        }

        return true;
    }

    private boolean chackPersonAddress() {
        mPersionFullAddress = etFullAddress.getText().toString().trim();

        // Unlike the other checks, this one sets the error without moving the cursor.
        if (mPersionFullAddress == null || mPersionFullAddress.isEmpty()) {
            etFullAddress.setError("সম্পূর্ণ এড্রেস প্রদান করুন");
            return false;
        }
        return true;
    }

    /**
     * Chains back through chackPersonPhone and chackPersonName, so true means the name, the phone
     * and an address matching emailValidation are all present.
     */
    private boolean chackPersonEmail() {
        mPersonEmail = etPersonEmail.getText().toString().trim();

        if (!chackPersonPhone()) {
            return false;
        }

        if (mPersonEmail != null && !mPersonEmail.isEmpty()) {
            if (!emailValidation(mPersonEmail)) {
                etPersonEmail.setError("সঠিক ইমেইল এড্রেস দিন");
                return false;
            }
        } else {
            etPersonEmail.setError("ইমেইল এড্রেস প্রদান করুন");
            return false;
        }

        return true;
    }

    private boolean chackPersonPhone() {
        mPersonPhone = etPersonPhone.getText().toString().trim();

        if (!chackPersonName()) {
            return false;
        }

        if (mPersonPhone != null && !mPersonPhone.isEmpty()) {
            // Only the length is checked: e.g. a 10-character entry fails and an 11-character one
            // passes, whatever its characters.
            if ((mPersonPhone.length() < 11)) {
                etPersonPhone.setError("সঠিক মোবাইল নম্বর দিন");
                etPersonName.setSelection(0);
                return false;
            }
        } else {
            etPersonPhone.setError("মোবাইল নম্বর প্রদান করুন");
            etPersonName.setSelection(0);
            return false;
        }

        return true;
    }

    private void getPaid() {
        // Re-reads every field right before sending, so the request carries what is on screen now,
        // including the locked phone value.
        mPersonName = etPersonName.getText().toString().trim();
        mPersonPhone = etPersonPhone.getText().toString().trim();
        mPersionFullAddress = etFullAddress.getText().toString().trim();
        mOccupation = etPersonOccupation.getText().toString().trim();
        mPersonAge = etPersonAge.getText().toString().trim();

        // Without the terms box ticked, a toast is shown and no request is made.
        if (!cbTermsCondition.isChecked()) {
            Toast.makeText(mContext, "শর্তাবলীতে সম্মতি প্রদান করুন ", Toast.LENGTH_SHORT).show();
        } else {

            sendRegistration();
        }
    }

    private void showProgress(String message) {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(message);
        }
    }

    private void hideProgress() {
        if (mRlvLoutProgress != null && mTvProgressTxt != null) {
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");
        }
    }

    public boolean emailValidation(String email) {
        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(EMAIL_STRING).matcher(email).matches();
    }

    private void hideKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void sendRegistration() {
        // When offline, the snackbar's retry click only logs, so the user has to tap Next again.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        } else {

            // Seven values: the app id, then name, phone, address, occupation and age, then the
            // app id again; ApiAgent pairs them with the ADD_USER request parameter list.
            String value[] = {AppConstant.getInstance(mContext).getAppId(), mPersonName, mPersonPhone, mPersionFullAddress, mOccupation, mPersonAge, AppConstant.getInstance(mContext).getAppId()};

            ApiAgent agent = new ApiAgent(
                    ApiParams.CONTENT_HOST_10 + "/azan_competition/user_add.php",
                    true,
                    ApiParams.REQUEST_PARAM_AZAN_COMPETITION_ADD_USER_API,
                    value,
                    "success",
                    ApiParams.RESPONSE_KEY_ARRAY_AZAN_COMPETITION_ADD_USER_API);
            // Shown before execute and hidden first thing in the callback, whatever the outcome.
            showProgress(mContext.getString(R.string.please_wait));
            RequestForResponse response = new RequestForResponse(mContext, agent, "POST");
            response.setResponseListener(data -> {
                hideProgress();
                try {
                    String responseArray = (String) data;
                    Log.d("azanCompUser", "responce: " + responseArray);

                    DataParser dataParser = new DataParser();
                    // As the log line labels them, index 0 is the success flag and index 1 the
                    // server message.
                    String result[] = dataParser.getSingleData(responseArray, ApiParams.RESPONSE_KEY_ARRAY_AZAN_COMPETITION_ADD_USER_API);
                    Log.d("azanCompUser", result.length + ", success: " + result[0] + ", message: " + result[1]);

                    // Both "already exists" and "inserted" count as registered; the comparison
                    // ignores case but needs the exact wording.
                    if (result[1].equalsIgnoreCase("exists! mobile number already exist")) {
                        AppPreference.getInstance(mContext).setBoolean("azanCompUsrRegSts", true);
                    } else if (result[1].equalsIgnoreCase("Data Inserted Successfully")) {
                        AppPreference.getInstance(mContext).setBoolean("azanCompUsrRegSts", true);
                    } else {
                        // Any other message clears the flag and asks the user to try again.
                        AppPreference.getInstance(mContext).setBoolean("azanCompUsrRegSts", false);
                        Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    // A cast failure, a parse failure or a short result array also clears the
                    // flag.
                    AppPreference.getInstance(mContext).setBoolean("azanCompUsrRegSts", false);
                    Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
                }

                // The flag just written is read back; false leaves the form open for another
                // attempt.
                if (AppPreference.getInstance(mContext).getBoolean("azanCompUsrRegSts", false)) {
                    gotoNextLevel();
                }
            });
            response.execute();
        }
    }

    private void gotoNextLevel() {
        gotoLeaderBoard();
    }

    private void getProfile() {
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                }
            });
        } else {

            // Only the phone number is sent to look up an existing profile.
            String value[] = {mPersonPhone};

            ApiAgent agent = new ApiAgent(
                    ApiParams.CONTENT_HOST_10 + "/azan_competition/profile.php",
                    true,
                    ApiParams.REQUEST_PARAM_COMPETITOR_GET_PROFILE_API,
                    value,
                    "success",
                    ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API);
            showProgress(mContext.getString(R.string.please_wait));
            RequestForResponse response = new RequestForResponse(mContext, agent, "POST");
            response.setResponseListener(data -> {
                hideProgress();
                try {
                    String responseArray = (String) data;
                    Log.d("azanCompUser", "responce: " + responseArray);

                    DataParser dataParser = new DataParser();
                    String result[] = dataParser.getSingleData(responseArray, ApiParams.RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API);
                    Log.d("azanCompUser", result.length + ", success: " + result[0] + ", message: " + result[1]);

                    // "true" means a profile exists and goes straight to the leaderboard. "false"
                    // shows the server's message and keeps the form. Any other value does nothing.
                    if (result[0].equalsIgnoreCase("true")) {

                        gotoLeaderBoard();
                    } else if (result[0].equalsIgnoreCase("false")) {
                        Toast.makeText(mContext, "" + result[1], Toast.LENGTH_LONG).show();
                    }

                } catch (Exception ex) {
                    // A parse failure only shows a toast; the form stays usable for registration.
                    Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.nWQuranSryTryAgn), Toast.LENGTH_LONG).show();
                }
            });
            response.execute();
        }
    }

    private void gotoLeaderBoard() {
        startActivity(new Intent(mContext, AzanCompetitionLeaderboardActivity.class));
        // Closing the form means Back from the leaderboard does not reopen registration.
        finish();
    }

}
