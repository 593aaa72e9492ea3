/*
 * Walks the subscription flow. The number comes from the data network, and the tasbih menu entry
 * stays gated behind SubscriptionActivity. Subscribing goes through WapSubscriptionActivity's web
 * page, and unsubscribing goes through a confirmation popup. confirmWapPage does over HTTP what
 * the web view would do with the stub's WAP page, and subscribeByWap hands the resulting redirect
 * to the view's client and returns the WAP screen's result. After each step, the preferences and
 * the menu entry's target, SubscriptionActivity or TasbiNoorActivity, show the state.
 */
package com.ixronix.noor.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.activitys.featureactivity.tasbi_noor.TasbiNoorActivity;
import com.ixronix.noor.activitys.featureactivity.wapSubscriptionActivity.WapSubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionTest extends AppTestCase {

    private static final String PHONE = "8801812345678";

    private String pref(String key) {
        return AppPreference.getInstance(app()).getString(key);
    }

    /** What the web view does with the WAP page: loads it, the user confirms, it is redirected. */
    private static String confirmWapPage(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Pulls out the href of the element with id "confirm"; the pattern only matches when id
        // comes directly before href.
        Matcher confirm = Pattern.compile("id=\"confirm\" href=\"([^\"]*)\"").matcher(new String(page.getInputStream().readAllBytes()));
        assertTrue(confirm.find());
        // The link is HTML-escaped in the page, so &amp; becomes & again. Redirects are not
        // followed because the Location header is what the web view's client must receive, and the
        // stub must answer 302.
        HttpURLConnection go = (HttpURLConnection) new URL(confirm.group(1).replace("&amp;", "&")).openConnection();
        go.setInstanceFollowRedirects(false);
        assertEquals(302, go.getResponseCode());
        return go.getHeaderField("Location");
    }

    /** Taps the pack's button, goes through the WAP page and hands its result back. */
    private void subscribeByWap(Activity subscription) throws Exception {
        subscription.findViewById(R.id.llSubscription).performClick();
        Intent next = nextStarted();
        assertEquals(WapSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phoneNumber"));
        Activity wap = follow(next);
        WebView web = wap.findViewById(R.id.wvSubscription);
        // Robolectric's web view renders nothing, so its last requested URL is fetched here and
        // the redirect is passed to shouldOverrideUrlLoading as if the view had navigated.
        String redirect = confirmWapPage(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertTrue(wap.isFinishing());
        shadowOf(subscription).receiveResult(next, shadowOf(wap).getResultCode(), shadowOf(wap).getResultIntent());
    }

    private static Button button(View view, String text) {
        // Depth-first search for a Button whose text equals text exactly; the first match in child
        // order wins and null means none. For a layout holding No then Yes, searching for Yes
        // passes No and returns the second child.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dataNetworkFindsTheNumberAndOnlyTheOperatorsConsentSubscribes() throws Exception {
        ContentServer.setDataNetworkPhone(PHONE);
        MainActivity home = home();
        String tasbih = AppConstant.getInstance(app()).getTasbiId();
        Intent gated = openMenu(home, tasbih);
        assertEquals(SubscriptionActivity.class.getName(), gated.getComponent().getClassName());
        Activity subscription = follow(gated);
        // The number lookup is done once "subscribeType" reads "236"; by then the number and the
        // unsubscribed state are stored.
        waitUntil(() -> "236".equals(pref("subscribeType")));
        assertEquals(PHONE, pref("userPhone"));
        assertEquals("N", pref("userIsSubscribe"));

        // Before the server marks the number subscribed, the WAP round trip must report failure
        // and leave the menu gated.
        subscribeByWap(subscription);
        assertEquals(app().getString(R.string.subscribeUnSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("N", pref("userIsSubscribe"));
        assertEquals(SubscriptionActivity.class.getName(), openMenu(home, tasbih).getComponent().getClassName());

        ContentServer.markSubscribed(PHONE, "244");
        subscribeByWap(subscription);
        assertEquals(app().getString(R.string.subscribeSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("Y", pref("userIsSubscribe"));
        TextView button = subscription.findViewById(R.id.txVwBtnTxt);
        assertEquals(app().getString(R.string.unsbsrcpBtnTxt), button.getText().toString());
        assertEquals(TasbiNoorActivity.class.getName(), openMenu(home, tasbih).getComponent().getClassName());

        subscription.findViewById(R.id.llSubscription).performClick();
        // Tapping the pack button while subscribed opens a popup; its button with the platform's
        // yes text confirms unsubscribing.
        button(shadowOf(app()).getLatestPopupWindow().getContentView(), app().getString(android.R.string.yes)).performClick();
        waitUntil(() -> "N".equals(pref("userIsSubscribe")));
        assertEquals(app().getString(R.string.unSubscribeSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(app().getString(R.string.sbsrcpBtnTxt), button.getText().toString());
    }
}
