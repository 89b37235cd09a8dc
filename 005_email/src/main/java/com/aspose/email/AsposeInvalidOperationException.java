/*
 * Exception for an operation that is invalid in the current state; each constructor hands its
 * message, formatted text or cause to the base class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class AsposeInvalidOperationException extends AsposeException
{
	public AsposeInvalidOperationException()
	{
		super();
	}

	public AsposeInvalidOperationException(String message)
	{
		super(message);
	}

	public AsposeInvalidOperationException(String format, Object... args)
		{ this(StringHelper.format(format, args)); }

	public AsposeInvalidOperationException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
