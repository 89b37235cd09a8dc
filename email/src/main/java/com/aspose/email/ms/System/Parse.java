package com.aspose.email.ms.System;

import com.aspose.email.system.exceptions.FormatException;

import java.util.Locale;

/**
 * Parsing and formatting of 64-bit integers in the manner of Int64.Parse / Int64.ToString.
 */
public final class Parse
{
    /** NumberStyles.AllowHexSpecifier. */
    private static final int ALLOW_HEX_SPECIFIER = 0x200;

    private Parse()
    {
    }

    /** Parses s with the given NumberStyles flags: hexadecimal digits when AllowHexSpecifier is set, else decimal. */
    public static long parseLong(String s, int styles)
    {
        return parse(s, (styles & ALLOW_HEX_SPECIFIER) != 0 ? 16 : 10);
    }

    /** Parses decimal s (leading and trailing white space allowed). */
    public static long parseLong(String s, Object provider)
    {
        return parse(s, 10);
    }

    /**
     * Formats value: "X"/"x" with an optional digit count gives upper/lower-case hexadecimal padded with zeros
     * (negative values as two's complement), "D"/"d" gives padded decimal, anything else plain decimal.
     */
    public static String formatLong(long value, String format)
    {
        if (format == null || format.length() == 0)
        {
            return Long.toString(value);
        }
        char kind = format.charAt(0);
        int width = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
        String digits;
        if (kind == 'X' || kind == 'x')
        {
            digits = Long.toHexString(value);
            digits = kind == 'X' ? digits.toUpperCase(Locale.ROOT) : digits;
        }
        else if (kind == 'D' || kind == 'd')
        {
            digits = Long.toString(Math.abs(value));
            StringBuilder sb = new StringBuilder();
            for (int i = digits.length(); i < width; i++)
            {
                sb.append('0');
            }
            return (value < 0 ? "-" : "") + sb + digits;
        }
        else
        {
            return Long.toString(value);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < width; i++)
        {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    /** Formats value as plain decimal. */
    public static String formatLong(long value, Object provider)
    {
        return Long.toString(value);
    }

    private static long parse(String s, int radix)
    {
        if (s == null)
        {
            throw new IllegalArgumentException("s");
        }
        try
        {
            return radix == 16 ? Long.parseUnsignedLong(s.trim(), 16) : Long.parseLong(s.trim());
        }
        catch (NumberFormatException e)
        {
            throw new FormatException("Input string was not in a correct format.", e);
        }
    }
}
