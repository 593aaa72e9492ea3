/*
 * Holds one rent row as two plain strings, a day range and a price, which PackageRoomDtlsModel
 * fills from parsed details.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview;

public class RoomRentModel {
    private String day_range;
    private String price;

    public void setDayRange(String day_range){
        this.day_range = day_range;
    }
    public void setPrice(String price){this.price = price;}

    public String getDayRange(){
        return day_range;
    }
    public String getPrice(){return price;}
}
