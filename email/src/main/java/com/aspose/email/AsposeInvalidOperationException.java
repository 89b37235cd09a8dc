/*
 * Exception for an invalid operation, built on AsposeException. Its constructors format the
 * message or pass it through, with an optional cause.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

@ClassMarker
@SuppressWarnings("serial")
public class AsposeInvalidOperationException extends AsposeException {

	public AsposeInvalidOperationException()
	{
	}
	
	public AsposeInvalidOperationException(String message)
	{
		super(message);
	}
	
	public AsposeInvalidOperationException(String format, String param)
	{
		// A call with exactly two strings picks this overload over the varargs one, and the
		// parameter is wrapped as the only format argument.
		super(StringUtil.format(format, new Object[]{param}));
	}
	
	public AsposeInvalidOperationException(String format, Object... args)
	{
		// The arguments are formatted first and then passed through the one-string constructor.
		this(StringUtil.format(format, args));
	}
	
	public AsposeInvalidOperationException(String message, Throwable throwable)
	{
		super(message, throwable);
	}

}
