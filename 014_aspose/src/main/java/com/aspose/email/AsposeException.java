package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 Represents Aspose custom exception.
 
*/
@ApiMarker
public class AsposeException extends com.aspose.email.system.exceptions.Exception 
{
	private String message = StringHelper.EMPTY;
	private String location = StringHelper.EMPTY;
	private String hint = StringHelper.EMPTY;
	private final String separator = StringDecoder.decodeString(new byte[] {});

	/** 
	 Initializes a new instance of the Exception class.
	 
	*/
	public AsposeException()
	{
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	*/
	public AsposeException(String message)
	{
		super(message);
		this.message = message;
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	  @param format A string that describes the error.
	  @param parameters Format parameters
	*/
	public AsposeException(String format, Object... parameters)
	{
		this(StringHelper.format(format, parameters));
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	*/
	public AsposeException(String format, String parameter)
	{
		this(StringHelper.format(format, new Object[] { parameter }));
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message
	 and a reference to the inner exception that is the cause of this exception.
	 
	  @param message The error message that explains the reason for the exception
	  @param innerException The exception that is the cause of the current exception, or a  reference (Nothing in Visual Basic) if no inner exception is specified.
	*/
	public AsposeException(String message, Throwable innerException)
	{
		super(message, innerException);
		this.message = message;
	}

	/** 
	 Initializes a new instance of the Exception class with a reference to the inner exception that is the cause of this exception.
	 
	  @param innerException The exception that is the cause of the current exception, or a  reference (Nothing in Visual Basic) if no inner exception is specified.
	*/
	public AsposeException(Throwable innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
		this.message = innerException == null ? null : innerException.getMessage();
	}

	/** 
	 Gets or sets the message that describes the error.
	 
	*/
	@Override
	public String getMessage()
	{
		if (StringHelper.isNullOrEmpty(this.location))
		{
			return message;
		}
		return StringHelper.concat(new String[] { message, com.aspose.email.internal.core.EnvironmentHelper.getNewLine(), com.aspose.email.internal.core.EnvironmentHelper.getNewLine(), StringDecoder.decodeString(new byte[] {}), com.aspose.email.internal.core.EnvironmentHelper.getNewLine(), StringDecoder.decodeString(new byte[] {}), this.location.replace("\\", StringDecoder.decodeString(new byte[] {})) + StringDecoder.decodeString(new byte[] {}) + this.getOwner(), StringDecoder.decodeString(new byte[] {}), com.aspose.email.internal.core.EnvironmentHelper.getNewLine(), this.hint });
	}

	void setMessage(String value)
	{
		this.message = value;
	}

	/** 
	 Creates and returns a string representation of the current exception.
	 
	  @return A string representation of the current exception.
	*/
	@Override
	public String toString()
	{
		String message = this.getMessage();
		String classAndMessage = this.getType().getName() + (StringHelper.isNullOrEmpty(message) ? "" : (": " + message));
		TextBuilder sw = new TextBuilder(classAndMessage);
		if (this.getInnerException() != null)
		{
			sw.appendLine().append(StringDecoder.decodeString(new byte[] {})).append(getInnerException().toString()).appendLine().append(this.separator);
		}
		if (this.getStackTrace() != null)
		{
			sw.appendLine().append(this.getStackTrace());
		}
		return sw.toString();
	}

	private Object errorDetails;

	public final Object getErrorDetails()
	{
		return errorDetails;
	}

	final void setErrorDetails(Object value)
	{
		errorDetails = value;
	}

	private String privateOwner = "";

	final String getOwner()
	{
		return privateOwner;
	}

	final void setOwner(String value)
	{
		privateOwner = value;
	}

	// Records where the exception happened and asks the exception manager whether it may be ignored.
	final boolean report(String location, String hint)
	{
		if (StringHelper.isNullOrEmpty(this.getOwner()))
		{
			return false;
		}
		this.location = location;
		this.hint = hint;
		boolean suppress;
		if (ExceptionManager.getIgnoreExceptionsHandler() != null)
		{
			suppress = ExceptionManager.getIgnoreExceptionsHandler().invoke(this, AsposeException.makeKey(location, this.getOwner()));
		}
		else
		{
			suppress = ExceptionManager.shouldIgnore(this, AsposeException.makeKey(location, this.getOwner()));
		}
		if (suppress && ExceptionManager.getIgnoreExceptionsLogHandler() != null)
		{
			ExceptionManager.getIgnoreExceptionsLogHandler().invoke(this.getMessage());
		}
		return suppress;
	}

	final boolean reportCaller(String hint)
	{
		return report(AsposeException.getCallerKey(), hint);
	}

	private static String makeKey(String location, String owner)
	{
		return StringHelper.concat(new String[] { location, "\\", owner });
	}

	private static final String namespacePrefix = StringDecoder.decodeString(new byte[] {});

	// Searches the call stack from the outermost frame for the first matching library frame.
	private static String getCallerKey()
	{
		StackTraceElement[] trace = java.lang.Thread.currentThread().getStackTrace();
		for (int index = trace.length - 1; index >= 0; index--)
		{
			StackTraceElement frame = trace[index];
			String name = frame.toString().toLowerCase();
			if (name.startsWith(AsposeException.namespacePrefix) && !name.contains(StringDecoder.decodeString(new byte[] {})))
			{
				return frame.getClassName().replace(AsposeException.namespacePrefix, "") + "\\" + frame.getMethodName();
			}
		}
		return "\\";
	}
}
