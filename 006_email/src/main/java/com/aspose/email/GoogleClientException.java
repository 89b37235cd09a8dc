/*
 * Exception carrying an optional numeric error code. Only the (int, String) constructor sets the
 * code; all the others leave it at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class GoogleClientException extends AsposeException
{
	private int errorCode;

	public GoogleClientException(String message)
	{
		this(0, message);
	}

	GoogleClientException(int errorCode, String message)
	{
		this.errorCode = errorCode;
		// A code above zero selects the format that includes it. A code of 0 or less, as the
		// public String constructor passes, formats the message alone.
		setMessage(getErrorCode() > 0 ? StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getErrorCode()), message}) : StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{message}));
	}

	public GoogleClientException()
	{
		super();
	}

	public GoogleClientException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public GoogleClientException(Throwable cause)
	{
		super(cause);
	}

	public final int getErrorCode()
	{
		return errorCode;
	}
}
