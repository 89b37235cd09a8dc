package com.aspose.email.internal.primitives;

/**
 * Parsing of Int64 values (decimal).
 */
public final class Int64Helper
{
    private Int64Helper()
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
        try
        {
            long v = Long.parseLong(text.trim());
            if (v < Long.MIN_VALUE || v > Long.MAX_VALUE)
            {
                return false;
            }
            result[0] = v;
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
