package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/** Exchange exception class */
@ClassMarker
public class ExchangeException extends AsposeException
{
	/**
	 * Initializes a new instance of the ExchangeException.
	 */
	public ExchangeException()
	{
	}

	/**
	 * Initializes a new instance of the ExchangeException.
	 * @param message - The exception message.
	 */
	public ExchangeException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the {@link ExchangeException}.
	 * @param format - The exception message format.
	 * @param parameters - The format arguments.
	 */
	public ExchangeException(String format, Object... parameters)
	{
		this(StringUtil.format(format, parameters));
	}


	/**
	 * Initializes a new instance of the ExchangeException.
	 * @param message - The exception message.
	 * @param innerException - The inner exception.
	 */
	public ExchangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
