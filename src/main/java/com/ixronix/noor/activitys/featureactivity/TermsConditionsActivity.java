/*
 * Shows a web page in a WebView with a numeric progress bar. onCreate inflates the layout first,
 * then reads the extras. An "otherLink" extra is loaded directly; otherwise the URL from
 * R.string.docUrl is loaded only when NetworkUtility reports a connection, and a toast is shown if
 * there is none. loadWebView finds and configures the views on each call and loads nothing for a
 * null or empty address.
 */
package com.ixronix.noor.activitys.featureactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.WebViewClientUtility;

import java.util.Calendar;

public class TermsConditionsActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;
    private String mToolBarText;
    private NumberProgressBar pBarWebView;
    private WebView webView;
    private String mMainMenuId;
    private String otherUrl;
    /**
     * Set when the "otherLink" extra is present; an empty string still counts, and loadWebView
     * then loads nothing.
     */
    private boolean isAnotherUrl=false;
    private long timeA;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeA = Calendar.getInstance().getTimeInMillis();

        // setContentView runs before everything else so that later lookups find the views.
        initialView();
        initialValue();
        initFunctionality();
        setToolbar();
        if(!isAnotherUrl){
            loadData();
        }else {
            // The supplied link skips the network check that loadData makes.
            loadWebView(otherUrl,true);
        }
        initialListener();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility timeUtility = new CalendarUtility();
        String distancetime = timeUtility.timeDistance(timeA, timeB);

        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName()+"",distancetime);
    }

    private void initialView() {
        setContentView(R.layout.activity_terms_conditions);
    }

    private void initialValue() {
        mContext = this;
        mActivity = this;

        try {
            Intent intent = getIntent();
            mToolBarText = intent.getStringExtra("toolBarTitle");
            mMainMenuId = intent.getStringExtra("contentFileSawabId");
            otherUrl = intent.getStringExtra("otherLink");
            if(otherUrl!=null){
                isAnotherUrl=true;
            }
            Log.d("debug","MainMenuId= "+ mMainMenuId +", "+mToolBarText);
        }catch (Exception e){
            Log.d("debug","ExceptionRingtone: "+e.toString());
        }

        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
        CustomFirebaseAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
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


    }

    private void loadData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            loadWebView(mContext.getString(R.string.docUrl),true);
        } else {
            // Without a connection the WebView is never configured and stays blank.
            Toast.makeText(mContext, mContext.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    // Loads either a URL or raw HTML content, depending on isUrl
    private void loadWebView(String url,boolean isUrl) {

        // With a null or empty value the method returns without touching the views, so webView and
        // pBarWebView stay null.
        if (url != null && !url.isEmpty()) {
            webView = (WebView) findViewById(R.id.webView);
            pBarWebView = (NumberProgressBar) findViewById(R.id.pBarWebView);
            // Progress is shown on a scale of 0 to 100.
            pBarWebView.setMax(100);
            // Fully transparent, so the layout's background shows through while the page loads.
            webView.setBackgroundColor(0x00000000);
            // WebViewClientUtility receives the progress bar along with the context.
            webView.setWebViewClient(new WebViewClientUtility(mContext, pBarWebView));
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setBuiltInZoomControls(true);
            if(isUrl){
                webView.loadUrl(url);
            }
            else{
                // The string itself is rendered as UTF-8 text/html with an empty base URL.
                webView.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
            }
        }
    }
}
