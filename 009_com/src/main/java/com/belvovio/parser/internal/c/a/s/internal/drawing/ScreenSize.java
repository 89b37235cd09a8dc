/*
 * Maps screen resolution keywords from 544x376 up to 1920x1200 to indices and back. toIndex falls
 * back to 0 for any string not in the table, such as 1366x768.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ScreenSize
{
    private static final NameIndex screenSizes = new NameIndex(1,
        new String[]{"544x376", "640x480", "720x512", "800x600",
        "1024x768", "1152x882", "1152x900", "1280x1024",
        "1600x1200", "1800x1440", "1920x1200"});

    public static int toIndex(String name)
    {
        return screenSizes.contains(name) ? screenSizes.indexOf(name) : 0;
    }
    
    public static String toName(int index)
    {
        return screenSizes.nameAt(index);
    }
}
