/*
 * Holds one map place's id, name, coordinates, reference, icon and vicinity, all set once by the
 * constructor and read through getters.
 */
package com.ixronix.noor.datamodel;

/**
 * Unlike most models in this package it does not implement Serializable, so Java serialization of
 * it fails with NotSerializableException.
 */
public class MapPlaceDataModel {

    public MapPlaceDataModel(String id,String placeName,String latitude,String longitude,String reference,String icon,String vicinity){
        this.id = id;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.reference = reference;
        this.icon = icon;
        this.vicinity = vicinity;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getReference() {
        return reference;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Latitude and longitude stay strings and must be parsed before any arithmetic; no field has a
     * setter, so the values cannot change after construction.
     */
    private String id,placeName,latitude,longitude,reference,icon,vicinity;

    @Override
    public String toString() {
        return "MapPlaceDataModel{" +
                "id='" + id + '\'' +
                ", placeName='" + placeName + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", reference='" + reference + '\'' +
                ", icon='" + icon + '\'' +
                ", vicinity='" + vicinity + '\'' +
                '}';
    }
}
