/*
 * Stand-in for SSLCommerz's SSLCTransactionInfoModel (the SSLCommerz payment SDK is not served by Maven
 * Central): the details of a completed payment.
 */
package com.sslwireless.sslcommerzlibrary.model.response;

public class SSLCTransactionInfoModel {

    private final String riskLevel;

    public SSLCTransactionInfoModel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    /** The gateway's risk rating of the payment; "0" means no risk found. */
    public String getRiskLevel() {
        return riskLevel;
    }
}
