package com.aspose.email.private_.globalization;

import com.aspose.email.internal.globalization.CultureInfo;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A culture on a java.util.Locale: its Windows locale id, name, number format and ANSI code page.
 */
public class Culture
{
    public static final Culture invariantCulture = new Culture(CultureInfo.getInvariantCulture());
    public static final Culture invariant = invariantCulture;
    public static final Culture Invariant = invariantCulture;
    public static final Culture INVARIANT = invariantCulture;
    public static final Culture DEFAULT_PRIMARY = new Culture(com.aspose.email.stringDecoder.decode(new byte[]{}));
    public static final Culture DEFAULT_SECONDARY = new Culture(com.aspose.email.stringDecoder.decode(new byte[]{}));
    public static final Culture DEFAULT_TERTIARY = new Culture(com.aspose.email.stringDecoder.decode(new byte[]{}));
    public static final Culture EXCLUDED = new Culture(com.aspose.email.stringDecoder.decode(new byte[]{}));

    private final CultureInfo info;

    private Culture(CultureInfo info)
    {
        this.info = info;
    }

    /** The culture of a Windows locale id (0x0409 is en-US, 0x007F the invariant culture). */
    public Culture(int cultureId)
    {
        this(new CultureInfo(cultureId));
    }

    /** The culture of a name such as "en-US"; "" is the invariant culture. */
    public Culture(String name)
    {
        this(new CultureInfo(name));
    }

    public int getCultureId()
    {
        return info.getLcid();
    }

    public String getName()
    {
        return info.getName();
    }

    public Locale getLocale()
    {
        return info.getLocale();
    }

    public NumberFormat getNumberFormat()
    {
        return NumberFormat.getInstance(info.getLocale());
    }

    public CultureInfo.TextInfo getTextInfo()
    {
        return info.getTextInfo();
    }

    public boolean equals(Object obj)
    {
        return obj instanceof Culture && ((Culture) obj).info.equals(info);
    }

    public int hashCode()
    {
        return info.hashCode();
    }

    public String toString()
    {
        return info.getName();
    }
}
