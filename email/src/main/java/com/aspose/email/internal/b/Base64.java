/*
 * Encodes byte arrays to base64 text and decodes it back, mostly by delegating to
 * java.util.Base64, with one hand-written encoder that writes into a caller's char array. The rest
 * converts boxed values to boolean, integer, floating and char results. Most integer conversions
 * go through one private toLong that range-checks against the target type, and changeType
 * dispatches on a target class to those converters. The many differently named members are aliases
 * that forward to a few core methods.
 */
package com.aspose.email.internal.b;

import com.aspose.email.ms.System.Base64FormattingOptions;
import java.util.Locale;

/**
 * Base64 text of byte arrays, and the conversions of boxed values to numbers, booleans and
 * strings (invariant culture) that callers take from here.
 */
public class Base64
{
    /**
     * The standard 64-character alphabet, indexed directly by a 6-bit value.
     */
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    protected Base64()
    {
    }

    // ---- base64 ----

    public static String encode(byte[] data)
    {
        // Uses the standard alphabet with '=' padding and no line breaks. A null array throws
        // NullPointerException from the JDK encoder.
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static String toBase64String(byte[] data)
    {
        return encode(data);
    }

    /** options 1: a line break (CRLF) after every 76 characters. */
    public static String toBase64String(byte[] data, int options)
    {
        // Only the InsertLineBreaks flag is tested; any other bits in options are ignored.
        if ((options & Base64FormattingOptions.InsertLineBreaks) == 0)
        {
            return encode(data);
        }
        // The MIME encoder breaks lines every 76 characters with CRLF and adds no break after the
        // last line.
        return java.util.Base64.getMimeEncoder().encodeToString(data);
    }

    /** options 1: a line break (CRLF) after every 76 characters. */
    public static String encode(byte[] data, int options)
    {
        return toBase64String(data, options);
    }

    public static String toBase64(byte[] data)
    {
        return encode(data);
    }

    public static String encodeBase64(byte[] data)
    {
        return encode(data);
    }

    /**
     * Writes the base64 characters of length bytes of input, from inOffset, into output at
     * outOffset; returns how many characters were written.
     */
    public static int encode(byte[] input, int inOffset, int length, char[] output, int outOffset)
    {
        int o = outOffset;
        int end = inOffset + length;
        // Each pass turns up to 3 input bytes into 4 characters, so output needs room for 4 *
        // ceil(length / 3) characters. A length of 0 writes nothing and returns 0.
        for (int i = inOffset; i < end; i += 3)
        {
            int b0 = input[i] & 0xFF;
            // Missing bytes of a short last group are read as 0, and the positions they would fill
            // become '='.
            int b1 = i + 1 < end ? input[i + 1] & 0xFF : 0;
            int b2 = i + 2 < end ? input[i + 2] & 0xFF : 0;
            output[o++] = ALPHABET[b0 >> 2];
            output[o++] = ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)];
            output[o++] = i + 1 < end ? ALPHABET[((b1 & 0x0F) << 2) | (b2 >> 6)] : '=';
            // Example: one byte 0x4D gives 77 >> 2 = 19 ('T'), then (77 & 3) << 4 = 16 ('Q'), then
            // '=' twice, so "TQ==".
            output[o++] = i + 2 < end ? ALPHABET[b2 & 0x3F] : '=';
        }
        return o - outOffset;
    }

    /** Decodes base64 text; white space in it is ignored. */
    public static byte[] decode(String text)
    {
        if (text == null)
        {
            throw new IllegalArgumentException("text");
        }
        StringBuilder clean = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Stripping white space lets text with line breaks, such as the MIME output above,
            // decode. Other non-alphabet characters still make the JDK decoder throw
            // IllegalArgumentException.
            if (!Character.isWhitespace(c))
            {
                clean.append(c);
            }
        }
        return java.util.Base64.getDecoder().decode(clean.toString());
    }

    public static byte[] fromBase64String(String text)
    {
        return decode(text);
    }

    public static byte[] decodeToBytes(String text)
    {
        return decode(text);
    }

    public static byte[] fromBase64(String text)
    {
        return decode(text);
    }

    public static byte[] decodeBase64(String text)
    {
        return decode(text);
    }

    public static byte[] toBytes(String text)
    {
        return decode(text);
    }

    // ---- conversions ----

    private static String text(Object value)
    {
        // Callers check for null before reaching here, since a null value would throw. Surrounding
        // white space is dropped before parsing.
        return value.toString().trim();
    }

    public static boolean toBoolean(Object value)
    {
        if (value == null)
        {
            return false;
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Number)
        {
            // Any nonzero number is true, including NaN, since NaN != 0 holds.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String)
        {
            return parseBoolean((String) value).booleanValue();
        }
        // Other types, such as a Character, are rejected.
        throw new ClassCastException("Cannot convert " + value.getClass().getName() + " to Boolean.");
    }

    /** "True" or "False" in any case (surrounding white space ignored). */
    public static Boolean parseBoolean(String value)
    {
        String s = value.trim();
        if ("true".equalsIgnoreCase(s))
        {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(s))
        {
            return Boolean.FALSE;
        }
        // Any other text, such as "1" or "yes", throws.
        throw new IllegalArgumentException("String was not recognized as a valid Boolean.");
    }

    public static int booleanToInt(Object value)
    {
        return toBoolean(value) ? 1 : 0;
    }

    private static long toLong(Object value, long min, long max)
    {
        // Widens every supported input to long, then checks it against [min, max], so each narrow
        // conversion shares the same overflow rule. Null gives 0 without a check.
        long result;
        if (value == null)
        {
            return 0;
        }
        if (value instanceof Boolean)
        {
            result = ((Boolean) value).booleanValue() ? 1 : 0;
        }
        else if (value instanceof Character)
        {
            result = ((Character) value).charValue();
        }
        else if (value instanceof Double || value instanceof Float)
        {
            double d = ((Number) value).doubleValue();
            // Math.rint rounds ties to even, so 2.5 becomes 2 and 3.5 becomes 4. NaN casts to 0,
            // and infinities cast to Long.MIN_VALUE or Long.MAX_VALUE before the range check.
            result = (long) Math.rint(d); // rounds half to even
        }
        else if (value instanceof Number)
        {
            result = ((Number) value).longValue();
        }
        else
        {
            // Other values are parsed from their trimmed text: " 42 " gives 42, while "4.5" throws
            // NumberFormatException.
            result = Long.parseLong(text(value));
        }
        if (result < min || result > max)
        {
            // Example: toInt32 of 3000000000L passes the long step but exceeds Integer.MAX_VALUE,
            // so it throws here.
            throw new ArithmeticException("Value was either too large or too small.");
        }
        return result;
    }

    public static int toInt32(Object value)
    {
        return (int) toLong(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int toInt(Object value)
    {
        return toInt32(value);
    }

    public static int parseInt(String value)
    {
        // Unlike toInt32, this parses only text and throws NumberFormatException for anything
        // outside the int range.
        return Integer.parseInt(value.trim());
    }

    public static Integer parseInteger(String value)
    {
        return Integer.valueOf(parseInt(value));
    }

    /** The number written in base radix (2, 8, 10 or 16). */
    public static int parseInt(String value, int radix)
    {
        return (int) parseRadix(value, radix);
    }

    /** The number written in base radix (2, 8, 10 or 16). */
    public static long parseRadix(String value, int radix)
    {
        return Long.parseLong(value.trim(), radix);
    }

    public static byte parseByte(String value, int radix)
    {
        return toByte(value, radix);
    }

    public static double parseDouble(String value, Object provider)
    {
        return toDouble(value);
    }

    public static long toLong(Object value)
    {
        return toInt64(value);
    }

    public static int toUInt16(Object value)
    {
        // The range 0–65535 makes -1 throw ArithmeticException.
        return (int) toLong(value, 0, 0xFFFF);
    }

    public static long booleanToLong(Object value)
    {
        return toBoolean(value) ? 1 : 0;
    }

    public static boolean byteToBoolean(Object value)
    {
        return toBoolean(value);
    }

    public static int charCode(Object value)
    {
        return toChar(value);
    }

    public static byte charToByte(Object value)
    {
        return toByte(value);
    }

    public static short toInt16(Object value)
    {
        return (short) toLong(value, Short.MIN_VALUE, Short.MAX_VALUE);
    }

    public static long toInt64(Object value)
    {
        return toLong(value, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public static long toUInt32(Object value)
    {
        return toLong(value, 0, 0xFFFFFFFFL);
    }

    public static long objectToLong(Object value)
    {
        return toInt64(value);
    }

    /** An unsigned byte value (0-255) as a Java byte. */
    public static byte toByte(Object value)
    {
        // The range check admits 0–255, and the cast then stores 128–255 as negative bytes; for
        // example, 255 becomes -1.
        return (byte) toLong(value, 0, 255);
    }

    public static byte toByte(int value)
    {
        return toByte(Integer.valueOf(value));
    }

    /** The byte written in base fromBase (2, 8, 10 or 16). */
    public static byte toByte(String value, int fromBase)
    {
        // Example: "FF" with base 16 parses to 255 and returns (byte) -1, while "-1" parses but
        // fails the range check.
        int result = Integer.parseInt(value.trim(), fromBase);
        if (result < 0 || result > 255)
        {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) result;
    }

    public static char toChar(Object value)
    {
        if (value instanceof Character)
        {
            return ((Character) value).charValue();
        }
        // A one-character string gives that character itself, so "7" yields '7' (55), not 7.
        if (value instanceof String && ((String) value).length() == 1)
        {
            return ((String) value).charAt(0);
        }
        if (value instanceof Byte)
        {
            // Bytes are read unsigned, so (byte) -1 gives char 255.
            return (char) (((Byte) value).byteValue() & 0xFF);
        }
        // Everything else goes through toLong. A longer string like "65" is parsed as a number and
        // gives 'A', and null gives char 0.
        return (char) toLong(value, Character.MIN_VALUE, Character.MAX_VALUE);
    }

    public static double toDouble(Object value)
    {
        if (value == null)
        {
            return 0;
        }
        if (value instanceof Number)
        {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        // Text is trimmed and parsed by Double.parseDouble, which also accepts forms such as "NaN"
        // and "1e3".
        return Double.parseDouble(text(value));
    }

    /** As toDouble(value); numbers are read in the invariant format whatever the provider. */
    public static double toDouble(Object value, Object provider)
    {
        return toDouble(value);
    }

    public static float toSingle(Object value)
    {
        return (float) toDouble(value);
    }

    public static float toFloat(Object value)
    {
        return toSingle(value);
    }

    /** The value as text in the invariant culture (booleans as True/False). */
    public static String toInvariantString(Object value)
    {
        if (value == null)
        {
            return "";
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue() ? "True" : "False";
        }
        if (value instanceof Double || value instanceof Float)
        {
            double d = ((Number) value).doubleValue();
            // Whole values below 1e15 in magnitude print without a fraction, so 3.0 gives "3". NaN
            // fails d == rint(d) and, like 1e15, keeps Java's form, "NaN" and "1.0E15".
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            {
                return String.format(Locale.ROOT, "%d", (long) d);
            }
            return String.valueOf(d);
        }
        return value.toString();
    }

    public static String stringOf(Object value)
    {
        return toInvariantString(value);
    }

    public static String convertToString(Object value)
    {
        return toInvariantString(value);
    }

    public static String toText(Object value)
    {
        return toInvariantString(value);
    }

    /** The value converted to the given type (a primitive type or its box, String); null stays null. */
    public static Object changeType(Object value, java.lang.reflect.Type type)
    {
        // A value already of a class target is returned unchanged. Primitive classes such as
        // int.class never match isInstance, so boxed values fall through to the converters below.
        if (value == null || (type instanceof Class<?> && ((Class<?>) type).isInstance(value)))
        {
            return value;
        }
        if (type == String.class)
        {
            return toInvariantString(value);
        }
        if (type == int.class || type == Integer.class)
        {
            return Integer.valueOf(toInt32(value));
        }
        if (type == long.class || type == Long.class)
        {
            return Long.valueOf(toInt64(value));
        }
        if (type == short.class || type == Short.class)
        {
            return Short.valueOf(toInt16(value));
        }
        if (type == byte.class || type == Byte.class)
        {
            return Byte.valueOf(toByte(value));
        }
        if (type == double.class || type == Double.class)
        {
            return Double.valueOf(toDouble(value));
        }
        if (type == float.class || type == Float.class)
        {
            return Float.valueOf(toSingle(value));
        }
        if (type == boolean.class || type == Boolean.class)
        {
            return Boolean.valueOf(toBoolean(value));
        }
        if (type == char.class || type == Character.class)
        {
            return Character.valueOf(toChar(value));
        }
        // Any other target type, such as a date or an array class, is not supported.
        throw new com.aspose.email.system.exceptions.InvalidCastException();
    }
}
