/*
 * Holds string keys for analytics logging. FacebookAnalyticsUtility uses FB_EVENT_LOG_NAME as its
 * custom event name and ALL_ACTIVITY as the parameter key for an activity's simple class name.
 */
package com.ixronix.noor.appfile;

public class AnaliticConstent {
    //Analytic Log Tag
    public static final String ALL_ACTIVITY="allActivity";

    public static final String SUCCESSFUL_REGISTRATION="successfulRegistration";
    public static final String FAILED_REGISTRATION="failedRegistration";
    public static final String PRODUCT_SEARCH_KEY="productSearchKey";
    public static final String ADD_TO_WISHLIST="addToWishlist";
    public static final String ADD_TO_CART="adToCart";
    public static final String SUCCESSFUL_ORDER="successfulOrder";

    public static final String FB_EVENT_LOG_NAME="noorEvent";

    public static final String APP_INSTALL="appInstall";

    /**
     * These three values are just their own names as text. They are separate from the Facebook
     * SDK's AppEventsConstants fields that FacebookAnalyticsUtility passes when it logs a
     * subscription.
     */
    public static final String EVENT_NAME_SUBSCRIBE="EVENT_NAME_SUBSCRIBE";
    public static final String EVENT_PARAM_CURRENCY="EVENT_PARAM_CURRENCY";
    public static final String EVENT_PARAM_ORDER_ID="EVENT_PARAM_ORDER_ID";


}
