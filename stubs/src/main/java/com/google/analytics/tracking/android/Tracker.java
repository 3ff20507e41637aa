/*
 * Stand-in for the Google Analytics v3 SDK's Tracker: send records each hit as one log line under
 * the tag "GAv3", "<tracking id> <hit parameters>", instead of sending it to the service.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public static final String LOG_TAG = "GAv3";
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.i(LOG_TAG, trackingId + " " + new TreeMap<>(params));
    }
}
