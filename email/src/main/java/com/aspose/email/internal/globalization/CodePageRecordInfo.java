/*
 * Hands out cultures as this type. Each one is resolved by CultureInfo, by name, by locale id or
 * from the JVM default locale, and its lcid, name and locale are copied into a new instance. The
 * invariant accessors share one instance. The current and default accessors build a fresh copy on
 * each call, which still equals any other culture of the same name because equality compares names
 * ignoring case.
 */
package com.aspose.email.internal.globalization;

/**
 * A culture, under the name that its callers use; see {@link CultureInfo}. Invariant-culture accessors give the
 * invariant culture, current/default ones the culture of the JVM's default locale.
 */
public class CodePageRecordInfo extends CultureInfo
{
    /**
     * Made from "", which CultureInfo maps to its invariant culture (lcid 0x007F, Locale.ROOT).
     */
    private static final CodePageRecordInfo INVARIANT_CULTURE = new CodePageRecordInfo("");

    public CodePageRecordInfo(String name)
    {
        super(name);
    }

    public CodePageRecordInfo(int lcid)
    {
        super(lcid);
    }

    private CodePageRecordInfo(CultureInfo culture)
    {
        super(culture);
    }

    public static CodePageRecordInfo getInvariant()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageRecordInfo getInvariantInfo()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageRecordInfo getFormatProvider()
    {
        return INVARIANT_CULTURE;
    }

    public static CodePageRecordInfo getCulture()
    {
        // Locale.getDefault() is read again on each call, so a changed default locale shows in the
        // next result.
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo getCurrent()
    {
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo getDefault()
    {
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo getDefaultInfo()
    {
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo getInstance()
    {
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo defaultCulture()
    {
        return new CodePageRecordInfo(CultureInfo.getCurrentCulture());
    }

    public static CodePageRecordInfo getCultureInfo(String name)
    {
        return new CodePageRecordInfo(name);
    }

    public static CodePageRecordInfo fromLocaleId(int lcid)
    {
        // An id that CultureInfo's table does not list throws ArgumentException.
        return new CodePageRecordInfo(lcid);
    }
}
