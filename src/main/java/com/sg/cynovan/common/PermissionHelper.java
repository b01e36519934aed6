/*
 * Wraps one activity to check and request both location permissions together.
 */
package com.sg.cynovan.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 定位权限：检查和申请清单里声明的定位权限
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 101;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isAllRequestedPermissionGranted() {
        // Returns false at the first permission that is not granted, so true needs both fine and
        // coarse location.
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void applyPermissions() {
        // The answer reaches the activity's onRequestPermissionsResult with request code 101.
        activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }
}
