/*
 * Adds no state of its own; the two constructors that take arguments pass the message and cause to
 * AsposeException.
 */
package com.aspose.email;

class TextException extends AsposeException
{
	TextException()
	{
	}

	public TextException(String message)
	{
		super(message);
	}

	public TextException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
