/*
 * Holds static debug and trial build switches and builds the version string from a shared text
 * constant plus a fixed number.
 */
package com.aspose.email;

class BuildFlags {
    static boolean debugBuild = false;

    public static String getVersion() {
        return TextConstants.combinedConstant + " " + "22.1";
    }
    static boolean trialBuild = false;
}
