package com.ixronix.noor.activitys.comonactivity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the YouTube video given in the "yt" extra in a WebView. The extra is either a full link
 * or a bare video id, which is turned into a watch link.
 */
public class YoutubeActivity extends AppCompatActivity {

    private static final String TAG = "YoutubeActivity";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String yt = getIntent().getStringExtra("yt");
        // Without a link there is nothing to show.
        if (yt == null || yt.trim().isEmpty()) {
            Toast.makeText(this, "No video link", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mWebView = new WebView(this);
        setContentView(mWebView);

        // The YouTube page needs JavaScript and DOM storage to play.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Links opened from the page stay in this screen instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        String url = toVideoUrl(yt.trim());
        Log.d(TAG, "load: " + url);
        mWebView.loadUrl(url);
    }

    /**
     * A value with a scheme is used as it is; anything else is taken as a video id.
     */
    private String toVideoUrl(String yt) {
        if (yt.contains("://")) {
            return yt;
        }
        return "https://www.youtube.com/watch?v=" + yt;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the video sound while the screen is not visible.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
