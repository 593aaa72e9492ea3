/*
 * Holds one SMS or voice bundle record parsed from a string array by position, with plain getters
 * and setters and a toString that the adapter logs while binding.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

public class SMSBundleModel {

    private String BalanceDesc;
    private String Balance;
    private String MinMeasureId;
    private String UnitType;
    private String AccountType;
    private String ExpireTime;
    private String AccountKey;

    public SMSBundleModel(String[] mTemp){
        // Cases fall through with no break, so a length-n array fills the first n fields in order
        // from BalanceDesc; an empty array or one longer than seven sets nothing and leaves every
        // field null.
        switch (mTemp.length){
            case 7: this.AccountKey = mTemp[6];
            case 6: this.ExpireTime = mTemp[5];
            case 5: this.AccountType = mTemp[4];
            case 4: this.UnitType = mTemp[3];
            case 3: this.MinMeasureId = mTemp[2];
            // Balance stays a string; the adapter parses it as seconds in voice mode.
            case 2: this.Balance = mTemp[1];
            case 1: this.BalanceDesc = mTemp[0];
        }
    }

    public String getBalanceDesc() { return BalanceDesc; }
    public void setBalanceDesc(String balanceDesc) { BalanceDesc = balanceDesc; }

    public String getBalance() { return Balance; }
    public void setBalance(String balance) { Balance = balance; }

    public String getMinMeasureId() { return MinMeasureId; }
    public void setMinMeasureId(String minMeasureId) { MinMeasureId = minMeasureId; }

    public String getUnitType() { return UnitType; }
    public void setUnitType(String unitType) { UnitType = unitType; }

    public String getAccountType() { return AccountType; }
    public void setAccountType(String accountType) { AccountType = accountType; }

    public String getExpireTime() { return ExpireTime; }
    public void setExpireTime(String expireTime) { ExpireTime = expireTime; }

    public String getAccountKey() { return AccountKey; }
    public void setAccountKey(String accountKey) { AccountKey = accountKey; }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, since string concatenation renders them
        // that way.
        return "SMSBundleModel{" + "BalanceDesc='" + BalanceDesc + '\'' + ", Balance='" + Balance + '\'' + ", MinMeasureId='" + MinMeasureId + '\'' + ", UnitType='" + UnitType + '\'' + ", AccountType='" + AccountType + '\'' + ", ExpireTime='" + ExpireTime + '\'' + ", AccountKey='" + AccountKey + '\'' + '}';
    }
}
