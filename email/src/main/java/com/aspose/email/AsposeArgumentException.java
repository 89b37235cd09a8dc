package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Exception of invalid argument. Thrown when one of the arguments provided to a method
 * is not valid.
 */
@ClassMarker
@SuppressWarnings("serial")
public class AsposeArgumentException extends AsposeException 
{
	public AsposeArgumentException()
	{
	}
	
	public AsposeArgumentException(String message)
	{
		super(message);
	}
	
	/**
	 * Constructor for creating exception object with custom message and argument 
	 */
	public AsposeArgumentException(String message, String argument) {
		super(StringUtil.format(message, new Object[]{argument}));
	}
	
	public AsposeArgumentException(String format, Object... args) {
		super(StringUtil.format(format, args));
	}
	
	public AsposeArgumentException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
	
	public AsposeArgumentException(Throwable throwable)
	{
		super(throwable == null ? null : throwable.getMessage(), throwable);
	}
}
