package com.aspose.email.internal.threading;

import com.aspose.email.internal.globalization.CultureInfo;

import java.util.Locale;

/**
 * The culture settings of the running code. The current culture is the JVM's default locale (the
 * one {@link CultureInfo#getCurrentCulture()} reads), so setting it here changes it for the whole
 * process, not only for the calling thread.
 */
public final class ThreadContext {
    private static final ThreadContext CURRENT = new ThreadContext();

    private ThreadContext() {
    }

    public static ThreadContext getCurrent() {
        return CURRENT;
    }

    public CultureInfo getCurrentCulture() {
        return CultureInfo.getCurrentCulture();
    }

    /** A null culture leaves the current one as it is. */
    public void setCurrentCulture(CultureInfo culture) {
        if (culture != null) {
            Locale.setDefault(CultureInfo.toLocale(culture));
        }
    }
}
