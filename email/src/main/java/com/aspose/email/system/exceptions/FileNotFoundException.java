/*
 * IOException subtype for a missing file. It can record the file name, build a default message
 * from that name, and list the name on its own line in toString.
 */
package com.aspose.email.system.exceptions;


public class FileNotFoundException extends IOException
{
	/**
	 * Null unless one of the constructors that take fileName is used.
	 */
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
		// The generated text is used only when there is no message but a file name was given. For
		// example, a null message with "a.txt" puts a.txt into the quoted slot.
		if(super.getMessage() == null && fileName != null)
		{
			return Strings.format(
					String.join("", new String[]{
					"Could not load file or assembly '{0}' or one of",
					" its dependencies. The system cannot find the",
					" file specified."}),
					new Object[]{fileName});
		}

		return super.getMessage();
	}

	@Override
	public String toString() {
		// The header is a fixed class name, so subclasses print this name too.
		StringBuilder result = new StringBuilder("com.aspose.email.system.exceptions.FileNotFoundException");

		// Goes through getMessage, so the generated default text also appears here.
		result.append(Strings.format(": {0}", new Object[]{this.getMessage()}));

		// An empty file name is skipped, as a null one is.
		if(fileName != null && fileName.length() > 0)
		{
			result.append(System.lineSeparator());
			result.append(Strings.format("File name: '{0}'", new Object[]{fileName}));
		}

		if(this.getCause() != null)
		{
			// Shows only the cause's message, not its type or its stack trace.
			result.append(Strings.format(" ---> {0}", new Object[]{this.getCause().getMessage()}));
		}

		// Each frame goes on its own line using the platform line separator.
		if(this.getStackTrace() != null)
		{
			for(StackTraceElement stackTraceElement : this.getStackTrace())
			{
				result.append(System.lineSeparator());
				result.append(stackTraceElement.toString());
			}
		}

		return result.toString();
	}
}
