/*
 * Holds one BigDecimal per instance. The public BigDecimal, string and factory paths all pass
 * through checkRange, which rounds the scale into 0..28 and rejects an unscaled magnitude above
 * 2^96-1. The bit-words constructor checks the scale itself, and three 32-bit words cannot exceed
 * 96 bits. Arithmetic builds a new Decimal from the BigDecimal result, so the same limits apply
 * again. Every equality and ordering test goes through compare, which ignores scale. copyTo is the
 * one place an existing instance changes.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.DivideByZeroException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A 128-bit decimal number: a 96-bit unsigned integer, a sign and a scale of 0 to 28 decimal
 * places, held as a {@link BigDecimal}. Values are compared and hashed by their number, so 1.0
 * equals 1.
 */
public final class Decimal extends Struct<Decimal> implements Comparable<Decimal>
{
	/**
	 * 2^96-1 (79228162514264337593543950335), the largest unscaled value allowed at any scale.
	 */
	private static final BigInteger MAX_MAGNITUDE = BigInteger.ONE.shiftLeft(96).subtract(BigInteger.ONE);
	private static final int MAX_SCALE = 28;
	/**
	 * Used only when an exact quotient does not terminate: 29 significant digits, ties to even.
	 */
	private static final MathContext DIVISION = new MathContext(29, RoundingMode.HALF_EVEN);

	/**
	 * Built through checkRange like any value. ZERO, ONE and MAX_VALUE refer to these same
	 * instances.
	 */
	public static final Decimal Zero = fromInt32(0);
	public static final Decimal One = fromInt32(1);
	public static final Decimal MinusOne = fromInt32(-1);
	public static final Decimal MaxValue = new Decimal(new BigDecimal(MAX_MAGNITUDE));
	public static final Decimal MinValue = new Decimal(new BigDecimal(MAX_MAGNITUDE.negate()));
	public static final Decimal ZERO = Zero;
	public static final Decimal ONE = One;
	public static final Decimal MAX_VALUE = MaxValue;

	/**
	 * Not final because copyTo overwrites it on the target.
	 */
	private BigDecimal value;

	public Decimal()
	{
		this.value = BigDecimal.ZERO;
	}

	public Decimal(BigDecimal value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		this.value = checkRange(value);
	}

	/**
	 * Parses an invariant number such as "64" or "-1.25".
	 */
	public Decimal(String s)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		BigDecimal parsed;
		try
		{
			// BigDecimal also accepts exponents: "1E3" parses with scale -3, and checkRange turns
			// it into 1000 at scale 0.
			parsed = new BigDecimal(s.trim());
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		this.value = checkRange(parsed);
	}

	/**
	 * Builds the value from its four bit words: low, middle and high 32 bits of the magnitude,
	 * then the flags (scale in bits 16-23, sign in bit 31).
	 */
	public Decimal(int[] bits)
	{
		if (bits == null)
			throw new ArgumentNullException("bits");
		if (bits.length != 4)
			throw new ArgumentException("Decimal bits must be four integers.");
		int flags = bits[3];
		int scale = (flags >> 16) & 0xFF;
		// Apart from the scale byte and the sign bit, every flag bit must be 0. Example:
		// 0x80020000 gives scale 2 and a negative sign, so words {125,0,0,0x80020000} make -1.25.
		if (scale > MAX_SCALE || (flags & 0x7F00FFFF) != 0)
			throw new ArgumentException("Invalid decimal bits.");
		// Masking with 0xFFFFFFFFL reads each word as unsigned, so a word of -1 adds 2^32-1 rather
		// than subtracting.
		BigInteger magnitude = BigInteger.valueOf(bits[2] & 0xFFFFFFFFL).shiftLeft(64)
				.or(BigInteger.valueOf(bits[1] & 0xFFFFFFFFL).shiftLeft(32))
				.or(BigInteger.valueOf(bits[0] & 0xFFFFFFFFL));
		if (flags < 0)
			magnitude = magnitude.negate();
		this.value = new BigDecimal(magnitude, scale);
	}

	private static BigDecimal checkRange(BigDecimal v)
	{
		// Extra places are rounded half-even rather than rejected. A value with 29 places loses
		// its last digit.
		if (v.scale() > MAX_SCALE)
			v = v.setScale(MAX_SCALE, RoundingMode.HALF_EVEN);
		// A negative scale such as 1E+3 (unscaled 1) becomes unscaled 1000 at scale 0. This keeps
		// getBits from ever shifting a negative scale into the flags.
		if (v.scale() < 0)
			v = v.setScale(0);
		// Runs after rescaling, so the rescale can cause an overflow: 1E+29 becomes unscaled
		// 10^29, which exceeds 2^96-1.
		if (v.unscaledValue().abs().compareTo(MAX_MAGNITUDE) > 0)
			throw new OverflowException("Value was either too large or too small for a Decimal.");
		return v;
	}

	public static Decimal fromInt32(int i)
	{
		return new Decimal(BigDecimal.valueOf(i));
	}

	public static Decimal fromInt(int i)
	{
		return fromInt32(i);
	}

	public static Decimal valueOf(int i)
	{
		return fromInt32(i);
	}

	public static Decimal fromInt16(short i)
	{
		return fromInt32(i);
	}

	/**
	 * The byte as an unsigned value (0 to 255).
	 */
	public static Decimal fromByte(byte b)
	{
		return fromInt32(b & 0xFF);
	}

	/**
	 * An unsigned 32-bit value held in a long.
	 */
	public static Decimal fromUInt32(long i)
	{
		// The mask makes -1 become 4294967295.
		return new Decimal(BigDecimal.valueOf(i & 0xFFFFFFFFL));
	}

	public static Decimal fromInt64(long l)
	{
		return new Decimal(BigDecimal.valueOf(l));
	}

	public static Decimal fromValue(BigDecimal value)
	{
		return new Decimal(value);
	}

	/**
	 * The integral part (rounded toward zero) as an int; one that does not fit gives OverflowException.
	 */
	public static int toInt32(Decimal d)
	{
		// Truncation moves toward zero, so -2.7 becomes -2 before the range test.
		BigDecimal t = d.value.setScale(0, RoundingMode.DOWN);
		if (t.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0 || t.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0)
			throw new OverflowException("Value was either too large or too small for an Int32.");
		return t.intValue();
	}

	public static int toInt(Decimal d)
	{
		return toInt32(d);
	}

	public static Decimal multiply(Decimal a, Decimal b)
	{
		return new Decimal(a.value.multiply(b.value));
	}

	public static int multiplyToInt(Decimal a, Decimal b)
	{
		return toInt32(multiply(a, b));
	}

	/**
	 * The quotient, exact where it terminates, else rounded to 29 significant digits.
	 */
	public static Decimal divide(Decimal a, Decimal b)
	{
		// Checked first because BigDecimal also throws ArithmeticException for a zero divisor.
		// Without this test, that exception would fall into the non-terminating path below.
		if (b.value.signum() == 0)
			throw new DivideByZeroException("Attempted to divide by zero.");
		BigDecimal q;
		try
		{
			q = a.value.divide(b.value);
		}
		catch (ArithmeticException e)
		{
			// Example: 1/3 has no exact quotient, so this gives 29 threes at scale 29, and
			// checkRange then rounds the result to 28 places.
			q = a.value.divide(b.value, DIVISION);
		}
		return new Decimal(q);
	}

	/**
	 * The integral part, rounded toward zero.
	 */
	public static Decimal truncate(Decimal d)
	{
		return new Decimal(d.value.setScale(0, RoundingMode.DOWN));
	}

	public static Decimal increment(Decimal d)
	{
		return new Decimal(d.value.add(BigDecimal.ONE));
	}

	public static int compare(Decimal a, Decimal b)
	{
		return a.value.compareTo(b.value);
	}

	public static boolean isEqual(Decimal a, Decimal b)
	{
		return compare(a, b) == 0;
	}

	public static boolean valuesEqual(Decimal a, Decimal b)
	{
		return isEqual(a, b);
	}

	public static boolean notEquals(Decimal a, Decimal b)
	{
		return compare(a, b) != 0;
	}

	public static boolean isNotEqual(Decimal a, Decimal b)
	{
		return notEquals(a, b);
	}

	public static boolean isGreater(Decimal a, Decimal b)
	{
		return compare(a, b) > 0;
	}

	public static boolean greaterThan(Decimal a, Decimal b)
	{
		return isGreater(a, b);
	}

	public static boolean isLess(Decimal a, Decimal b)
	{
		return compare(a, b) < 0;
	}

	public static boolean lessThan(Decimal a, Decimal b)
	{
		return isLess(a, b);
	}

	/**
	 * The four bit words that {@link #Decimal(int[])} takes.
	 */
	public static int[] getBits(Decimal d)
	{
		BigInteger unscaled = d.value.unscaledValue();
		BigInteger magnitude = unscaled.abs();
		// The scale goes into bits 16-23 and bit 31 is set only for a negative value; zero carries
		// no sign. Example: -1.25 is unscaled -125 at scale 2, so the flags are 0x80020000.
		int flags = (d.value.scale() << 16) | (unscaled.signum() < 0 ? 0x80000000 : 0);
		// intValue keeps the low 32 bits of each shift, giving the low, middle and high words that
		// the int[] constructor reads back.
		return new int[] { magnitude.intValue(), magnitude.shiftRight(32).intValue(), magnitude.shiftRight(64).intValue(), flags };
	}

	public static int[] toBits(Decimal d)
	{
		return getBits(d);
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public double toDouble()
	{
		return value.doubleValue();
	}

	public Decimal copy()
	{
		return new Decimal(value);
	}

	@Override
	public Decimal Clone()
	{
		return copy();
	}

	public void copyTo(Decimal target)
	{
		// The target shares this BigDecimal, and its own previous value is replaced.
		target.value = value;
	}

	@Override
	public void CloneTo(Decimal target)
	{
		copyTo(target);
	}

	public int compareTo(Decimal other)
	{
		return compare(this, other);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Decimal && isEqual(this, (Decimal) obj);
	}

	@Override
	public int hashCode()
	{
		// Trailing zeros are stripped so that 1.0 and 1, which are equal, hash alike. Zero at any
		// scale hashes to 0.
		return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
	}

	@Override
	public String toString()
	{
		// toPlainString never uses exponent form: 0.0000001 prints as written, not as 1E-7.
		return value.toPlainString();
	}
}
