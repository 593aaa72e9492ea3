package com.ixronix.noor.location;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks the Google Directions web service for the driving route between two points, off the main
 * thread, and hands it to the listener as a line for GoogleMap.addPolyline. The listener gets null
 * when the request fails or no route comes back. Call buildParams and setDirectionListener before
 * execute(); like any AsyncTask an instance runs once.
 */
public class RequestMapDirection extends AsyncTask<Void, Void, PolylineOptions> {
    private static final float ROUTE_WIDTH = 10;
    private static final int ROUTE_COLOR = Color.BLUE;

    private String requestUrl;
    private DirectionListener directionListener;

    public interface DirectionListener {
        void onDirection(PolylineOptions polylineOptions);
    }

    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    /**
     * Sets the request from the origin to the destination.
     */
    public void buildParams(String apiKey, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        requestUrl = ApiParams.GOOGLE_API_HOST + "/maps/api/directions/json?"
                + "origin=" + String.format(Locale.ENGLISH, "%f,%f", fromLatitude, fromLongitude)
                + "&destination=" + String.format(Locale.ENGLISH, "%f,%f", toLatitude, toLongitude)
                + "&mode=driving"
                + "&key=" + encode(apiKey);
    }

    @Override
    protected PolylineOptions doInBackground(Void... voids) {
        String response = download(requestUrl);
        Log.d("MapDirection", "requestUrl: " + requestUrl + "\nresponse: " + response);
        if (response == null) {
            return null;
        }
        List<LatLng> route = parseRoute(response);
        if (route.isEmpty()) {
            return null;
        }
        return new PolylineOptions().addAll(route).width(ROUTE_WIDTH).color(ROUTE_COLOR);
    }

    @Override
    protected void onPostExecute(PolylineOptions polylineOptions) {
        super.onPostExecute(polylineOptions);
        if (directionListener != null) {
            directionListener.onDirection(polylineOptions);
        }
    }

    /**
     * Body of a GET answered with 200, else null.
     */
    private String download(String requestUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(45000);
            connection.setReadTimeout(40000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Points of the first route, step by step over all its legs. Empty when the answer has no
     * route or cannot be read.
     */
    private List<LatLng> parseRoute(String response) {
        List<LatLng> points = new ArrayList<>();
        try {
            JSONArray routes = new JSONObject(response).getJSONArray("routes");
            if (routes.length() == 0) {
                return points;
            }
            JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
            for (int i = 0; i < legs.length(); i++) {
                JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
                for (int j = 0; j < steps.length(); j++) {
                    String encoded = steps.getJSONObject(j).getJSONObject("polyline").getString("points");
                    points.addAll(decodePolyline(encoded));
                }
            }
        } catch (JSONException e) {
            Log.d("MapDirection", "parse error: " + e.getMessage());
            points.clear();
        }
        return points;
    }

    /**
     * Decodes Google's encoded polyline text: each coordinate is the difference from the one
     * before, in 1e-5 degrees, zig-zag signed and written in 5-bit chunks offset by 63.
     */
    private List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int latitude = 0;
        int longitude = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int result = 0;
                int shift = 0;
                int chunk;
                do {
                    chunk = encoded.charAt(index++) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                value[k] = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
            }
            latitude += value[0];
            longitude += value[1];
            points.add(new LatLng(latitude / 1E5, longitude / 1E5));
        }
        return points;
    }

    private String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
