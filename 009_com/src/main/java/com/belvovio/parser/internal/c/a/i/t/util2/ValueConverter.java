/*
 * Converts boxed Java values between booleans, characters, signed and unsigned integers of each
 * width, float, double, Decimal, DateConverter and String, and encodes byte ranges as Base64 text.
 * Each toX(Object, IFormatProvider) entry point first returns a default for null: false, zero,
 * Decimal.Zero, a DateConverter.MinValue copy or an empty string. It then classifies the value by
 * its exact runtime class through getTypeCode and calls the typed overload for that class. Classes
 * not in the list are cast to IConvertible and convert themselves. Float, Double and Decimal
 * inputs reach the narrower integer targets through toInt32's ties-to-even rounding, and the range
 * check comes after it. convertType compares a SystemType target with the types getTypeForCode
 * produces and routes to the same entry points; the only static state is the alphabet table read
 * by the Base64 encoder.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.InvalidCastException2;
import com.belvovio.parser.internal.core.shared.impl.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.core.shared.impl.system.codec.Base64Codec;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ValueConverter {

    /**
     * Pairs each category the dispatchers switch on with the one Java class that selects it;
     * DateTimeClass is selected by DateConverter. Matching is by exact class, so ObjectClass is
     * reached by plain Object and also by every class not listed here.
     */
    private enum TypeCode {

        BooleanClass(Boolean.class), CharClass(Character.class), ByteClass(Byte.class), ShortClass(Short.class),
        IntClass(Integer.class), LongClass(Long.class), FloatClass(Float.class), DoubleClass(Double.class),
        DecimalClass(Decimal.class), StringClass(String.class), DateTimeClass(DateConverter.class), ObjectClass(Object.class);

        /**
         * The exact runtime class that selects this constant in getTypeCode.
         */
        private final Class<?> type;

        /**
         * Returns a copy of the constants in declaration order, which getTypeCode scans from the
         * first to the last.
         */
        public static TypeCode[] getAll() {
            return values().clone();
        }

        TypeCode(Class<?> type) {
            this.type = type;
        }
    }

    /**
     * Maps each 6-bit value from 0 to 63 to its Base64 output byte: indices 0-25 are 'A'-'Z',
     * 26-51 are 'a'-'z', 52-61 are '0'-'9', 62 is '+' and 63 is '/'. encodeBlock and encodeBytes
     * index it with masked shifts, so it must keep exactly 64 entries in this order.
     */
    public static byte[] alphabet = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
            (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
            (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
            (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
            (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
            (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
            (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
            (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's',
            (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
            (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2',
            (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) '+', (byte) '/'};

    /**
     * Requires a non-null value because value.getClass() is called, so every dispatcher tests for
     * null first. Classes are compared with equals, so a subclass of a listed class falls through
     * to ObjectClass and then to the dispatcher's IConvertible branch. Example: an Integer yields
     * IntClass and a StringBuilder yields ObjectClass.
     */
    private static TypeCode getTypeCode(Object value) {
        for (TypeCode typeCode : TypeCode.getAll())
            if (typeCode.type.equals(value.getClass()))
                return typeCode;
        return TypeCode.ObjectClass;
    }

    /**
     * Null gives false. Any nonzero number is true, characters and DateConverter values throw
     * InvalidCastException2, and strings are parsed. The provider only reaches the string overload
     * and the IConvertible fallback.
     */
    public static boolean toBoolean(Object value, IFormatProvider provider) {
        if (value == null)
            return false;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toBoolean((Boolean) value);
            case CharClass:
                return toBoolean((Character) value);
            case ByteClass:
                return toBoolean((Byte) value);
            case ShortClass:
                return toBoolean((Short) value);
            case IntClass:
                return toBoolean((Integer) value);
            case LongClass:
                return toBoolean((Long) value);
            case FloatClass:
                return toBoolean((Float) value);
            case DoubleClass:
                return toBoolean((Double) value);
            case DecimalClass:
                return toBoolean((Decimal) value);
            case DateTimeClass:
                return toBoolean((DateConverter) value);
            case StringClass:
                return toBoolean((String) value, provider);
            default:
                // A value of an unlisted class must implement IConvertible; if it does not, the
                // cast raises ClassCastException instead of one of the library's exceptions. The
                // same holds for the default branch of every dispatcher below.
                return ((IConvertible) value).toBoolean(provider);
        }
    }

    public static boolean toBoolean(Boolean value) {
        return value;
    }

    public static boolean toBoolean(Byte value) {
        // Compares the signed byte, so byte -1 (bit pattern 0xFF) is also true.
        return (value != 0);
    }

    public static boolean toBoolean(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Boolean'.");
    }

    public static boolean toBoolean(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean toBoolean(Short value) {
        return (value != 0);
    }

    public static boolean toBoolean(Integer value) {
        return (value != 0);
    }

    public static boolean toBoolean(Long value) {
        return (value != 0);
    }

    public static boolean toBoolean(Float value) {
        // NaN compares unequal to 0 and so yields true; -0.0f equals 0 and yields false.
        return (value != 0);
    }

    public static boolean toBoolean(Double value) {
        return (value != 0);
    }

    public static boolean toBoolean(Decimal value) {
        // Decimal is an object, so its value is compared with isEqual against Decimal.Zero rather
        // than with ==, which would compare references.
        return !value.isEqual(Decimal.Zero);
    }

    /**
     * The provider is not consulted. Null gives false, and any other string goes to
     * BooleanConverter.parseBoolean, whose rules decide which text is accepted.
     */
    public static boolean toBoolean(String value, IFormatProvider provider) {
        if (value == null)
            return false;
        else
            return BooleanConverter.parseBoolean(value);
    }

    /**
     * Null gives the char 0. Integer widths are range-checked against 0 to Character.MAX_VALUE.
     * Booleans, floating values, Decimal and DateConverter throw InvalidCastException2, and a
     * string must be exactly one character long.
     */
    public static char toChar(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toChar((Boolean) value);
            case CharClass:
                return toChar((Character) value);
            case ByteClass:
                return toChar((Byte) value);
            case ShortClass:
                return toChar((Short) value);
            case IntClass:
                return toChar((Integer) value);
            case LongClass:
                return toChar((Long) value);
            case FloatClass:
                return toChar((Float) value);
            case DoubleClass:
                return toChar((Double) value);
            case DecimalClass:
                return toChar((Decimal) value);
            case DateTimeClass:
                return toChar((DateConverter) value);
            case StringClass:
                return toChar((String) value, provider);
            default:
                return ((IConvertible) value).toChar(provider);
        }
    }

    public static char toChar(Boolean value) {
        throw new InvalidCastException2("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char toChar(Character value) {
        return value;
    }

    public static char toChar(Byte value) {
        // Reads the byte as unsigned, so byte -1 becomes char 255 instead of being rejected.
        return (char) (value & 0xff);
    }

    public static char toChar(Short value) {
        // Only negatives are rejected, because every non-negative short (at most 32767) fits in a
        // char.
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a character.");
        return (char) (short) value;
    }

    public static char toChar(Integer value) {
        // Accepts 0 to 65535; for example 65 gives 'A' and 65536 throws OverflowException2.
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a character.");
        return (char) (int) value;
    }

    public static char toChar(Long value) {
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a character.");
        return (char) (long) value;
    }

    /**
     * Makes the same checks as the provider overload below, but its FormatException2 carries no
     * message. An empty string and a two-character string such as ab both fail the length test.
     */
    public static char toChar(String value) {
        if (value == null)
            throw new ArgumentNullException2("value");
        if (value.length() != 1)
            throw new FormatException2();
        return value.charAt(0);
    }

    public static char toChar(Float value) {
        throw new InvalidCastException2("Invalid cast from 'Float' to 'Char'.");
    }

    public static char toChar(Double value) {
        throw new InvalidCastException2("Invalid cast from 'Double' to 'Char'.");
    }

    public static char toChar(Decimal value) {
        throw new InvalidCastException2("Invalid cast from 'Decimal' to 'Char'.");
    }

    public static char toChar(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Char'.");
    }

    /**
     * The provider is ignored. Null throws ArgumentNullException2 here, while the Object
     * dispatcher returns 0 for a null value before reaching this overload.
     */
    public static char toChar(String value, IFormatProvider provider) {
        if (value == null)
            throw new ArgumentNullException2("value");

        if (value.length() != 1)
            throw new FormatException2("String must be exactly one character long.");
        return value.charAt(0);
    }

    /**
     * Uses the culture from CultureInfo.getCurrent() as the provider.
     */
    public static byte toSByte(Object value) {
        return toSByte(value, CultureInfo.getCurrent());
    }

    /**
     * Returns a signed Java byte in -128 to 127. Null gives 0 and booleans give 0 or 1. Other
     * integer widths throw OverflowException2 outside that range, and floating values are rounded
     * first.
     */
    public static byte toSByte(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toSByte((Boolean) value);
            case CharClass:
                return toSByte((Character) value);
            case ByteClass:
                return toSByte((Byte) value);
            case ShortClass:
                return toSByte((Short) value);
            case IntClass:
                return toSByte((Integer) value);
            case LongClass:
                return toSByte((Long) value);
            case FloatClass:
                return toSByte((Float) value);
            case DoubleClass:
                return toSByte((Double) value);
            case DecimalClass:
                return toSByte((Decimal) value);
            case DateTimeClass:
                return toSByte((DateConverter) value);
            case StringClass:
                return toSByte((String) value, provider);
            default:
                return ((IConvertible) value).toSByte(provider);
        }
    }

    public static byte toSByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static byte toSByte(Byte value) {
        return value;
    }

    public static byte toSByte(Character value) {
        // A char is never negative, so only the upper bound 127 is checked: 'A' (65) gives 65 and
        // char 200 throws.
        if (value > Byte.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        return (byte) (char) value;
    }

    public static byte toSByte(Short value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        return (byte) (short) value;
    }

    public static byte toSByte(Integer value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        return (byte) (int) value;
    }

    public static byte toSByte(Long value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        return (byte) (long) value;
    }

    public static byte toSByte(Float value) {
        // Widens to Double so that float input shares the ties-to-even rounding of
        // toInt32(Double).
        return toSByte((Double) (value.doubleValue()));
    }

    public static byte toSByte(Double value) {
        // toInt32 rounds ties to even, then toSByte(Integer) checks the range. 2.5 gives 2 and
        // 126.5 gives 126, while 127.5 rounds to 128 and throws OverflowException2. Values outside
        // the int range already throw inside toInt32.
        return toSByte(toInt32(value));
    }

    public static byte toSByte(Decimal value) {
        return toSByte(toInt32(value));
    }

    /**
     * Null throws ArgumentNullException2, while most string overloads here return 0 for null.
     * SByteParser.parseSByteAt decides the accepted text from the style value 7 and the provider.
     */
    public static byte toSByte(String value, IFormatProvider provider) {
        if (value == null)
            throw new ArgumentNullException2("value");
        return SByteParser.parseSByteAt(value, 7, provider);
    }

    public static byte toSByte(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'SByte'.");
    }

    /**
     * The result is an unsigned value from 0 to 255 held in a Java byte's bit pattern, so 200
     * comes back as (byte) -56 and callers must mask with 0xff to read it. Null gives 0.
     */
    public static byte toByte(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toByte((Boolean) value);
            case CharClass:
                return toByte((Character) value);
            case ByteClass:
                return toByte((Byte) value);
            case ShortClass:
                return toByte((Short) value);
            case IntClass:
                return toByte((Integer) value);
            case LongClass:
                return toByte((Long) value);
            case FloatClass:
                return toByte((Float) value);
            case DoubleClass:
                return toByte((Double) value);
            case DecimalClass:
                return toByte((Decimal) value);
            case DateTimeClass:
                return toByte((DateConverter) value);
            case StringClass:
                return toByte((String) value, provider);
            default:
                return ((IConvertible) value).toByte(provider);
        }
    }

    public static byte toByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /**
     * Returns the signed byte unchanged with no range check, so a negative byte passes through as
     * its unsigned bit pattern: -1 stands for 255.
     */
    public static byte toByte(Byte value) {
        return value;
    }

    public static byte toByte(Character value) {
        // Only the upper bound is checked because a char cannot be negative.
        if (value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xff);
    }

    public static byte toByte(Short value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xff);
    }

    public static byte toByte(Integer value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xff);
    }

    /**
     * toByte(Double) and toByte(Decimal) end up in this primitive overload: toInt32 returns an
     * int, and an exact primitive match wins over boxing to Integer.
     */
    public static byte toByte(int value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xff);
    }

    public static byte toByte(Long value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xff);
    }

    /**
     * Primitive long counterpart. The range check has already limited the value to 0 to 255 before
     * the low eight bits are kept.
     */
    public static byte toByte(long value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (value & 0xffL);
    }

    public static byte toByte(Float value) {
        return toByte((Double) value.doubleValue());
    }

    public static byte toByte(Double value) {
        // Rounds ties to even through toInt32, then range-checks the result. 254.5 gives 254 and
        // -0.4 rounds to 0 and is accepted, while 255.5 rounds to 256 and throws.
        return toByte(toInt32(value));
    }

    public static byte toByte(Decimal value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(String value) {
        // Uses the current culture as the provider.
        return toByte(value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. The & 0xff keeps only the low eight bits of ByteUtil.parseByte's result before
     * the narrowing cast.
     */
    public static byte toByte(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        return (byte) (ByteUtil.parseByte(value, provider) & 0xff);
    }

    public static byte toByte(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Byte'.");
    }

    /**
     * Parses base 2, 8, 10 or 16 text into an int and then requires 0 to 255. Example: FF in base
     * 16 parses to 255 and returns (byte) -1, while 0x100 loses its prefix, parses to 256 and
     * throws OverflowException2.
     */
    public static byte toByte(String value, int fromBase) {
        if (value == null)
            return 0;
        // validateBase may rewrite the text, so the text goes in as a one-element array and is
        // read back afterwards. validateBase also throws for an unsupported base, for empty text
        // and for a '-' outside base 10.
        final String[] values = {value};
        validateBase(values, fromBase);
        value = values[0];

        int r;
        try {
            r = parseWithSign(value, fromBase);
        } catch (NumberFormatException e) {
            // NumberFormatException from Integer.parseInt is rethrown as FormatException2 with the
            // same message, so callers catch FormatException2 rather than NumberFormatException.
            throw new FormatException2(e.getMessage());
        }
        if (r < 0 || r > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");

        return (byte) (r);
    }

    /**
     * Null gives 0. Chars above 32767, wider integers outside -32768 to 32767 and rounded floating
     * values outside that range throw OverflowException2.
     */
    public static short toInt16(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toInt16((Boolean) value);
            case CharClass:
                return toInt16((Character) value);
            case ByteClass:
                return toInt16((Byte) value);
            case ShortClass:
                return toInt16((Short) value);
            case IntClass:
                return toInt16((Integer) value);
            case LongClass:
                return toInt16((Long) value);
            case FloatClass:
                return toInt16((Float) value);
            case DoubleClass:
                return toInt16((Double) value);
            case DecimalClass:
                return toInt16((Decimal) value);
            case DateTimeClass:
                return toInt16((DateConverter) value);
            case StringClass:
                return toInt16((String) value, provider);
            default:
                return ((IConvertible) value).toInt16(provider);
        }
    }

    public static short toInt16(Boolean value) {
        return (short) (value ? 1 : 0);
    }

    public static short toInt16(Character value) {
        // Characters above Short.MAX_VALUE (32767) throw; the cast alone would turn char 40000
        // into -25536.
        if (value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        return (short) (char) value;
    }

    public static short toInt16(Byte value) {
        // Masks the byte as unsigned, so byte -1 becomes 255 rather than -1.
        return (short) (value & 0xff);
    }

    public static short toInt16(Integer value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        return (short) (int) value;
    }

    public static short toInt16(Short value) {
        return value;
    }

    public static short toInt16(Long value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        return (short) (long) value;
    }

    public static short toInt16(Float value) {
        return toInt16((Double) (value.doubleValue()));
    }

    public static short toInt16(Double value) {
        // Rounds through toInt32 with ties to even, then range-checks the result as an Integer:
        // 32767.5 rounds to 32768 and throws.
        return toInt16(toInt32(value));
    }

    public static short toInt16(Decimal value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        // Null gives 0. The text, the style value 7 and the provider are passed to
        // Int16Parser.parseInt16At.
        return Int16Parser.parseInt16At(value, 7, provider);
    }

    public static short toInt16(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int16'.");
    }

    /**
     * Returns the unsigned 16-bit result in an int, from 0 to 65535 (Character.MAX_VALUE). Null
     * gives 0.
     */
    public static int toUInt16(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toUInt16((Boolean) value);
            case CharClass:
                return toUInt16((Character) value);
            case ByteClass:
                return toUInt16((Byte) value);
            case ShortClass:
                return toUInt16((Short) value);
            case IntClass:
                return toUInt16((Integer) value);
            case LongClass:
                return toUInt16((Long) value);
            case FloatClass:
                return toUInt16((Float) value);
            case DoubleClass:
                return toUInt16((Double) value);
            case DecimalClass:
                return toUInt16((Decimal) value);
            case DateTimeClass:
                return toUInt16((DateConverter) value);
            case StringClass:
                return toUInt16((String) value, provider);
            default:
                return ((IConvertible) value).toUInt16(provider);
        }
    }

    public static int toUInt16(Boolean value) {
        return (value ? 1 : 0);
    }

    public static int toUInt16(Character value) {
        // Every char is already in the UInt16 range, so its code unit is returned directly: 'A'
        // gives 65.
        return (value);
    }

    public static int toUInt16(Byte value) {
        return (int) (value & 0xFF);
    }

    public static int toUInt16(Short value) {
        // Only negatives throw; non-negative shorts stop at 32767, which is inside the range.
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        return (int) (value);
    }

    public static int toUInt16(Integer value) {
        // Accepts 0 to 65535: 65535 is returned as is and 65536 throws.
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        return (value);
    }

    public static int toUInt16(Long value) {
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        return (int) (long) value;
    }

    public static int toUInt16(Float value) {
        return toUInt16((Double) (value).doubleValue());
    }

    public static int toUInt16(Double value) {
        // toInt32 rounds first with ties to even, so 65535.4 gives 65535 while 65535.5 rounds to
        // 65536 and throws.
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(Decimal value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        // Null gives 0. Parsing is left to CharHelper.parseCharAt with the style value 7, and its
        // result is returned as an int.
        return CharHelper.parseCharAt(value, 7, provider);
    }

    public static int toUInt16(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    /**
     * Uses the current culture as the provider.
     */
    public static int toInt32(Object value) {
        return toInt32(value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. A Byte is read as unsigned (byte -1 gives 255) and a char gives its code unit.
     * Long values outside the int range throw, and floating values are rounded to the nearest
     * integer with ties to even.
     */
    public static int toInt32(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toInt32((Boolean) value);
            case CharClass:
                return toInt32((Character) value);
            case ByteClass:
                return toInt32((Byte) value);
            case ShortClass:
                return toInt32((Short) value);
            case IntClass:
                return toInt32((Integer) value);
            case LongClass:
                return toInt32((Long) value);
            case FloatClass:
                return toInt32((Float) value);
            case DoubleClass:
                return toInt32((Double) value);
            case DecimalClass:
                return toInt32((Decimal) value);
            case DateTimeClass:
                return toInt32((DateConverter) value);
            case StringClass:
                return toInt32((String) value, provider);
            default:
                return ((IConvertible) value).toInt32(provider);
        }
    }

    public static int toInt32(Boolean value) {
        return (value ? 1 : 0);
    }

    public static int toInt32(Character value) {
        return (value);
    }

    public static int toInt32(Byte value) {
        return (int) (value & 0xFF);
    }

    public static int toInt32(Short value) {
        return (value);
    }

    public static int toInt32(Integer value) {
        return (value);
    }

    public static int toInt32(Long value) {
        // Only values from Integer.MIN_VALUE to Integer.MAX_VALUE pass; 2147483648L throws
        // OverflowException2.
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int32.");
        return (int) (long) value;
    }

    public static int toInt32(Float value) {
        return toInt32((Double) (value.doubleValue()));
    }

    // Rounds to the nearest integer, ties to even.
    public static int toInt32(Double value) {
        if (value >= 0) {
            // 2147483647.5 is the smallest positive value that would round past Integer.MAX_VALUE,
            // so anything below it rounds into range: 2147483647.4 gives 2147483647.
            if (value < 2147483647.5) {
                // intValue truncates toward zero, which leaves the fractional part in tail,
                // between 0 and 1.
                int result = value.intValue();
                double tail = value - (double) result;
                // Rounds up when the fraction is above one half, or equals it while the truncated
                // result is odd: 2.5 stays 2, 3.5 becomes 4 and 2.6 becomes 3.
                if (tail > 0.5 || tail == 0.5 && (result & 1) != 0) {
                    result++;
                }
                return result;
            }
        } else {
            // -2147483648.5 truncates to Integer.MIN_VALUE with a tail of -0.5 on an even result,
            // so it stays Integer.MIN_VALUE and is the lowest value accepted.
            if (value >= -2147483648.5) {
                int result = value.intValue();
                double tail = value - (double) result;
                // Mirrors the positive case. -2.5 truncates to -2 with tail -0.5 and stays -2,
                // while -3.5 truncates to -3, which is odd, and moves to -4.
                if (tail < -0.5 || tail == -0.5 && (result & 1) != 0) {
                    result--;
                }
                return result;
            }
        }
        // Reached for values at or beyond either bound, for positive and negative infinity, and
        // for NaN, which fails both value >= 0 and the negative bound test.
        throw new OverflowException2("Value was either too large or too small for an Int32.");
    }

    public static int toInt32(Decimal value) {
        return toInt32((Double) (Decimal.toDouble(value)));
    }

    public static int toInt32(String value) {
        return toInt32(value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. Parsing goes to IntConverter.parseInt32At with the style value 7 and the given
     * provider.
     */
    public static int toInt32(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        return IntConverter.parseInt32At(value, 7, provider);
    }

    /**
     * Accepts bases 2, 8, 10 and 16. Null returns 0 before the base is checked, so toInt32(null,
     * 3) returns 0 instead of throwing.
     */
    public static int toInt32(String value, int fromBase) {
        if (value == null)
            return 0;

        final String[] values = {value};
        validateBase(values, fromBase);
        value = values[0];

        try {
            // Base 16 is parsed by IntConverter.parseWithStyle; base 10 goes through
            // Integer.parseInt, bases 2 and 8 read all 32 bits as two's complement.
            if (fromBase == 16)
                return IntConverter.parseWithStyle(value, 515);
            else
                return fromBase == 10 ? parseWithSign(value, fromBase) : Integer.parseUnsignedInt(value, fromBase);
        } catch (NumberFormatException e) {
            // A NumberFormatException from either parse becomes FormatException2 carrying the same
            // message.
            throw new FormatException2(e.getMessage());
        }
    }

    /**
     * Checks the base before the text, so an unsupported base throws ArgumentException2 even when
     * the text is empty. The array's single slot holds the text in and out: for base 16, one
     * leading '+' is removed and then a 0x or 0X prefix, so +0x1F becomes 1F. Other bases leave
     * the text unchanged.
     */
    private static void validateBase(final String[] value, int fromBase) {
        if (!(fromBase == 2 || fromBase == 8 || fromBase == 10 || fromBase == 16))
            throw new ArgumentException2("Invalid Base.");
        // Empty text throws ArgumentOutOfRangeException2. A null slot would throw
        // NullPointerException at this call, which is why both callers return 0 for null first.
        if (value[0].equals(""))
            throw new ArgumentOutOfRangeException2("value");

        // A leading '-' is rejected outside base 10, before any prefix handling.
        if (fromBase != 10 && value[0].startsWith("-"))
            throw new ArgumentException2("value");

        if (fromBase == 16) {
            if (value[0].startsWith("+"))
                value[0] = value[0].substring(1);
            if (value[0].startsWith("0X") || value[0].startsWith("0x"))
                value[0] = value[0].substring(2);
        }
    }

    public static int toInt32(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int32'.");
    }

    /**
     * Uses the current culture as the provider.
     */
    public static long toUInt32(Object value) {
        return toUInt32(value, CultureInfo.getCurrent());
    }

    /**
     * Returns the unsigned 32-bit result in a long, from 0 to 4294967295. Null gives 0. Negative
     * shorts and ints throw, and Long values are checked against both ends.
     */
    public static long toUInt32(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toUInt32((Boolean) value);
            case CharClass:
                return toUInt32((Character) value);
            case ByteClass:
                return toUInt32((Byte) value);
            case ShortClass:
                return toUInt32((Short) value);
            case IntClass:
                return toUInt32((Integer) value);
            case LongClass:
                return toUInt32((Long) value);
            case FloatClass:
                return toUInt32((Float) value);
            case DoubleClass:
                return toUInt32((Double) value);
            case DecimalClass:
                return toUInt32((Decimal) value);
            case DateTimeClass:
                return toUInt32((DateConverter) value);
            case StringClass:
                return toUInt32((String) value, provider);
            default:
                return ((IConvertible) value).toUInt32(provider);
        }
    }

    public static long toUInt32(Boolean value) {
        return (long) (value ? 1 : 0);
    }

    public static long toUInt32(Character value) {
        return (value);
    }

    public static long toUInt32(Byte value) {
        return (long) (value & 0xFF);
    }

    public static long toUInt32(Short value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        return (value);
    }

    public static long toUInt32(Integer value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        return (value);
    }

    public static long toUInt32(Long value) {
        // 4294967295L is 2^32 - 1, the largest UInt32 value; 4294967296L throws.
        if (value < 0 || value > 4294967295L)
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        return (long) value;
    }

    public static long toUInt32(Float value) {
        return toUInt32((Double) (value.doubleValue()));
    }

    public static long toUInt32(Double value) {
        // Accepts values from -0.5 up to just below 4294967295.5, the interval that rounds into 0
        // to 4294967295. Inside it, longValue truncates toward zero and the tail is rounded half
        // to even as in toInt32. 3.5 gives 4 and 2.5 gives 2, while -0.5 and -0.4 truncate to 0
        // with a negative tail and stay 0. NaN fails the range test and throws.
        if (value >= -0.5 && value < 4294967295.5) {
            long result = value.longValue();
            double tail = value - (double) (result & 0xffffffffL);
            if (tail > 0.5 || tail == 0.5 && (result & 0xffffffffL & 1) != 0) {
                result++;
            }
            return result;
        }
        throw new OverflowException2("Value was either too large or too small for a UInt32.");
    }

    public static long toUInt32(Decimal value) {
        return toUInt32((Double) (Decimal.toDouble(value)));
    }

    public static long toUInt32(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        // Null gives 0. UInt32Helper.parseUIntAt parses the text with the style value 7 and the
        // provider.
        return UInt32Helper.parseUIntAt(value, 7, provider);
    }

    public static long toUInt32(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    /**
     * Removes one leading '+' and parses with Integer.parseInt in the given base, so the result is
     * a signed int and base 10 text such as -128 is accepted.
     */
    private static int parseWithSign(String str, int fromBase) {
        if (str.startsWith("+")) {
            str = str.substring(1);
        }
        return Integer.parseInt(str, fromBase);
    }

    /**
     * Uses the current culture as the provider.
     */
    public static long toInt64(Object value) {
        return toInt64(value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. Every integer width widens without a check, with Byte read as unsigned.
     * Double, Float and Decimal are range-checked and rounded half to even.
     */
    public static long toInt64(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toInt64((Boolean) value);
            case CharClass:
                return toInt64((Character) value);
            case ByteClass:
                return toInt64((Byte) value);
            case ShortClass:
                return toInt64((Short) value);
            case IntClass:
                return toInt64((Integer) value);
            case LongClass:
                return toInt64((Long) value);
            case FloatClass:
                return toInt64((Float) value);
            case DoubleClass:
                return toInt64((Double) value);
            case DecimalClass:
                return toInt64((Decimal) value);
            case DateTimeClass:
                return toInt64((DateConverter) value);
            case StringClass:
                return toInt64((String) value, provider);
            default:
                return ((IConvertible) value).toInt64(provider);
        }
    }

    public static long toInt64(Boolean value) {
        return (value ? 1 : 0);
    }

    public static long toInt64(Character value) {
        return (value);
    }

    public static long toInt64(Byte value) {
        return (long) (value & 0xFF);
    }

    public static long toInt64(Short value) {
        return (value);
    }

    public static long toInt64(Integer value) {
        return (value);
    }

    public static long toInt64(Long value) {
        return (value);
    }

    public static long toInt64(Float value) {
        return toInt64((Double) (value.doubleValue()));
    }

    public static long toInt64(Double value) {
        // The literal 9223372036854775807.0 is stored as the double 2^63, so only values strictly
        // beyond plus or minus 2^63 throw OverflowException2, with no message.
        // MathHelper.roundHalfEven does the rounding, and longValue converts the rounded double.
        if (value > 9223372036854775807.0 || value < -9223372036854775807.0)
            throw new OverflowException2();
        return Double.valueOf(MathHelper.roundHalfEven(value)).longValue();
    }

    public static long toInt64(Decimal value) {
        if (value == null)
            return 0;

        // Checks the range in Decimal arithmetic first, where Long.MIN_VALUE and Long.MAX_VALUE
        // are exact. It then converts through a double, so the result has only a double's
        // precision. A Decimal.compare result of at least 1 means greater, and at most -1 means
        // less.
        if (1 <= Decimal.compare(value, Decimal.fromInt64(Long.MAX_VALUE))
                || -1 >= Decimal.compare(value, Decimal.fromInt64(Long.MIN_VALUE)))
            throw new OverflowException2();

        return toInt64((Double) Decimal.toDouble(value));
    }

    /**
     * Null gives 0. The text is first parsed with Decimal.parse to reject numbers outside the long
     * range with OverflowException2, and is then converted with the current culture as provider.
     */
    public static long toInt64(String value) {
        if (value == null)
            return 0;

        Decimal d = Decimal.parse(value);
        if (1 <= Decimal.compare(d, Decimal.fromInt64(Long.MAX_VALUE))
                || -1 >= Decimal.compare(d, Decimal.fromInt64(Long.MIN_VALUE)))
            throw new OverflowException2();

        return toInt64(value, CultureInfo.getCurrent());
    }

    /**
     * The range is checked by parsing the text as a Decimal without the provider, and
     * LongParser.parseLongAt then parses it with the style value 7 and the given provider.
     * 9223372036854775808 fails the Decimal check before LongParser sees it.
     */
    public static long toInt64(String value, IFormatProvider provider) {
        if (value == null)
            return 0;

        Decimal d = Decimal.parse(value);
        if (1 <= Decimal.compare(d, Decimal.fromInt64(Long.MAX_VALUE))
                || -1 >= Decimal.compare(d, Decimal.fromInt64(Long.MIN_VALUE)))
            throw new OverflowException2();

        return LongParser.parseLongAt(value, 7, provider);
    }

    public static long toInt64(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int64'.");
    }

    /**
     * Returns the unsigned 64-bit result in a long. Negative numeric inputs throw
     * OverflowException2. Numeric inputs go through the toInt64 overloads, so their results stay
     * within 0 to Long.MAX_VALUE.
     */
    public static long toUInt64(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;
        switch (getTypeCode(value)) {
            case BooleanClass:
                return toUInt64((Boolean) value);
            case CharClass:
                return toUInt64((Character) value);
            case ByteClass:
                return toUInt64((Byte) value);
            case ShortClass:
                return toUInt64((Short) value);
            case IntClass:
                return toUInt64((Integer) value);
            case LongClass:
                return toUInt64((Long) value);
            case FloatClass:
                return toUInt64((Float) value);
            case DoubleClass:
                return toUInt64((Double) value);
            case DecimalClass:
                return toUInt64((Decimal) value);
            case DateTimeClass:
                return toUInt64((DateConverter) value);
            case StringClass:
                return toUInt64((String) value, provider);
            default:
                return ((IConvertible) value).toUInt64(provider);
        }
    }

    public static long toUInt64(Boolean value) {
        return toInt64(value);
    }

    public static long toUInt64(Character value) {
        return toInt64(value);
    }

    public static long toUInt64(Byte value) {
        // Masks the byte to 0 to 255 and boxes it as an Integer, so that toInt64(Integer) is the
        // overload chosen.
        return toInt64(Integer.valueOf(value & 0xFF));
    }

    public static long toUInt64(Short value) {
        if (value < 0)
            throw new OverflowException2();
        return toInt64(value);
    }

    public static long toUInt64(Integer value) {
        if (value < 0)
            throw new OverflowException2();
        return toInt64(value);
    }

    public static long toUInt64(Long value) {
        if (value < 0)
            throw new OverflowException2();
        return toInt64(value) & ~0L;
    }

    public static long toUInt64(Float value) {
        return toUInt64((Double) (value.doubleValue()));
    }

    public static long toUInt64(Double value) {
        // Only negatives are rejected here, so -0.4 throws even though it would round to 0. The
        // upper bound and the rounding come from toInt64(Double).
        if (value < 0.0)
            throw new OverflowException2();
        return toInt64(value);
    }

    public static long toUInt64(Decimal value) {
        // A negative Decimal throws; the range check and the conversion through a double are done
        // by toInt64(Decimal).
        if (Decimal.compare(value, Decimal.Zero) < 0)
            throw new OverflowException2();
        return toInt64(value) & ~0L;
    }

    public static long toUInt64(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        // Null gives 0. NumberParser.parseUnsigned parses the text with the style value 7 and the
        // provider.
        return NumberParser.parseUnsigned(value, 7, provider);
    }

    public static long toUInt64(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt64'.");
    }

    /**
     * Uses the current culture as the provider.
     */
    public static float toSingle(Object value) {
        return toSingle((Object) value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. Booleans give 1 or 0, and integers and Decimal convert with float rounding.
     * Characters and DateConverter values throw InvalidCastException2.
     */
    public static float toSingle(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toSingle((Boolean) value);
            case CharClass:
                return toSingle((Character) value);
            case ByteClass:
                return toSingle((Byte) value);
            case ShortClass:
                return toSingle((Short) value);
            case IntClass:
                return toSingle((Integer) value);
            case LongClass:
                return toSingle((Long) value);
            case FloatClass:
                return toSingle((Float) value);
            case DoubleClass:
                return toSingle((Double) value);
            case DecimalClass:
                return toSingle((Decimal) value);
            case DateTimeClass:
                return toSingle((DateConverter) value);
            case StringClass:
                return toSingle((String) value, provider);
            default:
                return ((IConvertible) value).toSingle(provider);
        }
    }

    public static float toSingle(Byte value) {
        // Reads the byte as unsigned, so byte -1 gives 255.0f.
        return (float) (value & 0xFF);
    }

    public static float toSingle(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Single'.");
    }

    public static float toSingle(Short value) {
        return (float) (value);
    }

    public static float toSingle(Integer value) {
        // A float keeps only 24 significant bits, so 16777217 becomes 16777216.0f.
        return (float) (int) value;
    }

    public static float toSingle(Long value) {
        return (float) (long) value;
    }

    public static float toSingle(Float value) {
        return value;
    }

    public static float toSingle(Double value) {
        // Narrowing rounds to the nearest float; values beyond the float range become infinity
        // instead of throwing.
        return value.floatValue();
    }

    public static float toSingle(Decimal value) {
        return Decimal.toSingle(value);
    }

    public static float toSingle(String value) {
        return toSingle(value, CultureInfo.getCurrent());
    }

    public static float toSingle(String value, IFormatProvider provider) {
        if (value == null)
            return 0;
        // Null gives 0. FloatBits.parseFloat parses the text with the style value 231 and the
        // provider.
        return FloatBits.parseFloat(value, 231, provider);
    }

    public static float toSingle(Boolean value) {
        return (value ? 1 : 0);
    }

    public static float toSingle(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDouble(Object value) {
        return toDouble((Object) value, CultureInfo.getCurrent());
    }

    /**
     * Null gives 0. Booleans give 1 or 0, and characters and DateConverter values throw
     * InvalidCastException2. Other numbers widen or convert to double.
     */
    public static double toDouble(Object value, IFormatProvider provider) {
        if (value == null)
            return 0;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toDouble((Boolean) value);
            case CharClass:
                return toDouble((Character) value);
            case ByteClass:
                return toDouble((Byte) value);
            case ShortClass:
                return toDouble((Short) value);
            case IntClass:
                return toDouble((Integer) value);
            case LongClass:
                return toDouble((Long) value);
            case FloatClass:
                return toDouble((Float) value);
            case DoubleClass:
                return toDouble((Double) value);
            case DecimalClass:
                return toDouble((Decimal) value);
            case DateTimeClass:
                return toDouble((DateConverter) value);
            case StringClass:
                return toDouble((String) value, provider);
            default:
                return ((IConvertible) value).toDouble(provider);
        }
    }

    public static double toDouble(Byte value) {
        return (double) (value & 0xFF);
    }

    public static double toDouble(Short value) {
        return (value);
    }

    public static double toDouble(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Double'.");
    }

    public static double toDouble(Integer value) {
        return (value);
    }

    public static double toDouble(Long value) {
        // A long widens to a double with 53 significant bits, so 9007199254740993L becomes
        // 9007199254740992.0.
        return (long) value;
    }

    public static double toDouble(Float value) {
        // Unboxes the Float and widens it exactly, so 0.1f becomes 0.10000000149011612, not 0.1.
        return (float) (value);
    }

    public static double toDouble(Double value) {
        return (value);
    }

    public static double toDouble(Decimal value) {
        return Decimal.toDouble(value);
    }

    /**
     * Null gives 0. Without a provider, the text goes to DoubleChecks.parseDoubleWithCulture with
     * the current culture, a different entry point from the provider overload below.
     */
    public static double toDouble(String value) {
        if (value == null)
            return 0;

        return DoubleChecks.parseDoubleWithCulture(value, CultureInfo.getCurrent());
    }

    public static double toDouble(String value, IFormatProvider provider) {
        if (value == null)
            return 0;

        // Null gives 0. DoubleChecks.parseDouble parses the text with the style value 231 and the
        // provider.
        return DoubleChecks.parseDouble(value, 231, provider);
    }

    public static double toDouble(Boolean value) {
        return (value ? 1 : 0);
    }

    public static double toDouble(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Double'.");
    }

    /**
     * Null gives Decimal.Zero. Each wrapper type uses the matching Decimal factory and a Decimal
     * comes back as the same instance. Characters and DateConverter values throw
     * InvalidCastException2.
     */
    public static Decimal toDecimal(Object value, IFormatProvider provider) {
        if (value == null)
            return Decimal.Zero;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toDecimal((Boolean) value);
            case CharClass:
                return toDecimal((Character) value);
            case ByteClass:
                return toDecimal((Byte) value);
            case ShortClass:
                return toDecimal((Short) value);
            case IntClass:
                return toDecimal((Integer) value);
            case LongClass:
                return toDecimal((Long) value);
            case FloatClass:
                return toDecimal((Float) value);
            case DoubleClass:
                return toDecimal((Double) value);
            case DecimalClass:
                return toDecimal((Decimal) value);
            case DateTimeClass:
                return toDecimal((DateConverter) value);
            case StringClass:
                return toDecimal((String) value, provider);
            default:
                return ((IConvertible) value).toDecimal(provider);
        }
    }

    public static Decimal toDecimal(Boolean value) {
        return Decimal.fromInt32(value ? 1 : 0);
    }

    public static Decimal toDecimal(Byte value) {
        return Decimal.fromByte(value);
    }

    public static Decimal toDecimal(Short value) {
        return Decimal.fromInt16(value);
    }

    public static Decimal toDecimal(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Decimal'.");
    }

    public static Decimal toDecimal(DateConverter value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static Decimal toDecimal(Integer value) {
        return Decimal.fromInt32(value);
    }

    public static Decimal toDecimal(Long value) {
        return Decimal.fromLong(value);
    }

    public static Decimal toDecimal(Float value) {
        return Decimal.fromSingle(value);
    }

    public static Decimal toDecimal(Double value) {
        return Decimal.fromDouble(value);
    }

    public static Decimal toDecimal(Decimal value) {
        return value;
    }

    /**
     * Uses the current culture. A null value gives Decimal.Zero, the same result toDecimal(Object,
     * provider) returns for null.
     */
    public static Decimal toDecimalObject(Object value) {
        if (value != null)
            return toDecimal(value, CultureInfo.getCurrent());
        return Decimal.Zero;
    }

    public static Decimal toDecimal(String value, IFormatProvider provider) {
        if (value == null)
            return Decimal.Zero;
        // Null gives Decimal.Zero. Decimal.parseStyle parses the text with the style value 111 and
        // the provider.
        return Decimal.parseStyle(value, 111, provider);
    }

    public static DateConverter toDateTime(DateConverter value) {
        return value;
    }

    /**
     * Only DateConverter values, strings and IConvertible implementations can succeed; numeric,
     * boolean and character inputs throw InvalidCastException2. Null gives
     * DateConverter.MinValue.copy(). A string is parsed by parseDateTime with the current culture,
     * not with the provider passed here.
     */
    public static DateConverter toDateTime(Object value, IFormatProvider provider) {
        if (value == null)
            return DateConverter.MinValue.copy();

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toDateTime((Boolean) value);
            case CharClass:
                return toDateTime((Character) value);
            case ByteClass:
                return toDateTime((Byte) value);
            case ShortClass:
                return toDateTime((Short) value);
            case IntClass:
                return toDateTime((Integer) value);
            case LongClass:
                return toDateTime((Long) value);
            case FloatClass:
                return toDateTime((Float) value);
            case DoubleClass:
                return toDateTime((Double) value);
            case DecimalClass:
                return toDateTime((Decimal) value);
            case DateTimeClass:
                return toDateTime((DateConverter) value);
            case StringClass:
                return parseDateTime((String) value);
            default:
                return ((IConvertible) value).toDateTime(provider);
        }
    }

    /**
     * Null gives a DateConverter built from 0L, which is not the DateConverter.MinValue.copy()
     * that toDateTime(Object, provider) returns for a null object. Other text goes to
     * DateConverter.parse with the current culture.
     */
    public static DateConverter parseDateTime(String s) {
        if (null == s)
            return new DateConverter(0l);
        return DateConverter.parse(s, CultureInfo.getCurrent());
    }

    public static DateConverter toDateTime(Byte value) {
        throw new InvalidCastException2("Invalid cast from 'Byte' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Short value) {
        throw new InvalidCastException2("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Integer value) {
        throw new InvalidCastException2("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Long value) {
        throw new InvalidCastException2("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Boolean value) {
        throw new InvalidCastException2("Invalid cast from 'Boolean' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Float value) {
        throw new InvalidCastException2("Invalid cast from 'Float' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Double value) {
        throw new InvalidCastException2("Invalid cast from 'Double' to 'DateTime'.");
    }

    public static DateConverter toDateTime(Decimal value) {
        throw new InvalidCastException2("Invalid cast from 'Decimal' to 'DateTime'.");
    }

    // ToString
    public static String toStringValue(Object value) {
        // Passes a null provider, so the formatting depends on how each helper treats a null
        // provider.
        return toStringValue(value, null);
    }

    /**
     * Null gives StringHelper.empty. Listed types are formatted by their own helpers with the
     * provider, and a String is returned unchanged.
     */
    public static String toStringValue(Object value, IFormatProvider provider) {
        if (value == null) {
            return StringHelper.empty;
        }

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toStringValue((Boolean) value, provider);
            case CharClass:
                return toStringValue((Character) value, provider);
            case ByteClass:
                return toStringValue((Byte) value, provider);
            case ShortClass:
                return toStringValue((Short) value, provider);
            case IntClass:
                return toStringValue((Integer) value, provider);
            case LongClass:
                return toStringValue((Long) value, provider);
            case FloatClass:
                return toStringValue((Float) value, provider);
            case DoubleClass:
                return toStringValue((Double) value, provider);
            case DecimalClass:
                return toStringValue((Decimal) value, provider);
            case DateTimeClass:
                return toStringValue((DateConverter) value, provider);
            case StringClass:
                return toStringValue((String) value, provider);
            default:
                // For other classes the order is IConvertible, then IFormattable with a null
                // format, then Object.toString(). The first two are used only when
                // TypeHelper.CastTo returns a non-null view of the value.
                IConvertible convertibleValue = TypeHelper.CastTo(value, IConvertible.class);
                if (convertibleValue != null)
                    return convertibleValue.toStringValue(provider);
                IFormattable formttableValue = TypeHelper.CastTo(value, IFormattable.class);
                if (formttableValue != null)
                    return formttableValue.toStringValue(null, provider);
                if (value != null)
                    return value.toString();
                return StringHelper.empty;
        }
    }

    public static String toStringValue(Boolean value, IFormatProvider provider) {
        // The provider is not used; BooleanConverter.toBooleanString alone decides the text.
        return BooleanConverter.toBooleanString(value);
    }

    public static String toStringValue(Character value) {
        return Character.toString(value);
    }

    public static String toStringValue(Character value, IFormatProvider provider) {
        return Character.toString(value);
    }

    public static String toStringValue(Byte value, IFormatProvider provider) {
        return ByteUtil.toByteStringWithProvider(value, provider);
    }

    public static String toStringValue(Short value, IFormatProvider provider) {
        return Int16Parser.toStringWithProvider(value, provider);
    }

    public static String toStringValue(Integer value) {
        // Uses the current culture as the provider.
        return toStringValue(value, CultureInfo.getCurrent());
    }

    public static String toStringValue(Integer value, IFormatProvider provider) {
        return IntConverter.toStringWithProvider(value, provider);
    }

    public static String toStringValue(Long value, IFormatProvider provider) {
        return LongParser.toStringWithProvider(value, provider);
    }

    public static String toStringValue(Float value) {
        return toStringValue(value, CultureInfo.getCurrent());
    }

    public static String toStringValue(Float value, IFormatProvider provider) {
        // Widens to Double before formatting, so the digits come from the widened value (0.1f is
        // formatted from 0.10000000149011612).
        return toStringValue((Double) value.doubleValue(), provider);
    }

    public static String toStringValue(Double value, IFormatProvider provider) {
        return DoubleChecks.formatDouble(value, provider);
    }

    public static String toStringValue(Decimal value, IFormatProvider provider) {
        return value.toStringWithProvider(null, provider);
    }

    public static String toStringValue(DateConverter value, IFormatProvider provider) {
        return value.toStringWithProvider((String) null, provider);
    }

    public static String toStringValue(String value, IFormatProvider unused) {
        return value;
    }

    /**
     * Base64Codec.decode signals bad input by returning null, which becomes FormatException2 here;
     * a non-null array is returned as decoded.
     */
    public static byte[] fromBase64String(String string) throws FormatException2 {
        byte[] res = Base64Codec.decode(string);
        if (null == res)
            throw new FormatException2("The string contains invalid characters");
        return res;
    }

    /**
     * Encodes the whole array: the null check runs first, then offset 0 and the full length go to
     * the range overload.
     */
    public static String toBase64String(byte[] value) {
        if (value == null)
            throw new ArgumentNullException2("inArray");
        return toBase64String(value, 0, value.length);
    }

    public static String toBase64String(byte[] value, int offset, int maxLength) {
        if (value == null)
            throw new ArgumentNullException2("inArray");

        // A negative offset or length throws before the bounds test.
        if ((offset < 0) || (maxLength < 0))
            throw new ArgumentOutOfRangeException2("offset < 0 || length < 0");

        // Written as offset > array length minus maxLength so that offset + maxLength cannot
        // overflow an int. With a 10-byte array, offset 8 and maxLength 3 give 8 > 7 and throw,
        // while offset 7 and maxLength 3 pass.
        if (offset > value.length - maxLength)
            throw new ArgumentOutOfRangeException2("offset + length > array.Length");

        // encodeBytes yields ASCII bytes from the alphabet plus '=' padding, and
        // EncodingProvider.getDefault() turns them into the returned String.
        final byte[] encoded_data = encodeBytes(value, offset, maxLength);
        return EncodingProvider.getDefault().getString(encoded_data);
    }

    /**
     * Turns the three bytes at offset into four alphabet bytes at outputOffset by splitting their
     * 24 bits into four 6-bit indices, most significant first. It needs three readable input bytes
     * and four writable output slots. For M, a, n (77, 97, 110) the indices are 19, 22, 5 and 46,
     * which gives TWFu.
     */
    static void encodeBlock(byte[] array, int offset, int length, byte[] output, int outputOffset) {
        byte[] chars = alphabet;
        // & 0xff turns each signed byte into 0 to 255 so that right shifts bring in zeros: byte -1
        // becomes 255, not -1.
        int i0 = array[offset] & 0xff;
        int i1 = array[offset + 1] & 0xff;
        int i2 = array[offset + 2] & 0xff;
        output[outputOffset] = chars[(i0 >> 2) & 0x3f];
        // Joins the low two bits of the first byte, moved to bits 4-5, with the high four bits of
        // the second byte.
        output[outputOffset + 1] = chars[((i0 << 4) & 0x30) | ((i1 >> 4) & 0x0f)];
        // Joins the low four bits of the second byte, moved to bits 2-5, with the top two bits of
        // the third byte.
        output[outputOffset + 2] = chars[((i1 << 2) & 0x3c) | ((i2 >> 6) & 0x03)];
        output[outputOffset + 3] = chars[i2 & 0x3f];
    }

    // Encodes the given range as Base64 ASCII bytes, padded with '='.
    public static byte[] encodeBytes(byte[] array, int offset, int length) {
        int num_block = 3;
        int num_ele = 4;
        // Full three-byte groups go through encodeBlock, and the remaining 0, 1 or 2 bytes are
        // handled after the loop.
        int blocks = length / num_block;
        int filler = length % num_block;
        // The output is rounded up to whole 4-byte groups. For length 5, blocks is 1, filler is 2
        // and the output has ((5 + 2) / 3) * 4 = 8 bytes: four from the full group and four from
        // the padded tail.
        byte[] bytes = new byte[length != 0 ? (((length + 2) / num_block) * num_ele) : 0];

        int i;
        int span = 0;
        // offset and span advance together, 3 input bytes for 4 output bytes. After the loop,
        // offset points at the leftover bytes and span at the last 4-byte slot.
        for (i = 0; i < blocks; i++) {
            encodeBlock(array, offset, num_block, bytes, span);
            offset += num_block;
            span += num_ele;
        }
        byte[] chars = alphabet;
        switch (filler) {
            // One leftover byte gives two characters and two '=' pads: byte 77 (M) gives indices
            // 19 and 16, so TQ==.
            case 1: {
                int i0 = array[offset] & 0xff;
                bytes[span] = chars[(i0 >> 2) & 0x3f];
                bytes[span + 1] = chars[((i0 << 4) & 0x30)];
                bytes[span + 2] = (byte) '=';
                bytes[span + 3] = (byte) '=';
                break;
            }
            // Two leftover bytes give three characters and one '=': M, a gives TWE=.
            case 2: {
                int i0 = array[offset] & 0xff;
                int i1 = array[offset + 1] & 0xff;
                bytes[span] = chars[(i0 >> 2) & 0x3f];
                bytes[span + 1] = chars[((i0 << 4) & 0x30) | ((i1 >> 4) & 0x0f)];
                bytes[span + 2] = chars[((i1 << 2) & 0x3c)];
                bytes[span + 3] = (byte) '=';
                break;
            }
            // A filler of 0 means the loop has already filled the whole array.
            default:
                break;
        }
        return bytes;
    }

    /**
     * A null value with a null target is allowed and yields null through convertInternal; a
     * non-null value needs a target. The current culture's date provider is used when the target
     * is the SystemType for DateConverter, and its default provider otherwise.
     */
    public static Object convertType(Object value, SystemType conversionType) {
        if (value != null && conversionType == null)
            throw new ArgumentNullException2("conversionType");

        // CultureInfo.getCurrent() is read on each call, so the provider follows the culture
        // current at call time.
        CultureInfo provider = CultureInfo.getCurrent();
        IFormatProvider toUse;

        if (conversionType == TypeHelper.EmfAdapter(DateConverter.class))
            toUse = provider.getDateProvider();
        else
            toUse = provider.getDefaultProvider();

        return convertInternal(value, conversionType, toUse, true);
    }

    /**
     * Works like the overload above but uses the caller's provider as given; throwOnFail is passed
     * as true.
     */
    public static Object convertType(Object value, SystemType conversionType, IFormatProvider provider) {
        if (value != null && conversionType == null)
            throw new ArgumentNullException2("conversionType");

        return convertInternal(value, conversionType, provider, true);
    }

    /**
     * Maps the numeric codes convertInternal tests to SystemType objects from
     * TypeHelper.EmfAdapter. Codes 0 and 17 give null, code 2 gives the InstanceHolder type and
     * code 4 the CharUtil type. The pairs 5/6, 7/8, 9/10 and 11/12 each share one Java wrapper
     * type. Any code outside 0 to 18 throws ArgumentException2.
     */
    private static SystemType getTypeForCode(int typeCode) {
        switch (typeCode) {
            case 0:
            case 17:
                return null;
            case 1:
                return TypeHelper.EmfAdapter(Object.class);
            case 2: /*DBNull*/
                return TypeHelper.EmfAdapter(InstanceHolder.class);
            case 3:
                return TypeHelper.EmfAdapter(Boolean.class);
            case 4:
                return TypeHelper.EmfAdapter(CharUtil.class);
            case 5:
            case 6:
                return TypeHelper.EmfAdapter(Byte.class);
            case 7:
            case 8:
                return TypeHelper.EmfAdapter(Short.class);
            case 9:
            case 10:
                return TypeHelper.EmfAdapter(Integer.class);
            case 11:
            case 12:
                return TypeHelper.EmfAdapter(Long.class);
            case 13:
                return TypeHelper.EmfAdapter(Float.class);
            case 14:
                return TypeHelper.EmfAdapter(Double.class);
            case 15:
                return TypeHelper.EmfAdapter(Decimal.class);
            case 16:
                return TypeHelper.EmfAdapter(DateConverter.class);
            case 18:
                return TypeHelper.EmfAdapter(String.class);
            default:
                throw new ArgumentException2("typeCode");

        }
    }

    /**
     * A null value converts to null unless the target reports isValueType(), which throws
     * InvalidCastException2. A value whose own class maps to the target is returned unchanged.
     * Otherwise the target is compared against getTypeForCode results in code order, and the first
     * match picks the toX entry point: code 1 (Object) returns the value and code 2 throws.
     */
    private static Object convertInternal(Object value, SystemType conversionType, IFormatProvider provider,
                                          boolean throwOnFail) {
        if (value == null) {
            if ((conversionType != null) && (conversionType).isValueType())
                throw new InvalidCastException2("Null object can not be converted to a value type.");

            return null;
        }
        if (conversionType == null)
            throw new InvalidCastException2("Cannot cast to destination type.");

        // The comparison uses ==, so this shortcut depends on TypeHelper.EmfAdapter returning the
        // same SystemType instance for the same class.
        if (TypeHelper.EmfAdapter(value.getClass()) == conversionType)
            return value;


        // Each branch calls getTypeForCode again, so each code tried costs one EmfAdapter call;
        // the chosen entry point receives the provider that convertType selected or the caller
        // passed.
        if (conversionType == null)
            throw new ArgumentNullException2();
        else if (conversionType == getTypeForCode(1))
            return value;
        else if (conversionType == getTypeForCode(2))
            throw new InvalidCastException2("Cannot cast to DBNull, it's not IConvertible");
        else if (conversionType == getTypeForCode(3))
            return toBoolean(value, provider);
        else if (conversionType == getTypeForCode(4))
            return toChar(value, provider);
        else if (conversionType == getTypeForCode(5))
            return toSByte(value, provider);
        else if (conversionType == getTypeForCode(6))
            return toByte(value, provider);
        else if (conversionType == getTypeForCode(7))
            return toInt16(value, provider);
        else if (conversionType == getTypeForCode(8))
            return toUInt16(value, provider);
        else if (conversionType == getTypeForCode(9))
            return toInt32(value, provider);
        else if (conversionType == getTypeForCode(10))
            return toUInt32(value, provider);
        else if (conversionType == getTypeForCode(11))
            return toInt64(value, provider);
        else if (conversionType == getTypeForCode(12))
            return toUInt64(value, provider);
        else if (conversionType == getTypeForCode(13))
            return toSingle(value, provider);
        else if (conversionType == getTypeForCode(14))
            return toDouble(value, provider);
        else if (conversionType == getTypeForCode(15))
            return toDecimal(value, provider);
        else if (conversionType == getTypeForCode(16))
            return toDateTime(value, provider);
        else if (conversionType == getTypeForCode(18))
            return toStringValue(value, provider);
        else {
            if (throwOnFail)
                return value;
            else
                throw new InvalidCastException2("Value is not a convertible object: " + TypeHelper.EmfAdapter(value.getClass()).toString()
                        + " to " + conversionType.getName());
        }
    }
}
