/*
 * Exception for an argument outside its allowed range that can also carry the name of the
 * offending parameter. Only the two-string constructor stores that name; every other constructor
 * leaves it null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class AsposeArgumentOutOfRangeException extends AsposeException
{
	private String paramName;

	public AsposeArgumentOutOfRangeException()
	{
		super();
	}

	public AsposeArgumentOutOfRangeException(String message)
	{
		super(message);
	}

	public AsposeArgumentOutOfRangeException(String format, Object... args)
		{ super(StringHelper.format(format, args)); }

	public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}

	public AsposeArgumentOutOfRangeException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception inner)
	{
		// A null cause is accepted. The message is then null instead of raising a
		// NullPointerException.
		super(inner != null ? inner.getMessage() : null, inner);
	}

	@Override
	public String getMessage()
	{
		String result = super.getMessage();
		// The stored message is returned unchanged unless a parameter name was given.
		if (!StringHelper.isNullOrEmpty(this.paramName))
		{
			result = StringHelper.concat(new String[] {  });
		}
		return result;
	}

	public String getParamName()
	{
		return paramName;
	}
}
