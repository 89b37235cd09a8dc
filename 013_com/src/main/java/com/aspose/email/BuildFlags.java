package com.aspose.email;

class BuildFlags {
    static boolean debugBuild = false;

    public static String getVersion() {
        return StringConstants3.combinedConstant + " " + "22.1";
    }
    static boolean trialBuild = false;
}
