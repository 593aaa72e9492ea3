/*
 * Describes one third-level submenu entry with the ids of its three ancestor levels, its own id,
 * name, status and image, built from arguments or a positional array and read-only afterwards.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class Sub3MenuDataModel implements Serializable {

    private String menuId;
    private String subMenuId;
    private String sub2MenuId;
    private String sub3MenuId;
    private String sub3MenuName;
    private String status;
    private String image;

    /**
     * Takes no sub3MenuId argument, so getSub3MenuId returns null for objects made with this
     * constructor.
     */
    public Sub3MenuDataModel(String menuId,String subMenuId,String sub2MenuId,String sub3MenuName,String status,String image){
        this.menuId = menuId;
        this.subMenuId = subMenuId;
        this.sub2MenuId = sub2MenuId;
        this.sub3MenuName = sub3MenuName;
        this.status = status;
        this.image = image;
    }

    /**
     * Accepts only a 7-element array, one longer than the second-level layout because sub3MenuId
     * sits at index 3 and moves name, status and image to 4, 5 and 6; any other length leaves
     * every field null, and a null array throws NullPointerException.
     */
    public Sub3MenuDataModel(String [] menuData){
        if (menuData.length==7) {
            this.menuId =  menuData[0];
            this.subMenuId =  menuData[1];
            this.sub2MenuId =  menuData[2];
            this.sub3MenuId =  menuData[3];
            this.sub3MenuName =  menuData[4];
            this.status =  menuData[5];
            this.image =  menuData[6];
        }
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getSub2MenuId() {
        return sub2MenuId;
    }

    public String getSub3MenuId() {
        return sub3MenuId;
    }

    public String getSub3MenuName() {
        return sub3MenuName;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Sub3MenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", sub2MenuId='" + sub2MenuId + '\'' +
                ", sub3MenuId='" + sub3MenuId + '\'' +
                ", sub3MenuName='" + sub3MenuName + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
