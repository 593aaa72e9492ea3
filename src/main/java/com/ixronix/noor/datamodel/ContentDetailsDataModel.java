/*
 * Holds one content item's text, contact, location, media links and timestamps as plain strings,
 * built either from twelve separate arguments or from a positional string array. The array
 * constructor accepts two layouts told apart only by length, so the caller must put each value at
 * the index the chosen layout expects. Every getter returns the stored string unchanged, and
 * toString lists all thirteen fields for logging.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class ContentDetailsDataModel implements Serializable {

    /**
     * All fields stay null unless a constructor assigns them; nothing here parses or validates the
     * link, location or time strings.
     */
    private String id,title,details,phoneNo,latLong,imageLink,audioLink,videoLink,fileLink,youtubeLink,contentEntryTime,contentUpdateTime;
    /**
     * Only the 13-element array constructor sets this field; the twelve-argument constructor and
     * the short array form leave it null.
     */
    private String opDetail;

    public ContentDetailsDataModel(String id,String title,String details,String phoneNo,String latLong,String imageLink,String audioLink,String videoLink,String fileLink,String youtubeLink,String contentEntryTime,String contentUpdateTime){
        this.id = id;
        this.title = title;
        this.details = details;
        this.phoneNo = phoneNo;
        this.latLong = latLong;
        this.imageLink = imageLink;
        this.audioLink = audioLink;
        this.videoLink = videoLink;
        this.fileLink = fileLink;
        this.youtubeLink = youtubeLink;
        this.contentEntryTime = contentEntryTime;
        this.contentUpdateTime = contentUpdateTime;
    }

    /**
     * Maps array positions to fields by length alone: 13 elements fill everything, 10 fill the
     * short form, and null or any other length leaves every field null without raising an error.
     */
    public ContentDetailsDataModel(String[] data){
        if(data!=null && data.length== 13){
            this.id = data[0];
            this.title = data[1];
            this.details = data[2];
            this.phoneNo = data[3];
            this.latLong = data[4];
            this.imageLink = data[5];
            this.audioLink = data[6];
            this.videoLink = data[7];
            this.fileLink = data[8];
            this.youtubeLink = data[9];
            this.contentEntryTime = data[10];
            this.contentUpdateTime = data[11];
            this.opDetail = data[12];
        }else {
            // Short form without phone number, location and operation detail
            if (data != null && data.length == 10) {
                // In this layout the indices shift: data[3] becomes imageLink rather than phoneNo,
                // and data[8] and data[9] hold the entry and update times, so phoneNo, latLong and
                // opDetail stay null.
                this.id = data[0];
                this.title = data[1];
                this.details = data[2];
                this.imageLink = data[3];
                this.audioLink = data[4];
                this.videoLink = data[5];
                this.fileLink = data[6];
                this.youtubeLink = data[7];
                this.contentEntryTime = data[8];
                this.contentUpdateTime = data[9];
            }
        }
    }

    public String getContentId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getLatLong() {
        return latLong;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getContentEntryTime() {
        return contentEntryTime;
    }

    public String getContentUpdateTime() {
        return contentUpdateTime;
    }

    public String getOpDetail() {
        return opDetail;
    }

    @Override
    public String toString() {
        return "ContentDetailsDataModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", latLong='" + latLong + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", fileLink='" + fileLink + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", contentEntryTime='" + contentEntryTime + '\'' +
                ", contentUpdateTime='" + contentUpdateTime + '\'' +
                ", opDetail='" + opDetail + '\'' +
                '}';
    }
}
