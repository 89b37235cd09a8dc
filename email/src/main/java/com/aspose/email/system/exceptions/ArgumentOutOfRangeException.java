/*
 * Out-of-range argument error that can record the actual value and add it as a further line after
 * the message and parameter name.
 */
package com.aspose.email.system.exceptions;


public class ArgumentOutOfRangeException extends ArgumentException
{
	private Object actualValue = null;
	
	public ArgumentOutOfRangeException()
	{
		super("Specified argument was out of the range of valid values.");
	}

	public ArgumentOutOfRangeException(String paramName)
	{
		super("Specified argument was out of the range of valid values.", paramName);
	}

	public ArgumentOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * The arguments are in name-then-message order, the reverse of ArgumentException(String,
	 * String).
	 */
	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message, paramName);
		this.actualValue = actualValue;
	}
	
	@Override
	public String getMessage()
	{
		if(actualValue == null)
		{
			return super.getMessage();
		}
		
		// For example, message "Too big", paramName "index" and actualValue 7 give "Too
		// big\nParameter name: index\nActual value was 7.".
		String actualValueMessage = Strings.format("Actual value was {0}.", new Object[]{actualValue});	
		
		// The base message is null only when no message and no parameter name were given; then the
		// actual-value line stands alone.
		if(super.getMessage() == null)
		{
			return actualValueMessage;
		}
		
		return super.getMessage() + "\n" + actualValueMessage;
	}
}
