package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CultureSettings extends CultureInfo
{
    private static final CultureSettings INVARIANT_CULTURE = new CultureSettings("");

    public CultureSettings(String name)
    {
        super(name);
    }

    public CultureSettings(int lcid)
    {
        super(lcid);
    }

    private CultureSettings(CultureInfo culture)
    {
        super(culture);
    }

    public static CultureSettings getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureSettings getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureSettings getDateParseProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureSettings getCulture()
    {
        return new CultureSettings(CultureInfo.getCurrentCulture());
    }
}
