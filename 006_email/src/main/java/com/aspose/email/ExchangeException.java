/*
 * Exception for Exchange operations, adding formatted-message and wrapped-cause constructors to
 * AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class ExchangeException extends AsposeException
{
	public ExchangeException()
	{
		super();
	}

	public ExchangeException(String message)
	{
		super(message);
	}

	/**
	 * The message is formatted with params through StringUtils.format before it reaches the base
	 * constructor.
	 */
	public ExchangeException(String message, Object... params)
	{
		this(StringUtils.format(message, params));
	}

	public ExchangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
