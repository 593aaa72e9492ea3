/*
 * Collects a donor's name, phone, email, address and a donation amount, then charges it through
 * the SSLCommerz payment library and reports the outcome to a charity endpoint. onCreate reads the
 * charity's ContentDetailsDataModel from the intent, binds views, wires listeners and fills the
 * header. setViewValues also parses the store credentials out of the model's details text. The
 * Next button runs a chained validation of the form and then getPaid. Each payment callback sets
 * mDonetStatuse and calls sendDonatInfo2Server, which posts the same field values that were just
 * validated and charged.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.TermsConditionsActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.ContentDetailsDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.requests.RequestData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCCustomerInfoInitializer;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener;

import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen that shows a charity's details and takes a donation for it; the form fields and amount
 * state are shared between validation, payment and the server report.
 */
public class DanKorunFormActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    private ImageView imgVw;
    private TextView txtVwTitle,txtVwSubTitle;

    private String mToolBarText;
    private String mainMenuId,subMenuId;
    private ContentDetailsDataModel contentDetailsDataModel;
    private RelativeLayout rlButtonNext,mRlvLoutProgress;
    private LinearLayout llCustomDonationAmountHolder,llTermsConditionHolder;

    private TextView etVwManualAmount;
    private EditText etPersonName, etPersonPhone, etPersonEmail, etFullAddress;
    private RadioButton rbAmountOneK, rbAmountFiveK, rbAmountTenK, rbCustomAmount;

    private TextView mTvProgressTxt, tvJakatTitle;

    /**
     * The default of "1000" matches the 1000 option that initialView preselects, so the amount is
     * valid even if the user never touches the radio buttons.
     */
    private String mPersonName, mPersonPhone, mPersonEmail, mPersionFullAddress, mDonetableAmount = "1000";


    /**
     * mStoreID and mStorePassword are filled by setViewValues from the details text; mInvoiceId is
     * rebuilt on each payment attempt; mDonetStatuse becomes "1" or "0" from the payment callback
     * before the server report.
     */
    private String mStoreID, mStorePassword, mInvoiceId, mDonetStatuse = "0";


    private CheckBox cbTermsCondition;
    /**
     * True while one of the three fixed amounts is chosen; when false, getPaid reads the amount
     * from the manual text field instead of mDonetableAmount.
     */
    private boolean isFiexedDonationOption = true;
    private LinearLayout llOkDialog, llBtnOk;
    private TextView txtOkMessage, txtBtnOk;

    /**
     * Creation time in milliseconds, kept so onDestroy can report how long the screen was open.
     */
    private long timeA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        // initialValue runs first because setToolbar and setViewValues read the title and model it
        // takes from the intent; initialView calls setContentView before any listener or view
        // value is set.
        initialValue();
        initialView();
        hideKeyboard();
        initFunctionality();
        setToolbar();
        initialListener();
        setViewValues();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The time between timeA and now is formatted by CalendarUtility.timeDistance and logged
        // as a timed event under this activity's class name.
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        String duration = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), duration);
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

            // If the model extra is absent, the toString in the log line throws; the catch only
            // logs it, so the screen still opens and later uses of the model fall into their own
            // catch blocks.
            contentDetailsDataModel = (ContentDetailsDataModel) getIntent().getSerializableExtra("charityDankorunContentDetailsModel");

            Log.d("debug","mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId+", "+contentDetailsDataModel.toString());

        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    private void initialView() {

        setContentView(R.layout.activity_donet_form);

        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        tvJakatTitle = (TextView) findViewById(R.id.tvJakatTitle);
        // The progress overlay starts hidden; showProgress reveals it only while the donation
        // report is being sent.
        hideProgress();


        imgVw = (ImageView) findViewById(R.id.imgVw);
        txtVwTitle = (TextView) findViewById(R.id.txtVwTitle);
        txtVwSubTitle = (TextView) findViewById(R.id.txtVwSubTitle);

        rbAmountOneK = (RadioButton) findViewById(R.id.rbAmountOneK);
        rbAmountFiveK = (RadioButton) findViewById(R.id.rbAmountFiveK);
        rbAmountTenK = (RadioButton) findViewById(R.id.rbAmountTenK);
        rbCustomAmount = (RadioButton) findViewById(R.id.rbCustomAmount);


        etVwManualAmount = (TextView) findViewById(R.id.etVwManualAmount);

        // Preselects 1000 here, before initialListener has attached the radio listeners, so no
        // listener fires during setup.
        enableFixedPoriman(1000);

        llTermsConditionHolder = (LinearLayout) findViewById(R.id.llTermsConditionHolder);

        etPersonName = (EditText) findViewById(R.id.etPersonName);
        etPersonPhone = (EditText) findViewById(R.id.etPersonPhone);
        etPersonEmail = (EditText) findViewById(R.id.etPersonEmail);
        etFullAddress = (EditText) findViewById(R.id.etFullAddress);

        cbTermsCondition = (CheckBox) findViewById(R.id.cbTermsCondition);

        rlButtonNext = (RelativeLayout) findViewById(R.id.rlButtonNext);
        llCustomDonationAmountHolder = (LinearLayout) findViewById(R.id.llCustomDonationAmountHolder);

        llOkDialog = (LinearLayout) findViewById(R.id.llOkDialog);
        // The OK dialog starts hidden and is shown only after a successful, zero-risk payment.
        if (llOkDialog!=null){
            llOkDialog.setVisibility(View.GONE);
        }

        llBtnOk = (LinearLayout) findViewById(R.id.llBtnOk);
        txtOkMessage = (TextView) findViewById(R.id.txtOkMessage);

    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // A null or empty title from the intent leaves whatever title the toolbar already has.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initFunctionality() {

    }

    private void initialListener() {

        // Next runs the full validation chain and starts payment only when every field passes.
        rlButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getValueAndCallPaymentMethod();
            }
        });
        // Each fixed-amount button calls enableFixedPoriman only when it becomes checked. That
        // call sets the same button checked again, which changes nothing, so the listener does not
        // loop.
        rbAmountOneK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("rbProblem", "rbAmountOneK.setOnCheckedChangeListener: "+isChecked);
                if (isChecked) {
                    enableFixedPoriman(1000);
                }
            }
        });
        rbAmountFiveK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("rbProblem", "rbAmountFiveK.setOnCheckedChangeListener: "+isChecked);
                if (isChecked) {
                    enableFixedPoriman(5000);
                }
            }
        });
        rbAmountTenK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("rbProblem", "rbAmountTenK.setOnCheckedChangeListener: "+isChecked);
                if (isChecked) {
                    enableFixedPoriman(10000);
                }
            }
        });
        // Selecting the custom option switches to manual entry by unchecking the fixed amounts.
        rbCustomAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("rbProblem", "rbCustomAmount.setOnCheckedChangeListener: "+isChecked);
                if (isChecked) {
                    desableFixedPoriman();
                }
            }
        });

        etVwManualAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbCustomAmount.setChecked(true);
            }
        });
        etVwManualAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("rbProblem", "etVwManualAmount.setOnClickListener: ");
                desableFixedPoriman();
            }
        });


        // Toggling the terms box in either direction runs the whole validation chain, so missing
        // fields show their errors at that moment.
        cbTermsCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chackPersonAddress();
            }
        });
        llTermsConditionHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTrmsNCond();
            }
        });

        // Dismissing the success dialog also closes the screen.
        llBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOkDialog.setVisibility(View.GONE);
                finish();
            }
        });

    }


    private void getValueAndCallPaymentMethod(){

        // chackPersonAddress validates all four fields through its chain and stores each trimmed
        // value in its field; getPaid relies on those stored values.
        if (chackPersonAddress()){
            getPaid();
        }
    }

    private boolean chackPersonAddress() {
        mPersionFullAddress = etFullAddress.getText().toString().trim();
        // The checks are nested: address calls email, email calls phone, phone calls name. The
        // fields are therefore checked in the order name, phone, email, address, and only the
        // first failing field gets an error.
        if (!chackPersonEmail()) return false;
        if (mPersionFullAddress == null || mPersionFullAddress.isEmpty()) {
            etFullAddress.setError("সম্পূর্ণ এড্রেস প্রদান করুন");
            return false;
        }
        return true;
    }
    /**
     * The email must be non-empty and match emailValidation; it is checked only after name and
     * phone pass.
     */
    private boolean chackPersonEmail() {
        mPersonEmail = etPersonEmail.getText().toString().trim();
        if (!chackPersonPhone()) return false;

        if (mPersonEmail == null || mPersonEmail.isEmpty()) {
            etPersonEmail.setError("ইমেইল এড্রেস প্রদান করুন");
            return  false;
        } else {
            if (!emailValidation(mPersonEmail)) {
                etPersonEmail.setError("সঠিক ইমেইল এড্রেস দিন");
                return false;
            }else {
                return true;
            }
        }
    }
    private boolean chackPersonPhone() {
        mPersonPhone = etPersonPhone.getText().toString().trim();
        if (!chackPersonName()) return false;
        if (mPersonPhone == null || mPersonPhone.isEmpty()) {
            etPersonPhone.setError("মোবাইল নম্বর প্রদান করুন");
            etPersonPhone.setSelection(0);
            return  false;
        } else {
            // Only the length is checked, with no digit check. A trimmed value of 10 characters is
            // rejected; any 11 or more characters pass.
            if (mPersonPhone.length() < 11 ) {
                etPersonPhone.setError("সঠিক মোবাইল নম্বর দিন");
                etPersonPhone.setSelection(0);
                return  false;
            }
            return true;
        }
    }
    /**
     * End of the chain: only emptiness after trimming is checked, so a name of spaces alone fails.
     */
    private boolean chackPersonName() {
        mPersonName = etPersonName.getText().toString().trim();
        if (mPersonName == null || mPersonName.isEmpty()) {
            etPersonName.setError("নাম লিখুন");
            etPersonName.setSelection(0);
            return false;
        }
        return true;
    }


    /**
     * Sets the amount from the argument, for example 5000 gives mDonetableAmount "5000". The
     * selected button is shown at full opacity and the others at half.
     */
    private void enableFixedPoriman(int oneK) {
        mDonetableAmount = "" + oneK;
        isFiexedDonationOption = true;
        // Leaving the custom option clears the manual text and hides its cursor, so stale manual
        // input is never sent.
        rbCustomAmount.setChecked(false);
        rbCustomAmount.setAlpha(0.5f);
        etVwManualAmount.setText("");
        etVwManualAmount.setCursorVisible(false);

        // Only 1000, 5000 and 10000 update the buttons; any other value still sets
        // mDonetableAmount but leaves the buttons as they were.
        if (oneK == 1000) {
            rbAmountOneK.setChecked(true);
            rbAmountOneK.setAlpha(1f);
            rbAmountFiveK.setChecked(false);
            rbAmountFiveK.setAlpha(0.5f);
            rbAmountTenK.setChecked(false);
            rbAmountTenK.setAlpha(0.5f);
        } else if (oneK == 5000) {
            rbAmountOneK.setChecked(false);
            rbAmountOneK.setAlpha(0.5f);
            rbAmountFiveK.setChecked(true);
            rbAmountFiveK.setAlpha(1f);
            rbAmountTenK.setChecked(false);
            rbAmountTenK.setAlpha(0.5f);
        } else if (oneK == 10000) {
            rbAmountOneK.setChecked(false);
            rbAmountOneK.setAlpha(0.5f);
            rbAmountFiveK.setChecked(false);
            rbAmountFiveK.setAlpha(0.5f);
            rbAmountTenK.setChecked(true);
            rbAmountTenK.setAlpha(1f);
        }
    }
    /**
     * Switches to manual entry. mDonetableAmount is not changed here; getPaid replaces it with the
     * manual text once the flag is false.
     */
    private void desableFixedPoriman() {
        etVwManualAmount.setCursorVisible(true);
        isFiexedDonationOption = false;
        rbCustomAmount.setChecked(true);
        rbCustomAmount.setAlpha(1f);
        rbAmountOneK.setChecked(false);
        rbAmountFiveK.setChecked(false);
        rbAmountTenK.setChecked(false);
        rbAmountOneK.setAlpha(0.5f);
        rbAmountFiveK.setAlpha(0.5f);
        rbAmountTenK.setAlpha(0.5f);
    }
    private void enableManualPoriman() {
        rbCustomAmount.setChecked(true);
        rbCustomAmount.setAlpha(1f);
    }



    private void setViewValues() {
        try {
            // The whole body is in a try, so a missing model, image link or details text leaves
            // the remaining views unset without an error.
            txtVwTitle.setText(contentDetailsDataModel.getTitle());

            //set paymeny method
            String tempArray[] = contentDetailsDataModel.getDetails().split("##");
            // The details text is split on "##". Part 0 is the subtitle and part 2 holds the
            // payment credentials, for example "Intro##x##store1,pw" gives the subtitle "Intro".
            txtVwSubTitle.setText(tempArray[0]);


            if (mToolBarText != null) {
                tvJakatTitle.setText(mToolBarText);

            }

            String imageUrl = contentDetailsDataModel.getImageLink();
            // The image path segment "/Thumbnail/" is swapped for "/IGallery/" before loading with
            // Glide.
            imageUrl = imageUrl.replace("/Thumbnail/", "/IGallery/");


            Glide.with(mContext)
                    .load(imageUrl)
                    .centerCrop()
                    .crossFade()
                    .into(imgVw);


            // Credentials are read only when the details text has exactly three "##" parts. Part 2
            // is split on commas into the store id and the store password, and line breaks are
            // removed from the id.
            if (tempArray.length == 3 ){
                String tempPaymentMethod[] = tempArray[2].split(",");
                if (tempPaymentMethod[0] != null && tempPaymentMethod[1] != null ){
                    mStoreID = tempPaymentMethod[0];
                    mStoreID = mStoreID.replace("\r", "");
                    mStoreID = mStoreID.replace("\n", "");

                    mStorePassword = tempPaymentMethod[1];
                } else {
                    Toast.makeText(mContext, "No available payment method", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "Does't have available payment method", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ignored) {
        }
        txtVwTitle = (TextView) findViewById(R.id.txtVwTitle);
        txtVwSubTitle = (TextView) findViewById(R.id.txtVwSubTitle);
    }


    private void getPaid(){

        // Concatenating with "" turns null fields into the text "null" rather than throwing; by
        // this point the validation chain has filled them.
        String mTempName = "" + mPersonName;
        String phone = "" + mPersonPhone;
        String email = "" + mPersonEmail;
        String amount = "" + mDonetableAmount;


        // In custom mode the amount comes from the manual field and overwrites mDonetableAmount,
        // so the server report sends the amount that was actually charged.
        if (!isFiexedDonationOption) {
            amount = etVwManualAmount.getText().toString().trim();
            mDonetableAmount = amount;
            if (amount == null || amount.isEmpty()) {
                etVwManualAmount.setError("এমাউন্ট প্রদান করুন");
                return;
            }
        }

        // Each attempt gets a new invoice id made from the phone and the current milliseconds, for
        // example "01234567890_1700000000000". It is also sent to the server as InvoiceId.
        mInvoiceId = phone+"_"+System.currentTimeMillis();

        // Payment is blocked until the terms box is ticked, even when all fields are valid.
        if (!cbTermsCondition.isChecked()){
            Toast.makeText(mContext, "শর্তাবলীতে সম্মতি প্রদান করুন ", Toast.LENGTH_SHORT).show();
            return;
        }


        final String trnID = mInvoiceId;

        // The amount string is parsed to a double and charged in BDT with the description
        // "Donation" in "LIVE" mode. The customer info leaves two positional fields empty and
        // fixes the country to "Bangladesh".
        SSLCommerzInitialization sslCommerzInitialization = new SSLCommerzInitialization(mStoreID, mStorePassword, Double.parseDouble(amount), "BDT", trnID, "Donation", "LIVE");
        SSLCCustomerInfoInitializer customerInfoInitializer = new SSLCCustomerInfoInitializer(mTempName, email, mPersionFullAddress, "", "", "Bangladesh", phone);

        IntegrateSSLCommerz.getInstance(DanKorunFormActivity.this)
                .addSSLCommerzInitialization(sslCommerzInitialization)
                .addCustomerInfoInitializer(customerInfoInitializer)
                .buildApiCall(new SSLCTransactionResponseListener() {
                    @Override
                    public void transactionSuccess(SSLCTransactionInfoModel sslcTransactionInfoModel) {
                        // The success dialog appears only when the risk level is "0"; any other
                        // level only logs. Both cases still count as completed payments below.
                        if (sslcTransactionInfoModel.getRiskLevel().equals("0")) {
                            Log.d("noorDonat", "Payment success");
                            llOkDialog.setVisibility(View.VISIBLE);
                            txtOkMessage.setText(getString(R.string.donation_successful));
                        } else {
                            Log.d("noorDonat", "transaction_in_risk");
                        }
                        // The status is set before sendDonatInfo2Server because that method reads
                        // mDonetStatuse when it builds the request.
                        mDonetStatuse = "1";
                        sendDonatInfo2Server();

                    }

                    @Override
                    public void transactionFail(String s) {

                        // A failed transaction and a merchant validation error are both reported
                        // with status "0" and show the same toast.
                        mDonetStatuse = "0";
                        sendDonatInfo2Server();

                        Toast.makeText(mContext, "Transaction Failed", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void merchantValidationError(String s) {

                        mDonetStatuse = "0";
                        sendDonatInfo2Server();

                        Toast.makeText(mContext, "Transaction Failed", Toast.LENGTH_SHORT).show();

                    }
                });
    }



    /**
     * The null checks let these calls run even when the layout lacks the overlay views.
     */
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

    private void openTrmsNCond(){

        // Opens the terms screen with an empty title, the terms id from AppConstant and an extra
        // link.
        Intent trandCActivity = new Intent(mContext, TermsConditionsActivity.class);
        trandCActivity.putExtra("toolBarTitle", "");
        trandCActivity.putExtra("contentFileSawabId", AppConstant.getInstance(mContext).getTermsAndConditionDak());
        trandCActivity.putExtra("otherLink", ""+"https://charity-terms.example/document/pub");
        startActivity(trandCActivity);

    }

    public boolean emailValidation(String email) {

        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private void hideKeyboard() {

        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Posts the donation result to the charity endpoint; it relies on getPaid and the validation
     * chain having filled every field it sends.
     */
    private void sendDonatInfo2Server() {
        //status 1: if copleted payment
        //status 0: if payment failed

        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            // When offline, nothing is sent. A snackbar offers Retry, and its listener calls this
            // method again, which checks the network once more.
            SnackUtility.getInstance().showSnackBar(mRlvLoutProgress, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.retry));
            // If Snackbar Retry Button click by User
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View view) {
                    Log.d("debug", "no internet connection");
                    sendDonatInfo2Server();
                }
            });
            return;
        }

        // The user id is the phone stored in app preferences, not the phone typed in this form.
        String userId = AppPreference.getInstance(mContext).getString("userPhone");
        String[] urlKey = {
                "OrgId",
                "OrgName",
                "CAmount",
                "DonorName",
                "DonorPhone",
                "DodnorEmail",
                "DonorAddress",
                "DonationStatus",
                "InvoiceId",
                "Currency",
                "UserId"
        };


        // Values are matched to urlKey by position, and both arrays hold eleven entries; adding or
        // reordering a key requires the same change here.
        String[] urlValue = {
                contentDetailsDataModel.getContentId(), //id
                contentDetailsDataModel.getTitle(),
                mDonetableAmount,
                mPersonName,
                mPersonPhone,
                mPersonEmail,
                mPersionFullAddress,
                mDonetStatuse,
                mInvoiceId,
                "BDT",
                userId
        };
        ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/Charity.php", true, urlKey, urlValue, "SubMenu", ApiParams.RESPONSE_KEY_ARRAY_SUB_MENU_API);
        // The overlay is shown just before the request starts and is hidden in onResponse.
        showProgress(mContext.getString(R.string.please_wait));
        RequestData requestDataProgress = new RequestData(mContext, apiAgent);
        requestDataProgress.setResponseListener(new RequestData.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The overlay is hidden for every response, null or not; the response body is only
                // logged.
                hideProgress();
                if (response != null) {
                    Log.d("charityDonat","responce: "+ response);
                }
            }
        });
        requestDataProgress.execute();
    }


}
