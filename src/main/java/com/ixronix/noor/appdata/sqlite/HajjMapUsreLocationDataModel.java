/*
 * Holds one row of the location-sharing table as a Serializable object: seven string fields
 * matching its columns, plus an int id. One constructor leaves the id at 0 for later assignment,
 * and the other takes it directly. Getters expose every field, but only the status, time and
 * coordinates have setters.
 */
package com.ixronix.noor.appdata.sqlite;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization handles the object. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class HajjMapUsreLocationDataModel implements Serializable{


    /**
     * These are static but not final, so they are shared by all instances and read at run time
     * rather than inlined as compile-time constants.
     */
    public static String LOCATION_TYPE_SHARE ="SHARE";
    public static String LOCATION_TYPE_TRACK ="TRACK";

    /**
     * The status strings are compared as exact text, so the value written must match the one
     * queried, including case and any spaces.
     */
    public static String LOCATION_LOCATION_STATUS_TYPE_ASK_SHARE ="ask_share";
    public static String LOCATION_LOCATION_STATUS_TYPE_REPLAY_CURRENT_LOCATION ="reply_share";

    public static String LOCATION_LOCATION_STATUS_TYPE_SHARE_MY_LOCATION ="sharing_my_location";
    public static String LOCATION_LOCATION_STATUS_TYPE_SHOW_ON_MAPE ="show _on_map";
    public static String LOCATION_LOCATION_STATUS_SHARE_SEND ="shareSend";
    /**
     * Defaults to 0 when the id-less constructor is used, and keeps that value until setId is
     * called.
     */
    private int id;
    private String mLocationType, mShareLatitude, mShareLongitude, mTargetPhoneNumber, mProfilePicLink, mDateTime, mLocationStatus;


    /**
     * Creates a location record without an id, for example before a row id exists.
     */
    public HajjMapUsreLocationDataModel(String mLocationType, String mShareLatitude, String mShareLongitude, String mTargetPhoneNumber, String mProfilePicLink, String mDateTime, String mLocationStatus) {

        this.mLocationType = mLocationType;
        this.mShareLatitude = mShareLatitude;
        this.mShareLongitude = mShareLongitude;
        this.mTargetPhoneNumber = mTargetPhoneNumber;
        this.mProfilePicLink = mProfilePicLink;
        this.mDateTime = mDateTime;
        this.mLocationStatus = mLocationStatus;
    }

    /**
     * Same as the other constructor but also sets the id, for example when the row's _id is
     * already known.
     */
    public HajjMapUsreLocationDataModel(int id, String mLocationType, String mShareLatitude, String mShareLongitude, String mTargetPhoneNumber, String mProfilePicLink, String mDateTime, String mLocationStatus) {
        this.id = id;
        this.mLocationType = mLocationType;
        this.mShareLatitude = mShareLatitude;
        this.mShareLongitude = mShareLongitude;
        this.mTargetPhoneNumber = mTargetPhoneNumber;
        this.mProfilePicLink = mProfilePicLink;
        this.mDateTime = mDateTime;
        this.mLocationStatus = mLocationStatus;
    }

    public String getLocationType() {
        return mLocationType;
    }

    public String getShareLatitude() {
        return mShareLatitude;
    }

    public String getShareLongitude() {
        return mShareLongitude;
    }

    public String getTargetPhoneNumber() {
        return mTargetPhoneNumber;
    }

    public String getProfilePicLink() {
        return mProfilePicLink;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public String getLocationStatus() {
        return mLocationStatus;
    }

    /**
     * Only the status, time and coordinates can change after construction. Type, phone number and
     * picture link stay fixed.
     */
    public void setmLocationStatus(String mLocationStatus) {
        this.mLocationStatus = mLocationStatus;
    }

    public void setmDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {  this.id = id;
    }

    public void setmShareLatitude(String mShareLatitude) {
        this.mShareLatitude = mShareLatitude;
    }

    public void setmShareLongitude(String mShareLongitude) {
        this.mShareLongitude = mShareLongitude;
    }

    /**
     * Prints every field, including the phone number and coordinates, quoting each string value.
     */
    @Override
    public String toString() {
        return "HajjMapUsreLocationDataModel{" +
                "id=" + id +
                ", mLocationType='" + mLocationType + '\'' +
                ", mShareLatitude='" + mShareLatitude + '\'' +
                ", mShareLongitude='" + mShareLongitude + '\'' +
                ", mTargetPhoneNumber='" + mTargetPhoneNumber + '\'' +
                ", mProfilePicLink='" + mProfilePicLink + '\'' +
                ", mDateTime='" + mDateTime + '\'' +
                ", mLocationStatus='" + mLocationStatus + '\'' +
                '}';
    }
}
