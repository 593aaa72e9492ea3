/*
 * Describes one second-level submenu entry linked to its parent menu and submenu ids, with name,
 * status and image, and logs every instance built from an array.
 */
package com.ixronix.noor.datamodel;

import android.util.Log;

import java.io.Serializable;

public class Sub2MenuDataModel implements Serializable{

    private String menuId;
    private String subMenuId;
    private String sub2MenuId;
    private String subMenuName;
    private String status;
    private String image;

    public Sub2MenuDataModel(String menuId,String subMenuId,String sub2MenuId,String subMenuName,String status,String image){
        this.menuId = menuId;
        this.subMenuId = subMenuId;
        this.sub2MenuId = sub2MenuId;
        this.subMenuName = subMenuName;
        this.status = status;
        this.image = image;
    }

    /**
     * Fields are set only for a 6-element array in the order menuId, subMenuId, sub2MenuId, name,
     * status, image; other lengths leave all fields null, and a null array throws
     * NullPointerException.
     */
    public Sub2MenuDataModel(String [] menuData){
        if (menuData.length==6) {
            this.menuId =  menuData[0];
            this.subMenuId =  menuData[1];
            this.sub2MenuId =  menuData[2];
            this.subMenuName =  menuData[3];
            this.status =  menuData[4];
            this.image =  menuData[5];
        }
        // Logs at debug level under the class name after every array construction, so an array of
        // the wrong length shows up as a dump full of null values.
        Log.d("Sub2MenuDataModel",""+toString());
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

    public String getSubMenuName() {
        return subMenuName;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Sub2MenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", sub2MenuId='" + sub2MenuId + '\'' +
                ", subMenuName='" + subMenuName + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
