package com.ixronix.noor.utility;

import com.ixronix.noor.networkmodule.parser.DataParser;

import java.util.ArrayList;
import java.util.Arrays;

public class JsonUtility {

    /**
     * Reads the listed keys from one JSON object, in the same order. A key the object lacks gives
     * null in its place. Returns null when the text is null, empty or not a JSON object.
     */
    public ArrayList<String> jsonObjectToArray(String jsonData, String[] keys) {
        String[] values = new DataParser().getSingleData(jsonData, keys);
        if (values == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(values));
    }
}
