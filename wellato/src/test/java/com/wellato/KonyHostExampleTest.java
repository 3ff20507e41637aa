package com.wellato;

import android.content.Intent;
import android.widget.Toast;

import com.konylabs.android.KonyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Kony host's part and no more: the KonyMain stand-in runs as the current activity, and
 * the plug-in's calls act on it. Each step prints what the host shows.
 */
@RunWith(RobolectricTestRunner.class)
public class KonyHostExampleTest {

    @Test
    public void toastShowsOnTheKonyActivity() {
        // setupActivity runs onCreate, which records this activity as the current one.
        Robolectric.setupActivity(KonyMain.class);
        ToastMessage.showTstMessage("List saved", Toast.LENGTH_SHORT);
        Toast toast = ShadowToast.getLatestToast();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast() + " (duration " + toast.getDuration() + ")");
        assertEquals("List saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    }

    @Test
    public void putIntoBackgroundStartsTheHomeLauncher() {
        KonyMain host = Robolectric.setupActivity(KonyMain.class);
        ToastMessage.putIntoBackground();
        // This is the intent the plug-in started from the host; MAIN with the HOME category is the
        // one that opens the home launcher.
        Intent home = shadowOf(host).getNextStartedActivity();
        System.out.println("Started from the Kony activity: " + home);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void appviewHitGoesThroughThePluginsTracker() {
        GoogleAnalyticsTest.callGA("KonyHome", Robolectric.setupActivity(KonyMain.class));
        // The newest GAv3 line holds the tracker's id and the sorted hit parameters, as the
        // Tracker stub formats them.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv3");
        System.out.println("Hit: " + hits.get(hits.size() - 1).msg);
        assertEquals("UA-00000000-1 {&cd=KonyHome, &t=appview}", hits.get(hits.size() - 1).msg);
    }
}
