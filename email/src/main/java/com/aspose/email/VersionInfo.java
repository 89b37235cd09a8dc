/*
 * Keeps static debug and test flags, both false, and builds the product version string.
 */
package com.aspose.email;

class VersionInfo {
    static boolean debugFlag;
    static boolean testFlag;

    static {
        debugFlag = false;
        testFlag = false;
    }

    public static String getVersionString() {
        return StringConstants4.VALUE_F + " " + "26.5";
    }
}
