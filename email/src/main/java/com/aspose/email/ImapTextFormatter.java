/*
 * Static helpers that either return fixed strings or format a number into a fixed pattern through
 * StringHelper.format. Nothing is cached, so each call decodes its text again.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapTextFormatter
{
    public static String getKeyword()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    public static String getLabel()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    public static String getSeparator()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    public static String getTerminator()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    public static String formatLong(long value)
    {
        return StringHelper.format(EncodedStrings.decode(new byte[] { }), new Object[] { value });
    }

    public static String formatLongWithInt(long value, int decimals)
    {
        // value is passed as format argument 0 and decimals as argument 1.
        return StringHelper.format(EncodedStrings.decode(new byte[] { }), new Object[] { value, decimals });
    }

    /**
     * formatInt and formatIntAlt take the same input and differ only in the pattern they decode.
     */
    public static String formatInt(int value)
    {
        return StringHelper.format(EncodedStrings.decode(new byte[] { }), new Object[] { value });
    }

    public static String formatIntAlt(int value)
    {
        return StringHelper.format(EncodedStrings.decode(new byte[] { }), new Object[] { value });
    }

    public static String getPrefix()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    public static String getSuffix()
    {
        return EncodedStrings.decode(new byte[] { });
    }
}
