/*
 * Holds one current plan as text fields, filled by position from a parsed row. The constructor
 * copies the first n values of an n-value row into the fields in declaration order, from id
 * onward, and leaves the rest null. The getters for validityPeriod and classification replace null
 * with an empty string and store it. The adapter reads these fields to build each row and writes
 * back a cleaned name through setName.
 */
package com.ixronix.noor.activitys.featureactivity.myPlan;

public class CurrentPlanModel {
    private String id;
    private String name;
    private String unitAmount;
    private String unitMeteringType;
    private String validityPeriod;
    private String classification;
    private String cost;
    private String status;
    private String purchaseTimestamp;
    private String activationTimestamp;
    private String expiryTimestamp;
    private String updateTimestamp;
    private String usage;
    private String allowedUnitAmount;

    /**
     * Cases have no break until case 1, so each case falls through to the ones below it. A
     * 12-value row starts at case 12 and sets updateTimestamp down to id, leaving usage and
     * allowedUnitAmount null. A null array throws NullPointerException when its length is read.
     */
    public CurrentPlanModel(String[] resultValues) {
        switch (resultValues.length) {
            case 14:
                allowedUnitAmount = resultValues[13];
            case 13:
                usage = resultValues[12];
            case 12:
                updateTimestamp = resultValues[11];
            case 11:
                expiryTimestamp = resultValues[10];
            case 10:
                activationTimestamp = resultValues[9];
            case 9:
                purchaseTimestamp = resultValues[8];

            case 8:
                status = resultValues[7];
            case 7:
                cost = resultValues[6];
            case 6:
                classification = resultValues[5];
            case 5:
                validityPeriod = resultValues[4];

            case 4:
                unitMeteringType = resultValues[3];
            case 3:
                unitAmount = resultValues[2];
            case 2:
                name = resultValues[1];
            case 1:
                id = resultValues[0];
                break;
            // An empty row, or one with more than 14 values, matches no case and leaves every
            // field null.
            default:
        }
    }


    public void setId(String id) {
        this.id = id;
    }

    /**
     * Used by the adapter to store the name after removing underscores.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setUnitAmount(String unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUnitMeteringType(String unitMeteringType) {
        this.unitMeteringType = unitMeteringType;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPurchaseTimestamp(String purchaseTimestamp) {
        this.purchaseTimestamp = purchaseTimestamp;
    }

    public void setActivationTimestamp(String activationTimestamp) {
        this.activationTimestamp = activationTimestamp;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitAmount() {
        return unitAmount;
    }

    public String getUnitMeteringType() {
        return unitMeteringType;
    }

    public String getValidityPeriod() {
        // The empty string is written back to the field, so toString called afterwards shows ''
        // instead of null for this field.
        if(validityPeriod==null)validityPeriod="";
        return validityPeriod;
    }

    public String getClassification() {
        // Same null-to-empty rule as getValidityPeriod, stored back in the field.
        if(classification==null)classification="";
        return classification;
    }

    public String getCost() {
        if(cost==null)cost=null;
        return cost;
    }

    public String getStatus() {
        return status;
    }

    public String getPurchaseTimestamp() {
        return purchaseTimestamp;
    }

    public String getActivationTimestamp() {
        return activationTimestamp;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getAllowedUnitAmount() {
        return allowedUnitAmount;
    }

    public void setAllowedUnitAmount(String allowedUnitAmount) {
        this.allowedUnitAmount = allowedUnitAmount;
    }

    /**
     * Prints every field, nulls as the word null; the adapter logs it on each bind.
     */
    @Override
    public String toString() {
        return "CurrentPlanModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", unitAmount='" + unitAmount + '\'' +
                ", unitMeteringType='" + unitMeteringType + '\'' +
                ", validityPeriod='" + validityPeriod + '\'' +
                ", classification='" + classification + '\'' +
                ", cost='" + cost + '\'' +
                ", status='" + status + '\'' +
                ", purchaseTimestamp='" + purchaseTimestamp + '\'' +
                ", activationTimestamp='" + activationTimestamp + '\'' +
                ", expiryTimestamp='" + expiryTimestamp + '\'' +
                ", updateTimestamp='" + updateTimestamp + '\'' +
                ", usage='" + usage + '\'' +
                ", allowedUnitAmount='" + allowedUnitAmount + '\'' +
                '}';
    }
}
