/*
 * Carries one media content entry's id, title, details, image link and width, audio, video, file
 * and video-site links, entry value and tag as strings. Both constructors fill the fields through
 * the public setters, so the object stays mutable and any later setter call overwrites what the
 * constructor stored. The array constructor reads values by position and fills only as many fields
 * as the array has elements.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class ContentFileDetailsList implements Serializable {

    /**
     * Argument order matches the array layout, with width at position 5 between imgLink and
     * audioLink.
     */
    public ContentFileDetailsList(String id,String title,String details,String imgLink,String width,
                                  String audioLink,String videoLink,String fileLink,String yuotubeLink,
                                  String entry, String tag){
        setId(id);
        setTitle(title);
        setDetails(details);
        setImgLink(imgLink);
        setImgWiedth(width);
        setAudioLink(audioLink);
        setVideoLink(videoLink);
        setFileLink(fileLink);
        setYouTubeLink(yuotubeLink);
        setEntry(entry);
        setTag(tag);

    }

    /**
     * Index n of the array always maps to the same field, so a 4-element array sets imgLink,
     * details, title and id and leaves the other seven null. An empty array or one longer than 11
     * matches no case and sets nothing; a null array throws NullPointerException when its length
     * is read.
     */
    public ContentFileDetailsList(String [] value){
        // Intentional fall-through: fills every field the array has
        switch (value.length){
            case 11: setTag(value[10]);
            case 10: setEntry(value[9]);
            case 9: setYouTubeLink(value[8]);
            case 8: setFileLink(value[7]);
            case 7: setVideoLink(value[6]);
            case 6: setAudioLink(value[5]);
            case 5: setImgWiedth(value[4]);
            case 4: setImgLink(value[3]);
            case 3: setDetails(value[2]);
            case 2: setTitle(value[1]);
            case 1: setId(value[0]);
        }
    }



    public void setId(String i){
        this.id = i;
    }
    public void setTitle(String i){
        this.title = i;
    }
    public void setDetails(String i){
        this.details = i;
    }
    public void setImgLink(String i){
        this.imgLink = i;
    }
    public void setImgWiedth(String i){
        this.imgWiedth = i;
    }
    public void setAudioLink(String i){
        this.audioLink = i;
    }
    public void setVideoLink(String i){
        this.videoLink = i;
    }
    public void setFileLink(String i){
        this.fileLink = i;
    }
    public void setYouTubeLink(String i){
        this.youTubeLink = i;
    }
    public void setEntry(String i){
        this.entry = i;
    }
    public void setTag(String i){
        this.tag = i;
    }

    public String getId(){
        return this.id;
    }
    public String getTitle(){
        return this.title;
    }
    public String getDetails(){
        return this.details;
    }
    public String getImgLink(){
        return this.imgLink;
    }
    public String getImgWiedth(){
        return this.imgWiedth;
    }
    public String getAudioLink(){
        return this.audioLink;
    }
    public String getVideoLink(){
        return this.videoLink;
    }
    public String getFileLink(){
        return this.fileLink;
    }
    public String getYouTubeLink(){
        return this.youTubeLink;
    }
    public String getEntry(){
        return this.entry;
    }
    public String getTag(){
        return this.tag;
    }

    /**
     * Declared after the methods, which Java allows; every field starts null until a setter runs.
     */
    private String id,title,details,imgLink,imgWiedth,audioLink,videoLink,fileLink,youTubeLink,entry,tag;

    @Override
    public String toString() {
        return "ContentFileDetailsList{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", imgLink='" + imgLink + '\'' +
                ", imgWiedth='" + imgWiedth + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", fileLink='" + fileLink + '\'' +
                ", youTubeLink='" + youTubeLink + '\'' +
                ", entry='" + entry + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
