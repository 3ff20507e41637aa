/*
 * Saves product pictures into app-private storage and shows them in an ImageView, falling back to
 * a bundled drawable. saveToFile writes bytes under a caller-chosen name into the directory
 * getFilesDir returns, so bytes from convertBitMapToByteArray saved as prod_<serial>.jpg are what
 * setCustomImage and setCustomImageBig later find for that product's serial number. The two
 * setters differ only in the display size they force on the view; getImageId resolves a resource
 * id from a path string on its own.
 */
package com.lorsalix.shoppinglist.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsalix.shoppinglist.Product;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
    public static void saveToFile(Context context, byte[] imgBytes, String fname) {
        Log.d("ImageUtil", "Save File called");

        try {
            // MODE_PRIVATE replaces any existing file of that name. A name containing a path
            // separator, or a failed write, is caught below and only logged, so the caller cannot
            // tell that nothing was saved.
            FileOutputStream fos = context.openFileOutput(fname, Context.MODE_PRIVATE);
            try {
                fos.write(imgBytes);
            } finally {
                fos.close();
            }

            Log.d("ImageUtil", "Saved file");

        } catch (Exception e) {
            Log.d("ImageUtil", "Failed to save");
            e.printStackTrace();
        }
    }

    public static byte[] convertBitMapToByteArray(Bitmap mBitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 40 out of 100 trades detail for small files; the output is lossy JPEG whatever
        // the bitmap's source format.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        return stream.toByteArray();
    }



    public static int getImageId(Context mContext, String imageName) {
        // Stays 0 if the lookup throws, so callers see 0 both for no match and for an error.
        int imgId = 0;
        try {
            // Resolves the resource id from the package name followed by the given resource path
            final String PACKAGE_NAME = mContext.getPackageName();
            // The name is appended with no separator, so imageName must begin with the
            // ":type/name" part, e.g. ":drawable/apple". getIdentifier returns 0 when nothing
            // matches.
            imgId = mContext.getResources().getIdentifier(
                    PACKAGE_NAME + imageName, null, null);
            Log.d("ImageUtil", "PACKAGE_NAME path: " + PACKAGE_NAME+imageName);
            Log.d("ImageUtil", "imgId: " + imgId );


        } catch (Exception e) {

            e.printStackTrace();

        }

        return imgId;
    }


    public static void setCustomImage(Context context, Product product, ImageView imageView){

        Log.d("ImageUtil", "setCustomImage: "+product.getSerial_no() );

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getFilesDir();
        File file = new File(directory, "prod_" + product.getSerial_no() + ".jpg");
        // A saved photo takes precedence over the drawable named by the product.
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
            // getLayoutParams must return non-null here, so the view needs params already, for
            // instance from being inflated in a layout.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Sizes are in dp, converted to pixels by screen density and then truncated: at
            // density 2.0 this becomes 104 by 132 pixels, at 1.5 it is 78 by 99.
            int heightInDp = 52;
            int widthInDp = 66;
            params.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, heightInDp, context.getResources().getDisplayMetrics()
            );
            params.width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, widthInDp, context.getResources().getDisplayMetrics()
            );
            imageView.setLayoutParams(params);
            return;
        } else {
            Log.d("ImageUtil", "setCustomImage: else case "+product.getProduct_image_name() );
            int id=0;
            String name=product.getProduct_image_name();
            // Trim drops stray spaces from the stored name, which must be non-null here. This
            // branch leaves the view's layout size as it was.
            name=name.trim();

            String packageName=context.getPackageName();


            // Looks up a drawable as package:drawable/name; getIdentifier gives 0 when no such
            // drawable exists.
            id= context.getResources().getIdentifier(packageName + ":drawable/" + name, null, null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), id));
            return;
        }

    }

    public static void setCustomImageBig(Context context, Product product, ImageView imageView){

        Log.d("ImageUtil", "setCustomImage: "+product.getSerial_no() );

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getFilesDir();
        File file = new File(directory, "prod_" + product.getSerial_no() + ".jpg");
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Twice the sizes used by setCustomImage; at density 2.0 the view becomes 208 by 264
            // pixels.
            int heightInDp = 104;
            int widthInDp = 132;
            params.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, heightInDp, context.getResources().getDisplayMetrics()
            );
            params.width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, widthInDp, context.getResources().getDisplayMetrics()
            );
            imageView.setLayoutParams(params);
            return;
        } else {
            Log.d("ImageUtil", "setCustomImage: else case "+product.getProduct_image_name() );
            int id=0;
            String name=product.getProduct_image_name();
            name=name.trim();

            String packageName=context.getPackageName();


            id= context.getResources().getIdentifier(packageName + ":drawable/" + name, null, null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), id));


            return;
        }

    }


}
