/*
 * Maps integer version codes to PDF version strings: 0 through 7 give "1.0" to "1.7", and 8 gives
 * "2.0".
 */
package com.belvovio.parser.internal.pdf.internal.engine;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

public class PdfVersion {
    public static String getVersionString(int version) {
        switch (version) {

            case 0:
                return "1.0";
            case 1:
                return "1.1";
            case 2:
                return "1.2";
            case 3:
                return "1.3";
            case 4:
                return "1.4";
            case 5:
                return "1.5";
            case 6:
                return "1.6";
            case 7:
                return "1.7";
            case 8:
                return "2.0";
            // Negative codes and codes above 8 throw PathException.
            default:
                throw new PathException("Unsupported pdf version.");
        }
    }
}
