/*
 * Serializable audio entry for a page, built from a row of strings. Column 5 holds the audio URL,
 * column 2 the image, and column 1 a comma-separated menuId, name and order.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import java.io.Serializable;

public class QrnPageAudioModel implements Serializable {

    private String menuId;
    private String name;
    private String order;
    private String img;
    private String audioUrl;

    public QrnPageAudioModel(){}

    public QrnPageAudioModel(String[] row) {
        // A row with fewer than six elements throws ArrayIndexOutOfBoundsException here.
        setAudioUrl(row[5]);
        setImg(row[2]);
        setOtherVal(row[1]);
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getImg() {
        return img;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setOtherVal(String val) {
        if (val != null) {
            String[] arr = val.split(",");
            // The cases fall through, filling fields from the end backwards. "7,intro,3" sets
            // order 3, name intro and menuId 7, while "7,intro" leaves order null. More than three
            // parts matches no case and sets nothing.
            switch (arr.length) {
                case 3:
                    setOrder(arr[2]);
                case 2:
                    setName(arr[1]);
                case 1:
                    setMenuId(arr[0]);
            }
        }
    }
}
