/*
 * Drives the launcher screen in Robolectric. Each screen button is clicked, and the Intent it
 * queues is checked and then started. The language dialog's choice is read back from
 * preferredLang.txt and from the two list screens.
 */
package com.lorsalix.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void everyButtonOpensItsScreenOnAFreshDatabase() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] buttons = {R.id.btnCreateList, R.id.btnViewLists, R.id.btnAddProduct,
                R.id.btnViewProducts, R.id.btnSettings, R.id.btnUploadPic};
        // Kept in the same order as buttons, so index i pairs each button with the screen it must
        // open.
        Class<?>[] screens = {CustomListView.class, CustomSelectedListView.class,
                ProductAddActivity.class, ViewEditList.class, HomeSettingsActivity.class,
                UploadpicActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the one
            // queued by its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertNull(next.getExtras());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // A screen that called finish() while starting on the empty database would fail here.
            assertFalse(screen.isFinishing());
            assertNotNull(screen.findViewById(android.R.id.content));
        }
    }

    @Test
    public void chosenLanguageIsWrittenAndUsedByTheListScreens() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btnLanguage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Position 1 of HomeActivity.LANGUAGES is Tamil.
        shadowOf(choices).performItemClick(1);
        BufferedReader reader = new BufferedReader(new InputStreamReader(home.openFileInput("preferredLang.txt")));
        // saveLanguage writes the name with no line break and replaces the file, so the first line
        // is the whole content.
        assertEquals("Tamil", reader.readLine());
        reader.close();

        CustomListView create = Robolectric.setupActivity(CustomListView.class);
        // language and selectedFont are read directly as fields, since the test shares the
        // screens' package.
        assertEquals("Tamil", create.language);
        assertNotNull(create.selectedFont);
        CustomSelectedListView lists = Robolectric.setupActivity(CustomSelectedListView.class);
        assertEquals("Tamil", lists.language);
        assertNotNull(lists.selectedFont);
    }
}
