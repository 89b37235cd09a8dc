/*
 * Hands out cultures as this type, each resolved by CultureInfo and copied into a new instance.
 * The invariant accessors return one shared instance, and the others return a new copy on each
 * call.
 */
package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class ConstantsProvider extends CultureInfo
{
    /**
     * Made from "", which CultureInfo maps to its invariant culture (lcid 0x007F, Locale.ROOT).
     */
    private static final ConstantsProvider INVARIANT_CULTURE = new ConstantsProvider("");

    public ConstantsProvider(String name)
    {
        super(name);
    }

    public ConstantsProvider(int lcid)
    {
        super(lcid);
    }

    private ConstantsProvider(CultureInfo culture)
    {
        super(culture);
    }

    public static ConstantsProvider getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static ConstantsProvider getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static ConstantsProvider getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static ConstantsProvider getCulture()
    {
        return new ConstantsProvider(CultureInfo.getCurrentCulture());
    }

    public static ConstantsProvider getCurrent()
    {
        return new ConstantsProvider(CultureInfo.getCurrentCulture());
    }

    public static ConstantsProvider getDefault()
    {
        return new ConstantsProvider(CultureInfo.getCurrentCulture());
    }

    /**
     * Unlike the no-argument getCulture, this overload resolves a name. It throws for null or for
     * a name with no language, and other names that the table does not list get lcid 0x1000.
     */
    public static ConstantsProvider getCulture(String name)
    {
        return new ConstantsProvider(name);
    }

    public static ConstantsProvider forId(int lcid)
    {
        return new ConstantsProvider(lcid);
    }
}
