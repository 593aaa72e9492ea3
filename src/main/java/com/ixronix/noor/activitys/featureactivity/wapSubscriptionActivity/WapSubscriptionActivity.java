/*
 * Runs a carrier subscription flow in a WebView and returns its outcome to the activity that
 * started it. The package id and phone number come from the launching intent and are put into the
 * URL from ApiParams. The page is loaded with JavaScript enabled. Each URL the page navigates to
 * is checked for a status suffix; a known suffix sets a numeric result and finishes the activity.
 * A progress bar shows while pages load.
 */
package com.ixronix.noor.activitys.featureactivity.wapSubscriptionActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

public class WapSubscriptionActivity extends ToolBarActivity {

    private static final String TAG = "WapSubscriptionActivity";

    /**
     * Either can stay null if the intent lacks the extra; the value is still passed to the URL
     * builder.
     */
    private String packageId, phoneNumber;
    private WebView wvSubscription;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_subscription);

        // Views are found first because the next steps use them, and the WebViewClient is attached
        // before the page load starts so the first navigations are seen.
        initVars();
        initView();
        initListeners();
        initFunctionality();
        setToolbar();
    }

    private void initVars() {
        Intent intent = getIntent();
        if (intent.hasExtra("packAgeID"))
            packageId = intent.getStringExtra("packAgeID");
        if (intent.hasExtra("phoneNumber")){
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
    }

    private void initView() {
        wvSubscription = findViewById(R.id.wvSubscription);
        progressBar = findViewById(R.id.progressBar);
    }

    private void initFunctionality() {
        // JavaScript is switched on before loadUrl so the subscription page runs its scripts from
        // the first load.
        wvSubscription.getSettings().setJavaScriptEnabled(true);
        String loadSUburl = ApiParams.getWapSubscriptionUrl(phoneNumber, packageId);
        wvSubscription.loadUrl(loadSUburl);
    }

    private void initListeners() {
        // Result codes set here are read by the caller in onActivityResult.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);

                // Result codes: 45 success, 46 failed, 47 no carrier, 48 too many tries
                if (url.endsWith("=success")) {
                    Intent dataIntent = new Intent();
                    // Only a success returns data, the same package id the activity was started
                    // with.
                    dataIntent.putExtra("packAgeID", packageId);
                    setResult(45, dataIntent);
                    finish();
                } else if (url.endsWith("=failed")|| url.endsWith("=no_mobile") || url.endsWith("=no_product")){
                    setResult(46, null);
                    finish();
                } else if(url.endsWith("=try_much")) {
                    setResult(48,null);
                    finish();
                } else if(url.endsWith("=no_carrier")) {
                    setResult(47,null);
                    finish();
                }
                // Returns the default answer even after finish(), so the WebView may still load
                // the status URL while the activity closes.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription needs API 23, so older devices only log through
                // the other overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Log.d(TAG, "onReceivedError: "+error.getDescription());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d(TAG, "onReceivedError: "+description);
            }
        };
        wvSubscription.setWebViewClient(webViewClient);
    }
}
