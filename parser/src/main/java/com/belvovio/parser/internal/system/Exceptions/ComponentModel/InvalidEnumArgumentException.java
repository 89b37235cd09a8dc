package com.belvovio.parser.internal.system.Exceptions.ComponentModel;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;

/**
 * Subclass of ArgumentException, so handlers for that type also catch invalid enum values.
 */
public class InvalidEnumArgumentException extends ArgumentException 
{
	public InvalidEnumArgumentException()
	{
		super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
	}
	
	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}
}
