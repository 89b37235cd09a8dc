/*
 * Reports equality when the util StringHelper.compareWithCase, called with true, returns 0.
 */
package com.belvovio.parser.internal.drawing.convert;

public final class StringHelper {
    public static boolean equalsIgnoreCase(String strA, String strB) {
        return com.belvovio.parser.internal.drawing.util.StringHelper.compareWithCase(strA, strB, true) == 0;
    }
}
