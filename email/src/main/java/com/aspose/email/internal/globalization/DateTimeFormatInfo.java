package com.aspose.email.internal.globalization;

/**
 * The date and time formatting of a culture, handed to formatting and parsing as their provider.
 */
public class DateTimeFormatInfo
{
    private static final DateTimeFormatInfo INVARIANT_INFO = new DateTimeFormatInfo(CultureInfo.getInvariantCulture());

    private final CultureInfo culture;

    protected DateTimeFormatInfo(CultureInfo culture)
    {
        this.culture = culture;
    }

    public static DateTimeFormatInfo getInvariantInfo()
    {
        return INVARIANT_INFO;
    }

    /** The formatting of the culture of the JVM's default locale. */
    public static DateTimeFormatInfo getCurrentInfo()
    {
        return new DateTimeFormatInfo(CultureInfo.getCurrentCulture());
    }

    public CultureInfo getCulture()
    {
        return culture;
    }
}
