/*
 * Stand-in for Facebook Account Kit's AccountKitActivity (the Account Kit service is shut down, so no
 * sign-in can happen). Built on androidx AppCompatActivity (the real one uses the old support library).
 * It shows nothing: it hands back a cancelled login at once, unless a test has set an authorization code
 * with setTestAuthorizationCode.
 */
package com.facebook.accountkit.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends AppCompatActivity {

    /** What a successful login hands back: an authorization code. */
    public enum ResponseType {
        CODE
    }

    /** What the login screen's title shows. */
    public enum TitleType {
        APP_NAME
    }

    private static String testAuthorizationCode;

    /**
     * Test hook (no such member in the real library): the authorization code that later logins hand
     * back as a success; null (the default) makes them come back cancelled.
     */
    public static synchronized void setTestAuthorizationCode(String authorizationCode) {
        testAuthorizationCode = authorizationCode;
    }

    private static synchronized String getTestAuthorizationCode() {
        return testAuthorizationCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String authorizationCode = getTestAuthorizationCode();
        boolean cancelled = authorizationCode == null;
        AccountKitLoginResult result = new AccountKitLoginResult(null, authorizationCode, null, cancelled);

        Intent data = new Intent();
        data.putExtra("account_kit_log_in_result", result);
        setResult(cancelled ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }
}
