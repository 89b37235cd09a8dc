/*
 * Converts boxed Java values between boolean, char, the integer widths, float, double, Decimal and
 * String, and turns byte ranges into text through a 64-entry table. Each typed entry point
 * (toChar, toByte, toInt32 and so on) maps null to a default, classifies the value's exact runtime
 * class with getTypeKind, and switches to a per-source-type method. Narrowing methods throw
 * OverflowException outside the target range, and pairs with no meaning throw
 * InvalidCastException. Floating and Decimal sources pass through the ties-to-even rounding of
 * doubleToInt32 or doubleToUInt32. The static table is the only shared state: encodeBase64Block
 * and base64Encode both read it, and toBase64String checks bounds before calling base64Encode.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.FormatException;
import com.belvovio.parser.exceptions.System.InvalidCastException;
import com.belvovio.parser.exceptions.System.OverflowException;
import com.belvovio.parser.internal.runtime.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.runtime.arrays.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.arrays.ms.core.System.Base64Codec;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Holds only static members; every method works on its arguments, and the table field is the only
 * state.
 */
public class Convert {
    /**
     * Sixty-four entries, indexed by 6-bit groups (0 to 63) in encodeBase64Block and base64Encode;
     * the array is public and mutable, so changing an entry changes every later encoded output.
     */
    public static byte[] base64Alphabet = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    /**
     * Scans the kinds in declaration order and returns the first whose class equals the runtime
     * class; anything unmatched becomes ObjectClass, which the dispatchers send to their default
     * branch. value must be non-null because getClass is called on it, and every caller shown
     * tests for null first.
     */
    private static TypeKind getTypeKind(Object value) {
        TypeKind[] typeKinds = TypeKind.getAll();
        for (TypeKind typeKind : typeKinds) {
            // Class equality means a value whose class only extends or implements a listed class
            // is not matched here.
            if (typeKind.clazz.equals(value.getClass())) {
                return typeKind;
            }
        }

        // Also reached for a plain Object instance, so ObjectClass doubles as the fallback.
        return TypeKind.ObjectClass;
    }

    /**
     * One constant per source type that the dispatchers handle with a dedicated method; the
     * constant order is the search order in getTypeKind.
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

        public static TypeKind[] getAll() {
            // Returns a fresh array, so a caller that edits it cannot alter what later calls see.
            return values().clone();
        }

        /**
         * Compared with value.getClass() in getTypeKind.
         */
        private final Class<?> clazz;

        TypeKind(Class<?> clazz) {
            this.clazz = clazz;
        }
    }

    /**
     * Null maps to false. Other classes reach the IConvertible cast and must implement it, or the
     * cast throws ClassCastException. The provider only reaches the string and IConvertible
     * branches.
     */
    public static boolean toBoolean(Object value, IServiceProvider provider) {
        if (value == null) {
            return false;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToBoolean((Boolean) value);
            case CharClass:
                return charToBoolean((Character) value);
            case ByteClass:
                return byteToBoolean((Byte) value);
            case ShortClass:
                return shortToBoolean((Short) value);
            case IntClass:
                return intToBoolean((Integer) value);
            case LongClass:
                return longToBoolean((Long) value);
            case FloatClass:
                return floatToBoolean((Float) value);
            case DoubleClass:
                return doubleToBoolean((Double) value);
            case DecimalClass:
                return decimalToBoolean((Decimal) value);
            case DateTimeClass:
                return dateTimeToBoolean((DateTime) value);
            case StringClass:
                return stringToBoolean((String) value, provider);
            default:
                // Entered for ObjectClass, that is, for any class not listed in TypeKind.
                return ((IConvertible) value).toBoolean(provider);
        }
    }

    public static boolean booleanToBoolean(Boolean value) {
        return (boolean) value;
    }

    public static boolean byteToBoolean(Byte value) {
        // Any nonzero byte, negative ones included, gives true.
        return (byte) value != 0;
    }

    /**
     * Character to Boolean is rejected whatever the character.
     */
    public static boolean charToBoolean(Character character) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
    }

    public static boolean dateTimeToBoolean(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean shortToBoolean(Short value) {
        return (short) value != 0;
    }

    public static boolean intToBoolean(Integer value) {
        return (int) value != 0;
    }

    public static boolean longToBoolean(Long value) {
        return (long) value != 0L;
    }

    public static boolean floatToBoolean(Float value) {
        // -0.0f compares equal to 0 and gives false, while NaN gives true because NaN != 0 holds
        // in Java.
        return (float) value != 0;
    }

    /**
     * Same rule as floatToBoolean: -0.0 gives false, NaN gives true.
     */
    public static boolean doubleToBoolean(Double value) {
        return (double) value != 0;
    }

    public static boolean decimalToBoolean(Decimal decimal) {
        // Uses Decimal's own equality, not identity, so any value equal to ZERO gives false.
        return !decimal.isEqual(Decimal.ZERO);
    }

    /**
     * The provider is not used; a null string gives false instead of an exception, and
     * BooleanConverter.parseBoolean does the parsing.
     */
    public static boolean stringToBoolean(String s, IServiceProvider provider) {
        if (s == null) {
            return false;
        } else {
            return BooleanConverter.parseBoolean(s);
        }
    }

    /**
     * Null gives the zero char; unlisted classes must implement IConvertible.
     */
    public static char toChar(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToChar((Boolean) value);
            case CharClass:
                return charToChar((Character) value);
            case ByteClass:
                return byteToChar((Byte) value);
            case ShortClass:
                return shortToChar((Short) value);
            case IntClass:
                return intToChar((Integer) value);
            case LongClass:
                return longToChar((Long) value);
            case FloatClass:
                return floatToChar((Float) value);
            case DoubleClass:
                return doubleToChar((Double) value);
            case DecimalClass:
                return decimalToChar((Decimal) value);
            case DateTimeClass:
                return dateTimeToChar((DateTime) value);
            case StringClass:
                return stringToChar((String) value, provider);
            default:
                return ((IConvertible) value).toChar(provider);
        }
    }

    /**
     * Boolean to Char is rejected, as charToBoolean rejects the reverse direction.
     */
    public static char booleanToChar(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char charToChar(Character character) {
        return (char) character;
    }

    public static char byteToChar(Byte value) {
        // Masking reads the signed Java byte as unsigned, so (byte) -1 yields char 255 instead of
        // a sign-extended 65535.
        return (char) ((byte) value & 0xFF);
    }

    public static char shortToChar(Short value) {
        // Only negatives need rejecting, because every non-negative short, up to 32767, fits in a
        // char.
        if ((short) value < 0) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }

        return (char) (short) value;
    }

    public static char intToChar(Integer value) {
        // 65535 is the largest char value; 65536 and -1 both throw, and 65 becomes char 65.
        if ((int) value < 0 || (int) value > 65535) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }

        return (char) (int) value;
    }

    public static char longToChar(Long value) {
        if ((long) value < 0L || (long) value > 65535) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }

        // The check above limits the value to 0..65535, so intValue and the char cast lose no
        // bits.
        return (char) value.intValue();
    }

    /**
     * Float, Double and Decimal sources are never converted to Char; each throws
     * InvalidCastException.
     */
    public static char floatToChar(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
    }

    public static char doubleToChar(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
    }

    public static char decimalToChar(Decimal decimal) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
    }

    public static char dateTimeToChar(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
    }

    /**
     * toChar returns 0 for a null Object, but a null string passed here directly throws
     * ArgumentNullException; the provider is not used.
     */
    public static char stringToChar(String s, IServiceProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("value");
        }

        // Rejects the empty string and any longer string: "ab" throws, and "a" returns 'a'.
        if (s.length() != 1) {
            throw new FormatException("String must be exactly one character long.");
        }

        return (char) s.charAt(0);
    }

    /**
     * Null gives 0. The result is an unsigned 0..255 value stored in a Java byte, so values above
     * 127 read as negative unless masked with 0xFF.
     */
    public static byte toByte(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToByte((Boolean) value);
            case CharClass:
                return charToByte((Character) value);
            case ByteClass:
                return byteToByte((Byte) value);
            case ShortClass:
                return shortToByte((Short) value);
            case IntClass:
                return intToByte((Integer) value);
            case LongClass:
                return longToByte((Long) value);
            case FloatClass:
                return floatToByte((Float) value);
            case DoubleClass:
                return doubleToByte((Double) value);
            case DecimalClass:
                return decimalToByte((Decimal) value);
            case DateTimeClass:
                return dateTimeToByte((DateTime) value);
            case StringClass:
                return stringToByte((String) value, provider);
            default:
                return ((IConvertible) value).toByte(provider);
        }
    }

    public static byte booleanToByte(Boolean value) {
        // True becomes 1 and false becomes 0.
        return (byte) ((boolean) value ? 1 : 0);
    }

    public static byte byteToByte(Byte value) {
        return (byte) value;
    }

    public static byte charToByte(Character character) {
        // 255 is the unsigned-byte maximum; a char cannot be negative, so only the upper bound is
        // checked.
        if ((char) character > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        // After the check the value is 0..255; char 200 is stored as Java byte -56, and masking
        // that with 0xFF gives 200 again.
        return (byte) ((byte) (char) character & 0xFF);
    }

    public static byte shortToByte(Short value) {
        // Accepts only 0..255: 256 and -1 throw, and 200 comes back as Java byte -56.
        if ((short) value < 0 || (short) value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }


        // The mask does not change the bits kept by the final cast; the byte carries the unsigned
        // value in two's-complement form.
        return (byte) ((byte) (short) value & 0xFF);
    }

    public static byte intToByte(Integer value) {
        // Same unsigned-byte range as shortToByte, checked on the full int.
        if (((int) value) < 0 || (int) value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) ((byte) (int) value & 0xFF);
    }

    public static byte longToByte(Long value) {
        // Same range check on the full long, so values such as 4294967296L are not silently
        // truncated.
        if ((long) value < 0 || (long) value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }


        return (byte) ((byte) (long) value & 0xFF);
    }

    public static byte floatToByte(Float value) {
        // Widening float to double is exact, so floats follow the double rounding and range rules.
        return doubleToByte((double) (float) value);
    }

    public static byte doubleToByte(Double value) {
        // Rounds to the nearest int, ties to even, and then checks the range: 254.5 rounds to 254,
        // 255.5 rounds to 256 and throws, and -0.4 rounds to 0 and is accepted.
        return intToByte(doubleToInt32((double) value));
    }

    public static byte decimalToByte(Decimal decimal) {
        return intToByte(decimalToInt32(decimal));
    }

    /**
     * A null string gives 0 instead of an exception. ByteConverter.parseByte parses with the
     * provider, and the mask keeps the low eight bits of its result.
     */
    public static byte stringToByte(String s, IServiceProvider provider) {
        if (s == null) {
            return 0;
        }

        return (byte) (ByteConverter.parseByte(s, provider) & 0xFF);
    }

    public static byte dateTimeToByte(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
    }

    /**
     * Null gives 0; unlisted classes must implement IConvertible.
     */
    public static short toInt16(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToInt16((Boolean) value);
            case CharClass:
                return charToInt16((Character) value);
            case ByteClass:
                return byteToInt16((Byte) value);
            case ShortClass:
                return shortToInt16((Short) value);
            case IntClass:
                return intToInt16((Integer) value);
            case LongClass:
                return longToInt16((Long) value);
            case FloatClass:
                return floatToInt16((Float) value);
            case DoubleClass:
                return doubleToInt16((Double) value);
            case DecimalClass:
                return decimalToInt16((Decimal) value);
            case DateTimeClass:
                return dateTimeToInt16((DateTime) value);
            case StringClass:
                return stringToInt16((String) value, provider);
            default:
                return ((IConvertible) value).toInt16(provider);
        }
    }

    public static short booleanToInt16(Boolean value) {
        return (short) ((boolean) value ? 1 : 0);
    }

    public static short charToInt16(Character character) {
        // Short.MAX_VALUE is 32767, so chars 32768..65535 throw because a signed short cannot hold
        // them.
        if ((char) character > Short.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return (short) ((char) character);
    }

    public static short byteToInt16(Byte value) {
        // Unsigned reading of the byte, so the result lies in 0..255; (byte) -1 gives 255.
        return (short) ((byte) value & 0xFF);
    }

    public static short intToInt16(Integer value) {
        // Accepts -32768..32767; 40000 throws.
        if ((int) value < Short.MIN_VALUE || (int) value > Short.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return ((Integer) value).shortValue();
    }

    public static short shortToInt16(Short value) {
        return (short) value;
    }

    public static short longToInt16(Long value) {
        if ((long) value < Short.MIN_VALUE || (long) value > Short.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return ((Long) value).shortValue();
    }

    public static short floatToInt16(Float value) {
        return doubleToInt16((double) (float) value);
    }

    public static short doubleToInt16(Double value) {
        // Rounds through doubleToInt32 (ties to even) before the range check, so 32767.5 rounds to
        // 32768 and throws, while 32766.5 rounds to 32766.
        return intToInt16(doubleToInt32((double) value));
    }

    public static short decimalToInt16(Decimal decimal) {
        return intToInt16(decimalToInt32(decimal));
    }

    /**
     * Null gives 0; Int16.parse does all parsing, with the fixed style value 7 and the provider.
     */
    public static short stringToInt16(String s, IServiceProvider provider) {
        if (s == null) {
            return 0;
        }

        return Int16.parse(s, 7, provider);
    }

    public static short dateTimeToInt16(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
    }

    /**
     * Supplies the current culture as provider, whereas toString(Object) passes null.
     */
    public static int toInt32(Object value) {
        return toInt32(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; the provider only reaches the string and IConvertible branches.
     */
    public static int toInt32(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToInt32((Boolean) value);
            case CharClass:
                return charToInt32((Character) value);
            case ByteClass:
                return byteToInt32((Byte) value);
            case ShortClass:
                return shortToInt32((Short) value);
            case IntClass:
                return intToInt32((Integer) value);
            case LongClass:
                return longToInt32((Long) value);
            case FloatClass:
                return floatToInt32((Float) value);
            case DoubleClass:
                return doubleToInt32((Double) value);
            case DecimalClass:
                return decimalToInt32((Decimal) value);
            case DateTimeClass:
                return dateTimeToInt32((DateTime) value);
            case StringClass:
                return stringToInt32((String) value, provider);
            default:
                return ((IConvertible) value).toInt32(provider);
        }
    }

    public static int booleanToInt32(Boolean value) {
        return (boolean) value ? 1 : 0;
    }

    public static int charToInt32(Character character) {
        return (int) (char) character;
    }

    public static int byteToInt32(Byte value) {
        // Unsigned byte reading: (byte) -56 gives 200.
        return (int) ((byte) value & 0xFF);
    }

    public static int shortToInt32(Short value) {
        return (int) (short) value;
    }

    public static int intToInt32(Integer value) {
        return (int) value;
    }

    public static int longToInt32(Long value) {
        // Only values outside -2147483648..2147483647 throw; 2147483648L throws.
        if ((long) value < Integer.MIN_VALUE || (long) value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }

        return ((Long) value).intValue();
    }

    public static int floatToInt32(Float value) {
        return doubleToInt32((double) (float) value);
    }

    // Rounds to the nearest integer, ties to even.
    public static int doubleToInt32(Double value) {
        // Takes non-negative values, +0.0 included. NaN fails both this test and the negative-side
        // test below, so it reaches the OverflowException.
        if ((double) value >= 0.0) {
            // 2147483647.5 is the smallest value that rounds past Integer.MAX_VALUE (the odd
            // 2147483647 rounds up at the tie), so it and anything larger fall through to the
            // throw.
            if ((double) value < 2147483647.5) {
                // The cast truncates toward zero, so num2 is the fraction in [0, 1); 2.5 gives num
                // 2 and num2 0.5.
                int num = (int) (double) value;
                double num2 = (double) value - (double) num;
                // Rounds up when the fraction is over one half, or exactly one half with num odd:
                // 2.5 stays 2, 3.5 becomes 4, and 2.7 becomes 3.
                if (num2 > 0.5 || (num2 == 0.5 && (num & 1) != 0)) {
                    num++;
                }

                return num;
            }
        } else if ((double) value >= -2147483648.5) {
            // Truncation toward zero puts num2 in (-1, 0); -3.5 gives num -3 and num2 -0.5.
            int num = (int) (double) value;
            double num2 = (double) value - (double) num;
            // Mirrors the positive rule: -2.5 stays -2, -3.5 becomes -4, and -2.7 becomes -3.
            if (num2 < -0.5 || (num2 == -0.5 && (num & 1) != 0)) {
                num--;
            }

            return num;
        }


        throw new OverflowException("Value was either too large or too small for an Int32.");
    }

    public static int decimalToInt32(Decimal decimal) {
        return doubleToInt32(Decimal.toDouble(decimal));
    }

    /**
     * Null gives 0; Int32.parse does the parsing, with style value 7 and the provider.
     */
    public static int stringToInt32(String s, IServiceProvider provider) {
        if (s == null) {
            return 0;
        }

        return Int32.parse(s, 7, provider);
    }

    public static int dateTimeToInt32(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
    }

    /**
     * Unsigned 32-bit results come back in a long so that values up to 4294967295 keep their
     * magnitude; this overload supplies the current culture.
     */
    public static long toUInt32(Object value) {
        return toUInt32(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; unlisted classes must implement IConvertible.
     */
    public static long toUInt32(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0L;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToUInt32((Boolean) value);
            case CharClass:
                return charToUInt32((Character) value);
            case ByteClass:
                return byteToUInt32((Byte) value);
            case ShortClass:
                return shortToUInt32((Short) value);
            case IntClass:
                return intToUInt32((Integer) value);
            case LongClass:
                return longToUInt32((Long) value);
            case FloatClass:
                return floatToUInt32((Float) value);
            case DoubleClass:
                return doubleToUInt32((Double) value);
            case DecimalClass:
                return decimalToUInt32((Decimal) value);
            case DateTimeClass:
                return dateTimeToUInt32((DateTime) value);
            case StringClass:
                return stringToUInt32((String) value, provider);
            default:
                return ((IConvertible) value).toUInt32(provider);
        }
    }

    public static long booleanToUInt32(Boolean value) {
        return (boolean) value ? 1L : 0L;
    }

    public static long charToUInt32(Character character) {
        return (long) (char) character;
    }

    public static long byteToUInt32(Byte value) {
        return (long) ((byte) value & 0xFF);
    }

    public static long shortToUInt32(Short value) {
        // Negative shorts throw; every non-negative short fits, so there is no upper check.
        if ((short) value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return (long) (short) value;
    }

    public static long intToUInt32(Integer value) {
        // Every non-negative int, up to 2147483647, fits in the unsigned range, so only negatives
        // throw.
        if ((int) value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return (long) (int) value;
    }

    public static long longToUInt32(Long value) {
        // 0xFFFFFFFFL is 4294967295, the unsigned 32-bit maximum; 4294967296L and -1L throw.
        if ((long) value < 0 || (long) value > 0xFFFFFFFFL) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return (long) value;
    }

    public static long floatToUInt32(Float value) {
        return doubleToUInt32((double) (float) value);
    }

    // Rounds to the nearest unsigned 32-bit value, ties to even.
    public static long doubleToUInt32(Double value) {
        // The interval [-0.5, 4294967295.5) holds exactly the inputs that round into 0..4294967295
        // under ties to even. -0.5 and -0.3 give 0, 4294967295.5 would round to 4294967296 and is
        // rejected, and NaN fails the test and throws.
        if ((double) value >= -0.5 && (double) value < 4294967295.5) {
            // For accepted inputs, truncation leaves num in 0..4294967295, so the masks below do
            // not change it.
            long num = (long) (double) value;
            double num2 = (double) value - (double) (num & 4294967295L);
            // Same tie rule as doubleToInt32: 1.5 becomes 2 and 2.5 stays 2. For inputs in [-0.5,
            // 0), num2 is negative and no increment happens.
            if (num2 > 0.5 || (num2 == 0.5 && (num & 4294967295L & 1) != 0)) {
                num++;
            }

            return num;
        }

        throw new OverflowException("Value was either too large or too small for a UInt32.");
    }

    public static long decimalToUInt32(Decimal decimal) {
        return doubleToUInt32(Decimal.toDouble(decimal));
    }

    /**
     * Null gives 0; UInt32.parse does the parsing, with style value 7 and the provider.
     */
    public static long stringToUInt32(String s, IServiceProvider provider) {
        if (s == null) {
            return 0L;
        }

        return UInt32.parse(s, 7, provider);
    }

    public static long dateTimeToUInt32(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    /**
     * Overload that supplies the current culture.
     */
    public static long toInt64(Object value) {
        return toInt64(value, CultureInfo.getCurrentCulture());
    }

    public static long toInt64(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0L;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToInt64((Boolean) value);
            case CharClass:
                return charToInt64((Character) value);
            case ByteClass:
                return byteToInt64((Byte) value);
            case ShortClass:
                return shortToInt64((Short) value);
            case IntClass:
                return intToInt64((Integer) value);
            case LongClass:
                return longToInt64((Long) value);
            case FloatClass:
                return floatToInt64((Float) value);
            case DoubleClass:
                return doubleToInt64((Double) value);
            case DecimalClass:
                return decimalToInt64((Decimal) value);
            case DateTimeClass:
                return dateTimeToInt64((DateTime) value);
            case StringClass:
                return stringToInt64((String) value, provider);
            default:
                return ((IConvertible) value).toInt64(provider);
        }
    }

    public static long booleanToInt64(Boolean value) {
        return (boolean) value ? 1L : 0L;
    }

    public static long charToInt64(Character character) {
        return (long) (char) character;
    }

    public static long byteToInt64(Byte value) {
        // Unsigned byte reading, giving 0..255.
        return (long) ((byte) value & 0xFF);
    }

    public static long shortToInt64(Short value) {
        return (long) (short) value;
    }

    public static long intToInt64(Integer value) {
        return (long) (int) value;
    }

    public static long longToInt64(Long value) {
        return (long) value;
    }

    public static long floatToInt64(Float value) {
        return doubleToInt64((double) (float) value);
    }

    /**
     * 9.223372036854776E+18 is the double closest to Long.MAX_VALUE, used here as the bound on
     * both sides. MathHelper.round does the rounding, and longValue narrows the result.
     */
    public static long doubleToInt64(Double value) {
        if ((double) value > 9.223372036854776E+18 || (double) value < -9.223372036854776E+18) {
            throw new OverflowException();
        }

        return Double.valueOf(MathHelper.round((double) value)).longValue();
    }

    public static long decimalToInt64(Decimal decimal) {
        // Null is accepted here and gives 0.
        if (decimal == null) {
            return 0;
        }

        // Compares against the Long limits as Decimals, so the range test is done in Decimal
        // before the value becomes a double.
        if (Decimal.compare(decimal, Decimal.valueOf(Long.MAX_VALUE)) > 0 || Decimal.compare(decimal, Decimal.valueOf(Long.MIN_VALUE)) < 0) {
            throw new OverflowException();
        }

        return doubleToInt64(Decimal.toDouble(decimal));
    }

    /**
     * Parses twice. Decimal.parse feeds the range test, then Int64.parse, with style value 7 and
     * the provider, produces the result. An out-of-range number therefore throws OverflowException
     * here before Int64.parse runs.
     */
    public static long stringToInt64(String s, IServiceProvider provider) {
        if (s == null) {
            return 0L;
        }

        Decimal decimal = Decimal.parse(s);

        if (Decimal.compare(decimal, Decimal.valueOf(Long.MAX_VALUE)) > 0 || Decimal.compare(decimal, Decimal.valueOf(Long.MIN_VALUE)) < 0) {
            throw new OverflowException();
        }

        return Int64.parse(s, 7, provider);
    }

    public static long dateTimeToInt64(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
    }

    /**
     * Overload that supplies the current culture.
     */
    public static float toSingle(Object value) {
        return toSingle(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0.0f; unlisted classes must implement IConvertible.
     */
    public static float toSingle(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0.0f;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToSingle((Boolean) value);
            case CharClass:
                return charToSingle((Character) value);
            case ByteClass:
                return byteToSingle((Byte) value);
            case ShortClass:
                return shortToSingle((Short) value);
            case IntClass:
                return intToSingle((Integer) value);
            case LongClass:
                return longToSingle((Long) value);
            case FloatClass:
                return floatToSingle((Float) value);
            case DoubleClass:
                return doubleToSingle((Double) value);
            case DecimalClass:
                return decimalToSingle((Decimal) value);
            case DateTimeClass:
                return dateTimeToSingle((DateTime) value);
            case StringClass:
                return stringToSingle((String) value, provider);
            default:
                return ((IConvertible) value).toSingle(provider);
        }
    }

    public static float byteToSingle(Byte value) {
        return (float) ((byte) value & 0xFF);
    }

    public static float charToSingle(Character character) {
        // Character sources are rejected for Single, Double and Decimal targets alike.
        throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
    }

    public static float shortToSingle(Short value) {
        return (float) (short) value;
    }

    public static float intToSingle(Integer value) {
        return (float) (int) value;
    }

    public static float longToSingle(Long value) {
        // Java rounds long to the nearest float, so large longs lose low digits: 16777217L becomes
        // 16777216.0f.
        return (float) (long) value;
    }

    public static float floatToSingle(Float value) {
        return (float) value;
    }

    public static float doubleToSingle(Double value) {
        // Narrowing double to float rounds to nearest, and magnitudes beyond the float range
        // become infinity instead of throwing.
        return (float) (double) value;
    }

    public static float decimalToSingle(Decimal decimal) {
        return Decimal.toFloat(decimal);
    }

    /**
     * Null gives 0.0f; Single.parse does the parsing, with style value 231 and the provider.
     */
    public static float stringToSingle(String s, IServiceProvider provider) {
        if (s == null) {
            return 0.0f;
        }
        return Single.parse(s, 231, provider);
    }

    public static float booleanToSingle(Boolean value) {
        return (boolean) value ? 1.0f : 0.0f;
    }

    public static float dateTimeToSingle(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDouble(Object value) {
        return toDouble(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0.0; unlisted classes must implement IConvertible.
     */
    public static double toDouble(Object value, IServiceProvider provider) {
        if (value == null) {
            return 0.0;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToDouble((Boolean) value);
            case CharClass:
                return charToDouble((Character) value);
            case ByteClass:
                return byteToDouble((Byte) value);
            case ShortClass:
                return shortToDouble((Short) value);
            case IntClass:
                return intToDouble((Integer) value);
            case LongClass:
                return longToDouble((Long) value);
            case FloatClass:
                return floatToDouble((Float) value);
            case DoubleClass:
                return doubleToDouble((Double) value);
            case DecimalClass:
                return decimalToDouble((Decimal) value);
            case DateTimeClass:
                return dateTimeToDouble((DateTime) value);
            case StringClass:
                return stringToDouble((String) value, provider);
            default:
                return ((IConvertible) value).toDouble(provider);
        }
    }

    public static double byteToDouble(Byte value) {
        // Unsigned byte reading: (byte) -1 gives 255.0.
        return (double) ((byte) value & 0xFF);
    }

    public static double shortToDouble(Short value) {
        return (double) (short) value;
    }

    public static double charToDouble(Character character) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
    }

    public static double intToDouble(Integer value) {
        return (double) (int) value;
    }

    public static double longToDouble(Long value) {
        return (double) (long) value;
    }

    public static double floatToDouble(Float value) {
        return (double) (float) value;
    }

    public static double doubleToDouble(Double value) {
        return (double) value;
    }

    public static double decimalToDouble(Decimal decimal) {
        return Decimal.toDouble(decimal);
    }

    /**
     * String-only overload: null gives 0, and DoubleHelper.parse runs with the current culture and
     * no style value, unlike stringToDouble.
     */
    public static double toDouble(String s) {
        if (s == null) {
            return 0;
        }
        return DoubleHelper.parse(s, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; DoubleHelper.parse runs with style value 231 and the given provider.
     */
    public static double stringToDouble(String s, IServiceProvider provider) {
        if (s == null) {
            return 0;
        }

        return DoubleHelper.parse(s, 231, provider);
    }

    public static double booleanToDouble(Boolean value) {
        return (double) ((boolean) value ? 1 : 0);
    }

    public static double dateTimeToDouble(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
    }

    /**
     * Null gives Decimal.ZERO; unlisted classes must implement IConvertible.
     */
    public static Decimal toDecimal(Object value, IServiceProvider provider) {
        if (value == null) {
            return Decimal.ZERO;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToDecimal((Boolean) value);
            case CharClass:
                return charToDecimal((Character) value);
            case ByteClass:
                return byteToDecimal((Byte) value);
            case ShortClass:
                return shortToDecimal((Short) value);
            case IntClass:
                return intToDecimal((Integer) value);
            case LongClass:
                return longToDecimal((Long) value);
            case FloatClass:
                return floatToDecimal((Float) value);
            case DoubleClass:
                return doubleToDecimal((Double) value);
            case DecimalClass:
                return decimalToDecimal((Decimal) value);
            case DateTimeClass:
                return dateTimeToDecimal((DateTime) value);
            case StringClass:
                return stringToDecimal((String) value, provider);
            default:
                return ((IConvertible) value).toDecimal(provider);
        }
    }

    public static Decimal booleanToDecimal(Boolean value) {
        return Decimal.fromInt((boolean) value ? 1 : 0);
    }

    public static Decimal byteToDecimal(Byte value) {
        return Decimal.fromByte((byte) value);
    }

    public static Decimal shortToDecimal(Short value) {
        return Decimal.fromShort((short) value);
    }

    public static Decimal charToDecimal(Character character) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
    }

    public static Decimal dateTimeToDecimal(DateTime dateTime) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static Decimal intToDecimal(Integer value) {
        return Decimal.fromInt((int) value);
    }

    public static Decimal longToDecimal(Long value) {
        return Decimal.fromLong((long) value);
    }

    public static Decimal floatToDecimal(Float value) {
        return Decimal.fromFloat((float) value);
    }

    public static Decimal doubleToDecimal(Double value) {
        return Decimal.fromDouble((double) value);
    }

    public static Decimal decimalToDecimal(Decimal decimal) {
        // Returns the same instance, not a copy.
        return decimal;
    }

    /**
     * Handles null itself, so the provider overload is reached only with non-null values and the
     * current culture.
     */
    public static Decimal toDecimal(Object value) {
        if (value != null) {
            return toDecimal(value, CultureInfo.getCurrentCulture());
        }

        return Decimal.ZERO;
    }

    /**
     * Null gives ZERO; Decimal.parse does the parsing, with style value 111 and the provider.
     */
    public static Decimal stringToDecimal(String s, IServiceProvider provider) {
        if (s == null) {
            return Decimal.ZERO;
        }

        return Decimal.parse(s, 111, provider);
    }

    /**
     * Null gives Strings.EMPTY. Unlike the numeric dispatchers, the default branch does not
     * require IConvertible; it tries several fallbacks in turn.
     */
    public static String toStringWithProvider(Object value, IServiceProvider provider) {
        if (value == null) {
            return Strings.EMPTY;
        }

        switch (getTypeKind(value)) {
            case BooleanClass:
                return booleanToString((Boolean) value, provider);
            case CharClass:
                return charToString((Character) value, provider);
            case ByteClass:
                return byteToString((Byte) value, provider);
            case ShortClass:
                return shortToString((Short) value, provider);
            case IntClass:
                return intToString((Integer) value, provider);
            case LongClass:
                return longToString((Long) value, provider);
            case FloatClass:
                return floatToString((Float) value, provider);
            case DoubleClass:
                return doubleToString((Double) value, provider);
            case DecimalClass:
                return decimalToString((Decimal) value, provider);
            case DateTimeClass:
                return dateTimeToString((DateTime) value, provider);
            case StringClass:
                return stringToString((String) value, provider);
            default:
                // First choice for unlisted classes is IConvertible's own string form with the
                // provider; when asType gives null, the test lets the next fallback run.
                IConvertible convertible = TypeCast.asType(value, IConvertible.class);
                if (convertible != null) {
                    return convertible.toStringValue(provider);
                }
                // Second choice: the value formats itself as an ICustomFormatter, given a null
                // format string and the provider.
                ICustomFormatter customFormatter = TypeCast.asType(value, ICustomFormatter.class);
                if (customFormatter != null) {
                    return customFormatter.formatCustom(null, provider);
                }
                // Last resort is the value's own Object.toString.
                return value != null ? value.toString() : Strings.EMPTY;
        }

    }

    public static String booleanToString(Boolean value, IServiceProvider provider) {
        return BooleanConverter.toString((boolean) value);
    }

    public static String charToString(Character character, IServiceProvider provider) {
        // The provider is ignored; the result is a one-character string.
        return Character.toString(character);
    }

    public static String byteToString(Byte value, IServiceProvider provider) {
        return ByteConverter.formatByte((byte) value, provider);
    }

    public static String shortToString(Short value, IServiceProvider provider) {
        return Int16.toString((short) value, provider);
    }

    public static String intToString(Integer value, IServiceProvider provider) {
        return Int32.toString(value, provider);
    }

    public static String longToString(Long value, IServiceProvider provider) {
        return Int64.toString(value, provider);
    }

    public static String floatToString(Float value, IServiceProvider provider) {
        // Widens to double and reuses doubleToString. The widened value of 0.1f is
        // 0.10000000149011612, and that is what DoubleHelper.toString receives.
        return doubleToString(Float.valueOf(value).doubleValue(), provider);
    }

    public static String doubleToString(Double value, IServiceProvider provider) {
        return DoubleHelper.toString((double) value, provider);
    }

    public static String decimalToString(Decimal decimal, IServiceProvider provider) {
        // Formats with a null format string and the provider.
        return decimal.toString(null, provider);
    }

    public static String dateTimeToString(DateTime dateTime, IServiceProvider provider) {
        return dateTime.toString((String) null, provider);
    }

    /**
     * Identity: a null input comes back as null, whereas toStringWithProvider maps null to
     * Strings.EMPTY.
     */
    public static String toString(String value) {
        return value;
    }

    public static String stringToString(String s, IServiceProvider provider) {
        return s;
    }

    /**
     * Passes a null provider, while the numeric Object overloads supply the current culture.
     */
    public static String toString(Object value) {
        return toStringWithProvider(value, null);
    }

    /**
     * Base64Codec does the decoding; a null result becomes a FormatException, so this method never
     * returns null.
     */
    public static byte[] fromBase64String(String s) throws FormatException {
        byte[] retval = Base64Codec.decode(s);

        if (retval == null) {
            throw new FormatException("The string contains invalid characters");
        }

        return retval;
    }

    /**
     * Checks the arguments, encodes the range with base64Encode, and turns the encoded bytes into
     * a String through the ASCII encoding.
     */
    public static String toBase64String(byte[] array, int offset, int length) {
        if (array == null) {
            throw new ArgumentNullException("inArray");
        }

        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }

        // Written as offset > array.length - length so that a large offset plus length cannot
        // overflow int; array length 10, offset 8 and length 3 give 8 > 7 and throw.
        if (offset > array.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }

        byte[] raw = base64Encode(array, offset, length);
        return Encoding.getAscii().getString(raw);
    }

    // Encodes three input bytes starting at offset into four alphabet characters.
    static void encodeBase64Block(byte[] array, int offset, int srclength, byte[] output, int outoffset) {
        byte[] base64Alphabet2 = base64Alphabet;
        // Masking with 255 reads each signed Java byte as 0..255 before shifting.
        int b1 = array[offset++] & 255;
        int b2 = array[offset++] & 255;
        int b3 = array[offset++] & 255;

        // Packs 24 bits: bytes 0x4D, 0x61 and 0x6E give chunk 0x4D616E, and the four 6-bit groups
        // below come out as 19, 22, 5 and 46.
        int chunk = (b1 << 16) | (b2 << 8) | b3;
        int num = chunk >> 18 & 0x3F;
        int b9 = chunk >> 12 & 0x3F;
        int b10 = chunk >> 6 & 0x3F;
        // b3 is reused for the low group because its byte value is already folded into chunk.
        b3 = chunk & 0x3F;
        output[outoffset] = base64Alphabet2[num];
        output[outoffset + 1] = base64Alphabet2[b9];
        output[outoffset + 2] = base64Alphabet2[b10];
        output[outoffset + 3] = base64Alphabet2[b3];
    }

    /**
     * Does no bounds checks, so callers must keep offset..offset+length inside array, as
     * toBase64String does. Writes four table bytes for each started three-byte group; the fixed
     * byte 61 fills the unused positions of a short last group.
     */
    public static byte[] base64Encode(byte[] array, int offset, int length) {
        int num = 3;
        int num2 = 4;
        int num3 = length / num;
        int num4 = length % num;
        byte[] array3;
        int num5 = 0;
        int num6 = 0;

        // With length 0 no loop runs, num5 stays 0 and num4 is 0, so the switch below does nothing
        // and the empty array is returned.
        if (length == 0) {
            array3 = new byte[0];
        } else {
            // Rounds length up to whole groups: length 5 gives (5 + 2) / 3 * 4 = 8 bytes, one full
            // block and one padded tail.
            array3 = new byte[(length + 2) / num * num2];
            // Encodes num3 full blocks; block k reads from offset + 3k and writes at 4k.
            for (num5 = 0; num5 < num3; num5++) {
                encodeBase64Block(array, num * num5 + offset, num, array3, num2 * num5);
            }
        }

        // num7 and num8 point just past the full blocks in input and output, where the 1- or
        // 2-byte remainder goes.
        int num7 = offset + num * num5;
        int num8 = num2 * num5;
        byte[] base64Alphabet2 = base64Alphabet;

        int num12, i2, i3, i4;

        // A remainder of 0 needs no tail; 1 or 2 leftover bytes make one more four-byte group,
        // padded with two or one 61 bytes.
        switch (num4) {
            case 2:
                num12 = array[num7] & 255;
                i2 = array[num7 + 1] & 255;
                i3 = num12 >> 2;
                // The second index joins the low 2 bits of the first byte with the high 4 bits of
                // the second; bytes 0x4D and 0x61 give indices 19, 22 and 4.
                i4 = (num12 << 4 & 0x30) | (i2 >> 4);
                int num11 = i2 << 2 & 0x3C;
                array3[num8] = base64Alphabet2[i3];
                array3[num8 + 1] = base64Alphabet2[i4];
                array3[num8 + 2] = base64Alphabet2[num11];
                array3[num8 + 3] = 61;
                break;
            case 1:
                num6 = array[num7] & 255;
                int b2 = num6 >> 2;
                // A single byte gives two indices, its high 6 bits and its low 2 bits shifted up;
                // 0xFF gives 63 and 48.
                int b3 = num6 << 4 & 0x30;
                array3[num8] = base64Alphabet2[b2];
                array3[num8 + 1] = base64Alphabet2[b3];
                array3[num8 + 2] = 61;
                array3[num8 + 3] = 61;
                break;
        }

        return array3;
    }
}
