/*
 * Tests menu entries that open web content. The live video entry starts YoutubeActivity with a
 * watch URL, and the player's WebView loads that URL. The Tarabi entry shows a dialog instead.
 * YoutubeActivity builds a watch URL from a bare id and finishes when it gets no "yt" extra. The
 * two terms screens load their pages, and the settings one drives a progress bar and tel: links
 * through its WebViewClient. Each test starts from ContentTestCase.home, which stores the phone
 * and grants storage before the home screen launches.
 */
package com.ixronix.noor.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.YoutubeActivity;
import com.ixronix.noor.activitys.featureactivity.TermsConditionsActivity;
import com.ixronix.noor.activitys.featureactivity.home.MainActivity;
import com.ixronix.noor.appdata.constent.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinkScreensTest extends ContentTestCase {

    @Test
    public void liveVideoPlaysItsLinkAndTarabiWithoutOneSaysSo() throws Exception {
        // home(true) marks the phone subscribed on ContentServer before the home screen starts.
        MainActivity home = home(true);
        Intent live = openMenu(home, AppConstant.getInstance(app()).getLiveVideoId());
        assertEquals(YoutubeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=live7239", live.getStringExtra("yt"));
        Activity player = follow(live);
        // The player's WebView is taken as the first child of the content frame because it has no
        // id to look up. If the layout wraps it in another view, this cast fails.
        WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/watch?v=live7239", shadowOf(page).getLastLoadedUrl());

        // Tarabi is selected through selectNextActivity directly rather than through openMenu. The
        // dialog appears asynchronously, so the test polls until ShadowAlertDialog has recorded
        // one.
        home.selectNextActivity(AppConstant.getInstance(app()).getLiveTarabi());
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.nLiveTarabi), shadowOf(dialog).getMessage().toString());

        // a video id alone plays on YouTube; no link closes the screen
        WebView byId = (WebView) ((ViewGroup) launch(YoutubeActivity.class, new Intent(app(), YoutubeActivity.class)
                .putExtra("yt", "abc123")).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(byId).getLastLoadedUrl());
        // With no "yt" extra the screen finishes itself during launch, so isFinishing is already
        // true.
        assertTrue(launch(YoutubeActivity.class).isFinishing());
    }

    @Test
    public void termsPagesLoadWithTheirProgressBar() throws Exception {
        MainActivity home = home(false);
        // The stngNiomShorto row of the settings screen starts the terms screen that next() then
        // follows.
        follow(openMenu(home, AppConstant.getInstance(app()).getSettingId())).findViewById(R.id.stngNiomShorto).performClick();
        Activity terms = follow(next());
        assertEquals(TermsConditionsActivity.class, terms.getClass());
        WebView page = terms.findViewById(R.id.webView);
        View bar = terms.findViewById(R.id.pBarWebView);
        assertEquals(app().getString(R.string.docUrl), shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Robolectric's WebView fetches nothing, so the test calls the client's callbacks by hand:
        // onPageStarted must show pBarWebView and onPageFinished must hide it.
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, bar.getVisibility());
        // Returning true keeps the WebView from loading tel: itself. The client starts an
        // ACTION_VIEW intent instead, which nextStarted reads back.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:16123"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // The quiz has its own TermsConditionsActivity in another package, hence the fully
        // qualified class in the check below.
        Activity quiz = follow(openMenu(home, AppConstant.getInstance(app()).getQuizId()));
        quiz.findViewById(R.id.llTermsCondition).performClick();
        Activity quizTerms = follow(next());
        assertEquals(com.ixronix.noor.activitys.featureactivity.quiz.activity.TermsConditionsActivity.class, quizTerms.getClass());
        WebView quizPage = quizTerms.findViewById(R.id.webView);
        // Only the host prefix of the quiz terms URL is pinned, not the whole address.
        assertTrue(shadowOf(quizPage).getLastLoadedUrl().startsWith("https://docs.google.com/"));
        assertTrue(shadowOf(quizPage).getWebViewClient() instanceof com.ixronix.noor.utility.WebViewClientUtility);
    }
}
