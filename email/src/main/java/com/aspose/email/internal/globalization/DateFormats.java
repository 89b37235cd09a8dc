package com.aspose.email.internal.globalization;

import java.util.Locale;

/**
 * A culture as the provider of date formats, under the name that its callers use; see {@link CultureInfo}.
 * Invariant-culture accessors give the invariant culture, current/default ones the culture of the JVM's default
 * locale.
 */
public class DateFormats extends CultureInfo
{
    private static final DateFormats INVARIANT_CULTURE = new DateFormats("");

    public DateFormats(String name)
    {
        super(name);
    }

    public DateFormats(int lcid)
    {
        super(lcid);
    }

    private DateFormats(CultureInfo culture)
    {
        super(culture);
    }

    public static DateFormats getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static DateFormats getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static DateFormats getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static DateFormats getProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static DateFormats getCulture()
    {
        return new DateFormats(CultureInfo.getCurrentCulture());
    }

    public static DateFormats getDefault()
    {
        return new DateFormats(CultureInfo.getCurrentCulture());
    }

    public static DateFormats getCurrentCulture()
    {
        return new DateFormats(CultureInfo.getCurrentCulture());
    }

    public static DateFormats getInstalledCulture()
    {
        return new DateFormats(CultureInfo.getCurrentCulture());
    }

    public static DateFormats getInstance()
    {
        return new DateFormats(CultureInfo.getCurrentCulture());
    }

    /** The culture of a name such as "en-US". */
    public static DateFormats getFormat(String name)
    {
        return new DateFormats(name);
    }

    /** The culture of a Windows locale id. */
    public static DateFormats get(int lcid)
    {
        return new DateFormats(lcid);
    }

    public static DateFormats fromLocale(Locale locale)
    {
        return new DateFormats(CultureInfo.fromLocale(locale));
    }

    public static DateFormats[] getCultures(int types)
    {
        CultureInfo[] cultures = CultureInfo.getCultures(types);
        DateFormats[] result = new DateFormats[cultures.length];
        for (int i = 0; i < cultures.length; i++)
        {
            result[i] = new DateFormats(cultures[i]);
        }
        return result;
    }
}
