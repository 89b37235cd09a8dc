package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/*
 * 
  ArgumentOutOfRangeException class represents an exception which is thrown when a method uses an method argument than its defined range.
 */
public class ArgumentOutOfRangeException extends ArgumentException
{
	/**
	 * Constructor to create a new instance of ArgumentOutOfRangeException.
	 */
	public ArgumentOutOfRangeException()
	{
		super(SecurityException$ObjectDisposedException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of ArgumentOutOfRangeException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public ArgumentOutOfRangeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructor to create a new instance of ArgumentOutOfRangeException with a paramName of a certain range.
	 *
	 * @param paramName Name of parameters which is associated with the exception
	 */
	public ArgumentOutOfRangeException(String paramName)
	{
		super(OverflowException$ArgumentException.decrypt(""), paramName);
	}

	/**
	 * Constructor to create a new instance of ArgumentOutOfRangeException with message and a paramName defined with a specifc range.
	 *
	 * @param paramName Name of parameters which is associated with the exception
	 * @param message A description of the exception to be processed further.
	 */
	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}

	/**
	 * Constructor to create a new instance of ArgumentOutOfRangeException with a name of parameter, an actual value and a specified message.
	 */
	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message, paramName);
		this.actualValue = actualValue;
	}
	private Object actualValue;

	@Override
	public String getMessage()
	{
		if (actualValue == null)
		{
			return super.getMessage();
		}
		String text = StringUtil.format(SecurityException$ObjectDisposedException.decrypt(""), new Object[]{actualValue});
		if (super.getMessage() == null)
		{
			return text;
		}
		return super.getMessage() + SecurityException$ObjectDisposedException.decrypt("") + text;
	}
}
