/*
 * Shows a web page in a WebView under the common toolbar. onCreate inflates the layout, reads the
 * page address from the "webTramsUrl" intent extra and sets up the toolbar. Then, only when the
 * network is available, it configures the WebView and its progress bar and loads that address;
 * offline it shows a short toast instead. The time from onCreate to onDestroy is reported to
 * analytics under the activity's class name.
 */
package com.ixronix.noor.activitys.featureactivity.quiz.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
    /*------------------ Initial used variable --------------------*/
    private Context mContext;
    private Activity mActivity;
    /**
     * Only mWebTramsUrl is read from the intent; the toolbar title is applied only when
     * mToolBarText is non-empty.
     */
    private String mMainMenuId, mToolBarText, mWebTramsUrl;
    /*------------------ Initial view --------------------*/
    private NumberProgressBar pBarWebView;
    private WebView webView;

    private long timeA;//for time distance
    /*-------------------------------------------------------------------------- onCreate*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //For time distance
        timeA = Calendar.getInstance().getTimeInMillis();

        // The layout must be inflated before loadWebView looks up its views, and initialValue must
        // read the URL before loadData uses it.
        initialView();
        initialValue();
        initFunctionality();
        setToolbar();
        loadData();
        initialListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        long timeB = Calendar.getInstance().getTimeInMillis();
        String timeDis = new CalendarUtility().timeDistance(timeA, timeB);
        // mActivity is assigned in initialValue, which onCreate runs before this method can be
        // reached.
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(mActivity.getLocalClassName() + "", timeDis);
    }
    /*-------------------------------------------------------------------------- initialView*/
    private void initialView() {
        setContentView(R.layout.activity_terms_conditions);
    }
    /*-------------------------------------------------------------------------- initialValue*/
    private void initialValue() {
        mContext = this;
        mActivity = this;
        // A failure while reading the extra is only logged. mWebTramsUrl then stays null and
        // loadWebView does nothing.
        try {
            // Get Values from intent
            mWebTramsUrl = getIntent().getStringExtra("webTramsUrl");
            Log.d("debug", "MainMenuId= " + mMainMenuId +", " +mToolBarText );
        }catch (Exception e){
            Log.d("debug", "ExceptionRingtone: "+e.toString());
        }

        // Records a screen action named after this activity's class in Google Analytics.
        CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
    }
    /*-------------------------------------------------------------------------- setToolbar*/
    private void setToolbar() {
        initCommonView();
        enableBackButton();

        //Set toolbar title
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }
    /*-------------------------------------------------------------------------- loadData*/
    private void loadData() {
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            loadWebView(mWebTramsUrl, true);
        }else{
            Toast.makeText(mContext, mContext.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /*-------------------------------------------------------------------------- loadWebView*/
    private void loadWebView(String path, boolean isUrl) {
        // A null or empty path skips all setup, so the WebView keeps its layout defaults and the
        // progress bar is never configured.
        if (path != null && !path.isEmpty()) {
            // Webview and progress bar initial
            webView = (WebView) findViewById(R.id.webView);
            pBarWebView = (NumberProgressBar) findViewById(R.id.pBarWebView);
            // The progress bar runs from 0 to 100 and is handed to WebViewClientUtility, which
            // receives the page-loading callbacks.
            pBarWebView.setMax(100);
            //Transparent webview background
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebViewClient(new WebViewClientUtility(mContext, pBarWebView));
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript and DOM storage are switched on for the loaded page, together with
            // automatic image loading and built-in zoom.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setBuiltInZoomControls(true);

            // isUrl chooses between loading the address and rendering path itself as HTML text;
            // loadData always passes true.
            if (isUrl) {
                webView.loadUrl(path);
            } else {
                webView.loadDataWithBaseURL("", path, "text/html", "UTF-8", "");
            }
        }
    }

    /*----------------------------------------------------------------------- initFunctionality*/
    private void initFunctionality(){

    }
    /*-------------------------------------------------------------------------- initialListener*/
    private void initialListener() {

    }
}
