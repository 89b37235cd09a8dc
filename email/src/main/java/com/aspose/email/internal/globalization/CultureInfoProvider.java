/*
 * Hands out cultures as this type, each resolved by CultureInfo and copied into a new instance,
 * and adds their date and time formatting. The invariant accessors share one instance. The current
 * accessors read the JVM default locale on each call. getCultures wraps CultureInfo's list one
 * element at a time.
 */
package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CultureInfoProvider extends CultureInfo
{
    private static final CultureInfoProvider INVARIANT_CULTURE = new CultureInfoProvider("");

    public CultureInfoProvider(String name)
    {
        super(name);
    }

    public CultureInfoProvider(int lcid)
    {
        super(lcid);
    }

    private CultureInfoProvider(CultureInfo culture)
    {
        super(culture);
    }

    public static CultureInfoProvider getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureInfoProvider getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureInfoProvider getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureInfoProvider getCulture()
    {
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getInstance()
    {
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getDefaultCulture()
    {
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getCurrent()
    {
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getCurrentCulture()
    {
        // The CultureInfo qualifier is needed here: an unqualified call would bind to this static
        // method and recurse without end.
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getCurrentUICulture()
    {
        // Built from the same default locale as getCurrentCulture, not from the display locale
        // category.
        return new CultureInfoProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureInfoProvider getCulture(String name)
    {
        return new CultureInfoProvider(name);
    }

    public static CultureInfoProvider getCultureInfo(String name)
    {
        return new CultureInfoProvider(name);
    }

    public static CultureInfoProvider getCultureInfo(int lcid)
    {
        return new CultureInfoProvider(lcid);
    }

    /**
     * Keeps CultureInfo's table order. getCultures(7) yields the invariant culture first, as a new
     * copy rather than INVARIANT_CULTURE, and then every listed culture. getCultures(1) yields the
     * invariant culture alone.
     */
    public static CultureInfoProvider[] getCultures(int types)
    {
        CultureInfo[] cultures = CultureInfo.getCultures(types);
        CultureInfoProvider[] result = new CultureInfoProvider[cultures.length];
        for (int i = 0; i < cultures.length; i++)
        {
            result[i] = new CultureInfoProvider(cultures[i]);
        }
        return result;
    }

    /** The date and time formatting of this culture. */
    public com.aspose.email.internal.m.DateTimeFormat getDateTimeFormat()
    {
        // Uses this culture's Locale, so the invariant culture passes Locale.ROOT.
        return new com.aspose.email.internal.m.DateTimeFormat(getLocale());
    }
}
