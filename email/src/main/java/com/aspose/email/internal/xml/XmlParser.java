/*
 * Converts XML Schema lexical text into Java numbers, booleans and chars without throwing. Each
 * parse method trims the text, checks it against a regular expression and converts it. It hands
 * back a FormatException for bad form or an OverflowException for an out-of-range value. The
 * fixed-width integer readers, except the unsigned long one, go through the private long-based
 * parseInteger with their type's bounds and then narrow the result. Float reuses the double reader
 * for validation, and parseValue turns the char reader into a throwing call.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Reads the text of the built-in XML Schema number, boolean and char types. The {@code parse}
 * methods return the error instead of throwing it and set {@code output[0]} only where they return
 * null; white space around the text is allowed.
 */
public final class XmlParser
{
    /**
     * Optional sign, then at least one digit and no fraction, so "1.0" is a FormatException for
     * every integer reader.
     */
    private static final Pattern INTEGER = Pattern.compile("[+-]?[0-9]+");
    /**
     * Digits with an optional fraction, or a fraction alone: "5.", ".5" and "-3.25" match, "."
     * does not.
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)");
    /**
     * DECIMAL plus an optional exponent, e.g. "1.5E-3"; Java-only spellings such as "Infinity",
     * hex or a trailing "d" fail here before Double.parseDouble could accept them.
     */
    private static final Pattern FLOATING = Pattern.compile("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][+-]?[0-9]+)?");

    private XmlParser()
    {
    }

    public static RuntimeException parse(String s, boolean[] output)
    {
        try
        {
            // Any exception from the boolean conversion is caught and returned, leaving output[0]
            // untouched.
            output[0] = XmlConvert.parseXmlBoolean(s);
            return null;
        }
        catch (RuntimeException ex)
        {
            return ex;
        }
    }

    public static RuntimeException parse(String s, char[] output)
    {
        // No trimming here, unlike the numeric readers: " a" is two chars and fails.
        if (s == null || s.length() != 1)
        {
            return new FormatException();
        }
        output[0] = s.charAt(0);
        return null;
    }

    /** The single char of s; FormatException where s is not one char long. */
    public static Object parseValue(String s)
    {
        char[] c = new char[1];
        RuntimeException e = parse(s, c);
        if (e != null)
        {
            throw e;
        }
        return c[0];
    }

    public static RuntimeException parse(String s, long[] output)
    {
        return parseInteger(s, Long.MIN_VALUE, Long.MAX_VALUE, output);
    }

    public static RuntimeException parse(String s, int[] output)
    {
        long[] v = new long[1];
        RuntimeException e = parseInteger(s, Integer.MIN_VALUE, Integer.MAX_VALUE, v);
        if (e == null)
        {
            // The cast cannot lose bits because parseInteger already checked the int bounds.
            output[0] = (int) v[0];
        }
        return e;
    }

    public static RuntimeException parse(String s, short[] output)
    {
        long[] v = new long[1];
        RuntimeException e = parseInteger(s, Short.MIN_VALUE, Short.MAX_VALUE, v);
        if (e == null)
        {
            output[0] = (short) v[0];
        }
        return e;
    }

    public static RuntimeException parse(String s, byte[] output)
    {
        long[] v = new long[1];
        RuntimeException e = parseInteger(s, Byte.MIN_VALUE, Byte.MAX_VALUE, v);
        if (e == null)
        {
            output[0] = (byte) v[0];
        }
        return e;
    }

    /** An unsigned byte, 0 to 255, kept in the signed byte. */
    public static RuntimeException parseUnsigned(String s, byte[] output)
    {
        long[] v = new long[1];
        // Bounds 0..255 then a cast: "200" passes and is stored as the byte -56.
        RuntimeException e = parseInteger(s, 0, 0xFF, v);
        if (e == null)
        {
            output[0] = (byte) v[0];
        }
        return e;
    }

    /** An unsigned short, 0 to 65535. */
    public static RuntimeException parseUnsigned(String s, int[] output)
    {
        long[] v = new long[1];
        RuntimeException e = parseInteger(s, 0, 0xFFFF, v);
        if (e == null)
        {
            output[0] = (int) v[0];
        }
        return e;
    }

    /** An unsigned int, 0 to 4294967295. */
    public static RuntimeException parseUnsigned(String s, long[] output)
    {
        // The whole range fits in a long, so no narrowing is needed; "4294967296" gives
        // OverflowException.
        return parseInteger(s, 0, 0xFFFFFFFFL, output);
    }

    /** An unsigned long, 0 to 18446744073709551615, kept in the signed long. */
    public static RuntimeException parseUnsignedLong(String s, long[] output)
    {
        String t = s == null ? null : XmlConvert.trimWhitespace(s);
        if (t == null || !INTEGER.matcher(t).matches())
        {
            return new FormatException();
        }
        // Negative text would otherwise reach Long.parseUnsignedLong, which rejects a minus sign;
        // here "-0" becomes 0 and "-1" an OverflowException.
        if (t.charAt(0) == '-')
        {
            // only a negative zero is in range
            if (!t.substring(1).matches("0+"))
            {
                return new OverflowException();
            }
            output[0] = 0;
            return null;
        }
        try
        {
            // Values above Long.MAX_VALUE land in the sign bit: "18446744073709551615" is stored
            // as -1, while text above that maximum throws and becomes OverflowException.
            output[0] = Long.parseUnsignedLong(t);
            return null;
        }
        catch (NumberFormatException ex)
        {
            return new OverflowException();
        }
    }

    /** An xs:decimal: sign, digits and an optional fraction, no exponent. */
    public static RuntimeException parse(String s, BigDecimal[] output)
    {
        return parseDecimal(s, DECIMAL, output);
    }

    /** An xs:integer of any size. */
    public static RuntimeException parseInteger(String s, BigDecimal[] output)
    {
        return parseDecimal(s, INTEGER, output);
    }

    private static RuntimeException parseDecimal(String s, Pattern form, BigDecimal[] output)
    {
        String t = s == null ? null : XmlConvert.trimWhitespace(s);
        if (t == null || !form.matcher(t).matches())
        {
            return new FormatException();
        }
        // A leading plus is removed before BigDecimal reads the text; every digit and the scale
        // are kept exactly, whatever the size.
        output[0] = new BigDecimal(t.startsWith("+") ? t.substring(1) : t);
        return null;
    }

    public static RuntimeException parse(String s, double[] output)
    {
        String t = s == null ? null : XmlConvert.trimWhitespace(s);
        if (t == null)
        {
            return new FormatException();
        }
        // The special values are compared exactly after trimming, so "inf", "+INF" and "Infinity"
        // fall through to the pattern and fail.
        if (t.equals("INF"))
        {
            output[0] = Double.POSITIVE_INFINITY;
        }
        else if (t.equals("-INF"))
        {
            output[0] = Double.NEGATIVE_INFINITY;
        }
        else if (t.equals("NaN"))
        {
            output[0] = Double.NaN;
        }
        else if (FLOATING.matcher(t).matches())
        {
            output[0] = Double.parseDouble(t);
        }
        else
        {
            return new FormatException();
        }
        return null;
    }

    public static RuntimeException parse(String s, float[] output)
    {
        double[] v = new double[1];
        RuntimeException e = parse(s, v);
        if (e == null)
        {
            // finite text is read as a float directly, not rounded twice through the double
            output[0] = Double.isNaN(v[0]) || Double.isInfinite(v[0])
                    ? (float) v[0] : Float.parseFloat(XmlConvert.trimWhitespace(s));
        }
        return e;
    }

    private static RuntimeException parseInteger(String s, long min, long max, long[] output)
    {
        String t = s == null ? null : XmlConvert.trimWhitespace(s);
        if (t == null || !INTEGER.matcher(t).matches())
        {
            return new FormatException();
        }
        long value;
        try
        {
            // Long.parseLong accepts the leading plus the pattern allows; text beyond the long
            // range throws and becomes OverflowException.
            value = Long.parseLong(t);
        }
        catch (NumberFormatException ex)
        {
            return new OverflowException();
        }
        // Checks against the caller's bounds, e.g. "300" for a byte exceeds 127 and gives
        // OverflowException.
        if (value < min || value > max)
        {
            return new OverflowException();
        }
        output[0] = value;
        return null;
    }
}
