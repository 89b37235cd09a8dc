package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.OverflowException;

/**
 * Wrapper for a 64 bit value that is treated as unsigned: comparison,
 * division, remainder and parsing use unsigned semantics.
 */
public class CheckedLong extends Number implements Comparable
{

	/** Unsigned maximum divided by each radix */
	private static final long[] radixLimitLong;

	/** Remainder of the unsigned maximum divided by each radix */
	private static final int[] radixLimitInt;

	/* number of digits of Long.MAX_VALUE in each radix */
	private static final int[] radixDigitCounts;

	static
	{
		radixLimitLong = new long[Character.MAX_RADIX + 1];
		radixLimitInt = new int[Character.MAX_RADIX + 1];
		radixDigitCounts = new int[Character.MAX_RADIX + 1];

		for (int i = Character.MIN_RADIX; i <= Character.MAX_RADIX; i++)
		{
			radixLimitLong[i] = divide(new CheckedLong(-1L), new CheckedLong((long) i)).value;
			radixLimitInt[i] = (int) remainder(new CheckedLong(-1L), new CheckedLong((long) i)).value.longValue();
			radixDigitCounts[i] = Long.toString(Long.MAX_VALUE, i).length();
		}
	}

	private Long value;

	private static boolean overflowCheckEnabled;

	public static CheckedLong maxValue = new CheckedLong(TextResources.decode(""));

	public static CheckedLong zero = new CheckedLong(0L);

	public static CheckedLong one = new CheckedLong(1L);

	public CheckedLong(Long val)
	{
		value = val;
	}

	public CheckedLong(long val)
	{
		value = val;
	}

	public CheckedLong(int val)
	{
		value = new Long(val);
	}

	public CheckedLong(String s)
	{
		if (s.startsWith(MessageResources.decode("")) ||
				s.startsWith(MessageResources.decode("")))
		{
			String substring = s.substring(2);
			if (substring.endsWith(MessageResources.decode("")))
				substring = substring.substring(0, substring.length() - 1);

			this.value = parseUnsigned(substring, 16);
		}
		else
			this.value = parseUnsigned(s, 10);
	}

	@Override
	public byte byteValue()
	{
		return value.byteValue();
	}

	@Override
	public short shortValue()
	{
		return value.shortValue();
	}

	@Override
	public int intValue()
	{
		return value.intValue();
	}

	@Override
	public long longValue()
	{
		return value;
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

	public int compareToAt(CheckedLong other)
	{
		return compareUnsigned(this.value, other.value);
	}

	private static int compareUnsigned(long ulBit1, long ulBit2)
	{
		long unsignedFirst = ulBit1 ^ Long.MIN_VALUE;
		long unsignedSecond = ulBit2 ^ Long.MIN_VALUE;

		if (unsignedFirst < unsignedSecond)
			return -1;
		else if (unsignedFirst > unsignedSecond)
			return 1;
		else
			return 0;
	}

	public boolean equalsAt(CheckedLong other)
	{
		if (ObjectEquality.referenceEquals(null, other))
			return false;
		if (ObjectEquality.referenceEquals(this, other))
			return true;

		return this.value.equals(other.value);
	}

	@Override
	public boolean equals(Object other)
	{
		if (ObjectEquality.referenceEquals(null, other))
			return false;
		if (ObjectEquality.referenceEquals(this, other))
			return true;

		if (ObjectEquality.getType(other) != CheckedLong.class)
			return false;

		return this.equalsAt((CheckedLong) other);
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}

	/**
	 * Formats the value as an unsigned decimal number.
	 */
	@Override
	public String toString()
	{
		return Long.toUnsignedString(this.value);
	}

	private static boolean exceedsRadixLimit(long u, int lastDigit, int radix)
	{

		// The limits hold the unsigned maximum divided by the radix, so this
		// reports whether u * radix + lastDigit would not fit in 64 bits.
		if (u < 0)
		{							// u is at least 2^63
			return true;
		}
		else if (u < radixLimitLong[radix])
		{
			return false;
		}
		else if (u > radixLimitLong[radix])
		{
			return true;
		}
		else
		{						// u equals the limit: compare the digit with the remainder
			return (lastDigit > radixLimitInt[radix]);
		}
	}

	public static long parseUnsigned(String s, int radix)
	{
		if (s.length() == 0)
		{
			throw new OverflowException(StringResources.decode(""));
		}

		int upperLimit = radixDigitCounts[radix] - 1;
		long result = 0; // the resulting value
		for (int idx = 0; idx < s.length(); idx++)
		{
			int c = digitValue(s.charAt(idx), radix);
			int n = c;

			if (n == -1)
			{ // invalid digit
				throw new OverflowException(s);
			}
			else if (idx > upperLimit)
			{ // past upperLimit, we may have overflow
				if (exceedsRadixLimit(result, n, radix))
				{
					throw new OverflowException(StringResources.decode("") + s);
				}
			}

			result = result * radix + n;
		}

		return result;
	}

	private static int digitValue(char ch, int radix)
	{

		char c = ch;
		switch (radix)
		{
			case 8:
				if (c >= '0' && c <= '7')
				{
					return (c - '0');
				}
				break;
			case 10:
				if (c >= '0' && c <= '9')
				{
					return (c - '0');
				}
				// A few Unicode sets have digits 0-9 not at the U+0030 range
				return Character.digit(ch, 10);
			case 16:
				if (c >= '0' && c <= '9')
				{
					return (c - '0');
				}
				else if (c >= 'A' && c <= 'F')
				{
					return (c - ('A' - 10));
				}
				else if (c >= 'a' && c <= 'f')
				{
					return (c - ('a' - 10));
				}
				break;
		}
		return Character.digit(ch, radix);
	}

	public static CheckedLong increment(CheckedLong val)
	{
		if (overflowCheckEnabled)
		{
			if (greaterThan(val, subtract(maxValue, one)))
				throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionResources.decode(""));
		}
		return new CheckedLong(val.value + 1L);
	}

	public static CheckedLong bitwiseAnd(CheckedLong a, CheckedLong b)
	{
		return new CheckedLong(a.value & b.value);
	}

	public static CheckedLong bitwiseOr(CheckedLong a, CheckedLong b)
	{
		return new CheckedLong(a.value | b.value);
	}

	public static CheckedLong bitwiseXor(CheckedLong a, CheckedLong b)
	{
		return new CheckedLong(a.value ^ b.value);
	}

	/// <summary>
	/// Adds with overflow check.
	/// </summary>
	/// <param name="v1">Left.</param>
	/// <param name="v2">Right.</param>
	public static CheckedLong add(CheckedLong v1, CheckedLong v2)
	{
		CheckedLong retVal;
		retVal = new CheckedLong(v1.value + v2.value);

		if (overflowCheckEnabled)
		{
			if (greaterThan(v1, zero) && greaterThan(v2, zero) && (lessThan(retVal, v1) || lessThan(retVal, v2)))
			{
				throw new com.aspose.email.system.exceptions.ArithmeticException(StringResources.decode(""));
			}
		}

		return retVal;
	}

	public static CheckedLong subtract(CheckedLong v1, CheckedLong v2)
	{
		if (overflowCheckEnabled)
		{
			if (lessThan(v1, v2))
				throw new com.aspose.email.system.exceptions.ArithmeticException(
						StringResources.decode(""));
		}
		return new CheckedLong(v1.value - v2.value);
	}

	public static CheckedLong multiply(CheckedLong v1, CheckedLong v2)
	{
		if (compareUnsigned(v1.value, zero.value) == 0 || compareUnsigned(v2.value, zero.value) == 0)
			return zero;
		long pp = v1.value * v2.value;
		CheckedLong check = divide(new CheckedLong(pp), v2);
		if (overflowCheckEnabled)
		{
			if (notEquals(v1, check))
				throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionResources.decode(""));
		}
		return new CheckedLong(pp);
	}

	public static CheckedLong divide(CheckedLong v1, CheckedLong v2)
	{

		if (v2.equalsAt(zero))
		{
			throw new com.aspose.email.system.exceptions.ArithmeticException(ExceptionResources.decode(""));
		}

		long bits = v1.value;
		long divisor = v2.value;

		if (divisor < 0)
		{ // Only possible quotients are 0 and 1

			if (compareUnsigned(bits, divisor) < 0)
				return zero; // Dividend less than divisor
			else
				return one; // Dividend greater or equal divisor
		}
		else
		{ // Divisor is non-negative
			if (bits >= 0)
				return new CheckedLong(bits / divisor);
			else
			{

				// The dividend has its top bit set: halve it, divide,
				// then correct the doubled quotient by the remainder.

				long bitDiff = (bits >>> 1);
				long res = bitDiff / divisor;
				res <<= 1;
				long rem = bits - res * divisor;
				int rem1 = compareUnsigned(rem, divisor) >= 0 ? 1 : 0;
				return new CheckedLong(res + rem1);
			}
		}
	}

	public static CheckedLong remainder(CheckedLong v1, CheckedLong v2)
	{
		if (v2.equalsAt(zero))
		{
			throw new com.aspose.email.system.exceptions.ArithmeticException(
					MessageResources.decode(""));
		}

		long bits = v1.value;
		long divisor = v2.value;

		if (divisor < 0)
		{ // Only possible quotients are 0 and 1

			if (compareUnsigned(bits, divisor) < 0)
				return new CheckedLong(bits); // Dividend less than divisor
			else
				return new CheckedLong(bits - divisor); // Dividend greater or equal divisor
		}
		else
		{ // Divisor is non-negative
			if (bits >= 0)
				return new CheckedLong(bits % divisor);
			else
			{

				// The dividend has its top bit set: halve it, divide,
				// then correct the remainder of the doubled quotient.

				long bitDiff = (bits >>> 1);
				long res = bitDiff / divisor;
				res <<= 1;
				long rem = bits - res * divisor;
				return new CheckedLong(rem - (compareUnsigned(rem, divisor) >= 0 ? divisor : 0));
			}
		}
	}

	public static CheckedLong shiftRight(CheckedLong a, int b)
	{
		return new CheckedLong(a.value >>> b);
	}

	public static CheckedLong shiftLeft(CheckedLong a, int b)
	{
		return new CheckedLong(a.value << b);
	}

	public static boolean notEquals(CheckedLong a, CheckedLong b)
	{
		return !a.value.equals(b.value);
	}

	public static boolean greaterThan(CheckedLong a, CheckedLong b)
	{
		return compareUnsigned(a.value, b.value) > 0;
	}

	public static boolean lessThan(CheckedLong a, CheckedLong b)
	{
		return compareUnsigned(a.value, b.value) < 0;
	}

	@Override
	public int compareTo(Object obj)
	{
		return compareToAt((CheckedLong) obj);
	}
}
