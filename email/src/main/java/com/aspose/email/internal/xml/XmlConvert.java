package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.FormatException;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between values and their XML Schema text.
 */
public final class XmlConvert
{
    private XmlConvert()
    {
    }

    /** "true" or "false". */
    public static String toXmlBoolean(boolean value)
    {
        return value ? "true" : "false";
    }

    /**
     * An XML Schema boolean: "true" or "1", "false" or "0", with white space around them allowed;
     * anything else throws FormatException.
     */
    public static boolean parseXmlBoolean(String text)
    {
        String s = text == null ? null : trimWhitespace(text);
        if ("true".equals(s) || "1".equals(s))
        {
            return true;
        }
        if ("false".equals(s) || "0".equals(s))
        {
            return false;
        }
        throw new FormatException("'" + text + "' is not a valid boolean value.");
    }

    /** The parts of the text between runs of XML white space (space, tab, CR, LF), without empty ones. */
    public static String[] splitWhitespace(String text)
    {
        List<String> parts = new ArrayList<String>();
        int start = -1;
        for (int i = 0; i <= text.length(); i++)
        {
            boolean space = i == text.length() || isWhitespace(text.charAt(i));
            if (space && start >= 0)
            {
                parts.add(text.substring(start, i));
                start = -1;
            }
            else if (!space && start < 0)
            {
                start = i;
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Reads an optionally signed run of ASCII digits, white space around it allowed; null when the text is not one. */
    private static java.math.BigInteger parseInteger(String text)
    {
        if (text == null)
        {
            return null;
        }
        String s = trimWhitespace(text);
        int start = s.startsWith("+") || s.startsWith("-") ? 1 : 0;
        if (s.length() == start)
        {
            return null;
        }
        for (int i = start; i < s.length(); i++)
        {
            if (s.charAt(i) < '0' || s.charAt(i) > '9')
            {
                return null;
            }
        }
        return new java.math.BigInteger(s.charAt(0) == '+' ? s.substring(1) : s);
    }

    /** Puts the value into result[0] when the text is an integer from min to max; the low 64 bits are kept. */
    private static com.aspose.email.system.exceptions.Exception tryToInteger(String s, long min, java.math.BigInteger max, long[] result)
    {
        java.math.BigInteger value = parseInteger(s);
        if (value == null || value.compareTo(java.math.BigInteger.valueOf(min)) < 0 || value.compareTo(max) > 0)
        {
            return new FormatException();
        }
        result[0] = value.longValue();
        return null;
    }

    public static com.aspose.email.system.exceptions.Exception tryToByte(String s, byte[] result)
    {
        long[] value = new long[1];
        com.aspose.email.system.exceptions.Exception e = tryToInteger(s, 0, java.math.BigInteger.valueOf(255), value);
        result[0] = (byte) value[0];
        return e;
    }

    public static com.aspose.email.system.exceptions.Exception tryToInt16(String s, short[] result)
    {
        long[] value = new long[1];
        com.aspose.email.system.exceptions.Exception e = tryToInteger(s, Short.MIN_VALUE, java.math.BigInteger.valueOf(Short.MAX_VALUE), value);
        result[0] = (short) value[0];
        return e;
    }

    public static com.aspose.email.system.exceptions.Exception tryToUInt16(String s, int[] result)
    {
        long[] value = new long[1];
        com.aspose.email.system.exceptions.Exception e = tryToInteger(s, 0, java.math.BigInteger.valueOf(0xFFFF), value);
        result[0] = (int) value[0];
        return e;
    }

    public static com.aspose.email.system.exceptions.Exception tryToInt32(String s, int[] result)
    {
        long[] value = new long[1];
        com.aspose.email.system.exceptions.Exception e = tryToInteger(s, Integer.MIN_VALUE, java.math.BigInteger.valueOf(Integer.MAX_VALUE), value);
        result[0] = (int) value[0];
        return e;
    }

    public static com.aspose.email.system.exceptions.Exception tryToUInt32(String s, long[] result)
    {
        return tryToInteger(s, 0, java.math.BigInteger.valueOf(0xFFFFFFFFL), result);
    }

    public static com.aspose.email.system.exceptions.Exception tryToInt64(String s, long[] result)
    {
        return tryToInteger(s, Long.MIN_VALUE, java.math.BigInteger.valueOf(Long.MAX_VALUE), result);
    }

    /** Unsigned: values above Long.MAX_VALUE come back as negative longs with the same 64 bits. */
    public static com.aspose.email.system.exceptions.Exception tryToUInt64(String s, long[] result)
    {
        return tryToInteger(s, 0, java.math.BigInteger.ONE.shiftLeft(64).subtract(java.math.BigInteger.ONE), result);
    }

    /** An integer of any size, as Decimal. */
    public static com.aspose.email.system.exceptions.Exception tryToInteger(String s, com.aspose.email.internal.runtime.Decimal[] result)
    {
        java.math.BigInteger value = parseInteger(s);
        if (value == null || value.abs().compareTo(com.aspose.email.internal.runtime.Decimal.MaxValue.getValue().toBigInteger()) > 0)
        {
            return new FormatException();
        }
        result[0] = new com.aspose.email.internal.runtime.Decimal(new java.math.BigDecimal(value));
        return null;
    }

    private static boolean isWhitespace(char c)
    {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    static String trimWhitespace(String text)
    {
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start)))
        {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1)))
        {
            end--;
        }
        return text.substring(start, end);
    }
}
