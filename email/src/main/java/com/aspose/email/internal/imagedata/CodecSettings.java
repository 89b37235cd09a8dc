/*
 * Exposes two static settings, an integer threshold and an enabled flag that starts out false,
 * through read-only getters.
 */
package com.aspose.email.internal.imagedata;

public class CodecSettings {

    public static int getThreshold() {
        return threshold;
    }

    private static int threshold;

    public static boolean isEnabled() {
        return enabled;
    }
    private static boolean enabled = false;
}
