/*
 * Exception for invalid data, built on AsposeException. Its constructors format the message or
 * pass it straight through, with an optional cause.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

@ClassMarker
@SuppressWarnings("serial")
public class AsposeInvalidDataException extends AsposeException {

	public AsposeInvalidDataException()
	{
	}
	
	public AsposeInvalidDataException(String message)
	{
		super(message);
	}
	
	public AsposeInvalidDataException(String format, Object... args)
	{
		// The message is formatted first and then routed through the one-string constructor, which
		// stores it as the base message.
		this(StringUtil.format(format, args));
	}
	
	public AsposeInvalidDataException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
	
	public AsposeInvalidDataException(Throwable throwable) {
		// A null cause gives a null message.
		super(throwable == null ? null : throwable.getMessage(), throwable);
	}

}
