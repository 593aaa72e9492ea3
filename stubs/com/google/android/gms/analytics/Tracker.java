/*
 * Stand-in for Google Analytics v3's Tracker (play-services-analytics is not served by Maven Central and
 * the service is shut down): hits are kept in memory, nothing is sent.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name ("&cd") that every later hit carries. */
    public void setScreenName(String screenName) {
        synchronized (params) {
            params.put("&cd", screenName);
        }
    }

    /** Records a hit built by HitBuilders, with this tracker's id and current screen name. */
    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>();
        synchronized (params) {
            recorded.put("&tid", trackingId);
            recorded.putAll(params);
            recorded.putAll(hit);
            sentHits.add(recorded);
        }
    }

    /** Test hook (no such member in the real library): the hits recorded so far, oldest first. */
    public List<Map<String, String>> getSentHitsForTest() {
        synchronized (params) {
            return new ArrayList<>(sentHits);
        }
    }
}
