/*
 * Runs a screen that lists bundle offers read from a JSON asset, filtered to the account type
 * saved in preferences, and lets the user dial a USSD code or buy a bundle through a web request.
 * onCreate calls its setup steps in a fixed order: views are looked up before the adapter is
 * built, and the shared mResponseData list, read by both the adapter and the click handler, exists
 * before offers are loaded into it. Tapping a row whose code is longer than two characters opens
 * the dialer. Any other row shows an in-layout confirmation panel whose confirm button posts the
 * purchase and reports the parsed reply in a snackbar. The time the screen stayed open is sent to
 * analytics from onDestroy.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Activity which extended by ToolbarActivity Class
 * It shows the bundle offers for My Plan Section
 */

public class BundlesjActivity extends ToolBarActivity {

    /**
     * Creation time in milliseconds; onDestroy measures the screen's open duration from it.
     */
    private long timeA;
    // Data Section

    private String mainMenuId, mToolBarText;
    // Context, System
    private Context mContext;
    private Activity mActivity;
    private RecyclerView mRecycleVBundle;
    private GridLayoutManager mLayoutManager;
    /**
     * The one list the adapter displays; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing it.
     */
    private ArrayList<BundleModel> mResponseData;
    private RecyclerView.Adapter mDataAdapter;
    private RelativeLayout mRlvLoutProgress,llChhele,llMey;
    private TextView mTvProgressTxt,txtVwOfrDtls, txtVwOfrDtlsTitle ;
    private LinearLayout llMsgDialogPopUp,llBtnOfrBuyConfirm, llBtnCloseCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Taken first, so the measured duration includes the time setup takes.
        timeA = Calendar.getInstance().getTimeInMillis();
        // Must run before initialView, since the grid layout manager and analytics use mActivity.
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        // Runs after initFunctionality because it fills mResponseData and calls the adapter
        // created there.
        loadBundlesOffer();
        // The adapter exists by now; rows are laid out only after onCreate returns, so the holders
        // created then pick up this listener.
        initialListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Duration runs from timeA to now; it is reported under the activity's local class name.
        CalendarUtility calendarUtility = new CalendarUtility();
        String duration = calendarUtility.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(), duration);

    }

    /**
     * Any failure to set the flag is logged and the screen stays non-fullscreen.
     */
    private void setFullScreen(){
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            Log.d("test", "Ex: No full screen: "+e.toString());
        }
    }

    /**
     * Initialize field variable value
     */
    private void initialValue(){

        // Context Section
        mContext = BundlesjActivity.this;
        mActivity = this;
        CustomGoogleAnalytics.getInstance(this).setAction(mActivity.getLocalClassName());
        // data section
        try {
            Log.d("debug","mToolBarText= "+mToolBarText +", mainMenuId: "+mainMenuId );
        } catch (Exception e) {
            Log.d("debug","ExceptionRingtone: "+ e.toString());
        }


    }

    /**
     * Initialize view Components
     */
    private void initialView(){

        setContentView(R.layout.activity_bundles);

        mRecycleVBundle  = (RecyclerView) findViewById(R.id.mRecycleOffers);
        // A span count of 1 makes the grid act as a single-column list.
        mLayoutManager = new GridLayoutManager(mActivity, 1);
        mRlvLoutProgress = (RelativeLayout) findViewById(R.id.rlvLoutProgress);
        mTvProgressTxt = (TextView) findViewById(R.id.tvProgressTxt);
        // The progress overlay starts hidden and appears only while a purchase request is running.
        hideProgress();

        txtVwOfrDtlsTitle = (TextView) findViewById(R.id.txtVwOfrDtlsTitle);
        txtVwOfrDtls = (TextView) findViewById(R.id.txtVwOfrDtls);

        llMsgDialogPopUp = findViewById(R.id.llMsgDialogPopUp);
        // The confirmation panel is part of this layout, not a dialog, and stays hidden until a
        // buyable row is tapped.
        llMsgDialogPopUp.setVisibility(View.GONE);
        llBtnOfrBuyConfirm = (LinearLayout) findViewById(R.id.llBtnOfrBuyConfirm);
        llBtnCloseCancel = (LinearLayout) findViewById(R.id.llBtnCloseCancel);

    }


    /**
     * Initialize functionality Components
     */
    private void initFunctionality(){

        // layOut Style

        mRecycleVBundle.setLayoutManager(mLayoutManager);
        // The list starts empty and the adapter is given this same reference, so loadBundlesOffer
        // can fill it later.
        mResponseData = new ArrayList<BundleModel>();
        mDataAdapter = new BundleAdapter(mContext, mResponseData);
        mRecycleVBundle.setAdapter(mDataAdapter);

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
        mRecycleVBundle.setLayoutAnimation(animationController);
        // Plays the fall-down animation on the first layout; the list is still empty at this
        // point.
        mRecycleVBundle.getAdapter().notifyDataSetChanged();
        mRecycleVBundle.scheduleLayoutAnimation();

    }


    /**
     * method to Set Data to toolbar
     */
    private void setToolbar(){

        initCommonView();
        enableBackButton();
        // The title is set only for non-empty text; otherwise the toolbar keeps its default title.
        if (mToolBarText != null && mToolBarText.length() > 0){
            setTitle(mToolBarText);
        }
    }

    /**
     * method to initialize all the required Listener
     */
    private void initialListener(){

        ((BundleAdapter) mDataAdapter).setOnItemClickListener(new BundleAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // A code must be longer than two characters to be dialed; for example "*5#" (3
                // chars) opens the dialer, while "12" goes to the buy flow.
                if (mResponseData.get(position).getUssd() != null &&
                        !mResponseData.get(position).getUssd().isEmpty() &&
                        mResponseData.get(position).getUssd().length() >2){
                    dialer(mResponseData.get(position).getUssd());

                }else{
                    buyBundleByAPI(mResponseData.get(position));
                }

            }
        });

    }


    /**
     * Method to process and confirm user buy bundle request
     */
    private void buyBundleByAPI(BundleModel dObj){

        // A null bundle ends the flow before any panel is shown.
        if (dObj == null){
            return;
        }

        buyBundleConfirmation(dObj);

    }


    /**
     * Method to conform buy bundle offer
     *
     * @param bObjt
     */
    private void buyBundleConfirmation(BundleModel bObjt){

        if (bObjt == null){
            return;
        }

        // Spaces are removed before comparing, so " T rue " becomes "True" and counts as
        // renewable; null or any other text gives "Not Auto renewable".
        String ar_time_info = bObjt.getAutoRenew();
        if(ar_time_info !=null){
            ar_time_info = ar_time_info.trim().replace(" ", "");
        }
         if(ar_time_info!=null && ar_time_info.equalsIgnoreCase("true")){

             ar_time_info = "Auto renewable";

         }else {
             ar_time_info = "Not Auto renewable";
            }

        String bundleDetails = "You are going to purchase the following internet package:";
        txtVwOfrDtlsTitle.setText(bundleDetails);
        bundleDetails = "Pack Name: "+bObjt.getDisplayName()+"\nDetails: "+bObjt.getDetails()+
                        "\nValidity: "+bObjt.getValidity()+ "\nPrice: ৳"+bObjt.getPrice()+
                        "\nAuto Renewable Status: "+ ar_time_info;
        txtVwOfrDtls.setText(bundleDetails);
        // Each call replaces both button listeners, so confirm always buys the bundle most
        // recently shown in the panel.
        llMsgDialogPopUp.setVisibility(View.VISIBLE);

        // when the purchase is confirmed
        llBtnOfrBuyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMsgDialogPopUp.setVisibility(View.GONE);
                buyBundelNew(bObjt);
            }
        });

        // Cancel only hides the panel; nothing is sent.
        llBtnCloseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMsgDialogPopUp.setVisibility(View.GONE);
            }
        });

    }


    // get local offer

    private void loadBundlesOffer(){
        // If the asset cannot be read this is null, and ""+data then hands the parser the text
        // "null".
        String data = loadJSONFromAsset("my_plan_bundles.json");
        DataParser dataParser = new DataParser();
        // Each parsed row is read by these tag positions: 0 id, 1 price, 2 usage time, 3 details,
        // 4 validity, 5 validity unit, 6 bundle name, 7 code, 8 msisdn type, 9 auto renew, 10
        // bundle id.
        String[] leafTags = {"Id","Price", "Usage time","Details","Validity", "Validity unit", "Bundle name", "Ussd", "Msisdn type", "Auto renew", "Bundle"};
        ArrayList<String[]> arrayData = dataParser.getJSONByIndex(""+data, null, leafTags);

        if (arrayData != null && arrayData.size() > 0){
            ArrayList<BundleModel> modelList = new ArrayList<>();
            Log.d("MyPlan", " Flat Rate offer"+arrayData.size());
            String accountType ;
            // A missing saved account type makes the filter below reject every row.
            accountType = AppPreference.getInstance(mContext).getString("isMyPlanAccountType");
            Log.d("myPlanBundle", "accountType: "+accountType);
            for (int i = 0; i < arrayData.size(); i++){
                String[] objt = arrayData.get(i);
                // Keeps only rows whose msisdn type equals the saved account type ignoring case,
                // so "Prepaid" matches "prepaid".
                if (objt[8]!=null && accountType!=null && objt[8].equalsIgnoreCase(accountType)){
                    Log.d("myPlanBundle", "Arrays-"+ Arrays.toString(objt));
                    // Validity and its unit are joined with a space, for example "7" and "Days"
                    // give "7 Days".
                    BundleModel model = new BundleModel(objt[0], objt[1], objt[2], objt[3], objt[4]+" "+objt[5], objt[6], objt[7], objt[8], objt[9], objt[10]);
                    modelList.add(model);
                    Log.d("myPlanBundle", "MOdel"+ model.toString());

                }

            }

            // When nothing matches, the current list is left as it was instead of being emptied.
            if (modelList.size() > 0){
                mResponseData.clear();
                mDataAdapter.notifyDataSetChanged();
                mResponseData.addAll(modelList);
            }
        }

    }



    /**
     * Returns the asset text decoded as UTF-8, or null when the name is null or an IOException
     * occurs.
     */
    public String loadJSONFromAsset(String URL) {

        if (URL == null){
            return null;
        }

        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(URL);
            // available() is used as the whole asset size, and the buffer is filled with a single
            // read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    // BUY Pack

    /**
     * Method to send buy package request
     */
    private void buyBundel(BundleModel dataModel){

        // With no network, only a snackbar is shown and no request is built.
        if (NetworkUtility.isNetworkAvailable(mContext)){
            // get Number
            String selectedNo = AppPreference.getInstance(mContext).getString("userPhone");
            // A null stored number stops the purchase with a toast; an empty string passes this
            // check.
            if (selectedNo == null){
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }

            // Cleared before the request is sent, whatever the request's outcome.
            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);
            String[] key       = {
                    "phonenumber",
                    "name"
            };
            String[] value     =  {
                                         selectedNo,
                                        dataModel.getPrice()
                    };
            String[] fileUrl   = {};
            // Keys and values pair by index: phonenumber gets the stored number and name gets the
            // bundle's price.
            ApiAgent myPlanAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/buyPackagePrepaid.php", true, key, value , "", fileUrl);

            showProgress((mContext.getString(R.string.please_wait)));
            RequestApiData requestApiData = new RequestApiData(mContext, myPlanAgent);
            requestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    hideProgress();
                    String userBlance = (String)obj;
                    // A reply of exactly "success", ignoring case, ends here with no message
                    // shown.
                    if(userBlance!=null && userBlance.equalsIgnoreCase("success")){
                        return;
                    }
                    Log.d("buyBundle", "userBlance: "+userBlance);
                    DataParser dataParser = new DataParser();
                    String[] rpcKey = {"ResponseCode", "ResponseMsg"};
                    // Reads ResponseCode and ResponseMsg under "buyBundle"; the first row's second
                    // value, the message, becomes the snackbar text.
                    ArrayList<String[]> mparsedResponse = dataParser.getJSONByIndex(""+userBlance,"buyBundle", rpcKey);
                    Log.d("buyBundle", " CurrentBalance"+mparsedResponse.size());
                    if (mparsedResponse != null && mparsedResponse.size() > 0){
                        String[] objts = mparsedResponse.get(0);
                        Log.d("buyBundle", " CurrentBalance"+ Arrays.toString(mparsedResponse.get(0)));

                        if (objts != null && objts.length >1) {
                                SnackUtility.getInstance().showSnackBar(mRecycleVBundle, objts[1], "ok");
                                SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                                    @Override
                                    public void onSnackClickListener(View btnCancel) {
                                        Log.d("debug", "no internet connection");
                                    }
                                });
                        }

                    }

                }
            });
            requestApiData.execute();

        }else {
            SnackUtility.getInstance().showSnackBar(mRecycleVBundle, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View btnCancel) {
                    Log.d("debug", "no internet connection");
                }
            });
        }
    }



    /**
     * Method to send buy bundle request
     */
    private void buyBundelNew(BundleModel dataModel){

        // Reached from the confirm button; the flow matches buyBundel but sends a different
        // request and parses the reply differently.
        if (NetworkUtility.isNetworkAvailable(mContext)){
            // get Number
            String selectedNo = AppPreference.getInstance(mContext).getString("userPhone");
            if (selectedNo == null){
                Toast.makeText(mContext, "phone number is require", Toast.LENGTH_SHORT).show();
                return;
            }

            AppPreference.getInstance(mContext).setBoolean("isMyPLan", false);

            // Drops the first three characters of the stored number; a number shorter than three
            // characters makes substring throw StringIndexOutOfBoundsException.
            String  phonenumber = selectedNo.substring(3, selectedNo.length());

            String[] key       = {
                    "phonenumber",
                    "ValidMode",
                    "bId"
            };
            // Pairs by index with the keys above; bId takes the bundle id, which is null for
            // models built with the nine-argument constructor.
            String[] value     =  {
                    phonenumber,
                    "4050000",
                    dataModel.getBundleId()
            };

            String[] fileUrl   = {};
            ApiAgent myPlanAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/myplan/buyBundlePostpaidPripaid.php", true, key, value , "", fileUrl);

            showProgress((mContext.getString(R.string.please_wait)));
            RequestApiData requestApiData = new RequestApiData(mContext, myPlanAgent);
            requestApiData.setResponseListener(new RequestApiData.ResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    hideProgress();
                    String userBlance = (String)obj;
                    Log.d("buyBundle", "userBlance: "+userBlance);
                    // Hiding the progress overlay first means it is dismissed even if parsing
                    // fails.
                    bundleBuyResponseParse(userBlance);

                }
            });
            requestApiData.execute();

        }else {
            SnackUtility.getInstance().showSnackBar(mRecycleVBundle, mContext.getResources().getString(R.string.noInternet), mContext.getResources().getString(R.string.ok));
            SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
                @Override
                public void onSnackClickListener(View btnCancel) {
                    Log.d("buyBundle", "no internet connection");
                }
            });
        }
    }

    /**
     * Reads the reply in two steps and shows the extracted description in a snackbar.
     */
    private void bundleBuyResponseParse(String userBlance){

        String ResultDesc ="";
        try {
            String[] authenticateKeyEsb = {"ResultHeader", "SubscribeAppendantProductResult"};


            DataParser dataParserEsb = new DataParser();

            // The first value returned for the two header keys is treated as nested data and
            // searched again for ResultDesc.
            String[] esbLogIn = dataParserEsb.getSingleData(userBlance, authenticateKeyEsb);
            String[] ResultDescKey = {"ResultDesc"};

            String[] result_desc = dataParserEsb.getSingleData(esbLogIn[0], ResultDescKey);
            ResultDesc = result_desc[0];
        }catch (Exception e){
            Log.d("buyBundle", "jException: "+e.toString());
            // Any failure while parsing, such as a null reply or a missing key, shows this fixed
            // message instead.
            ResultDesc ="Could not get any response";

        }
        // The snackbar is shown in both the success and failure cases; its button does nothing
        // extra.
        SnackUtility.getInstance().showSnackBar(mRecycleVBundle, ResultDesc, "ok");
        SnackUtility.getInstance().setSnackListener(new SnackUtility.SnackListener() {
            @Override
            public void onSnackClickListener(View btnCancel) {
            }
        });


    }

    /**
     * Method to start call activity by dialer
     */
    private void dialer(String webPageUrl) {

        if (webPageUrl!=null) {
            // Uri.encode percent-encodes characters such as '#', so "*121#" becomes "tel:*121%23"
            // and the full code reaches the dialer; ACTION_DIAL only pre-fills the number and does
            // not start the call.
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse(String.format("tel:%s",
                            Uri.encode(webPageUrl)))));


        }
    }

    /**
     * Adds "tel:" unless the string already starts with it; for "*5#" the result is "tel:*5%23".
     */
    private Uri getCallString(String str) {

        // encode "#" as these should be sent, not treated as a URI fragment marker
        String tel = str.startsWith("tel:") ? "" : "tel:";
        // Each character is copied through unchanged except '#', which is percent-encoded.
        for (char c : str.toCharArray()) {
            tel += c == '#' ? Uri.encode("#") : c;
        }

        return Uri.parse(tel);
    }
    /**
     * Method to display Progress dialogue
     *
     *
     * @param msgText
     */

    private void showProgress(String msgText){
        // The null checks let this run safely even before initialView has looked up the views.
        if (mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.VISIBLE);
            mTvProgressTxt.setText(msgText);
        }
    }

    /**
     * Method to hide  Progress dialogue
     */

    private void hideProgress(){
        // Clears the message too, so the next showProgress starts from empty text.
        if (mRlvLoutProgress != null && mTvProgressTxt != null){
            mRlvLoutProgress.setVisibility(View.GONE);
            mTvProgressTxt.setText("");

        }
    }


}
