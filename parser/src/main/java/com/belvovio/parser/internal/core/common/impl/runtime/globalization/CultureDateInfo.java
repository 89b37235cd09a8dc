/*
 * Public mutable fields hold a culture's date and time settings: AM/PM designators, date patterns,
 * separators, week rules, era formats, and day and month names. The class has no methods, so the
 * fields are set and read directly.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.globalization;

public final class CultureDateInfo {
    public String amDesignator;
    public String pmDesignator;
    public int[]  optionalCalendars;
    public int    firstDayOfWeek;
    public int    calendarWeekRule;
    public String shortDatePattern;
    public String longDatePattern;
    public String[] shortDatePatterns;
    public String yearMonthPattern;
    public String monthDayPattern;
    public int    twoDigitYearMax;
    public String timeSeparator;
    public String dateSeparator;
    public int[]  eraFormats;
    public int    leapMonth;
    public int    yearOffsetMonth;
    public String nativeName;
    public String englishName;
    public int calendarType;
    public int[] monthGenitiveIndexes;
    public int firstWeekDay;
    public int lastWeekDay;
    public String dayNames;
    public String monthNames;
    public String abbreviatedDayNames;
    public String abbreviatedMonthNames;

}
