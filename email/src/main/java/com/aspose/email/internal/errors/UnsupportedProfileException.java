package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Thrown to indicate that the ICC profile is not supported.
 */
public class UnsupportedProfileException extends Exception
{
	/**
	 * The message is passed unchanged to the base exception.
	 */
	public UnsupportedProfileException(String message)
	{
		super(message);
	}
}
