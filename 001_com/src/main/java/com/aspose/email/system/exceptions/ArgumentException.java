/*
 * An argument exception that can carry the name of the offending parameter; getMessage adds a
 * formatted fragment naming it to the base message whenever that name is set.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
	ArgumentException class represents an Exception type for method arguments.
 */
public class ArgumentException extends SystemException
{
	public ArgumentException()
	{
		super(SecurityException$ObjectDisposedException.decrypt(""));
	}
	
	public ArgumentException(String message)
	{
		super(message);
	}
	
	public ArgumentException(String message, Throwable cause)
	{
		super(message, cause);
	}
	/**
	 * Only the two name-taking constructors set this; otherwise it stays null.
	 */
	private String paramName;

	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}
	
	public ArgumentException(String message, String paramName, Throwable cause)
	{
		super(message, cause);
		this.paramName = paramName;
	}

	@Override
	public String getMessage()
	{
		// A null or empty name (for example "") leaves the base message unchanged.
		if (paramName != null && paramName.length() > 0)
		{
			return super.getMessage() + FieldAccessException$ArrayTypeMismatchException.decrypt("") + StringUtil.format(FieldAccessException$ArrayTypeMismatchException.decrypt(""), new Object[]{paramName});
		}
		return super.getMessage();
	}

	public String getParamName()
	{
		return paramName;
	}
}
