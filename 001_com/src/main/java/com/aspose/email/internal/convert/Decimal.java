/*
 * Wraps a BigDecimal as a bounded decimal value, keeping values between MinValue and MaxValue and
 * throwing OverflowException outside that range. Integer, float and double factories, the
 * arithmetic methods and the parser hand their BigDecimal results to fromBigDecimal, which limits
 * digits and caps the scale at 28 before the range-checking constructor. toBits and the int-array
 * constructor translate between the BigDecimal and a four-int layout: a 96-bit magnitude plus a
 * flags word holding scale and sign. The ordering helpers return false on a null operand, and
 * equality accepts a numeric match or identical bit layouts. Narrowing conversions check the range
 * first and then truncate toward zero.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.binary.ByteConverter;
import com.aspose.email.internal.binary.ObjectFormatter;
import com.aspose.email.internal.calendars.CultureData;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.DivideByZeroException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.system.exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Decimal extends Struct implements IConvertible, IFormattable, Comparable {
    /**
     * MinValue and MaxValue go through the String constructor, which has no range check. The
     * checking BigDecimal constructor reads MaxValue.value and MinValue.value, so these two must
     * be declared and built before MinusOne, One, Zero and Epsilon, which all go through that
     * constructor.
     */
    public static final Decimal MinValue = new Decimal(StringDecoder.decode(""));
    public static final Decimal MaxValue = new Decimal(StringDecoder.decode(""));
    public static final Decimal MinusOne = fromInt32(-1);
    public static final Decimal One = fromInt32(1);
    public static final Decimal Zero = fromInt32(0);
    /**
     * Built through divide, so fromBigDecimal limits its digits and caps its scale at 28 like any
     * other quotient.
     */
    private static Decimal Epsilon = Decimal.divideOperator(Decimal.MaxValue, Decimal.fromInt32(10));

    /**
     * Operations here never modify this BigDecimal in place; they build new Decimal objects, and
     * outside the constructors only copyValueTo reassigns it.
     */
    private BigDecimal value;

    public Decimal() {
        value = BigDecimal.ZERO;
    }

    /**
     * Keeps the value and its scale unchanged when it lies within MinValue and MaxValue inclusive.
     * Every factory that routes through here shares that bound.
     */
    public Decimal(BigDecimal value) {
        if (value.compareTo(Decimal.MaxValue.value) <= 0 && value.compareTo(Decimal.MinValue.value) >= 0) {
            this.value = value;
        } else {
            throw new OverflowException();
        }
    
    }

    /**
     * Parses with BigDecimal's own grammar, so malformed text throws NumberFormatException. No
     * range check is made here, unlike tryParse.
     */
    public Decimal(String s) {
        this.value = new BigDecimal(s);
    }

    public static com.aspose.email.internal.runtime.Decimal fromInt32(int i) {
        BigDecimal value = new BigDecimal(i);
        if (value.scale() > 10) value = value.setScale(10, BigDecimal.ROUND_HALF_UP);
        return new Decimal(value);
    }

    public static com.aspose.email.internal.runtime.Decimal fromInt64(long l) {
        BigDecimal value = new BigDecimal(l & 0xFFFFFFFFL);
        if (value.scale() > 10) value = value.setScale(10, BigDecimal.ROUND_HALF_UP);
        return new Decimal(value);
    }

    public static com.aspose.email.internal.runtime.Decimal fromInt64Scale19(long l) {
        BigDecimal value = new BigDecimal(l);

        if (value.scale() > 19) value = value.setScale(19, BigDecimal.ROUND_HALF_UP);
        return new Decimal(value);
    }

    public static com.aspose.email.internal.runtime.Decimal fromInt64Scale20(long l) {
        // Long.toUnsignedString reads all 64 bits as unsigned, so -1L becomes 18446744073709551615
        // rather than -1.
        BigDecimal value = new BigDecimal(new BigInteger(Long.toUnsignedString(l)));

        if (value.scale() > 20) value = value.setScale(20, BigDecimal.ROUND_HALF_UP);
        return new Decimal(value);
    }

    public static com.aspose.email.internal.runtime.Decimal fromSingle(float f) {
        // Rejects NaN, both infinities and anything at or beyond plus or minus Float.MAX_VALUE
        // before BigDecimal(float) is reached. That constructor would throw NumberFormatException
        // on NaN or infinity.
        if (f >= Float.MAX_VALUE || f < -Float.MAX_VALUE || Float.isNaN(f) || FloatUtils.isPositiveInfinity(f) || FloatUtils.isNegativeInfinity(f))
            throw new OverflowException(StringUtil.format(TextDecoder.decode(""), f));

        // Holds the exact binary value of the float. For example, 0.01f becomes
        // 0.00999999977648258209228515625, which has 27 unscaled digits and scale 29.
        BigDecimal value = new BigDecimal(f);

        // When more than 7 digits are present, the scale is chosen so that 7 digits remain,
        // counted from the first significant one, rounded HALF_UP. For 0.01f the new scale is 7 -
        // (27 - 29) = 9, so 0.009999999 followed by 78 rounds up to 0.010000000. For 0.1f (27
        // digits, scale 27) the else branch picks scale 7.
        if (value.scale() > Decimal.digitCount(value)) {
            if (Decimal.digitCount(value) > 7) {
                value = value.setScale(7 - (Decimal.digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
                if (value.scale() > 28) value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        } else if (Decimal.digitCount(value) > 7) {
            value = value.setScale(7 - (Decimal.digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
        }

        return Decimal.trimTrailingZeros(new Decimal(value));
    }

    public static com.aspose.email.internal.runtime.Decimal fromDouble(double d) {
        // Same finiteness test as fromSingle, with its own message.
        if (Double.isNaN(d) || DoubleFormatter.isPositiveInfinity(d) || DoubleFormatter.isNegativeInfinity(d) || d > Double.MAX_VALUE || d < -Double.MAX_VALUE)
            throw new OverflowException(StringUtil.format(StringDecoder.decode(""), d));

        BigDecimal value = new BigDecimal(d);

        // The fractional branch only rounds when the exact expansion has more than 29 digits, and
        // then keeps 15 significant digits. Otherwise more than 15 digits are cut to 15: 0.1 (55
        // digits, scale 55) becomes 0.100000000000000.
        if (value.scale() > Decimal.digitCount(value)) {
            if (Decimal.digitCount(value) > 29) {
                value = value.setScale(15 - (Decimal.digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
                if (value.scale() > 28) value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        } else if (Decimal.digitCount(value) > 15) {
            value = value.setScale(15 - (Decimal.digitCount(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
        }

        // Checked again after rounding, because a finite double can still lie outside MinValue and
        // MaxValue.
        if (value.compareTo(Decimal.MaxValue.value) > 0 || value.compareTo(Decimal.MinValue.value) < 0)
            throw new OverflowException();

        return Decimal.trimTrailingZeros(new Decimal(value));
    }


    /**
     * Counts the decimal digits of the unscaled value and ignores a minus sign. For example,
     * -12.34 gives 4 and zero gives 1, so the result is never 0.
     */
    private static int digitCount(BigDecimal value) {
        BigInteger unscaled = value.unscaledValue();
        boolean isNegative = unscaled.signum() == -1 ? true : false;
        int numberLength = unscaled.toString().length();
        return isNegative ? numberLength - 1 : numberLength;
    }

    /**
     * Rebuilds a value from four ints: bits[0] to bits[2] form an unsigned 96-bit magnitude, and
     * bits[3] carries the scale in one byte and the sign in its top bit. The mask test rejects any
     * other set bit in bits[3].
     */
    public Decimal(int[] bits) {
        if (bits == null) throw new ArgumentNullException(LiteralDecoder.decode(""));
        if (ArrayUtils.getLength(bits, 0) != 4) throw new ArgumentException(LiteralDecoder.decode(""));

        byte[] unScaled = new byte[12];
        byte[] buffer = BitConverter.getBytesInt32(bits[3]);
        int sign = (buffer[3] >>> 31);
        byte scale = buffer[2];

        if (scale > 28 || (bits[3] & 0x7F00FFFF) != 0)
            throw new ArgumentException(LiteralDecoder.decode(""));

        byte[] bt1 = BitConverter.getBytesInt32(bits[0]);
        byte[] bt2 = BitConverter.getBytesInt32(bits[1]);
        byte[] bt3 = BitConverter.getBytesInt32(bits[2]);

        // Each word's four bytes are copied in reverse order, with bits[2] in the highest
        // positions and bits[0] in the lowest, to fill the big-endian magnitude array read by
        // BigInteger(signum, byte[]).
        unScaled[11] = bt1[0];
        unScaled[10] = bt1[1];
        unScaled[9] = bt1[2];
        unScaled[8] = bt1[3];

        unScaled[7] = bt2[0];
        unScaled[6] = bt2[1];
        unScaled[5] = bt2[2];
        unScaled[4] = bt2[3];

        unScaled[3] = bt3[0];
        unScaled[2] = bt3[1];
        unScaled[1] = bt3[2];
        unScaled[0] = bt3[3];

        // The signum argument only chooses the sign. An all-zero magnitude still gives zero
        // whatever the sign bit says.
        BigInteger bigint = new BigInteger(sign == 0 ? ((byte) 1) : (byte) (-1), unScaled);
        this.value = new BigDecimal(bigint, scale);
    }

    /**
     * Inverse of the int-array constructor. It negates a negative value and sets 0x80 in the sign
     * byte, forces a non-negative scale, and spreads the low 12 bytes of the unscaled magnitude
     * over result[0] (least significant) to result[2].
     */
    public static int[] toBits(com.aspose.email.internal.runtime.Decimal value) {
        int[] result = new int[4];
        {
            int sign = 0;
            if (Decimal.isLess(value, Decimal.Zero)) {
                value = Decimal.negate(value);
                sign = 1;
            }

            BigDecimal decimal = value.value;
            int scale = decimal.scale();

            // A negative scale, as in 1E+3, becomes 1000 at scale 0. Raising a scale never needs
            // rounding, so setScale(0) cannot throw here.
            if (scale < 0) {
                decimal = decimal.setScale(0);
                scale = 0;
            }

            // toByteArray is often shorter than 12 bytes, so it is copied right-aligned and the
            // leading bytes stay zero. Bytes above the lowest 12 are not copied.
            byte[] bt2 = decimal.unscaledValue().toByteArray();
            byte[] bt = new byte[12];
            int ii = bt2.length - 1;
            for (int i = bt.length - 1; i >= 0; i--) {
                bt[i] = bt2[ii--];
                if (ii < 0) break;
            }

            byte[] flags = new byte[4];
            if (scale > 0) flags[1] = (byte) scale;
            if (sign != 0) flags[0] = (byte) 0x80;

            byte[] highBytes = new byte[4];
            byte[] midBytes = new byte[4];
            byte[] lowBytes = new byte[4];

            highBytes[3] = bt[11];
            highBytes[2] = bt[10];
            highBytes[1] = bt[9];
            highBytes[0] = bt[8];

            midBytes[3] = bt[7];
            midBytes[2] = bt[6];
            midBytes[1] = bt[5];
            midBytes[0] = bt[4];

            lowBytes[3] = bt[3];
            lowBytes[2] = bt[2];
            lowBytes[1] = bt[1];
            lowBytes[0] = bt[0];

            result[0] = ByteConverter.readInt(highBytes, 0, false);
            result[1] = ByteConverter.readInt(midBytes, 0, false);
            result[2] = ByteConverter.readInt(lowBytes, 0, false);
            result[3] = ByteConverter.readInt(flags, 0, false);
            return result;
        }
    }

    /**
     * Each pass drops one digit with setScale(scale - 1), which has no rounding mode, so it throws
     * ArithmeticException if that digit is not zero. The loop ends once the plain string stops
     * ending with the decoded suffix or stops containing the separator read from the default UI
     * culture data.
     */
    public static com.aspose.email.internal.runtime.Decimal trimTrailingZeros(com.aspose.email.internal.runtime.Decimal value) {
        BigDecimal bd = value.value;
        String str = bd.toPlainString();
        String groupSeparator = CultureInfo.getDefaultUI().getCultureData().getLongTimePattern();
        while (str.endsWith(StringCipher.decryptString("")) && str.indexOf(groupSeparator) != -1) {
            bd = bd.setScale(bd.scale() - 1);
            str = bd.toPlainString();
        }
        return new Decimal(bd);
    }

    /**
     * Goes through isSameValue, so 0, 0.00 and zero at any other scale all count as zero.
     */
    public boolean isZero() {
        com.aspose.email.internal.runtime.Decimal NullValue = Decimal.Zero;
        return this.equalsDecimal(NullValue);
    }

    public static com.aspose.email.internal.runtime.Decimal negate(com.aspose.email.internal.runtime.Decimal d) {
        return new Decimal(d.value.negate());
    }

    public static com.aspose.email.internal.runtime.Decimal add(com.aspose.email.internal.runtime.Decimal a, com.aspose.email.internal.runtime.Decimal b) {
        if (a == null || b == null) return null;
        // Adds exactly, then fromBigDecimal limits digits and scale. A null operand returns null
        // instead of throwing.
        return fromBigDecimal(a.value.add(b.value));
    }

    @Override
    public int hashCode() {
        // Stripping trailing zeros makes 1.0 and 1.00 hash alike, which matches equals, since
        // equals compares numeric value rather than scale.
        return this.value.stripTrailingZeros().hashCode();
    }

    public static com.aspose.email.internal.runtime.Decimal sum(com.aspose.email.internal.runtime.Decimal a, com.aspose.email.internal.runtime.Decimal b) {
        return add(a, b);
    }


    /**
     * Can overflow.
     */
    public static com.aspose.email.internal.runtime.Decimal increment(com.aspose.email.internal.runtime.Decimal d) {
        return add(d, One);
    }

    /**
     * Can overflow.
     */
    public static com.aspose.email.internal.runtime.Decimal multiplyOperator(com.aspose.email.internal.runtime.Decimal a, com.aspose.email.internal.runtime.Decimal b) {
        return multiply(a, b);
    }

    /**
     * Can overflow, can throw DivideByZeroException.
     */
    public static com.aspose.email.internal.runtime.Decimal divideOperator(com.aspose.email.internal.runtime.Decimal a, com.aspose.email.internal.runtime.Decimal b) {
        return divide(a, b);
    }

    /**
     * BigDecimal.longValue drops the fraction and keeps the low 64 bits of the integer part;
     * truncatedLong does the same.
     */
    private static long longValueOf(Decimal value) {
        return value.value.longValue();
    }

    private static long truncatedLong(Decimal value) {
        return value.value.longValue();
    }

    /**
     * Explicitly converts Decimal to Char.
     * Will throw OverflowException if operand is out of range.
     */
    public static char toChar(Decimal value) {
        // The range 0 to 65535 is checked before truncation, so 65535.5 is rejected while 0.5
        // converts to character 0.
        if (isGreater(value, fromInt32(65535)) || isLess(value, fromInt64Scale19(0)))
            throw new OverflowException(StringCipher.decryptString(""));
        return (char) (longValueOf(value));
    }

    /**
     * Explicitly converts Decimal to Int32.
     * Will truncate decimal value and drop only lower 32bit of it.
     * No exceptions are thrown.
     */
    public static int toInt32Wrapped(Decimal value) {
        // The long cast keeps the low 32 bits. For example, 4294967297 becomes 1 and -2.9 becomes
        // -2.
        return (int) (truncatedLong(value));
    }

    /**
     * Explicitly converts Decimal to Int64.
     * Will truncate decimal value and drop only lower 64bit of it.
     * No exceptions are thrown.
     */
    public static long toInt64Wrapped(Decimal value) {
        return truncatedLong(value) & 0xFFFFFFFFFFFFFFFFL;
    }

    /**
     * Explicitly converts Decimal to Int64.
     * Will throw OverflowException if operand is out of range.
     */
    public static long toInt64Checked(Decimal value) {
        // The bounds are the long limits at scale 0, so 9223372036854775807.5 is rejected even
        // though its truncation would fit.
        if (isGreater(value, Decimal.fromInt64Scale19(Long.MAX_VALUE)))
            throw new OverflowException(LiteralDecoder.decode(""));

        if (isLess(value, Decimal.fromInt64Scale19(Long.MIN_VALUE)))
            throw new OverflowException(LiteralDecoder.decode(""));

        return truncatedLong(value);
    }

    /**
     * Converts Decimal to Single.
     */
    public static float toSingle(Decimal value) {
        return value.value.floatValue();
    }

    /**
     * Converts Decimal to Double.
     */
    public static double toDouble(Decimal value) {
        return value.value.doubleValue();
    }

    /**
     * Converts Byte to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromByte(byte b) {
        // The mask reads the byte as unsigned, so (byte) 0xFF becomes 255, whereas fromSByte keeps
        // the sign and gives -1.
        return fromInt32(b & 0xFF);
    }

    /**
     * Converts SByte to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromSByte(byte b) {
        return fromInt32(b);
    }

    /**
     * Converts Int16 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromInt16(short i) {
        return fromInt32(i);
    }

    /**
     * Converts UInt16 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromUInt16(int i) {
        // Only the low 16 bits are used, so 65536 becomes 0 and -1 becomes 65535.
        return fromInt32(i & 0xFFFF);
    }

    /**
     * Converts Char to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromChar(char c) {
        return fromInt32(c);
    }

    /**
     * Converts Int32 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromInt32Direct(int i) {
        return fromInt32(i);
    }

    /**
     * Converts UInt32 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromInt64Direct(long i) {
        return fromInt64(i);
    }

    /**
     * Converts Int64 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromInt64Scale19Direct(long i) {
        return fromInt64Scale19(i);
    }

    /**
     * Converts Int64 to Decimal.
     * Conversion will succeed for all values.
     */
    public static com.aspose.email.internal.runtime.Decimal fromInt64Scale20Direct(long i) {
        return fromInt64Scale20(i);
    }

    /**
     * Converts Single to Decimal.
     * Will throw OverflowException if value is out of decimal range.
     */
    public static com.aspose.email.internal.runtime.Decimal fromSingleDirect(float v) {
        return fromSingle(v);
    }

    /**
     * Converts Double to Decimal.
     * Will throw OverflowException if value is out of decimal range.
     */
    public static com.aspose.email.internal.runtime.Decimal fromDoubleDirect(double v) {
        return fromDouble(v);
    }

    /**
     * Because isEqual is false on a null operand, notEquals returns true whenever either side is
     * null.
     */
    public static boolean notEquals(Decimal d1, Decimal d2) {
        return !isEqual(d1, d2);
    }

    /**
     * Each ordering helper below also returns false on a null operand, so isLess(null, x) and
     * isGreaterOrEqual(null, x) are both false.
     */
    public static boolean isEqual(Decimal d1, Decimal d2) {
        if (d1 == null || d2 == null) return false;
        return Decimal.isSameValue(d1, d2);
    }

    public static boolean isGreater(Decimal d1, Decimal d2) {
        if (d1 == null || d2 == null) return false;
        return Decimal.compare(d1, d2) > 0;
    }

    public static boolean isGreaterOrEqual(Decimal d1, Decimal d2) {
        if (d1 == null || d2 == null) return false;
        return Decimal.compare(d1, d2) >= 0;
    }

    /**
     * true if first value is less than second one.
     */
    public static boolean isLess(Decimal d1, Decimal d2) {
        if (d1 == null || d2 == null) return false;
        return Decimal.compare(d1, d2) < 0;
    }

    public static boolean isLessOrEqual(Decimal d1, Decimal d2) {
        if (d1 == null || d2 == null) return false;
        return Decimal.compare(d1, d2) <= 0;
    }

    public static boolean isSameValue(Decimal x1, Decimal y1) {
        // The BigDecimal comparison already treats values that differ only in scale as equal. The
        // bit comparison adds pairs whose toBits layouts match. Null operands throw
        // NullPointerException here, because compare reads their value field.
        return Decimal.compare(x1, y1) == 0 || Decimal.sameBits(x1, y1);
    }

    private static boolean sameBits(com.aspose.email.internal.runtime.Decimal x, com.aspose.email.internal.runtime.Decimal y) {
        int[] first = toBits(x);
        int[] second = toBits(y);
        return
                first[0] == second[0] &&
                        first[1] == second[1] &&
                        first[2] == second[2] &&
                        first[3] == second[3];
    }

    @Override
    public boolean equals(Object value) {

        // Integer, Long and Double are converted first and then compared by value. fromDouble
        // throws OverflowException for NaN, infinities or out-of-range doubles. Any other type,
        // including null, gives false.
        if (value instanceof com.aspose.email.internal.runtime.Decimal) {
            return Decimal.isSameValue((com.aspose.email.internal.runtime.Decimal) value, this);
        } else if (value instanceof Integer) {
            return equalsDecimal(fromInt32(Converter2.toInt32(value)));
        } else if (value instanceof Long) {
            return equalsDecimal(fromInt64Scale19(Converter2.toInt64(value)));
        } else if (value instanceof Double) {
            return equalsDecimal(fromDouble(Converter2.toDouble(value)));
        } else {
            return false;
        }

    }


    public static Decimal truncate(com.aspose.email.internal.runtime.Decimal a) {
        // Dividing by one to scale 0 with ROUND_FLOOR rounds toward negative infinity, so 2.5
        // becomes 2 and -2.5 becomes -3.
        return new Decimal(a.value.divide(BigDecimal.valueOf(1), 0, BigDecimal.ROUND_FLOOR));
    }

    public static Decimal truncateSigned(com.aspose.email.internal.runtime.Decimal a) {
        // Zero and negative input is negated, floored and negated back, which rounds toward zero:
        // -2.7 becomes 2.7, then 2, then -2.
        if (Decimal.isGreater(a, Decimal.Zero))
            return Decimal.truncate(a);
        else
            return Decimal.negate(Decimal.truncate(Decimal.negate(a)));
    }

    /**
     * Multiplication operator, can overflow.
     */
    public static com.aspose.email.internal.runtime.Decimal multiply(com.aspose.email.internal.runtime.Decimal a, com.aspose.email.internal.runtime.Decimal b) {
        if (a == null || b == null) return null;
        // The zero shortcut returns the shared Zero constant, so the operands' scales are not
        // kept.
        if (a.isZero() || b.isZero()) return Decimal.Zero;

        // stripTrailingZeros can leave a negative scale: 20 times 10 gives 2E+2, which the next
        // step turns back into 200 at scale 0.
        BigDecimal decimal = a.value.multiply(b.value).stripTrailingZeros();

        if (decimal.scale() < 0)
            decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);

        return Decimal.fromBigDecimal(decimal);
    }

    /**
     * Division operator, can overflow, can throw DivideByZeroException.
     */
    public static com.aspose.email.internal.runtime.Decimal divide(com.aspose.email.internal.runtime.Decimal dividend, com.aspose.email.internal.runtime.Decimal divisor) {
        if (dividend == null || divisor == null) return null;
        // The divisor is tested before the dividend, so 0 divided by 0 throws instead of returning
        // Zero.
        if (divisor.isZero()) throw new DivideByZeroException();
        if (dividend.isZero()) return Decimal.Zero;

        // Rounded HALF_UP at 28 places, so 1/3 gives 28 threes and 2/3 ends in 7. For 1/4,
        // stripping gives 0.25, but fromBigDecimal then sees as many digits as scale and pads it
        // back to 28 places.
        BigDecimal value = dividend.value.divide(divisor.value, 28, BigDecimal.ROUND_HALF_UP);
        value = value.stripTrailingZeros();

        if (value.scale() < 0) value = value.setScale(0, BigDecimal.ROUND_HALF_UP);

        return Decimal.fromBigDecimal(value);
    }

    /**
     * Compares 2 members of this type.<br/>Returns 1 if x1 > y1, -1 if x1 &lt; y1, 0 otherwise.
     */
    public static int compare(com.aspose.email.internal.runtime.Decimal x1, com.aspose.email.internal.runtime.Decimal y1) {
        // Plain BigDecimal ordering with scale ignored. A null argument throws
        // NullPointerException.
        return x1.value.compareTo(y1.value);
    }

    public int compareToDecimal(com.aspose.email.internal.runtime.Decimal other) {
        return Decimal.compare(this, other);
    }

    public boolean equalsDecimal(com.aspose.email.internal.runtime.Decimal other) {
        return Decimal.isSameValue(other, this);
    }

    public static com.aspose.email.internal.runtime.Decimal parse(String str) {
        // Uses style 111 with no provider, so tryParse falls back to the invariant culture data.
        return Decimal.parse(str, 111, null);
    }

    public static com.aspose.email.internal.runtime.Decimal parse(String str, int style) {
        return Decimal.parse(str, style, null);
    }

    public static com.aspose.email.internal.runtime.Decimal parse(String str, IFormatProvider provider) {
        return Decimal.parse(str, 111, provider);
    }

    public static com.aspose.email.internal.runtime.Decimal parse(String str, int style, IFormatProvider provider) {
        if (str == null) throw new ArgumentNullException(StringCipher.decryptString(""));

        // Any style with bit 0x200 set is refused before parsing starts.
        if ((style & 0x200) != 0)
            throw new ArgumentException(StringCipher.decryptString(""), StringCipher.decryptString(""));
        // The one-element array acts as an out parameter that tryParse fills.
        Decimal[] dOut = new Decimal[1];
        dOut[0] = null;
        Decimal.tryParse(str, style, provider, dOut, true);
        return dOut[0];
    }

    static boolean tryParse(String s, int style, IFormatProvider provider, Decimal[] d, boolean originalValueIsString) {
        CultureData cultureData = provider == null
                ? CultureData.getInvariant()
                : CultureData.getInstance((IFormatProvider) provider);

        // Every occurrence of the decoded text is removed before trimming.
        s = StringUtil.containsString(s, StringCipher.decryptString("")) ? StringUtil.replaceString(s, StringCipher.decryptString(""), "") : s;

        s = StringUtil.trim(s);
        // style-specific cleanup of sign and symbol markers
        switch (style) {
            case 7:
            case 167: {
                s = StringUtil.indexOfString(s, cultureData.getShortTimePattern()) != -1
                        ? StringUtil.replaceString(s, cultureData.getShortTimePattern(), "")
                        : s;
            }
            break;
            case 111: {
                // When the text starts and ends with the decoded markers, the trimmed inner part
                // is prefixed with getShortDatePattern().
                if (s.startsWith(StringCipher.decryptString("")) && s.endsWith(StringCipher.decryptString(""))) {
                    String shortDate = StringUtil.trim(StringUtil.substring(s, 1, s.length() - 2));
                    s = cultureData.getShortDatePattern() + shortDate;
                }

                // The getShortTimePattern() text is removed only when the two pattern strings are
                // different objects.
                s = StringUtil.indexOfString(s, cultureData.getShortTimePattern()) != -1 &&
                        cultureData.getShortTimePattern() != cultureData.getLongTimePattern()
                        ? StringUtil.replaceString(s, cultureData.getShortTimePattern(), "")
                        : s;
            }
            break;
            case 383: {
                // Style 383 also deletes every getDateSeparator() occurrence and trims again
                // before the marker and pattern handling that style 111 also does.
                s = StringUtil.indexOfString(s, cultureData.getDateSeparator()) != -1
                        ? StringUtil.trim(StringUtil.replaceString(s, cultureData.getDateSeparator(), ""))
                        : s;

                if (s.startsWith(StringCipher.decryptString("")) && s.endsWith(StringCipher.decryptString(""))) {
                    String shortDate = StringUtil.trim(StringUtil.substring(s, 1, s.length() - 2));
                    s = cultureData.getShortDatePattern() + shortDate;
                }

                s = StringUtil.indexOfString(s, cultureData.getShortTimePattern()) != -1
                        ? StringUtil.replaceString(s, cultureData.getShortTimePattern(), "")
                        : s;
            }
            break;
            default:
                break;
        }

        try {
            // The separator is getName() when bit 0x100 is set, otherwise getLongTimePattern().
            // With bit 0x20 clear, any occurrence makes the text invalid; with it set, each
            // occurrence is replaced by the decoded text.
            if ((style & 0x20) == 0) {
                String separator = (style & 0x100) != 0
                        ? cultureData.getName()
                        : cultureData.getLongTimePattern();
                if (StringUtil.containsString(s, separator))
                    throw new FormatException();
            } else {
                String separator = (style & 0x100) != 0
                        ? cultureData.getName()
                        : cultureData.getLongTimePattern();
                if (StringUtil.indexOfString(s, separator) != -1)
                    s = StringUtil.replaceString(s, separator, StringCipher.decryptString(""));
            }

            // What is left must fit BigDecimal's grammar, and its NumberFormatException becomes
            // FormatException. The range check throws OverflowException. The method either returns
            // true or throws; it never returns false.
            BigDecimal value = new BigDecimal(s);
            if (value.compareTo(Decimal.MaxValue.value) > 0 || value.compareTo(Decimal.MinValue.value) < 0)
                throw new OverflowException();
            d[0] = fromBigDecimal(value);
            return true;

        } catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }
    }

    public static byte toByteRounded(com.aspose.email.internal.runtime.Decimal value) {
        // The range is checked on the untruncated value: 255.5 and -0.5 are both rejected,
        // although truncating -0.5 would give 0, while 254.9 becomes 254.
        if (isGreater(value, fromInt32(255)) || isLess(value, Zero)) {
            throw new OverflowException(LiteralDecoder.decode(""));
        }

        return (byte) (truncateSigned(value).value.byteValue() & 0xFF);
    }

    public static double toDoubleValue(com.aspose.email.internal.runtime.Decimal value) {
        return value.value.doubleValue();
    }

    public static short toInt16Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, fromInt32(Short.MAX_VALUE)) || isLess(value, fromInt32(Short.MIN_VALUE))) {
            throw new OverflowException(StringCipher.decryptString(""));
        }

        // Truncates toward zero after the check, so -32768.9 is rejected and -32767.9 becomes
        // -32767.
        return truncateSigned(value).value.shortValue();
    }

    public static int toUInt16Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, fromInt32(65535)) || isLess(value, fromInt32(0))) {
            throw new OverflowException(TextDecoder.decode(""));
        }

        // shortValue of 65535 is -1, and the mask restores 65535.
        return ((int) truncateSigned(value).value.shortValue()) & 0xFFFF;
    }

    public static int toInt32Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, fromInt32(Integer.MAX_VALUE)) || isLess(value, fromInt32(Integer.MIN_VALUE))) {
            throw new OverflowException(StringCipher.decryptString(""));
        }

        return (truncateSigned(value)).value.intValue();
    }

    public static long toUInt32Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, fromInt64(0xFFFFFFFFL)) || isLess(value, fromInt64(0L))) {
            throw new OverflowException(LiteralDecoder.decode(""));
        }

        // intValue of 4294967295 is -1, and the long mask restores 4294967295.
        return ((long) (truncateSigned(value)).value.intValue()) & 0xFFFFFFFFL;
    }

    public static long toInt64Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, fromInt64Scale19(Long.MAX_VALUE)) || isLess(value, fromInt64Scale19(Long.MIN_VALUE))) {
            throw new OverflowException(TextDecoder.decode(""));
        }

        return truncateSigned(value).value.longValue();
    }

    public static long toUInt64Rounded(com.aspose.email.internal.runtime.Decimal value) {
        if (isGreater(value, new Decimal(LiteralDecoder.decode(""))) || isLess(value, fromInt64Scale20(0L))) {
            throw new OverflowException(LiteralDecoder.decode(""));
        }

        // longValue keeps the low 64 bits, so values above Long.MAX_VALUE come back as negative
        // longs: 18446744073709551615 returns -1.
        return truncateSigned(value).value.longValue();
    }

    public static float toSingleValue(com.aspose.email.internal.runtime.Decimal value) {
        return Converter2.toSingle(value);
    }

    @Override
    public boolean toBoolean(IFormatProvider provider) //IConvertible
    {
        return Converter2.toBoolean(this);
    }

    @Override
    public byte toByte(IFormatProvider provider) //IConvertible
    {
        return Converter2.toByte(this);
    }

    @Override
    public char toChar(IFormatProvider provider) //IConvertible
    {
        // The IConvertible char and DateTime conversions throw InvalidCastException for every
        // value, unlike the static toChar.
        throw new InvalidCastException();
    }

    @Override
    public DateTime toDateTime(IFormatProvider provider) //IConvertible
    {
        throw new InvalidCastException();
    }

    @Override
    public Decimal toDecimal(IFormatProvider provider) //IConvertible
    {
        // Returns this same instance, not a copy.
        return this;
    }

    @Override
    public double toDouble(IFormatProvider provider) //IConvertible
    {
        return Converter2.toDouble(this);
    }

    @Override
    public short toInt16(IFormatProvider provider) //IConvertible
    {
        return Converter2.toInt16(this);
    }

    @Override
    public int toInt32(IFormatProvider provider) //IConvertible
    {
        return Converter2.toInt32(this);
    }

    @Override
    public long toInt64(IFormatProvider provider) //IConvertible
    {
        return Converter2.toInt64(this);
    }

    @Override
    public float toSingle(IFormatProvider provider) //IConvertible
    {
        return Converter2.toSingle(this);
    }

    @Override
    public long toUInt32(IFormatProvider provider) //IConvertible
    {
        return Converter2.toUInt32(this);
    }

    @Override
    public String toString(String format, IFormatProvider formatProvider) {
        return ObjectFormatter.format(format, this, formatProvider);
    }

    @Override
    public String toString() {
        // Formats through ObjectFormatter with a null provider.
        return this.toString(TextDecoder.decode(""), null);
    }

    public String toFormattedString(final IFormatProvider formatProvider) {
        return this.toString(StringCipher.decryptString(""), formatProvider);
    }

    public void copyValueTo(Decimal r) {
        // Shares the BigDecimal reference. BigDecimal is immutable and no method here changes it
        // in place, so later arithmetic on either object leaves the other unchanged.
        r.value = this.value;
    }

    public Decimal duplicate() {
        Decimal r = new Decimal();
        this.copyValueTo(r);
        return r;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    public static com.aspose.email.internal.runtime.Decimal fromBigDecimal(BigDecimal decimal) {
        // A null BigDecimal gives zero at scale 0 rather than an exception.
        if (decimal == null) return new Decimal();

        // digitCount is at least 1, so the branch turns on whether digits differ from scale. When
        // they differ and there are more than 29 digits with at most 29 before the point, the
        // value is rounded to 29 digits, and the scale is then capped at 28. When digits equal
        // scale, as in 0.5 (1 digit, scale 1), the value is set to scale 28, giving 0.5 followed
        // by 27 zeros.
        if (digitCount(decimal) > 0 && digitCount(decimal) != decimal.scale()) {
            if (digitCount(decimal) > 29 && decimal.scale() >= digitCount(decimal) - 29) {
                decimal = decimal.setScale(29 - (digitCount(decimal) - decimal.scale()), BigDecimal.ROUND_HALF_UP);
            }
            if (decimal.scale() > 28) {
                decimal = decimal.setScale(28, BigDecimal.ROUND_HALF_UP);
            }
        } else {
            decimal = decimal.setScale(28, BigDecimal.ROUND_HALF_UP);
        }

        return new Decimal(decimal);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyValueTo((Decimal) target);
    }


    @Override
    public  int compareTo(Object obj)
    {
        // A non-Decimal argument throws ClassCastException, and null throws NullPointerException
        // in compare.
        return this.compareToDecimal((Decimal) obj);
    }
}
