/*
 * Represents one entry in a content listing, holding id, title, entry and last-updated values and,
 * in a longer form, an image link, audio link and details. It can be built from four arguments or
 * from a 4- or 7-element string array, and every field has a setter so callers can change it
 * afterwards. toString returns just the title while printValues gives the full field dump.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class ContentListDataModel implements Serializable {

    private String contentId,title,entry,lastUpdated,imageLink,audioLink,details;

    public ContentListDataModel(String contentId, String title, String entry, String lastUpdated) {
        this.contentId = contentId;
        this.title = title;
        this.entry = entry;
        this.lastUpdated = lastUpdated;
    }

    /**
     * Null or any length other than 4 or 7 leaves all fields null; with 4 elements the image,
     * audio and details fields stay null, and the 7-element form appends them at indices 4 to 6.
     */
    public ContentListDataModel(String[] values){
        if(values!=null) {
            if (values.length == 4) {
                this.contentId = values[0];
                this.title = values[1];
                this.entry = values[2];
                this.lastUpdated = values[3];
            } else if (values.length == 7) {
                this.contentId = values[0];
                this.title = values[1];
                this.entry = values[2];
                this.lastUpdated = values[3];
                this.imageLink = values[4];
                this.audioLink = values[5];
                this.details = values[6];
            }
        }
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Use this rather than toString when every field is needed, since toString is reduced to the
     * title.
     */
    public String printValues(){
        return "ContentListDataModel{" +
                "contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", entry='" + entry + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", details='" + details + '\'' +
                '}';
    }

    /**
     * Returns only the title, which is null when it was never set.
     */
    @Override
    public String toString() {
        return getTitle();
    }
}
