/*
 * Holds one home-screen billboard's menu id, name, order and image as strings, built empty and
 * filled by setters or read from a string array.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class HomeBillboardModel implements Serializable{

    public HomeBillboardModel(){

    }
    /**
     * Reads str[2] as the image and str[1] as a comma-joined menu value; str[0] is not used, and
     * the array must have at least three elements or an ArrayIndexOutOfBoundsException is thrown.
     */
    public HomeBillboardModel(String [] str){
        setImg(str[2]);
        setOtherVal(str[1]);
    }



    private String menuId,name,order,img;
    public void setOrder(String s){
        this.order = s;
    }
    public void setImg(String s){
        img = s;
    }
    public void setMenuId(String s){
        menuId = s;
    }
    public void setName(String s){
        name = s;
    }
    public String getMenuId(){
        return menuId;
    }
    public String getName(){
        return name;
    }
    public String getOrder(){
        return order;
    }
    public String getImg(){
        return img;
    }
    // Parses "menuId[,name[,order]]"
    public void setOtherVal(String str){
        // Cases fall through, so "12,Home,3" sets order 3, name Home and menuId 12. String.split
        // drops trailing empty parts, so "12,," gives one part and only menuId is set; more than
        // three parts match no case and set nothing.
        if (str!=null){
            String [] value = str.split(",");
            switch (value.length){
                case 3: {
                    setOrder(value[2]);
                }
                case  2:{
                    setName(value[1]);
                }
                case 1: {
                    setMenuId(value[0]);
                }
            }

        }
    }

    @Override
    public String toString() {
        return "HomeBillboardModel{" +
                "menuId='" + menuId + '\'' +
                ", name='" + name + '\'' +
                ", order='" + order + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
