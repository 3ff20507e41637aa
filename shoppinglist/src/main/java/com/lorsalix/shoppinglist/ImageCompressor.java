/*
 * Shrinks a Base64-encoded image and returns it re-encoded as Base64 PNG. compressImage decodes at
 * half size with inSampleSize 2, then scaleDown divides each side by 7, so a 1400×700 image
 * becomes 700×350 and then 100×50.
 */
package com.lorsalix.shoppinglist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

class ImageCompressor {
    ImageCompressor() {
    }

    public static String compressImage(String base64Image) {
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inPurgeable = true;
        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        Bitmap bm2 = scaleDown(bm, 7, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 50 does not change the output.
        bm2.compress(Bitmap.CompressFormat.PNG, 50, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    public static Bitmap scaleDown(Bitmap realImage, int reduceBy, boolean filter) {
        // Integer division truncates, so any side shorter than reduceBy pixels becomes 0, and
        // createScaledBitmap throws IllegalArgumentException for a zero width or height.
        int width = realImage.getWidth() / reduceBy;
        int height = realImage.getHeight() / reduceBy;
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }
}
