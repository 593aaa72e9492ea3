/*
 * Drives the phone-number login screens through Robolectric against the stub ContentServer: the
 * SMS code screen, LoginRobiOtpActivity, and the Account Kit screen, LoginActivity. Each test
 * opens a screen, fills its fields with type and clicks its buttons. It then checks what the stub
 * server recorded, such as the SMS it sent or the last code, and what the app stored under the
 * "userPhone" preference. onWifi must run before the home screen opens, so the app sees a Wi-Fi
 * connection from its start.
 */
package com.ixronix.noor.account;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.ixronix.noor.activitys.featureactivity.LoginActivity;
import com.ixronix.noor.activitys.featureactivity.LoginRobiOtpActivity;
import com.ixronix.noor.activitys.featureactivity.subscribe.SubscriptionActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /** The device on Wi-Fi, where the operator cannot tell the number. */
    static void onWifi() {
        ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The same connected NetworkInfo goes in the Wi-Fi slot and in the active slot, so code
        // that asks either way finds Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    private void type(EditText field, String text) {
        // After setting the text, a key-up of the 0 key is sent, so listeners that react to key
        // events run as well as those that react to text changes.
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
    }

    @Test
    public void subscriptionOnWifiAsksForLoginAndTheSmsCodeLogsIn() throws Exception {
        onWifi();
        Activity subscription = follow(openMenu(home(), AppConstant.getInstance(app()).getTasbiId()));
        Intent next = nextStarted();
        assertEquals(LoginRobiOtpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(subscription.isFinishing());
        Activity login = follow(next);

        EditText phone = login.findViewById(R.id.etPersonPhone);
        EditText code = login.findViewById(R.id.etCod1);
        View send = login.findViewById(R.id.rlButtonNext);
        View ok = login.findViewById(R.id.rlButtonOk);
        // A ten-digit number must be refused with a toast and must not reach the server;
        // 01812345678, with eleven digits, is the accepted case below.
        type(phone, "0121234567");
        send.performClick();
        idle();
        assertEquals(login.getString(R.string.nWRobiOtpGiveTheCorrectPhoneNumber), ShadowToast.getTextOfLatestToast());
        assertTrue(ContentServer.getSentSms("01812345678").isEmpty());

        type(phone, "01812345678");
        send.performClick();
        // The OK button only becomes visible after the send has gone through, so waiting on it
        // also waits for the server round trip.
        waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        String sent = ContentServer.getLastOtp("01812345678");
        assertEquals(6, sent.length());

        // Picks a six-digit code that can't match the sent one: 111111, unless 111111 was sent,
        // then 222222.
        type(code, sent.equals("111111") ? "222222" : "111111");
        ok.performClick();
        assertFalse(login.isFinishing());
        assertNull(AppPreference.getInstance(app()).getString("userPhone"));

        type(code, sent);
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(login.isFinishing());
        // The stored number is the typed one with 88 in front: 01812345678 becomes 8801812345678.
        assertEquals("8801812345678", AppPreference.getInstance(app()).getString("userPhone"));
    }

    @Test
    public void codesUseEveryDigit() throws Exception {
        // Twenty six-digit codes give 120 digits; the test passes only if each digit from 0 to 9
        // turns up at least once among them.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            Activity login = launch(LoginRobiOtpActivity.class);
            type(login.findViewById(R.id.etPersonPhone), "01812345678");
            login.findViewById(R.id.rlButtonNext).performClick();
            // Waiting until the server holds exactly i + 1 messages makes getLastOtp return this
            // round's code and not the previous one; the final copy lets the lambda use the count.
            final int sent = i + 1;
            waitUntil(() -> ContentServer.getSentSms("01812345678").size() == sent);
            digits.append(ContentServer.getLastOtp("01812345678"));
        }
        for (char d = '0'; d <= '9'; d++) {
            assertTrue("no " + d + " in " + digits, digits.indexOf(String.valueOf(d)) >= 0);
        }
    }

    @Test
    public void aCodeTypedOnTheScreenKeyboardAfterADeleteCanBeSent() throws Exception {
        Activity login = launch(LoginRobiOtpActivity.class);
        type(login.findViewById(R.id.etPersonPhone), "01812345678");
        View ok = login.findViewById(R.id.rlButtonOk);
        login.findViewById(R.id.rlButtonNext).performClick();
        waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        String sent = ContentServer.getLastOtp("01812345678");

        EditText code = login.findViewById(R.id.etCod1);
        // Five digits, then a delete key event, then the full code set as plain text; OK must
        // still be enabled although the last change came with no key event.
        code.setText(sent.substring(0, 5));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)); // the keyboard's delete key
        code.setText(sent); // the screen keyboard's digits come as text, with no key events
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(login.isFinishing());
        assertEquals("8801812345678", AppPreference.getInstance(app()).getString("userPhone"));
    }

    /** Runs the Account Kit screen the login asked for and hands its result back. */
    private void signIn(Activity login) throws Exception {
        Intent kit = nextStarted();
        assertEquals(AccountKitActivity.class.getName(), kit.getComponent().getClassName());
        Activity done = follow(kit);
        // Hands the Account Kit screen's result code and data to the login activity as the result
        // for the intent it started.
        shadowOf(login).receiveResult(kit, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void accountKitLoginKeepsTheVerifiedNumberAndOpensSubscription() throws Exception {
        // With a null test authorization code the Account Kit step returns no code, and the login
        // screen is expected to finish.
        AccountKitActivity.setTestAuthorizationCode(null);
        Activity cancelled = launch(LoginActivity.class);
        signIn(cancelled);
        assertTrue(cancelled.isFinishing());

        AccountKitActivity.setTestAuthorizationCode("code-1");
        ContentServer.verifyAccountKitPhone("code-1", "01812345678");
        Activity login = launch(LoginActivity.class);
        signIn(login);
        final Intent[] next = new Intent[1];
        // The one-element array carries the fetched intent out of the lambda; polling goes on
        // until some activity start shows up.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(SubscriptionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("8801812345678", AppPreference.getInstance(app()).getString("userPhone"));
        // The authorization code is static, so it is cleared here to keep it out of other tests.
        AccountKitActivity.setTestAuthorizationCode(null);
    }
}
