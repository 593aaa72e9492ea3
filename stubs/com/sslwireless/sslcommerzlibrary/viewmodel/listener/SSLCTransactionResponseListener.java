/*
 * Stand-in for SSLCommerz's SSLCTransactionResponseListener (the SSLCommerz payment SDK is not served by
 * Maven Central): how a payment attempt ends.
 */
package com.sslwireless.sslcommerzlibrary.viewmodel.listener;

import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;

public interface SSLCTransactionResponseListener {

    void transactionSuccess(SSLCTransactionInfoModel sslcTransactionInfoModel);

    void transactionFail(String message);

    void merchantValidationError(String message);
}
