/*
 * Holds fixed product ids, paired numeric strings for content types, Bengali charge texts and
 * integer subscription codes. It also has a lookup that decides from a mobile operator's name
 * whether that operator is permitted.
 */
package com.ixronix.noor.activitys.featureactivity.subscribe;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SubscribeContent {

    public static final String dailyProductID = "244";
    public static final String fortnightlyProductID = "245";

    /**
     * Each content array holds exactly two numeric strings in a fixed order.
     */
    public static final String[] ISLAMIC_WALLPAPER = {"2", "2.67"};
    public static final String[] ISLAMIC_ANIMATION = {"2", "2.67"};
    public static final String[] ISLAMIC_RING_TONE = {"2", "2.67"};
    public static final String[] ISLAMIC_ISLAMIC_SONG = {"5", "6.09"};
    public static final String[] ISLAMIC_ISLAMIC_VIDEO = {"10", "12.18"};

    public static final String CHARGE_UNIT = "টাকা প্রযোজ্য।";
    public static final String CHARGE_MESSAGE_CONTENT_PRICE =
            "আপনি আজকে ৫টি ফ্রি কন্টেন্ট ডাউনলোড করেছেন! এই কন্টেন্ট ডাউনলোড করতে ১৫% ভ্যাট + এসডি + ১% সার্ভিস চার্জসহ";
    public static final String CHARGE_MESSAGE_CONTENT_PRICE_VAT = "";
    public static final String CHARGE_MESSAGE_FREE_DOWNLOAD = "ফ্রি ডাউনলোড";

    public static final String SUBSCRIBE_TYPE = "subscribeType";
    /**
     * Integer codes for subscribe, unsubscribe and status-check actions.
     */
    public static final int  SUBSCRIBE = 1, UNSUBSCRIBE = 0, STATUS_SUBSCRIBE = 2;


    public Boolean thisOperatorPermit(String opName){
        // Matching ignores case because the name is upper-cased before lookup; a name not in the
        // map returns null rather than false, so callers must handle null.
        String operatorName = opName.toUpperCase();
        Log.d("Operator","operatorName: " + operatorName);

        Map<String, Boolean>map = new HashMap();

        map.put("BANGLALINK", true);
        map.put("BGD BL", true);
        map.put("ROBI", true);
        map.put("ROBI AXIATA", true);
        map.put("AIRTEL", true);
        map.put("AIRTEL BANGLADESH", true);

        map.put("CITYCELL", false);
        map.put("GRAMEENPHONE", false);
        map.put("GP", false);


        return map.get(operatorName);
    }


}
