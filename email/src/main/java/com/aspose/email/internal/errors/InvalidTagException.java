/*
 * Thrown by the tag readers here when a signature or count fails validation.
 */
package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

public class InvalidTagException extends Exception
{
	public InvalidTagException()
	{
	}

	public InvalidTagException(String message)
	{
		super(message);
	}
}
