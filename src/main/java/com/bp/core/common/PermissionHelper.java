/*
 * Requests the storage permissions from an activity, through a short-lived helper created by with.
 */
package com.bp.core.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bp.core.setup.AppConfig;

/** Asks for the storage permission once it is not granted. */
public class PermissionHelper {
    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public void request(int requestCode) {
        // Marked as checked before the check itself, so the flag is set whether or not a request
        // dialog follows.
        AppConfig.getInstance().permissionChecked = true;
        // Only the write permission is checked, but read and write are requested together under
        // the caller's request code.
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
