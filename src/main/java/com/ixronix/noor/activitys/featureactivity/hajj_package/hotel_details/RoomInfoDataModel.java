/*
 * Holds one room entry built from a positional string array, such as the title, subtitle and
 * details rows the activity parses from room_info.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.hotel_details;

public class RoomInfoDataModel {
    private String roomTitle;
    private String roomSubTitle;
    private String roomDetails;

    public RoomInfoDataModel(String[] data) {
        // The cases fall through until case 1: length 3 sets details, subtitle and title; length 2
        // sets subtitle and title, so {"A","B"} gives title A, subtitle B and null details. Length
        // 0 or more than 3 leaves all fields null, and a null array throws NullPointerException on
        // data.length.
        switch (data.length) {
            case 3: {
                setRoomDetails(data[2]);
            }
            case 2: {
                setRoomSubTitle(data[1]);
            }
            case 1: {
                setRoomTitle(data[0]);
            }
            break;
            default:
                 return;
        }
    }
    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRoomSubTitle(String roomSubTitle) {
        this.roomSubTitle = roomSubTitle;
    }

    public void setRoomDetails(String roomDetails) {
        this.roomDetails = roomDetails;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getRoomSubTitle() {
        return roomSubTitle;
    }

    public String getRoomDetails() {
        return roomDetails;
    }

    @Override
    public String toString() {
        return "RoomInfoDataModel{" +
                "roomTitle='" + roomTitle + '\'' +
                ", roomSubTitle='" + roomSubTitle + '\'' +
                ", roomDetails='" + roomDetails + '\'' +
                '}';
    }
}
