package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.InvalidCastException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.port.dotnet.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.core.port.dotnet.system.conversion.BitConverter;
import com.belvovio.parser.internal.core.port.dotnet.system.conversion.NumberFormatter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Represents a decimal floating point number.
 */
@Attribute2
public class Decimal extends ValueHolder implements IConvertible, IFormattable, Comparable {
    private final static Set<Decimal> readOnlyValues =
            Collections.newSetFromMap(new IdentityHashMap<Decimal, Boolean>());

    public final static Decimal MinValue = new Decimal("-79228162514264337593543950335");
    public final static Decimal MaxValue = new Decimal("79228162514264337593543950335");
    public final static Decimal NegativeOne = fromInt32(-1);
    public final static Decimal One = fromInt32(1);
    public final static Decimal Zero = fromInt32(0);

    static {
        readOnlyValues.addAll(Arrays.asList(MinValue, MaxValue, NegativeOne, One, Zero));
    }

    private BigDecimal value;

    public Decimal() {
        this.value = BigDecimal.ZERO;
    }

    public Decimal(BigDecimal value) {
        if (value.compareTo(MaxValue.value) <= 0 &&
                value.compareTo(MinValue.value) >= 0) {
            this.value = value;
        } else {
            throw new OverflowException2();
        }
    }

    public Decimal(String value) {
        this.value = new BigDecimal(value);
    }

    public static Decimal fromInt32(final int value) {
        BigDecimal dec = new BigDecimal(value);
        if (dec.scale() > 10) {
            dec = dec.setScale(10, RoundingMode.HALF_UP);
        }

        return new Decimal(dec);
    }

    public static Decimal fromUInt32(final long value) {
        BigDecimal dec = new BigDecimal(value & 0xFFFFFFFFl);
        if (dec.scale() > 10) {
            dec = dec.setScale(10, RoundingMode.HALF_UP);
        }

        return new Decimal(dec);
    }

    public static Decimal fromInt64(final long value) {
        BigDecimal dec = new BigDecimal(value);
        if (dec.scale() > 19) {
            dec = dec.setScale(19, RoundingMode.HALF_UP);
        }

        return new Decimal(dec);
    }

    public static Decimal fromSingle(final float value) {
        if (value >= Float.MAX_VALUE ||
                value < -Float.MAX_VALUE ||
                Float.isNaN(value) ||
                FloatBits.isPositiveInfinity(value) ||
                FloatBits.isNegativeInfinity(value)) {
            throw new OverflowException2(
                    StringHelper.formatWithArgs(
                            "Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue",
                            new Object[]{Float.valueOf(value)}));
        } else {
            BigDecimal dec = new BigDecimal(value);
            if (dec.scale() > digitCount(dec)) {
                if (digitCount(dec) > 7) {
                    dec = dec.setScale(7 - (digitCount(dec) - dec.scale()), RoundingMode.HALF_UP);
                    if (dec.scale() > 28) {
                        dec = dec.setScale(28, RoundingMode.HALF_UP);
                    }
                }
            } else if (digitCount(dec) > 7) {
                dec = dec.setScale(7 - (digitCount(dec) - dec.scale()), RoundingMode.HALF_UP);
            }
            return normalize(new Decimal(dec));
        }
    }

    public static Decimal fromDouble(final double value) {
        if (Double.isNaN(value) ||
                DoubleChecks.isPositiveInfinity(value) ||
                DoubleChecks.isNegativeInfinity(value) ||
                value > Double.MAX_VALUE ||
                value < -Double.MAX_VALUE) {
            throw new OverflowException2(
                    StringHelper.formatWithArgs(
                            "Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue",
                            new Object[]{Double.valueOf(value)}));
        } else {
            BigDecimal dec = new BigDecimal(value);
            if (dec.scale() > digitCount(dec)) {
                if (digitCount(dec) > 29) {
                    dec = dec.setScale(15 - (digitCount(dec) - dec.scale()), RoundingMode.HALF_UP);
                    if (dec.scale() > 28) {
                        dec = dec.setScale(28, RoundingMode.HALF_UP);
                    }
                }
            } else if (digitCount(dec) > 15) {
                dec = dec.setScale(15 - (digitCount(dec) - dec.scale()), RoundingMode.HALF_UP);
            }
            if (dec.compareTo(MaxValue.value) <= 0 &&
                    dec.compareTo(MinValue.value) >= 0) {
                return normalize(new Decimal(dec));
            } else {
                throw new OverflowException2();
            }
        }
    }

    private static int digitCount(BigDecimal number) {
        BigInteger unscaledValue = number.unscaledValue();
        boolean isNeg = unscaledValue.signum() == -1;
        int digitCount = unscaledValue.toString().length();
        if (isNeg) {
            --digitCount;
        }
        return digitCount;
    }

    public Decimal(int[] bits) {
        if (bits == null) {
            throw new ArgumentNullException2("Bits is a null reference");
        } else if (bits.length != 4) {
            throw new ArgumentException2("bits does not contain four values");
        } else {
            byte[] bytes = new byte[12];

            byte[] bits3Bytes = ByteConverter.getBytesInt32(bits[3]);
            int t = bits3Bytes[3] >>> 31;
            int s = bits3Bytes[2];

            if (s > 28 ||
                    ((bits[3] & 0x7F00FFFFl) != 0)) {
                throw new ArgumentException2("Invalid bits[3]");
            } else {
                byte[] bits0Bytes = ByteConverter.getBytesInt32(bits[0]);
                byte[] bits1Bytes = ByteConverter.getBytesInt32(bits[1]);
                byte[] bits2Bytes = ByteConverter.getBytesInt32(bits[2]);

                bytes[11] = bits0Bytes[0];
                bytes[10] = bits0Bytes[1];
                bytes[9] = bits0Bytes[2];
                bytes[8] = bits0Bytes[3];

                bytes[7] = bits1Bytes[0];
                bytes[6] = bits1Bytes[1];
                bytes[5] = bits1Bytes[2];
                bytes[4] = bits1Bytes[3];

                bytes[3] = bits2Bytes[0];
                bytes[2] = bits2Bytes[1];
                bytes[1] = bits2Bytes[2];
                bytes[0] = bits2Bytes[3];

                BigInteger bigValue = new BigInteger(t == 0 ? 1 : -1, bytes);
                value = new BigDecimal(bigValue, s);
            }
        }
    }

    public static int[] toBits(Decimal dec) {
        int[] bits = new int[4];
        boolean negative = false;

        Decimal val = dec;
        if (lessThan(dec, Zero)) {
            negative = true;
            val = negate(dec);
        }

        BigDecimal bigDec = val.value;
        int s = bigDec.scale();
        if (s < 0) {
            bigDec = bigDec.setScale(0);
            s = 0;
        }

        byte[] bigDecBytes = bigDec.unscaledValue().toByteArray();
        byte[] bigDecBytes12 = new byte[12];
        int j = bigDecBytes.length - 1;
        for (int i = bigDecBytes12.length - 1; i >= 0; --i) {
            bigDecBytes12[i] = bigDecBytes[j--];
            if (j < 0) break;
        }

        byte[] signAndScale = new byte[4];
        if (s > 0) {
            signAndScale[1] = (byte) s;
        }
        if (negative) {
            signAndScale[0] = (byte) 128;
        }

        byte[] bits2 = new byte[4];
        byte[] bits1 = new byte[4];
        byte[] bits0 = new byte[4];

        bits2[3] = bigDecBytes12[11];
        bits2[2] = bigDecBytes12[10];
        bits2[1] = bigDecBytes12[9];
        bits2[0] = bigDecBytes12[8];

        bits1[3] = bigDecBytes12[7];
        bits1[2] = bigDecBytes12[6];
        bits1[1] = bigDecBytes12[5];
        bits1[0] = bigDecBytes12[4];

        bits0[3] = bigDecBytes12[3];
        bits0[2] = bigDecBytes12[2];
        bits0[1] = bigDecBytes12[1];
        bits0[0] = bigDecBytes12[0];

        bits[0] = BitConverter.toInt32(bits2, 0, false);
        bits[1] = BitConverter.toInt32(bits1, 0, false);
        bits[2] = BitConverter.toInt32(bits0, 0, false);
        bits[3] = BitConverter.toInt32(signAndScale, 0, false);

        return bits;
    }

    public static Decimal normalize(Decimal v) {
        BigDecimal bigDec = v.value;
        String str = bigDec.toPlainString();
        final String sep = ".";
        while (str.endsWith("0") && str.contains(sep)) {
            bigDec = bigDec.setScale(bigDec.scale() - 1);
            str = bigDec.toPlainString();
        }
        return new Decimal(bigDec);
    }

    public static Decimal negate(Decimal v) {
        return new Decimal(v.value.negate());
    }

    public static Decimal add(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return fromBigDecimal(v.value.add(m.value));
        } else {
            return null;
        }
    }

    @Override
    public int hashCode() {
        return this.value.stripTrailingZeros().hashCode();
    }

    public static Decimal sum(Decimal v, Decimal m) {
        return add(v, m);
    }

    private static long toInt642(Decimal num) {
        return num.value.longValue();
    }

    public static char toChar(Decimal num) {
        if (greaterThan(num, fromInt32(0xFFFF)) ||
                lessThan(num, fromInt64(0))) {
            throw new OverflowException2("Value was either too large or too small for an Char.");
        } else {
            return (char) toInt642(num);
        }
    }

    public static float toSingle(Decimal num) {
        return num.value.floatValue();
    }

    public static double toDouble(Decimal num) {
        return num.value.doubleValue();
    }

    public static Decimal fromByte(final byte value) {
        return fromInt32(0xFF & value);
    }

    public static Decimal fromInt16(final short value) {
        return fromInt32(value);
    }

    /**
     * Decimal value constructor.
     *
     * @param value Numeric value.
     */
    public static Decimal ofInt32(final int value) {
        return fromInt32(value);
    }


    /**
     * Decimal value constructor.
     *
     * @param value Numeric value.
     */
    public static Decimal ofInt64(final long value) {
        return fromInt64(value);
    }

    /**
     * Decimal value constructor.
     *
     * @param value Numeric value.
     */
    public static Decimal ofSingle(final float value) {
        return fromSingle(value);
    }

    /**
     * Decimal value constructor.
     *
     * @param value Numeric value.
     */
    public static Decimal ofDouble(final double value) {
        return fromDouble(value);
    }

    public static boolean notEquals(Decimal v, Decimal m) {
        return !areEqual(v, m);
    }

    public static boolean areEqual(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return valueEquals(v, m);
        } else {
            return false;
        }
    }

    public static boolean greaterThan(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return compare(v, m) > 0;
        } else {
            return false;
        }
    }

    public static boolean greaterThanOrEqual(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return compare(v, m) >= 0;
        } else {
            return false;
        }
    }

    public static boolean lessThan(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return compare(v, m) < 0;
        } else {
            return false;
        }
    }

    public static boolean lessThanOrEqual(Decimal v, Decimal m) {
        if (v != null && m != null) {
            return compare(v, m) <= 0;
        } else {
            return false;
        }
    }

    public static boolean valueEquals(final Decimal num1, final Decimal num2) {
        return compare(num1, num2) == 0 || bitsEqual(num1, num2);
    }

    private static boolean bitsEqual(Decimal v, Decimal m) {
        final int[] vBits = toBits(v);
        final int[] mBits = toBits(m);
        return vBits[0] == mBits[0] &&
                vBits[1] == mBits[1] &&
                vBits[2] == mBits[2] &&
                vBits[3] == mBits[3];
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Decimal) {
            return valueEquals((Decimal) obj, this);
        } else if (obj instanceof Integer) {
            return equalsValue(fromInt32(ValueConverter.toInt32(obj)));
        } else if (obj instanceof Long) {
            return equalsValue(fromInt64(ValueConverter.toInt64(obj)));
        } else if (obj instanceof Double) {
            return equalsValue(fromDouble(ValueConverter.toDouble(obj)));
        } else {
            return false;
        }
    }

    public static Decimal roundDown(final Decimal value) {
        return new Decimal(value.value.divide(BigDecimal.valueOf(1), 0, RoundingMode.FLOOR));
    }

    public static Decimal truncate(final Decimal value) {
        if (greaterThan(value, Zero)) {
            return roundDown(value);
        } else {
            return negate(roundDown(negate(value)));
        }
    }

    public static int compare(final Decimal v, final Decimal m) {
        return v.value.compareTo(m.value);
    }

    public int compareValue(final Decimal m) {
        return compare(this, m);
    }

    public boolean equalsValue(final Decimal m) {
        return valueEquals(m, this);
    }

    public static Decimal parse(String s) {
        return parseStyle(s, 111, null);
    }

    public static Decimal parseWithProvider(String s, IFormatProvider provider) {
        return parseStyle(s, 111, provider);
    }

    public static Decimal parseStyle(String s, int style, IFormatProvider provider) {
        if (s == null) throw new ArgumentNullException2("s");
        if ((style & 0x200) != 0) {
            throw new ArgumentException2(
                    "Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }
        final Decimal[] result = new Decimal[]{null};
        tryParse(s, style, provider, result, true);
        return result[0];
    }

    static boolean tryParse(String str, int style, IFormatProvider provider, Decimal[] result, boolean throwOnError) {
        final NumberFormatInfo nfi = provider == null ? NumberFormatInfo.getInvariant() : NumberFormatInfo.getInstance(provider);

        if (StringHelper.containsString(str, "\u0000")) {
            str = StringHelper.replaceString(str, "\u0000", "");
        }

        String normalizedStr = StringHelper.trimWhitespace(str);

        switch (style) {
            // strips currency symbol, parentheses as negative sign and group separators
            case 383:
                if (StringHelper.indexOfOrdinal(normalizedStr, nfi.getCurrencySymbol()) != -1) {
                    normalizedStr =
                            StringHelper.trimWhitespace(
                                    StringHelper.replaceString(
                                            normalizedStr, nfi.getCurrencySymbol(), ""));
                }

                if (normalizedStr.startsWith("(") && normalizedStr.endsWith(")")) {
                    normalizedStr =
                            StringHelper.trimWhitespace(
                                    StringHelper.substringRange(normalizedStr, 1, normalizedStr.length() - 2));
                    normalizedStr = nfi.getNegativeSign() + normalizedStr;
                }

                if (StringHelper.indexOfOrdinal(normalizedStr, nfi.getPercentGroupSeparator()) != -1) {
                    normalizedStr = StringHelper.replaceString(
                            normalizedStr, nfi.getPercentGroupSeparator(), "");
                }
                break;
            // strips parentheses as negative sign and group separators unless they equal the decimal separator
            case 111:
                if (normalizedStr.startsWith("(") && normalizedStr.endsWith(")")) {
                    normalizedStr =
                            StringHelper.trimWhitespace(
                                    StringHelper.substringRange(normalizedStr, 1, normalizedStr.length() - 2));
                    normalizedStr = nfi.getNegativeSign() + normalizedStr;
                }

                if (StringHelper.indexOfOrdinal(normalizedStr, nfi.getPercentGroupSeparator()) != -1 &&
                        !nfi.getPercentGroupSeparator().equals(nfi.getPercentDecimalSeparator())) {
                    normalizedStr = StringHelper.replaceString(normalizedStr,
                            nfi.getPercentGroupSeparator(), "");
                }
                break;
            case 7:
            case 167:
                if (StringHelper.indexOfOrdinal(normalizedStr, nfi.getPercentGroupSeparator()) != -1) {
                    normalizedStr = StringHelper.replaceString(normalizedStr,
                            nfi.getPercentGroupSeparator(), "");
                }
                break;
            default:
                break;
        }
        BigDecimal bigDecValue;

        try {
            if ((style & 0x20) == 0) {
                final String sep = (style & 0x100) != 0 ?
                        nfi.getDecimalSeparator() :
                        nfi.getPercentDecimalSeparator();
                if (StringHelper.containsString(normalizedStr, sep)) {
                    throw new FormatException2();
                }
            } else {
                final String sep = (style & 0x100) != 0 ?
                        nfi.getDecimalSeparator() :
                        nfi.getPercentDecimalSeparator();
                if (StringHelper.indexOfOrdinal(normalizedStr, sep) != -1) {
                    normalizedStr = StringHelper.replaceString(normalizedStr, sep, ".");
                }
            }
            bigDecValue = new BigDecimal(normalizedStr);
            if (bigDecValue.compareTo(MaxValue.value) > 0 ||
                    bigDecValue.compareTo(MinValue.value) < 0) {
                throw new OverflowException2();
            }
            result[0] = fromBigDecimal(bigDecValue);
            return true;
        } catch (NumberFormatException ex) {
            throw new FormatException2(ex.getMessage());
        }
    }

    public static byte toByte(Decimal num) {
        if (greaterThan(num, fromInt32(255)) ||
                lessThan(num, Zero)) {
            throw new OverflowException2("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        } else {
            num = truncate(num);
            return (byte) (0xFF & num.value.byteValue());
        }
    }

    public static double convertToDouble(Decimal num) {
        return num.value.doubleValue();
    }

    public static short toInt16(Decimal num) {
        if (greaterThan(num, fromInt32(0x7FFF)) ||
                lessThan(num, fromInt32(0xFFFF8000))) {
            throw new OverflowException2("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        } else {
            num = truncate(num);
            return num.value.shortValue();
        }
    }

    public static int toUInt16(Decimal num) {
        if (greaterThan(num, fromInt32(65535)) ||
                lessThan(num, fromInt32(0))) {
            throw new OverflowException2("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        } else {
            num = truncate(num);
            return ((int) (0xFFFF & num.value.shortValue()));
        }
    }

    public static int toInt32(Decimal num) {
        if (greaterThan(num, fromInt32(0x7FFFFFFF)) ||
                lessThan(num, fromInt32(0x80000000))) {
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        } else {
            num = truncate(num);
            return num.value.intValue();
        }
    }

    public static long toUInt32(Decimal num) {
        if (greaterThan(num, fromUInt32(0xFFFFFFFFl)) ||
                lessThan(num, fromUInt32(0))) {
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        } else {
            num = truncate(num);
            return (num.value.intValue() & 0xFFFFFFFFl);
        }
    }

    public static long toInt64(Decimal num) {
        if (greaterThan(num, fromInt64(0x7FFFFFFFFFFFFFFFl)) ||
                lessThan(num, fromInt64(0x8000000000000000l))) {
            throw new OverflowException2("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        } else {
            num = truncate(num);
            return num.value.longValue();
        }
    }

    /**
     * Returns the value as a Boolean.
     */
    @Override
    public boolean toBoolean(IFormatProvider provider) {
        return ValueConverter.toBoolean(this);
    }


    /**
     * Returns the value as a Byte.
     */
    @Override
    public byte toByte(IFormatProvider provider) {
        return ValueConverter.toByte(this);
    }


    /**
     * Returns the value as a Char.
     */
    @Override
    public char toChar(IFormatProvider provider) {
        throw new InvalidCastException2();
    }


    /**
     * Returns the value as a DateTime.
     */
    @Override
    public DateConverter toDateTime(IFormatProvider provider) {
        throw new InvalidCastException2();
    }


    /**
     * Returns the value as a Decimal.
     */
    @Override
    public Decimal toDecimal(IFormatProvider provider) {
        return this;
    }


    /**
     * Returns the value as a Double.
     */
    @Override
    public double toDouble(IFormatProvider provider) {
        return ValueConverter.toDouble(this);
    }


    /**
     * Returns the value as a Int16.
     */
    @Override
    public short toInt16(IFormatProvider provider) {
        return ValueConverter.toInt16(this);
    }


    /**
     * Returns the value as a Int32.
     */
    @Override
    public int toInt32(IFormatProvider provider) {
        return ValueConverter.toInt32(this);
    }


    /**
     * Returns the value as a Int64.
     */
    @Override
    public long toInt64(IFormatProvider provider) {
        return ValueConverter.toInt64(this);
    }


    /**
     * Returns the value as a SByte.
     */
    @Override
    public byte toSByte(IFormatProvider provider) {
        return ValueConverter.toSByte(this);
    }


    /**
     * Returns the value as a Float.
     */
    @Override
    public float toSingle(IFormatProvider provider) {
        return ValueConverter.toSingle(this);
    }


    /**
     * Returns the value as a UInt16.
     */
    @Override
    public int toUInt16(IFormatProvider provider) {
        return ValueConverter.toUInt16(this);
    }


    /**
     * Returns the value as a UInt32.
     */
    @Override
    public long toUInt32(IFormatProvider provider) {
        return ValueConverter.toUInt32(this);
    }


    /**
     * Returns the value as a UInt64.
     */
    @Override
    public long toUInt64(IFormatProvider provider) {
        return ValueConverter.toUInt64(this);
    }


    @Override
    public String format(String format, IFormatProvider provider) {
        return NumberFormatter.format(format, this, provider);
    }

    @Override
    public String toString() {
        return format("G", null);
    }

    @Override
    public String format(IFormatProvider provider) {
        return format("G", provider);
    }

    public void copyTo(Decimal destination) {
        if (readOnlyValues.contains(destination)) {
            throw new InvalidOperationException2("Cannot clone into read-only value");
        }
        destination.value = this.value;
    }

    public Decimal copy() {
        final Decimal destination = new Decimal();
        copyTo(destination);
        return destination;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static Decimal fromBigDecimal(BigDecimal dec) {
        if (dec == null) {
            return new Decimal();
        } else {
            int digitCount = digitCount(dec);
            if (digitCount == 0 || digitCount == dec.scale()) {
                dec = dec.setScale(28, RoundingMode.HALF_UP);
            } else {
                if (digitCount > 29 && dec.scale() >= digitCount - 29) {
                    dec = dec.setScale(29 - (digitCount(dec) - dec.scale()),
                            RoundingMode.HALF_UP);
                }
                if (dec.scale() > 28) {
                    dec = dec.setScale(28, RoundingMode.HALF_UP);
                }
            }
            return new Decimal(dec);
        }
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object destination) {
        copyTo((Decimal) destination);
    }

    @Override
    public int compareTo(Object obj) {
        return compareValue((Decimal) obj);
    }
}
