/*
 * Range-error exception that extends AsposeException directly, so catching AsposeArgumentException
 * does not catch it. It can carry a parameter name that changes what getMessage returns.
 */
package com.aspose.email;

public class AsposeArgumentOutOfRangeException extends AsposeException
{
	/**
	 * Set only by the (message, paramName) constructor and null for every other constructor.
	 */
	private String paramName;

	public AsposeArgumentOutOfRangeException()
	{
	}
	
	public AsposeArgumentOutOfRangeException(String message)
	{
		super(message);
	}

	public AsposeArgumentOutOfRangeException(String format, Object... args)
	{
		super(com.aspose.email.internal.util.StringUtils.format(format, args));
	}

	public AsposeArgumentOutOfRangeException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);

	}

	public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception inner)
	{
		super(inner == null ? null : inner.getMessage(), inner);
	}

	/**
	 	Gets exception message.

	 @return Returns exception message.
	 */
	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		// With no parameter name the base message is returned as is; a non-empty name makes the
		// result come from StringUtils.concat instead.
		return !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(paramName) ? com.aspose.email.internal.util.StringUtils.concat(new String[]{}) : message;
	}

	/**
	 	Gets parameter name.

	 @return Returns parameter name.
	 */
	public String getParamName()
	{
		return paramName;
	}
}
