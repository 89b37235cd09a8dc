/*
 * Supplies fixed strings and formatted text. Every value is decoded by IntegerSlaimFactory on each
 * call, and nothing is cached.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MessageFormatHelper {
    public static String getPrefix() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }

    public static String getSuffix() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }

    public static String getSeparator() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }

    public static String getTerminator() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }

    /**
     * The decoded template is a StringHelper.format pattern that gets the boxed value as its only
     * argument. formatNumber and formatIndex work the same way with an int.
     */
    public static String formatBytes(long bytes) {
        return StringHelper.format(IntegerSlaimFactory.decode(new byte[]{}), new Object[]{Long.valueOf(bytes)});
    }

    /**
     * Here the template gets two arguments, the byte count first and the length second.
     */
    public static String formatBytesPadded(long bytes, int length) {
        return StringHelper.format(IntegerSlaimFactory.decode(new byte[]{}), new Object[]{Long.valueOf(bytes), Integer.valueOf(length)});
    }

    public static String formatNumber(int n) {
        return StringHelper.format(IntegerSlaimFactory.decode(new byte[]{}), new Object[]{Integer.valueOf(n)});
    }

    public static String formatIndex(int value) {
        return StringHelper.format(IntegerSlaimFactory.decode(new byte[]{}), new Object[]{Integer.valueOf(value)});
    }

    public static String getEmptyValue() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }

    public static String getDefaultValue() {
        return IntegerSlaimFactory.decode(new byte[]{});
    }
}
