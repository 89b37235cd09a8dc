package com.aspose.email.internal.binary;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.IFormatProvider;
import com.aspose.ms.System.StringHelper;

/**
 * The text of a numeric value by a number format string ("X4", "D2", "N0", "0.00", ...), as composite formatting
 * writes its numeric items. Numbers are written invariantly (the provider's culture is not consulted).
 */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static String format(Object value, String format, IFormatProvider provider) {
        if ((format == null || format.length() == 0) && (value instanceof Double || value instanceof Float)) {
            return NumberFormatter.formatDouble(((Number) value).doubleValue());
        }
        return StringHelper.formatValue(value, format);
    }
}
