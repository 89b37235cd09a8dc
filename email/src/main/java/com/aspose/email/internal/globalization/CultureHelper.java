package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CultureHelper extends CultureInfo
{
    private static final CultureHelper INVARIANT_CULTURE = new CultureHelper("");

    public CultureHelper(String name)
    {
        super(name);
    }

    public CultureHelper(int lcid)
    {
        super(lcid);
    }

    private CultureHelper(CultureInfo culture)
    {
        super(culture);
    }

    public static CultureHelper getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureHelper getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CultureHelper getDefaultCulture()
    {
        return new CultureHelper(CultureInfo.getCurrentCulture());
    }

    public static CultureHelper getCulture(String name)
    {
        return new CultureHelper(name);
    }
}
