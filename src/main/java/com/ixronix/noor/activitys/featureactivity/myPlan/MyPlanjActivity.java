/*
 * Shows a subscriber's mobile account screen: the balance and validity, internet, SMS and voice
 * totals drawn as donut rings, and a list of fixed-price data offers read from a bundled asset
 * file that can then be bought. onCreate wires views and adapters, then checkRobiPrepaidUser asks
 * the server which brand the stored phone number belongs to. Only an exact brand match leads on to
 * loadUserCurrentStatus, whose response starts loadTotalInternetBalance and loadSMSFromJSON, which
 * in turn runs loadMinuts; any other answer raises a blocking overlay. The balance that the status
 * call saves to preferences is what checkBalance4ByOffer compares with an offer price before the
 * confirmation panel and buyBundel run. All requests share one progress overlay and report
 * problems through snack bars.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestApiData;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.SnackUtility;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen state lives in fields that the asynchronous response callbacks fill in later, so most
 * views and lists must exist before any request returns; onCreate's call order guarantees that.
 */
public class MyPlanjActivity extends ToolBarActivity {
    private Context mContext;
    private Activity mActivity;
    /**
     * mToolBarText comes from the "toolBarTitle" intent extra and is used only when it is
     * non-empty; both values are null when the extras are absent.
     */
    private String mToolBarText, mainMenuId;
    private Animation fadeIn;

    private RecyclerView mRecycleVOffer;
    /**
     * Declared as a plain adapter but always created as a FlatRateOfferAdapter in
     * initFunctionality; initialListener casts it back to that type to attach the item click
     * handler.
     */
    private RecyclerView.Adapter mDataAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * The same list instance is handed to the offer adapter, so loadFlatRateOffer refills it in
     * place instead of replacing it, and the item click handler indexes into it by adapter
     * position.
     */
    private ArrayList<FlatRateOfferModel> mResponseData;

    private RecyclerView mRecycleVPlan;
    private RecyclerView.Adapter mDataPlanAdapter;
    private GridLayoutManager mLayoutManagerPlan;
    /**
     * Backing list for the current-plan adapter, created empty in initFunctionality and passed to
     * the adapter by reference.
     */
    private ArrayList<CurrentPlanModel> mResponseDataPlan;

    private int index;
    private RelativeLayout mRlvLoutProgress;
    private TextView mTvProgressTxt;
    /**
     * Written by formatFileSize with the scaled number as text, for example "1.5" when a size of
     * 1536 is shown as KB.
     */
    private String progressMaxS;

    private RelativeLayout llMey, llChhele, rlTopCircle;
    private TextView txtVwCurrentAmount, txtVwValidity, txtVwCreditLimit;
    private TextView txtVwTimeSession, txtVwPhoneNumber, txtVwBalanceTitle;
    private TextView txtVwCircleTxtInternet, txtVwSubTitleInternet, txtVwCircleInternetUnit;
    private TextView txtVwCircleTxt1Voice, txtVwCircleVoiceUnit, txtVwSubTitleVoice;
    private TextView txtVwCircleTxt1SMS, txtVwSubTitleSMS;
    private DonutProgress donutProgressInternet, donutProgressVoice, donutProgressSMS;
    private RelativeLayout rlBtnInternet, rlBtnSMS, rlBtnVoice;
    private LinearLayout llBtnBundles, llBtnMyOffer;
    private LinearLayout llMsgDialogPopUp, llBtnOfrBuyConfirm, llBtnCloseCancel;
    /**
     * Raw JSON text kept for the detail screens: mVoiceSMSResponse is set by loadSMSFromJSON and
     * mInternetResponse by loadTotalInternetBalance; while either is null, the buttons that need
     * it do nothing.
     */
    private String mVoiceSMSResponse, mInternetResponse;
    private StringBuilder mBundlesLIstJson;

    private TextView mTxtVwTopVw;

    private TextView txtVwCurrentPlan;
    private TextView txtVwOfrDtlsTitle, txtVwOfrDtls;

    private LinearLayout llDiologClose;
    private RelativeLayout rlChackRobi;

    /**
     * Wall-clock milliseconds taken at onCreate; onDestroy measures the time spent on the screen
     * from this value.
     */
    private long timeA;
    /**
     * Set true just before the login screen opens because no phone number is stored; the same
     * value is written to the "isMyPLan" preference.
     */
    boolean isGoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        // Order matters: initialValue sets mContext and mActivity that every later step uses,
        // initialView must run before anything touches the views, and initFunctionality creates
        // the lists and adapters that loadFlatRateOffer fills and initialListener casts.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        // Starts the network chain; its results arrive in callbacks after onCreate returns, and
        // with no stored phone number it opens login and finishes this screen at once.
        checkRobiPrepaidUser();
        // Reads the offer list synchronously from assets, independent of the network chain, so
        // offers appear even when the account calls fail.
        loadFlatRateOffer();
        initialListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reports the time between onCreate and destruction, formatted by
        // CalendarUtility.timeDistance, as an event keyed by this activity's local class name.
        CalendarUtility calendarUtility = new CalendarUtility();
        String timeDif = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"", timeDif);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the window fullscreen flag; any exception is only logged and the window keeps its
     * normal decorations.
     */
    private void setFullScreen() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            Log.d("test", "Ex: No full screen: " + ex.toString());
        }
    }

    // initial values
    private void initialValue() {
        // Both fields alias this activity; the listeners and callbacks below use them as the
        // context for intents, preferences and resources.
        mContext = this;
        mActivity = this;
        mBundlesLIstJson = new StringBuilder();

        // Reports the screen view to both analytics helpers, keyed by the local class name, before
        // the intent extras are read.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());

        try {
            // getStringExtra returns null for a missing key, so an absent title leaves
            // mToolBarText null and setToolbar keeps the default title.
            mToolBarText = getIntent().getStringExtra("toolBarTitle");
            mainMenuId = getIntent().getStringExtra("contentFileSawabId");
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);
        } catch (Exception ex) {
            Log.d("debug", "ExceptionRingtone: " + ex.toString());
        }
    }

    // initial views
    private void initialView() {
        // The content view must be set first; every findViewById below depends on it, and several
        // results are used immediately (setText, setVisibility), so each of those ids must exist
        // in this layout.
        setContentView(R.layout.activity_my_plan);
        txtVwCurrentAmount = (TextView) this.findViewById(R.id.txtVwCurrentAmount);
        txtVwValidity = (TextView) this.findViewById(R.id.txtVwValidity);
        txtVwCreditLimit = (TextView) this.findViewById(R.id.txtVwCreditLimit);
        // Starts empty; only the postpaid branch of loadUserCurrentStatus writes a credit limit
        // here.
        txtVwCreditLimit.setText("");
        txtVwTimeSession = (TextView) this.findViewById(R.id.txtVwTimeSession);
        txtVwPhoneNumber = (TextView) this.findViewById(R.id.txtVwPhoneNumber);
        txtVwBalanceTitle = (TextView) this.findViewById(R.id.txtVwBalanceTitle);
        txtVwCircleTxtInternet = (TextView) this.findViewById(R.id.txtVwCircleTxtInternet);
        txtVwSubTitleInternet = (TextView) this.findViewById(R.id.txtVwSubTitleInternet);
        txtVwCircleInternetUnit = (TextView) this.findViewById(R.id.txtVwCircleInternetUnit);
        txtVwCircleTxt1Voice = (TextView) this.findViewById(R.id.txtVwCircleTxt1Voice);
        txtVwCircleVoiceUnit = (TextView) this.findViewById(R.id.txtVwCircleVoiceUnit);
        txtVwSubTitleVoice = (TextView) this.findViewById(R.id.txtVwSubTitleInternetVoice);
        txtVwCircleTxt1SMS = (TextView) this.findViewById(R.id.txtVwCircleTxt1SMS);
        txtVwSubTitleSMS = (TextView) this.findViewById(R.id.txtVwSubTitleSMS);

        rlBtnInternet = (RelativeLayout) this.findViewById(R.id.rlBtnInternet);
        rlBtnVoice = (RelativeLayout) this.findViewById(R.id.rlBtnVoice);
        rlBtnSMS = (RelativeLayout) this.findViewById(R.id.rlBtnSMS);
        llBtnBundles = (LinearLayout) this.findViewById(R.id.llBtnBundles);
        llBtnMyOffer = (LinearLayout) this.findViewById(R.id.llBtnMyOffer);

        // circle
        rlTopCircle = (RelativeLayout) this.findViewById(R.id.rlTopCircle);

        // current plan
        txtVwCurrentPlan = (TextView) this.findViewById(R.id.txtVwCurrentPlan);
        txtVwCurrentPlan.setVisibility(View.GONE);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // set current module list
        mRecycleVPlan = (RecyclerView) findViewById(R.id.mRecycleVPLan);
        mLayoutManagerPlan = new GridLayoutManager(mActivity, 1);

        // offers
        mRecycleVOffer = (RecyclerView) findViewById(R.id.mRecycleOffers);
        mLayoutManager = new GridLayoutManager(mActivity, 1);

        // progress bar
        mRlvLoutProgress = (RelativeLayout) this.findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) this.findViewById(R.id.tvProgressTxt);
        // Starts the shared progress overlay hidden; both progress views were just looked up, so
        // the null guard in hideProgress passes.
        hideProgress();

        // dialog
        txtVwOfrDtlsTitle = (TextView) findViewById(R.id.txtVwOfrDtlsTitle);
        txtVwOfrDtls = (TextView) findViewById(R.id.txtVwOfrDtls);
        llMsgDialogPopUp = (LinearLayout) findViewById(R.id.llMsgDialogPopUp);
        // The offer confirmation panel stays hidden until buyBundleConfirmation fills it and makes
        // it visible.
        llMsgDialogPopUp.setVisibility(View.GONE);
        llBtnOfrBuyConfirm = (LinearLayout) findViewById(R.id.llBtnOfrBuyConfirm);
        llBtnCloseCancel = (LinearLayout) findViewById(R.id.llBtnCloseCancel);

        // balance progress
        donutProgressInternet = (DonutProgress) this.findViewById(R.id.donutProgressInternet);
        donutProgressVoice = (DonutProgress) this.findViewById(R.id.donutProgressVoice);
        donutProgressSMS = (DonutProgress) this.findViewById(R.id.donutProgressSMS);

        llDiologClose = (LinearLayout) this.findViewById(R.id.llDiologClose);

        // only robi user see offers
        rlChackRobi = (RelativeLayout) this.findViewById(R.id.rlChackRobi);
        // The brand overlay stays hidden until checkRobiPrepaidUser receives an answer that does
        // not match the expected brand.
        rlChackRobi.setVisibility(View.GONE);
    }

    /**
     * Gives both recycler views a one-column grid manager, an empty list kept in a field and an
     * adapter over that list; later calls only mutate these lists, so the adapters must be created
     * here before any data arrives.
     */
    private void initFunctionality() {
        // set current module list
        mLayoutManagerPlan = new GridLayoutManager(mActivity, 1);
        // The manager created here is the one attached to the plan list.
        mRecycleVPlan.setLayoutManager(mLayoutManagerPlan);
        mResponseDataPlan = new ArrayList<>();
        mDataPlanAdapter = new CurrentPlanAdapter(mContext, mResponseDataPlan);
        mRecycleVPlan.setAdapter(mDataPlanAdapter);
        // set Animation to recycler view
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVPlan.setLayoutAnimation(controller);
        // Notifying the empty adapter and scheduling the layout animation makes the fall-down
        // animation play on the next layout pass.
        mRecycleVPlan.getAdapter().notifyDataSetChanged();
        mRecycleVPlan.scheduleLayoutAnimation();

        // offers
        mRecycleVOffer.setLayoutManager(mLayoutManager);
        mResponseData = new ArrayList<>();
        // The offer adapter must be a FlatRateOfferAdapter, because initialListener casts
        // mDataAdapter to that type to register the item click handler.
        mDataAdapter = new FlatRateOfferAdapter(mContext, mResponseData);
        mRecycleVOffer.setAdapter(mDataAdapter);
        // set Animation to recycler view
        LayoutAnimationController OfferAnimationController = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVOffer.setLayoutAnimation(OfferAnimationController);
        mRecycleVOffer.getAdapter().notifyDataSetChanged();
        mRecycleVOffer.scheduleLayoutAnimation();
    }

    /**
     * initCommonView and enableBackButton come from ToolBarActivity and run after initialView has
     * set the content view; the title is replaced only when the intent supplied a non-empty one.
     */
    private void setToolbar() {
        initCommonView();
        enableBackButton();

        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    // initial Listener
    private void initialListener() {
        rlBtnInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The internet detail screen receives the raw plans JSON under "bundlesLIstJson";
                // until loadTotalInternetBalance has stored a response, the tap is ignored.
                if (mInternetResponse != null) {
                    Intent intent = new Intent(mContext, CurrentInternetBundlesActivity.class);
                    intent.putExtra("bundlesLIstJson", mInternetResponse);
                    startActivity(intent);
                }
            }
        });

        rlBtnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS and voice buttons open the same screen with the same JSON and differ
                // only in the "bundlesMode" extra, "sms" here and "voice" below.
                if (mVoiceSMSResponse != null) {
                    Intent intent = new Intent(mContext, CurrentSMSPackagesActivity.class);
                    intent.putExtra("bundlesLIstJson", mVoiceSMSResponse);
                    intent.putExtra("bundlesMode", "sms");
                    startActivity(intent);
                }
            }
        });

        rlBtnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceSMSResponse != null) {
                    Intent intent = new Intent(mContext, CurrentSMSPackagesActivity.class);
                    intent.putExtra("bundlesLIstJson", mVoiceSMSResponse);
                    intent.putExtra("bundlesMode", "voice");
                    startActivity(intent);
                }
            }
        });

        // goto bundles
        llBtnBundles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundles and offers buttons open their screens with no extras, so they work
                // before any request has finished.
                Intent intent = new Intent(mContext, BundlesjActivity.class);
                startActivity(intent);
            }
        });

        // goto my offers
        llBtnMyOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyOfferActivity.class);
                startActivity(intent);
            }
        });


        llMsgDialogPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel background closes it the same way the cancel button does,
                // without buying.
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });

        ((FlatRateOfferAdapter) mDataAdapter).setOnItemClickListener(new FlatRateOfferAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int clickedItemIndex, View v) {
                // clickedItemIndex is used directly as an index into mResponseData, which relies
                // on the adapter showing that list in the same order.
                FlatRateOfferModel offerModel = mResponseData.get(clickedItemIndex);
                checkBalance4ByOffer(offerModel);
            }
        });


        llDiologClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button on the brand overlay hides it and ends the screen, since
                // nothing else on it is usable for that user.
                rlChackRobi.setVisibility(View.GONE);
                finish();
            }
        });

        // consume clicks on the overlay
        rlChackRobi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    // check balance for by this offer
    private void checkBalance4ByOffer(FlatRateOfferModel model) {

        if (model == null) {
            return;
        }

        // The balance is the string saved by loadUserCurrentStatus, already divided by 10000.
        // Example: price "20" against balance "15.5" gives 20 > 15.5, so canByPack is false and
        // the snack appears; price "15.5" is not greater, so the confirmation panel opens.
        String offerPrice = model.getPriceWithVat();
        String balace = AppPreference.getInstance(mContext).getString("isMyPlanCurrentBalance");
        // With no saved balance, canByPack starts false and Double.parseDouble(null) throws
        // NullPointerException, which the empty catch swallows, so the not-enough-balance snack is
        // shown. An unparsable price with a saved balance throws, leaves canByPack true and shows
        // nothing.
        boolean canByPack = balace != null;

        try {
            if (Double.parseDouble(offerPrice) > Double.parseDouble(balace)) {
                canByPack = false;
            } else {
                buyBundleConfirmation(model);
            }
        } catch (Exception ex) {
        }

        // show error message
        if (!canByPack) {
            // The snack listener only logs; dismissing the snack has no other effect.
            SnackUtility.getInstance().showSnackBar(mRecycleVOffer, mContext.getResources().getString(R.string.myplnHomBalanceNotAvailable), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    // buy bundel confirmation
    private void buyBundleConfirmation(final FlatRateOfferModel flatRateOfferModel) {


        if (flatRateOfferModel == null) {
            return;
        }

        // Builds the summary from the model's display name, data volume, validity and price with
        // VAT; the auto-renew status is always the fixed "Not Auto renewable" text.
        txtVwOfrDtlsTitle.setText("You are going to purchase the following internet package:");
        String pakName = flatRateOfferModel.getDisplayName();
        String pakType = "Not Auto renewable";
        String pakVolume = flatRateOfferModel.getDtaVolume();
        String pakValidity = flatRateOfferModel.getValidity();
        String pakPrice = flatRateOfferModel.getPriceWithVat();
        String details = "Pack Name: " + pakName + "\n"
                + "Volume: " + pakVolume + "\n"
                + "Validity: " + pakValidity + "\n"
                + "Price: \u09F3" + pakPrice + "\n"
                + "Auto Renewable Status: " + pakType;

        txtVwOfrDtls.setText(details);
        llMsgDialogPopUp.setVisibility(View.VISIBLE);

        // The listeners are set again on every call, so the confirm button always captures the
        // model that was just shown; a view keeps one OnClickListener, and each call replaces the
        // previous one.
        llBtnOfrBuyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes before the purchase request starts, and the request reports its
                // own result through snack bars.
                llMsgDialogPopUp.setVisibility(View.GONE);

                // make request for bundle
                buyBundel(flatRateOfferModel);
            }
        });

        llBtnCloseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });

    }

    // load flat rate offers data
    private void loadFlatRateOffer() {
        // get data from asset file
        String myplanOfferFile = loadJSONFromAsset("my_plan_data_packages.json");
        DataParser aParser = new DataParser();

        // Each parsed row comes back as a String[] in key order. There are eight keys, with
        // "Tariff with vat" appearing twice, so cValue[6] and cValue[7] both hold the with-VAT
        // tariff for the eight-argument FlatRateOfferModel constructor.
        String[] mManagerKey = {
                "Id",
                "Name",
                "Plan",
                "Data volume",
                "Validity",
                "Display name",
                "Tariff with vat",

                "Tariff with vat",
        };
        ArrayList listData = aParser.getJSONByIndex("" + myplanOfferFile, null, mManagerKey);
        if (listData != null && listData.size() > 0) {
            ArrayList<FlatRateOfferModel> responseData = new ArrayList<>();
            Log.d("MyPlan", " Flat Rate offer" + listData.size());

            for (int i = 0; i < listData.size(); i++) {
                // A row shorter than eight entries would throw ArrayIndexOutOfBoundsException
                // here, since there is no try around the loop.
                String[] cValue = (String[]) listData.get(i);

                responseData.add(new FlatRateOfferModel(cValue[0], cValue[1], cValue[2]
                        , cValue[3], cValue[4], cValue[5], cValue[6], cValue[7]));
            }

            if (responseData.size() > 0) {
                // The shared list is cleared and refilled in place so the adapter keeps its
                // reference; this happens only when at least one row was parsed, so an empty asset
                // leaves the previous list untouched.
                mResponseData.clear();
                mDataAdapter.notifyDataSetChanged();
                mResponseData.addAll(responseData);
            }
        }
    }

    // load json array from asset folder
    public String loadJSONFromAsset(String jsonFileName) {

        // A null file name returns null without touching assets.
        if (jsonFileName == null) {
            return null;
        }

        String mJSONFinStr = null;
        try {
            InputStream mInputStream = mActivity.getAssets().open(jsonFileName);

            // The buffer is sized from available() and filled with a single read, then the bytes
            // are decoded as UTF-8; any IOException while opening or reading returns null.
            byte[] buffer = new byte[mInputStream.available()];
            mInputStream.read(buffer);
            mInputStream.close();
            mJSONFinStr = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return mJSONFinStr;
    }

    // load user current balance
    private void loadUserCurrentStatus() {
        // Fetches the account balance and dates for the stored number; it is called only from
        // checkRobiPrepaidUser after the brand check passes.
        String path = ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/getUserBalanceSmsVoice.php";
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String msisdn = AppPreference.getInstance(mContext).getString("userPhone");
            // With no stored phone number, it shows a toast, flags "isMyPLan" true and opens the
            // login screen; unlike checkRobiPrepaidUser it does not finish this activity.
            if (msisdn == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                isGoLogin = true;
                AppPreference.getInstance(mContext).setBoolean("isMyPLan", isGoLogin);
                Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
                startActivity(intent);
                return;
            }
            // A stored number clears the login flag, so that preference is true only while a
            // number is missing.
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            // Shows the number and a time-of-day greeting before the request is sent.
            setPhoneNumber(msisdn);
            int mSubVal = 3;
            // The first three characters of the stored number are dropped before sending, so a
            // 13-character number sends its last 10. This needs at least three characters;
            // loadTotalInternetBalance and buyBundel send the full number instead.
            String newVlue = msisdn.substring(mSubVal, msisdn.length());
            String[] tagName = {"phonenumber"};
            String[] tagValue = {newVlue};
            String[] mManagerKey = {
                    "BalanceDesc",
                    "Balance",
                    "FirstActiveDate",
                    "ActiveStop",
                    "DisableStop",
            };
            // "userBlance" is the array name the response rows are read from; the callback parses
            // it again with a longer key list.
            ApiAgent anAgent = new ApiAgent(path, true, tagName, tagValue, "userBlance", mManagerKey);
            showProgress("" + mContext.getString(R.string.please_wait));

            RequestApiData aRequestApiData = new RequestApiData(mContext, anAgent);
            aRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    // The overlay is hidden and the internet request starts at once, whatever this
                    // response holds, even null, and that request shows the overlay again.
                    hideProgress();

                    loadTotalInternetBalance();

                    String responseAPI = (String) response;
                    Log.d("MyPlan", "userBlance: " + responseAPI);

                    // load sms package
                    loadSMSFromJSON(responseAPI);

                    if (responseAPI == null) {
                        return;
                    }


                    // parser data
                    DataParser parser = new DataParser();
                    // Seven keys, so each row holds: [0] account-type description, [1] balance,
                    // [3] active stop date, [5] total credit limit and [6] bill cycle end date;
                    // the indexes used below depend on this order.
                    String[] mManagerKey = {
                            "BalanceDesc",
                            "Balance",
                            "FirstActiveDate",
                            "ActiveStop",
                            "DisableStop",
                            "TotalCreditLimitAmount",
                            "BillCycleEndDate",
                    };
                    ArrayList listData = parser.getJSONByIndex("" + responseAPI, "userBlance", mManagerKey);
                    Log.d("MyPlan", " CurrentBalance" + listData.size());
                    if (listData == null || listData.size() < 1) {
                        return;
                    } else {
                        Log.d("MyPlan", " CurrentBalance" + listData.size());
                        // Each row runs inside its own try, so a row that fails to parse is logged
                        // and the loop moves on to the next.
                        for (int i = 0; i < listData.size(); i++) {
                            String[] cValue = (String[]) listData.get(i);
                            try {
                                String acType = cValue[0];
                                if (acType != null) {
                                    // The account type preference is set to "prepaid", "postpaid"
                                    // or null from the row description, compared
                                    // case-insensitively. A postpaid row shows the prepaid-only
                                    // snack and returns, which also ends processing of any rows
                                    // after it.
                                    if (acType.equalsIgnoreCase("PrepaidBalanceSubaccount")) {
                                        AppPreference.getInstance(mContext).setString("isMyPlanAccountType", "prepaid");
                                    } else if (acType.equalsIgnoreCase("PospaidBalanceSubaccount")) {
                                        AppPreference.getInstance(mContext).setString("isMyPlanAccountType", "postpaid");

                                        SnackUtility.getInstance().showSnackBar(mRecycleVOffer, mContext.getResources().getString(R.string.myplnHomOnly4PripaidUser), mContext.getResources().getString(R.string.ok));
                                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                            @Override
                                            public void onSnackClickListener(View v) {
                                                Log.d("debug", "no internet connection");
                                            }
                                        });
                                        return;

                                    } else {
                                        AppPreference.getInstance(mContext).setString("isMyPlanAccountType", null);
                                    }
                                } else {
                                    AppPreference.getInstance(mContext).setString("isMyPlanAccountType", null);
                                }

                                Log.d("MyPlan", " balanceTest" + " cValue[1]: " + cValue[1]);
                                // A non-numeric balance throws here, which skips the rest of this
                                // row, including the validity text.
                                double amount = Double.valueOf(cValue[1]);
                                Log.d("MyPlan", " balanceTest" + " amount : " + amount);

                                double mVal = Double.parseDouble(cValue[1]);
                                BigDecimal bd = new BigDecimal(mVal);
                                Log.d("MyPlan", " Amount:" + amount);
                                Log.d("MyPlan", " AllValuesMyplan:" + Arrays.toString(cValue));

                                // The raw balance is scaled down by 10000: 1234500 becomes 123.45,
                                // saved as "123.45" for checkBalance4ByOffer and shown as "BDT
                                // 123.45". Locale.US keeps the decimal point a '.'. A zero or
                                // negative amount leaves both the text and the preference
                                // unchanged.
                                if (amount > 0) {
                                    double newVal = (amount / 10000);
                                    AppPreference.getInstance(mContext).setString("isMyPlanCurrentBalance", "" + newVal);
                                    Log.d("balanceTest", "double amount : " + newVal + ",  string amount : " + String.format("%.2f", newVal) + ", " + bd);
                                    txtVwCurrentAmount.setText("BDT " + String.format(Locale.US, "%.2f", newVal));
                                }

                                String accountType = AppPreference.getInstance(mContext).getString("isMyPlanAccountType");
                                if (accountType != null && accountType.equalsIgnoreCase("postpaid")) {
                                    // set account types
                                    txtVwBalanceTitle.setText(mContext.getString(R.string.myplnHomPostPaidBlnsTitle));

                                    // get bill text
                                    String billCycle = cValue[6];
                                    // The bill cycle end is read as YYYYMMDD: characters 0–3 are
                                    // the year, 4–5 the month and 6–7 the day. Requiring more than
                                    // 7 characters keeps substring(6, 8) in range, and both dates
                                    // go through getJulian so their difference counts days.
                                    if (billCycle != null && billCycle.length() > 7) {
                                        //YYYYMMDD

                                        CalendarUtility aUtility = new CalendarUtility();
                                        int year = Integer.parseInt(billCycle.substring(0, 4));
                                        int month = Integer.parseInt(billCycle.substring(4, 6));
                                        int daynum = Integer.parseInt(billCycle.substring(6, 8));

                                        int targetValue = aUtility.getJulian(daynum, month, year);
                                        int currentDate = aUtility.getJulian(aUtility.getCurrentDate(), aUtility.getCurrentMonth(), aUtility.getCurrentYear());
                                        int daysLeft = targetValue - currentDate;

                                        txtVwValidity.setText(daysLeft + " days left to next bill");

                                        // set credit limit
                                        if (cValue[5] != null) {
                                            // Integer division drops the remainder: 50000000
                                            // becomes 5000 and 12345 becomes 1; a non-integer
                                            // value throws and is caught by the row's try.
                                            int creditLmt = (Integer.parseInt(cValue[5]));
                                            creditLmt = creditLmt / 10000;
                                            txtVwCreditLimit.setText("credit limit \u09F3 " + creditLmt);
                                        }


                                    }
                                } else {

                                    // The active stop date uses the same layout: characters 2–3
                                    // give a two-digit year, 4–5 the month and 6–7 the day. The
                                    // text becomes the day, the first three letters of the month
                                    // name in upper case, then the year; a month name shorter than
                                    // three characters throws and is caught.
                                    if (cValue[3] != null && cValue[3].length() > 7) {
                                        String year = cValue[3].substring(2, 4);
                                        String month = cValue[3].substring(4, 6);
                                        String day = cValue[3].substring(6, 8);

                                        CalendarUtility aUtility = new CalendarUtility();
                                        String mnName = aUtility.getMonthNmaeByMonthNumber(month);
                                        mnName = mnName.substring(0, 3);
                                        mnName = mnName.toUpperCase();

                                        txtVwValidity.setText("Validity " + day + " " + mnName + " " + year);
                                    }
                                }
                            } catch (Exception ex) {
                                Log.d("MyPlan", " CurrentBalanceException: " + ex.toString());
                            }
                        }
                    }


                }
            });

            // execute this
            aRequestApiData.execute();
        } else {
            // show no internet connection
            SnackUtility.getInstance().showSnackBar(mRecycleVOffer, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    // call to get all kind of sms pack
    private void loadSMS() {
        // Fetches SMS and minute balances from their own endpoint instead of reusing the status
        // response. It runs loadMinuts on the result, sums the "allSmsBalance" rows and also sizes
        // the SMS ring; unlike loadSMSFromJSON, it does not keep the raw response for the buttons.
        String path = ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/getSmsMinutBalance.php";
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String msisdn = AppPreference.getInstance(mContext).getString("userPhone");
            if (msisdn == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);
            // call API for pripaid
            int mSubVal = 3;
            // The same three-character trim as in loadUserCurrentStatus applies, with the same
            // need for at least three characters.
            String newVlue = msisdn.substring(mSubVal, msisdn.length());
            String[] tagName = {"phonenumber"};
            String[] tagValue = {newVlue};
            String[] mManagerKey = {
                    "BalanceDesc",
                    "Balance",
                    "MinMeasureId",
                    "UnitType",
                    "AccountType",
                    "ExpireTime",
                    "AccountKey",
            };
            ApiAgent anAgent = new ApiAgent(path, true, tagName, tagValue, "allSmsBalance", mManagerKey);
            showProgress("" + mContext.getString(R.string.please_wait));

            RequestApiData aRequestApiData = new RequestApiData(mContext, anAgent);
            aRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    String responseAPI = (String) response;
                    Log.d("MySMSBalance", "getPripaidCurrentSMS: " + responseAPI);

                    // A null or empty response shows the not-found snack and stops before parsing.
                    if (responseAPI == null || responseAPI.isEmpty() || responseAPI.length() < 1) {
                        SnackUtility.getInstance().showSnackBar(mRecycleVOffer, "SMS and Minute data not found", mContext.getResources().getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        return;
                    }

                    // parser data
                    //minute data
                    loadMinuts(responseAPI);

                    // The overlay is shown again because loadMinuts may have hidden it just
                    // before.
                    showProgress("" + mContext.getString(R.string.please_wait));
                    DataParser parser = new DataParser();
                    String[] mManagerKey = {
                            "BalanceDesc",
                            "Balance",
                            "MinMeasureId",
                            "UnitType",
                            "AccountType",
                            "ExpireTime",
                            "AccountKey",
                    };
                    ArrayList listData = parser.getJSONByIndex("" + responseAPI, "allSmsBalance", mManagerKey);
                    Log.d("MySMSBalance", " " + listData.size());
                    if (listData == null || listData.size() < 1) {
                        hideProgress(); // no SMS balance: the wait shown above goes
                        return;
                    } else {
                        showProgress("" + mContext.getString(R.string.please_wait));
                        Log.d("MySMSBalance", " CurrentSMSBalance" + listData.size());
                        // Balances are summed with Integer.parseInt, so a row such as "12.5" or
                        // "abc" throws and only that row is skipped: rows "100", "abc" and "50"
                        // give 150.
                        int blncSum = 0;
                        for (int i = 0; i < listData.size(); i++) {
                            try {
                                String[] cValue = (String[]) listData.get(i);
                                blncSum += Integer.parseInt(cValue[1]);
                            } catch (Exception ex) {
                                Log.d("MySMSBalance", " CurrentSMSBalance: " + ex.toString());
                            }
                        }

                        txtVwCircleTxt1SMS.setText("" + blncSum);
                        txtVwSubTitleSMS.setText("Total left " + blncSum + " SMS");
                        // The SMS ring is sized from the digit count of the sum: 150 has three
                        // digits, so its maximum is 999.
                        setBalanceProgress(donutProgressSMS, blncSum + "", 0);
                        hideProgress();
                    }
                }
            });

            // execute this
            aRequestApiData.execute();
        } else {
            // show no internet connection
            SnackUtility.getInstance().showSnackBar(mRecycleVOffer, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    // load sms from json
    private void loadSMSFromJSON(String responseAPI) {
        // A null or empty response shows the not-found snack, leaves mVoiceSMSResponse unchanged
        // and returns.
        if (responseAPI == null || responseAPI.isEmpty() || responseAPI.length() < 1) {
            SnackUtility.getInstance().showSnackBar(mRecycleVOffer, "SMS and Minute data not found", mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
            return;
        }

        // The raw response is stored before parsing, so the SMS and voice buttons work even when
        // no SMS rows are found.
        mVoiceSMSResponse = responseAPI;
        // parser data
        //minute data
        loadMinuts(responseAPI);

        showProgress("" + mContext.getString(R.string.please_wait));
        DataParser parser = new DataParser();
        String[] mManagerKey = {
                "BalanceDesc",
                "Balance",
                "MinMeasureId",
                "UnitType",
                "AccountType",
                "ExpireTime",
                "AccountKey",
        };
        ArrayList listData = parser.getJSONByIndex("" + responseAPI, "allSmsBalance", mManagerKey);
        Log.d("MySMSBalance", " " + listData.size());
        if (listData == null || listData.size() < 1) {
            hideProgress(); // no SMS balance: the wait shown above goes
            return;
        } else {
            showProgress("" + mContext.getString(R.string.please_wait));
            Log.d("MySMSBalance", " CurrentSMSBalance" + listData.size());
            int blncSum = 0;
            for (int i = 0; i < listData.size(); i++) {
                try {
                    String[] cValue = (String[]) listData.get(i);
                    // Same per-row integer summing as in loadSMS; this path sets only the SMS
                    // texts and leaves the SMS ring unchanged.
                    blncSum += Integer.parseInt(cValue[1]);
                } catch (Exception ex) {
                    Log.d("MySMSBalance", " CurrentSMSBalance: " + ex.toString());
                }
            }

            txtVwCircleTxt1SMS.setText("" + blncSum);
            txtVwSubTitleSMS.setText("Total left " + blncSum + " SMS");
            hideProgress();
        }
    }

    // load minute balance from json
    private void loadMinuts(String responseAPI) {
        //minute data
        DataParser parser = new DataParser();

        // Uses the same seven-key layout as the SMS rows, so cValue[1] is the balance here too.
        String[] mManagerKey = {
                "BalanceDesc",
                "Balance",
                "MinMeasureId",
                "UnitType",
                "AccountType",
                "ExpireTime",
                "AccountKey",
        };
        // Minute rows come from the "allMinutsBalance" array of the response passed in; an empty
        // result returns without changing the voice texts or the overlay.
        ArrayList listDataMinute = parser.getJSONByIndex("" + responseAPI, "allMinutsBalance", mManagerKey);
        Log.d("MyMinuteBalance", " " + listDataMinute.size());
        if (listDataMinute == null || listDataMinute.size() < 1) {
            return;
        } else {
            showProgress("" + mContext.getString(R.string.please_wait));
            Log.d("MyMinuteBalance", " CurrentSMSBalance" + listDataMinute.size());
            int blncSum = 0;
            for (int i = 0; i < listDataMinute.size(); i++) {
                try {
                    String[] cValue = (String[]) listDataMinute.get(i);
                    blncSum += Integer.parseInt(cValue[1]);
                } catch (Exception ex) {
                    Log.d("MyMinuteBalance", " CurrentSMSBalance: " + ex.toString());
                }
            }

            // balance comes in seconds
            if (blncSum > 0) {
                // Integer division turns seconds into whole minutes: 125 becomes 2 and 59 becomes
                // 0.
                blncSum = blncSum / 60;
            }

            txtVwCircleTxt1Voice.setText("" + blncSum);
            txtVwSubTitleVoice.setText(blncSum + " Min");
            hideProgress();
        }
    }

    // load total internet balance
    private void loadTotalInternetBalance() {
        // Fetches the list of current data plans; the full stored number is sent here, unlike the
        // trimmed number used by the status and SMS calls.
        String path = ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/getPrepaidCurrentPlan.php";

        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String msisdn = AppPreference.getInstance(mContext).getString("userPhone");
            if (msisdn == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);
            // call API for pripaid
            String[] tagName = {"phonenumber"};
            String[] tagValue = {msisdn};
            String[] mManagerKey = {
                    "id",
                    "name",
                    "unitAmount",
                    "unitMeteringType",
                    "validityPeriod",
                    "classification",
                    "cost",
                    "status",
                    "purchaseTimestamp",
                    "activationTimestamp",
                    "expiryTimestamp",
                    "updateTimestamp",
                    "usage",
                    "allowedUnitAmount",
            };
            ApiAgent anAgent = new ApiAgent(path, true, tagName, tagValue, "plans", mManagerKey);
            showProgress("" + mContext.getString(R.string.please_wait));

            RequestApiData aRequestApiData = new RequestApiData(mContext, anAgent);
            aRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    String responseAPI = (String) response;
                    Log.d("MyPlanBalance", "getPripaidCurrentPlan: " + responseAPI);

                    // An empty answer shows the can't-load snack over the plan list, and the
                    // internet button stays inactive because mInternetResponse is never set.
                    if (responseAPI == null || responseAPI.isEmpty() || responseAPI.length() < 1) {
                        SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.canNotLoadData), mContext.getResources().getString(R.string.ok));
                        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                            @Override
                            public void onSnackClickListener(View v) {
                                Log.d("debug", "no internet connection");
                            }
                        });
                        return;
                    }
                    // The raw plans JSON is kept for the internet detail screen before parsing, so
                    // the button works even when no rows parse.
                    mInternetResponse = responseAPI;

                    // parser data
                    showProgress("" + mContext.getString(R.string.please_wait));
                    DataParser parser = new DataParser();
                    String[] mManagerKey = {
                            "id",
                            "name",
                            "unitAmount",
                            "unitMeteringType",
                            "validityPeriod",
                            "classification",
                            "cost",
                            "status",
                            "purchaseTimestamp",
                            "activationTimestamp",
                            "expiryTimestamp",
                            "updateTimestamp",
                            "usage",
                            "allowedUnitAmount",
                    };
                    ArrayList listData = parser.getJSONByIndex("" + responseAPI, "plans", mManagerKey);
                    Log.d("MyPlanBalance", " " + listData.size());
                    if (listData == null || listData.size() < 1) {
                        return;
                    } else {
                        showProgress("" + mContext.getString(R.string.please_wait));
                        Log.d("MyPlanBalance", " CurrentPlanModel " + listData.size());
                        ArrayList<CurrentPlanModel> responseData = new ArrayList<>();
                        // total volume
                        float totalData = 0;
                        float totalUsedData = 0;
                        for (int i = 0; i < listData.size(); i++) {
                            String[] cValue = (String[]) listData.get(i);
                            try {
                                // plans named "Prepaid..." are not counted in the total volume
                                if (cValue[1] != null && !cValue[1].startsWith("Prepaid")) {
                                    totalData += Double.parseDouble(cValue[13]);
                                    totalUsedData += Double.parseDouble(cValue[12]);
                                }

                                // The model is built inside the same try, so a counted plan whose
                                // amount fails to parse is left out of the list as well.
                                CurrentPlanModel aDdta = new CurrentPlanModel(cValue);
                                responseData.add(aDdta);
                            } catch (Exception ex) {
                                Log.d("MyPlan", " CurrentPlanModel: " + ex.toString());
                            }
                        }

                        hideProgress();

                        Log.d("MyInternet", " TotalData: " + totalData + ", totalUsedData: " + totalUsedData);
                        // The ring is drawn only when the total is positive, so setMax never
                        // receives zero from this path.
                        if (totalData > 0) {
                            setInternetBalanceProgress(donutProgressInternet, totalUsedData, totalData);
                        }
                    }

                }
            });

            // execute this
            aRequestApiData.execute();
        } else {
            // show no internet connection
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    /**
     * Draws internet usage on the ring and writes remaining and used-of-total texts. Example:
     * total 5242880 and used 1048576 leave 4194304, shown as "4.00MB" and "Total use 1.0MB from
     * 5.0MB".
     */
    private void setInternetBalanceProgress(DonutProgress balanceProgressVw, float used, float total) {
        if (balanceProgressVw == null) {
            return;
        }

        float remain = total - used;

        double valTotal = total;
        try {
            // formatFileSize4Double and formatFileSize4Unit use the same 1024 thresholds, so each
            // number is paired with its matching suffix.
            double valTotalNum = formatFileSize4Double(valTotal);
            double valUsedNum = formatFileSize4Double(used);
            double valRemainNum = formatFileSize4Double(remain);

            Log.d("balanceProgress", "targetProgress: " + valTotalNum);
            // The ring works on the raw amounts truncated to int, not on the scaled numbers, so
            // the ring's proportion matches used over total.
            int maxNum = (int) total;
            balanceProgressVw.setMax(maxNum);
            balanceProgressVw.setProgress((int) used);

            String valTotalNumU = formatFileSize4Unit(valTotal);
            String valUsedNumU = formatFileSize4Unit(used);
            String valRemainNumU = formatFileSize4Unit(remain);

            // Total and used are shown with one decimal, the remaining amount with two;
            // Locale.ENGLISH keeps '.' as the separator.
            String cpTotalData = String.format(Locale.ENGLISH, "%.1f", valTotalNum) + valTotalNumU;

            String cpUsedData = String.format(Locale.ENGLISH, "%.1f", valUsedNum) + valUsedNumU;

            String cpRemainData = String.format(Locale.ENGLISH, "%.2f", valRemainNum) + valRemainNumU;

            // set text values
            txtVwCircleTxtInternet.setText("" + cpRemainData + "");
            txtVwSubTitleInternet.setText("Total use " + cpUsedData + " from " + cpTotalData + "");
        } catch (Exception ex) {
            Log.d("balanceProgress", "exception : " + ex.toString());
        }
    }

    /**
     * Picks the ring maximum from the digit count of the truncated balance: 7 has one digit and
     * gives 99, 42 gives 99, 150 gives 999 and 4321 gives 9999. "12.9" is truncated to 12 first; a
     * non-numeric string is caught and leaves the ring unchanged.
     */
    private void setBalanceProgress(DonutProgress balanceProgressVw, String balance, double balanceDouble) {
        if (balanceProgressVw == null || balance == null) {
            return;
        }
        try {
            // get max progress
            int val = (int) Double.parseDouble(balance);
            String balSt = "" + val;
            int balLen = balSt.length();
            int targetProgress = 0;
            switch (balLen) {
                case 0: {
                    targetProgress = 10;
                    break;
                }
                case 1: {
                    targetProgress = 99;
                    break;
                }
                case 2: {
                    targetProgress = 99;
                    break;
                }
                case 3: {
                    targetProgress = 999;
                    break;
                }
                case 4: {
                    targetProgress = 9999;
                    break;
                }
            }


            Log.d("balanceProgress", "targetProgress: " + targetProgress + ", val: " + val);
            balanceProgressVw.setMax(targetProgress);
            balanceProgressVw.setProgress(val);
        } catch (Exception ex) {
            Log.d("balanceProgress", "exception : " + ex.toString());
        }
    }

    private void buyBundel(final FlatRateOfferModel flatRateOfferModel) {
        // The network check comes first, so with no connection only the no-internet snack appears,
        // even for a null model.
        if (NetworkUtility.isNetworkAvailable(mContext)) {

            if (flatRateOfferModel == null) {
                Toast.makeText(mContext, "Process request unsuccess", Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d("buyBundle", " BuyBundleRequest" + flatRateOfferModel.toString());

            String path = ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/buyPackagePrepaid.php";

            // final so the response callback can pass the number to the analytics events.
            final String msisdn = AppPreference.getInstance(mContext).getString("userPhone");
            if (msisdn == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            // call API for status
            String[] tagName = {
                    "phonenumber",
                    "name",

            };
            // The purchase is identified by the full phone number and the offer's name, not its
            // id.
            String[] tagValue = {
                    msisdn,
                    flatRateOfferModel.getName(),
            };

            // An empty key list and array name; the response is parsed in the callback with its
            // own keys.
            String[] mManagerKey = {};
            ApiAgent anAgent = new ApiAgent(path, true, tagName, tagValue, "", mManagerKey);
            showProgress("" + mContext.getString(R.string.please_wait));

            RequestApiData aRequestApiData = new RequestApiData(mContext, anAgent);
            aRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    String responseAPI = (String) response;

                    // event logs for analytics
                    CustomGoogleAnalytics.getInstance(mActivity).myPlanAnalytic(msisdn, flatRateOfferModel.getId(), flatRateOfferModel.getName(),
                            responseAPI, flatRateOfferModel.toString());

                    // Both analytics events are logged before the null check, so failed purchases
                    // are recorded with a null response.
                    CustomFirebaseAnalytics.getInstance(mActivity).myPlanFirebaseAnalytic(msisdn, flatRateOfferModel.getId(), flatRateOfferModel.getName(),
                            responseAPI, flatRateOfferModel.toString());

                    if (responseAPI == null) {
                        Toast.makeText(mContext, "Process request unsuccess", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.d("buyBundle", " BuyBundleResponse" + responseAPI);

                    // parser data
                    DataParser parser = new DataParser();

                    String[] mManagerKey = {
                            "ResponseCode",
                            "ResponseMsg",
                    };

                    String[] hedearCode = {"hedearCode"};
                    // The header code is read with getSingleData; "202" shows the success snack,
                    // and any other code is followed only by the message check below.
                    String[] responseHeader = parser.getSingleData("" + responseAPI, hedearCode);
                    Log.d("buyBundle", " BuyBundleHCode" + Arrays.toString(responseHeader));
                    if (responseHeader != null && responseHeader.length > 0) {
                        if (responseHeader[0].equalsIgnoreCase("202")) {
                            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, "Process request successful", "ok");
                            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                @Override
                                public void onSnackClickListener(View v) {
                                    Log.d("debug", "no internet connection");
                                }
                            });
                        }

                    }

                    // The "buyBundle" rows are read as [ResponseCode, ResponseMsg]; when a message
                    // is present, it is shown with a second showSnackBar call after any success
                    // snack.
                    ArrayList listData = parser.getJSONByIndex("" + responseAPI, "buyBundle", mManagerKey);
                    Log.d("buyBundle", " BuyBundleSize" + listData.size());
                    if (listData == null || listData.size() < 1) {
                        return;
                    } else {
                        // Only the first row is used, and rData[1] is its ResponseMsg under the
                        // key order above.
                        String[] rData = (String[]) listData.get(0);
                        Log.d("buyBundle", " BuyBundleData" + Arrays.toString((String[]) listData.get(0)));
                        if (rData != null && rData.length > 1) {
                            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, rData[1], "ok");
                            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                @Override
                                public void onSnackClickListener(View v) {
                                    Log.d("debug", "no internet connection");
                                }
                            });
                        }
                    }

                }
            });

            // execute this
            aRequestApiData.execute();
        } else {
            // show no internet connection
            SnackUtility.getInstance().showSnackBar(mRecycleVPlan, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }


    // check robi or not
    private void checkRobiPrepaidUser() {
        // Asks the server which brand the stored number belongs to; only an exact match continues
        // to the balance calls, so every other request on this screen depends on this one.
        String path = ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/checkRobiPripaidPostpaid.php";
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            String msisdn = AppPreference.getInstance(mContext).getString("userPhone");
            // With no stored number, it flags "isMyPLan", opens the login screen and finishes this
            // one, so the user does not return to an empty screen.
            if (msisdn == null) {
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                isGoLogin = true;
                AppPreference.getInstance(mContext).setBoolean("isMyPLan", isGoLogin);
                Intent intent = new Intent(mContext, LoginRobiOtpActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            setPhoneNumber(msisdn);
            int mSubVal = 3;
            // The number is trimmed by three characters here as well, so it needs at least three.
            String newVlue = msisdn.substring(mSubVal, msisdn.length());
            String[] tagName = {"phonenumber"};
            String[] tagValue = {newVlue};
            String[] mManagerKey = {
                    "BalanceDesc",
                    "Balance",
                    "FirstActiveDate",
                    "ActiveStop",
                    "DisableStop",
            };
            ApiAgent anAgent = new ApiAgent(path, true, tagName, tagValue, "userBlance", mManagerKey);
            showProgress("" + mContext.getString(R.string.please_wait));

            RequestApiData aRequestApiData = new RequestApiData(mContext, anAgent);
            aRequestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    hideProgress();
                    String responseAPI = (String) response;
                    Log.d("MyPlan", "userType: " + responseAPI);

                    // A null response returns without the overlay and without loading any account
                    // data, leaving the screen with only the asset offers.
                    if (responseAPI == null) {
                        return;
                    }

                    // The whole response is compared case-insensitively with one fixed JSON text,
                    // so any extra field or whitespace counts as a mismatch and shows the overlay
                    // that blocks the screen.
                    if (responseAPI.equalsIgnoreCase("{\"Brand\":\"Robi Prepaid\"}")) {
                        loadUserCurrentStatus();
                    } else {
                        rlChackRobi.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            });

            // execute this
            aRequestApiData.execute();
        } else {
            // show no internet connection
            SnackUtility.getInstance().showSnackBar(mRecycleVOffer, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View v) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }

    // set phone number
    private void setPhoneNumber(String phoneNumber) {
        // Any exception while setting the number or the greeting is swallowed, leaving the texts
        // as they were.
        try {
            txtVwPhoneNumber.setText(phoneNumber);
            // set time
            CalendarUtility calendarUtility = new CalendarUtility();
            // A worked case: hour 16 falls in the 15–17 range, selects index 3 and displays "Good
            // Afternoon".
            int hours = calendarUtility.getCurrentHour();

            String timeText = getTimeName(hours);
            timeText = "Good " + timeText;

            txtVwTimeSession.setText(timeText);
        } catch (Exception ex) {

        }
    }

    // get time name
    private String getTimeName(int hours) {
        // Maps the hour to a greeting through an index into nameList: 6–11 and 4–5 give "Morning",
        // 12–17 "Afternoon", 18–19 "Evening", and 20–23 and 0–3 "Night". An hour outside 0–23
        // matches no branch and keeps index 0.
        String timeText = "Morning";
        int index = 0;
        String[] nameList = new String[]{
                "Morning",      // 0
                "Morning",      // 1
                "Afternoon",    // 2
                "Afternoon",    // 3
                "Evening",      // 4
                "Night",        // 5
                "Night",        // 6
                "Morning",      // 7
        };

        // set time
        if (hours >= 6 && hours <= 9) {
            // morning
            index = 0;
        } else if (hours > 9 && hours < 12) {
            index = 1;
        } else if (hours >= 12 && hours < 15) {
            index = 2;
        } else if (hours >= 15 && hours < 18) {
            index = 3;
        } else if (hours >= 18 && hours < 20) {
            index = 4;
        } else if (hours >= 20 && hours <= 23) {
            index = 5;
        } else if (hours >= 0 && hours <= 3) {
            index = 6;
        } else if (hours > 3 && hours <= 5) {
            index = 7;
        }

        timeText = nameList[index];
        return timeText;
    }

    // this process for unit tranform
    public String formatFileSize(double size) {
        // Scales a size by 1024 steps and adds a suffix, also storing the bare number in
        // progressMaxS. Example: 1536 is not below 1024, but 1536 / 1024 = 1.5 is, giving "1.5KB".
        // At 1024 GB and above it returns "0 b" and leaves progressMaxS unchanged.
        String hrSize = null;
        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        if (b < 1024) {
            progressMaxS = "" + b;
            hrSize = String.format(Locale.ENGLISH, "%.1f", b) + "bytes";
        } else if (k < 1024.0) {
            progressMaxS = "" + k;
            hrSize = String.format(Locale.ENGLISH, "%.1f", k) + "KB";
        } else if (m < 1024) {
            progressMaxS = "" + m;
            hrSize = String.format(Locale.ENGLISH, "%.1f", m) + "MB";
        } else if (g < 1024) {
            progressMaxS = "" + g;
            hrSize = String.format(Locale.ENGLISH, "%.1f", g) + "GB";
        } else {
            hrSize = "0 b";
        }
        return hrSize;
    }

    // this process for unit tranform
    public double formatFileSize4Double(double size) {
        // Returns only the scaled number, with the same thresholds as formatFileSize4Unit: 5242880
        // gives k = 5120, then m = 5.0, so it returns 5.0. Sizes of 1024 GB or more return the
        // value divided by 1024 four times.
        double hrSize = size;
        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        double t = ((((size / 1024.0) / 1024.0) / 1024.0) / 1024.0);
        if (b < 1024) {
            hrSize = b;
        } else if (k < 1024.0) {
            hrSize = k;
        } else if (m < 1024) {
            hrSize = m;
        } else if (g < 1024) {
            hrSize = g;
        } else {
            hrSize = t;
        }
        return hrSize;
    }

    // this process for unit tranform
    public String formatFileSize4Unit(double size) {
        // Returns the suffix matching formatFileSize4Double for the same size: "b" below 1024,
        // then "KB", "MB", "GB" and finally "TB". The byte suffix here is "b", while
        // formatFileSize uses "bytes".
        String hrSize = null;
        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        if (b < 1024) {
            hrSize = "b";
        } else if (k < 1024.0) {
            hrSize = "KB";
        } else if (m < 1024) {
            hrSize = "MB";
        } else if (g < 1024) {
            hrSize = "GB";
        } else {
            hrSize = "TB";
        }
        return hrSize;
    }

    // show progress
    private void showProgress(String message) {
        // One overlay is shared by every request, so a new message replaces the current one, and
        // the first hideProgress from any callback hides it for all.
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.VISIBLE);
        mTvProgressTxt.setText(message);
    }

    // hide progress
    private void hideProgress() {
        // The guard lets this be called before initialView has found the overlay; hiding also
        // clears the message so the next show starts fresh.
        if (mRlvLoutProgress == null || mTvProgressTxt == null) {
            return;
        }
        mRlvLoutProgress.setVisibility(View.GONE);
        mTvProgressTxt.setText("");
    }

}
