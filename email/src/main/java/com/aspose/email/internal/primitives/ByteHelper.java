package com.aspose.email.internal.primitives;

/**
 * Parsing and formatting of Byte values (unsigned, 0 to 255, held in a Java byte).
 */
public final class ByteHelper
{
    private ByteHelper()
    {
    }

    /**
     * Parses text (white space around it allowed); on success stores the value in result[0] and returns true,
     * else stores the default and returns false.
     */
    public static boolean tryParse(String text, byte[] result)
    {
        result[0] = 0;
        if (text == null)
        {
            return false;
        }
        try
        {
            long v = Long.parseLong(text.trim());
            if (v < 0 || v > 255)
            {
                return false;
            }
            result[0] = (byte) v;
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /** The unsigned value in decimal. */
    public static String format(byte value)
    {
        return Integer.toString(value & 0xFF);
    }

    /** The unsigned value with a numeric format string ("X2", "D3", ...), as Parse.formatLong. */
    public static String format(byte value, String format)
    {
        return com.aspose.email.ms.System.Parse.formatLong(value & 0xFF, format);
    }
}
