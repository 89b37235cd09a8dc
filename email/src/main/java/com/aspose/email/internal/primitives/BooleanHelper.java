package com.aspose.email.internal.primitives;

/**
 * Parsing of Boolean values ("True" / "False", any case).
 */
public final class BooleanHelper
{
    private BooleanHelper()
    {
    }

    /**
     * Parses text (white space around it allowed); on success stores the value in result[0] and returns true,
     * else stores the default and returns false.
     */
    public static boolean tryParse(String text, boolean[] result)
    {
        String s = text == null ? "" : text.trim();
        if (s.equalsIgnoreCase("true"))
        {
            result[0] = true;
            return true;
        }
        result[0] = false;
        return s.equalsIgnoreCase("false");
    }
}
