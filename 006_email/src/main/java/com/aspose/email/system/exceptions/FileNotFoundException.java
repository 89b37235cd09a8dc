package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.MessageBuilder;

/**
 * IOException carrying an optional file name that can stand in for a missing message.
 */
public class FileNotFoundException extends IOException
{
	private String fileName;

	public FileNotFoundException()
	{
		super("Unable to find the specified file.");
	}

	public FileNotFoundException(String message)
	{
		super(message);
	}

	public FileNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public FileNotFoundException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public FileNotFoundException(String message, String fileName, Throwable innerException)
	{
		super(message, innerException);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String getMessage()
	{
		// Builds the message from the file name only when no message was given, e.g. new
		// FileNotFoundException(null, "a.dll").
		if(super.getMessage() == null && fileName != null)
		{
			return Strings.format(CultureInfo.getCurrentCulture(),
					Strings.concat(new String[]{
					"Could not load file or assembly '{0}' or one of",
					" its dependencies. The system cannot find the",
					" file specified."}),
					new Object[]{fileName});
		}

		return super.getMessage();
	}

	@Override
	public String toString() {
		MessageBuilder result = new MessageBuilder("com.aspose.email.system.exceptions.FileNotFoundException");

		result.appendFormat(": {0}", new Object[]{this.getMessage()});

		// An empty file name is left out here, though getMessage would still use it.
		if(fileName != null && fileName.length() > 0)
		{
			result.append(Charsets.NEW_LINE);
			result.appendFormat("File name: '{0}'", new Object[]{fileName});
		}

		if(this.getCause() != null)
		{
			// Cause is summarized by message only.
			result.appendFormat(" ---> {0}", new Object[]{this.getCause().getMessage()});
		}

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
