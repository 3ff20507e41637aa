/*
 * Static helpers that act through the current Kony activity context: one shows a toast, the other
 * sends the app to the background.
 */
package com.wellato;

import android.content.Intent;
import android.widget.Toast;

import com.konylabs.android.KonyMain;

public class ToastMessage {
	
	 public static void  showTstMessage  (String message, int duration )
	 {
		 KonyMain main  = KonyMain.getActContext();
	      Toast.makeText(main , message, duration).show();
	      
		 
	 }
	 
	 
	 public static void putIntoBackground ()
	 {
		    KonyMain main  = KonyMain.getActContext();
		    // Starting the home screen moves the app behind it without finishing it.
		    Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    main.startActivity(intent);
		 
	 }
	 
	 
	 
	

}
