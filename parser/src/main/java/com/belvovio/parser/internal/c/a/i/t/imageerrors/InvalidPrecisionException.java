package com.belvovio.parser.internal.c.a.i.t.imageerrors;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;

/**
 * The exception that is thrown when the precision value is 0 instead of 16 or 32.
 */
public class InvalidPrecisionException extends ArgumentException
{
	/**
	 * Carries a fixed message; the rejected precision value itself is not passed or stored.
	 */
	public InvalidPrecisionException()
	{
		super("Current precision value is 0, precision value must equal 16 or 32");
	}
}
