/*
 * Represents an unsigned 64-bit integer by keeping its bits in a signed Long, so values of 2^63
 * and above are stored as negatives. Comparison, division and remainder reinterpret those bits as
 * unsigned. The other operators use plain long arithmetic, which wraps modulo 2^64, and throw only
 * while checkOverflow is set. Per-radix tables built once drive the overflow check in
 * parseUnsignedLong, which the string constructor and maxValue rely on.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.OverflowException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.CultureInfos;
import com.belvovio.parser.internal.compat.arrays.ms.core.System.Int64Formatter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class UInt64 extends java.lang.Number implements Comparable {
    /**
     * For each radix from 2 to 36, maxValues holds the largest value that can take one more digit,
     * cutoffDigits holds the largest digit allowed after it, and maxDigitCounts holds the length
     * of Long.MAX_VALUE in that radix.
     */
    private static final long[] maxValues = new long[37];
    private static final int[] cutoffDigits = new int[37];
    private static final int[] maxDigitCounts = new int[37];
    private static boolean checkOverflow;
    /**
     * Must stay above maxValue, whose string constructor parses through these tables; Java runs
     * static initializers in textual order.
     */
    static
    {
        for (int i = Character.MIN_RADIX ; i <= Character.MAX_RADIX; i++)
        {
            // Divides the all-ones pattern, unsigned 2^64 - 1, by the radix; for radix 10 this
            // gives 1844674407370955161 with remainder 5.
            maxValues[i] = UInt64.divide(new UInt64(0xffffffffffffffffL), new UInt64((long)i)).value;
            cutoffDigits[i] = (int)UInt64.remainder(new UInt64(0xffffffffffffffffL), new UInt64((long)i)).value.longValue();
            maxDigitCounts[i] = Long.toString(Long.MAX_VALUE, i).length();
        }

        checkOverflow = false;
    }

    /**
     * Raw 64 bits; values from 2^63 upward read as negative longs.
     */
    private Long value;

    public static UInt64 maxValue = new UInt64("18446744073709551615");

    public static UInt64 zero = new UInt64((long)0);
    public static UInt64 one = new UInt64((long)1);

    public  UInt64 ( Long value ) { this.value = value; }
    public  UInt64 ( long value ) { this.value = value; }
    public  UInt64 ( int value ) { this.value = Long.valueOf(value); }
    /**
     * A 0x or 0X prefix selects hex and drops one trailing L, so 0xFFL gives 255. Anything else is
     * read as decimal, where a trailing L fails as a non-digit.
     */
    public  UInt64 ( String value )
    {
        if (value.startsWith("0x") || value.startsWith("0X")) {
            String hexValue = value.substring(2);

            if (hexValue.endsWith("L"))
                hexValue = hexValue.substring(0, hexValue.length() - 1);

            this.value = parseUnsignedLong(hexValue, 16);
        }
        else
            this.value = parseUnsignedLong(value, 10);
    }

    @Override
    public byte byteValue() { return value.byteValue(); }
    @Override
    public short shortValue() { return value.shortValue(); }
    @Override
    public int intValue() { return value.intValue(); }
    @Override
    public long longValue() { return value.longValue(); }
    /**
     * Goes through the decimal string so bit patterns stored as negative longs convert with their
     * unsigned size.
     */
    @Override
    public float floatValue() { return Float.parseFloat(this.toString()); }
    @Override
    public double doubleValue() { return Double.parseDouble(this.toString()); }

    public int compareUnsigned(UInt64 aa1)
    {
        return UInt64.compare(this.value, aa1.value);
    }

    /**
     * Adding Long.MIN_VALUE flips the sign bit, which maps unsigned order onto signed order. For
     * all-ones against 1, the shifted values are Long.MAX_VALUE and Long.MIN_VALUE + 1, so
     * all-ones compares greater.
     */
    private static int compare(long x, long y) {
        x += Long.MIN_VALUE;
        y += Long.MIN_VALUE;
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    public boolean equalsValue(UInt64 aa1)
    {
        if (Objects.referenceEquals(null, aa1))
        {
            return false;
        }
        if (Objects.referenceEquals(this, aa1))
        {
            return true;
        }
        return this.value.equals(aa1.value);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (Objects.referenceEquals(null, obj))
        {
            return false;
        }
        if (Objects.referenceEquals(this, obj))
        {
            return true;
        }
        if (Objects.getType(obj) != TypeCast.getTypeInfo(UInt64.class))
        {
            return false;
        }
        return this.equalsValue((UInt64)obj);
    }

    @Override
    public int hashCode()
    {
        // Delegates to the stored Long, so equal values hash alike.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return Int64Formatter.format(null, this, CultureInfos.getInvariant());
    }

    /**
     * Below maxValues another digit always fits, and above it no digit fits. At exactly maxValues,
     * only digits up to the cutoff fit. A negative accumulator already stands for 2^63 or more, so
     * any further digit overflows.
     */
    private static boolean isOverflow(final long value, final int digit, final int base)
    {
        if (value >= 0)
        {
            if (value < maxValues[base])
            {
                return false;
            }
            if (value > maxValues[base])
            {
                return true;
            }
            return digit > cutoffDigits[base];
        }
        return true;
    }
    /**
     * Empty input and non-digit characters throw OverflowException. Checks start only past maxLen
     * digits, which is 18 in decimal. At the twentieth digit of 18446744073709551615 the
     * accumulator equals maxValues and 5 is within the cutoff, while 18446744073709551616 throws.
     */
    public static long parseUnsignedLong(final String s, final int radix) {

        if (s.length() == 0) {
            throw new OverflowException("empty string");
        }

        // Up to this many digits the value cannot overflow
        final int maxLen = maxDigitCounts[radix] - 1;

        long result = 0L;
        for (int i = 0; i < s.length(); i++) {

            final int digit = digitValue(s.charAt(i), radix);

            if (digit == -1) {
                throw new OverflowException(s);
            }

            // Check for overflow
            if (i > maxLen && isOverflow(result, digit, radix)) {
                throw new OverflowException("Too large for unsigned long: " + s);
            }
            result = (result * radix) + digit;

        }

        return result;
    }

    /**
     * Fast paths for radix 8, 10 and 16; other radixes and unmatched characters fall through to
     * Character.digit, which returns -1 for a non-digit.
     */
    private static int digitValue(final char c, final int base) {
        switch (base) {
            case 8:
                if (c >= '0' && c <= '7') return (c - '0');
                break;

            case 10:
                if (c >= '0' && c <= '9') return (c - '0');
                break;

            case 16:
                if (c >= '0' && c <= '9') return (c - '0');
                else if (c >= 'A' && c <= 'F') return (c - 'A' + 10);
                else if (c >= 'a' && c <= 'f') return (c - 'a' + 10);
                break;
            default:
                break;
        }

        return Character.digit(c, base);
    }

    // Operators

    public static UInt64 increment(UInt64 aa1)
    {
        // Operators throw ArithmeticException only while checkOverflow is set; otherwise results
        // wrap modulo 2^64. Increment rejects only maxValue itself.
        if (checkOverflow && UInt64.greaterThan(aa1, UInt64.subtract(maxValue, one)))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Owerflow: op_Increment");

        return new UInt64(Long.valueOf(aa1.value.longValue() + 1L));
    }
    public static UInt64 and(UInt64 aa1, UInt64 aa2)
    {
        return new UInt64(aa1.value.longValue() & aa2.value.longValue());
    }
    public static UInt64 or(UInt64 aa1, UInt64 aa2)
    {
        return new UInt64(aa1.value.longValue() | aa2.value.longValue());
    }
    public static UInt64 xor(UInt64 aa1, UInt64 aa2)
    {
        return new UInt64(aa1.value.longValue() ^ aa2.value.longValue());
    }
    public static UInt64 add(UInt64 aa1, UInt64 aa2)
    {
        UInt64 result = new UInt64(aa1.value.longValue() + aa2.value.longValue());

        // With both operands nonzero, a wrapped sum is smaller than either operand; maxValue plus
        // one, for example, gives zero.
        if (checkOverflow && (UInt64.greaterThan(aa1, zero) && UInt64.greaterThan(aa2, zero)) && (UInt64.lessThan(result, aa1) || UInt64.lessThan(result, aa2)))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Owerflow: op_Addition");

        return result;
    }
    public static UInt64 subtract(UInt64 aa1, UInt64 aa2)
    {
        if (checkOverflow && UInt64.lessThan(aa1, aa2))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Underflow: op_Subtraction");

        return new UInt64(aa1.value.longValue() - aa2.value.longValue());
    }
    public static UInt64 multiply(UInt64 aa1, UInt64 aa2)
    {
        // Zero operands return early, which also keeps the check below from dividing by a zero
        // aa2.
        if (compare(aa1.value, zero.value) == 0 || compare(aa2.value, zero.value) == 0)
            return zero;

        long level = aa1.value * aa2.value;
        // Dividing the wrapped product back by aa2 recovers aa1 only without overflow: 2^63 times
        // 2 wraps to 0, and 0 divided by 2 is not 2^63.
        UInt64 r = UInt64.divide(new UInt64(level), aa2);

        if (checkOverflow && UInt64.notEquals(aa1, r))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Owerflow: op_Multiply");

        return new UInt64(level);
    }
    public static UInt64 divide(UInt64 aa1, UInt64 aa2)
    {
        if (aa2.equalsValue(UInt64.zero))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Division by zero");

        long a = aa1.value;
        long b = aa2.value;

        // A divisor of 2^63 or more leaves a quotient of 0 or 1, since the dividend is below twice
        // the divisor.
        if (b < 0)
        { // Divisor > MAX_LONG
            if (UInt64.compare(a, b) < 0)
                return UInt64.zero;
            else
                return UInt64.one;
        }

        if (a >= 0)
            return new UInt64(a / b);

        // MSB(a) = 1, MSB(b) = 0
        // Right shift a by 1, which preserves MSB(a) == 1
        long quo = ((a >>> 1) / b) << 1;
        // Halving a lets signed division work, and doubling gives a quotient short by at most one,
        // which this step adds back. For all-ones over 10, quo is 1844674407370955160 and the
        // leftover 15 is not below 10, giving 1844674407370955161.
        int rem = UInt64.compare(a - quo * b, b) >= 0 ? 1 : 0;
        return new UInt64( quo + rem);
    }
    public static UInt64 remainder(UInt64 aa1, UInt64 aa2)
    {
        if (aa2.equalsValue(UInt64.zero))
            throw new com.belvovio.parser.exceptions.System.ArithmeticException("Division by zero");

        long a = aa1.value;
        long b = aa2.value;

        // With a divisor of 2^63 or more, the remainder is a itself or a minus b.
        if (b < 0)
        { // Divisor > MAX_LONG
            if (UInt64.compare(a, b) < 0)
                return new UInt64(a);
            else
                return new UInt64(a - b);
        }

        if (a >= 0)
            return new UInt64(a % b);

        // MSB(a) == 1, MSB(b) == 0
        // Right shift a by 1, which preserves MSB(a) == 1
        long quo = ((a >>> 1) / b) << 1;
        // Same split as divide, with the leftover reduced once more if needed, so all-ones modulo
        // 10 gives 15 minus 10, that is 5.
        long rem = a - quo * b;
        return new UInt64(rem - (UInt64.compare(rem, b) >= 0 ? b : 0L));
    }
    public static UInt64 shiftRight(UInt64 aa1, int aa2)
    {
        // The logical shift fills with zeros; Java uses only the low six bits of the distance, so
        // a shift of 64 leaves the value unchanged.
        return new UInt64(aa1.value.longValue() >>> aa2);
    }
    public static UInt64 shiftLeft(UInt64 aa1, int aa2)
    {
        return new UInt64(aa1.value.longValue() << aa2);
    }
    public static boolean notEquals(UInt64 aa1, UInt64 aa2)
    {
        return !aa1.value.equals(aa2.value);
    }
    public static boolean greaterThan(UInt64 aa1, UInt64 aa2)
    {
        return UInt64.compare(aa1.value, aa2.value) > 0;
    }
    public static boolean lessThan(UInt64 aa1, UInt64 aa2)
    {
        return UInt64.compare(aa1.value, aa2.value) < 0;
    }

    @Override
    public int compareTo(Object other) {
        // A non-UInt64 argument raises ClassCastException from the cast.
        return this.compareUnsigned((UInt64)other);
    }
}
