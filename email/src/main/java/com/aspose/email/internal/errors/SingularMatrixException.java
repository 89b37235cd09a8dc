package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Thrown on attempt to invert non-invertible matrix.
 */
public class SingularMatrixException extends Exception
{
	/**
	 * Thrown by ColorMath.invertMatrix4x4 when the determinant is zero or NaN.
	 */
	public SingularMatrixException(String message)
	{
		super(message);
	}
}
