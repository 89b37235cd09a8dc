package com.aspose.email;

import com.aspose.email.internal.culture.CultureHolder;
import com.aspose.email.internal.globalization.CultureInfo;

import java.util.Locale;

/**
 This class is used to set the {@code Locale} property properly, in turn, ensures that text decoding
 goes as expected.
*/
public class LocaleOptions
{
    /**
     Gets the locale information.
    */
    public static Locale getLocale()
    {
        return locale;
    }

    /**
     Sets the locale information.
    */
    public static void setLocale(Locale value)
    {
		CultureHolder.culture = CultureInfo.fromLocale(value);
        locale = value;
    }

    /**
     Sets the locale information using locale name
    */
    public static void setLocale(String localeName)
    {
        CultureHolder.culture = new CultureInfo(localeName);
        locale = CultureInfo.toLocale(CultureHolder.culture);
    }

    /**
     Clear settings to default.
    */
    public static void clear()
    {
        CultureHolder.culture = null;
        locale = null;
    }

    static Locale locale = null;
}
