package com.alreto.ado.core.factory;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: whether they are granted, and asking for them.
 */
public class PermissionsFactory {

    public static boolean getPermissionReminder(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean validatePermission(Context context, String... permissions) {
        return getPermissionReminder(context, permissions);
    }

    /** Asks for the permissions that are missing; the switch stays on only once they are granted. */
    public static void validatePermission(Activity activity, SwitchCompat switchCompat, int requestCode, String... permissions) {
        if (!getPermissionReminder(activity, permissions)) {
            switchCompat.setChecked(false);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
