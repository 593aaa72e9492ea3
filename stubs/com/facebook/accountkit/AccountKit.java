/*
 * Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): the service is shut down,
 * so no sign-in can happen. Only the members the app calls are here.
 */
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {

    private static Context applicationContext;

    private AccountKit() {
    }

    /** Initializes the SDK for this process; later calls keep the first context. */
    public static synchronized void initialize(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }
}
