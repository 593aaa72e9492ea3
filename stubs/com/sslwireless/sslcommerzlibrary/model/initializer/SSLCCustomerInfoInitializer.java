/*
 * Stand-in for SSLCommerz's SSLCCustomerInfoInitializer (the SSLCommerz payment SDK is not served by
 * Maven Central): who pays.
 */
package com.sslwireless.sslcommerzlibrary.model.initializer;

public class SSLCCustomerInfoInitializer {

    private final String name;
    private final String email;
    private final String address;
    private final String city;
    private final String postCode;
    private final String country;
    private final String phone;

    public SSLCCustomerInfoInitializer(String name, String email, String address, String city,
                                       String postCode, String country, String phone) {
        this.name = name;
        this.email = email;
        this.address = address;
        this.city = city;
        this.postCode = postCode;
        this.country = country;
        this.phone = phone;
    }
}
