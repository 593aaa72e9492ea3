/*
 * Turns JSON response text into plain string arrays for the request classes. The three-argument
 * getJSONByIndex reads an array, either the whole text or the array stored under a key, and builds
 * one String[] per element. getSingleData does the same for a single top-level object. The
 * two-argument overload returns a nested object as it is. Parsing errors are caught and logged, so
 * callers get an empty or partial list or null instead of an exception.
 */
package com.ixronix.noor.networkmodule.parser;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {

    /**
     * Slot j of each array holds the value for responseKeyArray[j], or null if that element lacks
     * the key; e.g. keys {"id","name"} over [{"id":"7"}] yields one array {"7", null}. If parsing
     * fails partway, the elements already added are still returned.
     */
    public ArrayList<String[]> getJSONByIndex(String jsonData, String key, String[] responseKeyArray) {
        ArrayList<String[]> list = new ArrayList<String[]>();
        try {
            if (jsonData != null && !jsonData.isEmpty()) {
                JSONArray jsonArray = null;
                // A null key means jsonData is itself the array; otherwise it must be an object
                // holding the array under key.
                if (key != null) {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    jsonArray = jsonObject.getJSONArray(key);
                } else {
                    jsonArray = new JSONArray(jsonData);
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    // Sized to the key list, so every row has the same length and order no matter
                    // which keys an element has.
                    String[] valueArray = new String[responseKeyArray.length];
                    for (int j = 0; j < responseKeyArray.length; j++) {
                        if (jObj.has(responseKeyArray[j])) {
                            String value = jObj.getString(responseKeyArray[j]);
                            valueArray[j] = value;
                        }
                    }
                    list.add(valueArray);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "Parser Exception: " + e.toString());
        }
        return list;
    }

    /**
     * Returns null when jsonData is null or empty, or when parsing throws (a null responseKeyArray
     * with non-empty data also lands in the catch); otherwise the array lines up with
     * responseKeyArray and has null for absent keys.
     */
    public String[] getSingleData(String jsonData, String[] responseKeyArray) {
        Log.d("debug", "jsonData: " + jsonData);
        if (responseKeyArray != null) {
            Log.d("debug", "responseKeyArray: " + responseKeyArray.toString());
        }
        try {
            if (jsonData != null && !jsonData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(jsonData);
                String[] valueArray = new String[responseKeyArray.length];
                for (int j = 0; j < responseKeyArray.length; j++) {
                    if (jsonObject.has(responseKeyArray[j])) {
                        String value = jsonObject.getString(responseKeyArray[j]);
                        valueArray[j] = value;
                    }
                }
                return valueArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "Parser Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Returns the object stored under key, or null when the text is not an object or key is absent
     * or not an object.
     */
    public JSONObject getJSONByIndex(String jsonResponse, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONObject data_object = jsonObject.getJSONObject(key);
            return data_object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
