package com.ixronix.noor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Facts about the handset (maker, model, OS, screen, ids) for analytics and logs, and hiding the
 * soft keyboard.
 */
public class DeviceUtility {

    /**
     * Hides the soft keyboard from the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Wi-Fi MAC address as reported by WifiManager, or "" when Wi-Fi is not available. Android 6
     * and later report 02:00:00:00:00:00.
     */
    public String getMACAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getMacAddress() : "";
    }

    /**
     * Maker and model, e.g. "Samsung SM-A105F". A model that already starts with the maker's
     * name is returned alone.
     */
    public String getDeviceName() {
        String manufacturer = getManufacturer();
        String model = getModel();
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * API level of the OS.
     */
    public int getDeviceVersion() {
        return getOSVersion();
    }

    /**
     * OS release name, e.g. "10".
     */
    public String getversionRelease() {
        return getOSVersionRelease();
    }

    /**
     * Code name of the running API level as in Build.VERSION_CODES, e.g. "Q", or "" if unknown.
     */
    public String getOSName() {
        String osName = "";
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    osName = field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return osName;
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getOSVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels as "width x height", e.g. "720x1280".
     */
    public String getDimension() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * The VM's HTTP user agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 10; SM-A105F Build/QP1A)".
     */
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    private String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
