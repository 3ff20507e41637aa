/*
 * Reads and writes single typed values in the app's default SharedPreferences, and measures
 * distance from a stored last location. Writes use apply, so the value is visible to later reads
 * at once while the disk write finishes in the background. Missing keys read as 0 for long and
 * float, as the caller's default for int and String, and as true or false depending on which
 * boolean getter is used. Reading a key with a getter of another type than it was saved with
 * throws ClassCastException.
 */
package com.lorsalix.shoppinglist.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

public class StoreUtil {

    public static  void saveStringInStore(Context context, String key, String value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(key, value).apply();
    }

    public static void saveIntInStore(Context context, String key, int value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(key, value).apply();
    }

    public static void saveLongInStore(Context context, String key, long value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putLong(key, value).apply();
    }


    public static  long getLongInStore(Context context, String key) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A 0 for a missing key cannot be told apart from a stored 0.
        return sp.getLong(key, 0);
    }
    public static int getIntInStore(Context context, String key,int default_val) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(key, default_val);
    }

    public static  String getStringInStore(Context context, String key, String default_val) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, default_val);
    }

    /**
     * Defaults to true for unset keys. getBooleanInStoreOrFalse is the same read with default false.
     */
    public static Boolean getBooleanInStore(Context context, String key) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, true);
    }

    public static Boolean getBooleanInStoreOrFalse(Context context, String key) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, false);
    }

    public static void saveFloatInStore(Context context, String key, float value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putFloat(key, value).apply();
    }

    public static float getFloatInStore(Context context, String key) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getFloat(key, 0);
    }

    public static void saveBooleanInStore(Context context, String key, Boolean value) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Parses the given coordinates and measures from last_latitude and last_longitude; while those
     * keys are unset they read as 0, so the distance is taken from latitude 0, longitude 0. A null
     * or unparsable argument is logged and returns 0.0, the same as a zero distance.
     */
    public static  double getDistance(Context context, String lat2,String lon2 ){
        try{
            double lat =Double.parseDouble(lat2);
            double lon =Double.parseDouble(lon2);
            // The stored location is a float, so it keeps only about seven significant digits,
            // under a metre of precision at these magnitudes.
            float last_longitude=StoreUtil.getFloatInStore(context, "last_longitude");
            float last_latitude=StoreUtil.getFloatInStore(context, "last_latitude");
            Location locationA = new Location("");
            locationA.setLatitude(lat);
            locationA.setLongitude(lon);

            Location locationB = new Location("");
            locationB.setLatitude(last_latitude);
            locationB.setLongitude(last_longitude);

            // Distance in kilometres
            float distance = locationB.distanceTo(locationA);
            // distanceTo returns metres, so 2500 m becomes 2.5.
            return distance/(1000.0F);

        }catch (Exception e){
            e.printStackTrace();
            return 0.0;
        }
    }


}
