package com.aspose.email.internal.primitives;

/**
 * Parsing of UInt64 values (decimal, 0 to 18446744073709551615), held in a long as two's complement.
 */
public final class UInt64Helper
{
    private UInt64Helper()
    {
    }

    /**
     * Parses text (white space around it allowed); on success stores the value in result[0] and returns true,
     * else stores the default and returns false.
     */
    public static boolean tryParse(String text, long[] result)
    {
        result[0] = 0;
        if (text == null)
        {
            return false;
        }
        String s = text.trim();
        if (s.startsWith("+"))
        {
            s = s.substring(1);
        }
        try
        {
            result[0] = Long.parseUnsignedLong(s);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
