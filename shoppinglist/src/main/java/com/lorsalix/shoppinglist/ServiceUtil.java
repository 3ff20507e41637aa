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
      // Read in blocks, so line terminators stay as they are. Bytes are decoded with the
      // platform default charset.
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      StringBuilder sb = new StringBuilder();
      char[] buffer = new char[4096];
      int read;
      while ((read = br.read(buffer)) != -1) 
      {
         sb.append(buffer, 0, read);
      }
      is.close();
      return sb.toString();
    }
}
