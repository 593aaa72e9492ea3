package com.ixronix.noor.datamodel;

/**
 * One subscription history row: id, plan title, date and status.
 */
public class SubscribeHistoryModel {

    private String id;
    private String title;
    private String date;
    private String status;

    /**
     * Array order is the activation response keys: id, plan, date, status. A null array, or one
     * of another length, leaves every field null for the setters to fill.
     */
    public SubscribeHistoryModel(String[] historyData) {
        if (historyData != null && historyData.length == 4) {
            this.id = historyData[0];
            this.title = historyData[1];
            this.date = historyData[2];
            this.status = historyData[3];
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
