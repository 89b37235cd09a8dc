package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class Cultures extends CultureInfo
{
    private static final Cultures INVARIANT_CULTURE = new Cultures("");

    public Cultures(String name)
    {
        super(name);
    }

    public Cultures(int lcid)
    {
        super(lcid);
    }

    private Cultures(CultureInfo culture)
    {
        super(culture);
    }

    public static Cultures getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures invariant()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures getDateParsingCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures getDateCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static Cultures getCulture(String name)
    {
        return new Cultures(name);
    }
}
