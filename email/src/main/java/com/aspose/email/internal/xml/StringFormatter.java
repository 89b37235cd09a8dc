/*
 * Returns text unchanged, or fills placeholders through MessageFormatter when an argument array is
 * given; a null array returns the format as it is.
 */
package com.aspose.email.internal.xml;

public class StringFormatter
{
    public static String format(final String format) {
        return format;
    }
    
    public static String formatArgs(final String format, final Object... args) {
        return (args == null) ? format : MessageFormatter.format(format, args);
    }
}
