package com.lorsalix.shoppinglist;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Provides utilities to improve service call experience.
 */
public class ServiceUtil {

  /**
   * Prevent pooling and reuse of connections on Android 2.1 and below by disabling the HTTP
   * keep-alive cache.
   */
  public static void disableConnectionReuseIfNecessary() {
    // Build.VERSION.SDK is the API level as a string. It is parsed to compare it with FROYO, level
    // 8.
    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
      System.setProperty("http.keepAlive", "false");
    }
  }
  
    /**
     * This function reads InputStream and converts it in to a String.
     * 
     * @param is of type InputStream;
     * @return String.
     * @throws IOException 
     */
    public static String convertInputStreamToString(InputStream is) throws IOException 
    { 
      // readLine drops line terminators and nothing adds them back, so "a\nb" becomes "ab". Bytes
      // are decoded with the platform default charset.
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      StringBuilder sb = new StringBuilder();
      String line = null;
      while ((line = br.readLine()) != null) 
      {
         sb.append(line);
      }
      is.close();
      return sb.toString();
    }
}
