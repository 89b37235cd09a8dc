/*
 * Converts the orientation names portrait and landscape to integers through a NameIndex, and
 * returns 0 for any name it does not contain.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public class PageOrientation {
    private static final com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex orientationValues = new com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex(1, new String[] {"portrait", "landscape"});

    public static int parseOrientation(String value)
    {
        return orientationValues.contains(value) ? orientationValues.indexOf(value) : 0;
    }

}
