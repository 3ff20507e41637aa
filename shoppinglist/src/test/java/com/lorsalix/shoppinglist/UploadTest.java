/*
 * Drives a picture upload end to end against a PictureServer on a free local port, reading each
 * outcome from the toast text and checking the file the server stores.
 */
package com.lorsalix.shoppinglist;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import picservice.PictureServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {

    /**
     * Returns the newest toast after one click, or null if none appears within 200 polls of 50 ms;
     * the reset keeps an older toast from counting, and idling the main looper runs what was
     * posted back to it.
     */
    static String uploadAndWait(UploadpicActivity screen) throws InterruptedException {
        ShadowToast.reset();
        screen.findViewById(R.id.btn_upload).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pictureIsScaledAndStoredByThePictureService() throws Exception {
        File folder = Files.createTempDirectory("pictures").toFile();
        HttpServer service = PictureServer.start(0, folder);
        // Port 0 let the system choose the port, which is read back here; the server matches any
        // path ending in /rest/postservice/addimage, so the /Visitor prefix does not stop a match.
        Constants.serverHost = "http://127.0.0.1:" + service.getAddress().getPort() + "/Visitor";
        UploadpicActivity screen = Robolectric.setupActivity(UploadpicActivity.class);
        screen.findViewById(R.id.btn_upload).performClick();
        assertEquals("Please select Pic", ShadowToast.getTextOfLatestToast());

        ProductTest.pick(screen, R.id.btn_selectimag, ProductTest.PICTURE);
        assertEquals("Uploaded  Message", uploadAndWait(screen));
        File[] stored = folder.listFiles();
        assertEquals(1, stored.length);
        BufferedImage picture = ImageIO.read(stored[0]);
        // Integer division applies: a 1000 by 600 bitmap must be stored as 333 by 200.
        assertEquals(screen.FixBitmap.getWidth() / 3, picture.getWidth());
        assertEquals(screen.FixBitmap.getHeight() / 3, picture.getHeight());

        // Stopping the server makes the same upload take its connection-failure path.
        service.stop(0);
        assertEquals("Unable to connect to the server at the Moment", uploadAndWait(screen));
    }
}
