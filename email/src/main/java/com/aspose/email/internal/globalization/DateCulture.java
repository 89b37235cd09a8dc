package com.aspose.email.internal.globalization;

/**
 * The culture that dates are written and read with, under the name that its callers use; see {@link CultureInfo}.
 * getCulture gives the culture of the JVM's default locale, the invariant accessors the invariant culture.
 */
public class DateCulture extends CultureInfo
{
    private static final DateCulture INVARIANT_CULTURE = new DateCulture(CultureInfo.getInvariantCulture());

    private DateCulture(CultureInfo culture)
    {
        super(culture);
    }

    public static DateCulture getCulture()
    {
        return new DateCulture(CultureInfo.getCurrentCulture());
    }

    public static DateCulture getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static DateCulture getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }
}
