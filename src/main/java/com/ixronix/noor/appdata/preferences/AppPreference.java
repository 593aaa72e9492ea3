/*
 * Keeps a single lazily created wrapper around one private SharedPreferences file named by
 * PrefKey.APP_PREF_NAME. getInstance must run first, because its Context is stored statically and
 * then read by the private constructor. That constructor also creates the one Editor that every
 * setter shares, and each setter commits right after its put.
 */
package com.ixronix.noor.appdata.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {
    private static Context mContext;
    private static AppPreference appPreference;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    public static AppPreference getInstance(Context context) {
        if (appPreference == null) {
            // This is assigned before construction because the constructor reads mContext. Later
            // calls ignore their context and return the first instance.
            mContext = context;
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    private AppPreference() {
        sharedPreferences = mContext.getSharedPreferences(PrefKey.APP_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void setInteger(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInteger(String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // entry.
        return sharedPreferences.getInt(key, -1);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, -1);
    }



}
