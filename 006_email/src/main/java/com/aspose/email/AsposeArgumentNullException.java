/*
 * Argument-null form of AsposeArgumentException. Its constructors mirror the parent's, plus one
 * that formats the message with a parameter name.
 */
package com.aspose.email;

public class AsposeArgumentNullException extends AsposeArgumentException
{
	public AsposeArgumentNullException()
	{
	}
	
	public AsposeArgumentNullException(String message)
	{
		super(message);
	}

	public AsposeArgumentNullException(String message, String paramName)
	{
		// Two String arguments select this constructor over the varargs one; paramName is the only
		// format argument and is not kept in any field.
		super(com.aspose.email.internal.util.StringUtils.format(message, new Object[]{paramName}));
	}

	public AsposeArgumentNullException(String format, Object... args)
	{
		super(com.aspose.email.internal.util.StringUtils.format(format, args));
	}

	public AsposeArgumentNullException(String message, Throwable inner)
	{
		super(message, inner);
	}

	public AsposeArgumentNullException(Throwable inner)
	{
		super(inner == null ? null : inner.getMessage(), inner);
	}
}
