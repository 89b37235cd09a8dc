/*
 * Hands out cultures as this type, each resolved by CultureInfo and copied into a new instance.
 * The five invariant and format accessors share one instance made at class load. The current and
 * default accessors build a fresh copy from the JVM default locale on each call, and that copy
 * equals other cultures of the same name because names compare ignoring case.
 */
package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CultureProvider extends CultureInfo
{
    /**
     * Made from "", which CultureInfo maps to its invariant culture (lcid 0x007F, Locale.ROOT).
     */
    private static final CultureProvider INVARIANT_CULTURE = new CultureProvider("");

    public CultureProvider(String name)
    {
        super(name);
    }

    public CultureProvider(int lcid)
    {
        super(lcid);
    }

    private CultureProvider(CultureInfo culture)
    {
        super(culture);
    }

    public static CultureProvider getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureProvider getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureProvider getInvariantInfo()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureProvider getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureProvider getFormatCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureProvider getCulture()
    {
        return new CultureProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureProvider getCurrent()
    {
        return new CultureProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureProvider getDefault()
    {
        return new CultureProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureProvider getDefaultCulture()
    {
        return new CultureProvider(CultureInfo.getCurrentCulture());
    }

    public static CultureProvider getCultureInfo(String name)
    {
        // Throws ArgumentNullException for null. "iv" and "invariant" also give the invariant
        // culture, as a new copy.
        return new CultureProvider(name);
    }
}
