package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CultureInfoFactory extends CultureInfo
{
    private static final CultureInfoFactory INVARIANT_CULTURE = new CultureInfoFactory("");

    public CultureInfoFactory(String name)
    {
        super(name);
    }

    public CultureInfoFactory(int lcid)
    {
        super(lcid);
    }

    private CultureInfoFactory(CultureInfo culture)
    {
        super(culture);
    }

    public static CultureInfoFactory getCulture(String name)
    {
        return new CultureInfoFactory(name);
    }

    public static CultureInfoFactory getCultureInfo(String name)
    {
        return new CultureInfoFactory(name);
    }
}
