/*
 * Holds an unsigned fraction whose parts are kept in longs but read as 32-bit unsigned values when
 * converted. A single-value constructor makes n/1. Equality compares the stored parts, and
 * toString shows the quotient to two decimals with the fraction.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff2;

import com.belvovio.parser.internal.c.a.s.ms.System.DoubleHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.UInt32Helper;
import com.belvovio.parser.internal.c.a.s.internal.typeutils.TypeHelper;

public class UnsignedRational 
{
	
	private long denominator;
	private long numerator;
	
	public UnsignedRational()
	{		
	}
	
	public UnsignedRational(long value)
	{
		this.numerator = value;
		this.denominator = 1;
	}
		
	public UnsignedRational(long numerator, long denominator)
	{
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public final long getDenominator() 
	{
		return denominator;
	}

	public final long getNumerator() 
	{
		return numerator;
	}

	/**
	 * Converts this instance value to its equivalent single-precision floating-point number representation.
	 */
	public final float toFloat()
	{
		// Masking keeps only the low 32 bits, so a part stored as -1L counts as 4294967295; a zero
		// denominator gives Infinity or NaN rather than throwing.
		return (float)(numerator & 0xffffffffL) / (float)(denominator & 0xffffffffL);		
	}

	/**
	 * Converts this instance value to its equivalent double-precision floating-point number representation.
	 */
	public final double toDouble()
	{
		return (double)(numerator & 0xffffffffL) / (double) (denominator & 0xffffffffL);
	}

	@Override
	public String toString()
	{
		return DoubleHelper.toString(toDouble(), "F2") + " (" + UInt32Helper.toString(numerator) + '/' + UInt32Helper.toString(denominator) + ')';
	}

	/**
	 * Compares two UnsignedRational objects. The result specifies whether the values are equal.
	 */
	public static boolean areEqual(UnsignedRational a, UnsignedRational b) 
	{
		if(ObjectUtil.referenceEquals(a, null) || ObjectUtil.referenceEquals(b, null))
		{
			return ObjectUtil.referenceEquals(a, null) && ObjectUtil.referenceEquals(b, null);
		}
	    // Parts are compared as stored, not reduced, so 1/2 and 2/4 are unequal; two null
	    // arguments count as equal.
	    return a.numerator == b.numerator && a.denominator == b.denominator;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return areEqual(this, TypeHelper.as(obj, UnsignedRational.class));
	}

	@Override
	public int hashCode()
	{
		// XOR of the parts truncated to int; 3/1 and 1/3 both hash to 2.
		return (int)(numerator ^ denominator);
	}
}
