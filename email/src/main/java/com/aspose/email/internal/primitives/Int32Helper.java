package com.aspose.email.internal.primitives;

/**
 * Parsing of Int32 values (decimal).
 */
public final class Int32Helper
{
    private Int32Helper()
    {
    }

    /**
     * Parses text (white space around it allowed); on success stores the value in result[0] and returns true,
     * else stores the default and returns false.
     */
    public static boolean tryParse(String text, int[] result)
    {
        result[0] = 0;
        if (text == null)
        {
            return false;
        }
        try
        {
            long v = Long.parseLong(text.trim());
            if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
            {
                return false;
            }
            result[0] = (int) v;
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
