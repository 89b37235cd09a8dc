/*
 * Reads and sets the culture of the current thread through ThreadInfo, converting between
 * java.util.Locale and DateFormats.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;

import java.util.Locale;

public class CurrentThreadSettings {
    public static Locale getLocale() {
        return DateFormats.toLocale(com.aspose.email.internal.
                threading.ThreadInfo.current().getCurrentCulture());
    }

    public static void setLocale(Locale locale) {
        com.aspose.email.internal.threading.ThreadInfo.current().setCurrentCulture(
                DateFormats.fromLocale(locale));
    }

    /**
     * Builds the DateFormats directly from the string, without going through a Locale.
     */
    public static void setLocale(String locale) {
        com.aspose.email.internal.threading.ThreadInfo.current().setCurrentCulture(new DateFormats(locale));
    }
}
