/*
 * Holds the share texts in static fields and launches ShareOnAndroidActivity, which reads those
 * fields. The constructor must run before onJSClickActivity, or the activity reads the values
 * stored last, or null.
 */
package com.lorsalix.shoppinglist;

import android.content.Context;
import android.content.Intent;

public class ShareOnAndroid {
	static String shareMessage;
	static String mmsMessage;
	static String emailMessage;
	static String emailSubject;
	static String text;
	static String url;
	static String img;
	Context context;

	public void onJSClickActivity(Context cntxt) {
		try {
			System.out.println("inside onJSClickActivityonJSClickActivity----");

			Intent i = new Intent(cntxt, ShareOnAndroidActivity.class);
			// Needed because cntxt may not be an Activity, and starting an activity from other
			// contexts requires a new task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cntxt.startActivity(i);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes static fields so the activity started later can see them; each new instance replaces
	 * the previous values.
	 */
	public ShareOnAndroid(String emailSubject,
			String emailMessage, String shareMessage,String mmsMessage) {
		System.out.println("shareMessageshareMessage----->>>"+shareMessage);
		
		ShareOnAndroid.emailSubject = emailSubject;
		ShareOnAndroid.emailMessage = emailMessage;
		ShareOnAndroid.shareMessage = shareMessage;
		ShareOnAndroid.mmsMessage = mmsMessage;
		

	}
}
