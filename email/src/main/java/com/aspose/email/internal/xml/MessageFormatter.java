/*
 * Formats a message by passing a culture, a format string and arguments to StringUtil.formatWith;
 * format picks the current culture, while formatCulture takes the culture from its caller.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

public class MessageFormatter
{
    /**
     * Uses the current culture, so formatted numbers can differ between environments.
     */
    public static String format(final String format, final Object... args) {
        return formatCulture(CultureInfo.getCurrent(), format, args);
    }
    
    public static String formatCulture(final CultureInfo culture, final String format, final Object... args) {
        return StringUtil.formatWith(culture, format, args);
    }
}
