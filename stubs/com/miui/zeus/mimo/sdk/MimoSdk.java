/* Stand-in for Xiaomi's Mimo ad SDK, which is not served: see README. */
package com.miui.zeus.mimo.sdk;

public class MimoSdk {

    public static boolean isSdkReady() {
        return true;
    }
}
