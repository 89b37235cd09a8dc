package com.aspose.email.internal.primitives;

/**
 * Parsing of UInt32 values (decimal, 0 to 4294967295), held in a long.
 */
public final class UInt32Helper
{
    private UInt32Helper()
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
            if (v < 0L || v > 0xFFFFFFFFL)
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
