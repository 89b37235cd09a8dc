/*
 * Returns the file extensions, without a dot, for PFB, PFA, AFM and PFM font files.
 */
package com.aspose.type1font;

class Type1Extensions 
{
    public static String getPfbExtension() {
        return "pfb";
    }

    public static String getPfaExtension() {
        return "pfa";
    }

    public static String getAfmExtension() {
        return "afm";
    }

    public static String getPfmExtension() {
        return "pfm";
    }
}
