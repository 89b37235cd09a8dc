/*
 * Argument error that can record the name of the offending parameter and add it as a second line
 * of the message.
 */
package com.aspose.email.system.exceptions;


public class ArgumentException extends SystemException
{
	private String paramName;
	
	public ArgumentException()
	{
		super("Value does not fall within the expected range.");
	}

	public ArgumentException(String message)
	{
		super(message);
	}
	
	public ArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
	
	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}
	
	public ArgumentException(String message, String paramName, Throwable innerException)
	{
		super(message, innerException);
		this.paramName = paramName;
	}
	
	@Override
	public String getMessage()
	{
		// An empty name is treated like null and adds nothing.
		if(paramName != null && paramName.length() > 0)
		{
			// For example, message "Bad value" with paramName "count" gives "Bad value\nParameter
			// name: count".
			return super.getMessage() + "\n" + Strings.format("Parameter name: {0}", new Object[]{paramName});
		}
				
		return super.getMessage();
	}
	
	public String getParamName()
	{
		return this.paramName;
	}
}
