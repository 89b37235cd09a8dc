/*
 * An IOException for file access failures. The no-argument constructor uses a fixed decoded
 * message, the string one formats its message into a decoded template, and the cause one passes
 * the message through unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.IOException;

public class FileAccessViolationException extends IOException
{
	/**
	 * Serial version ID for serialisation
	 */
	private static final long serialVersionUID = 1l;

	public FileAccessViolationException()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	public FileAccessViolationException(String message)
	{
		super(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { message }));
	}

	public FileAccessViolationException(String message, Throwable e)
	{
		super(message, e);
	}
}
