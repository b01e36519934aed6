/*
 * Stand-in for the sharing SDK's entry point (not served by Maven Central): records the user's
 * privacy policy grant, which the real SDK needs before it shares anything.
 */
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public interface OperationCallback {
        void onComplete(boolean granted);
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(granted);
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
