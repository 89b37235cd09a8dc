/*
 * Hands out cultures as this type, each resolved by CultureInfo and copied into a new instance.
 * The invariant accessors, the no-argument getFormatProvider among them, share one instance made
 * at class load. The name, locale and current accessors build a fresh copy on each call.
 */
package com.aspose.email.internal.globalization;

import java.util.Locale;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CodePageSpec extends CultureInfo
{
    private static final CodePageSpec INVARIANT_CULTURE = new CodePageSpec("");

    public CodePageSpec(String name)
    {
        super(name);
    }

    public CodePageSpec(int lcid)
    {
        super(lcid);
    }

    private CodePageSpec(CultureInfo culture)
    {
        super(culture);
    }

    public static CodePageSpec getInvariantCulture()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageSpec getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageSpec invariant()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageSpec getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    /**
     * Unlike the no-argument overload, this one resolves the given name, as getCulture does.
     */
    public static CodePageSpec getFormatProvider(String name)
    {
        return new CodePageSpec(name);
    }

    public static CodePageSpec getCurrent()
    {
        return new CodePageSpec(CultureInfo.getCurrentCulture());
    }

    public static CodePageSpec getCurrentCulture()
    {
        // The CultureInfo qualifier is needed here: an unqualified call would bind to this static
        // method and recurse without end.
        return new CodePageSpec(CultureInfo.getCurrentCulture());
    }

    public static CodePageSpec getDefault()
    {
        return new CodePageSpec(CultureInfo.getCurrentCulture());
    }

    public static CodePageSpec getCulture(String name)
    {
        return new CodePageSpec(name);
    }

    public static CodePageSpec getByName(String name)
    {
        return new CodePageSpec(name);
    }

    public static CodePageSpec forName(String name)
    {
        return new CodePageSpec(name);
    }

    public static CodePageSpec fromLocale(Locale locale)
    {
        // For null or a locale with no language the result is a new copy of the invariant culture,
        // not INVARIANT_CULTURE, though the two are equal by name; the qualifier keeps the call
        // from recursing into this method.
        return new CodePageSpec(CultureInfo.fromLocale(locale));
    }
}
