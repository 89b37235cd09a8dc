package com.aspose.email.internal.calendar;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.IFormatProvider;

/**
 * The number and date format of a culture, as a format provider.
 */
public final class FormatInfo {
    private FormatInfo() {
    }

    /** The format provider of the current culture. */
    public static IFormatProvider getCurrent() {
        return CultureInfo.getCurrentCulture();
    }
}
