package com.aspose.email;

import com.aspose.email.ms.System.Parse;

/**
 * Formats integers with a numeric format string ("X8", "D", ...), as {@link Parse#formatLong(long, String)}.
 */
final class OctetFormatter
{
    private OctetFormatter()
    {
    }

    static String format(long value, String format)
    {
        return Parse.formatLong(value, format);
    }
}
