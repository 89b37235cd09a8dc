package com.aspose.email.internal.convert;

import com.aspose.email.internal.binary.ObjectFormatter;
import com.aspose.email.internal.helpers.BitHelper;

public class UnsignedInt64 extends Number implements Comparable {
   
    private static final long[] maxQuotientByRadix;
    private static final int[] maxRemainderByRadix;
    private static final int[] maxDigitsByRadix;

    static {
        maxQuotientByRadix = new long[37];
        maxRemainderByRadix = new int[37];
        maxDigitsByRadix = new int[37];

        for (int i = 2; i <= 36; i++) {
            maxQuotientByRadix[i] = divide(new UnsignedInt64(-1L), new UnsignedInt64(i)).longValue();
            maxRemainderByRadix[i] = (int) remainder(new UnsignedInt64(-1L), new UnsignedInt64(i)).longValue();
            maxDigitsByRadix[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
    }

    /**
     * Creates an unsigned 64-bit integer value from a numeric value.
     *
     * @param value The value to convert to ulong.
     */
    public UnsignedInt64(Long value) {
        this.value = value;
    }

    public UnsignedInt64(long value) {
        this.value = value;
    }

    public UnsignedInt64(int value) {
        this.value = new Long(value);
    }

    /**
     * Creates an unsigned 64-bit integer value from a <see cref="String" /> value.
     *
     * @param s The string representation of the new <see cref="UInt64" /> object.
     * @exception OverflowException s is empty, contains an invalid digit or represents a number greater than <see
     * cref="MaxValue" />.
     */
    public UnsignedInt64(String s) {
        if (s.startsWith(ExceptionMessagesC.decode("")) ||
                s.startsWith(ExceptionMessagesC.decode(""))) {
            s = s.substring(2);

            if (s.endsWith(ExceptionMessagesC.decode(""))) {
                s = s.substring(0, s.length() - 1);
            }

            value = parseUnsigned(s, 16);
        } else {
            value = parseUnsigned(s, 10);
        }

    }

    /**
     * <p> Returns the value of the specified number as a {@code byte}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code byte}.
     */
    @Override
    public byte byteValue() {
        return value.byteValue();
    }

    /**
     * <p> Returns the value of the specified number as a {@code short}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code short}.
     */
    @Override
    public short shortValue() {
        return value.shortValue();
    }

    /**
     * <p> Returns the value of the specified number as a {@code int}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code int}.
     */
    @Override
    public int intValue() {
        return value.intValue();
    }

    /**
     * <p> Returns the value of the specified number as a {@code long}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code long}.
     */
    @Override
    public long longValue() {
        return value;
    }

    /**
     * <p> Returns the value of the specified number as a {@code float}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code float}.
     */
    @Override
    public float floatValue() {
        return Float.parseFloat(toString());
    }

    /**
     * <p> Returns the value of the specified number as a {@code double}. </p>
     * <p> This may involve rounding or truncation. </p>
     *
     * @return the numeric value represented by this object after conversion to type
     * {@code double}.
     */
    @Override
    public double doubleValue() {
        return Double.parseDouble(toString());
    }
    
    // unsigned comparison
    public int compareValue(UnsignedInt64 toCompare) {
        return compareUnsigned(this.value, toCompare.value);
    }

    private static int compareUnsigned(long oX, long oY) {
        // Flip sign bits
        long x = oX ^ 0x8000000000000000L;
        long y = oY ^ 0x8000000000000000L;
        return x < y ? -1 : (x == y ? 0 : 1);
    }


    private Long value;
    
    /**
     * Equality operator (==). Returns true if two unsigned int64 have same value, otherwise returns false.
     */
    public boolean isEqualTo(final UnsignedInt64 unsignedInt64) {
        if (ObjectExtensions.referenceEquals(null, unsignedInt64)) {
            return false;
        }

        if (ObjectExtensions.referenceEquals(this, unsignedInt64)) {
            return true;
        }

        return value.equals(unsignedInt64.value);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectExtensions.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectExtensions.getType(obj) != BitHelper.typeOf(UnsignedInt64.class)) {
            return false;
        }

        final UnsignedInt64 unsignedInt64 = (UnsignedInt64) ((obj instanceof UnsignedInt64) ? obj : null);
        return isEqualTo(unsignedInt64);
    }
    
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public static UnsignedInt64 maxValue = new UnsignedInt64(ExceptionMessagesA.decode(""));

    public static UnsignedInt64 zero = new UnsignedInt64(0L);

    public static UnsignedInt64 one = new UnsignedInt64(1L);

 
    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }

    

    private static boolean checkedArithmetic = false;

    private static boolean isOverflowDigit(long value, int digitValue, int radix) {
        if (value >= 0) {
            if (value < maxQuotientByRadix[radix]) {
                return false;
            }

            if (value > maxQuotientByRadix[radix]) {
                return true;
            }

            return digitValue > maxRemainderByRadix[radix];
        }

        return true;
    }

    public static long parseUnsigned(final String s, final int radix) {
        if (s.length() == 0) {
            throw new com.aspose.email.system.exceptions.OverflowException(ExceptionMessagesA.decode(""));
        }

        int minDigitsLength = maxDigitsByRadix[radix] - 1;
        long result = 0;

        for (int i = 0; i < s.length(); i++) {
            int digitValue = digitValue(s.charAt(i), radix);
            if (digitValue == -1) {
                throw new com.aspose.email.system.exceptions.OverflowException(s);
            }

            if (i > minDigitsLength && isOverflowDigit(result, digitValue, radix)) {
                throw new com.aspose.email.system.exceptions.OverflowException(ExceptionMessagesA.decode("") + s);
            }

            result = (result * radix) + digitValue;
        }

        return result;
    }

    private static int digitValue(char value, int radix) {
        switch (radix) {
        case 8:
            if ((value >= '0') && (value <= '7')) {
                return value - '0';
            }
            break;
        case 10:
            if ((value >= '0') && (value <= '9')) {
                return value - '0';
            }
            break;
        case 16:
            if ((value >= '0') && (value <= '9')) {
                return value - '0';
            }

            if ((value >= 'A') && (value <= 'F')) {
                return value - 'A' + 10;
            }

            if ((value >= 'a') && (value <= 'f')) {
                return value - 'a' + 10;
            }
        default:
            return Character.digit(value, radix);
        }
        return Character.digit(value, radix);
    }

    public static UnsignedInt64 increment(final UnsignedInt64 unsignedInt64) {
        if (checkedArithmetic && greaterThan(unsignedInt64, UnsignedInt64.subtract(maxValue, one))) {
            throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionMessagesD.decode(""));
        }

        return new UnsignedInt64(unsignedInt64.value + 1);
    }

    public static UnsignedInt64 bitAnd(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return new UnsignedInt64(op1.value & op2.value);
    }

    public static UnsignedInt64 bitOr(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return new UnsignedInt64(op1.value | op2.value);
    }

    public static UnsignedInt64 bitXor(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return new UnsignedInt64(op1.value ^ op2.value);
    }

    public static UnsignedInt64 add(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        UnsignedInt64 result = new UnsignedInt64(op1.value + op2.value);

        if (checkedArithmetic) {
            if (greaterThan(op1, zero) && greaterThan(op2, zero)) {
                if (lessThan(result, op1) || lessThan(result, op2)) {
                    throw new com.aspose.email.system
                            .exceptions.ArithmeticException(ExceptionMessagesC.decode(""));
                }
            }
        }

        return result;
    }

    public static UnsignedInt64 subtract(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        if (checkedArithmetic && lessThan(op1, op2)) {
			throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionMessagesC.decode(""));
		}

        return new UnsignedInt64(op1.value - op2.value);
    }

    public static UnsignedInt64 multiply(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        if ((compareUnsigned(op1.value, UnsignedInt64.zero.value) == 0) || (compareUnsigned(op2.value, UnsignedInt64.zero.value)) == 0) {
            return UnsignedInt64.zero;
        }

        long result = op1.value * op2.value;

        if (checkedArithmetic) {
            UnsignedInt64 test = divide(new UnsignedInt64(result), op2);

            if (notEquals(op1, test)) {
                throw new com.aspose.email.system.exceptions.ArithmeticException(StringCipher.decode(""));
            }
        }

        return new UnsignedInt64(result);
    }

    public static UnsignedInt64 divide(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        if (op2.isEqualTo(UnsignedInt64.zero)) {
            throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionMessagesC.decode(""));
        }

        long n = op1.value;
        long d = op2.value;

        if (d < 0) {
            // Divisor >= 2^63
            if (compareUnsigned(n, d) < 0) {
                return UnsignedInt64.zero;       // Dividend < Divisor
            }
            return UnsignedInt64.one;            // Dividend >= Divisor
        }

        // Divisor < 2^63
        if (n >= 0) {
            // Dividend < 2^63
            return new UnsignedInt64(n / d);       // Both are positive
        }

        // 先计算可能的商（然后可能需要加1）
        long q = ((n >>> 1) / d) << 1;

        long r = n - q * d;

        // 测试是否需要调整
        if (compareUnsigned(r, d) >= 0) {
            q++;
        }

        return new UnsignedInt64(q); 
    }

    public static UnsignedInt64 remainder(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        if (op2.isEqualTo(UnsignedInt64.zero)) {
			throw new com.aspose.email.system.exceptions.ArithmeticException(com.aspose.email.internal.convert.ExceptionMessagesD.decode(""));
		}

        long n = op1.value;
        long d = op2.value;

        if (d < 0) {
            // Divisor >= 2^63
            if (compareUnsigned(n, d) < 0) {
                return new UnsignedInt64(n);    // Dividend < Divisor
            }
            return new UnsignedInt64(n - d);    // Dividend >= Divisor
        }

        // Divisor < 2^63
        if (n >= 0) {
            // Dividend < 2^63
            return new UnsignedInt64(n % d);    //Both are positive
        }

        // 先计算可能的商（然后可能需要加1）
        long q = ((n >>> 1) / d) << 1;

        long r = n - q * d;
        if (compareUnsigned(r, d) >= 0) {
            r -= d;
        }

        return new UnsignedInt64(r);
    }

    public static UnsignedInt64 shiftRight(final UnsignedInt64 unsignedInt64, final int shift) {
        return new UnsignedInt64(unsignedInt64.value >>> shift);
    }

    public static UnsignedInt64 shiftLeft(final UnsignedInt64 unsignedInt64, final int shift) {
        return new UnsignedInt64(unsignedInt64.value << shift);
    }

    public static boolean notEquals(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return !op1.value.equals(op2.value);
    }

    public static boolean greaterThan(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return compareUnsigned(op1.value, op2.value) > 0;
    }

    public static boolean lessThan(final UnsignedInt64 op1, final UnsignedInt64 op2) {
        return compareUnsigned(op1.value, op2.value) < 0;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareValue((UnsignedInt64) o);
    }
}
