/*
 * Holds the display and playback strings for one track: title, subtitle, duration, album, artist,
 * a storage flag, the audio URL and two image URLs. It is Serializable so a track can travel as an
 * Intent extra, which the player launcher does under the "playModel" key. Every field stays null
 * until its setter is called.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

import java.io.Serializable;

public class NoorMediaModel implements Serializable {
    /**
     * All values are plain Strings, including duration and the storage flag, so nothing is parsed
     * or validated here. Callers choose the format, and the player screen checks each getter for
     * null before showing it.
     */
    private String title,subTitle, duration,album,artist,isFromStoreg,audioUrl,thumbImage,iconUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setIsFromStoreg(String isFromStoreg) {
        this.isFromStoreg = isFromStoreg;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getIsFromStoreg() {
        return isFromStoreg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        // Prints every field, with unset fields shown as the text null; the player logs this
        // string each time it loads a track.
        return "NoorMediaModel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", duration='" + duration + '\'' +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", isFromStoreg='" + isFromStoreg + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
