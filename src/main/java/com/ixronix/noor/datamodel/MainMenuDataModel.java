/*
 * Describes one main menu entry by id, name, status and image, created from separate arguments or
 * a positional array, with a setter for every field.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class MainMenuDataModel implements Serializable {

    private String menuId;
    private String menuName;
    private String menuSatus;
    private String menuImage;

    public MainMenuDataModel(String menuId,String menuName,String menuSatus,String menuImage){
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuSatus = menuSatus;
        this.menuImage = menuImage;
    }

    /**
     * Leaves status and image null.
     */
    public MainMenuDataModel(String menuId,String menuName){
        setMenuId(menuId);
        setMenuName(menuName);
    }

    /**
     * Case 4 has no break, so a 4-element array sets image and status and then falls into case 2
     * for name and id. A 2-element array fills only name and id; any other length sets nothing,
     * and a null array throws NullPointerException.
     */
    public MainMenuDataModel(String [] menuData){
        switch (menuData.length){
            case 4: {
                setMenuImage(menuData[3]);
                setMenuSatus(menuData[2]);
            }
            case 2:{
                setMenuName(menuData[1]);
                setMenuId(menuData[0]);
            }
        }
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuSatus() {
        return menuSatus;
    }

    public void setMenuSatus(String menuSatus) {
        this.menuSatus = menuSatus;
    }

    public String getMenuImage() {
        return menuImage;
    }

    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    @Override
    public String toString() {
        return "MainMenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", menuName='" + menuName + '\'' +
                ", menuSatus='" + menuSatus + '\'' +
                ", menuImage='" + menuImage + '\'' +
                '}';
    }
}
