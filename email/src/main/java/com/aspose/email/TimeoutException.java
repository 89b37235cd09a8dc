package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
* Represents a timeout exception that is thrown when a timeout occurs.
*/
@ClassMarker
public class TimeoutException extends com.aspose.email.AsposeException
{
	/**
	* Initializes a new instance of the {@code TimeoutException} class.
	* @param message The message.
	*/
	public TimeoutException(String message)
	{
		super (message);
	}
	/**
	* Initializes a new instance of the {@code TimeoutException} class.
	* @param format The format string.
	* @param parameters The format parameters.
	*/
	public TimeoutException(String format, Object... parameters)
	{
		super (StringUtil.format(format, parameters));
	}
	/**
	* Initializes a new instance of the {@code TimeoutException} class.
	* @param format The format string.
	* @param timeout Timeout value.
	*/
	public TimeoutException(String format, int timeout)
	{
		super (StringUtil.format(format, new Object[]{timeout}));
	}
	/**
	* Initializes a new instance of the {@code TimeoutException} class.
	* @param format The format string.
	* @param command The command.
	* @param timeout Timeout value.
	*/
	public TimeoutException(String format, String command, int timeout)
	{
		super (StringUtil.format(format, new Object[]{command, timeout}));
	}
	/**
	* Initializes a new instance of the {@code TimeoutException} class.
	*/
	public TimeoutException()
	{
		this("The operation terminated. Timeout has been reached.");
	}

	// what the operation had done when the timeout was reached
	private Object result;

	/**
	* Gets the result the operation had reached when the timeout occurred.
	* @return The partial result, or null.
	*/
	public final Object getResult()
	{
		return result;
	}

	final void setResult(Object value)
	{
		result = value;
	}
}
