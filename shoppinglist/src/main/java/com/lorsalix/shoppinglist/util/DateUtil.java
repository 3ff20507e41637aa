/*
 * Turns epoch-millisecond timestamps into display strings, parses one pattern back, and measures
 * the gap between two instants in whole minutes, hours or days. Most methods build a fresh
 * formatter per call in the device's default locale and time zone; getListDateFormat pins English
 * month names. getDiffTimeWord chains the three difference methods to pick a unit.
 * getDateFormattedForSMS and getTimeFromString share one pattern, so a value formatted by one
 * parses back with the other, to the second.
 */
package com.lorsalix.shoppinglist.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Fourteen digits, largest unit first, with no separators, so stamps of the same length sort
     * in time order and fit in file names.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String getDateTimeStamp() {

        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        return sdf.format(timestamp);

    }

    public static String getListDateFormat(){
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language.
        SimpleDateFormat df=new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH);
        Date date= new Date();
        return df.format(date);
    }

    /**
     * Gap from now to timestamp, positive for a future time; convert truncates toward zero, so 47
     * hours ahead gives 1 and 47 hours behind gives -1.
     */
    public static long getDiffDays(long timestamp){
        long time=Calendar.getInstance().getTimeInMillis();

        return TimeUnit.DAYS.convert( (timestamp-time), TimeUnit.MILLISECONDS );

    }

    public static long getDiffDays(long trip_start,long trip_end){
        return TimeUnit.DAYS.convert( (trip_end-trip_start), TimeUnit.MILLISECONDS );

    }


    public static long getDiffMins(long old_time,long new_time){

        Calendar calendar_old = Calendar.getInstance();
        Calendar calendar_new = Calendar.getInstance();
        calendar_old.setTimeInMillis(old_time);
        calendar_new.setTimeInMillis(new_time);

        long diff = calendar_new.getTimeInMillis() - calendar_old.getTimeInMillis();

        return TimeUnit.MINUTES.convert( diff, TimeUnit.MILLISECONDS );

    }

    public static long getDiffHours(long old_time,long new_time){

        Calendar calendar_old = Calendar.getInstance();
        Calendar calendar_new = Calendar.getInstance();
        calendar_old.setTimeInMillis(old_time);
        calendar_new.setTimeInMillis(new_time);

        long diff = calendar_new.getTimeInMillis() - calendar_old.getTimeInMillis();

        return TimeUnit.HOURS.convert( diff, TimeUnit.MILLISECONDS );

    }


    /**
     * Picks a unit from truncated values: under 60 minutes reports minutes, otherwise under 24
     * hours reports hours, else days. A 90-minute gap gives 90 minutes, then 1 hour, so the text
     * is in hours. An end before start gives negative minutes and always takes the first branch.
     */
    public static String getDiffTimeWord(long start,long end){

        long mins=DateUtil.getDiffMins(start,end);

        if(mins<60){
            return mins +" Mins  Back ";
        }else{
            long hours=DateUtil.getDiffHours(start,end);
            if(hours<24){
                return hours+" Hours  Back ";
            }else{
                return DateUtil.getDiffDays(start,end)+" Days   Back ";
            }

        }

    }


    public static String getCurrentTime(){
        SimpleDateFormat parser = new SimpleDateFormat("HH.mm.ss");
        return  parser.format(Calendar.getInstance().getTime());


    }

    public static String getCurrentHoursMinutes(){
        SimpleDateFormat parser = new SimpleDateFormat("HH.mm");
        return  parser.format(Calendar.getInstance().getTime());


    }

    public static String getDateFormatted(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy");
        return  parser.format(calendar.getTime());
    }

    public static String getDateFormat(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
        return  parser.format(calendar.getTime());
    }

    public static String getTimeFormatted(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat parser = new SimpleDateFormat("HH.mm");
        return  parser.format(calendar.getTime());
    }

    public static String getDateFormattedForTrips(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yy HH:mm");
        return  parser.format(calendar.getTime());
    }

    /**
     * Zero is treated as no time and yields an empty string rather than the epoch.
     */
    public static String getDateFormattedForSMS(long timestamp){

        if(timestamp!=0){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            return  parser.format(calendar.getTime());
        }
        return "";
    }


    /**
     * Reads the pattern written by getDateFormattedForSMS in the default time zone. Null or
     * unparsable text is logged and returns 0, the same value the epoch gives. The local sdf hides
     * the shared field, leaving getDateTimeStamp's formatter untouched.
     */
    public static long getTimeFromString(String datestring ){

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            Date date = sdf.parse(datestring);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);


            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }







}
