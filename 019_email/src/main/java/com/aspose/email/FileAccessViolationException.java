/*
 * Exception for file access violations, based on the library's IOException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/** The exception is thrown when file access violation occurs. */
public class FileAccessViolationException extends IOException
{
	/** Initializes exception. */
	public FileAccessViolationException()
	{
		super(StringDecoder.decode(new byte[]{}));
		
	}
	
	public FileAccessViolationException(String message)
	{
		// The caller's message is the only format argument to a decoded template.
		super(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {message}));
	}
	
	public FileAccessViolationException(String message, Throwable inner)
	{
		// Message and cause are passed through unchanged.
		super(message, inner);
	}
	
}
