/*
 * Stand-in for SSLCommerz's IntegrateSSLCommerz (the SSLCommerz payment SDK is not served by Maven
 * Central and no payment gateway can be reached here). No payment is ever made: every attempt ends in
 * transactionFail, unless a test has called setTestOutcome(true).
 */
package com.sslwireless.sslcommerzlibrary.view.singleton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCCustomerInfoInitializer;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener;

public class IntegrateSSLCommerz {

    private static boolean testPaymentMade;

    private SSLCommerzInitialization initialization;
    private SSLCCustomerInfoInitializer customerInfo;

    private IntegrateSSLCommerz() {
    }

    /** A new payment for the given screen. */
    public static IntegrateSSLCommerz getInstance(Context context) {
        return new IntegrateSSLCommerz();
    }

    /**
     * Test hook (no such member in the real library): true makes later payments succeed (risk level
     * "0"); false, the default, makes them fail. Nothing else sets it.
     */
    public static synchronized void setTestOutcome(boolean paymentMade) {
        testPaymentMade = paymentMade;
    }

    private static synchronized boolean isTestPaymentMade() {
        return testPaymentMade;
    }

    public IntegrateSSLCommerz addSSLCommerzInitialization(SSLCommerzInitialization initialization) {
        this.initialization = initialization;
        return this;
    }

    public IntegrateSSLCommerz addCustomerInfoInitializer(SSLCCustomerInfoInitializer customerInfo) {
        this.customerInfo = customerInfo;
        return this;
    }

    /**
     * Starts the payment and reports its end to the listener on the main thread, as the real
     * gateway screen does when it closes.
     */
    public void buildApiCall(SSLCTransactionResponseListener listener) {
        Log.d("SSLCommerzStandIn", "payment of " + initialization + (customerInfo == null ? ", no customer info" : ""));
        final boolean paymentMade = isTestPaymentMade();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentMade) {
                listener.transactionSuccess(new SSLCTransactionInfoModel("0"));
            } else {
                listener.transactionFail("No payment gateway is available; the payment was not made");
            }
        });
    }
}
