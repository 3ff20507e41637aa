package com.lorsalix.shoppinglist.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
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
            try {
                outputStream.write(sb.toString().getBytes());
            } finally {
                outputStream.close();
            }

            System.out.println(" Util file 2"+path);

            System.out.println(" Util file 2 a"+context.getApplicationInfo());

            // This authority must match a FileProvider declared in the manifest whose paths cover
            // Downloads. Otherwise this throws IllegalArgumentException, and the catch below shows
            // the error instead of a chooser.
            Uri fileUri = FileProvider.getUriForFile(context, "com.lorsalix.shoppinglist", fItem);


            System.out.println(" Util file 2"+fItem.getAbsolutePath());

            Intent fileIntent = new Intent(Intent.ACTION_SEND);
            fileIntent.setType("*/*");

            fileIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

            fileIntent.putExtra(Intent.EXTRA_TEXT,"Shopping List");
            fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Shopping List");
            // Lets the receiving app read the content URI without any storage permission of its
            // own.
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(fileIntent, "Share List"));

            System.out.println(" Util file 12345");





        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A field that holds a comma or a quote goes in quotes, its quotes doubled, so that splitLine
     * reads it back whole.
     */
    public static String field(String value) {
        if (value.contains(",") || value.contains("\"")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    /**
     * Splits a CSV line on its commas and drops trailing empty fields, as String.split does; a
     * field that starts with a quote keeps its commas up to the closing quote, and "" in it
     * stands for one quote.
     */
    public static String[] splitLine(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted && c == '"') {
                if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append(c);
                    i++;
                } else {
                    quoted = false;
                }
            } else if (!quoted && c == '"' && field.length() == 0) {
                quoted = true;
            } else if (!quoted && c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        while (!fields.isEmpty() && fields.get(fields.size() - 1).isEmpty()) {
            fields.remove(fields.size() - 1);
        }
        return fields.toArray(new String[0]);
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
