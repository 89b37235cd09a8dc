package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Its calendar is a {@link CalendarInfo}.
 */
public class Culture extends CultureInfo
{
    private static final Culture INVARIANT_CULTURE = new Culture("");

    public Culture(String name)
    {
        super(name);
    }

    private Culture(CultureInfo culture)
    {
        super(culture);
    }

    public static Culture getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static Culture getCurrent()
    {
        return new Culture(CultureInfo.getCurrentCulture());
    }

    public static Culture getDefault()
    {
        return new Culture(CultureInfo.getCurrentCulture());
    }

    public CalendarInfo getCalendar()
    {
        return new CalendarInfo();
    }
}
