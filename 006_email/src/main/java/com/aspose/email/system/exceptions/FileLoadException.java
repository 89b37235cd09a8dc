/*
 * IOException subtype that can record the name of the file that failed to load and includes it,
 * the cause's message and the stack frames in its toString.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.text.MessageBuilder;

public class FileLoadException extends IOException
{
	/**
	 * Null unless one of the constructors that take fileName is used.
	 */
	private String fileName;
	
	public FileLoadException()
	{
		super("Could not load the specified file.");
	}

	public FileLoadException(String message)
	{
		super(message);
	}

	public FileLoadException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public FileLoadException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
	
	public FileLoadException(String message, String fileName, Throwable innerException)
	{
		super(message, innerException);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return this.fileName;
	}
	
	@Override
	public String toString()
	{
		// The header is a fixed class name, not getClass(), so subclasses print this same name.
		MessageBuilder result = new MessageBuilder("com.aspose.email.system.exceptions.FileLoadException");
		
		// The message is added with no empty or null check, unlike Exception.toString.
		result.appendFormat(": {0}", new Object[]{this.getMessage()});
		
		if(fileName != null)
			result.appendFormat(" : {0}", new Object[]{fileName});
				
		if(this.getCause() != null)
		{
			// Shows only the cause's message, not its type or its stack trace.
			result.appendFormat(" ----> {0}", new Object[]{this.getCause().getMessage()});
		}
		
		// Adds each frame on a new line using Charsets.NEW_LINE.
		if(this.getStackTrace() != null)
		{
			for(StackTraceElement stackTraceElement : this.getStackTrace())
			{
				result.append(Charsets.NEW_LINE);
				result.append(stackTraceElement.toString());
			}
		}
		
		return result.toString();
	}
}
