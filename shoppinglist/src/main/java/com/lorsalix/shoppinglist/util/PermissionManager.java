/*
 * Checks and requests Android runtime permissions for an Activity, with fixed request codes that
 * let the activity's result callback tell the replies apart.
 */
package com.lorsalix.shoppinglist.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionManager {

    public static int MY_PERMISSION_LOCATION=123;

    public static final int REQUEST_CODE_FOR_SMS = 124;
    public static final int REQUEST_CODE_FOR_PHONE_STATE = 125;
    public static final int REQUEST_CODE_FOR_READ_CONTACT = 127;
    public static final int REQUEST_CODE_FOR_WRITE_STORAGE = 129;

    public static final int PERM_REQUEST_CODE_DRAW_OVERLAYS = 128;


    /**
     * Prompts only when the permission is not yet granted; the answer arrives later in the
     * activity's onRequestPermissionsResult with the given requestCode, not as a return value.
     */
    public static void check(Activity activity, String permission, int requestCode) {
        if (ActivityCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    requestCode);

        }
    }

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        // Only reads the current grant state and never prompts the user.
        int i=ActivityCompat.checkSelfPermission(activity, permission);
        if (i == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else{
            return false;
        }

    }
}
