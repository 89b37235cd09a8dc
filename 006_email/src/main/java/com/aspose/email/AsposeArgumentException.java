/*
 * Argument-error exception whose constructors take a plain message, a formatted message, a cause,
 * or a message and a cause.
 */
package com.aspose.email;

public class AsposeArgumentException extends AsposeException
{
	public AsposeArgumentException()
	{
	}
	
	public AsposeArgumentException(String message)
	{
		super(message);
	}

	/**
	 * A single String argument selects the String-only constructor, so that text skips format; a
	 * Throwable second argument selects (String, Throwable) over this varargs form.
	 */
	public AsposeArgumentException(String format, Object... args)
	{
		super(com.aspose.email.internal.util.StringUtils.format(format, args));
	}

	public AsposeArgumentException(String message, Throwable inner)
	{
		super(message, inner);
	}

	public AsposeArgumentException(Throwable inner)
	{
		// A null cause gives a null message rather than a NullPointerException.
		super(inner == null ? null : inner.getMessage(), inner);
	}
}
