/*
 * Wraps Facebook App Events logging in a singleton. The first getInstance call initializes the SDK
 * and activates app event logging with its Context; later Contexts are ignored. Each logging
 * method checks that a Context was kept, builds a fresh AppEventsLogger and logs one event.
 */
package com.ixronix.noor.appfile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class FacebookAnalyticsUtility {

    private static FacebookAnalyticsUtility facebookAnalyticsUtility;

    public static FacebookAnalyticsUtility getInstance(Context context){
        if (facebookAnalyticsUtility==null){
            facebookAnalyticsUtility=new FacebookAnalyticsUtility(context);
        }
        return facebookAnalyticsUtility;
    }

    private Context mContext;


    private FacebookAnalyticsUtility(Context context){
        initializeFacebookSdk(context);
    }

    private void initializeFacebookSdk(Context context){
        // The Context is stored before the SDK calls, and every later logger is created from it.
        mContext=context;
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
    }


    //Log all activity
    public void facebookAnalyticAllActivity(Activity activity){
        // The event name is fixed to FB_EVENT_LOG_NAME, and its one parameter is the Activity's
        // simple class name under the ALL_ACTIVITY key.
        if (mContext!=null){
            AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
            Bundle parameters = new Bundle();
            parameters.putString(AnaliticConstent.ALL_ACTIVITY, activity.getClass().getSimpleName());
            logger.logEvent(AnaliticConstent.FB_EVENT_LOG_NAME,parameters);
        }
    }

    //Log all custom activity of anywhere
    public void facebookAnalyticCustomActivity(Activity activity,String eventName){
        // Uses the same parameter as facebookAnalyticAllActivity, but the event name comes from
        // the caller.
        if (mContext!=null){
            AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
            Bundle parameters = new Bundle();
            parameters.putString(AnaliticConstent.ALL_ACTIVITY, activity.getClass().getSimpleName());
            logger.logEvent(eventName,parameters);
        }
    }


    /**
     * Logs the SDK's standard subscribe event with price as its value, plus the order ID and a
     * fixed currency code of BDT. Nothing is logged if no Context was kept.
     */
    public void logSubscribeSuccessEvent(String orderId, double price) {
        if (mContext!=null){
        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BDT");
        logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE,
                price,parameters);
    }
    }
}
