package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.common.api.emulation.impl.codec.Base64Decoder;
import com.belvovio.parser.internal.common.api.emulation.impl.globalization.Culture;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.common.api.emulation.impl.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.common.api.emulation.system.Formattable;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.InvalidCastException2;
import com.belvovio.parser.internal.exceptions.OverflowException2;

public class ValueConverter {

    public static byte[] BASE64_ALPHABET
            = {
            65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
            78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
            97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108,
            109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
            121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47
    };

    private static TypeCode getTypeCode(Object obj) {
        for (final TypeCode typeCode : TypeCode.copyValues()) {
            if (typeCode.runtimeClass.equals(obj.getClass()))
                return typeCode;
        }

        return TypeCode.ObjectClass;
    }

    public static boolean toBoolean(Object value, CultureInfo provider) {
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
                return toBoolean((DateTimeValue) value);
            case StringClass:
                return toBoolean((String) value, provider);
            case ObjectClass:
            default:
                return (boolean) ((Convertible) value).toBoolean(provider);
        }
    }

    public static boolean toBoolean(Boolean value) {
        return value;
    }

    public static boolean toBoolean(Byte value) {
        return (value) != 0;
    }

    public static boolean toBoolean(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Boolean'.");
    }

    public static boolean toBoolean(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean toBoolean(Short value) {
        return (value) != 0;
    }

    public static boolean toBoolean(Integer value) {
        return (value) != 0;
    }

    public static boolean toBoolean(Long value) {
        return (value) != 0;
    }

    public static boolean toBoolean(String value) {
        if (value == null)
            return false;
        else
            return BooleanHelper.parseBoolean(value);
    }

    public static boolean toBoolean(Float value) {
        return value != 0;
    }

    public static boolean toBoolean(Double value) {
        return (value) != 0;
    }

    public static boolean toBoolean(Decimal value) {
        return !value.equalsDecimal(Decimal.Zero);
    }

    public static boolean toBoolean(Object value) {
        return toBoolean(value, Culture.getCurrent());
    }

    public static boolean toBoolean(String value, CultureInfo provider) {
        if (value == null)
            return false;
        else
            // provider is not used
            return BooleanHelper.parseBoolean(value);
    }

    public static char toChar(Object value, CultureInfo provider) {
        if (value == null)
            return '\u0000';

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
                return toChar((DateTimeValue) value);
            case StringClass:
                return toChar((String) value, provider);
            case ObjectClass:
            default:
                return (char) ((Convertible) value).toChar(provider);
        }
    }

    public static char toChar(Boolean value) {
        throw new InvalidCastException2("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char toChar(Character value) {
        return value;
    }

    public static char toChar(Byte value) {
        return (char) (value & 0xFF);
    }

    public static char toChar(Short value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a character.");

        return (char) (short) value;
    }

    public static char toChar(Integer value) {
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a character.");
        return (char) (int) value;
    }

    public static char toChar(Long value) {
        if (value < 0 || value > Character.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for a character.");
        return (char) (long) value;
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

    public static char toChar(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Char'.");
    }

    public static char toChar(String value, CultureInfo provider) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        if (value.length() != 1) {
            throw new FormatException2("String must be exactly one character long.");
        }

        return value.charAt(0);
    }

    public static byte toByte(Object value) {
        return toByte(value, Culture.getCurrent());
    }

    public static byte toSByte(Object value, CultureInfo provider) {
        if (value == null)
            return (byte) 0;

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
                return toSByte((DateTimeValue) value);
            case StringClass:
                return toSByte((String) value, provider);
            case ObjectClass:
            default:
                return (byte) ((Convertible) value).toSByte(provider);
        }
    }

    public static byte toSByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static byte toSByte(Byte value) {
        return (byte) value;
    }

    public static byte toSByte(Character value) {
        if ((int) value > Byte.MAX_VALUE)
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
        return toSByte((double) value);
    }

    public static byte toSByte(Double value) {
        return toSByte(toInt32(value));
    }

    public static byte toSByte(Decimal value) {
        return toSByte(toInt32(value));
    }

    public static byte toSByte(String value, CultureInfo provider) {
        if (value == null)
            throw new ArgumentNullException2("value");

        return ByteConverter2.parseByte(value, 7, provider);
    }

    public static byte toSByte(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'SByte'.");
    }

    public static byte toByte(Object value, CultureInfo provider) {
        if (value == null)
            return (byte) 0;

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
                return toByte((DateTimeValue) value);
            case StringClass:
                return toByte((String) value, provider);
            case ObjectClass:
            default:
                return (byte) ((Convertible) value).toByte(provider);
        }
    }

    public static byte toByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    public static byte toByte(Byte value) {
        return (byte) value;
    }

    public static byte toByte(Character value) {
        if ((int) value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");
        return (byte) (char) value;
    }

    public static byte toByte(Short value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");

        return (byte) (value & 0xFF);
    }

    public static byte toByte(Integer value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");

        return (byte) (value & 0xFF);
    }

    public static byte toByte(Long value) {
        if (value < 0 || value > 255)
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");

        return (byte) (value & 0xFF);
    }

    public static byte toByte(Float value) {
        return toByte((double) value);
    }

    public static byte toByte(Double value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(Decimal value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(String value) {
        return toByte(value, Culture.getCurrent());
    }

    public static byte toByte(String value, CultureInfo provider) {
        if (value == null)
            return (byte) 0;
        else
            return (byte) (ByteConverter.parseByte(value, provider) & 0xFF);
    }

    public static byte toByte(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Byte'.");
    }

    // Converts a string representing a number in a base to it's byte equivalent
    public static byte parseByte(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] param = new String[1];
        param[0] = value;

        normalizeDigits(param, fromBase);

        value = param[0];

        int intResult;
        try {
            intResult = parseDigits(value, fromBase);
        } catch (NumberFormatException e) {
            throw new FormatException2(e.getMessage());
        }

        if ((intResult < 0) || (intResult > 255))
            throw new OverflowException2("Value was either too large or too small for an unsigned byte.");

        return (byte) intResult;
    }

    public static short toInt16(Object value) {
        return toInt16(value, Culture.getCurrent());
    }

    public static short toInt16(Object value, CultureInfo provider) {
        if (value == null)
            return (short) 0;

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
                return toInt16((DateTimeValue) value);
            case StringClass:
                return toInt16((String) value, provider);
            case ObjectClass:
            default:
                return (short) ((Convertible) value).toInt16(provider);
        }
    }

    public static short toInt16(Boolean value) {
        return (short) (value ? 1 : 0);
    }

    public static short toInt16(Character value) {
        if ((int) value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");

        return (short) (char) value;
    }

    public static short toInt16(Byte value) {
        return (short) ((byte) value & 0xFF);
    }

    public static short toInt16(Integer value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");

        return (short) (int) value;
    }

    public static short toInt16(Short value) {
        return (short) (short) value;
    }

    public static short toInt16(Long value) {
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException2("Value was either too large or too small for an Int16.");

        return (short) (long) value;
    }

    public static short toInt16(Float value) {
        return toInt16((double) value);
    }

    public static short toInt16(Double value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(Decimal value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(String value) {
        return toInt16(value, Culture.getCurrent());
    }

    public static short toInt16(String value, CultureInfo provider) {
        if (value == null)
            return (short) 0;
        else
            return ShortConverter.parseShort(value, 7, provider);
    }

    public static short toInt16(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int16'.");
    }

    public static int toUInt16(Object value, CultureInfo provider) {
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
                return toUInt16((DateTimeValue) value);
            case StringClass:
                return toUInt16((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toUInt16(provider);
        }
    }

    public static int toUInt16(Boolean value) {
        return value ? 1 : 0;
    }

    public static int toUInt16(Character value) {
        return (char) value;
    }

    public static int toUInt16(Byte value) {
        return (value & 0xFF);
    }

    public static int toUInt16(Short value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
        else
            return (value);
    }

    public static int toUInt16(Integer value) {
        if (value >= 0 && value <= Character.MAX_VALUE)
            return (value);
        else
            throw new OverflowException2("Value was either too large or too small for a UInt16.");
    }

    public static int toUInt16(Long value) {
        if (value >= 0 && value <= Character.MAX_VALUE)
            return (int) (long) value;
        throw new OverflowException2("Value was either too large or too small for a UInt16.");
    }

    public static int toUInt16(Float value) {
        return toUInt16((double) value);
    }

    public static int toUInt16(Double value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(Decimal value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(String value, CultureInfo provider) {
        if (value == null)
            return 0;
        else
            return ConversionHelper.parseUInt16Culture(value, 7, provider);
    }

    public static int toUInt16(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    public static int toInt32(Object value) {
        return toInt32(value, Culture.getCurrent());
    }

    public static int toInt32(Object value, CultureInfo provider) {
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
                return toInt32((DateTimeValue) value);
            case StringClass:
                return toInt32((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toInt32(provider);
        }
    }

    public static int toInt32(Boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt32(Character value) {
        return (char) value;
    }

    public static int toInt32(Byte value) {
        return (value & 0xFF);
    }

    public static int toInt32(Short value) {
        return (value);
    }

    public static int toInt32(Integer value) {
        return value;
    }

    public static int toInt32(Long value) {
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
            return (int) (long) value;
        throw new OverflowException2("Value was either too large or too small for an Int32.");
    }

    public static int toInt32(Float value) {
        return toInt32((double) value);
    }

    public static int toInt32(Double value) {
        if (value >= 0) {
            if (value < 2147483647.5) {
                int int_value = value.intValue();
                double diff = value - int_value;
                if (diff > 0.5 || diff == 0.5 && ((int_value & 1) != 0))
                    int_value++;
                return int_value;
            }
        } else {
            if (value >= -2147483648.5) {
                int int_value = value.intValue();
                double diff = value - int_value;
                if (diff < -0.5 || diff == -0.5 && ((int_value & 1) != 0))
                    int_value--;
                return int_value;
            }
        }

        throw new OverflowException2("Value was either too large or too small for an Int32.");
    }

    public static int toInt32(Decimal value) {
        return toInt32(Decimal.toDouble(value));
    }

    public static int toInt32(String value) {
        return toInt32(value, Culture.getCurrent());
    }

    public static int toInt32(String value, CultureInfo provider) {
        if (value == null)
            return 0;
        else
            return IntFormatter.parseInt(value, 7, provider);
    }

    // Converts a string representing a number in a base to it's int equivalent
    public static int parseInt32(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] param = new String[1];
        param[0] = value;

        normalizeDigits(param, fromBase);

        value = param[0];

        try {
            if (fromBase == 16) {
                return IntFormatter.parseWithStyle(value, 515);
            } else
                return fromBase == 10 ? parseDigits(value, fromBase) : Integer.parseUnsignedInt(value, fromBase);
        } catch (NumberFormatException e) {
            throw new FormatException2(e.getMessage());
        }
    }

    private static void normalizeDigits(String value[], int fromBase) {

        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new ArgumentException2("Invalid Base.");
        } else if (value[0].equals("")) {
            throw new ArgumentOutOfRangeException2("value");
        } else if (fromBase != 10) {
            if (value[0].startsWith("-")) {
                throw new ArgumentException2("value");
            }
        }


        if (fromBase == 16) {
            if (value[0].startsWith("+")) {
                value[0] = value[0].substring(1);
            }
            if (value[0].startsWith("0X") || value[0].startsWith("0x")) {
                value[0] = value[0].substring(2);
            }
        }
    }

    public static int toInt32(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int32'.");
    }

    public static long toUInt32(Object value) {
        return toUInt32(value, Culture.getCurrent());
    }

    public static long toUInt32(Object value, CultureInfo provider) {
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
                return toUInt32((DateTimeValue) value);
            case StringClass:
                return toUInt32((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toUInt32(provider);
        }
    }

    public static long toUInt32(Boolean value) {
        return value ? 1 : 0;
    }

    public static long toUInt32(Character value) {
        return (char) value;
    }

    public static long toUInt32(Byte value) {
        return (value & 0xFF);
    }

    public static long toUInt32(Short value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        else
            return (value);
    }

    public static long toUInt32(Integer value) {
        if (value < 0)
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
        else
            return (value);
    }

    public static long toUInt32(Long value) {
        if (value >= 0 && value <= 4294967295L)
            return (value);
        else
            throw new OverflowException2("Value was either too large or too small for a UInt32.");
    }

    public static long toUInt32(Float value) {
        return toUInt32((double) value);
    }

    public static long toUInt32(Double value) {
        long l_value;

        if (value >= -0.5 && value < 4294967295.5) {
            l_value = value.longValue();
            double diff = value - (double) (l_value & 0x00000000FFFFFFFFL);
            if (diff > 0.5 || diff == 0.5
                    && ((l_value & 0x00000000FFFFFFFFL & 0x01) != 0))
                    l_value++;
            return (l_value);
        }
        throw new OverflowException2("Value was either too large or too small for a UInt32.");
    }

    public static long toUInt32(Decimal value) {
        return toUInt32(Decimal.toDouble(value));
    }

    public static long toUInt32(String value, CultureInfo provider) {
        if (value == null)
            return 0;
        else {
            return TiffEmptyFrame.parseUInt32(value, 7, provider);
        }
    }

    public static long toUInt32(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    private static int parseDigits(String value, int fromBase) {
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        return Integer.parseInt(value, fromBase);
    }

    public static long toInt64(Object value) {
        return toInt64(value, Culture.getCurrent());
    }

    public static long toInt64(Object value, CultureInfo provider) {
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
                return toInt64((DateTimeValue) value);
            case StringClass:
                return toInt64((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toInt64(provider);
        }
    }

    public static long toInt64(Boolean value) {
        return value ? 1 : 0;
    }

    public static long toInt64(Character value) {
        return (char) value;
    }

    public static long toInt64(Byte value) {
        return (value & 0xFF);
    }

    public static long toInt64(Short value) {
        return (value);
    }

    public static long toInt64(Integer value) {
        return (value);
    }

    public static long toInt64(Long value) {
        return value;
    }

    public static long toInt64(Float value) {
        return toInt64((double) value);
    }

    public static long toInt64(Double value) {
        if (value > 9223372036854775807.5 || value < -9223372036854775808.5)
            throw new OverflowException2();
        return Double.valueOf(MathHelper.roundHalfEvenDouble(value)).longValue();
    }

    public static long toInt64(Decimal value) {
        if (value == null)
            return 0;

        // Compare for underflow/overflow
        if (Decimal.compareValue(value, Decimal.ofInt64(Long.MAX_VALUE)) <= 0
                && Decimal.compareValue(value, Decimal.ofInt64(Long.MIN_VALUE)) >= 0) {
            return toInt64(Decimal.toDouble(value));
        }
        throw new OverflowException2();
    }

    public static long toInt64(String value) {
        if (value == null)
            return 0;
        else {
            Decimal dec = Decimal.parse(value);
            if (Decimal.compareValue(dec, Decimal.ofInt64(Long.MAX_VALUE)) <= 0
                    && Decimal.compareValue(dec, Decimal.ofInt64(Long.MIN_VALUE)) >= 0) {
                return toInt64(value, Culture.getCurrent());
            }
            throw new OverflowException2();
        }
    }

    public static long toInt64(String value, CultureInfo provider) {
        if (value == null)
            return 0;
        else {
            Decimal dec = Decimal.parse(value);
            if (Decimal.compareValue(dec, Decimal.ofInt64(Long.MAX_VALUE)) <= 0
                    && Decimal.compareValue(dec, Decimal.ofInt64(Long.MIN_VALUE)) >= 0) {
                return BackgroundColorChunk.parseLong(value, 7, provider);
            }
            throw new OverflowException2();
        }
    }

    public static long toInt64(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Int64'.");
    }

    // Converts a string representing a number in a base to it's long equivalent
    public static long parseInt64(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] param = new String[1];
        param[0] = value;

        normalizeDigits(param, fromBase);

        value = param[0];

        try {
            return fromBase == 10 ? Long.parseLong(value, fromBase) : Long.parseUnsignedLong(value, fromBase);
        } catch (NumberFormatException e) {
            // the hexadecimal form of Long.MIN_VALUE overflows Long.parseLong
            if (value.equals("8000000000000000") && fromBase == 16) {
                return Long.MIN_VALUE;
            }

            throw new FormatException2(e.getMessage());
        }
    }

    public static long toUInt64(Object value, CultureInfo provider) {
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
                return toUInt64((DateTimeValue) value);
            case StringClass:
                return toUInt64((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toUInt64(provider);
        }
    }

    public static long toUInt64(Boolean value) {
        return toInt64(value);
    }

    public static long toUInt64(Character value) {
        return toInt64(value);
    }

    public static long toUInt64(Byte value) {
        return toInt64(Integer.valueOf((value & 0xFF)));
    }

    public static long toUInt64(Short value) {
        if (value < 0)
            throw new OverflowException2();
        else
            return toInt64(value);
    }

    public static long toUInt64(Integer value) {
        if (value < 0)
            throw new OverflowException2();
        else
            return toInt64(value);
    }

    public static long toUInt64(Long value) {
        if (value < 0)
            throw new OverflowException2();
        else
            return toInt64(value);
    }

    public static long toUInt64(Float value) {
        return toUInt64((double) value);
    }

    public static long toUInt64(Double value) {
        if (value < 0)
            throw new OverflowException2();
        else
            return toInt64(value);
    }

    public static long toUInt64(Decimal value) {
        if (Decimal.compareValue(value, Decimal.Zero) < 0)
            throw new OverflowException2();
        else
            return toInt64(value);
    }

    public static long toUInt64(String value, CultureInfo provider) {
        if (value == null)
            return 0;
        else
            return ULongConverter.parseUInt64(value, 7, provider);
    }

    public static long toUInt64(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'UInt64'.");
    }

    public static float toSingle(Object value) {
        return toSingle(value, Culture.getCurrent());
    }

    public static float toSingle(Object value, CultureInfo provider) {
        if (value == null)
            return (float) 0;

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
                return toSingle((DateTimeValue) value);
            case StringClass:
                return toSingle((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toSingle(provider);
        }
    }

    public static float toSingle(Byte value) {
        return (float) (value & 0xFF);
    }

    public static float toSingle(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'Single'.");
    }

    public static float toSingle(Short value) {
        return (float) value;
    }

    public static float toSingle(Integer value) {
        return (float) value;
    }

    public static float toSingle(Long value) {
        return (float) value;
    }

    public static float toSingle(Float value) {
        return value;
    }

    public static float toSingle(Double value) {
        return value.floatValue();
    }

    public static float toSingle(Decimal value) {
        return Decimal.toSingle(value);
    }

    public static float toSingle(String value) {
        return toSingle(value, Culture.getCurrent());
    }

    public static float toSingle(String value, CultureInfo provider) {
        if (value == null)
            return (float) 0;
        else
            return SingleHelper.parseWithStyle(value, 231, provider);
    }

    public static float toSingle(Boolean value) {
        return (value ? (float) 1 : 0);
    }

    public static float toSingle(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDouble(Object value) {
        return toDouble(value, Culture.getCurrent());
    }

    public static double toDouble(Object value, CultureInfo provider) {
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
                return toDouble((DateTimeValue) value);
            case StringClass:
                return toDouble((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toDouble(provider);

        }
    }

    public static double toDouble(Byte value) {
        return (value & 0xFF);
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
        return (value);
    }

    public static double toDouble(Float value) {
        return (value);
    }

    public static double toDouble(Double value) {
        return value;
    }

    public static double toDouble(Decimal value) {
        return Decimal.toDouble(value);
    }

    public static double toDouble(String value) {
        if (value == null)
            return 0.0;

        return NumberHelper.parseDouble(value, Culture.getCurrent());
    }

    public static double toDouble(String value, CultureInfo provider) {
        if (value == null)
            return 0.0;

        return NumberHelper.parseDoubleWithStyle(value, 231, provider);
    }

    public static double toDouble(Boolean value) {
        return (value ? 1 : 0);
    }

    public static double toDouble(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Double'.");
    }

    public static Decimal toDecimal(Object value, CultureInfo provider) {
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
                return toDecimal((DateTimeValue) value);
            case StringClass:
                return toDecimal((String) value, provider);
            case ObjectClass:
            default:
                return ((Convertible) value).toDecimal(provider);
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

    public static Decimal toDecimal(DateTimeValue value) {
        throw new InvalidCastException2("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static Decimal toDecimal(Integer value) {
        return Decimal.fromInt32(value);
    }

    public static Decimal toDecimal(Long value) {
        return Decimal.fromInt64Value(value);
    }

    public static Decimal toDecimal(Float value) {
        return Decimal.fromSingle(value);
    }

    public static Decimal toDecimal(Double value) {
        return Decimal.fromDoubleValue(value);
    }

    public static Decimal toDecimal(Decimal value) {
        return value;
    }

    public static Decimal toDecimal(String value) {
        if (value == null)
            return Decimal.Zero;
        else
            return Decimal.parseWithProvider(value, Culture.getCurrent());
    }

    public static Decimal toDecimal(Object value) {
        if (value != null)
            return toDecimal(value, Culture.getCurrent());
        else
            return Decimal.Zero;
    }

    public static Decimal toDecimal(String value, CultureInfo provider) {
        if (value == null)
            return Decimal.Zero;
        else
            return Decimal.parseChecked(value, 111, provider);
    }

    public static DateTimeValue toDateTime(DateTimeValue value) {
        return value;
    }

    public static DateTimeValue toDateTime(Object value, CultureInfo provider) {
        if (value == null)
            return DateTimeValue.MIN_VALUE.copy();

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
                return toDateTime((DateTimeValue) value);
            case StringClass:
                return DateTimeValue.parse((String) value, provider);
            case ObjectClass:
            default:
                return (DateTimeValue) ((Convertible) value).toDateTime(provider);
        }
    }

    public static DateTimeValue toDateTime(String value) {
        if (value == null)
            return new DateTimeValue(0);
        else
            return DateTimeValue.parse(value, Culture.getCurrent());
    }

    public static DateTimeValue toDateTime(Byte value) {
        throw new InvalidCastException2("Invalid cast from 'Byte' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Short value) {
        throw new InvalidCastException2("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Integer value) {
        throw new InvalidCastException2("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Long value) {
        throw new InvalidCastException2("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Boolean value) {
        throw new InvalidCastException2("Invalid cast from 'Boolean' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Character value) {
        throw new InvalidCastException2("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Float value) {
        throw new InvalidCastException2("Invalid cast from 'Float' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Double value) {
        throw new InvalidCastException2("Invalid cast from 'Double' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Decimal value) {
        throw new InvalidCastException2("Invalid cast from 'Decimal' to 'DateTime'.");
    }

    public static String
    toText(Object value, CultureInfo provider) {
        if (value == null)
            return InternalStrings.Empty;

        switch (getTypeCode(value)) {
            case BooleanClass:
                return toText((Boolean) value, provider);
            case CharClass:
                return toText((Character) value, provider);
            case ByteClass:
                return toText((Byte) value, provider);
            case ShortClass:
                return toText((Short) value, provider);
            case IntClass:
                return toText((Integer) value, provider);
            case LongClass:
                return toText((Long) value, provider);
            case FloatClass:
                return toText((Float) value, provider);
            case DoubleClass:
                return toText((Double) value, provider);
            case DecimalClass:
                return toText((Decimal) value, provider);
            case DateTimeClass:
                return toText((DateTimeValue) value, provider);
            case StringClass:
                return toText((String) value, provider);
            case ObjectClass:
            default:
                Convertible convObj = NumericConverter.castAs(value, Convertible.class);
                if (convObj != null) {
                    return convObj.toText(provider);
                }
                Formattable convFormattable = NumericConverter.castAs(value, Formattable.class);
                if (convFormattable != null) {
                    return convFormattable.format(null, provider);
                }
                if (value != null) {
                    return value.toString();
                } else {
                    return InternalStrings.Empty;
                }

        }
    }

    public static String toRadixString(int value, int toBase) {
        if (toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16) {
            throw new ArgumentException2("Invalid Base.");
        }

        String returnString = Integer.toString(value, toBase);

        if (toBase != 10) {
            if (returnString.startsWith("-")) {
                returnString = toBase == 2 ? Integer.toBinaryString(value)
                        : toBase == 8 ? Integer.toOctalString(value) : Integer.toHexString(value);
            }
        }

        return returnString;
    }

    public static String toText(Boolean value, CultureInfo provider) {
        return BooleanHelper.formatBoolean(value);
    }

    public static String toText(Character value, CultureInfo provider) {
        return Character.toString(value);
    }

    public static String toRadixString(short value, int toBase) {
        if (toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16) {
            throw new ArgumentException2("Invalid Base.");
        }

        String returnString = Integer.toString(value, toBase);

        if (toBase != 10) {
            if (returnString.startsWith("-")) {
                returnString = toBase == 2 ? Integer.toBinaryString(value & 0xFFFF)
                        : toBase == 8 ? Integer.toOctalString(value & 0xFFFF) : Integer.toHexString(value & 0xFFFF);
            }
        }

        return returnString;
    }

    public static String toText(Byte value, CultureInfo provider) {
        return ByteConverter.formatByte(value, provider);
    }

    public static String toText(Short value, CultureInfo provider) {
        return ShortConverter.formatShort(value, provider);
    }

    public static String toText(Integer value) {
        return toText(value, Culture.getCurrent());
    }

    public static String toText(Integer value, CultureInfo provider) {
        return IntFormatter.formatInt(value, provider);
    }

    public static String toText(Long value) {
        return toText(value, Culture.getCurrent());
    }

    public static String toText(Long value, CultureInfo provider) {
        return BackgroundColorChunk.formatLong(value, provider);
    }

    public static String toText(Float value, CultureInfo provider) {
        return toText((double) value, provider);
    }

    public static String toText(Double value, CultureInfo provider) {
        return NumberHelper.formatDouble(value, provider);
    }

    public static String toText(Decimal value) {
        return toText(value, Culture.getCurrent());
    }

    public static String toText(Decimal value, CultureInfo provider) {
        return value.format(null, provider);
    }

    public static String toText(DateTimeValue value, CultureInfo provider) {
        return value.format((String) null, provider);
    }

    public static String toText(String value, CultureInfo provider) {
        return value;
    }

    public static byte[] decodeBase64(String str)
            throws FormatException2 {
        byte[] ret = Base64Decoder.decode(str);
        if (ret == null) throw new FormatException2("The string contains invalid characters");

        return ret;
    }

    public static String encodeBase64(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException2("inArray");
        }

        return encodeBase64(data, 0, data.length);
    }

    public static String encodeBase64(byte[] data, int offset, int length) {
        if (data == null) {
            throw new ArgumentNullException2("inArray");
        }

        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException2("offset < 0 || length < 0");
        }

        if (offset > data.length - length) {
            throw new ArgumentOutOfRangeException2("offset + length > array.Length");
        }

        byte[] arr = encodeBase64Bytes(data, offset, length);

        return Encoding.getDefault().getString(arr);
    }

    static void encodeBlock(byte[] input, int index, int len, byte[] outbuf, int output) {
        byte[] _base64map = BASE64_ALPHABET;
        int b0 = (input[index] & 0xff);
        int b1 = (input[index + 1] & 0xff);
        int b2 = (input[index + 2] & 0xff);

        outbuf[output + 0] = _base64map[b0 >> 2];
        outbuf[output + 1] = _base64map[(b0 << 4) & 0x30 | (b1 >> 4)];
        outbuf[output + 2] = _base64map[(b1 << 2 & 0x3c) | ((b2 >> 6) & 0x3)];
        outbuf[output + 3] = _base64map[b2 & 0x3f];
    }

    public static byte[] encodeBase64Bytes(byte[] input, int index, int count) {
        int size = 3;
        int esize = 4;
        int num_block = count / size;
        int left = count % size;

        byte[] output = new byte[count != 0 ? ((count + size - 1) / size) * esize : 0];
        int output_pos = 0;

        for (int i = 0; i < num_block; ++i) {
            encodeBlock(input, index, size, output, output_pos);
            index += size;
            output_pos += esize;
        }

        byte[] _base64map = BASE64_ALPHABET;
        int b0;
        int b1;
        int b2;

        switch (left) {
            case 2:
                b0 = (input[index] & 0xff);
                b1 = (input[index + 1] & 0xff);
                b2 = 0;
                output[output_pos + 0] = _base64map[b0 >> 2];
                output[output_pos + 1] = _base64map[(b0 << 4) & 0x30 | (b1 >> 4)];
                output[output_pos + 2] = _base64map[(b1 << 2 & 0x3c) | ((b2 >> 6) & 0x3)];
                output[output_pos + 3] = 0x3D; // '='
                break;
            case 1:
                b0 = (input[index] & 0xff);
                output[output_pos + 0] = _base64map[b0 >> 2];
                output[output_pos + 1] = _base64map[(b0 << 4) & 0x30];
                output[output_pos + 2] = 0x3D; // '='
                output[output_pos + 3] = 0x3D;
                break;
        }

        return output;
    }


    public static String encodeBase64(byte[] input, int options) {
        if (input == null) {
            throw new ArgumentNullException2("inArray");
        }

        return encodeBase64(input, 0, input.length, options);
    }

    public static String encodeBase64(byte[] input, int index, int count, int options) {
        if (input == null) {
            throw new ArgumentNullException2("inArray");
        }

        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException2("offset < 0 || length < 0");
        }

        if (index > input.length - count) {
            throw new ArgumentOutOfRangeException2("offset + length > array.Length");
        }

        if (count == 0)
            return InternalStrings.Empty;

        // option 1 splits the output into lines
        if (options == 1)
            return encodeLines(input, index, count).toString();

        byte[] output = encodeBase64Bytes(input, index, count);
        return Encoding.getDefault().getString(output);
    }

    static StringBuilder encodeLines(byte[] input, int offset, int count) {
        StringBuilder sb = new StringBuilder();
        int chunk_count = count / 57; // (4 * (57 / 3))
        int left_over = count % 57;

        for (int i = 0; i < chunk_count; ++i) {
            byte[] chunk = ValueConverter.encodeBase64Bytes(input, offset, 57);

            sb.append(Encoding.getDefault().getString(chunk));
            sb.append("\r\n");
            offset += 57;
        }

        if (left_over == 0) {
            int lineEndLength = Constants.NEW_LINE.length();
            sb.delete(sb.length() - lineEndLength, sb.length());
        } else {
            byte[] chunk = ValueConverter.encodeBase64Bytes(input, offset,
                    left_over);
            sb.append(Encoding.getDefault().getString(chunk));
        }

        return sb;
    }

    public static Object convertTo(Object value, RuntimeType conversionType, CultureInfo provider) {
        if (value != null && conversionType == null)
            throw new ArgumentNullException2("conversionType");

        return convertInternal(value, conversionType, provider, true);
    }

    // maps a numeric type code to its runtime type; codes 0 and 17 have none
    private static RuntimeType getTypeForCode(int code) {
        switch (code) {
            case 0:
            case 17:
                return null;
            case 1:
                return NumericConverter.typeOf(Object.class);
            case 2:
                return NumericConverter.typeOf(DBNull.class);
            case 3:
                return NumericConverter.typeOf(Boolean.class);
            case 4:
                return NumericConverter.typeOf(CharUtil.class);
            case 5:
            case 6:
                return NumericConverter.typeOf(Byte.class);
            case 7:
            case 8:
                return NumericConverter.typeOf(Short.class);
            case 9:
            case 10:
                return NumericConverter.typeOf(Integer.class);
            case 11:
            case 12:
                return NumericConverter.typeOf(Long.class);
            case 13:
                return NumericConverter.typeOf(Float.class);
            case 14:
                return NumericConverter.typeOf(Double.class);
            case 15:
                return NumericConverter.typeOf(Decimal.class);
            case 16:
                return NumericConverter.typeOf(DateTimeValue.class);
            case 18:
                return NumericConverter.typeOf(String.class);
            default:
                throw new ArgumentException2("typeCode");
        }
    }

    private static Object convertInternal(Object value, RuntimeType conversionType, CultureInfo provider, boolean throwIt) {
        if (value == null) {
            if (conversionType != null && conversionType.isValueOrEnum()) {
                throw new InvalidCastException2("Null object can not be converted to a value type.");
            }

            return null;
        }

        if (conversionType == null) {
            throw new InvalidCastException2("Cannot cast to destination type.");
        }

        RuntimeType valueRuntimeType = NumericConverter.typeOf(value.getClass());
        if (valueRuntimeType == conversionType) {
            return value;
        }

        if (conversionType == null) {
            throw new ArgumentNullException2();
        }

        if (conversionType == getTypeForCode(1)) {
            return value;
        }

        if (conversionType == getTypeForCode(2)) {
            throw new InvalidCastException2("Cannot cast to DBNull, it's not IConvertible");
        }

        if (conversionType == getTypeForCode(3)) {
            return toBoolean(value, provider);
        }

        if (conversionType == getTypeForCode(4)) {
            return toChar(value, provider);
        }

        if (conversionType == getTypeForCode(5)) {
            return toSByte(value, provider);
        }

        if (conversionType == getTypeForCode(6)) {
            return toByte(value, provider);

        }
        if (conversionType == getTypeForCode(7)) {
            return toInt16(value, provider);
        }

        if (conversionType == getTypeForCode(8)) {
            return toUInt16(value, provider);
        }


        if (conversionType == getTypeForCode(9)) {
            return toInt32(value, provider);
        }

        if (conversionType == getTypeForCode(10)) {
            return toUInt32(value, provider);
        }

        if (conversionType == getTypeForCode(11)) {
            return toInt64(value, provider);
        }

        if (conversionType == getTypeForCode(12)) {
            return toUInt64(value, provider);
        }

        if (conversionType == getTypeForCode(13)) {
            return toSingle(value, provider);
        }

        if (conversionType == getTypeForCode(14)) {
            return toDouble(value, provider);
        }

        if (conversionType == getTypeForCode(15)) {
            return toDecimal(value, provider);
        }

        if (conversionType == getTypeForCode(16)) {
            return toDateTime(value, provider);
        }

        if (conversionType == getTypeForCode(18)) {
            return toText(value, provider);
        }
        if (throwIt) {
            return value;
        }
        throw new InvalidCastException2("Value is not a convertible object: " + NumericConverter.typeOf(value.getClass()).toString() + " to " + conversionType.getFullName());
    }

    private enum TypeCode {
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
        DateTimeClass(DateTimeValue.class),
        ObjectClass(Object.class);

        private final Class<?> runtimeClass;

        private TypeCode(Class<?> runtimeClass) {
            this.runtimeClass = runtimeClass;
        }

        public static TypeCode[] copyValues() {
            return TypeCode.values().clone();
        }
    }
}
