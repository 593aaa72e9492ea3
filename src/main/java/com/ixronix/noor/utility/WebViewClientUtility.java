/*
 * A WebViewClient built with a context and a progress bar that may be null. The WebView asks
 * shouldOverrideUrlLoading about each link the user follows, then calls onPageStarted and
 * onPageFinished around each page load. The bar is reset to 0 and shown when a load starts, and
 * set to 100 and hidden when it ends.
 */
package com.ixronix.noor.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Keeps web links inside the WebView and shows the progress bar while a page loads. Links with
 * other schemes (tel:, mailto:, market: ...) go to the app that handles them.
 */
public class WebViewClientUtility extends WebViewClient {

    private Context mContext;
    private NumberProgressBar mProgressBar;

    public WebViewClientUtility(Context mContext, NumberProgressBar mProgressBar) {
        this.mContext = mContext;
        this.mProgressBar = mProgressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A null scheme (a schemeless link) or http/https returns false, so the WebView loads it
        // itself. A link such as "tel:123" has scheme "tel" and goes on to the intent below.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, only the stack trace is printed. True is still
            // returned, so the WebView neither loads the link nor shows an error page.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // With a null bar, only the link handling applies.
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mProgressBar != null) {
            mProgressBar.setProgress(100);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
