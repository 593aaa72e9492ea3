/*
 * Holds one donation record as plain strings. The array constructor fills the fields by position
 * from a split row, and the getters read them back; TotalUserDonationAdapter reads the date,
 * organisation name and amount this way. No field is parsed or checked, setters overwrite values
 * exactly as given, and toString renders all ten values for logging.
 */
package com.ixronix.noor.activitys.featureactivity.charity;

public class TotalUserDonationModel {

    /**
     * Fields match array indexes 0 to 9 in declaration order, and any index past the end of the
     * given array leaves its field null.
     */
    private String 	OrgId;
    private String 	InvoiceId;
    private String 	CAmount;
    private String 	Currency;
    private String 	DonorName;
    private String 	DonorPhone;
    private String 	DodnorEmail;
    private String 	DonorAddress;
    private String	DonationDate;
    private String orgName;

    /**
     * The cases fall through without a break, so an array of length n fills the first n fields.
     * For example, length 3 sets CAmount, InvoiceId and OrgId from indexes 2, 1 and 0 and leaves
     * the other seven null. Length 0, or any length over 10, matches no case and leaves every
     * field null, and a null array throws NullPointerException when its length is read.
     */
    public  TotalUserDonationModel(String[] strArray) {
        switch (strArray.length) {
            case 10:
                orgName = strArray[9];
            case 9:
                DonationDate = strArray[8];
            case 8:
                DonorAddress = strArray[7];
            case 7:
                DodnorEmail = strArray[6];
            case 6:
                DonorPhone = strArray[5];
            case 5:
                DonorName = strArray[4];
            case 4:
                Currency= strArray[3];
            case 3:
                CAmount = strArray[2];
            case 2:
                InvoiceId = strArray[1];
            case 1:
                OrgId = strArray[0];

        }

    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        InvoiceId = invoiceId;
    }

    public String getCAmount() {
        return CAmount;
    }

    public void setCAmount(String CAmount) {
        this.CAmount = CAmount;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getDonorName() {
        return DonorName;
    }

    public void setDonorName(String donorName) {
        DonorName = donorName;
    }

    public String getDonorPhone() {
        return DonorPhone;
    }

    public void setDonorPhone(String donorPhone) {
        DonorPhone = donorPhone;
    }

    public String getDodnorEmail() {
        return DodnorEmail;
    }

    public void setDodnorEmail(String dodnorEmail) {
        DodnorEmail = dodnorEmail;
    }

    public String getDonorAddress() {
        return DonorAddress;
    }

    public void setDonorAddress(String donorAddress) {
        DonorAddress = donorAddress;
    }

    public String getDonationDate() {
        return DonationDate;
    }

    public void setDonationDate(String donationDate) {
        DonationDate = donationDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and null fields print as null, so a partly filled
        // record still renders.
        return "TotalUserDonationModel{" +
                "OrgId='" + OrgId + '\'' +
                ", InvoiceId='" + InvoiceId + '\'' +
                ", CAmount='" + CAmount + '\'' +
                ", Currency='" + Currency + '\'' +
                ", DonorName='" + DonorName + '\'' +
                ", DonorPhone='" + DonorPhone + '\'' +
                ", DodnorEmail='" + DodnorEmail + '\'' +
                ", DonorAddress='" + DonorAddress + '\'' +
                ", DonationDate='" + DonationDate + '\'' +
                ", orgName='" + orgName + '\'' +
                '}';
    }
}
