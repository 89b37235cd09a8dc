/*
 * Static accessors for fixed IMAP command fragments, plus helpers that insert numbers into fixed
 * format patterns through StringHelper.format. Each call decodes its string again rather than
 * caching it, so the returned strings are fresh instances.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapCommandStrings
{

    public static String getTagText()
    {
        return StringDecoder.decode(new byte[] {});
    }


    public static String getLiteralText()
    {
        return StringDecoder.decode(new byte[] {});
    }


    public static String getNilText()
    {
        return StringDecoder.decode(new byte[] {});
    }

    public static String getSeparatorText()
    {
        return StringDecoder.decode(new byte[] {});
    }


    public static String formatLong(long value)
    {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {value});
    }


    public static String formatLongPadded(long value, int padLength)
    {
        // The value and the pad length are passed to the pattern as arguments 0 and 1, in that
        // order.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {value, padLength});
    }


    public static String formatInt(int value)
    {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {value});
    }


    public static String formatIntCode(int value)
    {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {value});
    }


    public static String getEndText()
    {
        return StringDecoder.decode(new byte[] {});
    }


    public static String getTerminatorText()
    {
        return StringDecoder.decode(new byte[] {});
    }
}
