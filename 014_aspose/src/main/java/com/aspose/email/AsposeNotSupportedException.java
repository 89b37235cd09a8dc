package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 Represents Aspose custom NotSupportedException.
 
*/
public class AsposeNotSupportedException extends AsposeException 
{
	private final String separator2 = StringDecoder.decodeString(new byte[] {});
	private String message2 = StringHelper.EMPTY;

	public AsposeNotSupportedException()
	{
		this.message2 = "Operation is not supported";
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	*/
	public AsposeNotSupportedException(String message)
	{
		super(message);
		this.message2 = message;
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	  @param format A string that describes the error.
	  @param parameter Format parameter
	*/
	public AsposeNotSupportedException(String format, String parameter)
	{
		super(StringHelper.format(format, new Object[] { parameter }));
		this.message2 = StringHelper.format(format, new Object[] { parameter });
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message.
	 
	  @param format A string that describes the error.
	  @param parameters Format parameters
	*/
	public AsposeNotSupportedException(String format, Object... parameters)
	{
		super(StringHelper.format(format, parameters));
		this.message2 = StringHelper.format(format, parameters);
	}

	/** 
	 Initializes a new instance of the Exception class with a specified error message
	 and a reference to the inner exception that is the cause of this exception.
	 
	  @param message The error message that explains the reason for the exception
	  @param innerException The exception that is the cause of the current exception, or a  reference (Nothing in Visual Basic) if no inner exception is specified.
	*/
	public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
		this.message2 = message;
	}

	/** 
	 Initializes a new instance of the Exception class with a reference to the inner exception that is the cause of this exception.
	 
	  @param innerException The exception that is the cause of the current exception, or a  reference (Nothing in Visual Basic) if no inner exception is specified.
	*/
	public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
		this.message2 = innerException == null ? null : innerException.getMessage();
	}

	/** 
	 Gets or sets the message that describes the error.
	 
	*/
	@Override
	public String getMessage()
	{
		return message2;
	}

	@Override
	void setMessage(String value)
	{
		this.message2 = value;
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
			sw.appendLine().append(StringDecoder.decodeString(new byte[] {})).append(getInnerException().toString()).appendLine().append(this.separator2);
		}
		if (this.getStackTrace() != null)
		{
			sw.appendLine().append(this.getStackTrace());
		}
		return sw.toString();
	}
}
