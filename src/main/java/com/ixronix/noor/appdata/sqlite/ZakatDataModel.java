/*
 * Holds one zakat calculation as strings: a date, fourteen asset amounts and five liability
 * amounts, in the same order as the zakat table's columns. A record is filled either from two
 * positional arrays, which leaves id at 0, or from the full constructor that also takes the row
 * id. Every getter turns a null or empty field into "0.0" and writes that back into the field, so
 * toString shows different values before and after the getters run. There are no setters, so
 * fields change only through the constructors and that defaulting.
 */
package com.ixronix.noor.appdata.sqlite;

public class ZakatDataModel {
    /**
     * Row id; only the full constructor sets it, and the other two constructors leave it 0.
     */
    private int id;
    private String mCalDate;
    private String mTakaNogot;
    private String mTakaBank;
    private String mGold;               // 3
    private String mSilver;             // 4
    private String mInvestShare;        // 5
    private String mInvestOther;        // 6
    private String mAssetHouseRent;     // 7
    private String mAssetTotal;         // 8
    private String mBusinessNogot;      // 9
    private String mBusinessProduct;    // 10
    private String mOthersPension;      // 11
    private String mOthersFamilyLone;   // 12
    private String mOthersCapital;      // 13
    private String mAgriculture;        // 14
    private String mLiabilityCreditCard;        // 15
    private String mLiabilityCarPayment;        // 16
    private String mLiabilityBusinessPayment;   // 17
    private String mLiabilityFamilyLone;        // 18
    private String mLiabilityOtherLone;         // 19


    /**
     * Leaves every field null, so each getter returns "0.0" and getId returns 0.
     */
    public ZakatDataModel() {
    }

    /**
     * asset[0] goes to mTakaNogot and so on through asset[13] to mAgriculture, in field
     * declaration order; liability[0] goes to mLiabilityCreditCard and so on through liability[4]
     * to mLiabilityOtherLone.
     */
    public ZakatDataModel(String calDate, String[] asset, String[] liability) {
        mCalDate = calDate;
        // A null or empty array leaves that whole group null, which the getters later report as
        // "0.0".
        if (null != asset && asset.length > 0) {
            // The cases have no break, so entry at the array's length falls through every lower
            // case and fills indices length-1 down to 0; for an asset array of length 3, mGold
            // gets asset[2], mTakaBank asset[1] and mTakaNogot asset[0], and the rest stay null. A
            // length above 14 matches no case and sets no asset field.
            switch (asset.length) {
                case 14:
                    this.mAgriculture = asset[13];
                case 13:
                    this.mOthersCapital = asset[12];
                case 12:
                    this.mOthersFamilyLone = asset[11];
                case 11:
                    this.mOthersPension = asset[10];
                case 10:
                    this.mBusinessProduct = asset[9];
                case 9:
                    this.mBusinessNogot = asset[8];
                case 8:
                    this.mAssetTotal = asset[7];
                case 7:
                    this.mAssetHouseRent = asset[6];
                case 6:
                    this.mInvestOther = asset[5];
                case 5:
                    this.mInvestShare = asset[4];
                case 4:
                    this.mSilver = asset[3];
                case 3:
                    this.mGold = asset[2];
                case 2:
                    this.mTakaBank = asset[1];
                case 1:
                    this.mTakaNogot = asset[0];
            }
        }
        if(null != liability && liability.length > 0){
            // The same fall-through applies here: a liability array of length 2 sets
            // mLiabilityCarPayment from [1] and mLiabilityCreditCard from [0], and a length above
            // 5 sets none.
            switch (liability.length){
                case 5:
                    this.mLiabilityOtherLone = liability[4];
                case 4:
                    this.mLiabilityFamilyLone = liability[3];
                case 3:
                    this.mLiabilityBusinessPayment = liability[2];
                case 2:
                    this.mLiabilityCarPayment = liability[1];
                case 1:
                    this.mLiabilityCreditCard = liability[0];
            }
        }
    }

    /**
     * Takes the id and then the values in the zakat table's column order, storing each as given,
     * null included; defaulting happens only in the getters.
     */
    public ZakatDataModel(int id, String mCalDate, String mTakaNogot, String mTakaBank, String mGold, String mSilver, String mInvestShare, String mInvestOther, String mAssetHouseRent, String mAssetTotal, String mBusinessNogot, String mBusinessProduct, String mOthersPension, String mOthersFamilyLone, String mOthersCapital, String mAgriculture, String mLiabilityCreditCard, String mLiabilityCarPayment, String mLiabilityBusinessPayment, String mLiabilityFamilyLone, String mLiabilityOtherLone) {
        this.id = id;
        this.mCalDate = mCalDate;
        this.mTakaNogot = mTakaNogot;
        this.mTakaBank = mTakaBank;
        this.mGold = mGold;
        this.mSilver = mSilver;
        this.mInvestShare = mInvestShare;
        this.mInvestOther = mInvestOther;
        this.mAssetHouseRent = mAssetHouseRent;
        this.mAssetTotal = mAssetTotal;
        this.mBusinessNogot = mBusinessNogot;
        this.mBusinessProduct = mBusinessProduct;
        this.mOthersPension = mOthersPension;
        this.mOthersFamilyLone = mOthersFamilyLone;
        this.mOthersCapital = mOthersCapital;
        this.mAgriculture = mAgriculture;
        this.mLiabilityCreditCard = mLiabilityCreditCard;
        this.mLiabilityCarPayment = mLiabilityCarPayment;
        this.mLiabilityBusinessPayment = mLiabilityBusinessPayment;
        this.mLiabilityFamilyLone = mLiabilityFamilyLone;
        this.mLiabilityOtherLone = mLiabilityOtherLone;
    }

    public int getId() {
        return id;
    }

    /**
     * The date gets the same "0.0" default as the amounts when it is null or empty.
     */
    public String getCalDate() {
        if(null == mCalDate || mCalDate.isEmpty()){
            mCalDate = "0.0";
        }
        return mCalDate;
    }

    /**
     * Replaces a null or empty value with "0.0" and keeps it in the field, so callers never
     * receive null or an empty string; the other getters follow the same pattern. A non-numeric
     * value is returned unchanged, as no number check is made.
     */
    public String getTakaNogot() {
        if(null == mTakaNogot || mTakaNogot.isEmpty()){
            mTakaNogot = "0.0";
        }
        return mTakaNogot;
    }

    public String getTakaBank() {
        if(null == mTakaBank || mTakaBank.isEmpty()){
            mTakaBank = "0.0";
        }
        return mTakaBank;
    }

    public String getGold() {
        if(null == mGold || mGold.isEmpty()){
            mGold = "0.0";
        }
        return mGold;
    }

    public String getSilver() {
        if(null == mSilver || mSilver.isEmpty()){
            mSilver = "0.0";
        }
        return mSilver;
    }

    public String getInvestShare() {
        if(null == mInvestShare || mInvestShare.isEmpty()){
            mInvestShare = "0.0";
        }
        return mInvestShare;
    }

    public String getInvestOther() {
        if(null == mInvestOther || mInvestOther.isEmpty()){
            mInvestOther = "0.0";
        }
        return mInvestOther;
    }

    public String getAssetHouseRent() {
        if(null == mAssetHouseRent || mAssetHouseRent.isEmpty()){
            mAssetHouseRent = "0.0";
        }
        return mAssetHouseRent;
    }

    /**
     * Returns the stored string as it is; nothing here computes it from the other asset fields.
     */
    public String getAssetTotal() {
        if(null == mAssetTotal || mAssetTotal.isEmpty()){
            mAssetTotal = "0.0";
        }
        return mAssetTotal;
    }

    public String getBusinessNogot() {
        if(null == mBusinessNogot || mBusinessNogot.isEmpty()){
            mBusinessNogot = "0.0";
        }
        return mBusinessNogot;
    }

    public String getBusinessProduct() {
        if(null == mBusinessProduct || mBusinessProduct.isEmpty()){
            mBusinessProduct = "0.0";
        }
        return mBusinessProduct;
    }

    public String getOthersPension() {
        if(null == mOthersPension || mOthersPension.isEmpty()){
            mOthersPension = "0.0";
        }
        return mOthersPension;
    }

    public String getOthersFamilyLone() {
        if(null == mOthersFamilyLone || mOthersFamilyLone.isEmpty()){
            mOthersFamilyLone = "0.0";
        }
        return mOthersFamilyLone;
    }

    public String getOthersCapital() {
        if(null == mOthersCapital || mOthersCapital.isEmpty()){
            mOthersCapital = "0.0";
        }
        return mOthersCapital;
    }

    public String getAgriculture() {
        if(null == mAgriculture || mAgriculture.isEmpty()){
            mAgriculture = "0.0";
        }
        return mAgriculture;
    }

    /**
     * Liability getters default the same way, so when a liability array shorter than 5 is passed,
     * the unfilled liabilities read as "0.0".
     */
    public String getLiabilityCreditCard() {
        if(null == mLiabilityCreditCard || mLiabilityCreditCard.isEmpty()){
            mLiabilityCreditCard = "0.0";
        }
        return mLiabilityCreditCard;
    }

    public String getLiabilityCarPayment() {
        if(null == mLiabilityCarPayment || mLiabilityCarPayment.isEmpty()){
            mLiabilityCarPayment = "0.0";
        }
        return mLiabilityCarPayment;
    }

    public String getLiabilityBusinessPayment() {
        if(null == mLiabilityBusinessPayment || mLiabilityBusinessPayment.isEmpty()){
            mLiabilityBusinessPayment = "0.0";
        }
        return mLiabilityBusinessPayment;
    }

    public String getLiabilityFamilyLone() {
        if(null == mLiabilityFamilyLone || mLiabilityFamilyLone.isEmpty()){
            mLiabilityFamilyLone = "0.0";
        }
        return mLiabilityFamilyLone;
    }

    public String getLiabilityOtherLone() {
        if(null == mLiabilityOtherLone || mLiabilityOtherLone.isEmpty()){
            mLiabilityOtherLone = "0.0";
        }
        return mLiabilityOtherLone;
    }

    /**
     * Reads the fields directly rather than through the getters, so a field never defaulted prints
     * as null while one already read by its getter prints "0.0"; id is not included.
     */
    @Override
    public String toString() {
        return "ZakatDataModel{" +
                "mCalDate='" + mCalDate + '\'' +
                ", mTakaNogot='" + mTakaNogot + '\'' +
                ", mTakaBank='" + mTakaBank + '\'' +
                ", mGold='" + mGold + '\'' +
                ", mSilver='" + mSilver + '\'' +
                ", mInvestShare='" + mInvestShare + '\'' +
                ", mInvestOther='" + mInvestOther + '\'' +
                ", mAssetHouseRent='" + mAssetHouseRent + '\'' +
                ", mAssetTotal='" + mAssetTotal + '\'' +
                ", mBusinessNogot='" + mBusinessNogot + '\'' +
                ", mBusinessProduct='" + mBusinessProduct + '\'' +
                ", mOthersPension='" + mOthersPension + '\'' +
                ", mOthersFamilyLone='" + mOthersFamilyLone + '\'' +
                ", mOthersCapital='" + mOthersCapital + '\'' +
                ", mAgriculture='" + mAgriculture + '\'' +
                ", mLiabilityCreditCard='" + mLiabilityCreditCard + '\'' +
                ", mLiabilityCarPayment='" + mLiabilityCarPayment + '\'' +
                ", mLiabilityBusinessPayment='" + mLiabilityBusinessPayment + '\'' +
                ", mLiabilityFamilyLone='" + mLiabilityFamilyLone + '\'' +
                ", mLiabilityOtherLone='" + mLiabilityOtherLone + '\'' +
                '}';
    }
}
