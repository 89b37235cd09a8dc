package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Its static accessors (invariant,
 * current, default, culture) are those of {@link CultureInfo}.
 */
public class CodePageFactory extends CultureInfo
{
    public CodePageFactory(int lcid)
    {
        super(lcid);
    }

    /** The culture of the given locale identifier (LCID). */
    public static CodePageFactory getByLocale(int lcid)
    {
        return new CodePageFactory(lcid);
    }

    /** The culture of the JVM's default locale. */
    public static CultureInfo getDefaultCodePage()
    {
        return getCurrentCulture();
    }
}
