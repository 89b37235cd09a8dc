/*
 * Holds a fraction as two signed 32-bit ints, exposed as its parts and as a double quotient. The
 * no-argument constructor leaves both parts at 0. Equality and hashing both read the stored parts,
 * so they agree with each other.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff2;

import com.belvovio.parser.internal.c.a.s.ms.System.DoubleHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.internal.typeutils.TypeHelper;

/**
 * Rational data type. 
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

	/**
	 * Gets the value.
	 */
	public final double getValue()
	{
			// Casting the numerator first makes this a floating division: 1/3 gives about 0.333
			// rather than 0, and a zero denominator gives Infinity or NaN instead of throwing.
			return (double) numerator / denominator;
		
	}
	
	@Override
	public String toString()
	{
		return DoubleHelper.toString(getValue(), "F2") + " (" + Int32Parser.toString(numerator) + "/" + Int32Parser.toString(denominator) + ')';
	}
	
	/**
	 * Compares two Rational objects. The result specifies whether the values are equal.
	 */
	public static boolean areEqual(Rational a, Rational b) 
	{
		if(ObjectUtil.referenceEquals(a, null) || ObjectUtil.referenceEquals(b, null))
		{
			return ObjectUtil.referenceEquals(a, null) && ObjectUtil.referenceEquals(b, null);
		}
	    // Parts are compared as stored, not reduced, so 1/2 and 2/4 are unequal although both have
	    // the value 0.5.
	    return a.numerator == b.numerator && a.denominator == b.denominator;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return areEqual(this, TypeHelper.as(obj, Rational.class));
	}

	@Override
	public int hashCode()
	{
		// Swapped fractions collide, e.g. 1/2 and 2/1 both hash to 3.
		return (denominator ^ numerator);
	}
}
