/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which Maven Central does not
 * serve and whose token server cannot be reached here. No server can issue a token, so the stand-in
 * makes one random id per install and keeps it in the app's preferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREF_NAME = "firebase_iid_stand_in";
    private static final String PREF_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Instance for the default FirebaseApp; like the real one it throws IllegalStateException
     * while that app is not initialized.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * The token of this install, made on first use and the same afterwards.
     */
    public synchronized String getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(PREF_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_TOKEN, token).apply();
        }
        return token;
    }
}
