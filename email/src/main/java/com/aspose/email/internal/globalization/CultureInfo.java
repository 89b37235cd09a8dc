package com.aspose.email.internal.globalization;

import com.aspose.email.internal.calendars.CollationComparer;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A culture: its name (as "en-US"; "" for the invariant culture), Windows locale id, number symbols, calendar and
 * ANSI code page. The cultures with an id known here are the ones {@link #getCultures(int)} lists.
 */
public class CultureInfo implements IFormatProvider
{
    /** Locale id, name and ANSI code page of the cultures known by id. */
    private static final Object[][] CULTURES = {
            {0x007F, "", 1252},
            {0x0401, "ar-SA", 1256}, {0x0402, "bg-BG", 1251}, {0x0403, "ca-ES", 1252}, {0x0404, "zh-TW", 950},
            {0x0405, "cs-CZ", 1250}, {0x0406, "da-DK", 1252}, {0x0407, "de-DE", 1252}, {0x0408, "el-GR", 1253},
            {0x0409, "en-US", 1252}, {0x040B, "fi-FI", 1252}, {0x040C, "fr-FR", 1252}, {0x040D, "he-IL", 1255},
            {0x040E, "hu-HU", 1250}, {0x040F, "is-IS", 1252}, {0x0410, "it-IT", 1252}, {0x0411, "ja-JP", 932},
            {0x0412, "ko-KR", 949}, {0x0413, "nl-NL", 1252}, {0x0414, "nb-NO", 1252}, {0x0415, "pl-PL", 1250},
            {0x0416, "pt-BR", 1252}, {0x0418, "ro-RO", 1250}, {0x0419, "ru-RU", 1251}, {0x041A, "hr-HR", 1250},
            {0x041B, "sk-SK", 1250}, {0x041C, "sq-AL", 1250}, {0x041D, "sv-SE", 1252}, {0x041E, "th-TH", 874},
            {0x041F, "tr-TR", 1254}, {0x0420, "ur-PK", 1256}, {0x0421, "id-ID", 1252}, {0x0422, "uk-UA", 1251},
            {0x0423, "be-BY", 1251}, {0x0424, "sl-SI", 1250}, {0x0425, "et-EE", 1257}, {0x0426, "lv-LV", 1257},
            {0x0427, "lt-LT", 1257}, {0x0429, "fa-IR", 1256}, {0x042A, "vi-VN", 1258}, {0x042D, "eu-ES", 1252},
            {0x042F, "mk-MK", 1251}, {0x0436, "af-ZA", 1252}, {0x0438, "fo-FO", 1252}, {0x043E, "ms-MY", 1252},
            {0x043F, "kk-KZ", 1251}, {0x0441, "sw-KE", 1252}, {0x0456, "gl-ES", 1252},
            {0x0804, "zh-CN", 936}, {0x0807, "de-CH", 1252}, {0x0809, "en-GB", 1252}, {0x080A, "es-MX", 1252},
            {0x080C, "fr-BE", 1252}, {0x0810, "it-CH", 1252}, {0x0813, "nl-BE", 1252}, {0x0814, "nn-NO", 1252},
            {0x0816, "pt-PT", 1252}, {0x081A, "sr-Latn-CS", 1250}, {0x0C04, "zh-HK", 950}, {0x0C07, "de-AT", 1252},
            {0x0C09, "en-AU", 1252}, {0x0C0A, "es-ES", 1252}, {0x0C0C, "fr-CA", 1252}, {0x0C1A, "sr-Cyrl-CS", 1251},
            {0x1004, "zh-SG", 936}, {0x1009, "en-CA", 1252}, {0x100C, "fr-CH", 1252}, {0x1409, "en-NZ", 1252},
            {0x1809, "en-IE", 1252},
    };

    private static final CultureInfo INVARIANT = new CultureInfo(0x007F, "", Locale.ROOT);

    private final int lcid;
    private final String name;
    private final Locale locale;

    protected CultureInfo(int lcid, String name, Locale locale)
    {
        this.lcid = lcid;
        this.name = name;
        this.locale = locale;
    }

    protected CultureInfo(CultureInfo culture)
    {
        this(culture.lcid, culture.name, culture.locale);
    }

    /** The culture of a Windows locale id (0x0409 is en-US, 0x007F the invariant culture). */
    public CultureInfo(int lcid)
    {
        this(byId(lcid));
    }

    /** The culture of a name such as "en-US" or "fr"; "" is the invariant culture. */
    public CultureInfo(String name)
    {
        this(byName(name));
    }

    private static CultureInfo byId(int lcid)
    {
        for (Object[] c : CULTURES)
        {
            if ((Integer) c[0] == lcid)
            {
                return lcid == 0x007F ? INVARIANT : new CultureInfo(lcid, (String) c[1], Locale.forLanguageTag((String) c[1]));
            }
        }
        throw new ArgumentException("Culture ID " + lcid + " (0x" + Integer.toHexString(lcid).toUpperCase()
                + ") is not a supported culture.");
    }

    private static CultureInfo byName(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name");
        }
        if (name.length() == 0 || name.equalsIgnoreCase("iv") || name.equalsIgnoreCase("invariant"))
        {
            return INVARIANT;
        }
        Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
        if (locale.getLanguage().length() == 0)
        {
            throw new ArgumentException("Culture is not supported: " + name);
        }
        String tag = locale.toLanguageTag();
        for (Object[] c : CULTURES)
        {
            if (((String) c[1]).equalsIgnoreCase(tag))
            {
                return new CultureInfo((Integer) c[0], (String) c[1], locale);
            }
        }
        return new CultureInfo(0x1000, tag, locale);
    }

    // ---- the cultures callers ask for ----

    public static CultureInfo getInvariantCulture()
    {
        return INVARIANT;
    }

    public static CultureInfo getInvariant()
    {
        return INVARIANT;
    }

    public static CultureInfo invariant()
    {
        return INVARIANT;
    }

    /** The culture of the JVM's default locale. */
    public static CultureInfo getCurrentCulture()
    {
        return fromLocale(Locale.getDefault());
    }

    public static CultureInfo getCurrent()
    {
        return getCurrentCulture();
    }

    public static CultureInfo current()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getDefault()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getDefaultCulture()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getInstance()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getCulture()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getCurrentUICulture()
    {
        return fromLocale(Locale.getDefault(Locale.Category.DISPLAY));
    }

    public static CultureInfo getDefaultUI()
    {
        return getCurrentUICulture();
    }

    public static CultureInfo getUserCulture()
    {
        return getCurrentCulture();
    }

    /** The culture that culture-sensitive comparisons use: the current one. */
    public static CultureInfo getComparisonCulture()
    {
        return getCurrentCulture();
    }

    public static CultureInfo getCompareCulture()
    {
        return getCurrentCulture();
    }

    /** The culture that text of protocols and files is formatted and parsed with: the invariant one. */
    public static CultureInfo getFormatProvider()
    {
        return INVARIANT;
    }

    public static CultureInfo getFormatCulture()
    {
        return INVARIANT;
    }

    public static CultureInfo getCulture(String name)
    {
        return new CultureInfo(name);
    }

    public static CultureInfo getCultureInfo(String name)
    {
        return new CultureInfo(name);
    }

    public static CultureInfo getByName(String name)
    {
        return new CultureInfo(name);
    }

    public static CultureInfo getCultureInfo(int lcid)
    {
        return new CultureInfo(lcid);
    }

    public static CultureInfo getById(int lcid)
    {
        return new CultureInfo(lcid);
    }

    /**
     * The known cultures of the given types: 1 neutral (language only), 2 specific (language and region),
     * 4 installed (the specific ones); 7 all, the invariant culture included.
     */
    public static CultureInfo[] getCultures(int types)
    {
        List<CultureInfo> list = new ArrayList<CultureInfo>();
        for (Object[] c : CULTURES)
        {
            int id = (Integer) c[0];
            if (id == 0x007F)
            {
                if ((types & 1) != 0)
                {
                    list.add(INVARIANT);
                }
            }
            else if ((types & 6) != 0)
            {
                list.add(new CultureInfo(id));
            }
        }
        return list.toArray(new CultureInfo[0]);
    }

    public static CultureInfo fromLocale(Locale locale)
    {
        if (locale == null || locale.getLanguage().length() == 0)
        {
            return INVARIANT;
        }
        return byName(locale.toLanguageTag());
    }

    public static Locale toLocale(CultureInfo culture)
    {
        return culture == null ? Locale.getDefault() : culture.locale;
    }

    // ---- what a culture tells ----

    public int getLcid()
    {
        return lcid;
    }

    public String getName()
    {
        return name;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /** The culture's name in the language of the display locale ("" for the invariant culture). */
    public String getDisplayName()
    {
        return locale.getDisplayName();
    }

    /** The culture's name in English ("" for the invariant culture). */
    public String getEnglishName()
    {
        return locale.getDisplayName(Locale.ENGLISH);
    }

    /** The culture one step less specific: "en" for "en-US", the invariant culture for a language alone and for itself. */
    public CultureInfo getParent()
    {
        int dash = name.lastIndexOf('-');
        return dash < 0 ? INVARIANT : byName(name.substring(0, dash));
    }

    public NumberFormatInfo getNumberFormat()
    {
        return this == INVARIANT ? NumberFormatInfo.getInvariantInfo() : new NumberFormatInfo(locale);
    }

    public NumberFormatInfo getFormat()
    {
        return getNumberFormat();
    }

    public Calendar getCalendar()
    {
        return new Calendar();
    }

    public Calendar getDefaultCalendar()
    {
        return getCalendar();
    }

    public TextInfo getTextInfo()
    {
        return new TextInfo(ansiCodePage(), locale);
    }

    /** The culture-sensitive comparisons of this culture's text. */
    public CollationComparer getCompareInfo()
    {
        return new CollationComparer(this);
    }

    public CollationComparer getCacheInfo()
    {
        return getCompareInfo();
    }

    private int ansiCodePage()
    {
        for (Object[] c : CULTURES)
        {
            if ((Integer) c[0] == lcid)
            {
                return (Integer) c[2];
            }
        }
        String language = locale.getLanguage();
        for (Object[] c : CULTURES)
        {
            if (((String) c[1]).startsWith(language + "-"))
            {
                return (Integer) c[2];
            }
        }
        return 0;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof CultureInfo && ((CultureInfo) obj).name.equalsIgnoreCase(name);
    }

    public int hashCode()
    {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    public String toString()
    {
        return name;
    }

    /** The writing system of a culture: its ANSI code page. */
    public static class TextInfo
    {
        private final int ansiCodePage;
        private final Locale locale;

        TextInfo(int ansiCodePage, Locale locale)
        {
            this.ansiCodePage = ansiCodePage;
            this.locale = locale;
        }

        /** The Windows ANSI code page of the culture (1252 for Western languages, 0 for Unicode-only ones). */
        public int getAnsiCodePage()
        {
            return ansiCodePage;
        }

        public int getCodePage()
        {
            return ansiCodePage;
        }

        /** The character in upper case by the rules of the culture (a one-char result, else the char itself). */
        public char toUpper(char ch)
        {
            String s = String.valueOf(ch).toUpperCase(locale);
            return s.length() == 1 ? s.charAt(0) : ch;
        }

        /** The character in lower case by the rules of the culture (a one-char result, else the char itself). */
        public char toLower(char ch)
        {
            String s = String.valueOf(ch).toLowerCase(locale);
            return s.length() == 1 ? s.charAt(0) : ch;
        }
    }
}
