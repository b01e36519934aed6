/*
 * Reads the application label from the manifest through the package manager, as plain text.
 */
package com.sg.cynovan.utils;

import android.content.Context;

public class AppUtils {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
