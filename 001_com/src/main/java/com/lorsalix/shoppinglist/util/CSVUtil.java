package com.lorsalix.shoppinglist.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Scanner;

/**
 * Static helpers that write a shopping list to a CSV file and share it, plus a debug reader for
 * text files.
 */
public class CSVUtil {
    private static String LOG_TAG="CSVUtil";

    /**
     * Expecting StringBuffer object
     * Writes the StringBuffer to a CSV file in Downloads
     * and shares that file through a chooser.
     *
     * **/
    public static void shareFile(StringBuffer sb, Context context){
        try{

            Log.i(LOG_TAG, "Util saveTOFile called "+sb.toString());

            // The name has second resolution, so two shares within the same second write to the
            // same file and the later one replaces the earlier.
            String fname = "shop_"+ DateUtil.getDateTimeStamp();


            // The file goes to the public Downloads directory, not app-private storage, so it
            // stays after the app is removed.
            File fItem = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fname+".csv");
            FileOutputStream outputStream = new FileOutputStream(fItem);
            String path = fItem.getAbsolutePath();
            outputStream.write(sb.toString().getBytes());

            outputStream.close();

            System.out.println(" Util file 2"+path);

            System.out.println(" Util file 2 a"+context.getApplicationInfo());

            File fileLocation = new File(path);


            // This authority must match a FileProvider declared in the manifest whose paths cover
            // Downloads. Otherwise this throws IllegalArgumentException, and the catch below only
            // prints it, so no chooser appears.
            Uri path1 = FileProvider.getUriForFile(context, "com.lorsalix.shoppinglist", fileLocation);


            System.out.println(" Util file 2"+fileLocation.getAbsolutePath());

            Intent fileIntent = new Intent(Intent.ACTION_SEND);
            fileIntent.setType("*/*");

            fileIntent.putExtra(Intent.EXTRA_STREAM, path1);

            fileIntent.putExtra(Intent.EXTRA_TEXT,"Shopping List");
            fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
            // Lets the receiving app read the content URI without any storage permission of its
            // own.
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(fileIntent, "Share List"));

            System.out.println(" Util file 12345");





        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prints each line for debugging. A missing file only prints a stack trace.
     */
    public static void readFromFile(String filename){
        // Get the text file
        File file = new File(filename);

        try {
            Scanner sc = new Scanner(file);
            String line;
            while(sc.hasNextLine()) //while loop will check for next line
            {
                line = sc.nextLine();
                System.out.println("File content " + line);
            }

            sc.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }
}
