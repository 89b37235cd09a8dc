package com.aspose.email.internal.locale;

import com.aspose.email.internal.globalization.CultureInfo;

/** Culture lookups. */
public final class LocaleExtensions {
    private LocaleExtensions() {
    }

    /** The culture of the current thread. */
    public static CultureInfo getCulture() {
        return CultureInfo.getCurrentCulture();
    }
}
