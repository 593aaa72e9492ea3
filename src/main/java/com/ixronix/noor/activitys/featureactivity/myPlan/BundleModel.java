/*
 * Holds one bundle offer as plain strings: id, price, usage time, details, validity, display name,
 * USSD code, msisdn type, auto-renew flag and bundle id. Both constructors fill the fields
 * directly with no parsing or checks, so number-like values such as price stay as the text
 * supplied. The getters and setters read and write those fields without change, and toString
 * prints all ten fields for log output.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

/**
 * Mutable, with no validation, so any field may be null or empty and readers must check.
 */
public class BundleModel {

    private String id;
    private String price;
    private String usageTime;
    private String details;
    private String validity;
    private String displayName;
    /**
     * When this has two or more characters the adapter labels the row "Dial"; the click handler
     * dials only when it has more than two.
     */
    private String ussd;
    private String msisdnType;
    /**
     * Text flag; the confirmation panel treats it as renewable only if, after trimming and
     * removing spaces, it equals "true" ignoring case.
     */
    private String autoRenew;
    /**
     * Sent as the bId value of the purchase request; it stays null when the nine-argument
     * constructor is used.
     */
    private String bundleId;
    /**
     * Same as the ten-argument form, except that bundleId is left null.
     */
    public BundleModel(String id, String price, String usageTime, String details, String validity, String displayName, String ussd, String msisdnType, String autoRenew) {
        this.id = id;
        this.price = price;
        this.usageTime = usageTime;
        this.details = details;
        this.validity = validity;
        this.displayName = displayName;
        this.ussd = ussd;
        this.msisdnType = msisdnType;
        this.autoRenew = autoRenew;
    }

    /**
     * This is the form used when offers are loaded from the asset, where validity arrives already
     * joined with its unit.
     */
    public BundleModel(String id, String price, String usageTime, String details, String validity, String displayName, String ussd, String msisdnType, String autoRenew, String bundleId) {
        this.id = id;
        this.price = price;
        this.usageTime = usageTime;
        this.details = details;
        this.validity = validity;
        this.displayName = displayName;
        this.ussd = ussd;
        this.msisdnType = msisdnType;
        this.autoRenew = autoRenew;
        this.bundleId = bundleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUssd() {
        return ussd;
    }

    public void setUssd(String ussd) {
        this.ussd = ussd;
    }

    public String getMsisdnType() {
        return msisdnType;
    }

    public void setMsisdnType(String msisdnType) {
        this.msisdnType = msisdnType;
    }

    public String getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Each value is wrapped in single quotes, so a null prints as 'null', which makes missing
     * fields visible in the debug logs.
     */
    @Override
    public String toString() {
        return "BundleModel{" +
                "id='" + id + '\'' +
                ", price='" + price + '\'' +
                ", usageTime='" + usageTime + '\'' +
                ", details='" + details + '\'' +
                ", validity='" + validity + '\'' +
                ", displayName='" + displayName + '\'' +
                ", ussd='" + ussd + '\'' +
                ", msisdnType='" + msisdnType + '\'' +
                ", autoRenew='" + autoRenew + '\'' +
                ", bundleId='" + bundleId + '\'' +
                '}';
    }
}
