/*
 * Unsigned 64-bit integer arithmetic on top of a signed Java long, whose bits are read as a value
 * from 0 to 2^64-1. Comparison flips the sign bit, and division and remainder split the dividend
 * so signed long operations give the unsigned result. Parsing builds the number digit by digit and
 * uses per-base tables from the static initialiser to reject values above 2^64-1. Because the
 * private overflow flag is only ever set to false, addition, subtraction and multiplication wrap
 * modulo 2^64.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.types.TypeRegistry;

/**
 * The stored long holds the raw 64 bits; values from 2^63 up are stored as negative longs.
 */
public class UnsignedLong extends Number implements Comparable {

    private java.lang.Long value;
    /**
     * Indexed by base, with only entries 2 to 36 filled: the quotient and remainder of 2^64-1 by
     * the base, and the digit count of Long.MAX_VALUE in that base.
     */
    private static final long[] maxDivisors = new long[37];
    private static final int[] maxRemainders = new int[37];
    private static final int[] digitCounts = new int [37];

    static {
        for (int i = 2; i <= 36; i++) {
            // For base 10 this gives 1844674407370955161, with remainder 5 stored just below.
            maxDivisors[i] = divide(new UnsignedLong(0xFFFFFFFFFFFFFFFFL), new UnsignedLong((long) i)).value;
            maxRemainders[i] = (int) remainder(new UnsignedLong(0xFFFFFFFFFFFFFFFFL), new UnsignedLong((long) i)).value
                    .longValue();
            // For example, 19 for base 10 and 16 for base 16.
            digitCounts[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
        // No shown code sets this to true, so the checked branches in add, subtract and multiply
        // do not run.
        overflowChecks = false;
        maxValue = new UnsignedLong("18446744073709551615");
        zero = new UnsignedLong(0L);
        one = new UnsignedLong(1L);
    }

    public UnsignedLong(long value) {
        this.value = value;
    }

    /**
     * The int is sign-extended, so new UnsignedLong(-1) holds all 64 bits set and equals maxValue.
     */
    public UnsignedLong(int value) {
        this.value = new Long(value);
    }

    /**
     * A "0x" or "0X" prefix selects hex and drops one trailing "L"; anything else parses as
     * decimal. str must not be null.
     */
    public UnsignedLong(String str) {
        if (!str.startsWith("0x") && !str.startsWith("0X")) {
            this.value = parseUnsigned(str, 10);
        } else {
            String s = str.substring(2);
            if (s.endsWith("L")) {
                s = s.substring(0, s.length() - 1);
            }
            this.value = parseUnsigned(s, 16);
        }
    }

    /**
     * These conversions read the bits as signed, so maxValue gives -1 from longValue and -1.0 from
     * doubleValue.
     */
    public byte byteValue() {
        return this.value.byteValue();
    }

    public short shortValue() {
        return this.value.shortValue();
    }

    public int intValue() {
        return this.value.intValue();
    }

    public long longValue() {
        return this.value;
    }

    public float floatValue() {
        return this.value.floatValue();
    }

    public double doubleValue() {
        return this.value.doubleValue();
    }

    public int compareValues(UnsignedLong t) {
        return compareUnsigned(this.value, t.value);
    }

    /**
     * XOR with the sign bit maps unsigned order onto signed order. For example, all-ones becomes
     * Long.MAX_VALUE (largest) and 0 becomes Long.MIN_VALUE (smallest).
     */
    private static int compareUnsigned(long x, long y) {
        final long signd = Long.MIN_VALUE;
        x = x ^ signd;
        y = y ^ signd;

        return x < y ? -1 : x > y ? 1 : 0;
    }

    public boolean equalsValue(UnsignedLong t) {
        if (TypeRegistry.referenceEquals(null, t)) {
            return false;
        }

        if (TypeRegistry.referenceEquals(this, t)) {
            return true;
        }
        return this.value.equals(t.value);
    }


    /**
     * Matches only when TypeRegistry maps obj to the same type as UnsignedLong; then the stored
     * values are compared.
     */
    public boolean equals(Object obj) {
        if (TypeRegistry.referenceEquals(null, obj)) {
            return false;
        }
        if (TypeRegistry.referenceEquals(this, obj)) {
            return true;
        }
        if (TypeRegistry.getType(obj) != TypeRegistry.getType(UnsignedLong.class)) {
            return false;
        }
        return equalsValue((UnsignedLong) obj);
    }


    /**
     * Uses the same Long as equalsValue, so equal values hash equally.
     */
    public int hashCode() {
        return this.value.hashCode();
    }


    public String toString() {
        return Long.toUnsignedString(this.value);
    }

    /**
     * A negative prev is already at least 2^63, so one more digit in base 2 or higher overflows.
     * Otherwise prev * base + value fits only below max/base, or at exactly max/base with a digit
     * no larger than the table remainder.
     */
    private static boolean isOverflow(long prev, int value, int base) {
        if (prev < 0) {
            return true;
        }
        if (prev < maxDivisors[base]) {
            return false;
        }
        if (prev > maxDivisors[base]) {
            return true;
        }

        return value > maxRemainders[base];
    }

    /**
     * base must be 2 to 36, the range the tables cover. An empty string or a character that is not
     * a digit throws OverflowException.
     */
    public static long parseUnsigned(String str, int base) {
        if (str.length() == 0) {
            throw new com.aspose.email.system.exceptions.OverflowException("empty string");
        }
        int maxLen = digitCounts[base] - 1;
        long rc = 0;
        for (int i = 0; i < str.length(); i++) {
            int d = digitValue(str.charAt(i), base);
            if (d == -1) {
                throw new com.aspose.email.system.exceptions.OverflowException(String.valueOf(str));
            }
            // The overflow test runs only from index digitCounts[base] on. In base 10 that is the
            // 20th digit: for "18446744073709551616", rc is 1844674407370955161 there, and digit 6
            // exceeds remainder 5, so it throws.
            if (i > maxLen) {
                if (isOverflow(rc, d, base)) {
                    throw new com.aspose.email.system.exceptions.OverflowException(
                            "Too large for unsigned long: " + str);
                }
            }
            rc = rc * base + d;
        }
        return rc;
    }

    /**
     * Bases 10 and 16 take explicit ranges, and hex accepts both letter cases. A base with no
     * case, or a character no case accepts, falls to Character.digit, which returns -1 for a
     * non-digit.
     */
    private static int digitValue(char ch, int base) {
        char c = ch;
        switch (base) {
            case 8:
                if (c >= '0' && c <= '7') {
                    return c - '0';
                }
            case 10:
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
            case 16:
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
                if (c >= 'A' && c <= 'F') {
                    return c - 'A' + 10;
                }
                if (c >= 'a' && c <= 'f') {
                    return c - 'a' + 10;
                }
                break;
        }
        return java.lang.Character.digit(ch, base);
    }

    /**
     * The bitwise operations act on the raw bits, so sign does not matter.
     */
    public static UnsignedLong bitwiseAnd(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        return new UnsignedLong(unsignedLong.value.longValue() & unsignedLong0.value.longValue());
    }

    public static UnsignedLong bitwiseOr(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        return new UnsignedLong(unsignedLong.value.longValue() | unsignedLong0.value.longValue());
    }

    /**
     * Wraps modulo 2^64: maxValue plus one gives zero.
     */
    public static UnsignedLong add(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        long rc = unsignedLong.value.longValue() + unsignedLong0.value.longValue();
        UnsignedLong t = new UnsignedLong(rc);
        if (overflowChecks && isGreater(unsignedLong, zero) && isGreater(unsignedLong0, zero)) {
            if (isLess(t, unsignedLong)) {
                throw new com.aspose.email.system.exceptions.ArithmeticException("Owerflow: op_Addition");
            }
            if (isLess(t, unsignedLong0)) {
                throw new com.aspose.email.system.exceptions.ArithmeticException("Owerflow: op_Addition");
            }
        }
        return t;
    }

    /**
     * Wraps: zero minus one gives maxValue.
     */
    public static UnsignedLong subtract(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        if (overflowChecks) {
            if (isLess(unsignedLong, unsignedLong0)) {
                throw new com.aspose.email.system.exceptions.ArithmeticException("Underflow: op_Subtraction");
            }
        }
        long rc = unsignedLong.value.longValue() - unsignedLong0.value.longValue();
        return new UnsignedLong(rc);
    }

    /**
     * The zero shortcuts also keep the check division below from dividing by zero. The low 64 bits
     * of a signed product equal those of the unsigned product.
     */
    public static UnsignedLong multiply(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        if (compareUnsigned(unsignedLong.value.longValue(), zero.value.longValue()) == 0) {
            return zero;
        }
        if (compareUnsigned(unsignedLong0.value.longValue(), zero.value.longValue()) == 0) {
            return zero;
        }
        long rc = unsignedLong.value * unsignedLong0.value;
        UnsignedLong t = new UnsignedLong(rc);
        UnsignedLong q = divide(t, unsignedLong0);
        if (overflowChecks) {
            if (notEquals(unsignedLong, q)) {
                throw new com.aspose.email.system.exceptions.ArithmeticException("Owerflow: op_Multiply");
            }
        }
        return new UnsignedLong(rc);
    }

    /**
     * A divisor of zero throws. A divisor at or above 2^63 can fit in the dividend at most once,
     * so the quotient is 0 or 1.
     */
    public static UnsignedLong divide(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        if (unsignedLong0.equalsValue(zero)) {
            throw new com.aspose.email.system.exceptions.ArithmeticException("Division by zero");
        }
        long dd = unsignedLong.value;
        long dr = unsignedLong0.value;

        if (dr < 0) {
            // Answer must be 0 or 1 depending on relative magnitude
            // of dividend and divisor.
            int cmpres = compareUnsigned(dd, dr);
            if (cmpres < 0) {
                com.aspose.email.internal.diagnostics.Debug.writeLine(unsignedLong.toString() + "<" + unsignedLong0.toString());
                return zero;
            }
            com.aspose.email.internal.diagnostics.Debug.writeLine(unsignedLong.toString() + "!!!!<" + unsignedLong0.toString());
            return one;
        }

        // With both values below 2^63, signed division already gives the unsigned quotient.
        if (dd >= 0) {  // Both inputs non-negative
            return new UnsignedLong(dd / dr);
        } else {
            // effectively (dd>>>1) / dr * 2
            long q = ((dd>>>1) / dr) << 1;

            long r = dd - q * dr;
            int cmp = compareUnsigned(r, dr);
            return new UnsignedLong(q + (cmp >= 0 ? 1 : 0));
        }
    }

    /**
     * Same case split as divide, but it returns what is left over instead of the quotient.
     */
    public static UnsignedLong remainder(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        if (unsignedLong0.equalsValue(zero)) {
            throw new com.aspose.email.system.exceptions.ArithmeticException("Division by zero");
        }
        long dd = unsignedLong.value;
        long dr = unsignedLong0.value;

        if (dr < 0) {
            // Answer is dd or dd - dr depending on relative magnitude
            // of dividend and divisor.
            if (compareUnsigned(dd, dr) < 0) {
                return new UnsignedLong(dd);
            }
            // Here the dividend is at least the divisor but less than twice it, so one subtraction
            // is enough.
            return new UnsignedLong(dd - dr);
        }

        if (dd >= 0) {  // Both inputs non-negative
            return new UnsignedLong(dd % dr);
        } else {
            // effectively (dd>>>1) / dr * 2
            long q = ((dd>>>1) / dr) << 1;

            // r = dd - q * dr
            long r = dd - q * dr;
            int cmp = compareUnsigned(r, dr);
            // Continuing the divide trace, the leftover 15 is at least 10, so the result is 5.
            return new UnsignedLong(r - (cmp >= 0 ? dr : 0));
        }
    }

    /**
     * The logical shift fills with zeros, so high values shift as unsigned. Java takes the shift
     * distance modulo 64.
     */
    public static UnsignedLong shiftRight(UnsignedLong unsignedLong, int i) {
        return new UnsignedLong(unsignedLong.value.longValue() >>> i);
    }

    public static UnsignedLong shiftLeft(UnsignedLong unsignedLong, int i) {
        return new UnsignedLong(unsignedLong.value.longValue() << i);
    }

    /**
     * Compares raw bits, which is the same as unsigned equality.
     */
    public static boolean notEquals(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        return !unsignedLong.value.equals(unsignedLong0.value);
    }

    public static boolean isGreater(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        return compareUnsigned(unsignedLong.value.longValue(), unsignedLong0.value.longValue()) > 0;
    }

    public static boolean isLess(UnsignedLong unsignedLong, UnsignedLong unsignedLong0) {
        return compareUnsigned(unsignedLong.value.longValue(), unsignedLong0.value.longValue()) < 0;
    }

    /**
     * A non-UnsignedLong argument throws ClassCastException.
     */
    public int compareTo(Object obj) {
        return compareValues((UnsignedLong) obj);
    }

    private static boolean overflowChecks;

    /**
     * These public static fields are not final and are assigned in the static initialiser above.
     */
    public static com.aspose.email.internal.runtime.UnsignedLong maxValue;

    public static com.aspose.email.internal.runtime.UnsignedLong zero;

    public static com.aspose.email.internal.runtime.UnsignedLong one;
}
