/*
 * Static helpers that query Android's connectivity and telephony services and build an HTTP Basic
 * authorization value. The network task classes call isNetworkAvailable before any request.
 */
package com.ixronix.noor.networkmodule.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

public class NetworkUtility {

    /**
     * True only if there is an active network and it reports connected. No active network gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }

    /**
     * Returns the carrier name reported by TelephonyManager, or null if the lookup throws.
     */
    public static String getOperatorName(Context context){
        String getNetworkName = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            getNetworkName = manager.getNetworkOperatorName();
            Log.d("NetWorkName", " " + getNetworkName);
        } catch (Exception e) {
            getNetworkName = null;
        }
        return getNetworkName;
    }

    /**
     * Reads the mobile network's state. netConnect describes how failures map to false.
     */
    public static boolean isDataConnected(Context context){
        return netConnect(context, "dataConnection");
    }

    /**
     * The same check as isDataConnected, but for the Wi-Fi network type.
     */
    public static boolean isWiFiConnected(Context context){
        return netConnect(context, "wifiConnection");
    }

    /**
     * Any exception gives false; missing Wi-Fi or mobile network info counts as not connected. A
     * type string other than the two names checked also gives false.
     */
    private static boolean netConnect(Context context, String typeOfConnection){
        boolean result = false;
        boolean connectedToWiFi, connedtedToData;
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            connectedToWiFi = wifiInfo != null && wifiInfo.isConnected();
            connedtedToData = mobileInfo != null && mobileInfo.isConnected();
            Log.d("NetWorkType", "Wifi connected: " + connectedToWiFi);
            Log.d("NetWorkType", "Mobile connected: " + connedtedToData);
            // Matching ignores case, so "DataConnection" also selects the mobile result.
            if(typeOfConnection.equalsIgnoreCase("dataConnection")){
                result = connedtedToData;
            }else if(typeOfConnection.equalsIgnoreCase("wifiConnection")){
                result = connectedToWiFi;
            }
        } catch (Exception e) {
            // connection state unavailable; report not connected
        }
        return result;
    }

    /**
     * Builds "Basic " followed by the Base64 of "user:pass". NO_WRAP keeps the encoded value on
     * one line, which a header value needs. The bytes come from String.getBytes with the platform
     * default charset.
     */
    public static String authorizationString(String userName, String passWord) {

        String centialString = userName+":"+passWord;
        String centialStringBase64 = Base64.encodeToString(centialString.getBytes(), Base64.NO_WRAP);
        return  "Basic " + centialStringBase64;
    }


}
