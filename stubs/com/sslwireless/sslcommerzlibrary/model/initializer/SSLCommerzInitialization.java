/*
 * Stand-in for SSLCommerz's SSLCommerzInitialization (the SSLCommerz payment SDK is not served by Maven
 * Central): the store and transaction details of one payment.
 */
package com.sslwireless.sslcommerzlibrary.model.initializer;

public class SSLCommerzInitialization {

    private final String storeId;
    private final String storePassword;
    private final double totalAmount;
    private final String currency;
    private final String transactionId;
    private final String productCategory;
    private final String sdkType;

    public SSLCommerzInitialization(String storeId, String storePassword, double totalAmount, String currency,
                                    String transactionId, String productCategory, String sdkType) {
        this.storeId = storeId;
        this.storePassword = storePassword;
        this.totalAmount = totalAmount;
        this.currency = currency;
        this.transactionId = transactionId;
        this.productCategory = productCategory;
        this.sdkType = sdkType;
    }

    @Override
    public String toString() {
        // The store password is left out.
        return "store " + storeId + ", transaction " + transactionId + ", " + totalAmount + " " + currency
                + ", " + productCategory + ", " + sdkType;
    }
}
