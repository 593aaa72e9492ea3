package com.ixronix.noor.datamodel;

/**
 * One download history row: content id, title, time and charge.
 */
public class DownloadHistoryModel {

    private String contentId;
    private String title;
    private String dateTime;
    private String charge;

    /**
     * Array order is the download response keys: content_id, title, time, charge. Any other
     * length leaves every field null, and the array must not be null.
     */
    public DownloadHistoryModel(String[] historyData) {
        if (historyData.length == 4) {
            this.contentId = historyData[0];
            this.title = historyData[1];
            this.dateTime = historyData[2];
            this.charge = historyData[3];
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getCharge() {
        return charge;
    }
}
