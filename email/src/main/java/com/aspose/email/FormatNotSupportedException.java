/*
 * A subclass of AsposeException that adds no state; its three constructors take no arguments, a
 * message, or a message and an inner cause, and pass them straight to the base.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

@ClassMarker
public class FormatNotSupportedException extends AsposeException
{
	public FormatNotSupportedException()
	{
	}

	public FormatNotSupportedException(String message)
	{
		super(message);
	}

	public FormatNotSupportedException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
