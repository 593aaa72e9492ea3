/*
 * Stores a content item's title with image, thumbnail, audio and video links, their size values, a
 * video picture and a video-site link, optionally with details and entry and update dates. Two
 * argument constructors differ only in whether they take the thumbnail, and a third reads a
 * positional array whose length picks the layout. All values are kept as the strings they arrive
 * as, and toString dumps every field for logging.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class ContentFileListSawabDataModel implements Serializable {

    /**
     * Full eleven-value form; parameter order matches indices 0 to 10 of the array layout.
     */
    public ContentFileListSawabDataModel(String id, String title, String imgLink, String imgThmd, String imgSize, String audioLink, String audioSize, String videoPhoto, String videoLink, String videoSize, String youtubeLink) {

        this.id = id;
        this.title = title;
        this.imgLink = imgLink;
        this.imgThmd = imgThmd;
        this.imgSize = imgSize;
        this.audioLink = audioLink;
        this.audioSize = audioSize;
        this.videoPhoto = videoPhoto;
        this.videoLink = videoLink;
        this.videoSize = videoSize;
        this.youtubeLink = youtubeLink;
    }

    /**
     * Same as the eleven-argument form without imgThmd, which stays null; details, entryDate and
     * lastUpdated stay null in both argument constructors.
     */
    public ContentFileListSawabDataModel(String id, String title, String imgLink, String imgSize, String audioLink, String audioSize, String videoPhoto, String videoLink, String videoSize, String youtubeLink) {

        this.id = id;
        this.title = title;
        this.imgLink = imgLink;
        this.imgSize = imgSize;
        this.audioLink = audioLink;
        this.audioSize = audioSize;
        this.videoPhoto = videoPhoto;
        this.videoLink = videoLink;
        this.videoSize = videoSize;
        this.youtubeLink = youtubeLink;
    }

    /**
     * Null input returns at once and leaves every field null; lengths other than 11 or 14 are also
     * ignored without any error.
     */
    public ContentFileListSawabDataModel(String[] value){
        if(value==null) return;
        if(value.length == 11) {
            this.id = value[0];
            this.title = value[1];
            this.imgLink = value[2];
            this.imgThmd = value[3];
            this.imgSize = value[4];
            this.audioLink = value[5];
            this.audioSize = value[6];
            this.videoPhoto = value[7];
            this.videoLink = value[8];
            this.videoSize = value[9];
            this.youtubeLink = value[10];
        }else if(value.length == 14){
            this.id = value[0];
            this.title = value[1];
            this.imgLink = value[2];
            this.imgThmd = value[3];
            this.imgSize = value[4];
            this.audioLink = value[5];
            this.audioSize = value[6];
            this.videoPhoto = value[7];
            this.videoLink = value[8];
            this.videoSize = value[9];
            this.youtubeLink = value[10];
            this.details = value[11];
            this.entryDate = value[12];
            this.lastUpdated = value[13];
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getImgThmd() {
        return imgThmd;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public String getVideoPhoto() {
        return videoPhoto;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getDetails() {
        return details;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    private String id,title,imgLink,imgSize,audioLink,audioSize,videoPhoto,videoLink,videoSize,youtubeLink,imgThmd;
    /**
     * Only the array constructor with exactly 14 elements assigns these three fields.
     */
    private String details,entryDate,lastUpdated;

    @Override
    public String toString() {
        return "ContentFileListSawabDataModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imgLink='" + imgLink + '\'' +
                ", imgThmd='" + imgThmd + '\'' +
                ", imgSize='" + imgSize + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", audioSize='" + audioSize + '\'' +
                ", videoPhoto='" + videoPhoto + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", details='" + details + '\'' +
                ", entryDate='" + entryDate + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                '}';
    }
}
