/*
 * Keeps one shared static instance with slots for seven day names, twelve month names, short
 * forms, AM/PM designators, a date separator and a calendar, all unset at creation.
 */
package com.aspose.email.private_.globalization;

public class CultureNames
{
    public static CultureNames instance = new CultureNames();

    private String[] shortDayNames = new String[7];
    private String[] shortMonthNames = new String[12];
    private String[] dayNames = new String[7];
    private String[] monthNames = new String[12];
    private String amDesignator = null;
    private String pmDesignator = null;
    private String dateSeparator = null;
    private boolean customized = false;
    private CalendarSystem calendar = null;
}
