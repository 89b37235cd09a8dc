/*
 * Represents an unsigned 64-bit integer as the bit pattern of a signed long, so values from 2^63
 * to 2^64-1 are stored as negative longs. Comparison, division and remainder reinterpret those
 * bits as unsigned. Addition, subtraction, multiplication, bitwise operations and left shift reuse
 * the signed operations, which give the same bits modulo 2^64. parse detects overflow with
 * per-radix limit tables built in the static block.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.ArithmeticFailureException;
import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.core.base.dotnet.system.numbers.NumberFormatting;

/**
 * Unsigned 64-bit integer stored in a signed long.
 */
public class ULong extends Number implements Comparable  {

    /**
     * Raw bits of the unsigned value; for example, -1L stands for 18446744073709551615.
     */
    private final long value;

    /**
     * Indexed by radix 2 to 36: radixLimits holds (2^64-1)/radix, radixLimitDigits holds the
     * remainder of that division, and radixMaxDigits holds the digit count of Long.MAX_VALUE in
     * that radix.
     */
    private static final long[] radixLimits = new long[37];
    private static final int[] radixLimitDigits = new int[37];
    private static final int[] radixMaxDigits = new int[37];

    static {
        // For radix 10 this gives a limit of 1844674407370955161, a limit digit of 5 and 19 max
        // digits, since 2^64-1 is 18446744073709551615.
        for (int radix = 2; radix <= 36; ++radix) {
            radixLimits[radix] = ULong.divide(new ULong(-1L), new ULong(radix)).value;
            radixLimitDigits[radix] = (int)ULong.remainder(new ULong(-1L), new ULong(radix)).value;
            radixMaxDigits[radix] = Long.toString(Long.MAX_VALUE, radix).length();
        }
    }

    public ULong(long uint) {
        this.value = uint;
    }
    public ULong(int uint) {
        this.value = (long)uint;
    }

    /**
     * Accepts decimal text, or hex with a 0x or 0X prefix. A trailing L is stripped only in the
     * hex form, and a sign or any other non-digit makes parse throw.
     */
    public ULong(String value) { 
        if(value.startsWith("0x") || value.startsWith("0X"))
        {
            String v = value.substring(2);
            if(v.endsWith("L"))
            {
                v = v.substring(0, v.length()-1);
            }
            this.value = parse(v, 16);
        }
        else
        {
            this.value = parse(value, 10);
        }
    }

    @Override
    public byte byteValue()
    {
        return (byte)this.value;
    }
    @Override
    public short shortValue()
    {
        return (short)this.value;
    }
    @Override
    public int intValue()
    {
        return (int)this.value;
    }
    @Override
    public long longValue()
    {
        return this.value;
    }
    @Override
    public float floatValue()
    {
        return Float.parseFloat(this.toString());
    }
    @Override
    public double doubleValue()
    {
        return Double.parseDouble(this.toString());
    }

    public int compareUnsigned(ULong y) { return ULong.compareLongs(this.value, y.value); }

    // Flipping the sign bit turns an unsigned comparison into a signed one.
    private static int compareLongs(long x, long y) {
        long ux = x ^ Long.MIN_VALUE;
        long uy = y ^ Long.MIN_VALUE;
        // Example: x=-1 (2^64-1) and y=1 give ux=Long.MAX_VALUE and uy=Long.MIN_VALUE+1, so the
        // result is 1.
        return (ux < uy) ? -1 : ((ux > uy) ? 1 : 0);
    }

    public boolean isEqualTo(ULong other) {
        if (this == other) {
            return true;
        }
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        return this.value == other.value;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ULong)) {
            return false;
        }
        return isEqualTo((ULong)obj);
    }

    @Override
    public int hashCode() {
        return (int) (this.value ^ (this.value >>> 32));
    }

    @Override 
    public String toString()
    { 
        return NumberFormatting.format(null, this, NumberFormatInfo.getCurrent());
    }

    /**
     * Declared after the static block, so the radix tables are already filled when MaxValue is
     * parsed.
     */
    public static ULong MaxValue = new ULong("18446744073709551615");
    public static ULong Zero = new ULong(0);
    public static ULong One = new ULong(1);

    /**
     * Tells whether value*radix+nextDigit would exceed 2^64-1. A negative value is already at
     * least 2^63, so multiplying it by any radix of 2 or more overflows. Otherwise value is
     * compared with the radix limit, and at the limit exactly the digit decides.
     */
    private static boolean wouldOverflow(long value, int nextDigit, int radix) {
        if (value >= 0) {
            if (value < radixLimits[radix]) {
                return false;
            }
            if (value > radixLimits[radix]) {
                return true;
            }
            return nextDigit > radixLimitDigits[radix];
        }
        return true;
    }

    /**
     * Accumulates digits with wrapping arithmetic and starts checking only once i exceeds
     * radixMaxDigits-1. In radix 10 that means from the 20th character: "18446744073709551615"
     * passes because its value equals the limit and 5 is not above 5, while "18446744073709551616"
     * throws. Empty text or an invalid digit also throws OverflowException2.
     */
    public static long parse (String s, int radix) {
        if (s.length() == 0) {
            throw new OverflowException2("empty string");
        }
        int maxDigits = radixMaxDigits[radix] - 1; 
        long value = 0;
        for (int i=0; i<s.length(); ++i) {
            int nextDigit = ULong.digitValue(s.charAt(i), radix);
            if (nextDigit == -1) {
                throw new OverflowException2(s);
            }
            if (i > maxDigits && ULong.wouldOverflow(value, nextDigit, radix)) {
                throw new OverflowException2("Too large for unsigned long: " + s);
            }
            value = value * radix + nextDigit;
        }
        return value;
    }

    /**
     * Radixes 8, 10 and 16 take ASCII fast paths. Other characters and other radixes fall to
     * Character.digit, which returns -1 for a non-digit.
     */
    private static int digitValue(char c, int radix)
    {
      switch (radix)
      {
        case 8:
          if (c >= '0' && c <= '7')
            return (int) c - 48;
          break;
        case 10:
          if (c >= '0' && c <= '9')
            return (int) c - 48;
          break;
        case 16:
          if (c >= '0' && c <= '9')
            return (int) c - 48;
          if (c >= 'A' && c <= 'F')
            return (int) c - 65 + 10;
          if (c >= 'a' && c <= 'f')
            return (int) c - 97 + 10;
          break;
      }
      return Character.digit(c, radix);
    }

    /**
     * While false, increment, add, subtract and multiply skip their checks and wrap modulo 2^64;
     * for example, add(MaxValue, One) gives 0.
     */
    private static boolean checkOverflow = false;

    public static ULong increment(ULong x) 
    {
        if (checkOverflow && ULong.greaterThan(x, ULong.subtract(MaxValue,One))) 
        {
            throw new ArithmeticFailureException("Overflow: op_Increment");
        }
        return new ULong(x.value + 1);
    }

    public static ULong and(ULong left, ULong right) 
    {
        return new ULong(left.value & right.value);
    }

    public static ULong or(ULong left, ULong right) 
    {
        return new ULong(left.value | right.value);
    }

    public static ULong xor(ULong left, ULong right)
    {
        return new ULong(left.value ^ right.value);
    }

    public static ULong add(ULong left, ULong right) 
    {
		ULong n = new ULong(left.value + right.value);
        if (checkOverflow && ULong.greaterThan(left, Zero) && ULong.greaterThan(right, Zero) && (ULong.lessThan(n, left) || ULong.lessThan(n, right))) 
        {
            throw new ArithmeticFailureException("Owerflow: op_Addition");
        }
        return n;
    }

    public static ULong subtract(ULong left, ULong right) 
    {
        if (checkOverflow && ULong.lessThan(left, right)) 
        {
            throw new ArithmeticFailureException("Underflow: op_Subtraction");
        }
        return new ULong(left.value - right.value);
    }

    public static ULong multiply(ULong left, ULong right) 
    {
        // Zero operands return early, which also keeps the check below from dividing by a zero
        // right.
        if (ULong.compareLongs(left.value, Zero.value) == 0 || ULong.compareLongs(right.value, Zero.value) == 0) 
        {
            return Zero;
        }
        long n = left.value * right.value;
        // Dividing the wrapped product back by right yields left only when no bits were lost.
        ULong ret = ULong.divide(new ULong(n), right);
        if (checkOverflow && ULong.notEquals(left, ret)) 
        {
            throw new ArithmeticFailureException("Owerflow: op_Multiply");
        }
        return new ULong(n);
    }

    // Unsigned division of two 64-bit values.
    public static ULong divide(ULong left, ULong right)
    {
        if (right.isEqualTo(Zero)) {
            throw new ArithmeticFailureException("Division by zero");
        }
        long lv = left.value;
        long rv = right.value;

        // A divisor with its top bit set is at least 2^63, so the quotient can only be 0 or 1.
        if (rv < 0) {
            return ( ULong.compareLongs(lv, rv) < 0)? Zero:One;
        }
        if (lv >= 0) {
            return new ULong(lv/rv);
        }
        // Halving a dividend that has its top bit set makes signed division valid, and the doubled
        // quotient is then at most one short. Example: lv=2^64-2 and rv=3 give
        // q=6148914691236517204 with a leftover of 2, so no correction is added.
        long q = ((lv >>> 1) / rv) << 1;
        return new ULong(q + (( ULong.compareLongs(lv - q * rv, rv) < 0)? 0 : 1));
    }

    // Unsigned remainder of two 64-bit values.
    public static ULong remainder(ULong left, ULong right) {
        if (right.isEqualTo(Zero)) {
            throw new ArithmeticFailureException("Division by zero");
        }
        long lv = left.value;
        long rv = right.value;
        if (rv < 0) {
            return ( ULong.compareLongs(lv, rv) < 0)? new ULong(lv):new ULong(lv - rv);
        }
        if (lv >= 0) {
            return new ULong(lv %rv);
        }
        // Uses the same halving as divide: the leftover is reduced by rv once if it is still at
        // least rv, so the divide example leaves 2.
        long r = lv - (((lv >>> 1) / rv) << 1) * rv;
        return new ULong(r - ((( ULong.compareLongs(r, rv) < 0)) ? 0: rv));
    }

    public static ULong shiftRight(ULong x, int y)
    {
        // >>> fills the vacated high bits with zero, as an unsigned shift needs; Java uses only
        // the low 6 bits of y.
        return new ULong(x.value >>> y);
    }

    public static ULong shiftLeft(ULong x, int y)
    {
        return new ULong(x.value << y);
    }

    public static boolean notEquals(ULong x, ULong y)
    {
        return x.value != y.value;
    }

    public static boolean greaterThan(ULong x, ULong y)
    {
        return ULong.compareLongs(x.value, y.value) > 0;
    }

    public static boolean lessThan(ULong x, ULong y)
    {
        return ULong.compareLongs(x.value, y.value) < 0;
    }

    @Override
    public int compareTo(java.lang.Object obj) {
        return this.compareUnsigned((ULong)obj);
    }
}
