package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class SubMenuDataModel implements Serializable {

    private String menuId;
    private String subMenuId;
    private String subMenuName;
    private String status;
    private String image;

    public SubMenuDataModel(String menuId,String subMenuId,String subMenuName,String status,String image){
        this.menuId = menuId;
        this.subMenuId = subMenuId;
        this.subMenuName = subMenuName;
        this.status = status;
        this.image = image;
    }

    /**
     * Needs exactly 5 values in the long constructor's order, the order of the SubMenu response
     * keys. Any other length leaves every field null, and the array must not be null.
     */
    public SubMenuDataModel(String [] menuData){
        if (menuData.length==5) {
            this.menuId =  menuData[0];
            this.subMenuId =  menuData[1];
            this.subMenuName =  menuData[2];
            this.status =  menuData[3];
            this.image =  menuData[4];
        }
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSubMenuId() {
        return subMenuId;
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
        return "SubMenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", subMenuName='" + subMenuName + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * Short form for logs: ids and name only.
     */
    public String toString2() {
        return "SubMenu{" + menuId + "/" + subMenuId + ", " + subMenuName + "}";
    }
}
