/*
 * Exception with no-argument, message, and message-plus-cause constructors, each forwarding to the
 * superclass.
 */
package com.aspose.email;

class ProtocolException extends AsposeException
{
	private static final long serialVersionUID = 1L;
	ProtocolException()
	{
		super();
	}

	public ProtocolException(String message)
	{
		super(message);
	}

	public ProtocolException(String message, Throwable baseException)
	{
		super(message, baseException);
	}
}
