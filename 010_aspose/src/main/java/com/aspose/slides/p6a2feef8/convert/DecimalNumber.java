package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.runtime.util.convert.DecimalBits;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Represents a decimal number backed by a {@link BigDecimal}.
 */
@ApiExperimental
public class DecimalNumber extends ChartObjectBase implements ValueConverter, IFormattable, Comparable {
    /**
     * MinValue and MaxValue use the String constructor, which skips the range check. The checking
     * constructor reads MaxValue.value and MinValue.value, and those are still null while these
     * two fields are being built. Their magnitude, 2^96 - 1, is the largest that fits the 12 bytes
     * that toBits packs and the int[] constructor reads.
     */
    public static final DecimalNumber MinValue = new DecimalNumber("-79228162514264337593543950335");
    public static final DecimalNumber MaxValue = new DecimalNumber("79228162514264337593543950335");
    /**
     * These constants must stay below MinValue and MaxValue, because fromInt goes through the
     * range-checking constructor, which needs both bounds already assigned.
     */
    public static final DecimalNumber MinusOne = DecimalNumber.fromInt(-1);
    public static final DecimalNumber One = DecimalNumber.fromInt(1);
    public static final DecimalNumber Zero = DecimalNumber.fromInt(0);
    /**
     * This must also follow Zero, because divide calls isZero, which compares against Zero. The
     * result is 7922816251426433759354395033.5.
     */
    private static DecimalNumber MaxValueDiv10 = divide(MaxValue, DecimalNumber.fromInt(10));
    private static final int MaxScale = 28;
    private static final int ScaleLimit = MaxScale + 1;
    private static final int SignBit = 0x80000000;
    private static final int ScaleShift = 16;
    /**
     * In bits[3] only bits 16-23 (the scale) and bit 31 (the sign) may be set. Any bit under this
     * mask makes the int[] constructor throw.
     */
    private static final long SignScaleMask = 0x7F00FFFFL;

    private static final int FloatDigits = 7;
    private static final int DoubleDigits = 15;
    private static final int ByteDigits = 3;
    private static final int SByteDigits = 3;
    private static final int ShortBits = 5;
    private static final int UShortBits = 5;
    private static final int IntBits = 10;
    private static final int UIntBits = 10;
    private static final int LongDigits = 19;
    private static final int ULongDigits = 20;
    public DecimalNumber() {
        this(BigDecimal.ZERO);
    }

    /**
     * Throws OverflowException2 outside MinValue..MaxValue. The scale is not limited here.
     */
    public DecimalNumber(BigDecimal value) {
        if ((value.compareTo(MaxValue.value) <= 0) &&
                (value.compareTo(MinValue.value) >= 0)) {
            this.value = value;
        } else {
            throw new OverflowException2();
        }
    }

    /**
     * No range check is made. Malformed text throws NumberFormatException from BigDecimal.
     */
    public DecimalNumber(String value) {
        this.value = new BigDecimal(value);
    }

    public static DecimalNumber fromInt(int value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.scale() > IntBits)
            bigDecimal = bigDecimal.setScale(IntBits, BigDecimal.ROUND_HALF_UP);
        return new DecimalNumber(bigDecimal);
    }

    public static DecimalNumber fromUnsignedLong(long value) {
        BigDecimal bigDecimal = new BigDecimal(value & 0xFFFFFFFFL);
        if (bigDecimal.scale() > UIntBits)
            bigDecimal = bigDecimal.setScale(UIntBits, BigDecimal.ROUND_HALF_UP);
        return new DecimalNumber(bigDecimal);
    }

    public static DecimalNumber fromLong(long value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.scale() > LongDigits)
            bigDecimal = bigDecimal.setScale(LongDigits, BigDecimal.ROUND_HALF_UP);
        return new DecimalNumber(bigDecimal);
    }

    public static DecimalNumber fromUnsignedLongWide(long value) {
        BigDecimal bigDecimal = new BigDecimal(new BigInteger(Long.toUnsignedString(value)));
        if (bigDecimal.scale() > ULongDigits)
            bigDecimal = bigDecimal.setScale(ULongDigits, BigDecimal.ROUND_HALF_UP);
        return new DecimalNumber(bigDecimal);
    }

    /**
     * NaN, infinities and magnitudes of Float.MAX_VALUE or more are rejected. The exact binary
     * value is then rounded to 7 significant digits: 0.1f is exactly
     * 0.100000001490116119384765625, becomes 0.1000000, and after normalize becomes 0.1.
     */
    public static DecimalNumber fromFloat(float value) {
        if (value >= Float.MAX_VALUE ||
                value < -Float.MAX_VALUE ||
                Float.isNaN(value) ||
                FloatUtil.isNegativeInfinity(value) ||
                FloatUtil.isPositiveInfinity(value)) {
            throw new OverflowException2(StringUtils.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));
        } else {
            BigDecimal bigDecimal = new BigDecimal(value);
            if (bigDecimal.scale() > precision(bigDecimal)) {
                if (precision(bigDecimal) > 7) {
                    // Here precision minus scale, the count of integer digits, is negative. So the
                    // new scale keeps 7 significant digits after the leading zeros, capped at 28
                    // below.
                    bigDecimal = bigDecimal.setScale(FloatDigits - (precision(bigDecimal) - bigDecimal.scale()),
                            BigDecimal.ROUND_HALF_UP);
                    if (bigDecimal.scale() > 28)
                        bigDecimal = bigDecimal.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            } else if (precision(bigDecimal) > 7) {
                // 123.456f is exactly 123.45600128173828125 and has 3 integer digits. The scale
                // becomes 4, giving 123.4560 and then 123.456.
                bigDecimal = bigDecimal.setScale(FloatDigits - (precision(bigDecimal) - bigDecimal.scale()),
                        BigDecimal.ROUND_HALF_UP);
            }
            return normalize(new DecimalNumber(bigDecimal));
        }
    }

    /**
     * Works like fromFloat but keeps 15 significant digits: 0.1 becomes 0.100000000000000 and then
     * 0.1. Results outside MinValue..MaxValue throw OverflowException2.
     */
    public static DecimalNumber fromDouble(double value) {
        if (Double.isNaN(value) ||
                DoubleUtils.isNegativeInfinity(value) ||
                DoubleUtils.isPositiveInfinity(value) ||
                value > Double.MAX_VALUE ||
                value < -Double.MAX_VALUE) {
            throw new OverflowException2(StringUtils.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));
        } else {
            BigDecimal bigDecimal = new BigDecimal(value);
            if (bigDecimal.scale() > precision(bigDecimal)) {
                if (precision(bigDecimal) > 29) {
                    bigDecimal = bigDecimal.setScale(DoubleDigits - (precision(bigDecimal) - bigDecimal.scale()),
                            BigDecimal.ROUND_HALF_UP);
                    if (bigDecimal.scale() > 28)
                        bigDecimal = bigDecimal.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            } else if (precision(bigDecimal) > 15) {
                bigDecimal = bigDecimal.setScale(DoubleDigits - (precision(bigDecimal) - bigDecimal.scale()),
                        BigDecimal.ROUND_HALF_UP);
            }
            if ((bigDecimal.compareTo(MaxValue.value) <= 0) &&
                    (bigDecimal.compareTo(MinValue.value) >= 0)) {
                return normalize(new DecimalNumber(bigDecimal));
            } else {
                throw new OverflowException2();
            }
        }
    }

    /**
     * Counts the digits of the unscaled value without the minus sign: -12.50 has unscaled value
     * -1250 and gives 4. Zero gives 1, never 0.
     */
    private static int precision(BigDecimal value) {
        BigInteger bi = value.unscaledValue();
        boolean isNegative = (bi.signum() == -1);

        String digits = bi.toString();
        int precision = digits.length();
        return isNegative ? precision - 1 : precision;
    }

    /**
     * bits[0], bits[1] and bits[2] are the low, middle and high 32-bit words of a 96-bit
     * magnitude, and bits[3] carries the scale and sign. Exactly four elements are required.
     */
    public DecimalNumber(int[] bits) {
        if (bits == null)
            throw new ArgumentNullException3("Bits is a null reference");
        if (ArrayUtil.getLength(bits, 0) != 4)
            throw new ArgumentException("bits does not contain four values");
        byte[] magnitude = new byte[12];

        byte[] flagBytes = ByteConverter.getInt32Bytes(bits[3]);
        // The byte is sign-extended to int, so the unsigned shift by 31 yields 1 exactly when its
        // top bit is set.
        int signInt = flagBytes[3] >>> 31;
        byte scale = flagBytes[2];
        if (scale > MaxScale ||
                (bits[3] & SignScaleMask) != 0)
            throw new ArgumentException("Invalid bits[3]");
        byte[] bytesLow = ByteConverter.getInt32Bytes(bits[0]);
        byte[] bytesMid = ByteConverter.getInt32Bytes(bits[1]);
        byte[] bytesHigh = ByteConverter.getInt32Bytes(bits[2]);

        // BigInteger(signum, byte[]) takes the magnitude most significant byte first. So the low
        // word fills positions 8-11 and the high word fills positions 0-3.
        magnitude[11] = bytesLow[0];
        magnitude[10] = bytesLow[1];
        magnitude[9] = bytesLow[2];
        magnitude[8] = bytesLow[3];

        magnitude[7] = bytesMid[0];
        magnitude[6] = bytesMid[1];
        magnitude[5] = bytesMid[2];
        magnitude[4] = bytesMid[3];

        magnitude[3] = bytesHigh[0];
        magnitude[2] = bytesHigh[1];
        magnitude[1] = bytesHigh[2];
        magnitude[0] = bytesHigh[3];

        // An all-zero magnitude yields zero whichever sign bit was set.
        BigInteger bi = new BigInteger(signInt == 0 ? 1 : -1, magnitude);
        value = new BigDecimal(bi, scale);
    }

    /**
     * Divides by 10000, so 12345 gives 1.2345.
     */
    public static DecimalNumber fromLongScaledDown(long value) {
        return divide(fromLong(value), fromInt(10000));
    }

    /**
     * Negative values are negated first so the unscaled value is a plain magnitude. The sign comes
     * back only as the 0x80 flag byte.
     */
    public static int[] toBits(DecimalNumber decimal) {
        int[] bits = new int[4];

        BigDecimal bigDecimal;
        boolean isNegative;
        if (lessThan(decimal, Zero)) {
            decimal = negate(decimal);
            isNegative = true;
        } else {
            isNegative = false;
        }

        bigDecimal = decimal.value;
        int scale = bigDecimal.scale();
        // A negative scale such as 1E+3 is expanded to scale 0 (1000), because the flags cannot
        // hold a negative scale.
        if (scale < 0) {
            bigDecimal = bigDecimal.setScale(0);
            scale = 0;
        }
        // toByteArray is two's complement and may start with an extra 0x00 byte. MaxValue gives 13
        // bytes, of which the loop keeps the last 12.
        byte[] magnitude = bigDecimal.unscaledValue().toByteArray();
        byte[] bytes = new byte[12];

        // Copies from the least significant end, right-aligning the magnitude in the 12-byte
        // buffer. A shorter magnitude leaves the leading bytes zero.
        int srcPos = magnitude.length - 1;
        for (int destPos = bytes.length - 1; destPos >= 0; --destPos) {
            bytes[destPos] = magnitude[srcPos--];
            if (srcPos < 0) {
                break;
            }
        }

        byte[] bytesLow = new byte[4];
        byte[] bytesMid = new byte[4];
        byte[] bytesHigh = new byte[4];
        byte[] flagBytes = new byte[4];
        if (scale > 0)
            flagBytes[1] = (byte) scale;
        if (isNegative)
            flagBytes[0] = (byte) 0x80;

        // Each 4-byte group is filled with its most significant byte at index 0.
        bytesLow[3] = bytes[11];
        bytesLow[2] = bytes[10];
        bytesLow[1] = bytes[9];
        bytesLow[0] = bytes[8];

        bytesMid[3] = bytes[7];
        bytesMid[2] = bytes[6];
        bytesMid[1] = bytes[5];
        bytesMid[0] = bytes[4];

        bytesHigh[3] = bytes[3];
        bytesHigh[2] = bytes[2];
        bytesHigh[1] = bytes[1];
        bytesHigh[0] = bytes[0];

        bits[0] = DecimalBits.fromBytes(bytesLow, 0, false);
        bits[1] = DecimalBits.fromBytes(bytesMid, 0, false);
        bits[2] = DecimalBits.fromBytes(bytesHigh, 0, false);
        bits[3] = DecimalBits.fromBytes(flagBytes, 0, false);

        return bits;
    }

    /**
     * Removes trailing zeros from the decimal scale.
     *
     * @param decimal Decimal number.
     *
     * @return Returns the decimal number without trailing fractional zeros.
     */
    public static DecimalNumber normalize(DecimalNumber decimal) {
        BigDecimal bigDecimal = decimal.value;
        String text = bigDecimal.toPlainString();
        String decimalSeparator = ".";
        // Drops one trailing zero per step while the plain text still contains the separator set
        // above. So 1.2300 becomes 1.23 and 2.0 becomes 2, while an integer such as 100 keeps its
        // zeros. setScale without a rounding mode is exact here because only a zero digit is
        // removed.
        while (text.endsWith("0") && text.indexOf(decimalSeparator) != -1) {
            bigDecimal = bigDecimal.setScale(bigDecimal.scale() - 1);
            text = bigDecimal.toPlainString();
        }

        return new DecimalNumber(bigDecimal);
    }

    /**
     * Scale is ignored, so 0.000 counts as zero.
     */
    public boolean isZero() {
        return this.equalsDecimal(DecimalNumber.Zero);
    }

    public static DecimalNumber negate(DecimalNumber decimal) {
        return new DecimalNumber(decimal.value.negate());
    }

    public static DecimalNumber add(DecimalNumber decimal, DecimalNumber right) {
        // A null operand gives null. The sum goes through fromBigDecimal, so its scale is limited
        // and it throws OverflowException2 past the bounds.
        if (decimal == null || right == null)
            return null;
        return DecimalNumber.fromBigDecimal(decimal.value.add(right.value));
    }

    public static DecimalNumber subtract(DecimalNumber decimal, DecimalNumber right) {
        if (decimal == null || right == null)
            return null;
        return DecimalNumber.fromBigDecimal(decimal.value.subtract(right.value));
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    public static DecimalNumber plus(DecimalNumber decimal, DecimalNumber right) {
        return add(decimal, right);
    }

    public static DecimalNumber decrement(DecimalNumber decimal) {
        return add(decimal, MinusOne);
    }

    public static DecimalNumber increment(DecimalNumber decimal) {
        return add(decimal, One);
    }

    public static DecimalNumber minus(DecimalNumber decimal, DecimalNumber right) {
        return subtract(decimal, right);
    }

    public static DecimalNumber unaryMinus(DecimalNumber decimal) {
        return negate(decimal);
    }

    public static DecimalNumber unaryPlus(DecimalNumber decimal) {
        return decimal;
    }

    public static DecimalNumber abs(DecimalNumber decimal) {
        return new DecimalNumber(decimal.value.abs());
    }

    public static DecimalNumber multiply(DecimalNumber decimal, DecimalNumber right) {
        return multiplyCore(decimal, right);
    }

    public static DecimalNumber divide(DecimalNumber decimal, DecimalNumber right) {
        return divideCore(decimal, right);
    }

    public static DecimalNumber modulus(DecimalNumber decimal, DecimalNumber right) {
        return remainder(decimal, right);
    }

    private static long rawLong(DecimalNumber value) {
        return value.value.longValue();
    }

    private static long rawTruncatedLong(DecimalNumber value) {
        BigDecimal bigDecimal = value.value;
        return bigDecimal.longValue();
    }

    /**
     * The fraction is dropped and only the low 8 bits are kept, so 300.7 gives 44.
     */
    public static short toUnsignedByte(DecimalNumber value) {
        return (short) (rawLong(value) & 0xFF);
    }

    /**
     * Converts a decimal point number to a signed byte.
     *
     * @param value Decimal point number.
     * @return signed byte value.
     */
    @ObfuscationFlag(enabled = false)
    public static byte toByte(DecimalNumber value) {
        // Narrows the truncated long, so out-of-range values wrap: 200 gives -56.
        return (byte) rawTruncatedLong(value);
    }

    /**
     * Converts a decimal point number to a char value.
     *
     * @param value Decimal point number.
     * @return char value.
     */
    public static char toChar(DecimalNumber value) {
        // Only 0..65535 is accepted. The fraction is then dropped, so 65.9 gives 'A'.
        if (greaterThan(value, fromInt((int) Character.MAX_VALUE)) ||
                lessThan(value, fromLong((long) Character.MIN_VALUE))) {
            throw new OverflowException2("Value was either too large or too small for an Char.");
        } else {
            return (char) rawLong(value);
        }
    }

    public static short toShortWrapped(DecimalNumber value) {
        return (short) rawTruncatedLong(value);
    }

    /**
     * Converts a decimal point number to an unsigned short value.
     *
     * @param value Decimal point number.
     * @return unsigned short value.
     */
    @ObfuscationFlag(enabled = false)
    public static int toUnsignedShort(DecimalNumber value) {
        return (int)(rawLong(value) & 0xFFFF);
    }

    public static int toIntWrapped(DecimalNumber value) {
        return (int) rawTruncatedLong(value);
    }

    /**
     * Converts a decimal point number to an unsigned int value.
     *
     * @param value Decimal point number.
     * @return unsigned int value.
     */
    @ObfuscationFlag(enabled = false)
    public static long toUnsignedInt(DecimalNumber value) {
        return rawLong(value) & 0xFFFFFFFFL;
    }

    /**
     * Converts a decimal point number to a long value.
     *
     * @param value Decimal point number.
     * @return long value.
     */
    public static long toLong(DecimalNumber value) {
        // The range is checked first, and then the fraction is dropped toward zero: -2.9 gives -2.
        if (greaterThan(value, fromLong(Long.MAX_VALUE)))
            throw new OverflowException2("Value was either too large or too small for an Int64.");
        if (lessThan(value, fromLong(Long.MIN_VALUE)))
            throw new OverflowException2("Value was either too large or too small for an Int64.");
        return rawTruncatedLong(value);
    }

    @ObfuscationFlag(enabled = false)
    public static long toUnsignedLong(DecimalNumber value) {
        return rawLong(value) & 0xFFFFFFFF;
    }

    /**
     * Converts a decimal point number to a float value.
     *
     * @param value Decimal point number.
     * @return float value.
     */
    public static float toFloat(DecimalNumber value) {
        return value.value.floatValue();
    }

    /**
     * Converts a decimal point number to a double value.
     *
     * @param value Decimal point number.
     * @return double value.
     */
    public static double toDouble(DecimalNumber value) {
        return value.value.doubleValue();
    }

    public static DecimalNumber fromUnsignedByte(byte value) {
        // Masking maps negative bytes to 128..255, so -1 gives 255.
        return fromInt(((int) value) & 0xFF);
    }

    @ObfuscationFlag(enabled = false)
    public static DecimalNumber fromByte(byte value) {
        return fromInt((int) value);
    }

    /**
     * Converts a short type value to a decimal point number.
     *
     * @param value short number.
     * @return decimal point number.
     */
    public static DecimalNumber fromShort(short value) {
        return fromInt((int) value);
    }

    /**
     * Converts an unsigned short type value to a decimal point number.
     *
     * @param value int number.
     * @return decimal point number.
     */
    @ObfuscationFlag(enabled = false)
    public static DecimalNumber fromUnsignedShort(int value) {
        // Only the low 16 bits are used, so -1 gives 65535.
        return fromInt(value & 0xFFFF);
    }

    /**
     * Converts an char type value to a decimal point number.
     *
     * @param value char value.
     * @return decimal point number.
     */
    public static DecimalNumber fromChar(char value) {
        return fromInt((int) value);
    }

    /**
     * Converts a int type value to a decimal point number.
     *
     * @param value int type value.
     * @return decimal point number.
     */
    public static DecimalNumber fromInteger(int value) {
        return fromInt(value);
    }

    /**
     * Converts an unsigned int type value to a decimal point number.
     *
     * @param value long number.
     * @return decimal point number.
     */
    @ObfuscationFlag(enabled = false)
    public static DecimalNumber fromUnsignedLongChecked(long value) {
        return fromUnsignedLong(value);
    }

    /**
     * Converts a long type value to a decimal point number.
     *
     * @param value long number.
     * @return decimal point number.
     */
    public static DecimalNumber fromLongValue(long value) {
        return fromLong(value);
    }

    /**
     * Converts an unsigned long type value to a decimal point number.
     *
     * @param value long number.
     * @return decimal point number.
     */
    @ObfuscationFlag(enabled = false)
    public static DecimalNumber fromULong(long value) {
        return fromUnsignedLongWide(value);
    }

    /**
     * Converts a float type value to a decimal point number.
     *
     * @param value float type value.
     * @return decimal point number.
     */
    public static DecimalNumber fromFloatValue(float value) {
        return fromFloat(value);
    }

    /**
     * Converts a double type value to a decimal point number.
     *
     * @param value double type value.
     * @return decimal point number.
     */
    public static DecimalNumber fromDoubleValue(double value) {
        return fromDouble(value);
    }

    public static boolean notEqualsNullSafe(DecimalNumber left, DecimalNumber right) {
        return !equalsNullSafe(left, right);
    }

    /**
     * Returns false when either side is null, including when both are. So notEqualsNullSafe is
     * true in that case.
     */
    public static boolean equalsNullSafe(DecimalNumber left, DecimalNumber right) {
        if (left == null || right == null)
            return false;

        return equal(left, right);
    }

    /**
     * All four ordering tests return false when either side is null, so !greaterThan(a, b) does
     * not imply lessOrEqual(a, b).
     */
    public static boolean greaterThan(DecimalNumber left, DecimalNumber right) {
        if (left == null || right == null)
            return false;

        return compare(left, right) > 0;
    }

    public static boolean greaterOrEqual(DecimalNumber left, DecimalNumber right) {
        if (left == null || right == null)
            return false;

        return compare(left, right) >= 0;
    }

    public static boolean lessThan(DecimalNumber left, DecimalNumber right) {
        if (left == null || right == null)
            return false;

        return compare(left, right) < 0;
    }

    public static boolean lessOrEqual(DecimalNumber left, DecimalNumber right) {
        if (left == null || right == null)
            return false;

        return compare(left, right) <= 0;
    }

    /**
     * compareTo ignores scale, so 1.0 and 1.00 are equal, and bitsEqual runs only when compare
     * reports a difference. A null argument throws NullPointerException in compare.
     */
    public static boolean equal(DecimalNumber left, DecimalNumber right) {
        return compare(left, right) == 0 || bitsEqual(left, right);
    }

    private static boolean bitsEqual(DecimalNumber left, DecimalNumber right) {
        int[] leftBits = toBits(left);
        int[] rightBits = toBits(right);

        return leftBits[0] == rightBits[0] &&
                leftBits[1] == rightBits[1] &&
                leftBits[2] == rightBits[2] &&
                leftBits[3] == rightBits[3];
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DecimalNumber)
            return equal((DecimalNumber) obj, this);

        if (obj instanceof Integer)
            return equalsDecimal(fromInt(CultureUtil.unboxInt(obj)));

        if (obj instanceof Long)
            return equalsDecimal(fromLong(CultureUtil.unboxLong(obj)));

        if (obj instanceof Double)
            return equalsDecimal(fromDouble(CultureUtil.unboxDouble(obj)));

        return false;
    }

    /**
     * Returns the largest integral value that is less than or equal to the specified decimal;
     * the result has no fractional digits.
     *
     * @param decimal Decimal number.
     *
     * @return A new object holding the value rounded toward negative infinity.
     */
    public static DecimalNumber truncate(DecimalNumber decimal) {
        // Divides by 1 at scale 0 with floor rounding, so -2.5 gives -3 and 2.5 gives 2.
        return new DecimalNumber(decimal.value.divide(java.math.BigDecimal.valueOf(1L), 0, BigDecimal.ROUND_FLOOR));
    }

    /**
     * Discards the fractional digits of a decimal value, rounding toward zero.
     *
     * @param decimal The Decimal number to round.
     *
     * @return	The integral part of decimal.
     *
     */
    public static DecimalNumber round(DecimalNumber decimal) {
        // Zero and negative values take the second path, which floors the magnitude and negates it
        // back. So -2.7 becomes -2 and 2.7 becomes 2.
        if (greaterThan(decimal, Zero))
            return truncate(decimal);
        return negate(truncate(negate(decimal)));
    }

    /**
     * Rounds a decimal value to the number of decimals.
     *
     * @param decimal  Decimal number.
     * @param decimals Decimal number count after period.
     * @param mode The MidpointRounding specification.
     *
     * @return	The rounded value to the number of decimals.
     */
    public static DecimalNumber roundTo(DecimalNumber decimal, int decimals, short mode) {
        // Only modes 0 and 1 are accepted, and decimals must lie in 0..28.
        if (mode != 0 && mode != 1)
            throw new ArgumentException(StringUtils.concat("The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."), "mode");

        if ((decimals < 0) || (decimals > 28)) {
            throw new ArgumentOutOfRangeException("decimals", "[0,28]");
        }

        // The work is done on the magnitude and the sign is restored at the end, so rounding is
        // symmetric about zero.
        boolean isNegative = decimal.value.signum() < 0;
        if (isNegative)
            decimal = negate(decimal);

        // The power of ten passes through double. fromDouble keeps 15 significant digits, which
        // rounds 1e23 (stored as 99999999999999991611392) back to exactly 10^23.
        DecimalNumber scaler = fromDouble(MathHelper.pow(10.0, decimals));

        DecimalNumber integerPart = truncate(decimal);
        DecimalNumber fractionalPart = minus(decimal, integerPart);

        // The fraction is scaled by 10^28, truncated, and then divided by 10^28 / scaler, leaving
        // it counted in units of 10^-decimals. For 2.345 with 2 decimals, the fraction 0.345
        // becomes 34.5 before roundMode.
        DecimalNumber precision = new DecimalNumber("10000000000000000000000000000");
        DecimalNumber maxFractionPartValid  = divide(precision, scaler);

        fractionalPart = multiplyCore(fractionalPart, precision);
        fractionalPart = truncate(fractionalPart);
        fractionalPart = divideCore(fractionalPart, maxFractionPartValid);

        // The rounded units are scaled back and added to the integer part.
        DecimalNumber result = plus(integerPart, divideCore(roundMode(fractionalPart, mode), scaler));

        // Mode 1 rounds half up, mode 0 rounds half to even.
        int javaMode = mode == 1 ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_HALF_EVEN;
        // result comes from plus, which builds a new object for non-null operands, so assigning
        // its value leaves shared constants untouched. setScale fixes the scale at exactly
        // decimals digits.
        result.value = result.value.setScale(decimals, javaMode);

        if (isNegative)
            result = negate(result);
        return result;
    }

    public static DecimalNumber floor(DecimalNumber decimal) {
        return MathHelper.floor(decimal);
    }

    public static DecimalNumber roundMode(DecimalNumber decimal, short mode) {
        return MathHelper.roundWithMode(decimal, mode);
    }

    /**
     * The only division is by 1. The value is rounded half to even to decimals fractional digits
     * (0..28), so 2.345 with 2 gives 2.34.
     */
    public static DecimalNumber divideScaled(DecimalNumber decimal, int decimals) {
        if (decimals < 0)
            throw new ArgumentOutOfRangeException("decimals");
        if (decimals > 28)
            throw new ArgumentOutOfRangeException("decimals");

        return new DecimalNumber(decimal.value.divide(java.math.BigDecimal.valueOf(1), decimals, BigDecimal.ROUND_HALF_EVEN));
    }

    public static DecimalNumber multiplyCore(DecimalNumber decimal, DecimalNumber decimal2) {
        // Either operand null gives null. Either operand zero returns the shared Zero without
        // multiplying.
        if (decimal == null || decimal2 == null)
            return null;

        if (decimal.isZero() || decimal2.isZero())
            return Zero;

        // Stripping zeros and then clearing a negative scale turns 2.50 * 4 into 10, not 10.00 or
        // 1E+1.
        BigDecimal result = decimal.value.multiply(decimal2.value);
        result = result.stripTrailingZeros();
        if (result.scale() < 0)
            result = result.setScale(0, BigDecimal.ROUND_HALF_UP);
        return DecimalNumber.fromBigDecimal(result);
    }

    public static DecimalNumber divideCore(DecimalNumber decimal, DecimalNumber decimal2) {
        if (decimal == null || decimal2 == null)
            return null;

        // A zero divisor throws before the dividend is checked, so 0 / 0 throws too. A zero
        // dividend returns the shared Zero instance.
        if (decimal2.isZero())
            throw new DivideByZeroException();
        if (decimal.isZero())
            return Zero;

        // The quotient is kept to 28 fractional digits rounded half up, and then trailing zeros
        // are stripped, so 10 / 4 gives 2.5. Stripping can leave a negative scale (100 / 1 becomes
        // 1E+2), which the next step resets to 0.
        BigDecimal result = decimal.value.divide(decimal2.value, MaxScale, BigDecimal.ROUND_HALF_UP);
        result = result.stripTrailingZeros();
        if (result.scale() < 0)
            result = result.setScale(0, BigDecimal.ROUND_HALF_UP);
        return DecimalNumber.fromBigDecimal(result);
    }

    public static DecimalNumber remainder(DecimalNumber decimal, DecimalNumber decimal2) {
        if (decimal == null || decimal2 == null)
            return null;

        if (decimal2.isZero())
            throw new DivideByZeroException();
        if (decimal.isZero())
            return Zero;

        // BigDecimal.remainder takes the sign of the dividend, so -7 % 3 gives -1.
        return DecimalNumber.fromBigDecimal(decimal.value.remainder(decimal2.value));
    }

    public static int compare(DecimalNumber decimal, DecimalNumber decimal2) {
        return decimal.value.compareTo(decimal2.value);
    }

    public int compareToValue(DecimalNumber decimal) {
        return compare(this, decimal);
    }

    public boolean equalsDecimal(DecimalNumber decimal) {
        return equal(decimal, this);
    }

    /**
     * Representation Decimal number being an integer part
     *
     * @param decimal Decimal number.
     *
     * @return	The integer part of decimal.
     */
    public static DecimalNumber toIntegerPart(DecimalNumber decimal) {
        return MathHelper.integerPart(decimal);
    }

    public static DecimalNumber parse(String value) {
        return parseFull(value, 111, null);
    }

    public static DecimalNumber parseWithStyle(String value, int decimalNumberStyle) {
        return parseFull(value, decimalNumberStyle, null);
    }

    public static DecimalNumber parseWithProvider(String value, FormatProvider numberFormat) {
        return parseFull(value, 111, numberFormat);
    }

    /**
     * Null text throws ArgumentNullException3, and flag 0x200 throws ArgumentException, both
     * before parsing. Format and range failures surface as FormatException or OverflowException2.
     */
    public static DecimalNumber parseFull(String s, int style, FormatProvider provider) {
        if (s == null)
            throw new ArgumentNullException3("s");

        // Flag 0x200 requests hexadecimal parsing, which is not supported.
        if ((style & 0x200) != 0)
        {
            throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }

        // A one-element holder that tryParseInternal fills.
        DecimalNumber[] result = new DecimalNumber[] { null };

        tryParseInternal(s, style, provider, result, true);
        return result[0];
    }

    /**
     * Does not throw for bad text. Null, malformed or out-of-range input sets result[0] to Zero
     * and returns false. result must have at least one element.
     */
    public static boolean tryParse(String s, DecimalNumber[] result) {
        if (s == null) {
            result[0] = Zero;

            return false;
        }

        try {
            return tryParseInternal(s, 111, null, result, false);
        } catch (Exception e) {
            result[0] = Zero;

            return false;
        }
    }

    /**
     * Also returns false with Zero when flag 0x200 is set.
     */
    public static boolean tryParseWithStyle(String s, int style, FormatProvider provider, DecimalNumber[] result) {
        if ((s == null) || ((style & 0x200) != 0))
        {
            result[0] = Zero;

            return false;
        }

        try {
            return tryParseInternal(s, style, provider, result, false);
        } catch (Exception e) {
            result[0] = Zero;

            return false;
        }
    }

    static boolean tryParseInternal(String s, int style, FormatProvider provider, DecimalNumber[] result, boolean isThrow) {
        NumberFormatInfo formatInfo;

        if (provider == null)
            formatInfo = NumberFormatInfo.newInstance();
        else
            formatInfo = NumberFormatInfo.getInstance(provider);

        // NUL characters are removed and the text is trimmed before any style-specific stripping.
        if (StringUtils.contains(s, "\0"))
            s = StringUtils.replace(s, "\0", "");
        s = StringUtils.trim(s);

        // Strip separators, symbols and parentheses allowed by the given style.
        switch (style)
        {
            case 7:
            case 167:
                if (StringUtils.indexOf(s, formatInfo.getPercentGroupSeparator()) != -1)
                    s = StringUtils.replace(s, formatInfo.getPercentGroupSeparator(), "");
                break;
            case 111:
                if (s.startsWith("(") && s.endsWith(")")) {
                    s = StringUtils.trim(StringUtils.substring(s, 1, s.length() - 2));
                    s = formatInfo.getNegativeSign() + s;
                }
                if (StringUtils.indexOf(s, formatInfo.getPercentGroupSeparator()) != -1 && formatInfo.getPercentGroupSeparator() != formatInfo.getPercentDecimalSeparator())
                    s = StringUtils.replace(s, formatInfo.getPercentGroupSeparator(), "");
                break;
            case 383:
                if (StringUtils.indexOf(s, formatInfo.getCurrencySymbol()) != -1)
                    s = StringUtils.trim(StringUtils.replace(s, formatInfo.getCurrencySymbol(), ""));
                if (s.startsWith("(") && s.endsWith(")"))
                {
                    s = StringUtils.trim(StringUtils.substring(s, 1, s.length() - 2));
                    s = formatInfo.getNegativeSign() + s;
                }
                if (StringUtils.indexOf(s, formatInfo.getPercentGroupSeparator()) != -1)
                    s = StringUtils.replace(s, formatInfo.getPercentGroupSeparator(), "");
                break;
            default:
                break;
        }

        try
        {
            // Without flag 0x20 a decimal separator is rejected; otherwise it is normalized to '.'.
            if ((style & 0x20) == 0)
            {
                String numberDecimalSeparator = null;

                // Flag 0x100 selects the number decimal separator, otherwise the percent decimal
                // separator is used. The choice is the same in both branches.
                if ((style & 0x100) != 0)
                    numberDecimalSeparator = formatInfo.getDecimalSeparator();
                else
                    numberDecimalSeparator = formatInfo.getPercentDecimalSeparator();
                if (StringUtils.contains(s, numberDecimalSeparator))
                    throw new FormatException();
            }
            else
            {
                String numberDecimalSeparator = null;

                if ((style & 0x100) != 0)
                    numberDecimalSeparator = formatInfo.getDecimalSeparator();
                else
                    numberDecimalSeparator = formatInfo.getPercentDecimalSeparator();
                if (StringUtils.indexOf(s, numberDecimalSeparator) != -1)
                    s = StringUtils.replace(s, numberDecimalSeparator, ".");
            }

            // BigDecimal accepts a leading sign and exponent notation such as 1E5 whatever the
            // style. Any text it rejects becomes a FormatException below.
            BigDecimal decimalValue = new BigDecimal(s);
            // The bounds are checked on the unrounded value, before fromBigDecimal limits the
            // scale.
            if ((decimalValue.compareTo(MaxValue.value) > 0) || (decimalValue.compareTo(MinValue.value) < 0))
            {
                throw new OverflowException2();
            }
            result[0] = fromBigDecimal(decimalValue);
            return true;
        }
        catch (NumberFormatException numberFormatException)
        {
            throw new FormatException(numberFormatException.getMessage());
        }
    }

    /**
     * Returns DoubleDigits, which is 15.
     */
    @Override
    public int getCount() { return DoubleDigits; }

    /**
     * Converts a decimal point number to an unsigned byte with checked overflow.
     *
     * @param value Decimal point number.
     * @return unsigned byte value.
     */
    public static byte toByteChecked(DecimalNumber value){
        // The range is tested before rounding toward zero, so 255.5 throws although its integral
        // part fits. The Java byte returned is negative for 128..255: 200 gives -56.
        if (greaterThan(value, DecimalNumber.fromInt(255)) ||
                lessThan(value, DecimalNumber.Zero))
            throw new OverflowException2("Value is greater than Byte.MaxValue or less than Byte.MinValue");

        DecimalNumber roundVal = round(value);
        return (byte)(roundVal.value.byteValue() & 0xFF);
    }

    /**
     * Converts a decimal point number to a signed byte (signed).
     *
     * @param value Decimal point number.
     * @return signed byte value.
     */
    public static byte toSignedByte(DecimalNumber value){
        if (greaterThan(value, DecimalNumber.fromInt(127)) ||
                lessThan(value, DecimalNumber.fromInt(-128)))
            throw new OverflowException2("Value is greater than Byte.MaxValue or less than Byte.MinValue");

        DecimalNumber roundVal = round(value);
        return roundVal.value.byteValue();
    }

    /**
     * Converts a decimal point number to a double value (raw).
     *
     * @param value Decimal point number.
     * @return double value.
     */
    public static double toDoubleRaw(DecimalNumber value){
        return value.value.doubleValue();
    }

    /**
     * Converts a decimal point number to a signed short value (checked).
     *
     * @param value Decimal point number.
     * @return signed short value.
     */
    public static short toShortChecked(DecimalNumber value){
        if (greaterThan(value, DecimalNumber.fromInt((int)Short.MAX_VALUE)) ||
                lessThan(value, DecimalNumber.fromInt((int)Short.MIN_VALUE)))
            throw new OverflowException2("Value is greater than Int16.MaxValue or less than Int16.MinValue");

        DecimalNumber roundVal = round(value);
        return roundVal.value.shortValue();
    }

    /**
     * Converts a decimal point number to an unsigned short value (checked).
     *
     * @param value Decimal point number.
     * @return unsigned short value.
     */
    public static int toUnsignedShortChecked(DecimalNumber value){
        if (greaterThan(value, DecimalNumber.fromInt(65535)) ||
                lessThan(value, DecimalNumber.fromInt(0)))
            throw new OverflowException2("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");

        DecimalNumber roundVal = round(value);
        // shortValue wraps above 32767 and the mask restores the value: 40000 gives -25536, then
        // 40000.
        return ((int)roundVal.value.shortValue() & 0xFFFF);
    }

    /**
     * Converts a decimal point number to a signed int value (checked).
     *
     * @param value Decimal point number.
     * @return signed int value.
     */
    public static int toIntChecked(DecimalNumber value) {
        if (greaterThan(value, DecimalNumber.fromInt(Integer.MAX_VALUE)) ||
                lessThan(value, DecimalNumber.fromInt(Integer.MIN_VALUE)))
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");

        DecimalNumber roundVal = round(value);
        return roundVal.value.intValue();
    }

    /**
     * Converts a decimal point number to an unsigned int value (checked).
     *
     * @param value Decimal point number.
     * @return unsigned int value.
     */
    public static long toUnsignedIntChecked(DecimalNumber value){
        if (greaterThan(value, DecimalNumber.fromUnsignedLong(0xFFFFFFFFL)) ||
                lessThan(value, DecimalNumber.fromUnsignedLong(0L)))
            throw new OverflowException2("Value is greater than Int32.MaxValue or less than Int32.MinValue");

        DecimalNumber roundVal = round(value);
        return roundVal.value.intValue() & 0xFFFFFFFFL;
    }

    /**
     * Converts a decimal point number to a long value (checked).
     *
     * @param value Decimal point number.
     * @return long value.
     */
    public static long toLongChecked(DecimalNumber value){
        if (greaterThan(value, DecimalNumber.fromLong(Long.MAX_VALUE)) ||
                lessThan(value, DecimalNumber.fromLong(Long.MIN_VALUE)))
            throw new OverflowException2("Value is greater than Int64.MaxValue or less than Int64.MinValue");

        DecimalNumber roundVal = round(value);
        return roundVal.value.longValue();
    }

    /**
     * Converts a decimal point number to an unsigned long value.
     *
     * @param value Decimal point number.
     * @return unsigned long value.
     */
    public static long toUnsignedLongChecked(DecimalNumber value){
        DecimalNumber maxUlong = new DecimalNumber("18446744073709551615");
        if (greaterThan(value, maxUlong) ||
                lessThan(value, DecimalNumber.fromUnsignedLongWide(0)))
            throw new OverflowException2("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");

        DecimalNumber roundVal = round(value);
        // Values above Long.MAX_VALUE come back as their low 64 bits, so 18446744073709551615
        // gives -1.
        return roundVal.value.longValue();
    }

    public static long scaledLong(DecimalNumber decimal)
    {
        // Multiplies by 10000 and drops the remaining fraction, so 1.23456 gives 12345.
        return DecimalNumber.multiply(decimal, DecimalNumber.fromInt(10000)).value.longValue();
    }

    /**
     * Converts a decimal point number to a float value.
     *
     * @param value Decimal point number.
     * @return float value.
     */
    public static float toSingle(DecimalNumber value){
        return CultureUtil.decimalToFloat(value);
    }

    /**
     * Converts the current value to an object whose type is the type specified.
     *
     * @param targetType The type of the return value of the value converter.
     * @param provider Format provider used value converter.
     *
     * @return This method converts the current value to an object whose type is the type specified.
     */
    @Override
    public Object convert(TypeInfoBase targetType, FormatProvider provider) {
        // Always throws: ArgumentNullException3 for a null targetType, NotSupportedException2
        // otherwise.
        if (targetType == null)
            throw new ArgumentNullException3("targetType");

        throw new NotSupportedException2();
    }

    /**
     * Converts the current value to a boolean value.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the boolean representation of the current value.
     */
    @Override
    public boolean toBoolean(FormatProvider provider) {
        return CultureUtil.decimalToBoolean(this);
    }

    /**
     * Converts the current value to an 8-bit unsigned integer.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 8-bit unsigned integer representation of the current value.
     */
    @Override
    public byte toByte(FormatProvider provider) {
        return CultureUtil.decimalToByte(this);
    }

    /**
     * Converts the current value to a single char value.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the char representation of the current value.
     */
    @Override
    public char toChar(FormatProvider provider) {
        // Always throws InvalidCastException.
        throw new InvalidCastException();
    }

    /**
     * Converts the current value to a date value; this conversion is not supported.
     *
     * @param provider Format provider used for conversion.
     *
     * @return Never returns; an InvalidCastException is always thrown.
     */
    @Override
    public DateValue toDateTime(FormatProvider provider) {
        throw new InvalidCastException();
    }

    /**
     * Converts the current value to a decimal number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the current instance.
     */
    @Override
    public DecimalNumber toDecimal(FormatProvider provider) {
        return this;
    }

    /**
     * Multiplying by ONE keeps both value and scale.
     */
    public BigDecimal toBigDecimal(FormatProvider provider) {
        BigDecimal result = value.multiply(BigDecimal.ONE);
        return result;
    }

    /**
     * Converts the current value to a double-precision floating point number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the double-precision floating point number representation of the current value.
     */
    @Override
    public double toDouble(FormatProvider provider) {
        return CultureUtil.decimalToDouble(this);
    }

    /**
     * Converts the current value to a 16-bit signed integer point number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 16-bit signed integer representation of the current value.
     */
    @Override
    public short toShort(FormatProvider provider) {
        return CultureUtil.decimalToShort(this);
    }

    /**
     * Converts the current value to a 32-bit signed integer number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 32-bit signed integer representation of the current value.
     */
    @Override
    public int toInt(FormatProvider provider) {
        return CultureUtil.decimalToInt(this);
    }

    /**
     * Converts the current value to a 64-bit signed integer number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 64-bit signed integer representation of the current value.
     */
    @Override
    public long toLong(FormatProvider provider) {
        return CultureUtil.decimalToLong(this);
    }

    /**
     * Converts the current value to a signed integer number (signed byte type).
     *
     * @param provider Provider of format.
     *
     * @return This method returns the signed byte type number representation of the current value.
     */
    @Override
    public byte toSByte(FormatProvider provider) {
        return CultureUtil.decimalToSByte(this);
    }

    /**
     * Converts the current value to a single-precision floating point number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the single-precision floating point number representation of the current value.
     */
    @Override
    public float toFloat(FormatProvider provider) {
        return CultureUtil.decimalToFloat(this);
    }

    /**
     * Converts the current value to a 32-bit unsigned integer number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 32-bit unsigned integer representation of the current value.
     */
    @Override
    public int toUInt(FormatProvider provider) {
        return CultureUtil.decimalToUInt(this);
    }

    /**
     * Converts the current value to a 64-bit unsigned integer number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 64-bit unsigned integer representation of the current value.
     */
    @Override
    public long toULong(FormatProvider provider) {
        return CultureUtil.decimalToULong(this);
    }

    /**
     * Converts the current value to a 16-bit unsigned integer number.
     *
     * @param provider Format provider used for conversion.
     *
     * @return This method returns the 16-bit unsigned integer representation of the current value.
     */
    @Override
    public long toUShort(FormatProvider provider) {
        return CultureUtil.decimalToUShort(this);
    }

    @Override
    public String formatWith(String format, FormatProvider formatProvider) {
        return ByteFormatting.format(format, this, formatProvider);
    }

    @Override
    public String toString() {
        // Formats with "G" and no provider.
        return formatWith("G", null);
    }

    public String format(String format) {
        return formatWith(format, null);
    }

    @Override
    public String toText(FormatProvider provider) {
        return formatWith("G", provider);
    }

    /**
     * Shares the BigDecimal reference. Since BigDecimal is immutable, either object changes only
     * by reassigning its own field.
     */
    public void copyTo(DecimalNumber decimal) {
        decimal.value = this.value;
    }

    public DecimalNumber copy() {
        // Starts from zero and then takes this value.
        DecimalNumber decimal = new DecimalNumber();

        this.copyTo(decimal);
        return decimal;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Null yields zero. A value with more than 29 significant digits and enough fractional digits
     * is rounded half up to 29 significant digits: 1.23456789012345678901234567890 (30 digits,
     * scale 29) becomes scale 28. Then any scale still above 28 is cut to 28.
     */
    public static DecimalNumber fromBigDecimal(BigDecimal decimal) {
        if (decimal == null) {
            return new DecimalNumber();
        }

        if (precision(decimal) > 0 && precision(decimal) != decimal.scale())
        {
            if (precision(decimal) > 29 && decimal.scale() >= precision(decimal) - 29)
                decimal = decimal.setScale(29 - (precision(decimal) - decimal.scale()), BigDecimal.ROUND_HALF_UP);
            if (decimal.scale() > 28)
                decimal = decimal.setScale(28, BigDecimal.ROUND_HALF_UP);
        }
        else
        {
            // This branch is reached only when the digit count equals the scale, because precision
            // is never below 1. Such a value is padded to 28 fractional digits: 0.5 (unscaled 5,
            // scale 1) becomes 0.5000000000000000000000000000.
            decimal = decimal.setScale(28, BigDecimal.ROUND_HALF_UP);
        }
        // Throws OverflowException2 when the rounded value lies outside MinValue..MaxValue.
        return new DecimalNumber(decimal);
    }

    /**
     * Null gives null. Otherwise the internal BigDecimal itself is returned.
     */
    public static BigDecimal unwrap(DecimalNumber decimal)
    {
        if (decimal == null)
            return null;

        return decimal.value;
    }

    private BigDecimal value;

    @Override
    public Object Clone() { return this.copy(); }
    @Override
    public void CloneTo(Object obj) { this.copyTo((DecimalNumber)obj); }
    /**
     * A non-DecimalNumber argument throws ClassCastException, and null throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Object o) { return compareToValue((DecimalNumber)o); }
}
