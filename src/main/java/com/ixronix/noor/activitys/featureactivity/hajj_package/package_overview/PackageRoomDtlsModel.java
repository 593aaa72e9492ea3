/*
 * Turns a package room entry into a title and a list of rent rows. The details string goes to
 * DataParser, which is asked for the day_range and price fields. Each usable row becomes a
 * RoomRentModel.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.package_overview;

import com.ixronix.noor.networkmodule.parser.DataParser;

import java.util.ArrayList;

public class PackageRoomDtlsModel {
    private String title;
    private ArrayList<RoomRentModel> roomRents;

    public PackageRoomDtlsModel(String title,String details ){
        setTitle(title);
        setDetails(details);
    }
    public void setTitle(String title){
        this.title = title;
    }
    /**
     * A null string returns early and keeps any earlier list. roomRents is replaced only when the
     * parser returns at least one row, so it stays null when nothing parses. Rows with fewer than
     * two entries are skipped. Index 0 is read as the day range and index 1 as the price.
     */
    public void setDetails(String details ){
        if(details==null)return;
        DataParser dp = new DataParser();
        ArrayList<String[]> listArray = dp.getJSONByIndex(details,null, new String[] {"day_range","price"});
        if (listArray !=null&&listArray.size()>0) {
            roomRents = new ArrayList<>();
            for (String[] arrayItm : listArray) {
                if (arrayItm != null && arrayItm.length>1) {
                    RoomRentModel roomRent = new RoomRentModel();
                    roomRent.setDayRange(arrayItm[0]);
                    roomRent.setPrice(arrayItm[1]);
                    roomRents.add(roomRent);
                }
            }
        }
    }

    public String getTitle(){
        return title;
    }
    public ArrayList<RoomRentModel> getRoomRents(){
        return roomRents;
    }
}
