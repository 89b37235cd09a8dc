/*
 * Holds a culture's date and time data: day, month and AM/PM names come from the
 * java.text.DateFormatSymbols of the locale, while separators and patterns are fixed strings
 * whatever the locale; the calendar is a replaceable field.
 */
package com.aspose.email.internal.m;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * The date and time formatting of a culture: day and month names and the AM/PM designators of its locale, the
 * patterns and separators of the invariant culture, and the Gregorian calendar.
 */
public class DateTimeFormat
{
    private final Locale locale;
    private final DateFormatSymbols symbols;
    private GregorianCalendar calendar = new GregorianCalendar();

    public DateTimeFormat(Locale locale)
    {
        this.locale = locale;
        // the invariant culture (no language) names its days and months in English
        this.symbols = DateFormatSymbols.getInstance(locale == null || locale.getLanguage().isEmpty() ? Locale.US : locale);
    }

    public Object deepClone()
    {
        DateTimeFormat copy = new DateTimeFormat(locale);
        // The clone gets symbols rebuilt from the same locale but shares this calendar object
        // rather than a copy, so changes made to that calendar show through both formats.
        copy.calendar = calendar;
        return copy;
    }

    public GregorianCalendar getCalendar()
    {
        return calendar;
    }

    public void setCalendar(GregorianCalendar value)
    {
        calendar = value;
    }

    /** dayOfWeek: 0 Sunday ... 6 Saturday. */
    public String getDayName(int dayOfWeek)
    {
        // DateFormatSymbols weekday arrays put Sunday at index 1, so 0 reads index 1 (Sunday) and
        // 6 reads index 7 (Saturday); 7 or more throws.
        return symbols.getWeekdays()[dayOfWeek + 1];
    }

    public String getAbbreviatedDayName(int dayOfWeek)
    {
        return symbols.getShortWeekdays()[dayOfWeek + 1];
    }

    /** month: 1 ... 12. */
    public String getMonthName(int month)
    {
        // Month arrays are zero-based, so month 1 reads index 0 (January); month 0 or less throws.
        return symbols.getMonths()[month - 1];
    }

    public String getAbbreviatedMonthName(int month)
    {
        return symbols.getShortMonths()[month - 1];
    }

    public String getEraName(int era)
    {
        // Only era 1 has a name; any other era gives empty text.
        return era == 1 ? "A.D." : "";
    }

    public String getAMDesignator()
    {
        // Index 0 of the AM/PM strings is the morning designator and index 1 the afternoon one.
        return symbols.getAmPmStrings()[0];
    }

    public String getPMDesignator()
    {
        return symbols.getAmPmStrings()[1];
    }

    public String getDateSeparator()
    {
        // This separator and the patterns below ignore the locale; only the names above follow it.
        return "/";
    }

    public String getTimeSeparator()
    {
        return ":";
    }

    public String getShortDatePattern()
    {
        return "MM/dd/yyyy";
    }

    public String getLongDatePattern()
    {
        return "dddd, dd MMMM yyyy";
    }

    public String getShortTimePattern()
    {
        return "HH:mm";
    }

    public String getLongTimePattern()
    {
        return "HH:mm:ss";
    }

    public String getFullDateTimePattern()
    {
        return "dddd, dd MMMM yyyy HH:mm:ss";
    }

    public String getMonthDayPattern()
    {
        return "MMMM dd";
    }

    public String getYearMonthPattern()
    {
        return "yyyy MMMM";
    }

    public String getRfc1123Pattern()
    {
        // Quoted parts such as ':' and 'GMT' are literal text, not pattern letters.
        return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
    }

    public String getSortableDateTimePattern()
    {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    }

    public String getUniversalSortableDateTimePattern()
    {
        return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
    }
}
