/*
 * Maps calendar type names to int codes and back through a NameIndex; parse returns 0 for any name
 * the index does not contain, so unrecognised input never raises an error here.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class CalendarType {
    private static final NameIndex CALENDAR_NAMES = new NameIndex(
        1,
        new String[] {
            "none",
            "gregorian",
            "gregorianUs",
            "japan",
            "taiwan",
            "korea",
            "hijri",
            "thai",
            "hebrew",
            "gregorianMeFrench",
            "gregorianArabic",
            "gregorianXlitEnglish",
            "gregorianXlitFrench"
        }
    );

    public static int parse(String name)
    {
        // The contains check comes first so an unknown name, for example "lunar", yields 0 instead
        // of whatever indexOf reports for a missing entry.
        return CALENDAR_NAMES.contains(name)
            ? CALENDAR_NAMES.indexOf(name)
            : 0;
    }

    public static String format(int calendarType)
    {
        return CALENDAR_NAMES.nameAt(calendarType);
    }
}
