package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;

/**
 Represents a rational value as a numerator and a denominator
 */
public class Rational
{
    private int denominator;
	private int numerator;

	public Rational()
	{
	}

	public Rational(int numerator, int denominator)
	{
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public final int getDenominator()
	{
		return denominator;
	}

	public final int getNumerator()
	{
		return numerator;
	}

	public final double ToDouble()
	{
		// Casting before dividing avoids integer division: 1/2 gives 0.5, and a zero denominator
		// gives Infinity or NaN instead of throwing.
		return (double)numerator / denominator;
	}

	@Override
	public String toString()
	{
		// Shows the formatted double followed by the raw fraction, so 3/2 ends with " (3/2)".
		return StringUtil.concatObjects(Formatter.format(ToDouble(), "F2"), " (", Int32Parser.format(numerator), "/", Int32Parser.format(denominator), ')');
	}

	public static boolean areEqual(Rational left, Rational right)
	{
		// Two nulls are equal and one null is not; otherwise 1/2 and 2/4 differ, because the parts
		// are compared directly.
		return (ObjectUtils.referenceEquals(left, null) || ObjectUtils.referenceEquals(right, null)) ? (ObjectUtils.referenceEquals(left, null) && ObjectUtils.referenceEquals(right, null)) : (left.numerator == right.numerator) && (left.denominator == right.denominator);
	}

	@Override
	public boolean equals(Object obj)
	{
		return areEqual(this, com.aspose.email.internal.runtime.TypeCaster.asType(obj, Rational.class));
	}

	@Override
	public int hashCode()
	{
		// Equal parts always give equal hashes; for example, 1/2 gives 3, as does 2/1.
		return numerator ^ denominator;
	}
}
