package com.aspose.email.internal.culture;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * The culture set through the locale options for decoding text, or null when none is set.
 */
public final class CultureHolder {
    public static volatile CultureInfo culture;

    private CultureHolder() {
    }
}
