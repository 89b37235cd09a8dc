package com.aspose.email.internal.util;

import com.aspose.email.internal.ai.ByteOrderConverter;
import com.aspose.email.internal.ai.NumericFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.calendar.NumberFormatInfo;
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

public class Decimal extends Struct implements Convertible, IFormattable, Comparable {
    public static final Decimal MinValue;
    public static final Decimal MaxValue;
    public static final Decimal MinusOne;
    public static final Decimal One;
    public static final Decimal Zero;
    private static Decimal MaxValueOver10;
    private BigDecimal value;


    public Decimal() {
        this.value = BigDecimal.ZERO;
    }

    public Decimal(BigDecimal value) {
        if (value.compareTo(MaxValue.value) > 0 || value.compareTo(MinValue.value) < 0)
            throw new OverflowException();
        this.value = value;
    }

    public Decimal(String str) {
        this.value = new BigDecimal(str);
    }

    /**
     * Converts the parameter <code>i'</code> into a <code>Decimal</code>.
     *
     * @param i
     *            The <code>int'</code> value to be converted.
     * @return The converted value from the <code>int'</code> parameter value.
     */
    public static Decimal fromInt32(int i) {
        BigDecimal value = new BigDecimal(i);
        if (value.scale() > 10) {
            value = value.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(value);
    }

    /**
     * Converts the parameter <code>l'</code> into a <code>Decimal</code>.
     *
     * @param l
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter value.
     */
    public static Decimal fromInt64(long l) {
        BigDecimal value = new BigDecimal(l & LONG_MASK);
        if (value.scale() > 10) {
            value = value.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(value);
    }

    /**
     * Converts the parameter <code>i'</code> into a <code>Decimal</code>.
     *
     * @param i
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter value.
     */
    public static Decimal fromInt64Scale19(long i) {
        BigDecimal value = new BigDecimal(i);
        if (value.scale() > 19) {
            value = value.setScale(19, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(value);
    }

    /**
     * Converts the parameter <code>l'</code> into a <code>Decimal</code>.
     *
     * @param l
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter value.
     */
    public static Decimal fromInt64Scale20(long l) {
        BigDecimal value = new BigDecimal(new BigInteger(Long.toUnsignedString(l)));
        if (value.scale() > 20) {
            value = value.setScale(20, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(value);
    }

    /**
     * Converts the parameter <code>f'</code> into a <code>Decimal</code>.
     *
     * @param f
     *            The <code>float'</code> value to be converted.
     * @return The converted value from the <code>float'</code> parameter value.
     */
    public static Decimal fromSingle(float f) {
        if (f >= Float.MAX_VALUE || f < -Float.MAX_VALUE || Float.isNaN(f) || FloatChecks.isPositiveInfinity(f) || FloatChecks.isNegativeInfinity(f))
            throw new OverflowException(StringUtils.format(MessageResources.get(""), new Object[]{(Float) f}));
        BigDecimal value = new BigDecimal(f);

        if (value.scale() > countDigits(value)) {
            if (countDigits(value) > 7) {
                value = value.setScale(7 - (countDigits(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
                if (value.scale() > 28) {
                    value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (countDigits(value) > 7) {
            value = value.setScale(7 - (countDigits(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
        }

        return normalize(new Decimal(value));
    }

    /**
     * Converts the parameter <code>d'</code> into a <code>Decimal</code>.
     *
     * @param d
     *            The <code>double'</code> value to be converted.
     * @return The converted value from the <code>double'</code> parameter value.
     */
    public static Decimal fromDouble(double d) {
        if (Double.isNaN(d) || DoubleChecks.isPositiveInfinity(d) || DoubleChecks.isNegativeInfinity(d) || d > Double.MAX_VALUE || d < -Double.MAX_VALUE)
            throw new OverflowException(StringUtils.format(MessageResources.get(""), new Object[]{(Double) d}));
        BigDecimal value = new BigDecimal(d);

        if (value.scale() > countDigits(value)) {
            if (countDigits(value) > 29) {
                value = value.setScale(15 - (countDigits(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
                if (value.scale() > 28) {
                    value = value.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (countDigits(value) > 15) {
            value = value.setScale(15 - (countDigits(value) - value.scale()), BigDecimal.ROUND_HALF_UP);
        }

        if (value.compareTo(MaxValue.value) > 0 || value.compareTo(MinValue.value) < 0)
            throw new OverflowException();

        return normalize(new Decimal(value));
    }

    private static int countDigits(BigDecimal bd) {
        BigInteger bi = bd.unscaledValue();
        int sign = (bi.signum() == -1) ? 1 : 0;
        String num = bi.toString();

        int result = num.length();
        if (sign == 1) {
            result--;
        }
        return result;
    }

    static final private int MAXSCALE = 28;
    static final private long LONG_MASK = 0xFFFFFFFFL;

    /**
     * Creates a <code>Decimal</code> from its four-int binary representation.
     *
     * @param bits
     *            The <code>int[]'</code> value to be converted.
     */
    public Decimal(int[] bits) {
        if (bits == null)
            throw new ArgumentNullException(ErrorMessages.get(""));
        if (ArrayHelper.getLength(bits, 0) != 4) {
            throw new ArgumentException(ErrorMessages.get(""));
        }
        byte[] temp = new byte[3 * 4];

        //Sign and scale
        byte[] tempBytes = BitConverter.getBytes(bits[3]);
        byte sign = (byte) (tempBytes[3] >>> 31);
        byte scale = (byte) tempBytes[2];

        if ((scale > MAXSCALE) || ((bits[3] & 0x7F00FFFF) != 0)) {
            throw new ArgumentException(ErrorMessages.get(""));
        }
        //Individual int to byte values

        byte[] d0 = BitConverter.getBytes(bits[0]);
        byte[] d1 = BitConverter.getBytes(bits[1]);
        byte[] d2 = BitConverter.getBytes(bits[2]);
        temp[11] = d0[0];
        temp[10] = d0[1];
        temp[9] = d0[2];
        temp[8] = d0[3];
        temp[7] = d1[0];
        temp[6] = d1[1];
        temp[5] = d1[2];
        temp[4] = d1[3];
        temp[3] = d2[0];
        temp[2] = d2[1];
        temp[1] = d2[2];
        temp[0] = d2[3];

        //Set the value and the scale
        BigInteger ai = new BigInteger(sign == 0 ? 1 : -1, temp);
        this.value = new BigDecimal(ai, scale);
    }

    /**
     * Converts the parameter <code>value'</code> into an <code>int[]</code>.
     *
     * @param input
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static int[] toBits(Decimal input) {

        int[] res = new int[4]; //The integral return array
        byte sign = 0;//Sign of the values

        Decimal temp = input; //Done in case the input was negative

        //Change the sign if the number is negative
        if (lessThan(input, Zero)) {
            sign = 1;
            temp = negate(input);
        }

        byte[] dst = new byte[4 * 3];

        BigDecimal d = temp.value;
        int scale = d.scale();
        // A negative scale is normalized to zero
        if (scale < 0) {
            d = d.setScale(0);
            scale = 0;
        }
        // Get the unscaled value as a byte array
        byte[] tmpent = d.unscaledValue().toByteArray();

        int i = tmpent.length - 1;

        // Copy the lowest 12 bytes, right-aligned
        for (int currAry3 = dst.length - 1; currAry3 >= 0; currAry3--) {
            dst[currAry3] = tmpent[i--];
            if (i < 0) {
                break;
            }
        }

        //Create the scale bytes
        byte[] aval = new byte[4];
        if (scale > 0) {
            aval[1] = (byte) scale;
        }

        //Create the sign bytes
        if (sign == 1) {
            aval[0] = (byte) 0x80;
        }

        byte[] b1 = new byte[4];
        byte[] b2 = new byte[4];
        byte[] b3 = new byte[4];

        //Split the 96-bit magnitude into three 32-bit words
        b1[3] = dst[11];
        b1[2] = dst[10];
        b1[1] = dst[9];
        b1[0] = dst[8];
        b2[3] = dst[7];
        b2[2] = dst[6];
        b2[1] = dst[5];
        b2[0] = dst[4];
        b3[3] = dst[3];
        b3[2] = dst[2];
        b3[1] = dst[1];
        b3[0] = dst[0];

        res[0] = ByteOrderConverter.toInt32(b1, 0, false);
        res[1] = ByteOrderConverter.toInt32(b2, 0, false);
        res[2] = ByteOrderConverter.toInt32(b3, 0, false);
        res[3] = ByteOrderConverter.toInt32(aval, 0, false);

        return res;
    }

    public static Decimal normalize(Decimal d) {
        BigDecimal number = d.value;
        String num = number.toPlainString();
        String dec_separator = CultureInfo.getUserCulture().getCompareInfo().getDecimalSeparator();
        while (num.endsWith(ErrorMessages.get("")) && (num.indexOf(dec_separator) != -1)) {
            int new_scale = number.scale() - 1;
            number = number.setScale(new_scale);
            num = number.toPlainString();
        }
        return new Decimal(number);
    }

    public boolean isZero() {
        return equalsDecimal(Zero);
    }

    public static Decimal negate(Decimal val) {
        return new Decimal(val.value.negate());
    }

    public static Decimal add(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return null;
        return fromBigDecimal(n1.value.add(n2.value));
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    /**
     * Calculates the sum of two <code>Decimal'</code> instances.
     *
     * @param n1
     *            A <code>Decimal'</code> object.
     * @param n2
     *            A <code>Decimal'</code> object.
     * @return A <code>Decimal'</code> object value representing the sum of the
     *         operands.
     * @throws OverflowException
     *             The result is too big to fit into a <code>Decimal'</code>
     *             value.
     */
    public static Decimal sumOf(Decimal n1, Decimal n2) {
        return Decimal.add(n1, n2);
    }

    /**
     * Increments a <code>Decimal'</code> instance value by one.
     *
     * @param n
     *            A <code>Decimal'</code> instance.
     * @return A <code>Decimal'</code> instance containing the updated object's
     *         value.
     * @throws OverflowException
     *             if the original value is
     *             <code>Decimal.MaxValue'</code> .
     */
    public static Decimal increment(Decimal n) {
        return Decimal.add(n, One);
    }

    /**
     * Multiplies two <code>Decimal'</code> instances.
     *
     * @param n1
     *            A <code>Decimal'</code> object.
     * @param n2
     *            A <code>Decimal'</code> object.
     * @return A <code>Decimal'</code> object value representing the operands'
     *         product.
     * @throws OverflowException
     *             The result is too big to fit into a <code>Decimal'</code>
     *             value.
     */
    public static Decimal multiply(Decimal n1, Decimal n2) {
        return multiplyValues(n1, n2);
    }

    /**
     * Divides two <code>Decimal'</code> instances.
     *
     * @param n1
     *            A <code>Decimal'</code> object.
     * @param n2
     *            A <code>Decimal'</code> object.
     * @return A <code>Decimal'</code> object value representing the
     *         relationship's quotient.
     * @throws DivideByZeroException
     *             <code>n2'</code> is equal to zero.
     */
    public static Decimal divide(Decimal n1, Decimal n2) {
        return divideValues(n1, n2);
    }

    private static long truncateToInt64(Decimal d) {
        return d.value.longValue();
    }

    private static long truncateToInt64Unchecked(Decimal d) {
        return d.value.longValue();
    }

    /**
     * Converts the parameter <code>value'</code> into a char.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static char toChar(Decimal value) {
        if (greaterThan(value, fromInt32(Character.MAX_VALUE)) || lessThan(value, fromInt64Scale19(0)))
            throw new OverflowException(ExceptionResources.get(""));
        return (char) truncateToInt64(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a signed integer without
     * a range check.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static int toInt32Truncated(Decimal value) {
        return (int) truncateToInt64Unchecked(value);
    }

    /**
     * Converts the parameter <code>value'</code> into an unsigned integer.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static long toUInt32(Decimal value) {
        return truncateToInt64(value) & LONG_MASK;
    }

    /**
     * Converts the parameter <code>value'</code> into a long.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static long toInt64(Decimal value) {

        if (greaterThan(value, fromInt64Scale19(Long.MAX_VALUE)))
            throw new OverflowException(ErrorMessages.get(""));
        if (lessThan(value, fromInt64Scale19(Long.MIN_VALUE)))
            throw new OverflowException(ErrorMessages.get(""));

        return truncateToInt64Unchecked(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a single (float).
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static float toSingle(Decimal value) {
        return value.value.floatValue();
    }

    /**
     * Converts the parameter <code>value'</code> into a double.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static double toDouble(Decimal value) {
        return value.value.doubleValue();
    }

    /**
     * Converts the parameter <code>value'</code> to a <code>Decimal</code>.
     *
     * @param value
     *            The <code>byte'</code> value to be converted.
     * @return The converted value from the <code>byte'</code> parameter value.
     */
    public static Decimal fromByte(byte value) {
        return fromInt32(value & 0xff);
    }

    /**
     * Converts the "signed byte" parameter <code>value'</code> into a
     * <code>Decimal</code>.
     *
     * @param value
     *            The <code>byte'</code> value to be converted.
     * @return The converted value from the <code>byte'</code> parameter
     *         value.
     */
    public static Decimal fromSByte(byte value) {
        return fromInt32((int) value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>short'</code> value to be converted.
     * @return The converted value from the <code>short'</code> parameter
     *         value.
     */
    public static Decimal fromInt16(short value) {
        return fromInt32((int) value);
    }

    /**
     * Converts the unsigned short parameter <code>value'</code> into a
     * <code>Decimal</code>.
     *
     * @param value
     *            The <code>int'</code> value to be converted; only its low
     *            16 bits are used.
     * @return The converted value from the <code>int'</code> parameter
     *         value.
     */
    public static Decimal fromUInt16(int value) {
        return fromInt32(value & 0xffff);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>char'</code> value to be converted.
     * @return The converted value from the <code>char'</code> parameter value.
     */
    public static Decimal fromChar(char value) {
        return fromInt32((int) value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>int'</code> value to be converted.
     * @return The converted value from the <code>int'</code> parameter
     *         value.
     */
    public static Decimal fromInt32Direct(int value) {
        return fromInt32(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter
     *         value.
     */
    public static Decimal fromInt64Direct(long value) {
        return fromInt64(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter
     *         value.
     */
    public static Decimal fromInt64Scale19Direct(long value) {
        return fromInt64Scale19(value);
    }

    /**
     * Converts the unsigned long parameter <code>value'</code> into a
     * <code>Decimal</code>.
     *
     * @param value
     *            The <code>long'</code> value to be converted.
     * @return The converted value from the <code>long'</code> parameter
     *         value.
     */
    public static Decimal fromInt64Scale20Direct(long value) {
        return fromInt64Scale20(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>float'</code> value to be converted.
     * @return The converted value from the <code>float'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static Decimal fromSingleDirect(float value) {
        return fromSingle(value);
    }

    /**
     * Converts the parameter <code>value'</code> into a <code>Decimal</code>.
     *
     * @param value
     *            The <code>double'</code> value to be converted.
     * @return The converted value from the <code>double'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static Decimal fromDoubleDirect(double value) {
        return fromDouble(value);
    }

    /**
     * Non equality comparison of two <code>Decimal'</code> operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> doesn't equal <code>n2'</code>, i.e. If
     *         <code>n1'</code> or <code>n2'</code> is null or both are null or
     *         both have no value.
     */
    public static boolean notEquals(Decimal n1, Decimal n2) {
        return !valuesEqual(n1, n2);
    }

    /**
     * Equality comparison of two <code>Decimal'</code> operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> equals <code>n2'</code>, i.e. If
     *         <code>n1'</code> and <code>n2'</code>hold values represented by
     *         equal <code>Decimal'</code> instances, and both, n1 and n2, have
     *         a value assigned.
     */
    public static boolean valuesEqual(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return false;

        return Decimal.numericEquals(n1, n2);
    }

    /**
     * Greater than comparison of two <code>Decimal'</code> operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> is greater than <code>n2'</code>, False
     *         in all other cases, i.e. if <code>n1'</code> or <code>n2'</code>
     *         do not have a value or if n1 equals n2, too.
     */
    public static boolean greaterThan(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return false;
        return Decimal.compareValues(n1, n2) > 0;
    }

    /**
     * Greater than or equal to comparison of two <code>Decimal'</code>
     * operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> is greater than, or equals <code>n2'</code>,
     *         False in all other cases, i.e. if <code>n1'</code> or
     *         <code>n2'</code> do not have a value or if n1 is less than the
     *         n2.
     */
    public static boolean greaterOrEqual(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return false;
        return Decimal.compareValues(n1, n2) >= 0;
    }

    /**
     * Less than comparison of two <code>Decimal'</code> operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> is less than <code>n2'</code>, False in
     *         all other cases, i.e. if <code>n1'</code> or <code>n2'</code> do
     *         not have a value or if n1 equals n2, too.
     */
    public static boolean lessThan(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return false;
        return Decimal.compareValues(n1, n2) < 0;
    }

    /**
     * Less than or equal to comparison of two <code>Decimal'</code>
     * operands.
     *
     * @param n1
     *            A <code>Decimal'</code> operand.
     * @param n2
     *            A <code>Decimal'</code> operand.
     * @return True if <code>n1'</code> is less than, or equal to
     *         <code>n2'</code>, False in all other cases, i.e. if
     *         <code>n1'</code> or <code>n2'</code> do not have a value or if n1
     *         is greater than n2.
     */
    public static boolean lessOrEqual(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return false;
        return Decimal.compareValues(n1, n2) <= 0;
    }

    public static boolean numericEquals(Decimal d1, Decimal d2) {
        boolean result = Decimal.compareValues(d1, d2) == 0;
        return result || bitsEqual(d1, d2);
    }

    private static boolean bitsEqual(Decimal d1, Decimal d2) {
        int[] digit_bits1 = toBits(d1);
        int[] digit_bits2 = toBits(d2);
        return digit_bits1[0] == digit_bits2[0] && digit_bits1[1] == digit_bits2[1]
                && digit_bits1[2] == digit_bits2[2] && digit_bits1[3] == digit_bits2[3];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Decimal)) {
            if (obj instanceof Integer) {
                return equalsDecimal(fromInt32(ObjectConverter.toInt(obj)));
            }

            if (obj instanceof Long) {
                return equalsDecimal(fromInt64Scale19(ObjectConverter.toLong2(obj)));
            }

            if (obj instanceof Double) {
                return equalsDecimal(fromDouble(ObjectConverter.toDouble(obj)));
            }

            return false;
        } else {
            return Decimal.numericEquals((Decimal) obj, this);
        }
    }

    public static Decimal truncate(Decimal d) {
        return new Decimal(d.value.divide(BigDecimal.valueOf(1), 0, BigDecimal.ROUND_FLOOR));
    }

    public static Decimal truncateTowardZero(Decimal d) {
        if (greaterThan(d, Zero))
            return truncate(d);
        else
            return negate(truncate(negate(d)));
    }

    public static Decimal multiplyValues(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return null;
        if (n1.isZero() || n2.isZero())
            return Zero;

        BigDecimal bd_result = n1.value.multiply(n2.value);
        bd_result = bd_result.stripTrailingZeros();
        if (bd_result.scale() < 0)
            bd_result = bd_result.setScale(0, BigDecimal.ROUND_HALF_UP);

        return fromBigDecimal(bd_result);
    }

    public static Decimal divideValues(Decimal n1, Decimal n2) {
        if (n1 == null || n2 == null)
            return null;
        if (n2.isZero())
            throw new DivideByZeroException();
        if (n1.isZero())
            return Zero;
        BigDecimal bd_result = n1.value.divide(n2.value, MAXSCALE, BigDecimal.ROUND_HALF_UP);
        bd_result = bd_result.stripTrailingZeros();
        if (bd_result.scale() < 0)
            bd_result = bd_result.setScale(0, BigDecimal.ROUND_HALF_UP);

        return fromBigDecimal(bd_result);
    }

    public static int compareValues(Decimal d1, Decimal d2) {
        return d1.value.compareTo(d2.value);
    }

    public int compareToDecimal(Decimal d2) {
        return Decimal.compareValues(this, d2);
    }

    public boolean equalsDecimal(Decimal d2) {
        return Decimal.numericEquals(d2, this);
    }

    public static Decimal parse(String value) {
        return parseWithStyleAndProvider(value, 111, null);
    }

    public static Decimal parseWithStyle(String value, int style) {
        return parseWithStyleAndProvider(value, style, null);
    }

    public static Decimal parseWithProvider(String value, IFormatProvider provider) {
        return parseWithStyleAndProvider(value, 111, provider);
    }

    public static Decimal parseWithStyleAndProvider(String value, int style, IFormatProvider provider) {
        if (value == null) {
            throw new ArgumentNullException(StringResources.get(""));
        }
        if ((style & 0x200) != 0) {
            throw new ArgumentException(StringResources.get(""), StringResources.get(""));
        }
        Decimal[] decArray = new Decimal[1];
        tryParseCore(value, style, provider, decArray, true);
        return decArray[0];
    }

    static boolean tryParseCore(String format, int style, IFormatProvider provider, Decimal[] result, boolean throwExceptions) {
        NumberFormatInfo nfi;
        if (provider == null) {
            nfi = NumberFormatInfo.getCurrent();
        } else {
            nfi = NumberFormatInfo.getInstance(provider);
        }
        if (StringUtils.contains(format, MessageResources.get(""))) {
            format = StringUtils.replaceAll(format, MessageResources.get(""), "");
        }
        format = StringUtils.trim(format);
        switch (style) {
            case 7:
            case 167:
                if (StringUtils.indexOf(format, nfi.getPositiveSign()) != -1) {
                    format = StringUtils.replaceAll(format, nfi.getPositiveSign(), "");
                }
                break;
            case 383:
                if (StringUtils.indexOf(format, nfi.getCurrencySymbol()) != -1) {
                    format = StringUtils.trim(StringUtils.replaceAll(format, nfi.getCurrencySymbol(), ""));
                }
                if (format.startsWith(MessageResources.get("")) && format.endsWith(MessageResources.get(""))) {
                    final String format_without_brackets = StringUtils.trim(StringUtils.substring(format, 1, format.length() - 2));
                    format = nfi.getNegativeSign() + format_without_brackets;
                }
                if (StringUtils.indexOf(format, nfi.getPositiveSign()) != -1) {
                    format = StringUtils.replaceAll(format, nfi.getPositiveSign(), "");
                }
                break;
            case 111:
                if (format.startsWith(MessageResources.get("")) && format.endsWith(MessageResources.get(""))) {
                    final String format_without_brackets = StringUtils.trim(StringUtils.substring(format, 1, format.length() - 2));
                    format = nfi.getNegativeSign() + format_without_brackets;
                }
                if (StringUtils.indexOf(format, nfi.getPositiveSign()) != -1 && nfi.getPositiveSign() != (nfi.getNumberDecimalSeparator())) {
                    format = StringUtils.replaceAll(format, nfi.getPositiveSign(), "");
                }
                break;
            default:
                break;
        }

        try {
            if ((style & 32) == 0) {
                String decimal_separator = null;
                if ((style & 256) != 0) {
                    decimal_separator = nfi.getCurrencyDecimalSeparator();
                } else {
                    decimal_separator = nfi.getNumberDecimalSeparator();
                }
                if (StringUtils.contains(format, decimal_separator)) {
                    throw new FormatException();
                }
            } else {
                String decimal_separator = null;
                if ((style & 256) != 0) {
                    decimal_separator = nfi.getCurrencyDecimalSeparator();
                } else {
                    decimal_separator = nfi.getNumberDecimalSeparator();
                }
                if (StringUtils.indexOf(format, decimal_separator) != -1) {
                    format = StringUtils.replaceAll(format, decimal_separator, MessageResources.get(""));
                }
            }

            BigDecimal bd_result = new BigDecimal(format);

            if (bd_result.compareTo(MaxValue.value) > 0 || bd_result.compareTo(MinValue.value) < 0)
                throw new OverflowException();

            result[0] = fromBigDecimal(bd_result);
            return true;
        } catch (NumberFormatException nfx) {
            throw new FormatException(nfx.getMessage());
        }
    }

    /**
     * Converts the parameter <code>value'</code> into a byte.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static byte toByte(Decimal value) {
        if (greaterThan(value, fromInt32(255)) || lessThan(value, Zero))
            throw new OverflowException(StringResources.get(""));
        return ((byte) (truncateTowardZero(value).value.byteValue() & 0xff));
    }

    public static double toDoubleValue(Decimal d) {
        return d.value.doubleValue();
    }

    /**
     * Converts the parameter <code>value'</code> into a short.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static short toInt16(Decimal value) {
        if (greaterThan(value, fromInt32(Short.MAX_VALUE)) || lessThan(value, fromInt32(Short.MIN_VALUE)))
            throw new OverflowException(ErrorMessages.get(""));
        return truncateTowardZero(value).value.shortValue();
    }

    /**
     * Converts the parameter <code>value'</code> into an unsigned short held in
     * an integer.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static int toUInt16(Decimal value) {
        if (greaterThan(value, fromInt32(65535)) || lessThan(value, fromInt32(0)))
            throw new OverflowException(MessageResources.get(""));
        return (truncateTowardZero(value).value.shortValue() & 0xffff);
    }

    /**
     * Converts the parameter <code>value'</code> into an integer.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static int toInt32(Decimal value) {
        if (greaterThan(value, fromInt32(Integer.MAX_VALUE)) || lessThan(value, fromInt32(Integer.MIN_VALUE)))
            throw new OverflowException(StringResources.get(""));
        return (truncateTowardZero(value).value.intValue());
    }

    /**
     * Converts the parameter <code>value'</code> into an unsigned integer held
     * in a long.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static long toUInt32Checked(Decimal value) {
        if (greaterThan(value, fromInt64(4294967295L)) || lessThan(value, fromInt64(0)))
            throw new OverflowException(MessageResources.get(""));

        return (truncateTowardZero(value).value.intValue() & 0xffffffffL);
    }

    /**
     * Converts the parameter <code>value'</code> into a long integer.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static long toInt64Checked(Decimal value) {
        if (greaterThan(value, fromInt64Scale19(Long.MAX_VALUE)) || lessThan(value, fromInt64Scale19(Long.MIN_VALUE)))
            throw new OverflowException(StringResources.get(""));
        return truncateTowardZero(value).value.longValue();
    }

    /**
     * Converts the parameter <code>value'</code> into an unsigned long integer.
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     * @throws OverflowException
     *             The parameter value is not within the converted range.
     */
    public static long toUInt64Checked(Decimal value) {
        if (greaterThan(value, new Decimal(ErrorMessages.get(""))) || lessThan(value, fromInt64Scale20(0)))
            throw new OverflowException(ErrorMessages.get(""));
        return truncateTowardZero(value).value.longValue();
    }

    /**
     * Converts the parameter <code>value'</code> into a single (float).
     *
     * @param value
     *            The <code>Decimal'</code> value to be converted.
     * @return The converted value from the <code>Decimal'</code> parameter
     *         value.
     */
    public static float toSingleValue(Decimal value) {
        return ObjectConverter.toFloat(value);
    }

    @Override
    public boolean toBoolean(IFormatProvider provider) {
        return ObjectConverter.toBoolean(this);
    }

    @Override
    public byte toByteValue(IFormatProvider provider) {
        return ObjectConverter.toByte(this);
    }

    @Override
    public char toCharValue(IFormatProvider provider) {
        throw new InvalidCastException();
    }

    @Override
    public DateTime toDateTime(IFormatProvider provider) {
        throw new InvalidCastException();
    }

    @Override
    public Decimal toDecimal(IFormatProvider provider) {
        return this;
    }

    @Override
    public double toDoubleProvider(IFormatProvider provider) {
        return ObjectConverter.toDouble(this);
    }

    @Override
    public short toInt16Provider(IFormatProvider provider) {
        return ObjectConverter.toShort(this);
    }

    @Override
    public int toInt32Provider(IFormatProvider provider) {
        return ObjectConverter.toInt2(this);
    }

    @Override
    public long toInt64Provider(IFormatProvider provider) {
        return ObjectConverter.toLong2(this);
    }

    @Override
    public float toSingleProvider(IFormatProvider provider) {
        return ObjectConverter.toFloat(this);
    }

    @Override
    public long toUInt64Provider(IFormatProvider provider) {
        return ObjectConverter.toLong(this);
    }

    @Override
    public String toString(String format, IFormatProvider formatProvider) {
        return NumericFormatter.format(format, this, formatProvider);
    }


    /**
     * Converts the numeric value of this instance to its equivalent string
     * representation.
     *
     * @return The string representation of the value of this instance.
     */
    @Override
    public String toString() {
        return toString(MessageResources.get(""), null);
    }

    /**
     * Converts the numeric value of this instance to its equivalent string
     * representation using the specified culture-specific format information.
     *
     * @param formatProvider
     *            An object that supplies culture-specific formatting
     *            information.
     * @return The string representation of the value of this instance as
     *         specified by <code>provider'</code> .
     */
    public String toStringWithProvider(IFormatProvider formatProvider) {
        return toString(ExceptionResources.get(""), formatProvider);
    }

    /**
     * Makes the parameter <code>value'</code> a copy of this
     * <code>Decimal'</code> instance.
     *
     * @param value
     *            The <code>Decimal'</code> instance that receives the copy.
     */
    public void copyTo(Decimal value) {
        value.value = this.value;
    }

    public Decimal copy() {
        Decimal result = new Decimal();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Converts a BigDecimal into a Decimal, limiting its scale.
     *
     * @param bigdecimal the value to convert; null gives zero
     * @return the converted value
     */
    public static Decimal fromBigDecimal(BigDecimal bigdecimal) {
        if (bigdecimal == null)
            return new Decimal();
        if (countDigits(bigdecimal) <= 0 || (countDigits(bigdecimal) == (bigdecimal.scale()))) {
            bigdecimal = bigdecimal.setScale(MAXSCALE, BigDecimal.ROUND_HALF_UP);
        } else {
            if (countDigits(bigdecimal) > 29 && (bigdecimal.scale() >= countDigits(bigdecimal) - 29)) {
                bigdecimal = bigdecimal.setScale(29 - (countDigits(bigdecimal) - bigdecimal.scale()),
                        BigDecimal.ROUND_HALF_UP);

            }
            if (bigdecimal.scale() > MAXSCALE) {
                bigdecimal = bigdecimal.setScale(MAXSCALE, BigDecimal.ROUND_HALF_UP);

            }
        }
        return new Decimal(bigdecimal);
    }


    static {
        MinValue = new Decimal(StringResources.get(""));
        MaxValue = new Decimal(StringResources.get(""));
        MinusOne = Decimal.fromInt32(-1);
        One = Decimal.fromInt32(1);
        Zero = Decimal.fromInt32(0);
        MaxValueOver10 = Decimal.divide(MaxValue, Decimal.fromInt32(10));
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        Decimal target = (Decimal) obj;
        this.copyTo(target);
    }

    @Override
    public int compareTo(Object obj) {
        Decimal target = (Decimal) obj;
        return this.compareToDecimal(target);
    }
}
