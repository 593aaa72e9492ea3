/*
 * Holds one internet pack as eight strings that the constructor sets once and that no setter
 * changes afterwards. Seven of the values have getters, and toString prints all eight.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

/**
 * One internet pack from my_plan_data_packages.json. The constructor takes the values in the
 * order of the keys MyPlanjActivity reads: Id, Name, Plan, Data volume, Validity, Display name,
 * Tariff with vat, Tariff with vat.
 */
public class FlatRateOfferModel {
    private String id;
    private String name;
    /**
     * This value has no getter, so toString is the only place it is read.
     */
    private String plan;
    private String dtaVolume;
    private String validity;
    private String displayName;
    /**
     * Both prices stay as the text passed in; nothing here parses them or does VAT arithmetic.
     */
    private String price;
    private String priceWithVat;

    /**
     * Nulls and empty strings are accepted without checks, and each getter then returns them as
     * given.
     */
    public FlatRateOfferModel(String id, String name, String plan, String dtaVolume, String validity,
                              String displayName, String price, String priceWithVat) {
        this.id = id;
        this.name = name;
        this.plan = plan;
        this.dtaVolume = dtaVolume;
        this.validity = validity;
        this.displayName = displayName;
        this.price = price;
        this.priceWithVat = priceWithVat;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDtaVolume() {
        return dtaVolume;
    }

    public String getValidity() {
        return validity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithVat() {
        return priceWithVat;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and string concatenation turns a null field into
        // the text null, so a missing plan prints as plan='null'.
        return "FlatRateOfferModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", plan='" + plan + '\'' +
                ", dtaVolume='" + dtaVolume + '\'' +
                ", validity='" + validity + '\'' +
                ", displayName='" + displayName + '\'' +
                ", price='" + price + '\'' +
                ", priceWithVat='" + priceWithVat + '\'' +
                '}';
    }
}
