/*
 * Stand-in for the Kony host's activity, which the host app hands to the plug-ins it loads: a
 * plain activity that is the one getActContext() returns while it is running.
 */
package com.konylabs.android;

import android.app.Activity;
import android.os.Bundle;

public class KonyMain extends Activity {
    private static KonyMain current;

    public static KonyMain getActContext() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
