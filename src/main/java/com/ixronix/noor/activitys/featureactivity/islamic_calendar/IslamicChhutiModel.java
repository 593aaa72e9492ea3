package com.ixronix.noor.activitys.featureactivity.islamic_calendar;

/**
 * One Islamic holiday row from islamic_chuti.json (or its English twin).
 */
public class IslamicChhutiModel {
    private String id;
    private String chutiTitle;
    private String iDate;
    private String gragrian;

    /**
     * Array order is the asset keys: id, chutiTitle, iDate, gragrian. Any other length leaves
     * every field null, and the array must not be null.
     */
    public IslamicChhutiModel(String[] chutiData) {
        if (chutiData.length == 4) {
            this.id = chutiData[0];
            this.chutiTitle = chutiData[1];
            this.iDate = chutiData[2];
            this.gragrian = chutiData[3];
        }
    }

    public String getChutiTitle() {
        return chutiTitle;
    }

    public String getiDate() {
        return iDate;
    }

    public String getGragrian() {
        return gragrian;
    }
}
