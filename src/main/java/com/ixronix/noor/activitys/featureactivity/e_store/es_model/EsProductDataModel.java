/*
 * Holds one product's details as sixteen String fields and does no parsing or checking of any
 * value. Values come in either all at once through the sixteen-argument constructor, or mostly one
 * by one through setters on an instance made with the no-argument constructor. They are read back
 * through getters or as one line from toString. Implementing Serializable lets a whole instance be
 * written with Java serialization, which works because every field is a String.
 */
package com.ixronix.noor.activitys.featureactivity.e_store.es_model;

import java.io.Serializable;

public class EsProductDataModel implements Serializable {

    private String mProductId;
    private String mName;
    private String mDetails;
    private String mIamge;
    /**
     * Prices and the discount are kept as text, so any arithmetic or currency formatting is left
     * to the code that reads them.
     */
    private String mPrice;
    private String mOldPrice;
    private String mDiscountPercent;
    /**
     * A String rather than a boolean; what counts as true is up to the code that writes and reads
     * it.
     */
    private String mIsNew;
    private String mPopularaty;
    private String mBrandMarchant;
    private String mSize;
    private String mColor;
    /**
     * mNewLevel and mPopularLevel have no setter or getter here: only the sixteen-argument
     * constructor sets them, and only toString reads them.
     */
    private String mNewLevel;
    private String mPopularLevel;
    private String mFeature;
    private String mDelivery;

    /**
     * Leaves every field null; until setters run, the getters return null and toString prints
     * 'null' for each field.
     */
    public EsProductDataModel() {

    }

    /**
     * Arguments are matched by position and all of them are String, so swapping two arguments
     * still compiles and stores the values in the wrong fields.
     */
    public EsProductDataModel(String mProductId, String mName, String mDetails, String mIamge, String mPrice, String mOldPrice, String mDiscountPercent, String mIsNew, String mPopularaty, String mBrandMarchant, String mSize, String mColor, String mNewLevel, String mPopularLevel, String mFeature, String mDelivery) {
        this.mProductId = mProductId;
        this.mName = mName;
        this.mDetails = mDetails;
        this.mIamge = mIamge;
        this.mPrice = mPrice;
        this.mOldPrice = mOldPrice;
        this.mDiscountPercent = mDiscountPercent;
        this.mIsNew = mIsNew;
        this.mPopularaty = mPopularaty;
        this.mBrandMarchant = mBrandMarchant;
        this.mSize = mSize;
        this.mColor = mColor;
        this.mNewLevel = mNewLevel;
        this.mPopularLevel = mPopularLevel;
        this.mFeature = mFeature;
        this.mDelivery=mDelivery;
    }

    public void setmFeature(String mFeature) {
        this.mFeature = mFeature;
    }

    public void setmDelivery(String mDelivery) {
        this.mDelivery = mDelivery;
    }

    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmDetails(String mDetails) {
        this.mDetails = mDetails;
    }

    public void setmIamge(String mIamge) {
        this.mIamge = mIamge;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public void setmOldPrice(String mOldPrice) {
        this.mOldPrice = mOldPrice;
    }

    public void setmDiscountPercent(String mDiscountPercent) {
        this.mDiscountPercent = mDiscountPercent;
    }

    public void setmIsNew(String mIsNew) {
        this.mIsNew = mIsNew;
    }

    public void setmPopularaty(String mPopularaty) {
        this.mPopularaty = mPopularaty;
    }

    public void setmBrandMarchant(String mBrandMarchant) {
        this.mBrandMarchant = mBrandMarchant;
    }

    public void setmSize(String mSize) {
        this.mSize = mSize;
    }

    public void setmColor(String mColor) {
        this.mColor = mColor;
    }

    public String getmFeature() {
        return mFeature;
    }

    public String getmDelivery() {
        return mDelivery;
    }

    public String getmProductId() {
        return mProductId;
    }

    /**
     * From here on the getters drop the "m" prefix that the setters and the first three getters
     * keep, so setmName pairs with getName.
     */
    public String getName() {
        return mName;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getIamge() {
        return mIamge;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getOldPrice() {
        return mOldPrice;
    }

    public String getDiscountPercent() {
        return mDiscountPercent;
    }

    public String getIsNew() {
        return mIsNew;
    }

    public String getPopularaty() {
        return mPopularaty;
    }

    public String getBrandMarchant() {
        return mBrandMarchant;
    }

    public String getSize() {
        return mSize;
    }

    public String getColor() {
        return mColor;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order. String concatenation writes a null field
        // as null, as in mPrice='null', so the output cannot tell a null field from the text
        // "null".
        return "EsProductDataModel{" +
                "mProductId='" + mProductId + '\'' +
                ", mName='" + mName + '\'' +
                ", mDetails='" + mDetails + '\'' +
                ", mIamge='" + mIamge + '\'' +
                ", mPrice='" + mPrice + '\'' +
                ", mOldPrice='" + mOldPrice + '\'' +
                ", mDiscountPercent='" + mDiscountPercent + '\'' +
                ", mIsNew='" + mIsNew + '\'' +
                ", mPopularaty='" + mPopularaty + '\'' +
                ", mBrandMarchant='" + mBrandMarchant + '\'' +
                ", mSize='" + mSize + '\'' +
                ", mColor='" + mColor + '\'' +
                ", mNewLevel='" + mNewLevel + '\'' +
                ", mPopularLevel='" + mPopularLevel + '\'' +
                ", mFeature='" + mFeature + '\'' +
                ", mDelivery='" + mDelivery + '\'' +
                '}';
    }
}
