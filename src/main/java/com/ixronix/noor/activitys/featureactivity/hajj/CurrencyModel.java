package com.ixronix.noor.activitys.featureactivity.hajj;

/**
 * One currency from currency.json joined with its country code from countrys.json.
 */
public class CurrencyModel {
    private String id;
    private String currencyCode;
    private String currencyName;
    private String countryName;
    private String countryCode;

    /**
     * currencyCode, currencyName and countryName are the AlphabeticCode, Currency and Entity
     * values; countryCode is the lowercased code used as the flag file name, or "" when no
     * country matched.
     */
    public CurrencyModel(String id, String currencyCode, String currencyName, String countryName, String countryCode) {
        this.id = id;
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The spinners show this text, e.g. "BANGLADESH (BDT)".
     */
    @Override
    public String toString() {
        return countryName + " (" + currencyCode + ")";
    }
}
