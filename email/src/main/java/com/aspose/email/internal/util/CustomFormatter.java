package com.aspose.email.internal.util;

import com.aspose.email.system.IFormatProvider;

/**
 * A format provider that writes the items of a composite format itself: StringUtils' composite formatting hands
 * every item to it when the provider given is one.
 */
public interface CustomFormatter {

    /** The text of arg by the item's format string (null where the item has none). */
    String format(String format, Object arg, IFormatProvider provider);
}
