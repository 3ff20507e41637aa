/*
 * Sends one screen-view hit to Google Analytics for the given screen name, using a tracker fetched
 * from the context.
 */
package com.wellato;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsTest {
	
	
	public static void callGA (String screenName, Context con){
		System.out.println("Analytics test");
		
		Tracker tracker = GoogleAnalytics.getInstance(con).getTracker(
				"UA-00000000-1");

		HashMap<String, String> viewParams = new HashMap<String, String>();
		
		// Hit type appview together with the cd screen name makes the hit a screen view.
		viewParams.put("&t", "appview");
		viewParams.put("&cd", screenName);
		
		tracker.send(viewParams);
		
	}

}
