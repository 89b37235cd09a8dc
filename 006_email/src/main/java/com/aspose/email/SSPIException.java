/*
 * Exception that carries an optional integer error code next to its message. Only the
 * package-private (int, String) constructor stores a code: a non-zero code is formatted together
 * with the message, and 0 formats the message alone. Every other constructor leaves getErrorCode
 * at 0.
 */
package com.aspose.email;

public class SSPIException extends AsposeException
{
	private int errorCode;

	public SSPIException(String message)
	{
		// Passing 0 selects the message-only formatting branch.
		this(0, message);
	}

	public SSPIException(String message, Object... args)
	{
		super(com.aspose.email.internal.util.StringUtils.format(message, args));
	}

	SSPIException(int code, String message)
	{
		super(code != 0 ? com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(code), message}) : com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));
		errorCode = code;
	}

	public SSPIException()
	{
	}

	public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException);
	}

	public final int getErrorCode()
	{
		return errorCode;
	}
}
