/*
 * Sends hits through the com.google.analytics.tracking.android Tracker. callGA sends an appview
 * hit carrying vName as the screen name, and callEventGA sends an event hit with category ec and
 * action ea. Each call looks up the tracker afresh through GoogleAnalytics.getInstance with the
 * same tracking id and builds a new parameter map.
 */
package com.wellato;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsTest {
    public static void callGA(String vName, Context context) {
        System.out.println("Analytics test");
        Tracker myTracker = GoogleAnalytics.getInstance(context).getTracker("UA-00000000-0");
        HashMap<String, String> hitParameters = new HashMap<>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", vName);
        myTracker.send(hitParameters);
    }

    public static void callEventGA(String ec, String ea, Context context) {
        System.out.println("Analytics test");
        Tracker myTracker = GoogleAnalytics.getInstance(context).getTracker("UA-00000000-0");
        HashMap<String, String> hitParameters = new HashMap<>();
        hitParameters.put("&t", "event");
        hitParameters.put("&ec", ec);
        hitParameters.put("&ea", ea);
        myTracker.send(hitParameters);
    }
}
