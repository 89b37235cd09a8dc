/*
 * Converts values among boolean, char, the signed and unsigned integer widths, float, double,
 * Decimal, DateTime and String, and encodes byte arrays as Base64. Each typed to-method returns a
 * fixed default for null, classifies the argument by its exact runtime class through typeKindOf,
 * and hands it to a single-source helper; objects of unlisted classes are asked to convert
 * themselves, mostly through Convertible. UInt16 results travel in an int and UInt32 and UInt64
 * results in a long, while unsigned byte results are returned as the byte's bit pattern. Narrow
 * integer targets from float, double and Decimal are rounded half to even by int32FromDouble
 * before their own range check. convertTo and toType choose a target type object and reach the
 * same to-methods through convertToType's ordered comparisons.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.core.runtime.shared.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.core.runtime.shared.internal.reflection.TypeHelper;
import com.belvovio.parser.internal.core.runtime.shared.internal.codec.Base64Codec;
import com.belvovio.parser.internal.core.runtime.shared.internal.text.TextEncoding;
import com.belvovio.parser.internal.core.runtime.shared.exceptions.InvalidCastException;
import com.belvovio.parser.internal.core.runtime.shared.exceptions.FormatException;
import com.belvovio.parser.internal.core.runtime.shared.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.exceptions2.OverflowException2;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

/**
 * Holds only static members, so every conversion is a stateless call; the one static field,
 * base64Alphabet, is read by the Base64 encoders.
 */
public class Convert {

    /**
     * Classifies a value by its exact runtime class so the to-methods can switch on it;
     * ObjectClass stands for every class not listed, and no switch in this class names it, so such
     * values reach each method's fallback after the switch.
     */
    private enum TypeKind {
        BooleanClass(Boolean.class),
        CharClass(Character.class),
        ByteClass(Byte.class),
        ShortClass(Short.class),
        IntClass(Integer.class),
        LongClass(Long.class),
        FloatClass(Float.class),
        DoubleClass(Double.class),
        DecimalClass(Decimal.class),
        StringClass(String.class),
        DateTimeClass(DateTime.class),
        ObjectClass(Object.class);

        /**
         * The class that typeKindOf compares with value.getClass() using equals, so only an exact
         * class match selects a kind.
         */
        private final Class<?> javaType;

        TypeKind(Class<?> javaType) {
            this.javaType = javaType;
        }

        /**
         * Returns a copy of the constants in declaration order; typeKindOf walks it front to back
         * and stops at the first equal class.
         */
        public static TypeKind[] allKinds() {
            return values().clone();
        }
    }

    /**
     * Standard Base64 alphabet as ASCII bytes: indexes 0 to 25 are 'A' to 'Z', 26 to 51 are 'a' to
     * 'z', 52 to 61 are the digits, 62 is '+' and 63 is '/'. The encoders read each output byte
     * from it by a 6-bit index, so it must keep exactly 64 entries.
     */
    public static byte[] base64Alphabet = new byte[]{
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F',
            (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
            (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R',
            (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
            (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
            (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
            (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
            (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
            (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1',
            (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) '+', (byte) '/'
    };

    /**
     * Linear search over the kinds; value must be non-null because getClass is called on it, which
     * every to-method ensures by testing null first. Any unlisted class, for example a
     * StringBuilder, falls out of the loop as ObjectClass.
     */
    private static TypeKind typeKindOf(Object value) {
        for (TypeKind tk : TypeKind.allKinds()) {
            if (tk.javaType.equals(value.getClass())) {
                return tk;
            }
        }
        return TypeKind.ObjectClass;
    }

    /**
     * null yields false. For the listed kinds the matching boolFrom helper decides; Character and
     * DateTime throw InvalidCastException through their helpers.
     */
    public static boolean toBoolean(Object value, FormatProvider provider) {
        if (value == null) {
            return false;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return boolFromBoolean((Boolean) value);
            case CharClass:
                return boolFromChar((Character) value);
            case ByteClass:
                return boolFromByte((Byte) value);
            case ShortClass:
                return boolFromShort((Short) value);
            case IntClass:
                return boolFromInt((Integer) value);
            case LongClass:
                return boolFromLong((Long) value);
            case FloatClass:
                return boolFromFloat((Float) value);
            case DoubleClass:
                return boolFromDouble((Double) value);
            case DecimalClass:
                return boolFromDecimal((Decimal) value);
            case DateTimeClass:
                return boolFromDateTime((DateTime) value);
            case StringClass:
                return boolFromStringWithProvider((String) value, provider);
        }
        // Reached for every unlisted class; a value that does not implement Convertible fails this
        // Java cast with ClassCastException rather than InvalidCastException.
        return ((Convertible) value).toBoolean(provider);
    }

    public static boolean boolFromBoolean(Boolean value) {
        return value;
    }

    /**
     * Any non-zero bit pattern is true, so (byte)-1 and (byte)1 both give true.
     */
    public static boolean boolFromByte(Byte value) {
        return value != 0;
    }

    /**
     * Always throws, which makes toBoolean fail for every Character input.
     */
    public static boolean boolFromChar(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
    }


    public static boolean boolFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
    }


    public static boolean boolFromShort(Short value) {
        return value != 0;
    }

    public static boolean boolFromInt(Integer value) {
        return value != 0;
    }

    public static boolean boolFromLong(Long value) {
        return value != 0;
    }

    /**
     * null maps to false instead of throwing; non-null text goes to TextUtil.parseBoolean, whose
     * accepted spellings decide the result.
     */
    public static boolean boolFromString(String value) {
        if (value == null) {
            return false;
        }
        return TextUtil.parseBoolean(value);
    }

    /**
     * Uses float inequality, so NaN counts as true because NaN compares unequal to 0, while both
     * 0.0f and -0.0f give false.
     */
    public static boolean boolFromFloat(Float value) {
        return value != 0;
    }


    public static boolean boolFromDouble(Double value) {
        return value != 0;
    }

    /**
     * Returns true exactly when isEqual reports that the value differs from Decimal.ZERO.
     */
    public static boolean boolFromDecimal(Decimal value) {
        return !value.isEqual(Decimal.ZERO);
    }

    /**
     * The Default entry points all follow this pattern: they fetch
     * CultureProvider.getCurrentCulture() and pass it on, so results can change with the current
     * culture wherever the chosen helper uses the provider.
     */
    public static boolean toBooleanDefault(Object value) {
        return toBoolean(value, CultureProvider.getCurrentCulture());
    }

    public static boolean boolFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return false;
        }
        return TextUtil.parseBoolean(value);
    }

    /**
     * null yields the zero char (value 0). Boolean, floating-point, Decimal and DateTime inputs
     * throw InvalidCastException through their helpers, and Short, Integer and Long inputs must
     * lie in 0 to 0xFFFF.
     */
    public static char toChar(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return charFromBoolean((Boolean) value);
            case CharClass:
                return charFromChar((Character) value);
            case ByteClass:
                return charFromByte((Byte) value);
            case ShortClass:
                return charFromShort((Short) value);
            case IntClass:
                return charFromInt((Integer) value);
            case LongClass:
                return charFromLong((Long) value);
            case FloatClass:
                return charFromFloat((Float) value);
            case DoubleClass:
                return charFromDouble((Double) value);
            case DecimalClass:
                return charFromDecimal((Decimal) value);
            case DateTimeClass:
                return charFromDateTime((DateTime) value);
            case StringClass:
                return charFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toChar(provider);
    }

    public static char charFromBoolean(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char charFromChar(Character value) {
        return value;
    }

    /**
     * Reads the byte as unsigned, so (byte)-1 becomes char 255 rather than failing; every byte
     * therefore converts.
     */
    public static char charFromByte(Byte value) {
        return (char) (value & 0xFF);
    }

    /**
     * Only negatives are rejected because a short's maximum, 32767, already fits in a char;
     * (short)-1 throws OverflowException2 and (short)65 gives 'A'.
     */
    public static char charFromShort(Short value) {
        if (value < 0) {
            throw new OverflowException2("Value was either too large or too small for a character.");
        }
        return (char) value.shortValue();
    }

    /**
     * Accepts 0 through 0xFFFF (65535); 65536 or -1 throws OverflowException2, and the cast is
     * exact inside that range.
     */
    public static char charFromInt(Integer value) {
        if (value < 0 || value > 0xffff) {
            throw new OverflowException2("Value was either too large or too small for a character.");
        }
        return (char) value.intValue();
    }

    public static char charFromLong(Long value) {
        if (value < 0 || value > 0xffff) {
            throw new OverflowException2("Value was either too large or too small for a character.");
        }
        return (char) value.longValue();
    }

    /**
     * Requires exactly one character: null throws ArgumentNullException, and a zero-length or
     * two-character string throws FormatException.
     */
    public static char charFromString(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() != 1) {
            throw new FormatException();
        }
        return value.charAt(0);
    }

    public static char charFromFloat(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
    }

    public static char charFromDouble(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
    }

    public static char charFromDecimal(Decimal value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
    }

    public static char charFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
    }

    /**
     * Returns 0 for null before fetching the culture, matching what toChar itself returns for
     * null.
     */
    public static char toCharDefault(Object value) {
        if (value == null) {
            return 0;
        }
        return toChar(value, CultureProvider.getCurrentCulture());
    }


    /**
     * Same length rule as charFromString, with a message on the FormatException; toChar uses this
     * variant for String inputs.
     */
    public static char charFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() != 1) {
            throw new FormatException("String must be exactly one character long.");
        }
        return value.charAt(0);
    }



    public static byte toByteDefault(Object value) {
        return toByte(value, CultureProvider.getCurrentCulture());
    }

    public static byte toSByteDefault(Object value) {
        return toSByte(value, CultureProvider.getCurrentCulture());
    }

    /**
     * Signed byte conversion; Java's byte is already signed, so results are the ordinary -128 to
     * 127 values. Boolean maps to 0 or 1 and DateTime throws.
     */
    public static byte toSByte(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return sbyteFromBoolean((Boolean) value);
            case CharClass:
                return sbyteFromChar((Character) value);
            case ByteClass:
                return sbyteFromByte((Byte) value);
            case ShortClass:
                return sbyteFromShort((Short) value);
            case IntClass:
                return sbyteFromInt((Integer) value);
            case LongClass:
                return sbyteFromLong((Long) value);
            case FloatClass:
                return sbyteFromFloat((Float) value);
            case DoubleClass:
                return sbyteFromDouble((Double) value);
            case DecimalClass:
                return sbyteFromDecimal((Decimal) value);
            case DateTimeClass:
                return sbyteFromDateTime((DateTime) value);
            case StringClass:
                return sbyteFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toSByte(provider);
    }

    public static byte sbyteFromBoolean(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /**
     * A Java Byte passes through unchanged, so (byte)-5 stays -5 here, while the conversions to
     * wider types in this class read the same bits as 251.
     */
    public static byte sbyteFromByte(Byte value) {
        return value;
    }

    /**
     * A char is never negative, so only values above 127 overflow; 'A' (65) gives 65 and char 200
     * throws OverflowException2.
     */
    public static byte sbyteFromChar(Character value) {
        if (value > 0x7f) {
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.charValue();
    }

    /**
     * Range -128 to 127 inclusive; byteValue is exact inside it, so (short)-128 gives -128 and
     * (short)128 throws.
     */
    public static byte sbyteFromShort(Short value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    public static byte sbyteFromInt(Integer value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    public static byte sbyteFromLong(Long value) {
        if (value < Byte.MIN_VALUE || value > Byte.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    public static byte sbyteFromFloat(Float value) {
        return sbyteFromDouble(Double.valueOf(value));
    }

    /**
     * Rounds first through int32FromDouble, so the double must also fit an int; then the
     * signed-byte check runs. 126.5 rounds to 126 and passes, 127.5 rounds to the even 128 and
     * throws OverflowException2, and 3e9 already throws inside int32FromDouble.
     */
    public static byte sbyteFromDouble(Double value) {
        return sbyteFromInt(int32FromDouble(value));
    }

    public static byte sbyteFromDecimal(Decimal value) {
        return sbyteFromInt(int32FromDecimal(value));
    }

    /**
     * null throws ArgumentNullException here, while the unsigned byte and wider integer string
     * helpers return 0 for null; non-null text is parsed by SByteParser with style flags 7 and the
     * provider.
     */
    public static byte sbyteFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return SByteParser.parse(value, 7, provider);
    }

    public static byte sbyteFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'SByte'.");
    }


    /**
     * Unsigned byte conversion returning Java's signed byte: a result of 200 comes back as the bit
     * pattern -56, so callers must read it with & 0xFF. Inputs outside 0 to 255 throw
     * OverflowException2.
     */
    public static byte toByte(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return byteFromBoolean((Boolean) value);
            case CharClass:
                return byteFromChar((Character) value);
            case ByteClass:
                return byteFromByte((Byte) value);
            case ShortClass:
                return byteFromShort((Short) value);
            case IntClass:
                return byteFromInt((Integer) value);
            case LongClass:
                return byteFromLong((Long) value);
            case FloatClass:
                return byteFromFloat((Float) value);
            case DoubleClass:
                return byteFromDouble((Double) value);
            case DecimalClass:
                return byteFromDecimal((Decimal) value);
            case DateTimeClass:
                return byteFromDateTime((DateTime) value);
            case StringClass:
                return byteFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toByte(provider);
    }

    public static byte byteFromBoolean(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /**
     * Passes the bits through, so a negative Java byte stands for the unsigned value with the same
     * bits (-1 for 255) and never overflows.
     */
    public static byte byteFromByte(Byte value) {
        return value;
    }

    /**
     * Chars 0 to 255 fit; char 255 returns (byte)-1, whose unsigned reading is 255, and char 256
     * throws.
     */
    public static byte byteFromChar(Character value) {
        if (value > 0xff) {
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 0xFF);
    }

    public static byte byteFromShort(Short value) {
        // Byte.MAX_VALUE * 2 + 1 is 255, the unsigned byte maximum; (short)255 returns (byte)-1
        // while (short)256 or (short)-1 throws.
        if (value < 0 || value > (Byte.MAX_VALUE * 2 + 1)) {
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 0xFF);
    }

    public static byte byteFromInt(Integer value) {
        if (value < 0 || value > (Byte.MAX_VALUE * 2 + 1)) {
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 0xFF);
    }

    public static byte byteFromLong(Long value) {
        if (value < 0 || value > (Byte.MAX_VALUE * 2 + 1)) {
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 0xFF);
    }

    public static byte byteFromFloat(Float value) {
        return byteFromDouble(Double.valueOf(value));
    }

    /**
     * Rounds half to even through int32FromDouble before the 0 to 255 check, so 255.4 gives
     * (byte)-1 (unsigned 255), 255.5 rounds to 256 and throws, and -0.4 rounds to 0 and passes.
     */
    public static byte byteFromDouble(Double value) {
        return byteFromInt(int32FromDouble(value));
    }

    public static byte byteFromDecimal(Decimal value) {
        return byteFromInt(int32FromDecimal(value));
    }

    public static byte toByteFromString(String value) {
        return byteFromStringWithProvider(value, CultureProvider.getCurrentCulture());
    }

    public static byte byteFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        // Only the low 8 bits of the parser's result are kept, so a parsed 200 is returned as the
        // bit pattern -56; null returns 0 without parsing.
        return (byte) (ByteParser.parse(value, provider) & 0xff);
    }


    public static byte byteFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
    }

    public static short toInt16Default(Object value) {
        return toInt16(value, CultureProvider.getCurrentCulture());
    }

    /**
     * null yields 0. Byte is read as unsigned (0 to 255), Character must be at most 32767, and
     * Integer and Long must lie in -32768 to 32767, otherwise OverflowException2.
     */
    public static short toInt16(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return int16FromBoolean((Boolean) value);
            case CharClass:
                return int16FromChar((Character) value);
            case ByteClass:
                return int16FromByte((Byte) value);
            case ShortClass:
                return int16FromShort((Short) value);
            case IntClass:
                return int16FromInt((Integer) value);
            case LongClass:
                return int16FromLong((Long) value);
            case FloatClass:
                return int16FromFloat((Float) value);
            case DoubleClass:
                return int16FromDouble((Double) value);
            case DecimalClass:
                return int16FromDecimal((Decimal) value);
            case DateTimeClass:
                return int16FromDateTime((DateTime) value);
            case StringClass:
                return int16FromString((String) value, provider);
        }
        return ((Convertible) value).toInt16(provider);
    }

    public static short int16FromBoolean(Boolean value) {
        return (short) (value ? 1 : 0);
    }

    /**
     * char 32767 is the last accepted value; char 32768 throws because a short cannot hold it.
     */
    public static short int16FromChar(Character value) {
        if (value > Short.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        }
        return (short) value.charValue();
    }

    /**
     * Unsigned reading of the byte, so (byte)-1 becomes 255 rather than -1.
     */
    public static short int16FromByte(Byte value) {
        return (short) (value & 0xFF);
    }

    public static short int16FromInt(Integer value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short int16FromShort(Short value) {
        return value;
    }

    public static short int16FromLong(Long value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short int16FromFloat(Float value) {
        return int16FromDouble(Double.valueOf(value));
    }

    /**
     * Same route as the other narrow targets: round via int32FromDouble, then int16FromInt's range
     * check, so 32767.5 rounds to the even 32768 and throws.
     */
    public static short int16FromDouble(Double value) {
        return int16FromInt(int32FromDouble(value));
    }

    public static short int16FromDecimal(Decimal value) {
        return int16FromInt(int32FromDecimal(value));
    }

    /**
     * null returns 0; text is parsed by Int16Parser with style flags 7 and the given provider.
     */
    public static short int16FromString(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        return Int16Parser.parse(value, 7, provider);
    }


    public static short int16FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
    }

    public static int toUInt16Default(Object value) {
        return toUInt16(value, CultureProvider.getCurrentCulture());
    }

    /**
     * UInt16 results are carried in an int in 0 to 65535. Negative inputs and values above 65535
     * throw OverflowException2, and Byte is read as unsigned.
     */
    public static int toUInt16(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return uint16FromBoolean((Boolean) value);
            case CharClass:
                return uint16FromChar((Character) value);
            case ByteClass:
                return uint16FromByte((Byte) value);
            case ShortClass:
                return uint16FromShort((Short) value);
            case IntClass:
                return uint16FromInt((Integer) value);
            case LongClass:
                return uint16FromLong((Long) value);
            case FloatClass:
                return uint16FromFloat((Float) value);
            case DoubleClass:
                return uint16FromDouble((Double) value);
            case DecimalClass:
                return uint16FromDecimal((Decimal) value);
            case DateTimeClass:
                return uint16FromDateTime((DateTime) value);
            case StringClass:
                return uint16FromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toUInt16(provider);
    }

    public static int uint16FromBoolean(Boolean value) {
        return value ? 1 : 0;
    }


    /**
     * Every char already lies in 0 to 65535, so the value widens unchanged with no check.
     */
    public static int uint16FromChar(Character value) {
        return value;
    }

    public static int uint16FromByte(Byte value) {
        return (value & 0xFF);
    }

    /**
     * A non-negative short is at most 32767, so only the sign needs checking.
     */
    public static int uint16FromShort(Short value) {
        if (value < 0) {
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        }
        return value;
    }

    public static int uint16FromInt(Integer value) {
        if (value < 0 || value > 0xffff) {
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        }
        return value;
    }

    /**
     * The bounds are tested on the long before intValue, so a value such as 0x100000000L throws
     * instead of wrapping into range.
     */
    public static int uint16FromLong(Long value) {
        if ((value > 0xffff) || (value < 0)) {
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        }
        return value.intValue();
    }

    public static int uint16FromFloat(Float value) {
        return uint16FromDouble(Double.valueOf(value));
    }

    /**
     * Rounded half to even via int32FromDouble, then checked against 0 to 65535; 65535.5 rounds to
     * 65536 and throws.
     */
    public static int uint16FromDouble(Double value) {
        return uint16FromInt(int32FromDouble(value));
    }

    public static int uint16FromDecimal(Decimal value) {
        return uint16FromInt(int32FromDecimal(value));
    }

    public static int uint16FromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        return UInt16Helper.parse(value, 7, provider);
    }


    public static int uint16FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    public static int toInt32Default(Object value) {
        return toInt32(value, CultureProvider.getCurrentCulture());
    }

    /**
     * null yields 0. Long must fit the int range, float, double and Decimal are rounded half to
     * even, Byte is read as unsigned, and DateTime throws.
     */
    public static int toInt32(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return int32FromBoolean((Boolean) value);
            case CharClass:
                return int32FromChar((Character) value);
            case ByteClass:
                return int32FromByte((Byte) value);
            case ShortClass:
                return int32FromShort((Short) value);
            case IntClass:
                return int32FromInt((Integer) value);
            case LongClass:
                return (int32FromLong((Long) value));
            case FloatClass:
                return int32FromFloat((Float) value);
            case DoubleClass:
                return int32FromDouble((Double) value);
            case DecimalClass:
                return int32FromDecimal((Decimal) value);
            case DateTimeClass:
                return int32FromDateTime((DateTime) value);
            case StringClass:
                return int32FromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toInt32(provider);
    }



    public static int int32FromBoolean(Boolean value) {
        return value ? 1 : 0;
    }

    public static int int32FromChar(Character value) {
        return value;
    }

    /**
     * Unsigned reading of the byte: (byte)-1 returns 255.
     */
    public static int int32FromByte(Byte value) {
        return (value & 0xFF);
    }

    public static int int32FromShort(Short value) {
        return value;
    }

    public static int int32FromInt(Integer value) {
        return value;
    }

    /**
     * The range check runs on the long, so 2147483648L throws OverflowException2 instead of
     * wrapping to -2147483648.
     */
    public static int int32FromLong(Long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException2("Value was either too large or too small for an Int32.");
        }
        return value.intValue();
    }

    public static int int32FromFloat(Float value) {
        return int32FromDouble(Double.valueOf(value));
    }

    // Rounds to the nearest integer, ties to even.
    public static int int32FromDouble(Double value) {
        double a = value;

        // Positive and negative values are handled separately because the int cast truncates
        // toward zero, so the fractional part carries the input's sign.
        if (a >= 0.0) {
            // Upper limit 2147483647.5: anything below it rounds to at most Integer.MAX_VALUE, so
            // 2147483647.4 gives 2147483647 while 2147483647.5 and above fall through to the
            // overflow.
            if (a < (Integer.MAX_VALUE + 0.5)) {
                int integerPart = (int) a;
                double fractionalPart = a - integerPart;

                // Rounds up above one half and, on an exact half, only when the truncated part is
                // odd: 2.5 stays 2, 3.5 becomes 4, 2.6 becomes 3.
                if (fractionalPart > 0.5 || fractionalPart == 0.5 && (integerPart & 1) != 0) {
                    integerPart++;
                }

                return integerPart;
            }
        } else {
            // -Integer.MAX_VALUE - 1.5 equals -2147483648.5, the lowest value that still rounds
            // into range; its cast truncates to -2147483648, which is even, so it stays
            // Integer.MIN_VALUE.
            if (a >= (-Integer.MAX_VALUE - 1.5)) {
                int integerPart = (int) a;
                double fractionalPart = a - integerPart;

                // Mirror of the positive case with a negative fraction: -2.5 stays -2 since -2 is
                // even, -3.5 becomes -4 because -3 & 1 is 1 in two's complement, and -2.6 becomes
                // -3.
                if (fractionalPart < -0.5 || fractionalPart == -0.5 && (integerPart & 1) != 0) {
                    integerPart--;
                }

                return integerPart;
            }
        }

        // Reached for values outside the int range, for infinities, and for NaN, because NaN fails
        // both the >= 0.0 test and the lower-bound test.
        throw new OverflowException2("Value was either too large or too small for an Int32.");
    }

    /**
     * Converts through double, so the Decimal is first rounded to double precision and then to an
     * int with ties to even; out-of-range values throw from int32FromDouble.
     */
    public static int int32FromDecimal(Decimal value) {
        return int32FromDouble(Decimal.toDouble(value));
    }

    public static int toInt32FromString(String value) {
        return int32FromStringWithProvider(value, CultureProvider.getCurrentCulture());
    }

    public static int int32FromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        return Int32Parser.parse(value, 7, provider);
    }



    /**
     * Parses text in base 2, 8, 10 or 16; null returns 0 before the base is validated. After
     * normalizing, base 16 goes to Int32Parser with style flags 515, base 10 to parseIntRadix, and
     * bases 2 and 8 to Integer.parseUnsignedInt.
     */
    public static int parseInt32WithBase(String value, int fromBase) {
        if (value == null) {
            return 0;
        }
        // The one-element array lets normalizeRadixDigits hand back the stripped string, since a
        // Java method cannot reassign the caller's local; the next line reads it back.
        String[] valueArray = new String[]{value};
        normalizeRadixDigits(valueArray, fromBase);
        value = valueArray[0];
        try {
            if (fromBase == 16) {
                return Int32Parser.parseWithStyles(value, 515);
            }
            // Integer.parseUnsignedInt accepts up to 32 bits and returns the two's-complement int,
            // so 32 binary ones or octal "37777777777" both yield -1, while base-10 text must fit
            // the signed range.
            return fromBase == 10 ? parseIntRadix(value, fromBase) : Integer.parseUnsignedInt(value, fromBase);
        } catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }
    }

    // Validates the base and strips a leading '+' and "0x" prefix from hexadecimal input.
    private static void normalizeRadixDigits(String[] valueArray, int fromBase) {
        // Any base other than 2, 8, 10 or 16 throws ArgumentException3 before the string is
        // examined, so an invalid base is reported even when the text is also bad.
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new ArgumentException3("Invalid Base.");
        }
        if (!valueArray[0].equals("")) {
            // A leading minus is allowed only in base 10; "-1" in base 16, for instance, throws
            // ArgumentException3 here.
            if (fromBase != 10 && valueArray[0].startsWith("-")) {
                throw new ArgumentException3("value");
            }
            if (fromBase == 16) {
                // The plus sign is stripped before the prefix test, so "+0x1F" becomes "1F"; a
                // prefix followed by a sign, as in "0x+1F", is left as "+1F" for the parser.
                if (valueArray[0].startsWith("+")) {
                    valueArray[0] = valueArray[0].substring(1);
                }
                if (valueArray[0].startsWith("0X") || valueArray[0].startsWith("0x")) {
                    valueArray[0] = valueArray[0].substring(2);
                }
            }
        } else {
            // A zero-length string throws ArgumentOutOfRangeException rather than FormatException.
            throw new ArgumentOutOfRangeException("value");
        }
    }

    public static int int32FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
    }

    public static long toUInt32Default(Object value) {
        return toUInt32(value, CultureProvider.getCurrentCulture());
    }

    /**
     * UInt32 results are carried in a long in 0 to 4294967295; negative inputs throw
     * OverflowException2, as do Long values above 0xFFFFFFFF.
     */
    public static long toUInt32(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return uint32FromBoolean((Boolean) value);
            case CharClass:
                return uint32FromChar((Character) value);
            case ByteClass:
                return uint32FromByte((Byte) value);
            case ShortClass:
                return uint32FromShort((Short) value);
            case IntClass:
                return uint32FromInt((Integer) value);
            case LongClass:
                return uint32FromLong((Long) value);
            case FloatClass:
                return uint32FromFloat((Float) value);
            case DoubleClass:
                return uint32FromDouble((Double) value);
            case DecimalClass:
                return uint32FromDecimal((Decimal) value);
            case DateTimeClass:
                return uint32FromDateTime((DateTime) value);
            case StringClass:
                return uint32FromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toUInt32(provider);
    }

    public static long uint32FromBoolean(Boolean value) {
        return value ? 1 : 0;
    }

    public static long uint32FromChar(Character value) {
        return value;
    }

    public static long uint32FromByte(Byte value) {
        return (value & 0xFF);
    }

    public static long uint32FromShort(Short value) {
        if (value < 0) {
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        }
        return value;
    }

    /**
     * A non-negative int is at most 2147483647, inside the UInt32 range, so only the sign is
     * checked.
     */
    public static long uint32FromInt(Integer value) {
        if (value < 0) {
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        }
        return value;
    }

    /**
     * 0xffffffffL is 4294967295, the UInt32 maximum; 4294967296L throws.
     */
    public static long uint32FromLong(Long value) {
        if (value < 0 || value > 0xffffffffL) {
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        }
        return value;
    }

    public static long uint32FromFloat(Float value) {
        return uint32FromDouble(Double.valueOf(value));
    }

    // Rounds to the nearest unsigned 32-bit value, ties to even.
    public static long uint32FromDouble(Double value) {
        double a = value;

        // Accepts -0.5 up to but excluding 4294967295.5 (Integer.MAX_VALUE * 2 + 1 is 4294967295),
        // the interval that rounds into 0 to 4294967295; -0.5 itself rounds to 0, and NaN fails
        // the test and throws.
        if (a >= -0.5 && a < (Integer.MAX_VALUE * 2L + 1L + 0.5)) {
            long integerPart = (long) a;
            // integerPart is non-negative and below 2^32 inside this branch, so masking it with
            // 0xffffffffL leaves it as is and the subtraction gives the plain fraction.
            double fractionalPart = a - (integerPart & 0xffffffffL);

            // Ties go to the even neighbour as in int32FromDouble: 2.5 gives 2, 3.5 gives 4, and
            // 4294967294.5 gives 4294967294.
            if (fractionalPart > 0.5 || fractionalPart == 0.5 && (integerPart & 0xffffffffL & 1) != 0) {
                integerPart++;
            }

            return integerPart;
        } else {
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        }
    }

    public static long uint32FromDecimal(Decimal value) {
        return uint32FromDouble(Double.valueOf(Decimal.toDouble(value)));
    }

    public static long uint32FromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        return UInt32Helper.parse(value, 7, provider);
    }

    public static long uint32FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    /**
     * Unsigned counterpart of parseInt32WithBase with the same null and base handling, but every
     * base is parsed by Long.parseLong and returned as a long.
     */
    public static long parseUInt32WithBase(String value, int fromBase) {
        if (value == null) {
            return 0;
        }
        String[] valueArray = new String[]{value};
        normalizeRadixDigits(valueArray, fromBase);
        value = valueArray[0];
        // Only base-10 text can still start with '-' here, since normalizeRadixDigits rejects the
        // sign for other bases; such text, "-0" included, throws OverflowException2 instead of
        // being parsed.
        if (value.startsWith("-")) {
            throw new OverflowException2();
        } else {
            try {
                if (value.startsWith("+")) {
                    value = value.substring(1);
                }
                // Long.parseLong's range lets 32-bit values such as base-16 "FFFFFFFF" parse as
                // 4294967295 rather than overflowing as they would in an int.
                return Long.parseLong(value, fromBase);
            } catch (NumberFormatException e) {
                throw new FormatException(e.getMessage());
            }
        }
    }

    /**
     * Base-10 helper for parseInt32WithBase; after an optional '+' is removed, Integer.parseInt
     * requires the value to fit -2147483648 to 2147483647, so "+42" gives 42.
     */
    private static int parseIntRadix(String value, int fromBase) {
        if (value.startsWith("+")) {
            value = value.substring(1);
        }
        return Integer.parseInt(value, fromBase);
    }

    public static long toInt64Default(Object value) {
        return toInt64(value, CultureProvider.getCurrentCulture());
    }

    /**
     * null yields 0. Integer kinds widen without checks (Byte read as unsigned), float and double
     * are rounded through MathUtil.round, Decimal is range-checked against the long limits first,
     * and DateTime throws.
     */
    public static long toInt64(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return int64FromBoolean((Boolean) value);
            case CharClass:
                return int64FromChar((Character) value);
            case ByteClass:
                return int64FromByte((Byte) value);
            case ShortClass:
                return int64FromShort((Short) value);
            case IntClass:
                return int64FromInt((Integer) value);
            case LongClass:
                return int64FromLong((Long) value);
            case FloatClass:
                return int64FromFloat((Float) value);
            case DoubleClass:
                return int64FromDouble((Double) value);
            case DecimalClass:
                return int64FromDecimal((Decimal) value);
            case DateTimeClass:
                return int64FromDateTime((DateTime) value);
            case StringClass:
                return int64FromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toInt64(provider);
    }

    public static long int64FromBoolean(Boolean value) {
        return value ? 1 : 0;
    }

    public static long int64FromChar(Character value) {
        return value;
    }

    public static long int64FromByte(Byte value) {
        return (value & 0xFF);
    }

    public static long int64FromShort(Short value) {
        return value;
    }

    public static long int64FromInt(Integer value) {
        return value;
    }

    public static long int64FromLong(Long value) {
        return value;
    }

    public static long int64FromFloat(Float value) {
        return int64FromDouble(Double.valueOf(value));
    }

    public static long int64FromDouble(Double value) {
        // Rejects doubles beyond the long limits before rounding; NaN makes both comparisons
        // false, so it is not rejected by this check.
        if ((value > 9223372036854775807.0) || (value < -9223372036854775808.0)) {
            throw new OverflowException2();
        }
        // The rounded double is narrowed with longValue; how halves are rounded is decided by
        // MathUtil.round, not by the ties-to-even code of int32FromDouble.
        return Double.valueOf(MathUtil.round(value.doubleValue())).longValue();
    }

    /**
     * null returns 0 before any comparison runs.
     */
    public static long int64FromDecimal(Decimal value) {
        if (value == null) {
            return 0;
        }

        // The limits are compared as Decimal values before converting to double, so the range
        // check works on the Decimal's own value rather than its double approximation.
        if ((Decimal.compare(value, Decimal.fromInt64(Long.MAX_VALUE)) > 0) || (Decimal.compare(value, Decimal.fromInt64(Long.MIN_VALUE)) < 0)) {
            throw new OverflowException2();
        }

        return int64FromDouble(Decimal.toDouble(value));
    }

    /**
     * Checks the text's numeric value against the long limits by parsing it as a Decimal, then
     * parses it for the result through int64FromStringWithProvider with the current culture.
     */
    public static long toInt64FromStringChecked(String value) {
        if (value == null) {
            return 0;
        }
        Decimal T = Decimal.parse(value);
        if ((Decimal.compare(T, Decimal.fromInt64(Long.MAX_VALUE)) > 0 || (Decimal.compare(T, Decimal.fromInt64(Long.MIN_VALUE)) < 0))) {
            throw new OverflowException2();
        }
        return int64FromStringWithProvider(value, CultureProvider.getCurrentCulture());
    }

    public static long int64FromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        // The text is parsed first by Decimal.parse only to compare with Long.MAX_VALUE and
        // Long.MIN_VALUE, so out-of-range text throws OverflowException2, and then by Int64Parser
        // with style flags 7 and the provider for the result.
        Decimal T = Decimal.parse(value);
        if ((Decimal.compare(T, Decimal.fromInt64(Long.MAX_VALUE)) > 0) || Decimal.compare(T, Decimal.fromInt64(Long.MIN_VALUE)) < 0) {
            throw new OverflowException2();
        }
        return Int64Parser.parse(value, 7, provider);
    }

    public static long int64FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
    }

    public static long toUInt64Default(Object value) {
        return toUInt64(value, CultureProvider.getCurrentCulture());
    }

    /**
     * UInt64 results are returned in a signed long, so the Boolean, Character and integer inputs
     * produce only 0 to Long.MAX_VALUE; negative inputs throw an OverflowException2 created
     * without a message.
     */
    public static long toUInt64(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return uint64FromBoolean((Boolean) value);
            case CharClass:
                return uint64FromChar((Character) value);
            case ByteClass:
                return uint64FromByte((Byte) value);
            case ShortClass:
                return uint64FromShort((Short) value);
            case IntClass:
                return uint64FromInt((Integer) value);
            case LongClass:
                return uint64FromLong((Long) value);
            case FloatClass:
                return uint64FromFloat((Float) value);
            case DoubleClass:
                return uint64FromDouble((Double) value);
            case DecimalClass:
                return uint64FromDecimal((Decimal) value);
            case DateTimeClass:
                return uint64FromDateTime((DateTime) value);
            case StringClass:
                return uint64FromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toUInt64(provider);
    }

    public static long uint64FromBoolean(Boolean value) {
        return (int64FromBoolean(value));
    }

    public static long uint64FromChar(Character value) {
        return (int64FromChar(value));
    }

    /**
     * The byte is read as unsigned, so (byte)-1 gives 255.
     */
    public static long uint64FromByte(Byte value) {
        return (int64FromInt((value & 0xFF)));
    }

    public static long uint64FromShort(Short value) {
        if (value < 0) {
            throw new OverflowException2();
        }
        return (int64FromShort(value));
    }

    public static long uint64FromInt(Integer value) {
        if (value < 0) {
            throw new OverflowException2();
        }
        return (int64FromInt(value));
    }

    public static long uint64FromLong(Long value) {
        if (value < 0) {
            throw new OverflowException2();
        }
        // Negative longs are rejected above, so the returned value equals the input for 0 to
        // Long.MAX_VALUE.
        return (int64FromLong(value)) & ~0L;
    }

    public static long uint64FromFloat(Float value) {
        return uint64FromDouble(Double.valueOf(value));
    }

    /**
     * Only the sign is checked here; the upper limit and the rounding come from int64FromDouble,
     * so -0.1 throws even though it is closer to 0, unlike uint32FromDouble, which accepts it.
     */
    public static long uint64FromDouble(Double value) {
        if (value < 0) {
            throw new OverflowException2();
        }
        return (int64FromDouble(value));
    }

    /**
     * A Decimal below zero throws before int64FromDecimal applies the long range check and the
     * conversion through double.
     */
    public static long uint64FromDecimal(Decimal value) {
        if (Decimal.compare(value, Decimal.ZERO) < 0) {
            throw new OverflowException2();
        }
        return (int64FromDecimal(value)) & ~0L;
    }

    public static long uint64FromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        return UInt64Parser.parse(value, 7, provider);
    }

    public static long uint64FromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt64'.");
    }

    public static float toSingleDefault(Object value) {
        return toSingle(value, CultureProvider.getCurrentCulture());
    }

    /**
     * null yields 0. Byte is read as unsigned, Character and DateTime throw, and wide integers may
     * round when widened to float.
     */
    public static float toSingle(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (typeKindOf(value)) {
            case BooleanClass:
                return singleFromBoolean((Boolean) value);
            case CharClass:
                return singleFromChar((Character) value);
            case ByteClass:
                return singleFromByte((Byte) value);
            case ShortClass:
                return singleFromShort((Short) value);
            case IntClass:
                return singleFromInt((Integer) value);
            case LongClass:
                return singleFromLong((Long) value);
            case FloatClass:
                return singleFromFloat((Float) value);
            case DoubleClass:
                return singleFromDouble((Double) value);
            case DecimalClass:
                return singleFromDecimal((Decimal) value);
            case DateTimeClass:
                return singleFromDateTime((DateTime) value);
            case StringClass:
                return singleFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toSingle(provider);
    }

    /**
     * Unsigned reading of the byte, so (byte)-1 gives 255.0f.
     */
    public static float singleFromByte(Byte value) {
        return (value & 0xFF);
    }

    public static float singleFromChar(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
    }

    public static float singleFromShort(Short value) {
        return value;
    }

    public static float singleFromInt(Integer value) {
        return value;
    }

    /**
     * Java's long-to-float widening keeps 24 significant bits, so 16777217L becomes 16777216.0f;
     * singleFromInt rounds the same way for large ints.
     */
    public static float singleFromLong(Long value) {
        return value;
    }

    public static float singleFromFloat(Float value) {
        return value;
    }

    /**
     * Narrowing to float rounds to nearest, and doubles beyond the float range become infinity, so
     * 1e40 gives Float.POSITIVE_INFINITY with no OverflowException2.
     */
    public static float singleFromDouble(Double value) {
        return value.floatValue();
    }

    public static float singleFromDecimal(Decimal value) {
        return Decimal.toFloat(value);
    }

    /**
     * null returns 0; text is parsed by SingleParser with the combined style flags 7 | 32 | 64 |
     * 128 and the provider.
     */
    public static float singleFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        return SingleParser.parse(value, 7 | 32 | 64 | 128, provider);
    }

    public static float singleFromBoolean(Boolean value) {
        return value ? 1 : 0;
    }

    public static float singleFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDoubleDefault(Object value) {
        return toDouble(value, CultureProvider.getCurrentCulture());
    }

    /**
     * null yields 0. Byte is read as unsigned, Character and DateTime throw, and Long values
     * beyond 2^53 may round.
     */
    public static double toDouble(Object value, FormatProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return doubleFromBoolean((Boolean) value);
            case CharClass:
                return doubleFromChar((Character) value);
            case ByteClass:
                return doubleFromByte((Byte) value);
            case ShortClass:
                return doubleFromShort((Short) value);
            case IntClass:
                return doubleFromInt((Integer) value);
            case LongClass:
                return doubleFromLong((Long) value);
            case FloatClass:
                return doubleFromFloat((Float) value);
            case DoubleClass:
                return doubleFromDouble((Double) value);
            case DecimalClass:
                return doubleFromDecimal((Decimal) value);
            case DateTimeClass:
                return doubleFromDateTime((DateTime) value);
            case StringClass:
                return doubleFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toDouble(provider);
    }

    public static double doubleFromByte(Byte value) {
        return (value & 0xFF);
    }

    public static double doubleFromShort(Short value) {
        return value;
    }

    public static double doubleFromChar(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
    }

    public static double doubleFromInt(Integer value) {
        return value;
    }

    /**
     * long-to-double widening rounds beyond 53 significant bits, so 9007199254740993L becomes
     * 9007199254740992.0.
     */
    public static double doubleFromLong(Long value) {
        return value;
    }

    public static double doubleFromFloat(Float value) {
        return value;
    }

    public static double doubleFromDouble(Double value) {
        return value;
    }

    public static double doubleFromDecimal(Decimal value) {
        return Decimal.toDouble(value);
    }

    /**
     * Uses DoubleHelper.parseWithProvider with the current culture instead of the style-flag
     * overload used by doubleFromStringWithProvider; null returns 0.0.
     */
    public static double toDoubleFromString(String value) {
        if (value == null)
            return 0.0;
        return DoubleHelper.parseWithProvider(value, CultureProvider.getCurrentCulture());
    }

    public static double doubleFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null)
            return 0.0;

        return DoubleHelper.parse(value, 7 | 32 | 64 | 128, provider);
    }

    public static double doubleFromBoolean(Boolean value) {
        return value ? 1 : 0;
    }

    public static double doubleFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
    }

    /**
     * null yields Decimal.ZERO; the integer, floating and Boolean kinds are built through
     * Decimal's factory methods, while Character and DateTime throw.
     */
    public static Decimal toDecimal(Object value, FormatProvider provider) {
        if (value == null) {
            return Decimal.ZERO;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return decimalFromBoolean((Boolean) value);
            case CharClass:
                return decimalFromChar((Character) value);
            case ByteClass:
                return decimalFromByte((Byte) value);
            case ShortClass:
                return decimalFromShort((Short) value);
            case IntClass:
                return decimalFromInt((Integer) value);
            case LongClass:
                return decimalFromLong((Long) value);
            case FloatClass:
                return decimalFromFloat((Float) value);
            case DoubleClass:
                return decimalFromDouble((Double) value);
            case DecimalClass:
                return decimalFromDecimal((Decimal) value);
            case DateTimeClass:
                return decimalFromDateTime((DateTime) value);
            case StringClass:
                return decimalFromStringWithProvider((String) value, provider);
        }
        return ((Convertible) value).toDecimal(provider);
    }

    public static Decimal decimalFromBoolean(Boolean value) {
        return Decimal.fromInt(value ? 1 : 0);
    }

    public static Decimal decimalFromByte(Byte value) {
        return Decimal.fromByte(value);
    }

    public static Decimal decimalFromShort(Short value) {
        return Decimal.fromShort(value);
    }

    public static Decimal decimalFromChar(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
    }

    public static Decimal decimalFromDateTime(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static Decimal decimalFromInt(Integer value) {
        return Decimal.fromInt(value);
    }

    public static Decimal decimalFromLong(Long value) {
        return Decimal.fromLong(value);
    }

    public static Decimal decimalFromFloat(Float value) {
        return Decimal.fromFloat(value);
    }

    public static Decimal decimalFromDouble(Double value) {
        return Decimal.fromDouble(value);
    }

    public static Decimal decimalFromDecimal(Decimal value) {
        return value;
    }

    /**
     * null returns Decimal.ZERO; text goes to Decimal.parseWithStyles with style flags 7 | 8 | 32
     * | 64, a different combination from the float and double string helpers.
     */
    public static Decimal decimalFromStringWithProvider(String value, FormatProvider provider) {
        if (value == null) {
            return Decimal.ZERO;
        }
        return Decimal.parseWithStyles(value, 7 | 8 | 32 | 64, provider);

    }

    public static DateTime dateTimeFromDateTime(DateTime value) {
        return value;
    }

    /**
     * null yields DateTime.DEFAULT.copy() instead of the constant itself; only DateTime and String
     * inputs convert, and every other listed kind throws InvalidCastException.
     */
    public static DateTime toDateTime(Object value, FormatProvider provider) {
        if (value == null) {
            return DateTime.DEFAULT.copy();
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return dateTimeFromBoolean((Boolean) value);
            case CharClass:
                return dateTimeFromChar((Character) value);
            case ByteClass:
                return dateTimeFromByte((Byte) value);
            case ShortClass:
                return dateTimeFromShort((Short) value);
            case IntClass:
                return dateTimeFromInt((Integer) value);
            case LongClass:
                return dateTimeFromLong((Long) value);
            case FloatClass:
                return dateTimeFromFloat((Float) value);
            case DoubleClass:
                return dateTimeFromDouble((Double) value);
            case DecimalClass:
                return dateTimeFromDecimal((Decimal) value);
            case DateTimeClass:
                return dateTimeFromDateTime((DateTime) value);
            case StringClass:
                return toDateTimeFromString((String) value);
        }
        return ((Convertible) value).toDateTime(provider);
    }

    /**
     * null maps to new DateTime(0L); text is parsed with the current culture, and since toDateTime
     * sends every String here, string parsing in toDateTime always uses that culture.
     */
    public static DateTime toDateTimeFromString(String value) {
        if (value == null) {
            return new DateTime(0L);
        }
        return DateTime.parse(value, CultureProvider.getCurrentCulture());
    }

    public static DateTime dateTimeFromByte(Byte value) {
        throw new InvalidCastException("Invalid cast from 'Byte' to 'DateTime'.");
    }

    public static DateTime dateTimeFromShort(Short value) {
        throw new InvalidCastException("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateTime dateTimeFromInt(Integer value) {
        throw new InvalidCastException("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateTime dateTimeFromLong(Long value) {
        throw new InvalidCastException("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateTime dateTimeFromBoolean(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'DateTime'.");
    }

    public static DateTime dateTimeFromChar(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateTime dateTimeFromFloat(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'DateTime'.");
    }

    public static DateTime dateTimeFromDouble(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'DateTime'.");
    }

    public static DateTime dateTimeFromDecimal(Decimal value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'DateTime'.");
    }

    /**
     * null yields StringHelper.EMPTY. Listed kinds use their stringFrom helpers; any other object
     * is tried as a Convertible, then as a Formattable with a null format, and finally through its
     * own toString.
     */
    public static String toStringValue(Object value, FormatProvider provider) {
        if (value == null) {
            return StringHelper.EMPTY;
        }
        switch (typeKindOf(value)) {
            case BooleanClass:
                return stringFromBoolean((Boolean) value, provider);
            case CharClass:
                return stringFromChar((Character) value, provider);
            case ByteClass:
                return stringFromByte((Byte) value, provider);
            case ShortClass:
                return stringFromShort((Short) value, provider);
            case IntClass:
                return stringFromInt((Integer) value, provider);
            case LongClass:
                return stringFromLong((Long) value, provider);
            case FloatClass:
                return stringFromFloat((Float) value, provider);
            case DoubleClass:
                return stringFromDouble((Double) value, provider);
            case DecimalClass:
                return stringFromDecimal((Decimal) value, provider);
            case DateTimeClass:
                return stringFromDateTime((DateTime) value, provider);
            case StringClass:
                return stringFromString((String) value, provider);
        }
        // The null check after tryCast decides whether the Convertible path applies; otherwise the
        // Formattable attempt follows.
        Convertible smartResource = TypeHelper.tryCast(value, Convertible.class);
        Object result = (Object) null;

        if (smartResource != null) {
            result = smartResource.toString(provider);
        } else {
            Formattable formattable = TypeHelper.tryCast(value, Formattable.class);

            if (formattable != null)
                result = formattable.toString(null, provider);
            else if (value != null)
                result = value.toString();
            else
                result = StringHelper.EMPTY;
        }

        return (String) result;
    }

    public static String stringFromBoolean(Boolean value, FormatProvider provider) {
        return TextUtil.formatBoolean(value);
    }

    public static String stringFromChar(Character value, FormatProvider provider) {
        return String.valueOf((char) value);

    }

    public static String stringFromByte(Byte value, FormatProvider provider) {
        return ByteParser.format(value.byteValue(), provider);
    }

    public static String stringFromShort(Short value, FormatProvider provider) {
        return Int16Parser.format(value.shortValue(), provider);

    }

    public static String stringFromInt(Integer value, FormatProvider provider) {
        return Int32Parser.format(value.intValue(), provider);
    }

    public static String stringFromLong(Long value, FormatProvider provider) {
        return Int64Parser.format(value.longValue(), provider);
    }

    /**
     * The float widens exactly to double and reuses the double formatter, so floats and doubles
     * share one formatting path.
     */
    public static String stringFromFloat(Float value, FormatProvider provider) {
        return stringFromDouble(Double.valueOf(value.doubleValue()), provider);
    }

    public static String stringFromDouble(Double value, FormatProvider provider) {
        return DoubleHelper.format(value.doubleValue(), provider);
    }

    /**
     * Decimal and DateTime format themselves with a null format string and the given provider.
     */
    public static String stringFromDecimal(Decimal value, FormatProvider provider) {
        return value.toString(null, provider);
    }

    public static String stringFromDateTime(DateTime value, FormatProvider provider) {
        return value.toString((String) null, provider);
    }

    public static String stringFromString(String value, FormatProvider provider) {
        return value;
    }

    /**
     * Decodes Base64 text through Base64Codec; a null result from the codec becomes a
     * FormatException, so callers never receive null from this method.
     */
    public static byte[] toBase64Bytes(final String value) throws FormatException {
        byte[] bytes = Base64Codec.decode(value);

        if (bytes == null)
            throw new FormatException("The string contains invalid characters");

        return bytes;
    }

    public static int encodeBase64Chars(byte[] inArray, int offset, int length, char[] outArray, int count) {
        throw new NotImplementedException2();
    }

    /**
     * Encodes the whole array; null is rejected here before inArray.length is read for the range.
     */
    public static String toBase64String(byte[] inArray) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        return toBase64StringRange(inArray, 0, inArray.length);
    }

    public static String toBase64StringRange(byte[] inArray, int offset, int length) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        // A negative offset or length throws ArgumentOutOfRangeException before any bounds
        // arithmetic.
        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        // Written as offset > inArray.length - length so the sum offset + length is never computed
        // and cannot overflow; a 10-byte array with offset 8 and length 3 gives 8 > 7 and throws,
        // while offset 7 passes.
        if (offset > inArray.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        // The encoder returns ASCII alphabet and '=' bytes, which TextEncoding.getDefault() turns
        // into the String; an empty range produces an empty byte array.
        byte[] x = encodeBase64Bytes(inArray, offset, length);
        return TextEncoding.getDefault().getString(x);
    }

    /**
     * Encodes three bytes at inOff into four alphabet bytes at outOff; the caller must ensure
     * inOff + 2 and outOff + 3 are in range.
     */
    static void encodeBase64Block(byte[] inArray, int inOff, int len, byte[] outArray, int outOff) {
        // Masking with 0xFF turns each signed Java byte into 0 to 255 so the shifts below see
        // unsigned values; without it (byte)0xF0 would shift in sign bits and give a negative
        // alphabet index.
        int b0 = inArray[inOff] & 0XFF;
        int b1 = inArray[inOff + 1] & 0XFF;
        int b2 = inArray[inOff + 2] & 0XFF;

        // For the bytes 'M', 'a', 'n' (77, 97, 110): 77 >> 2 is 19 ('T'); (77 << 4) & 0x30 is 16,
        // ORed with 97 >> 4 = 6 gives 22 ('W'); (97 << 2) & 0x3C is 4, ORed with 110 >> 6 = 1
        // gives 5 ('F'); 110 & 0x3F is 46 ('u'), so the block is "TWFu".
        outArray[outOff + 0] = base64Alphabet[b0 >> 2];
        outArray[outOff + 1] = base64Alphabet[((b0 << 4) & 0x30) | (b1 >> 4)];
        outArray[outOff + 2] = base64Alphabet[((b1 << 2) & 0x3C) | (b2 >> 6)];
        outArray[outOff + 3] = base64Alphabet[b2 & 0x3F];
    }

    /**
     * Encodes length bytes from offset with '=' padding and returns ASCII bytes; it expects offset
     * and length already checked, as toBase64StringRange does before calling.
     */
    public static byte[] encodeBase64Bytes(byte[] inArray, int offset, int length) {
        int block = 3;
        int outBlockLen = 4;

        int blocks = length / block;
        int rem = length % block;
        // Output size is four bytes per started three-byte group: length 5 gives (5 + 2) / 3 * 4 =
        // 8, length 3 gives 4, and length 0 gives an empty array.
        int outLen = length != 0 ? ((length + (block - 1)) / block) * outBlockLen : 0;
        byte[] outArray = new byte[outLen];
        int i, bOff;
        int i2 = offset;

        // i2 advances through the input by 3 and bOff through the output by 4; after the loop they
        // point at the leftover bytes and the last output group, which the switch fills, and a
        // remainder of 0 leaves nothing to fill.
        for (i = 0, bOff = 0; i < blocks; i++, i2 += block, bOff += outBlockLen) {
            encodeBase64Block(inArray, i2, block, outArray, bOff);
        }

        byte[] base64Alphabet1 = base64Alphabet;
        // Pad the trailing partial block with '='.
        switch (rem) {
            // One leftover byte gives two characters and two '=': 'M' (77) gives 'T' from 77 >> 2
            // = 19 and 'Q' from (77 << 4) & 0x30 = 16, so "TQ==".
            case 1:
                int b0 = inArray[i2] & 0xFF;
                outArray[bOff + 0] = base64Alphabet1[b0 >> 2];
                outArray[bOff + 1] = base64Alphabet1[(b0 << 4) & 0x30];
                outArray[bOff + 2] = (byte) '=';
                outArray[bOff + 3] = (byte) '=';
                break;
            // Two leftover bytes give three characters and one '=': "Ma" encodes to "TWE=", the
            // third index being (97 << 2) & 0x3C = 4 ('E').
            case 2:
                b0 = inArray[i2] & 0xFF;
                int b1 = inArray[i2 + 1] & 0xFF;
                outArray[bOff + 0] = base64Alphabet1[b0 >> 2];
                outArray[bOff + 1] = base64Alphabet1[((b0 << 4) & 0x30) | (b1 >> 4)];
                outArray[bOff + 2] = base64Alphabet1[(b1 << 2) & 0x3C];
                outArray[bOff + 3] = (byte) '=';
                break;
        }
        return outArray;
    }

    /**
     * Converts to a target type object using the current culture: a DateTime target gets its
     * date-time format and every other target its number format. A non-null value with a null type
     * throws ArgumentNullException, while a null value with a null type returns null through
     * convertToType.
     */
    public static Object convertTo(Object value, ClrType type) {
        if ((value != null) && (type == null)) {
            throw new ArgumentNullException("conversionType");
        }
        CultureProvider currentCulture = CultureProvider.getCurrentCulture();
        FormatProvider fmtProvider;
        if (type == TypeHelper.typeOf(DateTime.class)) {
            fmtProvider = currentCulture.getDateTimeFormat();
        } else {
            fmtProvider = currentCulture.getNumberFormat();
        }
        return convertToType(value, type, fmtProvider, true);
    }

    /**
     * Converts by numeric type code. typeForCode maps 5 and 6 to Byte, 7 and 8 to Short, 9 and 10
     * to Integer, and 11 and 12 to Long, and convertToType tests the lower code first, so the even
     * codes would land on toSByte, toInt16, toInt32 and toInt64; the switch sends them to the
     * unsigned to-methods instead.
     */
    public static Object toType(Object value, int typeCode, FormatProvider provider) {
        ClrType type = typeForCode(typeCode);
        // The switch runs only for a non-null value whose own type differs from the mapped one; a
        // Byte with code 6 skips it and convertToType returns the Byte unchanged.
        if (value != null && TypeHelper.typeOf(value.getClass()) != type) {
            switch (typeCode) {
                case 6:
                    return toByte(value, provider);
                case 8:
                    return toUInt16(value, provider);
                case 10:
                    return toUInt32(value, provider);
                case 12:
                    return toUInt64(value, provider);
            }
        }
        return convertToType(value, type, provider, true);
    }

    /**
     * Maps a type code to a type object: 0 and 17 give null and any code outside 0 to 18 throws
     * ArgumentException3. Paired codes share one Java type, so the code, not the type, carries
     * signedness.
     */
    private static ClrType typeForCode(int typeCode) {
        switch (typeCode) {
            case 1:
                return TypeHelper.typeOf(Object.class);

            case 2:
                return TypeHelper.typeOf(SingletonMarker.class);

            case 3:
                return TypeHelper.typeOf(Boolean.class);

            case 4:
                return TypeHelper.typeOf(CharType.class);

            case 5:
            case 6:
                return TypeHelper.typeOf(Byte.class);

            case 7:
            case 8:
                return TypeHelper.typeOf(Short.class);

            case 9:
            case 10:
                return TypeHelper.typeOf(Integer.class);

            case 11:
            case 12:
                return TypeHelper.typeOf(Long.class);

            case 15:
                return TypeHelper.typeOf(Decimal.class);

            case 0:
            case 17:
                return null;

            case 16:
                return TypeHelper.typeOf(DateTime.class);

            case 14:
                return TypeHelper.typeOf(Double.class);

            case 13:
                return TypeHelper.typeOf(Float.class);

            case 18:
                return TypeHelper.typeOf(String.class);
        }
        throw new ArgumentException3("typeCode");
    }

    /**
     * Router for convertTo and toType. It matches type against typeForCode results in ascending
     * code order and calls the matching to-method; the primitive result is boxed into the Object
     * returned, so toUInt16 yields an Integer.
     */
    private static Object convertToType(Object value, ClrType type, FormatProvider provider, boolean isTypeCode) {
        if (value == null) {
            // A null value converts to null for a null type or a type whose isValueType() is
            // false, and throws InvalidCastException for a value type.
            if ((type == null) || !(type.isValueType())) {
                return null;
            }
            throw new InvalidCastException("Null object can not be converted to a value type.");
        }

        // A non-null value with no target type cannot be converted; convertTo throws
        // ArgumentNullException for this case earlier, so here it arises from toType with code 0
        // or 17.
        if (type == null)
            throw new InvalidCastException("Cannot cast to destination type.");

        // Type objects are compared by identity, here and in the chain below, so matching relies
        // on TypeHelper.typeOf returning the same object for the same class; a value already of
        // the target type comes back unchanged.
        if (TypeHelper.typeOf(value.getClass()) == type)
            return value;

        if (type == null) {
            throw new ArgumentNullException();
        }

        // Code 1 maps to Object, so any value converts to Object by being returned as is.
        if (type == typeForCode(1)) {
            return value;
        }
        // Code 2's type accepts no value: whatever the input, InvalidCastException is thrown.
        if (type == typeForCode(2)) {
            throw new InvalidCastException("Cannot cast to DBNull, it's not IConvertible");
        }
        if (type == typeForCode(3)) {
            return toBoolean(value, provider);
        }
        if (type == typeForCode(4)) {
            return toChar(value, provider);
        }
        // Codes 5 and 6 map to the same Byte type, so a Byte target always matches here first and
        // gets the signed conversion; the same ordering puts Short, Integer and Long targets on
        // the signed to-methods, which is why toType redirects the even codes.
        if (type == typeForCode(5)) {
            return toSByte(value, provider);
        }
        if (type == typeForCode(6)) {
            return toByte(value, provider);
        }
        if (type == typeForCode(7)) {
            return toInt16(value, provider);
        }
        if (type == typeForCode(8)) {
            return toUInt16(value, provider);
        }
        if (type == typeForCode(9)) {
            return toInt32(value, provider);
        }
        if (type == typeForCode(10)) {
            return toUInt32(value, provider);
        }
        if (type == typeForCode(11)) {
            return toInt64(value, provider);
        }
        if (type == typeForCode(12)) {
            return toUInt64(value, provider);
        }
        // Code 13 is Float and code 14 is Double, so a Float target goes to toSingle.
        if (type == typeForCode(13)) {
            return toSingle(value, provider);
        }
        if (type == typeForCode(14)) {
            return toDouble(value, provider);
        }
        if (type == typeForCode(15)) {
            return toDecimal(value, provider);
        }
        if (type == typeForCode(16)) {
            return toDateTime(value, provider);
        }
        if (type == typeForCode(18)) {
            return toStringValue(value, provider);
        }
        // With isTypeCode set, an unmatched target type returns the value unchanged rather than
        // throwing; convertTo and toType both set it.
        if (isTypeCode) {
            return value;
        }
        throw new InvalidCastException("Value is not a convertible object: " + TypeHelper.typeOf(value.getClass()).toString() + " to " + type.getFullName());
    }

}
