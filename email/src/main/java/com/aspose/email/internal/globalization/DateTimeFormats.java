package com.aspose.email.internal.globalization;

/**
 * The date and time formatting of a culture, under the name that its callers use; see {@link DateTimeFormatInfo}.
 */
public class DateTimeFormats extends DateTimeFormatInfo
{
    private static final DateTimeFormats INVARIANT_INFO = new DateTimeFormats(CultureInfo.getInvariantCulture());

    private DateTimeFormats(CultureInfo culture)
    {
        super(culture);
    }

    public static DateTimeFormats getInvariantInfo()
    {
        return INVARIANT_INFO;
    }

    public static DateTimeFormats getInvariant()
    {
        return INVARIANT_INFO;
    }
}
