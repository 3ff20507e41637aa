/*
 * Checks that the app's appview and event calls reach the Tracker stub, which logs each hit under
 * GAv3 with its parameters in sorted key order.
 */
package com.wellato;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsTestTest {

    /**
     * Text of the newest GAv3 log line; throws if nothing has been logged under that tag.
     */
    static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv3");
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void appviewAndEventHitsGoThroughTheAppsTracker() {
        GoogleAnalyticsTest.callGA("CreateList", RuntimeEnvironment.getApplication());
        // TreeMap ordering puts &cd before &t in the logged map.
        assertEquals("UA-00000000-0 {&cd=CreateList, &t=appview}", lastHit());
        GoogleAnalyticsTest.callEventGA("List", "Export", RuntimeEnvironment.getApplication());
        assertEquals("UA-00000000-0 {&ea=Export, &ec=List, &t=event}", lastHit());
    }
}
