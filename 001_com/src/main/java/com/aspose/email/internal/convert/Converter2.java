/*
 * Converts boxed values between boolean, char, the integer widths, float, double, Decimal,
 * DateTime and String, and Base64-encodes byte arrays. Each toX(Object, IFormatProvider)
 * dispatcher returns a fixed default for null, finds the value's exact class with getTypeCode,
 * casts to that wrapper and forwards to the typed overload. Values whose class matches no listed
 * case are handed to IConvertible. Most fractional-to-integral conversions round through
 * toInt32(Double) or toInt64(Double) and then range-check the narrower type, throwing
 * OverflowException when the value does not fit. Pairs that have no meaningful conversion throw
 * InvalidCastException. The Base64 overloads validate their arguments and then build output with
 * encodeBase64Block, or encodeBase64Lines for line-broken output; both read the shared
 * base64Alphabet table.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.b.Base64Decoder;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.internal.b.UInt32Parser;

/**
 * Holds only static conversion methods plus the shared Base64 alphabet, so no call order or
 * instance state is involved.
 */
public class Converter2
{
    /**
     * Returns the TypeCode whose type field equals the value's runtime class. The caller must pass
     * a non-null value, because getClass() is called on it; every dispatcher checks for null
     * first.
     */
    private static TypeCode getTypeCode (Object vValue)
    {
        // The match is on the exact class, so a subclass of a listed type does not match its
        // parent's entry and falls through to TypeCode.Object.
        for (TypeCode code : TypeCode.values())
        {
            if (code.type.equals(vValue.getClass()))
            {
                return code;
            }
        }

        // TypeCode.Object matches none of the dispatchers' cases, so those values reach the
        // IConvertible fallback.
        return TypeCode.Object;
    }

    /**
     * Null gives false. Each case casts to the matched wrapper so that Java's compile-time
     * overload resolution picks the typed method rather than recursing into this Object overload.
     */
    public static boolean toBoolean(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return false;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toBoolean((Boolean) vValue);
            case Byte:
                return Converter2.toBoolean((Byte) vValue);
            case Short:
                return Converter2.toBoolean((Short) vValue);
            case Integer:
                return Converter2.toBoolean((Integer) vValue);
            case Long:
                return Converter2.toBoolean((Long) vValue);
            case Float:
                return Converter2.toBoolean((Float) vValue);
            case Double:
                return Converter2.toBoolean((Double) vValue);
            case DateTime:
                return Converter2.toBoolean((DateTime) vValue);
            case Decimal:
                return Converter2.toBoolean((Decimal) vValue);
            case Char:
                return Converter2.toBoolean((Character) vValue);
            case String:
                return Converter2.toBoolean((String) vValue, format);
        }
        // A class that matched no case must implement IConvertible; otherwise this cast throws
        // ClassCastException.
        return ((IConvertible) vValue).toBoolean(format);
    }

    public static boolean toBoolean(Boolean vValue)
    {
        return vValue.booleanValue();
    }

    /**
     * Any non-zero byte is true, including negative ones: (byte) -1 gives true.
     */
    public static boolean toBoolean(Byte vValue)
    {
        return vValue != 0;
    }

    /**
     * A character never converts to boolean; the call always throws InvalidCastException.
     */
    public static boolean toBoolean(Character vValue)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    public static boolean toBoolean(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    public static boolean toBoolean(Short vValue)
    {
        return vValue != 0;
    }

    public static boolean toBoolean(Integer vValue)
    {
        return vValue != 0;
    }

    public static boolean toBoolean(Long vValue)
    {
        return vValue != 0;
    }

    /**
     * Null gives false instead of an exception; any other text is judged by
     * BooleanConverter.parseBoolean alone.
     */
    public static boolean toBoolean(String vValue)
    {
        if (vValue == null)
        {
            return false;
        }

        return BooleanConverter.parseBoolean(vValue);
    }

    public static boolean toBoolean(Float vValue)
    {
        return vValue != 0;
    }

    public static boolean toBoolean(Double vValue)
    {
        return vValue != 0;
    }

    /**
     * True for any Decimal not equal to Decimal.Zero according to equalsDecimal.
     */
    public static boolean toBoolean(Decimal vValue)
    {
        return vValue.equalsDecimal(Decimal.Zero) == false ;
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static boolean toBoolean(Object vValue)
    {
        return toBoolean(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * The provider is not used by the body shown here, so this behaves like toBoolean(String).
     */
    public static boolean toBoolean(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return false;
        }
        return BooleanConverter.parseBoolean(vValue);
    }

    /**
     * Null gives the character '\0'; other values are dispatched by exact class.
     */
    public static char toChar(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return '\0';
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toChar((Boolean) vValue);
            case Byte:
                return Converter2.toChar((Byte) vValue);
            case Short:
                return Converter2.toChar((Short) vValue);
            case Integer:
                return Converter2.toChar((Integer) vValue);
            case Long:
                return Converter2.toChar((Long) vValue);
            case Float:
                return Converter2.toChar((Float) vValue);
            case Double:
                return Converter2.toChar((Double) vValue);
            case DateTime:
                return Converter2.toChar((DateTime) vValue);
            case Decimal:
                return Converter2.toChar((Decimal) vValue);
            case Char:
                return Converter2.toChar((Character) vValue);
            case String:
                return Converter2.toChar((String) vValue, format);
        }
        return ((IConvertible) vValue).toChar(format);
    }

    /**
     * Boolean, Float, Double, Decimal and DateTime all refuse conversion to char with
     * InvalidCastException.
     */
    public static char toChar(Boolean value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    public static char toChar(Character value)
    {
        return value.charValue();
    }

    /**
     * The byte is read as unsigned, so (byte) -1 becomes the character with code 255.
     */
    public static char toChar(Byte vValue)
    {
        return (char) (vValue & 0xFF);
    }

    /**
     * Negative shorts overflow; any value from 0 to 32767 fits in a char unchanged.
     */
    public static char toChar(Short vValue)
    {
        if (vValue < 0)
        {
            throw new OverflowException(ExceptionMessagesC.decrypt(""));
        }
        return (char) vValue.shortValue();
    }

    /**
     * Accepts 0 to 0xFFFF inclusive; 65536 or -1 throws OverflowException.
     */
    public static char toChar(Integer vValue)
    {
        if (vValue >= 0 && vValue <= 0xFFFF)
        {
            return (char) vValue.intValue();
        }
        else
        {
            throw new OverflowException(StringCipher.decryptString(""));
        }
    }

    /**
     * Same 0 to 0xFFFF window as the Integer overload, checked on the long value before the
     * narrowing cast.
     */
    public static char toChar(Long vValue)
    {
        if (vValue >= 0 && vValue <= 0xFFFF)
        {
            return (char) vValue.longValue();
        }
        else
        {
            throw new OverflowException(ExceptionMessagesC.decrypt(""));
        }
    }

    public static char toChar(Float value)
    {
        throw new InvalidCastException(ExceptionMessagesD.decrypt(""));
    }

    public static char toChar(Double value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    public static char toChar(Decimal value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    public static char toChar(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    /**
     * Unlike the other string overloads, null throws ArgumentNullException here instead of
     * returning a default. The string must be exactly one char long: both "" and "ab" throw
     * FormatException.
     */
    public static char toChar(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            throw new ArgumentNullException(StringCipher.decryptString(""));
        }

        if (vValue.length() != 1)
        {
            throw new FormatException(StringCipher.decryptString(""));
        }

        return vValue.charAt(0);
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static byte toByte(Object vValue)
    {
        return toByte(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0; other values are dispatched by exact class.
     */
    public static byte toByte(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return (byte) 0;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toByte((Boolean) vValue);
            case Byte:
                return Converter2.toByte((Byte) vValue);
            case Short:
                return Converter2.toByte((Short) vValue);
            case Integer:
                return Converter2.toByte((Integer) vValue);
            case Long:
                return Converter2.toByte((Long) vValue);
            case Float:
                return Converter2.toByte((Float) vValue);
            case Double:
                return Converter2.toByte((Double) vValue);
            case DateTime:
                return Converter2.toByte((DateTime) vValue);
            case Decimal:
                return Converter2.toByte((Decimal) vValue);
            case Char:
                return Converter2.toByte((Character) vValue);
            case String:
                return Converter2.toByte((String) vValue, format);
        }
        return ((IConvertible) vValue).toByte(format);
    }

    /**
     * True maps to 1 and false to 0.
     */
    public static byte toByte(Boolean vValue)
    {
        return (byte) (vValue ? 1 : 0);
    }

    /**
     * Returns the stored signed byte as is, with no range check, since every byte already fits.
     */
    public static byte toByte(Byte value)
    {
        return value.byteValue();
    }

    /**
     * Code points up to 0xFF are accepted; a char cannot be negative, so only the upper bound
     * needs checking.
     */
    public static byte toByte(Character vValue)
    {
        if (vValue > 0xFF)
        {
            throw new OverflowException(ExceptionMessagesC.decrypt(""));
        }
        return (byte) (vValue & 0xFF);
    }

    /**
     * Accepts 0 to 255; the mask then keeps the low eight bits, so 200 becomes the signed byte
     * -56, which reads back as 200 unsigned.
     */
    public static byte toByte(Short vValue)
    {
        if (vValue < 0 || vValue > 0xFF)
        {
            throw new OverflowException(ExceptionMessagesD.decrypt(""));
        }
        return (byte) (vValue & 0xFF);
    }

    /**
     * Same 0 to 255 window as the Short overload.
     */
    public static byte toByte(Integer vValue)
    {
        if (vValue < 0 || vValue > 0xFF)
        {
            throw new OverflowException(ExceptionMessagesC.decrypt(""));
        }
        return (byte) (vValue & 0xFF);
    }

    /**
     * Same 0 to 255 window, compared as long before narrowing.
     */
    public static byte toByte(Long vValue)
    {
        if (vValue < 0L || vValue > 0xFFL)
        {
            throw new OverflowException(ExceptionMessagesD.decrypt(""));
        }
        return (byte) (vValue & 0xFF);
    }

    /**
     * Widens to double so the rounding and range rules of toByte(Double) apply.
     */
    public static byte toByte(Float vValue)
    {
        return toByte(vValue.doubleValue());
    }

    /**
     * Rounds through toInt32(Double) and then range-checks as an int: 254.5 rounds to 254 and
     * fits, while 255.5 rounds to 256 and throws OverflowException.
     */
    public static byte toByte(Double vValue)
    {
        return toByte(toInt32(vValue));
    }

    /**
     * Goes through toInt32(Decimal), which rounds via double, then applies the 0 to 255 check.
     */
    public static byte toByte(Decimal vValue)
    {
        return toByte(toInt32(vValue));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static byte toByte(String vValue)
    {
        return toByte(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0. Whatever ByteFormatter.parse returns is reduced to its low eight bits; no
     * range check is made at this level.
     */
    public static byte toByte(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0;
        }
        return (byte) (ByteFormatter.parse(vValue, format) & 0xFF);
    }

    /**
     * DateTime never converts to byte.
     */
    public static byte toByte(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    /**
     * Null gives 0 before any radix checks. Otherwise the radix and prefix rules of
     * validateRadixArgs apply, the text is parsed as an int, and the result must lie in 0 to 255.
     */
    public static byte parseByte(String vString, int vRadix)
    {
        if (vString == null)
        {
            return 0;
        }

        // validateRadixArgs may strip a prefix from the string, so it is passed in a one-element
        // array whose slot is read back afterwards, acting as an out parameter.
        String[] tempParam2 = new String[]{vString};
        validateRadixArgs(tempParam2, vRadix);
        vString = tempParam2[0];

        int result = 0;

        try
        {
            // For radix 16, "ff" parses to 255 and is accepted, while "100" parses to 256 and
            // fails the range check below.
            result = parseIntRadix(vString, vRadix);
        }
        catch (NumberFormatException vNFE)
        {
            // Parse failures from Integer.parseInt leave as FormatException, keeping the library's
            // message.
            throw new FormatException(vNFE.getMessage());
        }

        if (result >= 0 && result <= 255)
        {
            return (byte) result;
        }
        else
        {
            throw new OverflowException(ExceptionMessagesD.decrypt(""));
        }
    }

    /**
     * Null gives 0; other values are dispatched by exact class.
     */
    public static short toInt16(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return (short) 0;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toInt16((Boolean) vValue);
            case Byte:
                return Converter2.toInt16((Byte) vValue);
            case Short:
                return Converter2.toInt16((Short) vValue);
            case Integer:
                return Converter2.toInt16((Integer) vValue);
            case Long:
                return Converter2.toInt16((Long) vValue);
            case Float:
                return Converter2.toInt16((Float) vValue);
            case Double:
                return Converter2.toInt16((Double) vValue);
            case DateTime:
                return Converter2.toInt16((DateTime) vValue);
            case Decimal:
                return Converter2.toInt16((Decimal) vValue);
            case Char:
                return Converter2.toInt16((Character) vValue);
            case String:
                return Converter2.toInt16((String) vValue, format);
        }
        return ((IConvertible) vValue).toInt16(format);
    }

    /**
     * True maps to 1 and false to 0.
     */
    public static short toInt16(Boolean vValue)
    {
        return (short) (vValue ? 1 : 0);
    }

    /**
     * Chars above 0x7FFF would turn negative as a short, so they throw OverflowException.
     */
    public static short toInt16(Character vValue)
    {
        if (vValue > 0x7FFF)
        {
            throw new OverflowException(StringCipher.decryptString(""));
        }
        return (short) vValue.charValue();
    }

    /**
     * The byte is read as unsigned: (byte) -1 becomes 255, not -1.
     */
    public static short toInt16(Byte vValue)
    {
        return (short) (vValue & 0xFF);
    }

    /**
     * Accepts -32768 to 32767; anything outside throws OverflowException.
     */
    public static short toInt16(Integer vValue)
    {
        if (vValue < -32768 || vValue > 32767)
        {
            throw new OverflowException(ExceptionMessagesB.decrypt(""));
        }
        return vValue.shortValue();
    }

    public static short toInt16(Short vValue)
    {
        return vValue.shortValue();
    }

    /**
     * Same -32768 to 32767 window as the Integer overload.
     */
    public static short toInt16(Long vValue)
    {
        if (vValue < -32768 || vValue > 32767)
        {
            throw new OverflowException(ExceptionMessagesC.decrypt(""));
        }
        return vValue.shortValue();
    }

    /**
     * Widens to double so the rounding of toInt32(Double) applies.
     */
    public static short toInt16(Float vValue)
    {
        return toInt16(vValue.doubleValue());
    }

    /**
     * Rounds to int first, then range-checks: 32767.5 rounds half-to-even up to 32768 and throws
     * OverflowException.
     */
    public static short toInt16(Double vValue)
    {
        return toInt16(toInt32(vValue));
    }

    /**
     * Rounds through toInt32(Decimal), then applies the Int16 range check.
     */
    public static short toInt16(Decimal vValue)
    {
        return toInt16(toInt32(vValue));
    }

    /**
     * Null gives 0; otherwise parsing is left entirely to Int16Parser with the given provider.
     */
    public static short toInt16(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0;
        }
        return Int16Parser.parse(vValue, 7, format);
    }

    /**
     * DateTime never converts to short.
     */
    public static short toInt16(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    /**
     * Returns an int because Java has no unsigned 16-bit type; accepts 0 to 65535.
     */
    public static int toUInt16(Integer vValue)
    {
        if (vValue >= 0 && vValue <= 65535)
        {
            return vValue;
        }
        throw new OverflowException(ExceptionMessagesC.decrypt(""));
    }

    /**
     * Same 0 to 65535 window, checked on the long before narrowing to int.
     */
    public static int toUInt16(Long vValue)
    {
        if (vValue >= 0L && vValue <= 65535L)
        {
            return vValue.intValue();
        }
        throw new OverflowException(ExceptionMessagesD.decrypt(""));
    }

    /**
     * Rounds through toInt32(Decimal) first, so 65535.5 becomes 65536 and overflows.
     */
    public static int toUInt16(Decimal vValue)
    {
        return toUInt16(toInt32(vValue));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static int toInt32(Object vValue)
    {
        return toInt32(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0; other values are dispatched by exact class.
     */
    public static int toInt32(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toInt32((Boolean) vValue);
            case Byte:
                return Converter2.toInt32((Byte) vValue);
            case Short:
                return Converter2.toInt32((Short) vValue);
            case Integer:
                return Converter2.toInt32((Integer) vValue);
            case Long:
                return Converter2.toInt32((Long) vValue);
            case Float:
                return Converter2.toInt32((Float) vValue);
            case Double:
                return Converter2.toInt32((Double) vValue);
            case DateTime:
                return Converter2.toInt32((DateTime) vValue);
            case Decimal:
                return Converter2.toInt32((Decimal) vValue);
            case Char:
                return Converter2.toInt32((Character) vValue);
            case String:
                return Converter2.toInt32((String) vValue, format);
        }
        return ((IConvertible) vValue).toInt32(format);
    }

    /**
     * True maps to 1 and false to 0.
     */
    public static int toInt32(Boolean vValue)
    {
        return (vValue ? 1 : 0);
    }

    /**
     * Returns the UTF-16 code unit, 0 to 65535.
     */
    public static int toInt32(Character vValue)
    {
        return (int) vValue;
    }

    /**
     * The byte is read as unsigned: (byte) -128 gives 128.
     */
    public static int toInt32(Byte vValue)
    {
        return vValue & 0xff;
    }

    public static int toInt32(Short vValue)
    {
        return (int) vValue;
    }

    public static int toInt32(Integer vValue)
    {
        return vValue;
    }

    /**
     * Only values within int range convert; 2147483648L throws OverflowException.
     */
    public static int toInt32(Long vValue)
    {
        if (vValue >= -2147483648L && vValue <= 2147483647L)
        {
            return vValue.intValue();
        }
        throw new OverflowException(ExceptionMessagesD.decrypt(""));
    }

    /**
     * Widens to double so the same rounding rule applies.
     */
    public static int toInt32(Float vValue)
    {
        return toInt32(vValue.doubleValue());
    }

    /**
     * Rounds to the nearest int with ties going to the even neighbour. Positive and negative
     * values take separate branches because intValue() truncates toward zero, so the fractional
     * remainder has the value's sign.
     */
    public static int toInt32(Double vValue)
    {
        if (vValue >= 0)
        {
            // The bound is 2147483647.5 exclusive, because 2147483647.5 itself would round
            // half-to-even up to 2147483648, which is outside int range.
            if (vValue < 2147483647.5d)
            {
                // Truncation gives the integer part; dif is the fractional part in [0, 1).
                int result = vValue.intValue();
                double dif = vValue - result;
                // 2.7 gives 2 plus 0.7, which rounds up to 3. On a tie the odd check decides: 2.5
                // stays 2, while 3.5 becomes 4.
                if (dif > 0.5 || dif == 0.5 && (result & 1) != 0)
                {
                    result++;
                }
                return result;
            }
        }
        else
        {
            // Lower bound -2147483648.5 is inclusive, since that tie rounds to the even value
            // -2147483648, which still fits.
            if (vValue >= -2147483648.5d)
            {
                int result = vValue.intValue();
                double dif = vValue - result;
                // Mirror of the positive case: -2.5 truncates to -2 with dif -0.5, and -2 is even,
                // so the result stays -2. -3.5 becomes -4.
                if (dif < -0.5 || dif == -0.5 && (result & 1) != 0)
                {
                    result--;
                }
                return result;
            }
        }

        // NaN fails both comparisons and reaches this throw, as do the infinities and any
        // out-of-range value.
        throw new OverflowException(StringCipher.decryptString(""));
    }

    /**
     * Converts through double and then applies the half-to-even rounding above, so the precision
     * of the double applies.
     */
    public static int toInt32(Decimal value)
    {
        return toInt32(Double.valueOf(Decimal.toDouble(value)));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static int toInt32(String vValue)
    {
        return toInt32(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0; parsing is left to FormatHelper with the given provider.
     */
    public static int toInt32(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0;
        }

        return FormatHelper.parse(vValue, 7, format);
    }

    /**
     * Null gives 0. Other input must pass validateRadixArgs, which may also strip a radix-16
     * prefix, before the radix-specific parse below.
     */
    public static int parseInt32(String value, int fromBase)
    {
        if (value == null)
        {
            return 0;
        }

        String[] tempParam2 = new String[]{value};
        validateRadixArgs(tempParam2, fromBase);
        value = tempParam2[0];

        try
        {
            // Hexadecimal text goes through FormatHelper.parse instead of the JDK parser.
            if (fromBase == 16)
            {
                return FormatHelper.parse(value, 515);
            }
            else
            {
                // Radix 10 is parsed as signed. Radix 2 and 8 use Integer.parseUnsignedInt, which
                // accepts values up to 2^32 - 1 and stores them as two's-complement ints: 32
                // binary ones give -1.
                return fromBase == 10 ? parseIntRadix(value, fromBase) : Integer.parseUnsignedInt(value, fromBase);
            }
        }
        catch (NumberFormatException ex)
        {
            // Only NumberFormatException is translated to FormatException here; anything else
            // thrown by FormatHelper.parse passes through unchanged.
            throw new FormatException (ex.getMessage());
        }
    }

    /**
     * Shared check for the radix parsers. The radix must be 2, 8, 10 or 16, and the text must not
     * be empty. Slot 0 of the array is both input and output, so any prefix stripped here is seen
     * by the caller. The slot must not be null; both callers return early on null.
     */
    private static void validateRadixArgs(String[] vString, int vRadix)
    {
        // An unsupported radix is reported with ArgumentException before the string is looked at.
        if (vRadix != 2 && vRadix != 8 && vRadix != 10 && vRadix != 16)
        {
            throw new ArgumentException (ExceptionMessagesD.decrypt(""));
        }
        else if (vString[0].equals(""))
        {
            // The empty string is rejected with ArgumentOutOfRangeException rather than
            // FormatException.
            throw new ArgumentOutOfRangeException(ExceptionMessagesD.decrypt(""));
        }
        else
        {
            // For any radix except 10, text starting with the prefix from this ExceptionMessagesD
            // string is rejected with ArgumentException.
            if (vRadix != 10 && vString[0].startsWith(ExceptionMessagesD.decrypt("")))
            {
                throw new ArgumentException(ExceptionMessagesD.decrypt(""));
            }

            // Only hexadecimal input gets prefix stripping: first a one-character prefix, then, if
            // present, a two-character prefix. Both prefixes come from ExceptionMessagesD strings.
            if (vRadix == 16)
            {
                if (vString[0].startsWith(ExceptionMessagesD.decrypt("")))
                {
                    vString[0] = vString[0].substring(1);
                }

                if (vString[0].startsWith(ExceptionMessagesD.decrypt("")) || vString[0].startsWith(ExceptionMessagesD.decrypt("")))
                {
                    vString[0] = vString[0].substring(2);
                }
            }
        }
    }

    /**
     * DateTime never converts to int.
     */
    public static int toInt32(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static long toInt64(Object vValue)
    {
        return toInt64(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0L; other values are dispatched by exact class.
     */
    public static long toInt64(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0L;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toInt64((Boolean) vValue);
            case Byte:
                return Converter2.toInt64((Byte) vValue);
            case Short:
                return Converter2.toInt64((Short) vValue);
            case Integer:
                return Converter2.toInt64((Integer) vValue);
            case Long:
                return Converter2.toInt64((Long) vValue);
            case Float:
                return Converter2.toInt64((Float) vValue);
            case Double:
                return Converter2.toInt64((Double) vValue);
            case DateTime:
                return Converter2.toInt64((DateTime) vValue);
            case Decimal:
                return Converter2.toInt64((Decimal) vValue);
            case Char:
                return Converter2.toInt64((Character) vValue);
            case String:
                return Converter2.toInt64((String) vValue, format);
        }
        return ((IConvertible) vValue).toInt64(format);
    }

    /**
     * True maps to 1L and false to 0L.
     */
    public static long toInt64(Boolean vValue)
    {
        return (vValue ? 1L : 0L);
    }

    public static long toInt64(Character vValue)
    {
        return (long) vValue;
    }

    /**
     * The byte is read as unsigned, as in the other integer conversions.
     */
    public static long toInt64(Byte vValue)
    {
        return vValue & 0xff;
    }

    /**
     * Sign-preserving widening: (short) -1 stays -1L.
     */
    public static long toInt64(Short vValue)
    {
        return vValue;
    }

    public static long toInt64(Integer vValue)
    {
        return vValue.longValue();
    }

    public static long toInt64(Long vValue)
    {
        return vValue;
    }

    /**
     * Widens to double so the same rounding and range rule applies.
     */
    public static long toInt64(Float vValue)
    {
        return toInt64(vValue.doubleValue());
    }

    /**
     * Accepts doubles from -0.5 inclusive to 4294967295.5 exclusive; anything else, including NaN,
     * throws OverflowException. Inside that range it rounds half-to-even, so results lie between 0
     * and 4294967295.
     */
    public static long toInt64(Double vValue)
    {
        if (vValue >= -0.5 && vValue < 4294967295.5d)
        {
            long result = vValue.longValue();
            // The fractional part is measured against the low 32 bits of the truncated value,
            // which equals that value for every input this range allows. For example, 4.5 gives
            // result 4 and dif 0.5; 4 is even, so the result stays 4.
            double dif = vValue - (result & 0xffffffffL);
            if (dif > 0.5 || dif == 0.5 && ((result & 0xffffffffL) & 1) != 0)
            {
                result++;
            }
            return result;
        }
        else
        {
            throw new OverflowException(ExceptionMessagesB.decrypt(""));
        }
    }

    /**
     * Converts through double, so Decimal values are limited by double precision and by the range
     * of toInt64(Double).
     */
    public static long toInt64(Decimal value)
    {
        return toInt64(Double.valueOf(Decimal.toDouble(value)));
    }

    /**
     * Null gives 0L; parsing is left to Int64Parser with the given provider.
     */
    public static long toInt64(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0L;
        }
        return Int64Parser.parse(vValue, 7, format);
    }

    /**
     * DateTime never converts to long.
     */
    public static long toInt64(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesD.decrypt(""));
    }

    /**
     * Removes the first character when the text starts with the prefix from StringCipher, then
     * parses signed. Integer.parseInt throws NumberFormatException for bad digits or overflow;
     * both callers turn that into FormatException.
     */
    private static int parseIntRadix(String vString, int vRadix)
    {
        if (vString.startsWith(StringCipher.decryptString("")))
        {
            vString = vString.substring(1);
        }

        return Integer.parseInt(vString, vRadix);
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static long toUInt32(Object vValue)
    {
        return toUInt32(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0L; other values are dispatched by exact class. The result is a long so that the
     * full unsigned 32-bit range can be represented.
     */
    public static long toUInt32(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0L;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toUInt32((Boolean) vValue);
            case Byte:
                return Converter2.toUInt32((Byte) vValue);
            case Short:
                return Converter2.toUInt32((Short) vValue);
            case Integer:
                return Converter2.toUInt32((Integer) vValue);
            case Long:
                return Converter2.toUInt32((Long) vValue);
            case Float:
                return Converter2.toUInt32((Float) vValue);
            case Double:
                return Converter2.toUInt32((Double) vValue);
            case DateTime:
                return Converter2.toUInt32((DateTime) vValue);
            case Decimal:
                return Converter2.toUInt32((Decimal) vValue);
            case Char:
                return Converter2.toUInt32((Character) vValue);
            case String:
                return Converter2.toUInt32((String) vValue, format);
        }
        return ((IConvertible) vValue).toUInt32(format);
    }

    /**
     * True maps to 1L and false to 0L.
     */
    public static long toUInt32(Boolean vValue)
    {
        return vValue ? 1L : 0L;
    }

    /**
     * Returns the char's code unit, 0 to 65535.
     */
    public static long toUInt32(Character vValue)
    {
        return (long) vValue.charValue();
    }

    /**
     * The byte is read as unsigned, as elsewhere.
     */
    public static long toUInt32(Byte vValue)
    {
        return vValue & 0xff;
    }

    public static long toUInt32(Short vValue)
    {
        return (long) vValue;
    }

    /**
     * Widens the int to long with its sign preserved.
     */
    public static long toUInt32(Integer vValue)
    {
        return (long) vValue;
    }

    public static long toUInt32(Long vValue)
    {
        return vValue;
    }

    /**
     * Widens to double so the Double overload's bounds and rounding apply.
     */
    public static long toUInt32(Float vValue)
    {
        return toUInt32(vValue.doubleValue());
    }

    /**
     * Rejects magnitudes beyond ±9223372036854775807.0 with a message-less OverflowException;
     * otherwise the value is rounded by MathHelper.round and truncated to long.
     */
    public static long toUInt32(Double vValue)
    {
        if (vValue > 9223372036854775807.0 || vValue < -9223372036854775807.0)
        {
            throw new OverflowException();
        }
        else
        {
            return Double.valueOf(MathHelper.round(vValue.doubleValue())).longValue();
        }
    }

    /**
     * Null gives 0L. The value must lie between the bounds built from Long.MAX_VALUE and
     * Long.MIN_VALUE via Decimal.fromInt64Scale19, then it is converted through double.
     */
    public static long toUInt32(Decimal value)
    {
        if (value == null)
        {
            return 0L;
        }

        if (Decimal.compare(value, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 || Decimal.compare(value, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new OverflowException();
        }
        else
        {
            return toUInt32(Double.valueOf(Decimal.toDouble(value)));
        }
    }

    /**
     * Parses once with Decimal.parse only to check the same bounds as the Decimal overload, then
     * parses again with the default UI culture through the two-argument overload.
     */
    public static long toUInt32(String vValue)
    {
        if (vValue == null)
        {
            return 0L;
        }

        // Decimal.parse is called without a provider here, so this range check may read the text
        // differently from the culture-aware parse that follows.
        Decimal vNum = Decimal.parse(vValue);
        if (Decimal.compare(vNum, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 || Decimal.compare(vNum, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new OverflowException();
        }
        else
        {
            return toUInt32(vValue, CultureInfo.getDefaultUI());
        }
    }

    /**
     * Null gives 0L. The text is parsed twice: first as Decimal for the range check, then by
     * UInt32Parser with the given provider to produce the result.
     */
    public static long toUInt32(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0L;
        }

        Decimal vNum = Decimal.parse(vValue);
        if (Decimal.compare(vNum, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 || Decimal.compare(vNum, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new OverflowException();
        }
        else
        {
            return UInt32Parser.parse(vValue, 7, format);
        }
    }

    /**
     * DateTime never converts to this type.
     */
    public static long toUInt32(DateTime value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static float toSingle(Object vValue)
    {
        return toSingle(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0f; other values are dispatched by exact class.
     */
    public static float toSingle(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return (float) 0;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toSingle((Boolean) vValue);
            case Byte:
                return Converter2.toSingle((Byte) vValue);
            case Short:
                return Converter2.toSingle((Short) vValue);
            case Integer:
                return Converter2.toSingle((Integer) vValue);
            case Long:
                return Converter2.toSingle((Long) vValue);
            case Float:
                return Converter2.toSingle((Float) vValue);
            case Double:
                return Converter2.toSingle((Double) vValue);
            case DateTime:
                return Converter2.toSingle((DateTime) vValue);
            case Decimal:
                return Converter2.toSingle((Decimal) vValue);
            case Char:
                return Converter2.toSingle((Character) vValue);
            case String:
                return Converter2.toSingle((String) vValue, format);
        }
        return ((IConvertible) vValue).toSingle(format);
    }

    /**
     * The byte is read as unsigned: (byte) -1 gives 255f.
     */
    public static float toSingle(Byte vValue)
    {
        return (float) (vValue & 0xff);
    }

    /**
     * Unlike the integer conversions, char refuses conversion to float.
     */
    public static float toSingle(Character vValue)
    {
        throw new InvalidCastException (StringCipher.decryptString(""));
    }

    public static float toSingle(Short value)
    {
        return (float) value;
    }

    public static float toSingle(Integer value)
    {
        return (float) value;
    }

    /**
     * A float has a 24-bit significand, so large longs round: 16777217L becomes 16777216f.
     */
    public static float toSingle(Long value)
    {
        return (float) value;
    }

    public static float toSingle(Float value)
    {
        return value;
    }

    /**
     * Java's narrowing keeps the nearest float; doubles beyond float range become infinity rather
     * than throwing.
     */
    public static float toSingle(Double value)
    {
        return (float) value.doubleValue();
    }

    /**
     * Delegates fully to Decimal.toSingle.
     */
    public static float toSingle(Decimal value)
    {
        return Decimal.toSingle(value);
    }

    /**
     * Null gives 0f; parsing is left to FloatUtils with the given provider.
     */
    public static float toSingle(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return (float) 0;
        }

        return FloatUtils.parse(vValue, 231, format);
    }

    /**
     * True maps to 1f and false to 0f.
     */
    public static float toSingle(Boolean value)
    {
        return (float) (value ? 1 : 0);
    }

    /**
     * DateTime never converts to float.
     */
    public static float toSingle(DateTime value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static double toDouble(Object vValue)
    {
        return toDouble(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0.0; other values are dispatched by exact class.
     */
    public static double toDouble(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toDouble((Boolean) vValue);
            case Byte:
                return Converter2.toDouble((Byte) vValue);
            case Short:
                return Converter2.toDouble((Short) vValue);
            case Integer:
                return Converter2.toDouble((Integer) vValue);
            case Long:
                return Converter2.toDouble((Long) vValue);
            case Float:
                return Converter2.toDouble((Float) vValue);
            case Double:
                return Converter2.toDouble((Double) vValue);
            case DateTime:
                return Converter2.toDouble((DateTime) vValue);
            case Decimal:
                return Converter2.toDouble((Decimal) vValue);
            case Char:
                return Converter2.toDouble((Character) vValue);
            case String:
                return Converter2.toDouble((String) vValue, format);
        }
        return ((IConvertible) vValue).toDouble(format);
    }

    /**
     * The byte is read as unsigned.
     */
    public static double toDouble(Byte vValue)
    {
        return (double) (vValue & 0xff);
    }

    public static double toDouble(Short value)
    {
        return (double) value;
    }

    /**
     * Char refuses conversion to double, matching toSingle(Character).
     */
    public static double toDouble(Character vValue)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    public static double toDouble(Integer value)
    {
        return (double) value;
    }

    public static double toDouble(Long value)
    {
        // Longs above 2^53 can lose precision: 9007199254740993L becomes 9007199254740992.0.
        return (double) value;
    }

    public static double toDouble(Float value)
    {
        return (double) value;
    }

    public static double toDouble(Double value)
    {
        return value;
    }

    public static double toDouble(Decimal value)
    {
        return Decimal.toDouble(value);
    }

    /**
     * Null gives 0.0; otherwise DoubleFormatter.parse is called with the default UI culture and no
     * style argument, unlike the two-argument overload below.
     */
    public static double toDouble(String vValue)
    {
        if (vValue == null)
        {
            return 0.0;
        }

        return DoubleFormatter.parse(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives 0.0; otherwise the text is parsed with an explicit style argument and the given
     * provider.
     */
    public static double toDouble(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return 0.0;
        }

        return DoubleFormatter.parse(vValue, 231, format);
    }

    /**
     * True maps to 1.0 and false to 0.0.
     */
    public static double toDouble(Boolean value)
    {
        return (double) (value ? 1 : 0);
    }

    /**
     * DateTime never converts to double.
     */
    public static double toDouble(DateTime value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    /**
     * Null gives Decimal.Zero; other values are dispatched by exact class to the Decimal factories
     * below.
     */
    public static Decimal toBigNumber(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return Decimal.Zero;
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toBigNumber((Boolean) vValue);
            case Byte:
                return Converter2.toBigNumber((Byte) vValue);
            case Short:
                return Converter2.toBigNumber((Short) vValue);
            case Integer:
                return Converter2.toBigNumber((Integer) vValue);
            case Long:
                return Converter2.toBigNumber((Long) vValue);
            case Float:
                return Converter2.toBigNumber((Float) vValue);
            case Double:
                return Converter2.toBigNumber((Double) vValue);
            case DateTime:
                return Converter2.toBigNumber((DateTime) vValue);
            case Decimal:
                return Converter2.toBigNumber((Decimal) vValue);
            case Char:
                return Converter2.toBigNumber((Character) vValue);
            case String:
                return Converter2.toBigNumber((String) vValue, format);
        }

        // The fallback calls IConvertible.toDecimal, so an implementing class needs no special
        // case here.
        return ((IConvertible) vValue).toDecimal(format);
    }

    /**
     * True maps to a Decimal of 1 and false to 0.
     */
    public static Decimal toBigNumber(Boolean vValue)
    {
        return Decimal.fromInt32Direct(vValue ? 1 : 0);
    }

    public static Decimal toBigNumber(Byte vValue)
    {
        // Conversion of the byte, including how its sign is treated, is left to Decimal.fromByte.
        return Decimal.fromByte(vValue);
    }

    public static Decimal toBigNumber(Short value)
    {
        return Decimal.fromInt16(value);
    }

    /**
     * Char and DateTime refuse conversion to Decimal.
     */
    public static Decimal toBigNumber(Character vValue)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    public static Decimal toBigNumber(DateTime value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    public static Decimal toBigNumber(Integer value)
    {
        return Decimal.fromInt32Direct(value.intValue());
    }

    public static Decimal toBigNumber(Long value)
    {
        return Decimal.fromInt64Scale19Direct(value.longValue());
    }

    public static Decimal toBigNumber(Float value)
    {
        return Decimal.fromSingleDirect(value);
    }

    public static Decimal toBigNumber(Double value)
    {
        return Decimal.fromDoubleDirect(value);
    }

    /**
     * Returns the same instance it receives.
     */
    public static Decimal toBigNumber(Decimal value)
    {
        return value;
    }

    /**
     * Null gives Decimal.Zero here as well, before the default UI culture is applied.
     */
    public static Decimal toBigNumber(Object vValue)
    {
        if (vValue != null)
        {
            return toBigNumber(vValue, CultureInfo.getDefaultUI());
        }
        else
        {
            return Decimal.Zero;
        }
    }

    /**
     * Null gives Decimal.Zero; otherwise the text is parsed by Decimal.parse with a fixed style
     * argument and the given provider.
     */
    public static Decimal toBigNumber(String vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return Decimal.Zero;
        }
        else
        {
            return Decimal.parse(vValue, 111, format);
        }
    }

    /**
     * Returns the same instance it receives.
     */
    public static DateTime toDateTime(DateTime value)
    {
        return value;
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static DateTime toDateTime(Object vValue)
    {
        return toDateTime(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Null gives a clone of DateTime.MinValue. Only DateTime and String inputs convert; every
     * other listed type throws InvalidCastException.
     */
    public static DateTime toDateTime(Object vValue, IFormatProvider format)
    {
        if (vValue == null)
        {
            return DateTime.MinValue.Clone();
        }

        switch (Converter2.getTypeCode(vValue))
        {
            case Boolean:
                return Converter2.toDateTime((Boolean) vValue);
            case Byte:
                return Converter2.toDateTime((Byte) vValue);
            case Short:
                return Converter2.toDateTime((Short) vValue);
            case Integer:
                return Converter2.toDateTime((Integer) vValue);
            case Long:
                return Converter2.toDateTime((Long) vValue);
            case Float:
                return Converter2.toDateTime((Float) vValue);
            case Double:
                return Converter2.toDateTime((Double) vValue);
            case DateTime:
                return Converter2.toDateTime((DateTime) vValue);
            case Decimal:
                return Converter2.toDateTime((Decimal) vValue);
            case Char:
                return Converter2.toDateTime((Character) vValue);
            case String:
                // String input goes to parseDateTime, which uses the default UI culture; the
                // provider passed to this method is not forwarded.
                return Converter2.parseDateTime((String) vValue);
        }

        return ((IConvertible) vValue).toDateTime(format);
    }

    /**
     * Null gives new DateTime(0L) here, whereas the Object dispatcher returns its MinValue clone
     * for null before ever reaching this method.
     */
    public static DateTime parseDateTime(String vValue)
    {
        if (vValue == null)
        {
            return new DateTime (0L);
        }

        return DateTime.parse(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Byte, Short, Integer, Long, Boolean, Character, Float, Double and Decimal all refuse
     * conversion to DateTime.
     */
    public static DateTime toDateTime(Byte value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    public static DateTime toDateTime(Short value)
    {
        throw new InvalidCastException (ExceptionMessagesD.decrypt(""));
    }

    public static DateTime toDateTime(Integer value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    public static DateTime toDateTime(Long value)
    {
        throw new InvalidCastException(ExceptionMessagesB.decrypt(""));
    }

    public static DateTime toDateTime(Boolean value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    public static DateTime toDateTime(Character value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    public static DateTime toDateTime(Float value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    public static DateTime toDateTime(Double value)
    {
        throw new InvalidCastException(ExceptionMessagesC.decrypt(""));
    }

    public static DateTime toDateTime(Decimal value)
    {
        throw new InvalidCastException(StringCipher.decryptString(""));
    }

    /**
     * Formats an int in radix 2, 8, 10 or 16; any other radix throws ArgumentException.
     */
    public static String toStringRadix(int vValue, int vRadix)
    {
        if (vRadix != 2 && vRadix != 8 && vRadix != 10 && vRadix != 16)
        {
            throw new ArgumentException(ExceptionMessagesB.decrypt(""));
        }

        // Integer.toString writes negative numbers with a sign, for example -1 in radix 16 as
        // "-1".
        String result = Integer.toString(vValue, vRadix);

        if (vRadix != 10)
        {
            // For a non-decimal radix, a result that starts with the prefix from this
            // ExceptionMessagesB string is redone by the JDK unsigned formatters, which print the
            // 32-bit two's-complement pattern: Integer.toHexString(-1) gives "ffffffff".
            if (result.startsWith(ExceptionMessagesB.decrypt("")))
            {
                result = vRadix == 2 ? Integer.toBinaryString(vValue) : vRadix == 8 ? Integer.toOctalString(vValue) : Integer.toHexString(vValue);
            }
        }

        return result;
    }

    /**
     * Same radix rules as the int overload, but with 16-bit output for the two's-complement form.
     */
    public static String toStringRadix(short vValue, int vRadix)
    {
        if (vRadix != 2 && vRadix != 8 && vRadix != 10 && vRadix != 16)
        {
            throw new ArgumentException(ExceptionMessagesB.decrypt(""));
        }

        String result = Integer.toString(vValue, vRadix);

        if ((vRadix != 10) && (result.startsWith(ExceptionMessagesB.decrypt(""))))
        {
            // Masking with 0xFFFF keeps only the short's 16 bits, so (short) -1 in radix 16 gives
            // "ffff", not "ffffffff".
            result = vRadix == 2 ? Integer.toBinaryString(vValue & 0xFFFF) : vRadix == 8 ? Integer.toOctalString(vValue & 0xFFFF) : Integer.toHexString(vValue & 0xFFFF);
        }

        return result;
    }

    /**
     * Uses the default UI culture as the format provider.
     */
    public static String toString(Integer vNumber)
    {
        return toString(vNumber, CultureInfo.getDefaultUI());
    }

    /**
     * Formatting is left entirely to FormatHelper.format. A null Integer would fail on intValue().
     */
    public static String toString(Integer vNumber, IFormatProvider format)
    {
        return FormatHelper.format(vNumber.intValue(), format);
    }

    public static String toString(Decimal vValue)
    {
        return toString(vValue, CultureInfo.getDefaultUI());
    }

    /**
     * Passes a null format string, so the Decimal's own default formatting with the given provider
     * is used.
     */
    public static String toString(Decimal vValue, IFormatProvider format)
    {
        return vValue.toString(null, format);
    }

    /**
     * Base64Decoder.decode signals failure by returning null, which is reported here as
     * FormatException.
     */
    public static byte[] decodeBase64(String vValue) throws FormatException
    {
        byte[] result = Base64Decoder.decode(vValue);

        if (result == null)
        {
            throw new FormatException(ExceptionMessagesB.decrypt(""));
        }

        return result;
    }

    /**
     * Encodes the whole array through the offset/length overload, with no line breaks.
     */
    public static String encodeBase64(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ExceptionMessagesC.decrypt(""));
        }
        return encodeBase64(value, 0, value.length);
    }

    /**
     * Encodes the whole array; options equal to 1 adds line breaks, as handled by the
     * four-argument overload.
     */
    public static String encodeBase64(byte[] value, int options)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ExceptionMessagesC.decrypt(""));
        }
        return encodeBase64(value, 0, value.length, options);
    }

    /**
     * Validates the range and encodes it as one unbroken Base64 string.
     */
    public static String encodeBase64(byte[] inArray, int offset, int length)
    {
        if (inArray == null)
        {
            throw new ArgumentNullException(StringCipher.decryptString(""));
        }
        if (offset < 0 || length < 0)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }
        // Written as a subtraction so that offset + length cannot overflow int: both lengths are
        // non-negative, so inArray.length - length cannot overflow.
        if (offset > inArray.length - length)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }
        // The encoded bytes are all alphabet characters or '=', which the encoding returned by
        // EncodingBase.getEncoding() turns into the string.
        byte[] encoded = encodeBase64Block(inArray, offset, length);
        return EncodingBase.getEncoding().getString(encoded);
    }

    /**
     * Encodes exactly three input bytes at offset into four alphabet characters at t, each from
     * six bits. The caller must ensure three bytes are available; gLength plays no part in the
     * computation.
     */
    static void encodeBase64Group(byte[] inArray, int offset, int gLength, byte[] outArray, int t)
    {
        byte[] ob64Alphabet = base64Alphabet;
        int c0 =  (inArray[offset] & 0xff);
        int c1 =  (inArray[offset+1] & 0xff);
        int c2 =  (inArray[offset+2] & 0xff);
        // For "Man" (77, 97, 110): 77>>2=19 gives 'T'; ((77<<4)&0x30)+(97>>4)=16+6=22 gives 'W';
        // ((97<<2)&0x3c)+(110>>6)=4+1=5 gives 'F'; 110&0x3f=46 gives 'u', so the output is "TWFu".
        outArray[t]   = ob64Alphabet[( c0 >> 2 )];
        outArray[t+1] = ob64Alphabet[( ( (c0 << 4) & 0x30 ) + ( c1 >> 4 ) )];
        outArray[t+2] = ob64Alphabet[( ( (c1 << 2) & 0x3c ) + ( c2 >> 6 ) )];
        outArray[t+3] = ob64Alphabet[( c2 & 0x3f )];
    }

    /**
     * Encodes length bytes starting at offset into padded Base64 bytes. No bounds checks are made
     * here, so callers must validate offset and length; the public encodeBase64 overloads do this.
     */
    public static byte[] encodeBase64Block(byte[] inArray, int offset, int length)
    {
        int group3;
        int group4;
        group3 =3;
        group4 =4;
        int cCnt = length / group3;
        int bLim = length % group3;
        // Every started group of three bytes yields four output bytes. Length 5 gives cCnt 1, bLim
        // 2 and oSize (7/3)*4 = 8; length 4 gives bLim 1 and also 8; length 0 gives an empty
        // array.
        int oSize = length != 0 ? ((length + 2) / group3) * group4: 0;

        byte[] outArray = new byte[oSize];

        // The input cursor starts at offset, while the output cursor starts at 0, since the output
        // array holds only this range.
        int inCursor = offset;
        int outCursor = 0;
        for (int i = 0; i < cCnt; i++)
        {
            encodeBase64Group(inArray, inCursor, group3, outArray, outCursor);
            inCursor = inCursor + group3;
            outCursor = outCursor + group4;
        }

        byte[] ob64Alphabet = base64Alphabet;
        int c0;
        int c1;

        // A leftover of 0 bytes needs no tail; 1 leftover byte yields two characters plus "==",
        // and 2 leftover bytes yield three characters plus "=".
        switch (bLim)
        {
            case 1:
                c0 =  (inArray[inCursor] & 0xff);
                outArray[outCursor]   = ob64Alphabet[( c0 >> 2 )];
                // Only c0's low two bits remain, shifted into the top of the second six-bit group,
                // with zero padding bits below them.
                outArray[outCursor+1] = ob64Alphabet[( ( (c0 << 4) & 0x30 ) )];
                outArray[outCursor+2] = '=';
                outArray[outCursor+3] = '=';
                break;

            case 2:
                c0 =  (inArray[inCursor] & 0xff);
                c1 =  (inArray[inCursor+1] & 0xff);
                outArray[outCursor]   = ob64Alphabet[( c0 >> 2 )];
                outArray[outCursor+1] = ob64Alphabet[( ( (c0 << 4) & 0x30 ) + ( c1 >> 4 ) )];
                // c1's low four bits fill the third six-bit group, padded with two zero bits.
                outArray[outCursor+2] = ob64Alphabet[( (c1 << 2) & 0x3c )];
                outArray[outCursor+3] = '=';
                break;
        }

        return outArray;
    }

    /**
     * Same validation as the three-argument overload. An empty range returns StringUtil.EMPTY
     * before any encoding, and only optionsArg equal to 1 selects line-broken output.
     */
    public static String encodeBase64(byte[] inArray, int offset, int length, int optionsArg)
    {
        if (inArray == null)
        {
            throw new ArgumentNullException (ExceptionMessagesC.decrypt(""));
        }
        if (offset < 0 || length < 0)
        {
            throw new ArgumentOutOfRangeException (ExceptionMessagesC.decrypt(""));
        }
        if (offset > inArray.length - length)
        {
            throw new ArgumentOutOfRangeException (ExceptionMessagesC.decrypt(""));
        }

        // The value 1 is the only option this method recognises; any other option value gives
        // unbroken output.
        int 
            insertLineBreaks = 1;
        // This early return also guarantees that encodeBase64Lines never receives a zero length.
        if (length == 0)
        {
            return StringUtil.EMPTY;
        }
        if (optionsArg == insertLineBreaks)
        {
            return encodeBase64Lines(inArray, offset, length).toString();
        }
        else
        {
            byte[] encoded = encodeBase64Block(inArray, offset, length);
            return EncodingBase.getEncoding().getString(encoded);
        }
    }

    /**
     * Splits the input into lines of 57 bytes, each encoded to 76 characters (57 / 3 * 4) and
     * followed by the separator string. For length 130, two full lines are written and the 16
     * remaining bytes become a final 24-character line with no separator.
     */
    static StringBuilder encodeBase64Lines(byte[] inArray, int offset, int length)
    {
        StringBuilder sb = new StringBuilder();
        int lineLength, cCnt, bLim;
        // 57 is a multiple of 3, so full lines never need padding, and '=' can appear only on the
        // last line.
        lineLength = 57; // Input bytes for a line
        cCnt = length / lineLength;
        bLim = length % lineLength;

        for (int i = 0; i < cCnt; i++)
        { // Encode a line at a time
            byte[] encoded = encodeBase64Block(inArray, offset, lineLength);
            sb.append(EncodingBase.getEncoding().getString(encoded));
            // Every full line gets a separator, including the last; the bLim == 0 branch below
            // removes that trailing one.
            sb.append(StringCipher.decryptString(""));
            offset = offset + lineLength;
        }

        // When the input is an exact multiple of 57 bytes, such as 114, no partial line follows.
        // The trailing separator is removed using the length of DoubleHelper.lineSeparator. Since
        // length is positive here, at least one line and separator has been appended.
        if (bLim == 0)
        {
            int lenLineSeparator = DoubleHelper.lineSeparator.length(); 
            sb.delete(sb.length() - lenLineSeparator, sb.length()); // Delete the last line separator
        }
        else
        {
            // The remaining bLim bytes, fewer than 57, are encoded with padding as the final line.
            byte[] encoded = encodeBase64Block(inArray, offset, bLim);
            sb.append(EncodingBase.getEncoding().getString(encoded));
        }

        return sb;
    }

    /**
     * The 64 Base64 digits in order: index 0 to 25 give 'A' to 'Z', 26 to 51 give 'a' to 'z', 52
     * to 61 give '0' to '9', and 62 and 63 give '+' and '/'. Both encoders read this array on
     * every call, so its contents define the output alphabet.
     */
    public static byte[] base64Alphabet =
            {
                    (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
                    (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
                    (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
                    (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
                    (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
                    (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
                    (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
                    (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
                    (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
                    (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
                    (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r',
                    (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
                    (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
                    (byte) '0', (byte) '1', (byte) '2', (byte) '3',
                    (byte) '4', (byte) '5', (byte) '6', (byte) '7',
                    (byte) '8', (byte) '9', (byte) '+', (byte) '/'
            };
}
