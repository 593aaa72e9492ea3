/*
 * Flattens a place-search style JSON response into a list of string maps. parse pulls the
 * "results" array, getPlaces walks it, and getPlace turns each element into a map with the keys
 * place_name, vicinity, lat, lng, reference and icon. A response with no readable "results" array
 * gives null rather than an empty list. A place that lacks a required field still adds an entry to
 * the list, but that entry is an empty map.
 */
package com.ixronix.noor.networkmodule.parser;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPlaceDataParser {
    public List<HashMap<String, String>> parse(String jObject) {

        // Stays null when the text cannot be parsed or has no "results" array, and getPlaces then
        // returns null.
        JSONArray jPlaces = null;
        try {
            Log.d("Places", "parse");
            /** Retrieves all the elements in the 'results' array */
            JSONObject jsonObject=new JSONObject(jObject);
            jPlaces = jsonObject.getJSONArray("results");
        } catch (JSONException e) {
            Log.d("Places", "parse error");
            e.printStackTrace();
        }
        /** Invoking getPlaces with the array of json object
         * where each json object represent a place
         */
        return getPlaces(jPlaces);
    }

    /**
     * Returns null for a null array; otherwise one map per element, in array order, each element
     * cast to JSONObject first.
     */
    private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) {

        if (jPlaces!=null) {
            int placesCount = jPlaces.length();
            List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
            // Each pass gets a fresh map from getPlace, so entries in the list are never shared.
            HashMap<String, String> place = null;

            Log.d("Places", "getPlaces");

            for (int i = 0; i < placesCount; i++) {
                try {
                    /** Call getPlace with place JSON object to parse the place */
                    place = getPlace((JSONObject) jPlaces.get(i));
                    placesList.add(place);
                    Log.d("Places", "Adding places");

                } catch (JSONException e) {

                    Log.d("Places", "Error in Adding places");
                    e.printStackTrace();
                }
            }
            return placesList;
        }else{
            return null;
        }
    }
    /**
     * Name and vicinity fall back to "-NA-", but geometry.location lat/lng, reference and icon are
     * required. If any of them is missing, the exception jumps past every put, so an empty map is
     * returned.
     */
    private HashMap<String, String> getPlace(JSONObject jPlace) {

        HashMap<String, String> place = new HashMap<String, String>();
        String place_name = "-NA-";
        String vicinity = "-NA-";
        String latitude = "";
        String longitude = "";
        String reference = "";
        String iconReference="";
          Log.d("getPlace", "Entered");

        try {
            // Extracting Place name, if available
            if (!jPlace.has("name")|| jPlace.isNull("name")) {
                place_name = "-NA-";
            }else{
                place_name = jPlace.getString("name");
            }
            if (jPlace.has("vicinity") && !jPlace.isNull("vicinity")) {
                vicinity = jPlace.getString("vicinity");
            }
            latitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lat");
            longitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lng");

            reference = jPlace.getString("reference");
            iconReference=jPlace.getString("icon");

            // Reached only after every required read succeeded, so a map is either complete or
            // empty.
            place.put("place_name", place_name);
            place.put("vicinity", vicinity);
            place.put("lat", latitude);
            place.put("lng", longitude);
            place.put("reference", reference);
            place.put("icon",iconReference);
            Log.d("getPlace", "Putting Places");

        } catch (JSONException e) {
            Log.d("getPlace", "Error");
            e.printStackTrace();
        }
        return place;
    }
}
