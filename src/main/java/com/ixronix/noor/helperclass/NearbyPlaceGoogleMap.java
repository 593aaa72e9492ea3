package com.ixronix.noor.helperclass;

import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Builds the Google Places nearby search request. Its JSON answer ("results") is read by
 * MapPlaceDataParser.
 */
public class NearbyPlaceGoogleMap {

    /**
     * @param radius  search radius in metres
     * @param keyword what to look for, e.g. "mosque"
     * @param apiKey  Google web services key
     */
    public String getUrl(int radius, double latitude, double longitude, String keyword, String apiKey) {
        StringBuilder url = new StringBuilder(ApiParams.GOOGLE_API_HOST + "/maps/api/place/nearbysearch/json?");
        url.append("location=").append(String.format(Locale.ENGLISH, "%f,%f", latitude, longitude));
        url.append("&radius=").append(radius);
        url.append("&keyword=").append(encode(keyword));
        url.append("&key=").append(encode(apiKey));
        return url.toString();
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
