/*
 * Shows a chooser to share list text. onCreate passes the static texts set by ShareOnAndroid to
 * shareIntent. That method builds one intent per installed mail handler that passes isValidIntent,
 * adds fixed intents for two messaging packages and SMS, opens the chooser and finishes this
 * activity.
 */
package com.lorsalix.shoppinglist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareOnAndroidActivity extends Activity {
	private static final String TAG = "ShareActivity";

	public static final String APPURL = "You can try creating Shopping List with this App :  "
			+ "https://play.google.com/store/apps/details?id=com.lorsalix.shoppinglist&hl=en";

	final Context context = this;

	private void shareIntent(String subject, String body, String msgBody,
			String mmsMessage) {

		List<Intent> targetShareIntents = new ArrayList<Intent>();
		final Intent shareIntentForMultipleChoice = new Intent(
				Intent.ACTION_SEND_MULTIPLE);
		shareIntentForMultipleChoice.setType("text/plain");
		

		// Lists installed activities that accept multiple-item plain-text sends; only those whose
		// package passes isValidIntent get an intent.
		List<ResolveInfo> resInfos = getPackageManager()
				.queryIntentActivities(shareIntentForMultipleChoice, 0);
		if (!resInfos.isEmpty()) {
			for (ResolveInfo resInfo : resInfos) {
				String packageName = resInfo.activityInfo.packageName;
				Log.d(TAG, "packageName(" + packageName + ")");
				if (isValidIntent(packageName)) {
					Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);

					if (TextUtils.equals(packageName, "com.google.android.gm")) {
						Log.d(TAG, "gmail: " + resInfo.activityInfo.name);

						// Mail targets get the email body with the app link appended after a blank
						// line.
						intent.putExtra(Intent.EXTRA_TEXT, body + "\n\n"
								+ APPURL);
					} else if (packageName.toLowerCase().contains(
							"android.email")) {

						intent.putExtra(Intent.EXTRA_TEXT, body + "\n\n"
								+ APPURL);
					}
					// Binding the package makes each chooser entry go straight to that app.
					intent.setPackage(packageName);
					targetShareIntents.add(intent);
				}
			}
		}
		
		// These three helpers always return an intent, so the list holds at least three entries
		// and remove(0) below cannot fail.
		Intent fb = getFacebookShareIntent(msgBody);
		if (fb != null) 
		{
			targetShareIntents.add(fb);
		}
		
		Intent wa = getWhatsAppShareIntent(msgBody);
		if (wa != null) 
		{
			targetShareIntents.add(wa);
		}
		
		Intent sis = smsIntent(msgBody);
		if (sis != null) 
		{
			targetShareIntents.add(sis);
		}
		
		String share_via = "Share via";
		
		try
		{
			Configuration config = getApplicationContext().getResources().getConfiguration();
			Locale locale= config.locale;
			
			// A locale string containing "fr", such as fr_FR, switches the chooser title to
			// French; any failure keeps the English label.
			if(locale!=null && locale.toString().contains("fr"))
				share_via = "Partager par";
			
		}
		catch(Exception e){}
		
		// The first intent becomes the chooser's main target, and the rest are offered as extra
		// initial entries.
		Intent chooser = Intent.createChooser(targetShareIntents.remove(0),share_via);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
		startActivity(chooser);
		// Closes this activity so that leaving the chooser does not return to it.
		finish();
	}

	/**
	 * Return boolean whether given <code>pkgName</code> is the Gmail package.
	 * 
	 * @param pkgName
	 *            target's package name
	 * @return boolean
	 */
	public boolean isValidIntent(String pkgName) {
		// Matches by case-insensitive substring, so any package whose name contains the mail
		// package name passes.
		if (pkgName != null && pkgName.toLowerCase().contains("com.google.android.gm")) {
			return true;
		}
		return false;
	}
	
	

	private Intent getFacebookShareIntent(String  msg){
	    Intent intentFacebook = new Intent(android.content.Intent.ACTION_SEND);
	    intentFacebook.setType("text/plain");
	    intentFacebook.setPackage("com.facebook.orca");
	    intentFacebook.putExtra(Intent.EXTRA_TEXT, msg+"\n\n"+ APPURL);
	    return intentFacebook;
	   }  
	
	private Intent getWhatsAppShareIntent(String  msg){
	    Intent intentWhatsApp = new Intent(android.content.Intent.ACTION_SEND);
	    intentWhatsApp.setType("text/plain");
	    intentWhatsApp.setPackage("com.whatsapp");
	    intentWhatsApp.putExtra(Intent.EXTRA_TEXT, msg+"\n\n"+ APPURL);
	    return intentWhatsApp;
	   }  
	
	public Intent smsIntent(String msg){
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
        sendIntent.setType("vnd.android-dir/mms-sms");
        // The SMS app reads its text from the sms_body extra, and the app link is appended after a
        // blank line.
        sendIntent.putExtra("sms_body", msg+"\n\n"+ APPURL);
		return sendIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent shareIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		shareIntent(ShareOnAndroid.emailSubject, ShareOnAndroid.emailMessage,ShareOnAndroid.shareMessage,ShareOnAndroid.mmsMessage);
	}

}
